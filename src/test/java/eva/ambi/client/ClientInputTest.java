/*
 * Drives the client's tick with the mod key and the attack and use keys, and reads what reached
 * the server from the server player's received-packet list. Each test gets its own server and
 * joined player through the instance fields, but mc, the options, the mod key and
 * AmbidexterityConfig are static and shared. So the AfterEach releases keys, clears field_1765 and
 * restores DefaultBehavior.Use, and tests that change the toggle or crouch setting switch it back
 * themselves. click condenses one press into "hit0", "hit1", "use0", "use1" or "none".
 */
package eva.ambi.client;

import static org.junit.jupiter.api.Assertions.*;

import eva.ambi.config.AmbidexterityConfig;
import eva.ambi.config.enums.DefaultBehavior;
import eva.ambi.network.HotHandPacket;
import eva.scrolltweaks.events.PlayScrollCallback;
import java.util.List;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** The client's tick and input with the mixins applied; what reaches the server is read off its connection. */
class ClientInputTest {
    static final class_310 mc = class_310.method_1551();
    static final class_315 o = mc.field_1690;
    /**
     * Found by its translation key "key.ambi.mod"; get() throws if no such binding is registered,
     * which fails the whole class at load.
     */
    static final class_304 mod = KeyBindingHelper.KEYS.stream().filter(k -> k.method_1431().equals("key.ambi.mod")).findFirst().get();
    /**
     * The trident is on the default invert list from def() and the shield is not, so the two items
     * stand for listed and unlisted.
     */
    static final class_1792 TRIDENT = class_7923.field_41178.method_10223(class_2960.method_12829("trident"));
    final class_3324 server = new class_3324();
    final class_746 p = mc.join(server);
    final class_1661 inv = p.method_31548();
    final class_3222 sp = server.players.getFirst();
    /**
     * A live list that grows as packets arrive; callers note its size first and look only at the
     * tail added after.
     */
    final List<class_2596<?>> sent = sp.field_13987.connection.received;

    /**
     * Keeps the offhand off the main selector's slot 0, so the two hands hold different slots.
     */
    @BeforeEach void offhandOnSlot1() { inv.ambi$setOffSelectedSlot(1); }

    @AfterEach void reset() {
        release();
        mc.field_1765 = null;
        AmbidexterityConfig.setDefaultBehavior(DefaultBehavior.Use);
    }

    void tick(int n) { while (n-- > 0) mc.method_1574(); }

    /**
     * One click plus one tick lets the client handle the press inside that tick.
     */
    void press(class_304 key) { key.down = true; key.clicks = 1; tick(1); }

    /**
     * All three keys go up before a single tick, so nothing stays held into the next click or
     * test; then p.method_6021() is called.
     */
    void release() { mod.down = o.field_1886.down = o.field_1904.down = false; tick(1); p.method_6021(); }

    /** What a click did: "hit0/1" an attack packet went out for the main/offhand, "use0/1" that hand's item is in use. */
    String click(class_304 key) {
        int n = sent.size();
        press(key);
        // Use wins over hit: if an item is in use after the press, the result is "use" plus the
        // ordinal of method_6058. Otherwise the first class_2824 among the new packets gives
        // "hit1" when flagged offhanded and "hit0" when not. With neither, the result is "none".
        // Example: a listed trident in the offhand, right click, no in-use item and one flagged
        // attack packet give "hit1".
        String did = p.method_6115() ? "use" + p.method_6058().ordinal() : sent.subList(n, sent.size()).stream().filter(q -> q instanceof class_2824)
                .map(q -> "hit" + (((class_2824) q).ambi$getOffhanded() ? 1 : 0)).findFirst().orElse("none");
        // Released only after the result is read, so the result reflects the state right after the
        // press tick.
        release();
        return did;
    }

    /**
     * Puts a block state with the given hardness and chest flag at (0, y, 0) in the test level,
     * and aims the crosshair at it on face field_11033.
     */
    void aim(int y, float hardness, boolean chest) {
        mc.field_1687.blocks.put(new class_2338(0, y, 0), new class_2680(hardness, chest));
        mc.field_1765 = new class_3965(new class_2338(0, y, 0), class_2350.field_11033);
    }

    @Test
    void modKeyFlipsTheHotHand() {
        assertTrue(mod.method_1415());
        assertEquals("key.categories.gameplay", mod.method_1423());
        // Hold mode: the flag is on only while the key is down, and the release at 259 turns it
        // off again.
        press(mod);
        assertTrue(sent.contains(new class_2658(new HotHandPacket(true))) && sp.ambi$isHotHand());
        release();
        assertFalse(sp.ambi$isHotHand());
        AmbidexterityConfig.setToggleInvert(true);
        // With toggle on, each full click flips the flag; the first leaves it on after the
        // release, and the second at 264 turns it off.
        click(mod);
        assertTrue(sp.ambi$isHotHand());
        click(mod);
        AmbidexterityConfig.setToggleInvert(false);
        assertFalse(sp.ambi$isHotHand());
        AmbidexterityConfig.setInvertWithCrouch(true);
        // With invertWithCrouch on, crouching alone sets the flag, and standing up at 271 clears
        // it.
        p.method_5660(true);
        tick(2);
        assertTrue(sp.ambi$isHotHand());
        p.method_5660(false);
        tick(1);
        AmbidexterityConfig.setInvertWithCrouch(false);
        assertFalse(sp.ambi$isHotHand());
        PlayScrollCallback.SCROLL_EVENT_V2.invoker().onScroll(null, PlayScrollCallback.HorizontalDirection.Left, null);
        assertEquals(1, inv.ambi$getOffSelectedSlot()); // no Scroll Tweaks: nobody listens
    }

    @Test
    void hotHandMovesTheOffhandSelector() {
        class_1799 stick = new class_1799(class_1802.STICK);
        inv.field_7547.set(0, stick);
        // With the mod key held, the wheel moves the offhand selector: a scroll of -1 takes it
        // from 1 to 2.
        mod.down = true;
        mc.field_1729.method_1598(0, 0, -1);
        assertEquals(2, inv.ambi$getOffSelectedSlot());
        // Number keys with the mod key down also move the offhand selector, here to index 4, while
        // the main stays on 0.
        press(o.keyHotbarSlots[4]);
        assertEquals(4, inv.ambi$getOffSelectedSlot());
        assertEquals(0, inv.field_7545);
        // Index 0 is the main's own slot, so the offhand ends up with nothing while the main hand
        // keeps the stick.
        press(o.keyHotbarSlots[0]); // onto the main slot: the main hand holds the stick alone
        assertEquals(class_1799.field_8037, p.method_6079());
        // The swap hands the shared slot to the offhand, leaving the main hand empty.
        press(o.keySwapOffhand);
        assertEquals(stick, p.method_6079());
        assertEquals(class_1799.field_8037, p.method_6047());
        // The move to slot 4 went out as a class_2868 flagged offhanded.
        assertTrue(sent.stream().anyMatch(q -> q instanceof class_2868 c && c.method_12442() == 4 && c.ambi$getOffhanded()));
    }

    @Test
    void clicksAttackOrUseWithTheirHand() {
        // Aims at an entity so a hit has a target in every case.
        mc.field_1765 = new class_3966(new class_1657(mc.field_1687));
        // Each of the three flags flips the outcome between hit and use, and the key pressed picks
        // the hand. For example, c = 5 sets attack and key: 1 ^ 0 ^ 1 = 0, so a left click uses
        // with the main hand, "use0". For c = 9 (attack, right): 1 ^ 0 ^ 0 = 1, so "hit1".
        for (int c = 0; c < 16; c++) { // behaviour Attack, item on the invert list, mod key held, right click
            boolean attack = (c & 1) != 0, listed = (c & 2) != 0, key = (c & 4) != 0, right = (c & 8) != 0;
            AmbidexterityConfig.setDefaultBehavior(attack ? DefaultBehavior.Attack : DefaultBehavior.Use);
            // The item goes into the slot of the hand being clicked: 1 for the offhand, 0 for the
            // main hand.
            inv.field_7547.set(right ? 1 : 0, new class_1799(listed ? TRIDENT : class_1802.SHIELD));
            mod.down = key;
            assertEquals((attack ^ listed ^ key ? "hit" : "use") + (right ? 1 : 0), click(right ? o.field_1904 : o.field_1886), "case " + c);
        }
    }

    @Test
    void offhandHitsAndMinesOnItsOwn() {
        inv.field_7547.set(1, new class_1799(class_1802.DIAMOND_SWORD)); // listed: a right click hits
        click(o.field_1904); // a miss: the offhand waits 10 ticks, the main hand not
        mc.field_1765 = new class_3966(new class_1657(mc.field_1687));
        // Two ticks after the miss, counting that click's release tick and this press, the offhand
        // is still waiting.
        assertEquals("none", click(o.field_1904));
        assertEquals("hit0", click(o.field_1886));
        tick(8);
        // Counting one press tick and one release tick per click plus these eight, this press
        // comes 14 ticks after the miss, past the offhand's wait.
        assertEquals("hit1", click(o.field_1904));
        assertEquals(class_1268.field_5810, p.swingingArm);
        // From here on, only packets sent after this mark are compared.
        int n = sent.size();
        // A block of hardness 0.1 breaks within a tick of the offhand starting on it.
        aim(1, 0.1F, false);
        press(o.field_1904);
        assertFalse(mc.field_1761.method_2923()); // the main hand's breaking state
        tick(1);
        assertTrue(mc.field_1687.blocks.isEmpty());
        aim(2, 0.1F, false);
        tick(5); // the destroy delay runs out
        release(); // aborts
        press(o.field_1904);
        // Each class_2846 becomes its method_12363 value plus " true" when flagged offhanded,
        // compared as an ordered list of five.
        assertEquals(List.of("field_12968 true", "field_12973 true", "field_12968 true", "field_12971", "field_12968 true"), sent.subList(n, sent.size()).stream()
                .filter(q -> q instanceof class_2846).map(q -> ((class_2846) q).method_12363() + (((class_2846) q).ambi$getOffhanded() ? " true" : "")).toList());
    }

    @Test
    void usesFallThroughKeepGoingAndOpenChests() {
        mc.field_1765 = new class_3966(new class_1657(mc.field_1687));
        // A stick has no use, so a right click falls through to an offhand hit.
        inv.field_7547.set(1, new class_1799(class_1802.STICK));
        assertEquals("hit1", click(o.field_1904)); // a use that does nothing hits
        inv.field_7547.set(0, new class_1799(class_1802.SHIELD));
        press(o.field_1886);
        tick(1);
        assertEquals(class_1268.field_5808, p.method_6058()); // the attack key holds a main-hand use
        release();
        inv.field_7547.set(1, new class_1799(class_1802.SHIELD));
        // The call to p.method_6021() ends the current use while the use key stays down; after
        // four ticks the offhand is using again.
        press(o.field_1904);
        p.method_6021();
        tick(4);
        assertEquals(class_1268.field_5810, p.method_6058()); // the held use key uses again
        release();
        inv.field_7547.set(1, new class_1799(class_1802.STICK));
        // Hardness 1 with the chest flag set.
        aim(1, 1, true);
        int n = sent.size();
        press(o.field_1904);
        assertEquals(class_1268.field_5810, p.swingingArm); // the offhand opens a chest
        // The size is unchanged, so opening the chest sent nothing over this connection.
        assertEquals(n, sent.size());
    }
}
