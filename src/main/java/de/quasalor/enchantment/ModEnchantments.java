/*
 * Holds the resource key for the magnet enchantment, id magnet-enchant:magnet, used to look it up
 * in the enchantment registry and to match holders by key.
 */
package de.quasalor.enchantment;

import de.quasalor.MagnetEnchant;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ModEnchantments {

    public static final ResourceKey<Enchantment> MAGNET = ResourceKey.create(
            Registries.ENCHANTMENT,
            Identifier.fromNamespaceAndPath(MagnetEnchant.MOD_ID, "magnet")
    );

    private ModEnchantments() {
    }
}
