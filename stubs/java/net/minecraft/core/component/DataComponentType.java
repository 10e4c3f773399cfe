package net.minecraft.core.component;

/** Stand-in for the game's DataComponentType. */
public final class DataComponentType<T> {
}
