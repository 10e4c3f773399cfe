package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;

/** Stand-in for the game's items. */
public final class Items {

    public static final Item ENCHANTED_BOOK = new Item();
    /**
     * Tag membership is fixed here when the item is built, whereas in the game it comes from
     * loaded tag data.
     */
    public static final Item IRON_LEGGINGS = new Item(ItemTags.LEG_ARMOR);
    public static final Item IRON_SWORD = new Item(ItemTags.SWORDS);

    private Items() {
    }
}
