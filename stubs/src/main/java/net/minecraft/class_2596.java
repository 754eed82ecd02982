// Stand-in for Minecraft's Packet (class_2596): handled by a listener; its codec is a static field of its class.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_2596<T extends class_2547> {
    void method_11054(T listener);

    static <B extends ByteBuf, T extends class_2596<?>> class_9139<B, T> method_56443(class_9143<B, T> encoder, class_9141<B, T> decoder) {
        return class_9139.method_56438(encoder, decoder);
    }
}
