// Stand-in for Minecraft's ClientPacketListener (class_634): the client end of the play connection.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * Handles only disconnect and carried-slot packets, directly on the calling thread rather than on
 * Minecraft's client thread.
 */
public class class_634 implements class_2602 {
    private final class_310 minecraft;
    public final class_2535 connection;

    public class_634(class_310 minecraft, class_2535 connection) {
        this.minecraft = minecraft;
        this.connection = connection;
        connection.listener = this;
    }

    public void method_52787(class_2596<?> packet) { connection.method_10743(packet); }

    @Override
    public void method_10839(class_2561 reason) { ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, minecraft); }

    @Override
    public void method_11135(class_2735 packet) {
        if (class_1661.method_7380(packet.method_11803())) minecraft.field_1724.method_31548().field_7545 = packet.method_11803();
    }
}
