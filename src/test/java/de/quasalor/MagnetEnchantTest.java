/*
 * Drives the Magnet enchantment end to end: a server start loads the enchantments from classpath
 * data and runs the server-started listeners, client ticks rebind the magnet against a joined
 * world, ServerLevel ticks pull dropped items toward a LivingEntity in Magnet leggings, and an
 * AnvilMenu combines stacks. JUnit makes a new instance per test, so level and player start fresh,
 * while MagnetPullTracker's static SESSIONS map outlives each test. LaunchListener must have
 * launched the mod before any of this runs.
 */
package de.quasalor;

import static org.junit.jupiter.api.Assertions.*;

import de.quasalor.enchantment.*;

import java.lang.reflect.Field;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;

import org.junit.jupiter.api.*;

/** Runs with the default config: Magnet I pulls within 6 blocks over 1 s, Magnet III within 12 at once. */
class MagnetEnchantTest {

    private final ServerLevel level = new ServerLevel();
    private final LivingEntity player = new LivingEntity();
    /**
     * Each server start decodes new Enchantment objects, so a holder kept from another test would
     * belong to a copy the mod no longer treats as the magnet.
     */
    private Holder<Enchantment> magnet;
    private Holder<Enchantment> sharpness;

    /** Binds the magnet holder anew for each test. */
    @BeforeEach
    void startServer() throws Exception {
        MinecraftServer server = new MinecraftServer();
        server.start();
        // Read only after start: registryAccess stays null until start has loaded the registries.
        magnet = magnetOf(server.registryAccess());
        sharpness = server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("sharpness")));
    }

    private static ItemStack enchanted(Item item, Holder<Enchantment> enchantment, int enchantmentLevel) {
        ItemStack stack = new ItemStack(item);
        EnchantmentHelper.setEnchantments(stack, new ItemEnchantments(Map.of(enchantment, enchantmentLevel)));
        return stack;
    }

    private static Holder<Enchantment> magnetOf(RegistryAccess registries) {
        return registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ModEnchantments.MAGNET);
    }

    @Test
    void serverStartBindsTheMagnetLoadedFromDataThroughTheRegisteredEffectType() {
        assertTrue(MagnetEnchantmentRegistry.isMagnet(magnet.value()));
        // The data's tick effect decodes only because the mod registered its effect type before
        // the server loaded; a type that is not registered would fail the load.
        assertEquals(List.of(new MagnetEnchantmentEffect()), magnet.value().tickEffects());
        assertEquals(MagnetConstants.ENCHANTMENT_TRANSLATION_KEY,
                ((TranslatableContents) magnet.value().description().getContents()).getKey());
    }

    @Test
    void clientBindsAgainstEachJoinedWorld() throws Exception {
        RegistryAccess first = MinecraftServer.loadRegistries();
        RegistryAccess second = MinecraftServer.loadRegistries();
        Minecraft client = new Minecraft();
        client.level = new ClientLevel(first);
        client.tick();
        assertTrue(MagnetEnchantmentRegistry.isMagnet(magnetOf(first).value()));

        // A tick with no world, as on leaving one, comes between the two joins.
        client.level = null;
        client.tick();
        client.level = new ClientLevel(second);
        client.tick();
        assertTrue(MagnetEnchantmentRegistry.isMagnet(magnetOf(second).value()));
        // Each registry copy decodes its own Enchantment, so the first world's magnet is a
        // separate object and stops counting once the second world is bound.
        assertFalse(MagnetEnchantmentRegistry.isMagnet(magnetOf(first).value()));
    }

    /** Puts the player in Magnet leggings and drops an item; the player ticks first. */
    private ItemEntity wearMagnetAndDrop(int magnetLevel, double x, double z) {
        player.setItemSlot(EquipmentSlot.LEGS, enchanted(Items.IRON_LEGGINGS, magnet, magnetLevel));
        level.addFreshEntity(player);
        return drop(level, x, z);
    }

    private static ItemEntity drop(ServerLevel in, double x, double z) {
        ItemEntity item = new ItemEntity();
        item.setPos(x, 0.0, z);
        in.addFreshEntity(item);
        return item;
    }

    private double distanceToMiddle(ItemEntity item) {
        // Aims half the player's bounding-box height above its feet, the point that pulled items
        // are expected to reach.
        return Math.sqrt(item.distanceToSqr(player.position().add(0.0, player.getBbHeight() * 0.5, 0.0)));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void itemInRangeReachesTheMiddleWithinThePullTimeWhileOneOutsideStays() {
        ItemEntity near = wearMagnetAndDrop(1, 4.0, 0.0);
        ItemEntity far = drop(level, 7.0, 0.0);
        tick(10);
        assertTrue(distanceToMiddle(near) > 1.5);
        tick(10);
        assertEquals(0.0, distanceToMiddle(near), 1e-9);
        assertEquals(7.0, far.position().x);
    }

    /**
     * Magnet III has range 12 and pull time 0, so the item 11 blocks out arrives within one tick,
     * while the delayed item stays at x = 3 for ten ticks and is pulled on the eleventh.
     */
    @Test
    void pullTimeOfZeroMovesAtOnceAndPickupDelayHoldsAnItemBack() {
        ItemEntity item = wearMagnetAndDrop(3, 11.0, 0.0);
        ItemEntity delayed = drop(level, 3.0, 0.0);
        delayed.setPickUpDelay(10);
        tick(1);
        assertTrue(distanceToMiddle(item) < 0.05);
        tick(9);
        assertEquals(3.0, delayed.position().x);
        tick(1);
        assertTrue(distanceToMiddle(delayed) < 0.05);
    }

    @Test
    void itemLeavingTheRangeIsLetGoAndFalls() {
        ItemEntity item = wearMagnetAndDrop(1, 4.0, 4.0);
        tick(5);
        assertTrue(item.position().y > 0.0);
        // Moves the player about 4.24 blocks, the diagonal of 3 by 3, directly away from the
        // item's starting corner, which takes the item beyond the 6 blocks of Magnet I; within 20
        // ticks it must lie back at y = 0.
        player.setPos(-3.0, 0.0, -3.0);
        tick(20);
        assertEquals(0.0, item.position().y);
        assertTrue(distanceToMiddle(item) > 6.0);
    }

    @Test
    void sessionOfAnItemThatIsGoneIsPrunedAndOneInAnotherLevelKept() throws Exception {
        // SESSIONS is private and static, keyed by item UUID, so it is read by reflection with no
        // instance.
        Field field = MagnetPullTracker.class.getDeclaredField("SESSIONS");
        field.setAccessible(true);
        Map<?, ?> sessions = (Map<?, ?>) field.get(null);
        ItemEntity item = wearMagnetAndDrop(1, 4.0, 0.0);
        ServerLevel other = new ServerLevel();
        other.addFreshEntity(player);
        ItemEntity elsewhere = drop(other, 4.0, 0.0);
        other.tick();
        tick(2);
        assertTrue(sessions.containsKey(item.getUUID()));
        item.discard();
        // Only this level is ticked, 300 ticks or 15 s, within which the discarded item's session
        // must be pruned, while the other level's session, never ticked again, survives.
        tick(300);
        assertFalse(sessions.containsKey(item.getUUID()));
        assertTrue(sessions.containsKey(elsewhere.getUUID()));
    }

    @Test
    void enchantingRuleTakesMagnetOnlyOnLegArmorAndBooks() {
        assertTrue(magnet.value().canEnchant(new ItemStack(Items.IRON_LEGGINGS)));
        assertTrue(magnet.value().canEnchant(new ItemStack(Items.ENCHANTED_BOOK)));
        assertFalse(magnet.value().canEnchant(new ItemStack(Items.IRON_SWORD)));
        // The sharpness cases are controls: the rule leaves other enchantments to their own
        // supported items.
        assertTrue(sharpness.value().canEnchant(new ItemStack(Items.IRON_SWORD)));
        assertFalse(sharpness.value().canEnchant(new ItemStack(Items.IRON_LEGGINGS)));
    }

    private static Set<Holder<Enchantment>> combine(ItemStack left, ItemStack right) {
        AnvilMenu anvil = new AnvilMenu();
        anvil.getSlot(0).set(left);
        anvil.getSlot(1).set(right);
        anvil.createResult();
        ItemStack result = anvil.getSlot(anvil.getResultSlot()).getItem();
        // null marks no result at all, as distinct from a result with no enchantments.
        return result.isEmpty() ? null : EnchantmentHelper.getEnchantmentsForCrafting(result).keySet();
    }

    @Test
    void anvilPutsMagnetOnLegArmorOnly() {
        ItemStack magnetBook = enchanted(Items.ENCHANTED_BOOK, magnet, 1);
        assertEquals(Set.of(magnet), combine(new ItemStack(Items.IRON_LEGGINGS), magnetBook));
        // A Magnet book on a sword yields no result at all rather than a sword without Magnet.
        assertNull(combine(new ItemStack(Items.IRON_SWORD), magnetBook));
        // Only the mixin's check of the finished result clears this one.
        assertNull(combine(enchanted(Items.IRON_SWORD, magnet, 1), enchanted(Items.ENCHANTED_BOOK, sharpness, 1)));
        assertEquals(Set.of(sharpness), combine(new ItemStack(Items.IRON_SWORD), enchanted(Items.ENCHANTED_BOOK, sharpness, 1)));
    }

    @Test
    void stackHasMagnetReadsABooksStoredAndAnItemsOwnEnchantments() {
        assertTrue(MagnetEnchantmentRestrictions.stackHasMagnet(enchanted(Items.ENCHANTED_BOOK, magnet, 1)));
        assertTrue(MagnetEnchantmentRestrictions.stackHasMagnet(enchanted(Items.IRON_LEGGINGS, magnet, 1)));
        ItemStack bookWithOwnMagnet = new ItemStack(Items.ENCHANTED_BOOK);
        bookWithOwnMagnet.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(magnet, 1)));
        assertFalse(MagnetEnchantmentRestrictions.stackHasMagnet(bookWithOwnMagnet));
    }
}
