// Stand-in for Minecraft's Registry (class_2378): ids to values, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, class_6880<T>> entries = new LinkedHashMap<>();

    public static <T> class_6880<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.entries.computeIfAbsent(id, k -> class_6880.method_40223(value));
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        method_47985(registry, id, value);
        return value;
    }

    /**
     * Unknown ids give null, even for items, unlike Minecraft's item registry, which gives air.
     */
    public T method_10223(class_2960 id) {
        class_6880<T> holder = entries.get(id);
        return holder == null ? null : holder.comp_349();
    }

    public Set<class_2960> method_10235() { return entries.keySet(); }
}
