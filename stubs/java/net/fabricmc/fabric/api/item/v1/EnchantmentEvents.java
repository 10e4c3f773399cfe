package net.fabricmc.fabric.api.item.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/** Stand-in for Fabric API's enchantment events. */
public final class EnchantmentEvents {

    /** Asked by Enchantment.canEnchant. */
    public static final Event<AllowEnchanting> ALLOW_ENCHANTING = new Event<>();

    private EnchantmentEvents() {
    }

    /**
     * No invoker merges the answers here; in Fabric API the first listener answering other than
     * DEFAULT decides.
     */
    public interface AllowEnchanting {
        TriState allowEnchanting(Holder<Enchantment> enchantment, ItemStack target, EnchantingContext context);
    }
}
