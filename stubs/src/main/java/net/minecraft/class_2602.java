// Stand-in for Minecraft's ClientGamePacketListener (class_2602).
package net.minecraft;

public interface class_2602 extends class_2547 {
    void method_11135(class_2735 packet);
}
