// Stand-in for Minecraft's Bootstrap (class_2966): registers the vanilla content the stand-ins know.
package net.minecraft;

public class class_2966 {
    public static void method_12851() {
        class_1802.STICK.getClass();
        class_2398.field_11227.getClass();
        class_5134.field_23721.getClass();
    }
}
