package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.multiplayer.ClientLevel;

/** Stand-in for the game's client: joining a world sets its level, leaving clears it. */
public class Minecraft {

    public ClientLevel level;

    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.listeners().forEach(listener -> listener.onStartTick(this));
    }
}
