// Stand-in for Minecraft's DataComponents (class_9334): the map id only.
package net.minecraft;

public class class_9334 {
    /**
     * Typed Integer in this stub; Minecraft's map id component holds a MapId value.
     */
    public static final class_9331<Integer> field_49646 = new class_9331<>();
}
