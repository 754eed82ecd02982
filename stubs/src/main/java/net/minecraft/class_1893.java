// Stand-in for Minecraft's Enchantments (class_1893): the main-hand ones the mod reads.
package net.minecraft;

import java.util.Optional;

public class class_1893 {
    public static final class_1887 field_9124 = mainHand("fire_aspect");
    public static final class_1887 field_9115 = mainHand("sweeping_edge");
    public static final class_1887 field_9121 = mainHand("knockback");

    /**
     * All share one weight, top level and cost, unlike Minecraft.
     */
    private static class_1887 mainHand(String name) {
        class_1887.class_9426 cost = new class_1887.class_9426(10, 20);
        return new class_1887(new class_1887.class_9427(new class_6862<>(class_2960.method_12829(name)), Optional.empty(), 2, 2,
                cost, cost, 4, new class_7699(), new class_1304[]{class_1304.field_6173}));
    }
}
