package de.quasalor.enchantment;

import de.quasalor.MagnetConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Smoothly moves item entities toward a magnet owner over a configurable duration.
 */
public final class MagnetPullTracker {

    /**
     * One session per item UUID, shared by all levels and owners, so two magnets never start two
     * sessions for the same item.
     */
    private static final Map<UUID, PullSession> SESSIONS = new HashMap<>();

    private static long lastPruneTick = Long.MIN_VALUE;
    /**
     * Stale sessions are scanned at most once per 128 game ticks.
     */
    private static final long PRUNE_INTERVAL = 128L;

    private MagnetPullTracker() {
    }

    /**
     * Moves an item toward the player. With {@code pullTimeSeconds <= 0}, teleports in one tick.
     */
    public static void pullItem(ItemEntity item, Vec3 target, double pullTimeSeconds, ServerLevel level) {
        if (!item.isAlive() || item.isRemoved()) {
            endSession(item);
            return;
        }

        if (pullTimeSeconds <= 0.0) {
            item.setPos(target.x, target.y, target.z);
            item.setDeltaMovement(Vec3.ZERO);
            endSession(item);
            return;
        }

        long now = level.getGameTime();
        PullSession session = SESSIONS.computeIfAbsent(item.getUUID(), id -> {
            // Fixed when the session starts: 0.5 s gives 10 ticks, and 0.01 s rounds to 0 and is
            // raised to 1. Later config or level changes do not affect a running session.
            long totalTicks = Math.max(1L, Math.round(pullTimeSeconds * MagnetConstants.TICKS_PER_SECOND));
            // Gravity stays off for the whole session. Every exit must go through endSession to
            // turn it back on.
            item.setNoGravity(true);
            return new PullSession(now, totalTicks, level);
        });

        long elapsed = now - session.startTick();
        // When the time is up, the item snaps to the target wherever it is.
        if (elapsed >= session.totalTicks()) {
            item.setPos(target.x, target.y, target.z);
            item.setDeltaMovement(Vec3.ZERO);
            endSession(item);
            return;
        }

        Vec3 toTarget = target.subtract(item.position());
        double distance = toTarget.length();
        if (distance < MagnetConstants.MIN_PICKUP_DISTANCE) {
            endSession(item);
            return;
        }

        long remainingTicks = session.totalTicks() - elapsed;
        // Velocity is the remaining distance over the remaining ticks, so the item arrives on
        // schedule even if the owner moves. For example, 3 blocks with 10 ticks left gives 0.3
        // blocks per tick.
        double speed = distance / remainingTicks;
        item.setDeltaMovement(toTarget.scale(speed / distance));
    }

    /** Stops pulling and restores gravity if a session exists for this item. */
    public static void clear(ItemEntity item) {
        endSession(item);
    }

    private static void endSession(ItemEntity item) {
        // Gravity is restored only for items this tracker had set to no-gravity.
        if (SESSIONS.remove(item.getUUID()) != null) {
            item.setNoGravity(false);
        }
    }

    /**
     * Drops sessions for items that no longer exist in the level.
     * Rate-limited to avoid scanning the map every tick.
     */
    public static void pruneStaleIfNeeded(ServerLevel level) {
        // When there are no sessions, the scan is skipped and lastPruneTick is left unchanged.
        long now = level.getGameTime();
        // Long.MIN_VALUE marks "never pruned"; subtracting it would overflow.
        if (lastPruneTick != Long.MIN_VALUE && now - lastPruneTick < PRUNE_INTERVAL || SESSIONS.isEmpty()) {
            return;
        }
        lastPruneTick = now;

        // An entry is removed when its UUID no longer resolves to a live item in its session's level.
        // Gravity is reset only if the entity is still found.
        SESSIONS.keySet().removeIf(id -> {
            Entity entity = SESSIONS.get(id).level().getEntity(id);
            ItemEntity item = entity instanceof ItemEntity typed ? typed : null;
            if (item == null || !item.isAlive() || item.isRemoved()) {
                if (item != null) {
                    item.setNoGravity(false);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * startTick is the game time of the first pull, and totalTicks is at least 1.
     */
    private record PullSession(long startTick, long totalTicks, ServerLevel level) {
    }
}
