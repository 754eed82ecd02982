/*
 * Renders the hotbar and crosshair through class_329's method_1736 and method_1759 onto a
 * recording class_332 of 200 by 100. It compares the recorded blits as one string and checks which
 * arms and items class_759 draws in first person. Each test gets a fresh player from halfCharged,
 * whose offhand is not yet charged, and the AfterEach clears field_1692.
 */
package eva.ambi.client;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.*;

/** HUD and hands through Gui's crosshair and hotbar and ItemInHandRenderer's tick and render; offhand: a sword on slot 1. */
class HudAndHandsTest {
    static final class_310 mc = class_310.method_1551();
    static final class_1799 E = class_1799.field_8037, MAP = new class_1799(class_1802.FILLED_MAP);
    final class_746 p = halfCharged();
    final class_1661 inv = p.method_31548();

    /** 7 ticks: the offhand's ticker restarts on the first (the sword came in), so it stands at 6/12.5; the main hand is ready. */
    static class_746 halfCharged() {
        class_746 p = mc.join(new class_3324());
        p.method_31548().ambi$setOffSelectedSlot(1);
        p.method_31548().field_7547.set(1, new class_1799(class_1802.DIAMOND_SWORD));
        for (int t = 0; t < 7; t++) p.method_5773();
        return p;
    }

    /**
     * A new class_329 is built for each call; each blit prints as the sprite id followed by its
     * numbers.
     */
    static String frame() {
        class_332 g = new class_332(200, 100);
        new class_329(mc).method_1736(g, 0);
        new class_329(mc).method_1759(g, 0);
        return g.blits.toString();
    }

    @AfterEach void reset() { mc.field_1692 = null; }

    @Test
    void hudShowsTheOffhand() {
        // The order is fixed: crosshair indicator, hotbar, both selector halves, then the
        // offhand's hotbar indicator at x = -13.
        assertEquals("[[ambi:hud/crosshair_attack_indicator_background, 92, 36, 16, 4], "
                + "[ambi:hud/crosshair_attack_indicator_progress, 16, 4, 9, 0, 101, 36, 8, 4], [minecraft:hud/hotbar, 9, 78, 182, 22], "
                + "[minecraft:hud/hotbar_selection, 24, 23, 12, 0, 20, 77, 12, 23], [minecraft:hud/hotbar_selection, 24, 23, 0, 0, 28, 77, 12, 23], "
                + "[ambi:hud/hotbar_attack_indicator_background, -13, 80, 18, 18], "
                + "[ambi:hud/hotbar_attack_indicator_progress, 18, 18, 0, 9, -13, 89, 18, 9]]", frame());
    }

    @Test
    void hudSidesAndReadiness() {
        p.mainArm = class_1306.field_6182; // left-handed: selector halves and the indicator mirrored
        assertTrue(frame().contains("[minecraft:hud/hotbar_selection, 24, 23, 0, 0, 8, 77, 12, 23], "
                + "[minecraft:hud/hotbar_selection, 24, 23, 12, 0, 40, 77, 12, 23], [ambi:hud/hotbar_attack_indicator_background, 197, 80"));
        // Seven more ticks bring the offhand's ticker from 6 to 13, past 12.5, so the indicators
        // disappear.
        for (int t = 0; t < 7; t++) p.method_5773();
        assertFalse(frame().contains("ambi:")); // ready: no indicator
        // With field_1692 set to an entity, the crosshair shows the full sprite instead of
        // background and progress.
        mc.field_1692 = new class_1657(mc.field_1687);
        assertTrue(frame().startsWith("[[ambi:hud/crosshair_attack_indicator_full, 92, 24, 16, 16], [minecraft:hud/hotbar,"));
    }

    /**
     * Three renderer ticks before clearing the record, so only the single render that follows is
     * compared.
     */
    String hands(class_759 r, class_1799 main, class_1799 off) {
        inv.field_7547.set(0, main);
        inv.field_7547.set(1, off);
        for (int t = 0; t < 3; t++) r.method_3220();
        r.rendered.clear();
        r.method_22976(0);
        return r.rendered.toString();
    }

    @Test
    void handsInFirstPerson() {
        // Two ticks on a fresh renderer produce the height that the next line checks.
        class_759 r = new class_759(mc);
        r.method_3220();
        r.method_3220();
        assertEquals(.56 * .56 * .56, r.offHandHeight(), 1e-6); // the offhand's strength (7/12.5) cubed
        assertEquals("[arm field_5808, item field_5810]", hands(r, E, inv.field_7547.get(1)));
        assertEquals("[arm field_5808, arm field_5810]", hands(r, E, E));
        // A map in the offhand alone is drawn one-handed on that side, while a map in the main
        // hand with an empty offhand is drawn two-handed.
        assertEquals("[one-handed map field_5810]", hands(r, E, MAP));
        assertEquals("[two-handed map]", hands(r, MAP, E));
    }
}
