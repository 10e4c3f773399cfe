package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's ItemEntity, whose pickup delay counts down each tick. */
public class ItemEntity extends Entity {

    private int pickupDelay;

    public ItemEntity() {
        super(0.25f, 0.25f);
    }

    public boolean hasPickUpDelay() {
        return pickupDelay > 0;
    }

    public void setPickUpDelay(int ticks) {
        pickupDelay = ticks;
    }

    @Override
    public void tick(ServerLevel level) {
        // Every positive delay counts down; the game keeps its never-pick-up delay fixed.
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        super.tick(level);
    }
}
