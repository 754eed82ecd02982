// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla sweep-attack particle only.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11227 =
            class_2378.method_10230(class_7923.field_41180, class_2960.method_12829("sweep_attack"), new class_2400(true) {});
}
