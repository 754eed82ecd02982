// Stand-in for Minecraft's LocalPlayer (class_746): the client's own player.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_634 connection;

    public class_746(class_638 level, class_634 connection) {
        super(level);
        this.connection = connection;
    }
}
