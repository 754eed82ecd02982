// Stand-in for Minecraft's Attributes (class_5134): the vanilla attributes the mod maps to its offhand ones.
package net.minecraft;

/**
 * Registers only six attributes; Minecraft's class also registers others, such as health and
 * armor.
 */
public class class_5134 {
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0, 2048.0);
    public static final class_6880<class_1320> field_23722 = register("generic.attack_knockback", 0.0, 5.0);
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0, 1024.0);
    public static final class_6880<class_1320> field_47759 = register("player.entity_interaction_range", 3.0, 64.0);
    public static final class_6880<class_1320> field_47758 = register("player.block_interaction_range", 4.5, 64.0);
    public static final class_6880<class_1320> field_49076 = register("player.block_break_speed", 1.0, 1024.0);

    private static class_6880<class_1320> register(String name, double defaultValue, double maxValue) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_12829(name),
                new class_1329("attribute.name." + name, defaultValue, 0.0, maxValue));
    }
}
