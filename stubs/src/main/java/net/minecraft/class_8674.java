// Stand-in for Minecraft's ClientConfigurationPacketListenerImpl (class_8674): the client end during configuration.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;

/**
 * Handles only disconnect; Minecraft's listener handles every configuration packet.
 */
public class class_8674 implements class_2547 {
    public final class_2535 connection;

    public class_8674(class_2535 connection) {
        this.connection = connection;
        connection.listener = this;
    }

    @Override
    public void method_10839(class_2561 reason) { ClientConfigurationConnectionEvents.DISCONNECT.invoker().onConfigurationDisconnect(this, class_310.method_1551()); }
}
