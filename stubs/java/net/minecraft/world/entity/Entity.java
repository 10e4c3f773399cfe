package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.*;

/** Stand-in for the game's Entity, above a flat ground at y = 0. */
public class Entity {

    private static final double GRAVITY = 0.04;

    private final UUID uuid = UUID.randomUUID();
    private final float width;
    private final float height;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity;
    private boolean removed;

    public Entity(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public float getBbHeight() {
        return height;
    }

    public AABB getBoundingBox() {
        double half = width / 2.0;
        return new AABB(position.x - half, position.y, position.z - half,
                position.x + half, position.y + height, position.z + half);
    }

    public double distanceToSqr(Vec3 point) {
        Vec3 gap = position.subtract(point);
        return gap.x * gap.x + gap.y * gap.y + gap.z * gap.z;
    }

    /** Moves by the delta movement, falling unless gravity is off; the ground stops it. */
    public void tick(ServerLevel level) {
        Vec3 motion = noGravity ? deltaMovement : deltaMovement.add(0.0, -GRAVITY, 0.0);
        position = position.add(motion.x, motion.y, motion.z);
        // A flat floor at y = 0 stands in for block collision, which the game uses instead.
        if (position.y < 0.0) {
            position = new Vec3(position.x, 0.0, position.z);
            motion = Vec3.ZERO;
        }
        deltaMovement = motion;
    }
}
