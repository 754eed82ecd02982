/*
 * Exercises the two hotbar selectors on a bare player, without a client. It covers scrolling the
 * main selector onto the offhand's slot, which makes one shared two-handed slot, and the hand swap
 * that moves that slot to the other hand. It also checks that both selectors survive a save and
 * load under "SelectedItemSlot" and "OffSelectedItemSlot", and that out-of-range slots are
 * rejected.
 */
package eva.ambi.common;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DualHotbarTest {
    final class_1657 p = new class_1657(new class_1937());
    final class_1661 inv = p.method_31548();

    @Test
    void twoSelectorsSwapAndSave() {
        inv.field_7547.set(1, new class_1799(class_1802.DIAMOND_SWORD));
        inv.ambi$setDirectOffSlot(1);
        // The main selector starts at 0, and a scroll of -1 takes it to 1.
        inv.method_7373(-1); // main selector scrolls onto the offhand's slot: one two-handed slot
        assertEquals(1, inv.ambi$getSelectedSlot());
        assertEquals(1, inv.ambi$getOffSelectedSlot());
        // While both selectors share slot 1, the main hand shows empty and the offhand holds the
        // sword.
        assertTrue(p.method_6047().method_7960());
        assertEquals(class_1802.DIAMOND_SWORD, p.method_6079().method_7909());
        inv.ambi$doHandSwap();
        assertEquals(class_1802.DIAMOND_SWORD, p.method_6047().method_7909());
        assertTrue(p.method_6079().method_7960());
        // The main selector stays on 1; the offhand moves one step to 2.
        inv.ambi$swapOffPaint(-1);
        assertEquals(1, inv.field_7545);
        assertEquals(2, inv.ambi$getOffSelectedSlot());
        class_2487 tag = new class_2487();
        p.method_5652(tag);
        assertEquals(2, tag.method_10550("OffSelectedItemSlot"));
        class_1657 q = new class_1657(new class_1937());
        // A fresh player loading the tag gets both selectors back: main 1, offhand 2.
        q.method_5749(tag);
        assertEquals(1, q.method_31548().field_7545);
        assertEquals(2, q.method_31548().ambi$getOffSelectedSlot());
        // Values edited into the tag are loaded as they stand: 0 and 6.
        tag.method_10569("SelectedItemSlot", 0);
        tag.method_10569("OffSelectedItemSlot", 6);
        q = new class_1657(new class_1937());
        q.method_5749(tag);
        assertEquals(0, q.method_31548().field_7545);
        assertEquals(6, q.method_31548().ambi$getOffSelectedSlot());
        new class_1657(new class_1937()).method_5652(tag); // a player who never moved a selector: {0, 0}
        q = new class_1657(new class_1937());
        q.method_31548().field_7547.set(0, new class_1799(class_1802.STICK));
        // With both selectors saved on 0, the main hand is the one holding slot 0's stick.
        q.method_5749(tag);
        assertEquals(class_1802.STICK, q.method_6047().method_7909());
    }

    @Test
    void slotRules() {
        inv.ambi$setDirectOffSlot(5);
        // From 0, a scroll of 1 wraps round to 8.
        inv.method_7373(1);
        assertEquals(8, inv.field_7545);
        // Only 0 to 8 are accepted; 9 throws for either selector.
        assertThrows(IllegalArgumentException.class, () -> inv.ambi$setSelectedHotbarSlot(9));
        assertThrows(IllegalArgumentException.class, () -> inv.ambi$setOffSelectedSlot(9));
        inv.field_7547.set(8, new class_1799(class_1802.STICK));
        inv.ambi$setOffSelectedSlot(8); // onto the main's slot: no offhand selection
        assertTrue(inv.ambi$getOffSelectedItem().method_7960());
        inv.ambi$doHandSwap(); // the two-handed slot 8 now held by the offhand, none by the main hand
        assertTrue(inv.method_7391().method_7960());
        assertEquals(0, inv.method_7386());
        // After the swap, both this and method_7386 report 0.
        assertEquals(0, inv.ambi$getOffSuitableHotbarSlot());
        inv.ambi$setDirectMainSlot(0); // the offhand on its full slot 8, the main on the empty slot 0
        inv.ambi$addAndPickOffItem(new class_1799(class_1802.DIAMOND_SWORD)); // the first free slot is the main's
        assertEquals(class_1802.DIAMOND_SWORD, inv.field_7547.get(0).method_7909());
        assertEquals(class_1802.STICK, inv.field_7547.get(8).method_7909());
    }
}
