package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

/** Stand-in for the game's built-in registries, filled while mods initialize. */
public final class BuiltInRegistries {

    /**
     * Values here are MapCodecs reading Gson objects, not DataFixerUpper codecs.
     */
    public static final Registry<MapCodec<? extends EnchantmentEntityEffect>> ENCHANTMENT_ENTITY_EFFECT_TYPE =
            new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("enchantment_entity_effect_type")));

    private BuiltInRegistries() {
    }
}
