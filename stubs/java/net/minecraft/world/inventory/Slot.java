package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's menu Slot. */
public class Slot {

    private ItemStack item = ItemStack.EMPTY;

    public ItemStack getItem() {
        return item;
    }

    public void set(ItemStack stack) {
        item = stack;
    }
}
