// Stand-in for Minecraft's AttributeInstance (class_1324): a base value plus its modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double method_6201() { return baseValue; }

    public void method_6192(double baseValue) { this.baseValue = baseValue; }

    /**
     * Every modifier amount is simply added to the base before clamping, while the game also
     * applies its multiplying operations and caches the result.
     */
    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) value += modifier.amount();
        return attribute.comp_349().method_6165(value);
    }

    public void method_26835(class_1322 modifier) { modifiers.put(modifier.comp_2447(), modifier); }

    public void method_6202(class_1322 modifier) { modifiers.remove(modifier.comp_2447()); }

    public void method_6200(UUID id) { modifiers.remove(id); }
}
