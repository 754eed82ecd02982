/*
 * Client-side setup that registers the hand-swap key binding, detects two optional mods and keeps
 * the local invert state. During the configuration phase a receiver passes each BalancePacket to
 * AmbidexterityConfig. Either kind of disconnect clears that server config on the client thread.
 * handleTicker compares the key and crouch state with the shared toggle flag, flips it and sends
 * each new value to the server as a HotHandPacket. isInvertedInclToggle reads either that flag or
 * the live key and crouch state, depending on the toggle setting.
 */
package eva.ambi;

import eva.ambi.config.AmbidexterityConfig;
import eva.ambi.init.ParticleInit;
import eva.ambi.network.BalancePacket;
import eva.ambi.network.HotHandPacket;
import eva.scrolltweaks.events.PlayScrollCallback;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmbidexterityClient implements ClientModInitializer {
    public static final String MOD_ID = "ambi-client";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);


    /**
     * Registered in a static initializer, so the binding exists once this class loads and is
     * shared by every static method below.
     */
    private static final class_304 modBind = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.ambi.mod",
            -1,
            "key.categories.gameplay"
    ));
    /**
     * toggle mirrors the last hot-hand value sent to the server, and crouch remembers the crouch
     * state last seen by handleTicker so that only a change sends a packet; the other two flags
     * are set once in onInitializeClient.
     */
    private static boolean toggle = false, crouch = false, sprintIndicator = false, scrollTweaks = false;

    public static boolean sprintIndicator() {return sprintIndicator;}
    public static boolean scrollTweaks() {return scrollTweaks;}

    @Override
    public void onInitializeClient() {
        ParticleInit.initClient();
        LOGGER.info("The packets were a nightmare. Appreciate them.");
        sprintIndicator = FabricLoader.getInstance().isModLoaded("sprintindicator");
        // Scroll support needs evascrolltweaks loaded with a version string other than "0.0.0";
        // the Optional's get() is reached only after isModLoaded returned true, because &&
        // short-circuits.
        scrollTweaks = FabricLoader.getInstance().isModLoaded("evascrolltweaks") && !FabricLoader.getInstance()
                .getModContainer("evascrolltweaks")
                .get()
                .getMetadata()
                .getVersion()
                .getFriendlyString()
                .equals("0.0.0");

        // A new receiver is registered at the start of each configuration connection, so a
        // BalancePacket sent in that phase reaches AmbidexterityConfig.onBalanceReceived.
        ClientConfigurationConnectionEvents.INIT.register((handler, client) ->
            ClientConfigurationNetworking.registerGlobalReceiver(BalancePacket.TYPE, (payload,context) ->
                    {AmbidexterityConfig.onBalanceReceived(payload);})

        );
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            LOGGER.info("Removing server config");
            // client.execute schedules the config removal on the client's main thread instead of
            // running it inside the event callback.
            client.execute(AmbidexterityConfig::disconnect);
        });
        ClientConfigurationConnectionEvents.DISCONNECT.register((handler, client) -> {
            LOGGER.info("Failed to import full server config! Removing.");
            client.execute(AmbidexterityConfig::disconnect);
            // Also removes the receiver that INIT registered, before the next connection registers
            // it again.
            ClientConfigurationNetworking.unregisterGlobalReceiver(BalancePacket.TYPE);
        });

        if(scrollTweaks){
            LOGGER.info("Eva's Scroll Tweaks Loaded!");
            PlayScrollCallback.SCROLL_EVENT_V2.register((
                    scrollWheelHandler,
                    horDir,
                    vertDir) -> {
                // The handler expects a player to exist; with assertions disabled, a null player
                // throws at the next call instead.
                assert class_310.method_1551().field_1724 != null;
                class_310.method_1551().field_1724.method_31548()
                        .ambi$handleSideScroll(
                                switch (horDir){
                                    case Left -> 1;
                                    case Right -> -1;
                                    case null, default -> 0;
                                }
                        );
                return false;
            });
        } else LOGGER.info("Evas's Scroll Tweaks Not Loaded!");


    }

    /**
     * Returns true if hand should be switched, false if not.
     * @return true if hand should be switched, false if not.
     */
    public static boolean isInvertedInclToggle(){
        // In toggle mode the answer is the flag that handleTicker flips on each press; otherwise
        // it is the live state from isInvertedNoToggle.
        return AmbidexterityConfig.isToggleInvert() ? toggle : isInvertedNoToggle();
    }
    /**
     * Returns true if hand should be switched, false if not, ignoring the toggle setting.
     * @return true if hand should be switched, false if not.
     */
    public static boolean isInvertedNoToggle(){
        // Crouching inverts only with a player present, only while method_18276 is true, and only
        // if crouch inversion is on or modBind.method_1415() holds; in every other case the result
        // is modBind.method_1434().
        if(class_310.method_1551().field_1724 != null
                && (AmbidexterityConfig.isInvertWithCrouch() || modBind.method_1415())
                && class_310.method_1551().field_1724.method_18276()) return true;
        return modBind.method_1434();
    }
    /**
     * Branches are checked in order and at most one packet is sent per call. Outside toggle mode,
     * a packet goes out whenever (method_1434 or crouch) differs from toggle, so toggle follows
     * that value; for example, with toggle false and the key held, true is sent, and releasing the
     * key sends false. In toggle mode each true modBind.method_1436() flips the flag. The crouch
     * branch runs only if neither earlier branch fired, and it updates crouch before sending.
     */
    public static void handleTicker(){
        class_746 player = class_310.method_1551().field_1724;
        // Returning early without a player means no packet is sent before a world is joined.
        if(player == null) return;
        if(!AmbidexterityConfig.isToggleInvert() && (modBind.method_1434() || crouch) != toggle) sendHotHandPacket();
        else if(AmbidexterityConfig.isToggleInvert() && modBind.method_1436()) sendHotHandPacket();
        else if(AmbidexterityConfig.isInvertWithCrouch() && crouch != player.method_18276()){
            crouch = !crouch;
            sendHotHandPacket();
        }
    }
    /**
     * The flag is flipped before sending, so the packet carries the new value and the local flag
     * matches what the server was told.
     */
    private static void sendHotHandPacket(){
        toggle = !toggle;
        ClientPlayNetworking.send(new HotHandPacket(toggle));
    }
}
