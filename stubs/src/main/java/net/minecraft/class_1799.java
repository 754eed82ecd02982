// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and its enchantment levels.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    public final Map<class_1887, Integer> enchantments = new HashMap<>();

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }

    /**
     * Gives null for field_8037, unlike Minecraft, which gives air for any empty stack.
     */
    public class_1792 method_7909() { return item; }

    public int method_7947() { return count; }

    public class_1799 method_7971(int amount) {
        class_1799 split = method_7972();
        split.count = Math.min(amount, count);
        count -= split.count;
        return split;
    }

    public boolean method_7942() { return !enchantments.isEmpty(); }

    public void method_57354(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        if (method_7960() || slot != class_1304.field_6173) return;
        if (item.attackDamage != 0) consumer.accept(class_5134.field_23721, new class_1322(class_1792.field_8006, item.attackDamage));
        if (item.attackSpeed != 0) consumer.accept(class_5134.field_23723, new class_1322(class_1792.field_8001, item.attackSpeed));
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || method_7984(a, b) && a.count == b.count && a.enchantments.equals(b.enchantments);
    }

    public static boolean method_7984(class_1799 a, class_1799 b) { return Objects.equals(a.item, b.item); }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /**
     * Speed depends only on attack damage here, unlike Minecraft, where the item's tool rules for
     * the block decide.
     */
    public float method_7924(class_2680 state) { return item != null && item.attackDamage > 0 ? 2.0F : 1.0F; }

    public boolean method_57826(class_9331<?> component) { return component == class_9334.field_49646 && item != null && item.map; }
}
