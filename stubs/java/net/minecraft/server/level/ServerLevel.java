package net.minecraft.server.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/** Stand-in for the game's ServerLevel. */
public class ServerLevel {

    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public long getGameTime() {
        return gameTime;
    }

    public Entity getEntity(UUID id) {
        return entities.stream().filter(entity -> entity.getUUID().equals(id)).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
    }

    /** Advances the game time and ticks each entity; discarded ones leave the level. */
    public void tick() {
        // Only game time and entities advance here; the game's level tick also runs weather, block
        // ticks and chunks.
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick(this);
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
