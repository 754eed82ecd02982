/*
 * Checks, through a client and server in one JVM, which balance payload a joining client gets in
 * each mode and whether it has a receiver for it. Also checks how a player's hot hand sends item
 * picks into the offhand, and what the server then reports back to the client.
 */
package eva.ambi.network;

import static org.junit.jupiter.api.Assertions.*;

import eva.ambi.AmbidexterityMain;
import eva.ambi.config.AmbidexterityConfig;
import eva.ambi.config.enums.BalanceMode;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Dedicated server side: what AmbidexterityServer sends a joining client, and the hot hand on a ServerPlayer. */
class NetworkServerTest {
    final class_310 mc = class_310.method_1551();

    /**
     * Sets the mode before joining, because the payload is chosen at join time, then keeps only
     * the payloads wrapped in class_2658 packets that the client received on a fresh server.
     */
    List<class_8710> payloadsOnJoin(BalanceMode mode) {
        AmbidexterityConfig.setMode(mode);
        return mc.join(new class_3324()).connection.connection.received.stream()
                .filter(class_2658.class::isInstance).map(packet -> ((class_2658) packet).payload()).toList();
    }

    @Test
    void joiningClientGetsTheBalance() {
        // Saved so the mode can be restored at the end, since setMode changes config that other
        // tests share.
        BalanceMode was = AmbidexterityConfig.getInstance().getMode();
        // With a receiver registered the server may send, because in this JVM canSend just asks
        // whether the client side holds a receiver for the type.
        ClientConfigurationNetworking.registerGlobalReceiver(BalancePacket.TYPE, (payload, context) -> {});
        BalancePacket dual = (BalancePacket) payloadsOnJoin(BalanceMode.Dual_Wielding_is_Broken).getFirst();
        assertEquals(BalanceMode.Dual_Wielding_is_Broken, dual.mode());
        assertArrayEquals(new double[6], dual.values()); // the mode only
        BalancePacket custom = (BalancePacket) payloadsOnJoin(BalanceMode.Custom_Balance).getFirst();
        assertEquals(BalanceMode.Custom_Balance, custom.mode());
        // Custom_Balance carries the configured factors, the same array getValues returns.
        assertArrayEquals(AmbidexterityConfig.getInstance().getValues(), custom.values());
        // Pretty_Much_balanced sends no payload at all, so the list is compared rather than taking
        // its first element.
        assertEquals(List.of(), payloadsOnJoin(BalanceMode.Pretty_Much_balanced));
        // Once the receiver is gone, nothing is sent even in Custom_Balance, which sent values
        // just above.
        ClientConfigurationNetworking.unregisterGlobalReceiver(BalancePacket.TYPE);
        assertEquals(List.of(), payloadsOnJoin(BalanceMode.Custom_Balance));
        AmbidexterityConfig.setMode(was);
    }

    @Test
    void hotHandPicksIntoTheOffhand() {
        class_3324 server = new class_3324();
        class_746 p = mc.join(server);
        class_3222 sp = server.players.getFirst();
        // The client's HotHandPacket(true) has to mark the server's player as inverted before any
        // pick is made.
        ClientPlayNetworking.send(new HotHandPacket(true));
        assertTrue(AmbidexterityMain.isInverted(sp));
        sp.method_31548().field_7545 = 1;
        sp.method_31548().field_7547.set(20, new class_1799(class_1802.DIAMOND_SWORD));
        // With the hot hand inverted, picking slot 20 puts the sword into the offhand, not into
        // the main hand on slot 1.
        p.connection.method_52787(new class_2838(20));
        assertEquals(class_1802.DIAMOND_SWORD, sp.method_6079().method_7909());
        // The server's last reply to the client is a class_2735 flagged for the offhand.
        assertTrue(((class_2735) p.connection.connection.received.getLast()).ambi$getOffhanded());
        // offhand on its full slot 0, main on the empty slot 1: the first free slot from the offhand's is the main's
        sp.method_31548().field_7547.set(26, new class_1799(class_1802.STICK));
        p.connection.method_52787(new class_2838(26));
        assertTrue(sp.method_31548().field_7547.get(26).method_7960());
        assertEquals(class_1802.STICK, sp.method_6047().method_7909());
        assertEquals(-1, sp.method_31548().ambi$getDirectOffSlot()); // the offhand shares the main's slot 1
        class_2735 sent = (class_2735) p.connection.connection.received.getLast(); // a client with the mod does the same
        assertTrue(sent.ambi$getOffhanded());
        // The reply names slot 1, the main hand's slot, which the offhand now shares.
        assertEquals(1, sent.method_11803());
    }
}
