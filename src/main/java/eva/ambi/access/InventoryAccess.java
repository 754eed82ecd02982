/*
 * Default methods return 0 or null or do nothing, so implementers supply the offhand slot
 * selection, hand swapping and side scrolling; only ambi$swapOffPaint has no default and must be
 * implemented.
 */
package eva.ambi.access;

import net.minecraft.class_1799;

public interface InventoryAccess {
    default int ambi$getOffSelectedSlot() {return 0;}
    default void ambi$setOffSelectedSlot(int slot) {}
    default class_1799 ambi$getOffSelectedItem() { return null; }

    default class_1799 ambi$setOffSelectedItem(class_1799 stack) {
        return null;
    }

    default void ambi$pickOffSlot(int index) {
    }

    default void ambi$addAndPickOffItem(class_1799 stack) {}
    default int ambi$getOffSuitableHotbarSlot() {return 0;}
    default void ambi$doHandSwap() {}
    /**
     * The client scroll handler calls this with 1, -1 or 0.
     */
    default void ambi$handleSideScroll(int val) {}
    default int ambi$getDirectOffSlot() {return 0;}
    default void ambi$setDirectOffSlot(int slot) {}
    default int ambi$getDirectMainSlot() {
        return 0;
    }
    default void ambi$setDirectMainSlot(int slot) {}
    default int ambi$getSelectedSlot() {return 0;}

    void ambi$swapOffPaint(double ticks);

    default void ambi$setSelectedHotbarSlot(int slot) {}
}
