package net.minecraft.core.component;

import net.minecraft.world.item.enchantment.ItemEnchantments;

/** Stand-in for the game's data component types. */
public final class DataComponents {

    /**
     * Bare markers compared by identity; the game's types are registered and carry codecs.
     */
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>();
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = new DataComponentType<>();

    private DataComponents() {
    }
}
