// Stand-in for Minecraft's MultiPlayerGameMode (class_636): the client side of attacking, breaking and using.
package net.minecraft;

/**
 * Client-side attacking, breaking and item use with much of Minecraft's logic left out. It ignores
 * game mode, sounds and world border, and numbers predicted actions with its own counter rather
 * than the level's prediction handler.
 */
public class class_636 {
    private final class_310 field_3712;
    private final class_634 field_3720;
    private class_2338 field_3714 = new class_2338(0, -1, 0);
    private class_1799 field_3718 = class_1799.field_8037;
    private float field_3715;
    private int field_3716;
    private boolean field_3717;
    private int field_3721;
    private int sequence;
    public class_1799 lastDestroyedWith;

    public class_636(class_310 minecraft, class_634 connection) {
        this.field_3712 = minecraft;
        this.field_3720 = connection;
    }

    public boolean method_2923() { return field_3717; }

    public void method_2927() { method_2911(); }

    private void method_2911() {
        int i = field_3712.field_1724.method_31548().field_7545;
        if (i != field_3721) {
            field_3721 = i;
            field_3720.method_52787(new class_2868(i));
        }
    }

    private boolean method_2922(class_2338 pos) {
        class_1799 itemStack = field_3712.field_1724.method_6047();
        return pos.equals(field_3714) && class_1799.method_7984(itemStack, field_3718);
    }

    public boolean method_2910(class_2338 pos, class_2350 face) {
        if (!field_3717 || !method_2922(pos)) {
            if (field_3717) field_3720.method_52787(new class_2846(class_2846.class_2847.field_12971, field_3714, face, 0));
            class_2680 blockState = field_3712.field_1687.method_8320(pos);
            method_41931(field_3712.field_1687, seq -> {
                if (!blockState.method_26215() && blockState.method_26165(field_3712.field_1724) >= 1.0F) method_2899(pos);
                else {
                    field_3717 = true;
                    field_3714 = pos;
                    field_3718 = field_3712.field_1724.method_6047();
                    field_3715 = 0.0F;
                }
                return new class_2846(class_2846.class_2847.field_12968, pos, face, seq);
            });
        }
        return true;
    }

    public void method_2925() {
        if (field_3717) {
            class_2680 blockState = field_3712.field_1687.method_8320(field_3714);
            field_3720.method_52787(new class_2846(class_2846.class_2847.field_12971, field_3714, class_2350.field_11033, 0));
            field_3717 = false;
            field_3715 = 0.0F;
            field_3712.field_1687.method_8517(field_3712.field_1724.method_5628(), field_3714, -1);
            field_3712.field_1724.method_7350();
        }
    }

    public boolean method_2902(class_2338 pos, class_2350 face) {
        method_2911();
        if (field_3716 > 0) {
            --field_3716;
            return true;
        }
        if (!method_2922(pos)) return method_2910(pos, face);
        class_2680 blockState = field_3712.field_1687.method_8320(pos);
        if (blockState.method_26215()) {
            field_3717 = false;
            return false;
        }
        field_3715 += blockState.method_26165(field_3712.field_1724);
        if (field_3715 >= 1.0F) {
            field_3717 = false;
            method_41931(field_3712.field_1687, seq -> {
                method_2899(pos);
                return new class_2846(class_2846.class_2847.field_12973, pos, face, seq);
            });
            field_3715 = 0.0F;
            field_3716 = 5;
        }
        return true;
    }

    public boolean method_2899(class_2338 pos) {
        class_1799 itemStack = field_3712.field_1724.method_6047();
        lastDestroyedWith = itemStack;
        return field_3712.field_1687.method_22352(pos, false);
    }

    private void method_41931(class_638 level, class_7204 action) {
        class_2596<class_2792> packet = action.predict(++sequence);
        field_3720.method_52787(packet);
    }

    /**
     * Minecraft skips the local attack for a spectator; here the attack always runs.
     */
    public void method_2918(class_1657 player, class_1297 target) {
        method_2911();
        field_3720.method_52787(class_2824.method_34206(target, player.method_18276()));
        player.method_7324(target);
        player.method_7350();
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        method_2911();
        return method_41934(player, hand, hitResult);
    }

    private class_1269 method_41934(class_746 player, class_1268 hand, class_3965 hitResult) {
        if (hand == class_1268.field_5808 && field_3712.field_1687.method_8320(hitResult.method_17777()).container()) return class_1269.field_5812;
        return class_1269.field_5811;
    }

    /**
     * Uses the item only locally. Minecraft also sends a use packet to the server and lets the
     * item decide the result.
     */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        method_2911();
        class_1799 itemStack = player.method_5998(hand);
        if (itemStack.method_7960() || !itemStack.method_7909().usable) return class_1269.field_5811;
        player.method_6019(hand);
        return class_1269.field_21466;
    }

    /**
     * Sends nothing; Minecraft first tells the server that the item was released.
     */
    public void method_2897(class_1657 player) { player.method_6021(); }
}
