// Stand-in for Minecraft's ServerPlayerGameMode (class_3225): the server side of breaking blocks and using items on them.
package net.minecraft;

/**
 * Tracks server-side block breaking only through progress and crack stages on the level. Unlike
 * Minecraft, it ignores the build-height and sequence arguments and sends no block-change
 * acknowledgements.
 */
public class class_3225 {
    protected final class_3222 field_14008;
    private boolean field_14003;
    private int field_20326;
    private class_2338 field_20327 = new class_2338(0, 0, 0);
    private int field_14000;
    private boolean field_20328;
    private class_2338 field_20329 = new class_2338(0, 0, 0);
    private int field_20330;
    private int field_20331 = -1;

    public class_3225(class_3222 player) { this.field_14008 = player; }

    public void method_14264() {
        ++field_14000;
        if (field_20328) {
            class_2680 blockState = field_14008.method_37908().method_8320(field_20329);
            if (blockState.method_26215()) field_20328 = false;
            else if (method_21716(blockState, field_20329, field_20330) >= 1.0F) {
                field_20328 = false;
                method_14266(field_20329);
            }
        } else if (field_14003) {
            class_2680 blockState = field_14008.method_37908().method_8320(field_20327);
            if (blockState.method_26215()) {
                field_14008.method_37908().method_8517(field_14008.method_5628(), field_20327, -1);
                field_20331 = -1;
                field_14003 = false;
            } else method_21716(blockState, field_20327, field_20326);
        }
    }

    private float method_21716(class_2680 state, class_2338 pos, int startTick) {
        float progress = state.method_26165(field_14008) * (field_14000 - startTick + 1);
        int stage = (int) (progress * 10.0F);
        if (stage != field_20331) {
            field_14008.method_37908().method_8517(field_14008.method_5628(), pos, stage);
            field_20331 = stage;
        }
        return progress;
    }

    public boolean method_14266(class_2338 pos) { return field_14008.method_37908().method_22352(pos, true); }

    public void method_14263(class_2338 pos, class_2846.class_2847 action, class_2350 face, int maxBuildHeight, int sequence) {
        class_2680 blockState = field_14008.method_37908().method_8320(pos);
        if (action == class_2846.class_2847.field_12968) {
            field_20326 = field_14000;
            if (!blockState.method_26215() && blockState.method_26165(field_14008) >= 1.0F) method_14266(pos);
            else {
                if (field_14003) field_14008.method_37908().method_8517(field_14008.method_5628(), field_20327, -1);
                field_14003 = true;
                field_20327 = pos;
            }
        } else if (action == class_2846.class_2847.field_12973) {
            if (pos.equals(field_20327) && !blockState.method_26215()) {
                if (blockState.method_26165(field_14008) * (field_14000 - field_20326 + 1) >= 0.7F) {
                    field_14003 = false;
                    method_14266(pos);
                } else if (!field_20328) {
                    field_14003 = false;
                    field_20328 = true;
                    field_20329 = pos;
                    field_20330 = field_20326;
                }
            }
        } else if (action == class_2846.class_2847.field_12971) {
            field_14003 = false;
            field_14008.method_37908().method_8517(field_14008.method_5628(), pos, -1);
        }
    }

    /**
     * Returns one fixed result for a main-hand click on a container block and another otherwise.
     * Unlike Minecraft, neither the block nor the item acts.
     */
    public class_1269 method_14262(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        if (hand == class_1268.field_5808 && level.method_8320(hitResult.method_17777()).container()) return class_1269.field_5812;
        return class_1269.field_5811;
    }
}
