package example;

import de.quasalor.config.MagnetConfig;
import de.quasalor.enchantment.*;

import java.util.*;

import net.fabricmc.loader.impl.ModLauncher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.phys.Vec3;

/**
 * Example, not part of the mod: plays the game's part through the stand-in host in stubs/.
 * Arguments: the Magnet level (default 1), then the items' distances in blocks (default 4 and 10).
 */
public final class MagnetExample {

    private MagnetExample() {
    }

    public static void main(String[] args) throws Exception {
        // Launching comes first so that Mixin can weave each game class before it loads.
        ModLauncher.launch();
        for (int level = 1; level <= 3; level++) {
            System.out.printf("Config in force: Magnet %d range %.1f, pull time %.1f s%n",
                    level, MagnetConfig.getRange(level), MagnetConfig.getPullTimeSeconds(level));
        }
        MinecraftServer server = new MinecraftServer();
        server.start();
        Holder<Enchantment> magnet = magnetOf("Server started", server.registryAccess());
        Minecraft client = new Minecraft();
        client.level = new ClientLevel(server.registryAccess());
        client.tick();
        magnetOf("Client joined a world", server.registryAccess());

        ServerLevel level = new ServerLevel();
        LivingEntity player = new LivingEntity();
        player.setItemSlot(EquipmentSlot.LEGS, enchanted(Items.IRON_LEGGINGS, magnet, args.length > 0 ? Integer.parseInt(args[0]) : 1));
        level.addFreshEntity(player);
        List<ItemEntity> items = new ArrayList<>();
        for (String distance : args.length > 1 ? List.of(args).subList(1, args.length) : List.of("4", "10")) {
            ItemEntity item = new ItemEntity();
            item.setPos(Double.parseDouble(distance), 0.0, 0.0);
            level.addFreshEntity(item);
            items.add(item);
        }
        for (int tick = 0; tick <= 60; tick++) {
            if (tick % 5 == 0) {
                System.out.printf("Tick %2d, items' distances to the player's middle:", tick);
                items.forEach(item -> System.out.printf(" %.2f", Math.sqrt(item.distanceToSqr(new Vec3(0.0, player.getBbHeight() * 0.5, 0.0)))));
                System.out.println();
            }
            level.tick();
        }

        Holder<Enchantment> sharpness = server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(
                ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("sharpness")));
        combine("leggings + Magnet book", new ItemStack(Items.IRON_LEGGINGS), enchanted(Items.ENCHANTED_BOOK, magnet, 1));
        combine("sword + Magnet book", new ItemStack(Items.IRON_SWORD), enchanted(Items.ENCHANTED_BOOK, magnet, 1));
        combine("sword with Magnet + sharpness book", enchanted(Items.IRON_SWORD, magnet, 1), enchanted(Items.ENCHANTED_BOOK, sharpness, 1));

        client.level = null;
        client.tick();
        RegistryAccess another = MinecraftServer.loadRegistries();
        client.level = new ClientLevel(another);
        client.tick();
        magnetOf("Client left and joined another world", another);
    }

    /** Prints whether the magnet holder is bound to the magnet of these registries. */
    private static Holder<Enchantment> magnetOf(String event, RegistryAccess registries) {
        Holder<Enchantment> magnet = registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ModEnchantments.MAGNET);
        System.out.println(event + "; magnet holder bound to its magnet: " + MagnetEnchantmentRegistry.isMagnet(magnet.value()));
        return magnet;
    }

    private static ItemStack enchanted(Item item, Holder<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        EnchantmentHelper.setEnchantments(stack, new ItemEnchantments(Map.of(enchantment, level)));
        return stack;
    }

    private static void combine(String inputs, ItemStack left, ItemStack right) {
        AnvilMenu anvil = new AnvilMenu();
        anvil.getSlot(0).set(left);
        anvil.getSlot(1).set(right);
        anvil.createResult();
        ItemStack result = anvil.getSlot(anvil.getResultSlot()).getItem();
        System.out.println("Anvil: " + inputs + " -> " + (result.isEmpty() ? "no result"
                : EnchantmentHelper.getEnchantmentsForCrafting(result).keySet().size() + " enchantment(s)"));
    }
}
