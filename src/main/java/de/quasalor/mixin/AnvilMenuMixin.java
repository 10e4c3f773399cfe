/*
 * Restricts where the magnet enchantment can go in the anvil by hooking AnvilMenu.createResult
 * twice. While the result is computed, each canEnchant call for a magnet enchantment returns false
 * when the target stack is not allowed, and all other calls run unchanged. After createResult
 * finishes, the finished output in the result slot is checked again and emptied if it fails the
 * magnet validity check.
 */
package de.quasalor.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import de.quasalor.enchantment.MagnetEnchantmentRestrictions;

import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public abstract class AnvilMenuMixin {
    @WrapOperation(
            method = "createResult",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/enchantment/Enchantment;canEnchant(Lnet/minecraft/world/item/ItemStack;)Z"
            )
    )
    private boolean magnetEnchant$restrictMagnetAnvil(Enchantment enchantment, ItemStack stack, Operation<Boolean> original) {
        // Non-magnet enchantments short-circuit here and skip the item check, going straight to
        // the original canEnchant.
        if (MagnetEnchantmentRestrictions.isMagnetEnchantment(enchantment)
                && !MagnetEnchantmentRestrictions.canApplyToItemStack(stack)) {
            return false;
        }

        return original.call(enchantment, stack);
    }

    @Inject(method = "createResult", at = @At("TAIL"))
    private void magnetEnchant$validateResult(CallbackInfo callbackInfo) {
        // The cast goes through Object because the mixin class is not a subtype of
        // ItemCombinerMenu at compile time, while at runtime this is the AnvilMenu instance.
        ItemCombinerMenu menu = (ItemCombinerMenu) (Object) this;
        Slot resultSlot = menu.getSlot(menu.getResultSlot());
        ItemStack result = resultSlot.getItem();

        // Clear any anvil output that carries the magnet enchantment where it is not allowed
        if (!result.isEmpty() && !MagnetEnchantmentRestrictions.isValidMagnetResult(result)) {
            resultSlot.set(ItemStack.EMPTY);
        }
    }
}
