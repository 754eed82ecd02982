// Stand-in for Minecraft's Attribute (class_1320).
package net.minecraft;

public class class_1320 {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected class_1320(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double method_6169() { return defaultValue; }

    public double method_6165(double value) { return value; }

    public class_1320 method_26829(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    @Override
    public String toString() { return descriptionId; }
}
