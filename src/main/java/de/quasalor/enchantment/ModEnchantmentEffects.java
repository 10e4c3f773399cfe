/*
 * Registers the magnet effect's codec as an enchantment entity effect type under the mod's
 * namespace, so enchantment data can refer to it by id.
 */
package de.quasalor.enchantment;

import com.mojang.serialization.MapCodec;

import de.quasalor.MagnetEnchant;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public final class ModEnchantmentEffects {

    public static final MapCodec<MagnetEnchantmentEffect> MAGNET =
            register("magnet", MagnetEnchantmentEffect.CODEC);

    private ModEnchantmentEffects() {
    }

    private static <T extends EnchantmentEntityEffect> MapCodec<T> register(String id, MapCodec<T> codec) {
        // Registry.register returns the value it was given, so the field holds the same codec
        // instance.
        return Registry.register(
                BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE,
                Identifier.fromNamespaceAndPath(MagnetEnchant.MOD_ID, id),
                codec
        );
    }

    /** Forces class load and registration of enchantment entity effect types. */
    public static void register() {
        // The body only logs; calling this method is what triggers the class initialization that
        // registers MAGNET.
        MagnetEnchant.LOGGER.debug("Registered enchantment effects");
    }
}
