package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

/** Stand-in for Fabric API's client tick events. */
public final class ClientTickEvents {

    /**
     * Fired here only by Minecraft.tick walking listeners(); Fabric API's Event fires through
     * invoker() instead.
     */
    public static final Event<StartTick> START_CLIENT_TICK = new Event<>();

    private ClientTickEvents() {
    }

    public interface StartTick {
        void onStartTick(Minecraft client);
    }
}
