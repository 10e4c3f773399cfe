package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

/** Stand-in for the game's EnchantmentHelper. */
public final class EnchantmentHelper {

    private EnchantmentHelper() {
    }

    public static boolean hasAnyEnchantments(ItemStack stack) {
        // Checks only the component the item selects; the game checks both enchantment components.
        return !getEnchantmentsForCrafting(stack).levels().isEmpty();
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.getOrDefault(componentType(stack), ItemEnchantments.EMPTY);
    }

    public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
        stack.set(componentType(stack), enchantments);
    }

    /** Applies the tick effects of each enchantment the entity wears in a slot that it acts from. */
    public static void tickEffects(ServerLevel level, LivingEntity entity) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = entity.getItemBySlot(slot);
            stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels().forEach((enchantment, enchantmentLevel) -> {
                if (enchantment.value().slots().contains(slot)) {
                    EnchantedItemInUse inUse = new EnchantedItemInUse(stack, slot, entity);
                    // Every tick effect applies here; the game first tests each effect's
                    // conditions.
                    enchantment.value().tickEffects().forEach(effect ->
                            effect.apply(level, enchantmentLevel, inUse, entity, entity.position()));
                }
            });
        }
    }

    private static DataComponentType<ItemEnchantments> componentType(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
    }
}
