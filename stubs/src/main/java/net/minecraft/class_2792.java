// Stand-in for Minecraft's ServerGamePacketListener (class_2792).
package net.minecraft;

/**
 * Only four handlers, unlike Minecraft's listener.
 */
public interface class_2792 extends class_2547 {
    void method_12066(class_2846 packet);

    void method_12062(class_2824 packet);

    void method_12056(class_2868 packet);

    void method_12084(class_2838 packet);
}
