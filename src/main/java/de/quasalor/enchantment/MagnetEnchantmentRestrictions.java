/*
 * Limits where the magnet enchantment may be applied: an enchanting hook allows it only on leg
 * armor or enchanted books and leaves every other enchantment to normal rules. Helpers detect
 * magnet on a holder, an enchantment instance or a whole stack, with fallbacks for when the cached
 * registry binding does not match.
 */
package de.quasalor.enchantment;

import de.quasalor.MagnetConstants;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.fabricmc.fabric.api.item.v1.EnchantmentEvents;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Restricts the magnet enchantment to leg armor and enchanted books only.
 */
public final class MagnetEnchantmentRestrictions {

    private MagnetEnchantmentRestrictions() {
    }

    public static void register() {
        EnchantmentEvents.ALLOW_ENCHANTING.register(MagnetEnchantmentRestrictions::allowEnchanting);
    }

    /**
     * DEFAULT defers to other handlers and vanilla; TRUE or FALSE overrides them for magnet only.
     */
    private static TriState allowEnchanting(Holder<Enchantment> enchantment, ItemStack stack, EnchantingContext context) {
        if (!isMagnet(enchantment)) {
            return TriState.DEFAULT;
        }
        return canApplyToItemStack(stack) ? TriState.TRUE : TriState.FALSE;
    }

    public static boolean isMagnet(Holder<Enchantment> enchantment) {
        if (MagnetEnchantmentRegistry.isMagnet(enchantment)) {
            return true;
        }
        // Fall back to the resource key when the cached holder does not match.
        return enchantment.is(ModEnchantments.MAGNET);
    }

    /**
     * Without a holder there is no key to compare, so the fallback matches the description's
     * translation key instead.
     */
    public static boolean isMagnetEnchantment(Enchantment enchantment) {
        if (MagnetEnchantmentRegistry.isMagnet(enchantment)) {
            return true;
        }
        if (enchantment.description().getContents() instanceof TranslatableContents translatable) {
            return MagnetConstants.ENCHANTMENT_TRANSLATION_KEY.equals(translatable.getKey());
        }
        return false;
    }

    /**
     * Leg armor is matched by the vanilla item tag, so any item in that tag qualifies.
     */
    public static boolean canApplyToItemStack(ItemStack stack) {
        return stack.is(ItemTags.LEG_ARMOR) || stack.is(Items.ENCHANTED_BOOK);
    }

    public static boolean stackHasMagnet(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        // Enchanted books keep their enchantments in the stored-enchantments component, not the
        // regular one, so they are checked separately.
        if (stack.is(Items.ENCHANTED_BOOK)) {
            ItemEnchantments stored = stack.get(DataComponents.STORED_ENCHANTMENTS);
            return stored != null && containsMagnet(stored);
        }

        if (EnchantmentHelper.hasAnyEnchantments(stack)) {
            return containsMagnet(EnchantmentHelper.getEnchantmentsForCrafting(stack));
        }

        return false;
    }

    private static boolean containsMagnet(ItemEnchantments enchantments) {
        for (Holder<Enchantment> enchantment : enchantments.keySet()) {
            if (isMagnet(enchantment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A stack passes if it has no magnet or may legally carry it; a sword with magnet fails, while
     * magnet leggings pass.
     */
    public static boolean isValidMagnetResult(ItemStack stack) {
        return !stackHasMagnet(stack) || canApplyToItemStack(stack);
    }
}
