package de.quasalor.client;

import de.quasalor.enchantment.MagnetEnchantmentRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Binds the magnet enchantment against the client world's registries once per joined world.
 * The binding is reset when the client leaves the world.
 */
public class MagnetEnchantClient implements ClientModInitializer {

    private static boolean registryBound;

    @Override
    public void onInitializeClient() {
        // Binds once per joined world. The flag is cleared on every tick with no level, so the
        // next world rebinds against its own registries.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (client.level != null) {
                if (!registryBound) {
                    MagnetEnchantmentRegistry.bind(client.level.registryAccess());
                    registryBound = true;
                }
            } else {
                registryBound = false;
            }
        });
    }
}
