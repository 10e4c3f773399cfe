package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** Stand-in for the game's item tags. */
public final class ItemTags {

    /**
     * This stub declares only these two item tags, whereas the game's ItemTags declares many more.
     */
    public static final TagKey<Item> LEG_ARMOR = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("leg_armor"));
    public static final TagKey<Item> SWORDS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("swords"));

    private ItemTags() {
    }
}
