/*
 * Default hand action; Attack makes checkInversion start inverted, and method_15434 exposes the
 * display name.
 */
package eva.ambi.config.enums;

import net.minecraft.class_3542;

public enum DefaultBehavior implements class_3542 {
    Use("Use"),
    Attack("Attack");

    public final String name;

    DefaultBehavior(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return name;
    }
}
