// Stand-in for Minecraft's ServerPlayer (class_3222): its connection and game mode.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225(this);

    public class_3222(class_1937 level) { super(level); }
}
