// Stand-in for Fabric API's ServerConfigurationConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_8610;

public class ServerConfigurationConnectionEvents {
    public static final Event<Configure> BEFORE_CONFIGURE = new Event<>(listeners -> (handler, server) -> listeners.forEach(l -> l.onSendConfiguration(handler, server)));

    /**
     * Fabric API types the server as MinecraftServer, not Object.
     */
    public interface Configure { void onSendConfiguration(class_8610 handler, Object server); }
}
