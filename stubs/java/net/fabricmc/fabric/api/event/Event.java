package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric API's Event: listeners in the order registered. */
public final class Event<T> {

    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** For the host to call each listener. */
    public List<T> listeners() {
        return listeners;
    }
}
