package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;

/** Stand-in for the game's AnvilMenu: puts the right input's enchantments on the left one. */
public class AnvilMenu extends ItemCombinerMenu {

    /**
     * Copies the left item with each enchantment of the right one that may go on it, at the higher
     * of the two levels; empty when nothing could be added.
     */
    @Override
    public void createResult() {
        ItemStack left = getSlot(0).getItem();
        ItemStack right = getSlot(1).getItem();
        ItemEnchantments added = EnchantmentHelper.getEnchantmentsForCrafting(right);
        Map<Holder<Enchantment>, Integer> levels = new HashMap<>(EnchantmentHelper.getEnchantmentsForCrafting(left).levels());
        boolean changed = false;
        for (Holder<Enchantment> enchantment : added.keySet()) {
            if (enchantment.value().canEnchant(left) || left.is(Items.ENCHANTED_BOOK)) {
                levels.merge(enchantment, added.levels().get(enchantment), Math::max);
                changed = true;
            }
        }
        ItemStack result = ItemStack.EMPTY;
        if (changed) {
            result = left.copy();
            EnchantmentHelper.setEnchantments(result, new ItemEnchantments(levels));
        }
        getSlot(getResultSlot()).set(result);
    }
}
