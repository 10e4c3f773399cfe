package net.minecraft.server;

import com.google.gson.*;

import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

/** Stand-in for the game's server: loads the data packs on the classpath, then tells the mods. */
public class MinecraftServer {

    private RegistryAccess registryAccess;

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public void start() throws Exception {
        registryAccess = loadRegistries();
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(listener -> listener.onServerStarted(this));
    }

    /** A fresh copy of the data-driven registries: each data/NAMESPACE/enchantment/NAME.json. */
    public static RegistryAccess loadRegistries() throws Exception {
        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            Path data = Path.of(url.toURI());
            List<Path> files;
            try (Stream<Path> walk = Files.walk(data)) {
                files = walk.map(data::relativize).filter(file -> file.getNameCount() == 3
                        && file.getName(1).toString().equals("enchantment") && file.toString().endsWith(".json")).toList();
            }
            for (Path file : files) {
                String name = file.getFileName().toString();
                Registry.register(enchantments,
                        Identifier.fromNamespaceAndPath(file.getName(0).toString(), name.substring(0, name.length() - ".json".length())),
                        decode(JsonParser.parseString(Files.readString(data.resolve(file))).getAsJsonObject()));
            }
        }
        return new RegistryAccess(enchantments);
    }

    /** Reads the enchantment format; a tick effect of an unregistered type fails the load. */
    private static Enchantment decode(JsonObject json) {
        Set<EquipmentSlot> slots = EnumSet.noneOf(EquipmentSlot.class);
        // Slots are read as this stub's EquipmentSlot names, where the game's format takes slot
        // groups such as armor or any.
        json.getAsJsonArray("slots").forEach(slot -> slots.add(EquipmentSlot.valueOf(slot.getAsString().toUpperCase(Locale.ROOT))));
        List<EnchantmentEntityEffect> tickEffects = new ArrayList<>();
        JsonObject effects = json.has("effects") ? json.getAsJsonObject("effects") : new JsonObject();
        for (JsonElement entry : effects.has("minecraft:tick") ? effects.getAsJsonArray("minecraft:tick") : List.<JsonElement>of()) {
            // Only the effect is read; an entry's requirements, which the game checks, are
            // ignored.
            JsonObject effect = entry.getAsJsonObject().getAsJsonObject("effect");
            tickEffects.add(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.getOrThrow(
                    ResourceKey.create(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.key(), Identifier.parse(effect.get("type").getAsString())))
                    .value().decode(effect));
        }
        // Fields such as weight and max_level are skipped, and supported_items must be a tag
        // string, where the game also takes an item or a list.
        return new Enchantment(
                Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()),
                TagKey.create(Registries.ITEM, Identifier.parse(json.get("supported_items").getAsString().substring(1))),
                slots,
                tickEffects);
    }
}
