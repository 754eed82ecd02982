// Stand-in for Fabric API's ServerConfigurationNetworking: payloads the server sends while a client configures.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_8610;
import net.minecraft.class_8710;

public class ServerConfigurationNetworking {
    // The client can receive a type when it registered a receiver for it (one client in this JVM).
    public static boolean canSend(class_8610 handler, class_8710.class_9154<?> type) { return ClientConfigurationNetworking.canReceive(type); }

    public static class_2596<?> createS2CPacket(class_8710 payload) { return new class_2658(payload); }
}
