package de.quasalor.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Cached, bound reference to the {@code magnet} enchantment for cheap identity checks.
 * Empty until {@link #bind(RegistryAccess)} is called.
 *
 * - Server: {@code SERVER_STARTED} binds the server-side registries.
 * - Client: {@code MagnetEnchantClient} re-binds on world join.
 */
public final class MagnetEnchantmentRegistry {

    /**
     * Null until bind() runs. A later bind replaces the cached holder.
     */
    private static Holder<Enchantment> magnet;

    private MagnetEnchantmentRegistry() {
    }

    /** Resolves and caches the magnet holder from the given registry access. */
    public static void bind(RegistryAccess registryAccess) {
        // Throws if the enchantment registry has no entry for the magnet key.
        magnet = registryAccess.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ModEnchantments.MAGNET);
    }

    /** True if the holder's value is the bound magnet enchantment. */
    public static boolean isMagnet(Holder<Enchantment> enchantment) {
        // Read into a local so the null check and the comparison see the same holder. Values are
        // compared by identity, so holders from different lookups of the same entry match.
        Holder<Enchantment> bound = magnet;
        return bound != null && enchantment.value() == bound.value();
    }

    /** True if the given instance is the bound magnet enchantment. */
    public static boolean isMagnet(Enchantment enchantment) {
        Holder<Enchantment> bound = magnet;
        return bound != null && bound.value() == enchantment;
    }
}
