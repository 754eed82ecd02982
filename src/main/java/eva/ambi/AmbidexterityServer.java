/*
 * Dedicated-server setup that sends the server's balance settings before each connection's
 * configuration phase, only to clients able to receive BalancePacket. The config instance is
 * captured once at startup, and every later connection reads that same object.
 */
package eva.ambi;

import eva.ambi.config.AmbidexterityConfig;
import eva.ambi.config.enums.BalanceMode;
import eva.ambi.network.BalancePacket;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmbidexterityServer implements DedicatedServerModInitializer {
    private static AmbidexterityConfig SERVER_INSTANCE;
    public static final String MOD_ID = "ambi-server";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeServer() {
        SERVER_INSTANCE  = AmbidexterityConfig.getInstance();

        // Nothing is sent if the client cannot receive the payload or the mode is
        // Pretty_Much_balanced. Custom_Balance sends the mode with its values, and any other mode
        // sends the mode alone.
        ServerConfigurationConnectionEvents.BEFORE_CONFIGURE.register((handler, server) -> {
            if(!ServerConfigurationNetworking.canSend(handler, BalancePacket.TYPE)
                    || SERVER_INSTANCE.getMode() == BalanceMode.Pretty_Much_balanced) return;
            LOGGER.info("sending balance");
                if(SERVER_INSTANCE.getMode() == BalanceMode.Custom_Balance)
                    handler.method_14364(ServerConfigurationNetworking.createS2CPacket(new BalancePacket(BalanceMode.Custom_Balance, SERVER_INSTANCE.getValues())));
                else handler.method_14364(ServerConfigurationNetworking.createS2CPacket(new BalancePacket(SERVER_INSTANCE.getMode())));
        });
    }
}
