// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes fed by the held items, hands and the
// attack-strength ticker.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 implements class_8149 {
    protected int field_6273;
    private final class_5131 attributes;
    private final Map<class_1304, class_1799> lastHandItems = new EnumMap<>(class_1304.class);
    /**
     * Health starts at a fixed 20 here, while the game sets it from the maximum-health attribute.
     */
    private float health = 20.0F;
    private class_1268 usedHand;
    public class_1268 swingingArm;

    protected class_1309(class_1299<?> type, class_1937 level) {
        super(type, level);
        attributes = new class_5131((type == class_1299.field_6097 ? class_1657.method_26956() : method_26827()).method_26866());
    }

    public static class_5132.class_5133 method_26827() { return new class_5132.class_5133(); }

    public class_5131 method_6127() { return attributes; }

    public double method_45325(class_6880<class_1320> attribute) { return method_6127().method_26852(attribute); }

    public double method_45326(class_6880<class_1320> attribute) { return method_6127().method_26856(attribute); }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return method_6127().method_45329(attribute); }

    public abstract class_1799 method_6118(class_1304 slot);

    public abstract void method_5673(class_1304 slot, class_1799 stack);

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }

    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    public class_1306 method_6068() { return class_1306.field_6183; }

    public float method_6032() { return health; }

    @Override
    public boolean method_5805() { return health > 0; }

    /**
     * In this stub any hit while field_6008 is above 10 is refused, and otherwise the full amount
     * is taken. The game still lets a stronger hit through during that cooldown and takes only its
     * excess over the last hit.
     */
    public boolean method_5643(float amount) {
        if (field_6008 > 10) return false;
        health -= amount;
        field_6008 = 20;
        return true;
    }

    /**
     * Only records the hand in this stub, while the game also starts the swing animation and its
     * timer.
     */
    public void method_6104(class_1268 hand) { swingingArm = hand; }

    public boolean method_6115() { return usedHand != null; }

    public class_1268 method_6058() { return usedHand; }

    public void method_6019(class_1268 hand) { usedHand = hand; }

    public void method_6021() { usedHand = null; }

    @Override
    public void method_5773() {
        super.method_5773();
        method_30129();
    }

    private Map<class_1304, class_1799> method_30129() {
        Map<class_1304, class_1799> changes = null;
        for (class_1304 equipmentSlot : class_1304.values()) {
            class_1799 itemStack = lastHandItems.getOrDefault(equipmentSlot, class_1799.field_8037);
            class_1799 itemStack2 = method_6118(equipmentSlot);
            if (!class_1799.method_7973(itemStack, itemStack2)) {
                if (changes == null) changes = new EnumMap<>(class_1304.class);
                changes.put(equipmentSlot, itemStack2);
                if (!itemStack.method_7960()) itemStack.method_57354(equipmentSlot, (holder, modifier) -> {
                    class_1324 instance = attributes.method_45329(holder);
                    if (instance != null) instance.method_6202(modifier);
                });
                if (!itemStack2.method_7960()) itemStack2.method_57354(equipmentSlot, (holder, modifier) -> {
                    class_1324 instance = attributes.method_45329(holder);
                    if (instance != null) {
                        instance.method_6200(modifier.comp_2447());
                        instance.method_26835(modifier);
                    }
                });
                lastHandItems.put(equipmentSlot, itemStack2.method_7972());
            }
        }
        return changes;
    }
}
