// Stand-in for Minecraft's RangedAttribute (class_1329): an attribute clamped to a range.
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double minValue, maxValue;

    public class_1329(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * NaN stays NaN here; Minecraft's RangedAttribute returns the minimum.
     */
    @Override
    public double method_6165(double value) { return Math.max(minValue, Math.min(maxValue, value)); }
}
