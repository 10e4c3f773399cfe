package net.minecraft.world.item.enchantment;

import java.util.*;

import net.fabricmc.fabric.api.item.v1.*;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

/** Stand-in for the game's Enchantment: the parts of its data that are used. */
public record Enchantment(
        Component description,
        TagKey<Item> supportedItems,
        Set<EquipmentSlot> slots,
        List<EnchantmentEntityEffect> tickEffects
) {

    /** The first answer of ALLOW_ENCHANTING but DEFAULT decides, else the supported items. */
    public boolean canEnchant(ItemStack stack) {
        for (EnchantmentEvents.AllowEnchanting listener : EnchantmentEvents.ALLOW_ENCHANTING.listeners()) {
            TriState answer = listener.allowEnchanting(Holder.direct(this), stack, EnchantingContext.ACCEPTABLE);
            if (answer != TriState.DEFAULT) {
                return answer == TriState.TRUE;
            }
        }
        return stack.is(supportedItems);
    }
}
