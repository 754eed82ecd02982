// Stand-in for Minecraft's AttributeMap (class_5131): an entity's attribute instances.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();

    public class_5131(class_5132 supplier) {
        supplier.baseValues.forEach((attribute, base) -> instances.put(attribute, new class_1324(attribute, base)));
    }

    public class_1324 method_45329(class_6880<class_1320> attribute) { return instances.get(attribute); }

    /**
     * An attribute with no instance gives its default here and in method_26856, where Minecraft
     * throws.
     */
    public double method_26852(class_6880<class_1320> attribute) {
        class_1324 instance = instances.get(attribute);
        return instance == null ? attribute.comp_349().method_6169() : instance.method_6194();
    }

    public double method_26856(class_6880<class_1320> attribute) {
        class_1324 instance = instances.get(attribute);
        return instance == null ? attribute.comp_349().method_6169() : instance.method_6201();
    }
}
