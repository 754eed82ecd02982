// Stand-in for Minecraft's ClientConfigurationPacketListenerImpl (class_8674): the client end during configuration.
package net.minecraft;

public class class_8674 implements class_2547 {
    public final class_2535 connection;

    public class_8674(class_2535 connection) {
        this.connection = connection;
        connection.listener = this;
    }
}
