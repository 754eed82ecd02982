// Stand-in for Minecraft's PacketListener (class_2547): told when its connection closes.
package net.minecraft;

public interface class_2547 {
    default void method_10839(class_2561 reason) {}
}
