package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for the Fabric loader's API; the game directory is the working one. */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config");
    }
}
