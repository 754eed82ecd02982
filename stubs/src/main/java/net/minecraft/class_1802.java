// Stand-in for Minecraft's Items (class_1802): a few vanilla items, registered by name (weapons with their
// attack damage and speed modifiers).
package net.minecraft;

public class class_1802 {
    public static final class_1792 STICK = register("stick", 0, 0, false, false);
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword", 6, -2.4, false, false);
    public static final class_1792 FILLED_MAP = register("filled_map", 0, 0, true, false);

    static {
        // Every material gets one sword and one axe modifier pair here, unlike Minecraft, where
        // they vary by material.
        for (String material : new String[]{"wooden", "stone", "iron", "golden", "netherite"}) {
            register(material + "_sword", 3, -2.4, false, false);
            register(material + "_axe", 6, -3.1, false, false);
        }
        register("diamond_axe", 8, -3, false, false);
        register("trident", 8, -2.9, false, true);
    }

    public static final class_1792 SHIELD = register("shield", 0, 0, false, true);

    private static class_1792 register(String name, double damage, double speed, boolean map, boolean usable) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_12829(name), new class_1792(damage, speed, map, usable));
    }
}
