// Stand-in for Minecraft's Connection (class_2535): one end of an in-JVM loopback. Each packet is written to a
// FriendlyByteBuf by the codec in its class, read back, and handled by the listener at the other end.
package net.minecraft;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class class_2535 {
    public class_2535 peer;
    public class_2547 listener;
    public final List<class_2596<?>> received = new ArrayList<>();

    public static class_2535 pair() {
        class_2535 client = new class_2535(), server = new class_2535();
        client.peer = server;
        server.peer = client;
        return client;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_10743(class_2596<?> packet) {
        class_9139 codec = codec(packet.getClass());
        class_2540 buf = new class_2540();
        codec.encode(buf, packet);
        class_2596 copy = (class_2596) codec.decode(buf);
        peer.received.add(copy);
        if (peer.listener != null) copy.method_11054(peer.listener);
    }

    // Closes both ends: each listener still attached hears onDisconnect.
    public void method_10747(class_2561 reason) {
        for (class_2535 end : List.of(this, peer)) {
            class_2547 listener = end.listener;
            end.listener = null;
            if (listener != null) listener.method_10839(reason);
        }
    }

    private static class_9139<?, ?> codec(Class<?> type) {
        try {
            for (Field field : type.getDeclaredFields())
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == class_9139.class) return (class_9139<?, ?>) field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("No codec in " + type);
    }
}
