package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

/** Stand-in for the game's client world. */
public record ClientLevel(RegistryAccess registryAccess) {
}
