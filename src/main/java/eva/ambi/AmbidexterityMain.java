/*
 * Common setup that loads the JSON config, registers particles and offhand attributes, and
 * registers both payload types. BalancePacket goes server-to-client during configuration, and
 * HotHandPacket goes client-to-server during play. Each HotHandPacket received sets the sending
 * player's hot-hand flag through ambi$setHotHand. isInverted chooses whether the local client
 * state or a server player's stored flag answers.
 */
package eva.ambi;

import eva.ambi.config.JsonConfigHelper;
import eva.ambi.init.ParticleInit;
import eva.ambi.network.BalancePacket;
import eva.ambi.network.HotHandPacket;
import eva.ambi.util.OffhandAttributes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmbidexterityMain implements ModInitializer {
    public static final String MOD_ID = "ambi";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Both identifiers share the "eva" namespace.
     */
    public static final class_2960
            BALANCE_PACKET_ID = class_2960.method_43902("eva", "balance"),
            HOT_HAND_PACKET_ID = class_2960.method_43902("eva", "hot_hand");

    @Override
    public void onInitialize() {
        JsonConfigHelper.init();
        ParticleInit.initServer();
        OffhandAttributes.init();

        PayloadTypeRegistry.configurationS2C().register(BalancePacket.TYPE, BalancePacket.CODEC);

        PayloadTypeRegistry.playC2S().register(HotHandPacket.TYPE, HotHandPacket.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(HotHandPacket.TYPE,(payload, context) ->
                context.player().ambi$setHotHand(payload.offhand())
        );
    }


    /**
     * On the client, any player that is not a class_3222, null included, is answered from the
     * local key and toggle state. Elsewhere a null player throws NullPointerException, and a
     * class_3222 returns its stored hot-hand flag.
     */
    public static boolean isInverted(@Nullable class_1657 player){
        if(FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT && !(player instanceof class_3222)) return AmbidexterityClient.isInvertedInclToggle();
        if(player == null) throw new NullPointerException ("Player is null");
        return isServerInverted(player);
    }

    /**
     * Only a class_3222 carries the flag read by ambi$isHotHand; any other player type throws
     * ClassCastException.
     */
    private static boolean isServerInverted(class_1657 player){
        if(player instanceof class_3222 serverPlayer)
            return serverPlayer.ambi$isHotHand();
        throw new ClassCastException("player is not instance of ServerPlayer");
    }

}
