package net.minecraft.world.inventory;

import java.util.List;

/** Stand-in for the game's ItemCombinerMenu: slot 0 and 1 are the inputs, 2 the result. */
public abstract class ItemCombinerMenu {

    private final List<Slot> slots = List.of(new Slot(), new Slot(), new Slot());

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public int getResultSlot() {
        return 2;
    }

    public abstract void createResult();
}
