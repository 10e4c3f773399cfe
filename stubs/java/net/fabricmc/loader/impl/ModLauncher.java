package net.fabricmc.loader.impl;

import com.google.gson.*;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.*;

import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for the Fabric loader's launch: reads fabric.mod.json from the classpath, weaves its
 * mixin configs into the game's classes with the real Mixin runtime, then calls each main and
 * each client entrypoint. It must run once per JVM, before any game class loads.
 */
public final class ModLauncher {

    private ModLauncher() {
    }

    public static void launch() throws Exception {
        JsonObject mod;
        try (InputStreamReader reader = new InputStreamReader(ModLauncher.class.getResourceAsStream("/fabric.mod.json"))) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        weave(mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void weave(JsonArray configs) throws Exception {
        MixinBootstrap.init();
        configs.forEach(config -> Mixins.addConfiguration(config.getAsString()));
        // Mixin applies nothing short of the DEFAULT phase, which only its own launchers may enter.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        MixinExtrasBootstrap.init();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                    ProtectionDomain domain, byte[] bytes) {
                if (className == null || !className.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String name = className.replace('/', '.');
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable failure) {
                    // The JVM would drop this failure and load the class unwoven.
                    LoggerFactory.getLogger("loader").error("Mixin failed to weave {}", className, failure);
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
