package net.minecraft.world.item.enchantment.effects;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's EnchantmentEntityEffect. */
public interface EnchantmentEntityEffect {

    void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse context, Entity entity, Vec3 pos);

    MapCodec<? extends EnchantmentEntityEffect> codec();
}
