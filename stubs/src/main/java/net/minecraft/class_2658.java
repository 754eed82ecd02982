// Stand-in for Minecraft's custom payload packets (class_2658 and its serverbound twin): a mod payload, written with
// the codec registered for its type in Fabric's PayloadTypeRegistry and handed to Fabric's receivers.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public record class_2658(class_8710 payload) implements class_2596<class_2547> {
    public static final class_9139<class_2540, class_2658> field_48627 = class_9139.method_56437((buf, packet) -> {
        class_2960 id = packet.payload.method_56479().comp_2242();
        buf.method_10812(id);
        PayloadTypeRegistry.codec(id).encode(buf, packet.payload);
    }, buf -> new class_2658(PayloadTypeRegistry.codec(buf.method_10810()).decode(buf)));

    @Override
    public void method_11054(class_2547 listener) {
        if (listener instanceof class_3244 server) ServerPlayNetworking.receive(payload, server.field_14140);
        else if (listener instanceof class_8674) ClientConfigurationNetworking.receive(payload);
    }
}
