package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/** Stand-in for the game's LivingEntity: player-sized, with equipment. */
public class LivingEntity extends Entity {

    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity() {
        // Size is fixed here; the game takes it from the entity type.
        super(0.6f, 1.8f);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    public void tick(ServerLevel level) {
        EnchantmentHelper.tickEffects(level, this);
        super.tick(level);
    }
}
