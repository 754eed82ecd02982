/*
 * Exercises offhand combat on bare players and a test level. An offhand hit deals the offhand
 * item's damage scaled by the balance factor for how the hands are held, runs its own cooldown
 * ticker, and sweeps with the offhand item's enchantment. A server balance overrides the local
 * mode until disconnect. The config is static, so the AfterEach restores the local mode and clears
 * the server instance.
 */
package eva.ambi.common;

import eva.ambi.config.AmbidexterityConfig;
import eva.ambi.config.ConfigInterpreter;
import eva.ambi.config.enums.BalanceMode;
import eva.ambi.init.ParticleInit;
import eva.ambi.network.BalancePacket;
import eva.ambi.util.OffhandAttributes;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class OffhandCombatTest {
    static final class_1792 SWORD = class_1802.DIAMOND_SWORD, STICK = class_1802.STICK;
    final class_1937 level = new class_1937();

    @AfterEach
    void reset() {
        AmbidexterityConfig.setMode(BalanceMode.Pretty_Much_balanced);
        AmbidexterityConfig.disconnect();
    }

    // Main hand on slot 0, offhand on slot 1 (main on it too when twoHanded), ticked until charged
    class_1657 player(class_1792 main, class_1799 off, boolean twoHanded) {
        class_1657 p = new class_1657(level);
        class_1661 inv = p.method_31548();
        inv.field_7547.set(0, new class_1799(main));
        inv.field_7547.set(1, off);
        inv.ambi$setDirectOffSlot(1);
        if (twoHanded) inv.ambi$setSelectedHotbarSlot(1);
        // Twenty ticks are more than the 12.5-tick delay at factor 1, so both hands start fully
        // charged.
        for (int t = 0; t < 20; t++) p.method_5773();
        return p;
    }

    float offhandHit(class_1657 p) {
        class_1657 target = new class_1657(level);
        // The offhand flag is left on after the hit; callers that need the main hand turn it off.
        p.ambi$offhand(true);
        p.method_7324(target);
        // Targets start at 20 health, so the health lost is the damage dealt.
        return 20 - target.method_6032();
    }

    @Test
    void offhandHitUsesOffhandItemAndTicker() {
        class_1657 p = player(STICK, new class_1799(SWORD), false), bystander = new class_1657(level);
        p.method_31548().field_7547.get(0).enchantments.put(class_1893.field_9115, 3); // sweeping edge in the main hand only
        assertEquals(7, offhandHit(p), 1e-5); // offhand base 1 + the sword's 6
        assertEquals(19, bystander.method_6032()); // swept by 1 + 0 * 7: the offhand sword's sweeping level
        // The offhand's ticker restarted with the hit while the main hand's still reads 1, so the
        // two cooldowns are separate.
        assertEquals(0, p.method_7261(0));
        p.ambi$offhand(false);
        assertEquals(1, p.method_7261(0));
        assertTrue(level.particles.contains(ParticleInit.OFFHAND_SWEEPING));
    }

    @Test
    void damageAndDelayFollowBalance() {
        // Each array follows getValues' order: three damage factors, then three speed factors.
        double[] custom = {.5, 2, 3, .8, 1.25, 2}, pretty = {.8, 1, 1.2, .8, 1, 1.2}, none = {1, 1, 1, 1, 1, 1};
        for (BalanceMode mode : BalanceMode.values()) {
            AmbidexterityConfig.onBalanceReceived(new BalancePacket(mode, custom));
            // Only Custom_Balance takes the packet's numbers; Pretty_Much_balanced uses the
            // built-in defaults whatever the packet carries, and the other mode leaves damage and
            // delay untouched.
            double[] f = mode == BalanceMode.Custom_Balance ? custom : mode == BalanceMode.Pretty_Much_balanced ? pretty : none;
            // Index 0 is dual swords, 1 a stick with an offhand sword, and 2 the shared two-handed
            // slot, matching f[0..2] and f[3..5]. For Custom with h = 2 the hit deals 7 * 3 = 21
            // and the delay is 12.5 / 2 = 6.25 ticks.
            class_1657[] holds = {player(SWORD, new class_1799(SWORD), false), player(STICK, new class_1799(SWORD), false),
                    player(STICK, new class_1799(SWORD), true)};
            for (int h = 0; h < 3; h++) {
                assertEquals(7 * f[h], offhandHit(holds[h]), 1e-5, mode + " " + h);
                assertEquals(12.5 / f[h + 3], holds[h].method_7279(), 1e-5, mode + " " + h);
            }
        }
    }

    @Test
    void offhandSwordFeedsOffhandAttributesAndEnchantments() {
        class_1799 sword = new class_1799(SWORD);
        sword.enchantments.put(class_1893.field_9124, 2);
        class_1657 p = player(STICK, sword, false);
        // The offhand attribute reads 1 plus the sword's 6, and class_1890.method_8199 reports the
        // offhand sword's level 2.
        assertEquals(7, p.method_6127().method_26852(OffhandAttributes.ATTACK_DAMAGE));
        assertEquals(2, class_1890.method_8199(p));
        p.method_31548().field_7547.set(1, class_1799.field_8037);
        // After emptying slot 1, one tick drops the attribute back to the base 1.
        p.method_5773();
        assertEquals(1, p.method_6127().method_26852(OffhandAttributes.ATTACK_DAMAGE));
    }

    @Test
    void interpreterRules() {
        class_1657 empty = player(SWORD, class_1799.field_8037, false), sticks = player(STICK, new class_1799(STICK), false),
                dual = player(SWORD, new class_1799(SWORD), false);
        empty.ambi$offhand(true);
        // An empty offhand and a pair of sticks both leave the damage unscaled.
        assertEquals(10, ConfigInterpreter.modifyDamage(10, empty));
        assertEquals(10, ConfigInterpreter.modifyDamage(10, sticks));
        AmbidexterityConfig.setMode(BalanceMode.Dual_Wielding_is_Broken);
        // The local Dual_Wielding_is_Broken mode leaves 10 as 10.
        assertEquals(10, ConfigInterpreter.modifyDamage(10, dual));
        AmbidexterityConfig.onBalanceReceived(new BalancePacket(BalanceMode.Pretty_Much_balanced));
        // The server's Pretty_Much_balanced takes over from the local mode: the dual factor 0.8
        // turns 10 into 8.
        assertEquals(8, ConfigInterpreter.modifyDamage(10, dual));
        AmbidexterityConfig.disconnect();
        // With no server balance, the local Dual_Wielding_is_Broken applies again.
        assertEquals(10, ConfigInterpreter.modifyDamage(10, dual));
    }
}
