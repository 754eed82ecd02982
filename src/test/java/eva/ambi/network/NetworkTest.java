/*
 * Exercises the mod's client side against a test server in the same JVM. It covers a server-sent
 * balance that lasts only until disconnect, hand-selection packets flagged for the offhand, server
 * actions done with the offhand's item, and the offhand flag surviving the wire. Tests set the
 * statics balance and kick before joining, and the static listener uses and resets them at the
 * next configuration. send sets the PacketAccess flag on a packet before the client sends it,
 * which is how each test marks an action as the offhand's.
 */
package eva.ambi.network;

import static org.junit.jupiter.api.Assertions.*;

import eva.ambi.access.PacketAccess;
import eva.ambi.config.AmbidexterityConfig;
import eva.ambi.config.ConfigInterpreter;
import eva.ambi.config.enums.BalanceMode;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.minecraft.*;
import net.minecraft.class_2846.class_2847;
import org.junit.jupiter.api.Test;

/** Client side: packets and payloads between the client and a server over the loopback. */
class NetworkTest {
    /**
     * Must be set before mc.join; whatever was set is cleared at that configuration, so it cannot
     * reach a later test's join.
     */
    static BalancePacket balance;
    static boolean kick;
    final class_310 mc = class_310.method_1551();
    final class_3324 server = new class_3324();

    static { // this JVM has no AmbidexterityServer: the test's server sends a balance (and kicks) once when asked
        ServerConfigurationConnectionEvents.BEFORE_CONFIGURE.register((handler, server) -> {
            if (balance != null) handler.method_14364(ServerConfigurationNetworking.createS2CPacket(balance));
            // The kick comes after the balance payload has gone out, so a balance that arrives
            // during a failed join gets tested too.
            if (kick) handler.method_52396(class_2561.method_43471("kick"));
            balance = null;
            kick = false;
        });
    }

    /**
     * A false offhand argument writes false, so it also clears a flag set on the same packet
     * earlier.
     */
    static void send(class_746 p, class_2596<?> packet, boolean offhand) {
        ((PacketAccess) packet).ambi$setOffhanded(offhand);
        p.connection.method_52787(packet);
    }

    @Test
    void serverBalanceUntilDisconnect() {
        balance = new BalancePacket(BalanceMode.Custom_Balance, new double[]{3, 3, 3, 1, 1, 1});
        class_746 p = mc.join(server);
        p.method_31548().field_7547.set(0, new class_1799(class_1802.DIAMOND_SWORD));
        // Damage 1 scaled by a factor of 3 gives 3, which only the server's values hold; the
        // default factors are 0.8, 1.0 and 1.2.
        assertEquals(3, ConfigInterpreter.modifyDamage(1, p)); // the server's factor
        // After method_18099 the server's balance must be dropped, as getServerInstance shows
        // next.
        mc.method_18099();
        assertNull(AmbidexterityConfig.getServerInstance());
        balance = new BalancePacket(BalanceMode.Dual_Wielding_is_Broken);
        kick = true;
        // The kick makes the join give null, and the mode-only balance sent just before it must
        // not be kept either.
        assertNull(mc.join(server));
        assertNull(AmbidexterityConfig.getServerInstance());
    }

    @Test
    void carriedItemPacketsMoveTheFlaggedHand() {
        class_746 p = mc.join(server);
        class_3222 sp = server.players.getFirst();
        assertTrue(((class_2735) p.connection.connection.received.getLast()).ambi$getOffhanded());
        // The flagged class_2868(4) moves the offhand to slot 4, while the unflagged class_2868(6)
        // moves the main hand to slot 6.
        send(p, new class_2868(4), true);
        send(p, new class_2868(6), false);
        server.method_14594(sp);
        // Server and client inventories must agree: offhand slot 4, main slot 6.
        for (class_1661 inv : List.of(sp.method_31548(), p.method_31548())) {
            assertEquals(4, inv.ambi$getOffSelectedSlot());
            assertEquals(6, inv.field_7545);
        }
        ClientPlayNetworking.send(new HotHandPacket(true)); // this player's hot hand, not the host's mod key
        sp.method_31548().field_7547.set(20, new class_1799(class_1802.STICK));
        // Picking slot 20 while this player's hot hand is set must bring an offhand-flagged reply.
        p.connection.method_52787(new class_2838(20));
        assertTrue(((class_2735) p.connection.connection.received.getLast()).ambi$getOffhanded());
    }

    @Test
    void serverActsWithTheOffhand() {
        class_746 p = mc.join(server);
        class_3222 sp = server.players.getFirst();
        class_1661 inv = sp.method_31548();
        inv.field_7547.set(0, new class_1799(class_1802.DIAMOND_SWORD));
        inv.field_7547.set(1, new class_1799(class_1802.STICK));
        inv.field_7545 = 1; // the stick in the main hand, the sword in the offhand
        for (int i = 0; i < 20; i++) sp.method_5773();
        class_1657 target = new class_1657(server.level);
        send(p, class_2824.method_34206(target, false), true);
        assertEquals(13, target.method_6032()); // the sword's 7

        class_2338 pos = new class_2338(0, 0, 0);
        server.level.blocks.put(pos, new class_2680(1, false));
        class_2847[] act = {class_2847.field_12968, class_2847.field_12968, class_2847.field_12971};
        // Only the first packet is unflagged, so the main hand starts on the block and the offhand
        // then sends field_12968 and field_12971, which must not cancel the main hand's progress.
        for (int i = 0; i < 3; i++) send(p, new class_2846(act[i], pos, class_2350.field_11033, 0), i > 0);
        for (int i = 0; i < 5; i++) sp.field_13974.method_14264();
        assertTrue(server.level.destroyProgress.get(sp.method_5628()) > 0); // the main hand still mines
        // Now the offhand, holding the sword, starts and sends field_12973 on the same block,
        // which must be gone after 15 calls.
        send(p, new class_2846(class_2847.field_12968, pos, class_2350.field_11033, 0), true);
        send(p, new class_2846(class_2847.field_12973, pos, class_2350.field_11033, 0), true);
        for (int i = 0; i < 15; i++) sp.field_13974.method_14264();
        assertTrue(server.level.method_8320(pos).method_26215()); // the stick would need twice as long

        send(p, new class_2868(1), true);
        // Both hands are now on slot 1, and the unflagged field_12969 must leave the main hand
        // empty with the stick in the offhand.
        send(p, new class_2846(class_2847.field_12969, pos, class_2350.field_11033, 0), false);
        assertTrue(sp.method_6047().method_7960());
        assertEquals(class_1802.STICK, sp.method_6079().method_7909());
        server.level.blocks.put(pos, new class_2680(1, true));
        assertEquals(class_1269.field_5812, sp.field_13974.method_14262(sp, server.level, class_1799.field_8037, class_1268.field_5810, new class_3965(pos, class_2350.field_11033)));
    }

    @Test
    void offhandFlagCrossesTheWire() {
        class_2535 wire = class_2535.pair();
        for (boolean flag : new boolean[]{true, false})
            for (class_2596<?> packet : List.of(new class_2735(3), new class_2868(3), class_2824.method_34206(new class_1657(null), false),
                    new class_2846(class_2847.field_12968, new class_2338(1, 2, 3), class_2350.field_11033, 3))) {
                if (flag) ((PacketAccess) packet).ambi$setOffhanded(true);
                wire.method_10743(packet);
                // The packets are rebuilt on each pass, so the false pass checks that a flag never
                // set also arrives as false.
                assertEquals(flag, ((PacketAccess) wire.peer.received.getLast()).ambi$getOffhanded());
            }
    }
}
