package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** Stand-in for the game's Item, in the tags it is given. */
public class Item {

    private final Set<TagKey<Item>> tags;

    @SafeVarargs
    public Item(TagKey<Item>... tags) {
        this.tags = Set.of(tags);
    }

    public boolean is(TagKey<Item> tag) {
        return tags.contains(tag);
    }
}
