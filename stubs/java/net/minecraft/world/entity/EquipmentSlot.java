package net.minecraft.world.entity;

/** Stand-in for the game's EquipmentSlot. */
public enum EquipmentSlot {
    MAINHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
