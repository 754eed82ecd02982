// Stand-in for Minecraft's Enchantment (class_1887) with its definition (class_9427) and cost (class_9426).
package net.minecraft;

import java.util.Optional;

public class class_1887 {
    public final class_9427 definition;

    public class_1887(class_9427 definition) { this.definition = definition; }

    public record class_9426(int base, int perLevel) {}

    public record class_9427(class_6862<class_1792> supportedItems, Optional<class_6862<class_1792>> primaryItems, int weight,
                             int maxLevel, class_9426 minCost, class_9426 maxCost, int anvilCost, class_7699 requiredFeatures,
                             class_1304[] comp_2513) {}
}
