/*
 * Mod entry point: on initialization it loads the config, registers the magnet effect type and the
 * enchanting restriction hook, and arranges for the cached magnet enchantment to be bound once the
 * server has started.
 */
package de.quasalor;

import de.quasalor.config.MagnetConfig;
import de.quasalor.enchantment.MagnetEnchantmentRegistry;
import de.quasalor.enchantment.MagnetEnchantmentRestrictions;
import de.quasalor.enchantment.ModEnchantmentEffects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MagnetEnchant implements ModInitializer {

    public static final String MOD_ID = "magnet-enchant";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        MagnetConfig.load();
        ModEnchantmentEffects.register();
        MagnetEnchantmentRestrictions.register();
        registerLifecycleEvents();

        LOGGER.info("Magnet Enchant initialized");
    }

    private static void registerLifecycleEvents() {
        // Binding waits for SERVER_STARTED because the enchantment is looked up through the
        // running server's registries.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> MagnetEnchantmentRegistry.bind(server.registryAccess()));
    }
}
