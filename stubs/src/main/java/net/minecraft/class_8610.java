// Stand-in for Minecraft's ServerConfigurationPacketListenerImpl (class_8610): the server end during configuration.
package net.minecraft;

public class class_8610 implements class_2547 {
    public final class_2535 connection;

    public class_8610(class_2535 connection) {
        this.connection = connection;
        connection.listener = this;
    }

    public void method_14364(class_2596<?> packet) { connection.method_10743(packet); }

    /**
     * Minecraft sends a disconnect packet first.
     */
    public void method_52396(class_2561 reason) { connection.method_10747(reason); }
}
