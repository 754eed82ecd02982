/*
 * Turns the Ambidexterity config into gameplay numbers: whether a held stack's default action is
 * inverted, and how much damage and attack speed are scaled. setCheckables fills a set of items
 * that flip the default behavior, and checkInversion reads that set. modifyDamage and modifyASpd
 * both call armedHands, sort the player into a Handy category and look up a multiplier by its
 * ordinal. They use the server config when one exists and the local config otherwise;
 * checkInversion always reads the local one.
 */
package eva.ambi.config;

import eva.ambi.AmbidexterityClient;
import eva.ambi.config.enums.DefaultBehavior;
import eva.ambi.config.enums.Handy;
import eva.ambi.util.OffhandAttributes;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ConfigInterpreter {
    // Index 0 is the server config, index 1 the local one
    private static final AmbidexterityConfig[] INSTANCE = new AmbidexterityConfig[]{AmbidexterityConfig.getServerInstance(), AmbidexterityConfig.getInstance()};
    /**
     * Items that flip the default behavior in checkInversion; each setCheckables call clears it
     * and refills it, so old entries never linger.
     */
    private static final Set<class_1792> checkables = new HashSet<>();

    static void setCheckables(List<String> names, Map<String, class_2960> ITEM_NAME_REGISTRY) {
        checkables.clear();
        for (String name : names) {
            class_2960 key;
            // A name found in the map uses the identifier mapped to it; anything else is parsed as
            // a raw identifier string such as minecraft:stick before the item registry lookup.
            if (ITEM_NAME_REGISTRY.containsKey(name)) key = ITEM_NAME_REGISTRY.get(name);
            else key = class_2960.method_12829(name);
            checkables.add(class_7923.field_41178.method_10223(key));
        }
    }
    private static boolean checkServer(){
        // Refetches the server config on every call, so each damage or speed calculation sees
        // whether a server config is present right now.
        INSTANCE[0] = AmbidexterityConfig.getServerInstance();
        return INSTANCE[0] != null;
    }
    public static boolean checkInversion(class_1799 stack){
        // Starts true only when the local default is Attack, then each matching condition toggles
        // it; e.g. Attack default plus a listed item gives false, and the client toggle then turns
        // it back to true.
        boolean inverted = (INSTANCE[1].getDefaultBehavior() == DefaultBehavior.Attack);
        if (checkables.contains(stack.method_7909()))
            inverted = !inverted;
        if (AmbidexterityClient.isInvertedNoToggle())
            inverted = !inverted;
        return inverted;
    }

    public static float modifyDamage(float damage, class_1657 player){
        // The value returned by ambi$offhand(false) is handed back to ambi$offhand before every
        // return, so the stack lookups below run with the flag at false and the caller's state is
        // put back afterwards.
        boolean offhand = player.ambi$offhand(false);
        class_1268 hand = offhand?class_1268.field_5810:class_1268.field_5808;
        if (player.method_5998(hand).method_7960()){
            player.ambi$offhand(offhand);
            return damage;
        }
        int index = 1;
        if (checkServer())
            index = 0;
        boolean[] handy = armedHands(player);
        if (!handy[0] && !handy[1]){
            player.ambi$offhand(offhand);
            return damage;
        }
        Handy handed;
        // Both hands armed gives DUAL; one armed hand gives TWO_HAND when the main and off
        // selections point at the same hotbar slot, and ONE_HAND otherwise.
        if (handy[0] && handy[1])
            handed = Handy.DUAL;
        else
            if (player.method_31548().ambi$getSelectedSlot() == player.method_31548().ambi$getOffSelectedSlot())
                handed = Handy.TWO_HAND;
            else
                handed = Handy.ONE_HAND;
        double[] multipliers;
        switch (INSTANCE[index].getMode()) {
            case Pretty_Much_balanced:
                multipliers = new double[]{.8,1,1.2};
                break;
            case Custom_Balance:
                multipliers = INSTANCE[index].getValues();
                break;
            default:
                multipliers = new double[]{1,1,1};
        }
        // Handy ordinals pick the multiplier: in Pretty_Much_balanced a DUAL hit of 10 becomes 8
        // and a TWO_HAND hit of 10 becomes 12.
        damage*=(float)multipliers[handed.ordinal()];

        player.ambi$offhand(offhand);
        return damage;
    }

    public static float modifyASpd(float refreshRate, class_1657 player, class_1268 hand){
        if (player.method_5998(hand).method_7960()){
            return refreshRate;
        }
        int index = 1;
        if (checkServer())
            index = 0;
        boolean[] handy = armedHands(player);
        if (!handy[0] && !handy[1]){
            return refreshRate;
        }
        Handy handed;
        if (handy[0] && handy[1])
            handed = Handy.DUAL;
        else
            if (player.method_31548().ambi$getSelectedSlot() == player.method_31548().ambi$getOffSelectedSlot())
                handed = Handy.TWO_HAND;
            else
                handed = Handy.ONE_HAND;
        double[] multipliers;
        switch (INSTANCE[index].getMode()) {
            case Pretty_Much_balanced:
                multipliers = new double[]{.8,1,1.2};
                break;
            case Custom_Balance:
                multipliers = INSTANCE[index].getValues();
                break;
            default:
                multipliers = new double[]{1,1,1};
        }
        // Speed values sit three places after damage values, so a six-entry custom array gives
        // indices 3 to 5, while a three-entry array wraps back to the same index as damage;
        // dividing by 0.8 turns a rate of 20 into 25.
        refreshRate/=(float)multipliers[(handed.ordinal()+3)%multipliers.length];
        return refreshRate;
    }

    private static boolean[] armedHands(class_1657 player){
        boolean[] handy = new boolean[]{false,false};
        boolean offhand = player.ambi$offhand(false);
        for (class_1268 hand : class_1268.values()){
            // A hand counts as armed once any attribute modifier its stack gives for slot
            // field_6173 has a holder mapped in OffhandAttributes; the early return keeps a true
            // result from being overwritten by later modifiers.
            player.method_5998(hand).method_57354(class_1304.field_6173, (holder, modifier) -> {
                if (handy[hand.ordinal()]) return;
                handy[hand.ordinal()] = OffhandAttributes.MAPPED_ATTRIBUTES.containsKey(holder);
            });
        }
        player.ambi$offhand(offhand);
        return handy;
    }



}
