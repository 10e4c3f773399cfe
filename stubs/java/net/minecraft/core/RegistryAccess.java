package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's RegistryAccess: the data-driven registry of one server or client world. */
public record RegistryAccess(Registry<?> registry) {

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        if (!registry.key().equals(key)) {
            throw new IllegalStateException("Missing registry " + key.location());
        }
        return (Registry<T>) registry;
    }
}
