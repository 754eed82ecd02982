// Stand-in for Minecraft's ItemInHandRenderer (class_759): nothing is rendered; it keeps each hand's item and equip
// height and records what it draws for each hand.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a label for what each hand would draw instead of rendering anything. Unlike Minecraft,
 * it always draws both hands without choosing them by the item in use, and it passes no swing and
 * no interpolated equip height.
 */
public class class_759 {
    private final class_310 field_4050;
    private class_1799 field_4047 = class_1799.field_8037;
    private class_1799 field_4048 = class_1799.field_8037;
    private float field_4043, field_4053, field_4052, field_4051;
    public final List<String> rendered = new ArrayList<>();

    public class_759(class_310 minecraft) { this.field_4050 = minecraft; }

    public float offHandHeight() { return field_4052; }

    public void method_3220() {
        field_4053 = field_4043;
        field_4051 = field_4052;
        class_746 player = field_4050.field_1724;
        class_1799 itemStack = player.method_6047();
        class_1799 itemStack2 = player.method_6079();
        if (class_1799.method_7973(field_4047, itemStack)) field_4047 = itemStack;
        if (class_1799.method_7973(field_4048, itemStack2)) field_4048 = itemStack2;
        if (player.method_6115()) {
            field_4043 = class_3532.method_15363(field_4043 - 0.4F, 0.0F, 1.0F);
            field_4052 = class_3532.method_15363(field_4052 - 0.4F, 0.0F, 1.0F);
        } else {
            float f = player.method_7261(1.0F);
            field_4043 += class_3532.method_15363((field_4047 == itemStack ? f * f * f : 0.0F) - field_4043, -0.4F, 0.4F);
            field_4052 += class_3532.method_15363((field_4048 == itemStack2 ? 1 : 0) - field_4052, -0.4F, 0.4F);
        }
        if (field_4043 < 0.1F) field_4047 = itemStack;
        if (field_4052 < 0.1F) field_4048 = itemStack2;
    }

    public void method_22976(float partialTicks) {
        class_746 player = field_4050.field_1724;
        method_3228(player, partialTicks, 0.0F, class_1268.field_5808, 0.0F, field_4047, field_4043);
        method_3228(player, partialTicks, 0.0F, class_1268.field_5810, 0.0F, field_4048, field_4052);
    }

    private void method_3228(class_742 player, float partialTicks, float pitch, class_1268 hand, float swingProgress, class_1799 stack, float equippedProgress) {
        boolean bl = hand == class_1268.field_5808;
        if (stack.method_7960()) {
            if (bl && !player.method_5767()) rendered.add("arm " + hand);
        } else if (stack.method_57826(class_9334.field_49646)) {
            if (bl && field_4048.method_7960()) method_3231();
            else rendered.add("one-handed map " + hand);
        } else rendered.add("item " + hand);
    }

    private void method_3231() { if (field_4047.method_57826(class_9334.field_49646)) rendered.add("two-handed map"); }
}
