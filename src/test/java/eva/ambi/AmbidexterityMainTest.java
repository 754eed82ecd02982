/*
 * Checks that the mod loaded: eight ids in the "ambi" namespace of field_41190, the offhand
 * sweeping particle, and the two payload ids, each in its direction (configuration
 * server-to-client for balance, play client-to-server for the hot hand). It then joins a server
 * and confirms that a HotHandPacket(true) sent by the client sets the flag on the server's player.
 */
package eva.ambi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eva.ambi.network.HotHandPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3324;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class AmbidexterityMainTest {
    @Test
    void loadsAndReceivesTheHotHand() {
        // Counts ids whose method_12836 is "ambi"; adding or removing one such entry changes the
        // expected 8.
        assertEquals(8, class_7923.field_41190.method_10235().stream().filter(id -> id.method_12836().equals("ambi")).count());
        assertNotNull(class_7923.field_41180.method_10223(class_2960.method_43902("ambi", "offhand_sweeping")));
        assertTrue(PayloadTypeRegistry.configurationS2C().types.containsKey(AmbidexterityMain.BALANCE_PACKET_ID));
        assertTrue(PayloadTypeRegistry.playC2S().types.containsKey(AmbidexterityMain.HOT_HAND_PACKET_ID));

        class_3324 server = new class_3324();
        class_310.method_1551().join(server);
        ClientPlayNetworking.send(new HotHandPacket(true));
        // getFirst is the player created by the join two lines up, the only one on this fresh
        // server.
        assertTrue(server.players.getFirst().ambi$isHotHand());
    }
}
