// Stand-in for Minecraft's Item (class_1792): its main-hand attack modifiers, whether it is a map and
// whether using it does something.
package net.minecraft;

import java.util.UUID;

public class class_1792 {
    public static final UUID field_8006 = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    public static final UUID field_8001 = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    public final double attackDamage, attackSpeed;
    public final boolean map, usable;

    public class_1792(double attackDamage, double attackSpeed, boolean map, boolean usable) {
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.map = map;
        this.usable = usable;
    }
}
