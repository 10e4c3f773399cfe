package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

/** Stand-in for the game's Registry: entries by id, each id taken once. */
public final class Registry<T> {

    private final ResourceKey<Registry<T>> key;
    private final Map<Identifier, Holder<T>> entries = new HashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<Registry<T>> key() {
        return key;
    }

    /**
     * Registration is accepted at any time here; the game's registries reject it once frozen.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.entries.putIfAbsent(id, new Holder<>(ResourceKey.create(registry.key, id), value)) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
        return value;
    }

    public Holder<T> getOrThrow(ResourceKey<T> entryKey) {
        Holder<T> entry = entries.get(entryKey.location());
        if (entry == null) {
            throw new IllegalStateException("Missing key " + entryKey.location());
        }
        return entry;
    }
}
