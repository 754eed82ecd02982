/*
 * With a sprint indicator from another mod drawn on the hotbar, the offhand's hotbar indicator
 * moves to x = -37 instead of -13, using the same half-charged player and frame helper as
 * HudAndHandsTest.
 */
package eva.ambi.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudWithModsTest {
    @Test
    void sprintIndicatorPushesTheOffhandIndicatorOut() {
        HudAndHandsTest.halfCharged();
        assertTrue(HudAndHandsTest.frame().contains("[ambi:hud/hotbar_attack_indicator_background, -37, 80, 18, 18]"));
    }
}
