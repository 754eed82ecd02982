// Stand-in for Fabric API's ClientConfigurationNetworking: receivers for payloads the server sends during configuration.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;

public class ClientConfigurationNetworking {
    private static final Map<class_2960, ConfigurationPayloadHandler<?>> RECEIVERS = new HashMap<>();

    /**
     * Silently replaces an earlier receiver for the type, where Fabric API keeps the first one and
     * returns false.
     */
    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, ConfigurationPayloadHandler<T> handler) {
        RECEIVERS.put(type.comp_2242(), handler);
    }

    public static void unregisterGlobalReceiver(class_8710.class_9154<?> type) { RECEIVERS.remove(type.comp_2242()); }

    public static boolean canReceive(class_8710.class_9154<?> type) { return RECEIVERS.containsKey(type.comp_2242()); }

    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        ConfigurationPayloadHandler<class_8710> handler = (ConfigurationPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) handler.receive(payload, new Context() {});
    }

    public interface ConfigurationPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public interface Context {}
}
