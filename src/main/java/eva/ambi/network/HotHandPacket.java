/*
 * Sends one flag saying whether the off hand is meant, as a payload keyed by HOT_HAND_PACKET_ID.
 */
package eva.ambi.network;

import eva.ambi.AmbidexterityMain;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record HotHandPacket(boolean offhand) implements class_8710 {

    public static final class_8710.class_9154<HotHandPacket> TYPE = new class_8710.class_9154<>(AmbidexterityMain.HOT_HAND_PACKET_ID);

    /**
     * Encodes only the flag, which is read through the accessor and rebuilt by the canonical
     * constructor.
     */
    public static final class_9139<ByteBuf, HotHandPacket> STREAM_CODEC = class_9139.method_56434(class_9135.field_48547, HotHandPacket::offhand, HotHandPacket::new);

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
