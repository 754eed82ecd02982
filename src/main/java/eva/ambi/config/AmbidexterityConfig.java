/*
 * Holds the mod's settings in one shared local instance, plus a second instance built from a
 * server's balance packet. The static setters write only the local instance. JsonConfigHelper's
 * Gson also fills the local instance in place. The server instance stays null until
 * onBalanceReceived runs and goes back to null on disconnect, so a reader can check it for null
 * before falling back to the local one. A new invert list is copied and handed to
 * ConfigInterpreter together with a freshly built registry map.
 */
package eva.ambi.config;

import eva.ambi.config.enums.BalanceMode;
import eva.ambi.config.enums.DefaultBehavior;
import eva.ambi.network.BalancePacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class AmbidexterityConfig {
    /**
     * Never replaced, only mutated: the setters and the Gson InstanceCreator both work on this
     * object, so every holder of it sees later changes.
     */
    private static final AmbidexterityConfig INSTANCE = new AmbidexterityConfig();
    /**
     * Null when no server balance is in force; it is replaced whole on each packet and never
     * mutated afterwards.
     */
    private static AmbidexterityConfig serverInstance;

    /**
     * These defaults are also what a fresh instance serializes to when no config file exists, and
     * a server instance keeps the ones the packet does not carry (defaultBehavior and the invert
     * settings).
     */
    BalanceMode mode = BalanceMode.Pretty_Much_balanced;
    DefaultBehavior defaultBehavior = DefaultBehavior.Use;
    boolean invertWithCrouch = false, toggleInvert = false;
    double dualDamageFactor = .8, oneHandedDamageFactor = 1, twoHandedDamageFactor = 1.2,
            dualSpeedFactor = .8, oneHandedSpeedFactor = 1, twoHandedSpeedFactor = 1.2;
    /**
     * def() returns an immutable List.of, so this list must be replaced through setInvertList, not
     * modified in place.
     */
    List<String> invertList = def();

    public static AmbidexterityConfig getInstance() {return INSTANCE;}
    public static AmbidexterityConfig getServerInstance() {return serverInstance;}

    /**
     * Indices 0 to 5 follow the order getValues writes: damage dual, one-handed and two-handed,
     * then speed in the same order. A shorter array throws before serverInstance is assigned, so
     * the previous server balance stays.
     */
    public static void onBalanceReceived(BalancePacket packet) {
        AmbidexterityConfig server = new AmbidexterityConfig();
        double[] values = packet.values();
        server.mode = packet.mode();
        server.dualDamageFactor = values[0];
        server.oneHandedDamageFactor = values[1];
        server.twoHandedDamageFactor = values[2];
        server.dualSpeedFactor = values[3];
        server.oneHandedSpeedFactor = values[4];
        server.twoHandedSpeedFactor = values[5];
        // Published only after every field is set, so no reader ever gets a half-filled instance.
        serverInstance = server;
    }

    public static void disconnect() {
        serverInstance = null;
    }

    public BalanceMode getMode() {return mode;}

    /**
     * A new array on each call, so callers can't change the factors through it; index h holds a
     * damage factor and h + 3 the matching speed factor.
     */
    public double[] getValues() {
        return new double[]{dualDamageFactor, oneHandedDamageFactor, twoHandedDamageFactor,
                dualSpeedFactor, oneHandedSpeedFactor, twoHandedSpeedFactor};
    }

    public DefaultBehavior getDefaultBehavior() {return defaultBehavior;}
    public double getDualDamageFactor() {return dualDamageFactor;}
    public double getOneHandedDamageFactor() {return oneHandedDamageFactor;}
    public double getTwoHandedDamageFactor() {return twoHandedDamageFactor;}
    public double getDualSpeedFactor() {return dualSpeedFactor;}
    public double getOneHandedSpeedFactor() {return oneHandedSpeedFactor;}
    public double getTwoHandedSpeedFactor() {return twoHandedSpeedFactor;}

    /**
     * These read the local instance even while a server balance is in force; the server instance
     * carries no invert settings of its own.
     */
    public static boolean isInvertWithCrouch() {return INSTANCE.invertWithCrouch;}
    public static boolean isToggleInvert() {return INSTANCE.toggleInvert;}
    public static List<String> getInvertList() {return INSTANCE.invertList;}

    public static void setMode(BalanceMode mode) {INSTANCE.mode = mode;}
    public static void setDefaultBehavior(DefaultBehavior behavior) {INSTANCE.defaultBehavior = behavior;}
    public static void setInvertWithCrouch(boolean invert) {INSTANCE.invertWithCrouch = invert;}
    public static void setToggleInvert(boolean toggle) {INSTANCE.toggleInvert = toggle;}
    public static void setDualDamageFactor(double factor) {INSTANCE.dualDamageFactor = factor;}
    public static void setOneHandedDamageFactor(double factor) {INSTANCE.oneHandedDamageFactor = factor;}
    public static void setTwoHandedDamageFactor(double factor) {INSTANCE.twoHandedDamageFactor = factor;}
    public static void setDualSpeedFactor(double factor) {INSTANCE.dualSpeedFactor = factor;}
    public static void setOneHandedSpeedFactor(double factor) {INSTANCE.oneHandedSpeedFactor = factor;}
    public static void setTwoHandedSpeedFactor(double factor) {INSTANCE.twoHandedSpeedFactor = factor;}

    /**
     * The ArrayList copy keeps later changes to the caller's list out of the config, and
     * ConfigInterpreter receives the copy, not the caller's list.
     */
    public static void setInvertList(List<String> list) {
        INSTANCE.invertList = new ArrayList<>(list);
        ConfigInterpreter.setCheckables(INSTANCE.invertList, registerItems());
    }

    /**
     * Thirteen entries by bare name, with no namespace prefix.
     */
    public static List<String> def() {
        return List.of("wooden_sword", "stone_sword", "iron_sword", "golden_sword", "diamond_sword", "netherite_sword",
                "wooden_axe", "stone_axe", "iron_axe", "golden_axe", "diamond_axe", "netherite_axe", "trident");
    }

    /**
     * Built anew on each call. Each id from field_41178 is keyed by its method_12832 string; if
     * two ids share that string, the one iterated later overwrites the earlier, so each key maps
     * to exactly one id.
     */
    public static Map<String, class_2960> registerItems() {
        Map<String, class_2960> items = new HashMap<>();
        for (class_2960 id : class_7923.field_41178.method_10235())
            items.put(id.method_12832(), id);
        return items;
    }
}
