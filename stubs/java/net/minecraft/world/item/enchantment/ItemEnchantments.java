package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.Holder;

/** Stand-in for the game's ItemEnchantments. */
public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {

    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public Set<Holder<Enchantment>> keySet() {
        return levels.keySet();
    }
}
