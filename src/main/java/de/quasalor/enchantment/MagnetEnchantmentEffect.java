/*
 * Enchantment entity effect that, each time it is applied, finds item entities near the enchanted
 * item's owner and hands each eligible one to MagnetPullTracker, which moves it toward the owner's
 * body center. Range and pull time come from MagnetConfig for the given level.
 */
package de.quasalor.enchantment;

import com.mojang.serialization.MapCodec;

import de.quasalor.MagnetConstants;
import de.quasalor.config.MagnetConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Pulls nearby item entities toward the owner while the magnet enchantment is active.
 */
public record MagnetEnchantmentEffect() implements EnchantmentEntityEffect {

    /**
     * The effect has no parameters, so a unit codec serializes it as an empty map.
     */
    public static final MapCodec<MagnetEnchantmentEffect> CODEC = MapCodec.unit(new MagnetEnchantmentEffect());

    @Override
    public void apply(
            ServerLevel level,
            int enchantmentLevel,
            EnchantedItemInUse context,
            Entity entity,
            Vec3 pos
    ) {
        LivingEntity owner = context.owner();
        if (!owner.isAlive()) {
            return;
        }

        double range = MagnetConfig.getRange(enchantmentLevel);
        // Squared values let the loop compare distances without a square root.
        double rangeSquared = range * range;
        double pullTimeSeconds = MagnetConfig.getPullTimeSeconds(enchantmentLevel);

        // The box is a cube around the owner's bounding box, so its corners reach past the range;
        // the distance check below trims it to a sphere.
        AABB searchBox = owner.getBoundingBox().inflate(range);
        Vec3 ownerCenter = owner.position().add(0.0, owner.getBbHeight() * 0.5, 0.0);

        MagnetPullTracker.pruneStaleIfNeeded(level);

        for (ItemEntity item : level.getEntitiesOfClass(
                ItemEntity.class,
                searchBox,
                candidate -> !candidate.hasPickUpDelay()
        )) {
            if (!item.isAlive()) {
                continue;
            }

            double distanceSquared = item.distanceToSqr(ownerCenter);
            if (distanceSquared > rangeSquared) {
                // Items inside the box but outside the sphere lose any running pull session, which
                // restores their gravity.
                MagnetPullTracker.clear(item);
                continue;
            }
            if (distanceSquared < MagnetConstants.MIN_PICKUP_DISTANCE * MagnetConstants.MIN_PICKUP_DISTANCE) {
                continue;
            }

            MagnetPullTracker.pullItem(item, ownerCenter, pullTimeSeconds, level);
        }
    }

    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
