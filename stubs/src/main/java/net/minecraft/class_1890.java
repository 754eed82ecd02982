// Stand-in for Minecraft's EnchantmentHelper (class_1890): levels on a stack, or the best over an entity's slots.
package net.minecraft;

public class class_1890 {
    public static int method_8225(class_1887 enchantment, class_1799 stack) { return stack.enchantments.getOrDefault(enchantment, 0); }

    public static int method_8203(class_1887 enchantment, class_1309 entity) {
        int level = 0;
        for (class_1304 slot : enchantment.definition.comp_2513()) level = Math.max(level, method_8225(enchantment, entity.method_6118(slot)));
        return level;
    }

    public static int method_8199(class_1309 entity) { return method_8203(class_1893.field_9124, entity); }

    public static int method_8205(class_1309 entity) { return method_8203(class_1893.field_9121, entity); }

    public static float method_8217(class_1309 entity) { return method_58448(method_8203(class_1893.field_9115, entity)); }

    public static float method_58448(int level) { return level > 0 ? 1.0F - 1.0F / (level + 1) : 0.0F; }
}
