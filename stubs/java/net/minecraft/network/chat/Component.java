package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

/** Stand-in for the game's text Component. */
@FunctionalInterface
public interface Component {

    /**
     * Returns Object here, where the game returns ComponentContents.
     */
    Object getContents();

    static Component translatable(String key) {
        TranslatableContents contents = new TranslatableContents(key);
        return () -> contents;
    }
}
