/*
 * With Scroll Tweaks present, its side-scroll event moves the offhand selector, while the mouse
 * wheel with the mod key held moves the main selector instead of the offhand one.
 */
package eva.ambi.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eva.scrolltweaks.events.PlayScrollCallback;
import net.minecraft.class_1661;
import net.minecraft.class_310;
import net.minecraft.class_3324;
import org.junit.jupiter.api.Test;

class ScrollTweaksWithModsTest {
    @Test
    void sideScrollMovesTheOffhandSelector() {
        class_310 mc = class_310.method_1551();
        class_1661 inv = mc.join(new class_3324()).method_31548();
        inv.ambi$setOffSelectedSlot(3);
        // A Left scroll takes the offhand selector down by one, from 3 to 2.
        PlayScrollCallback.SCROLL_EVENT_V2.invoker().onScroll(null, PlayScrollCallback.HorizontalDirection.Left, null);
        assertEquals(2, inv.ambi$getOffSelectedSlot());
        ClientInputTest.mod.down = true; // the mod key: a wheel scroll still moves the main selector
        mc.field_1729.method_1598(0, 0, -1);
        ClientInputTest.mod.down = false;
        // The wheel's -1 takes the main selector from 0 to 1, and the offhand stays on 2.
        assertEquals(1, inv.field_7545);
        assertEquals(2, inv.ambi$getOffSelectedSlot());
    }
}
