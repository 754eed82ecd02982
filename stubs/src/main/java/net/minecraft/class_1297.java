// Stand-in for Minecraft's Entity (class_1297): id, level, motion, crouching and the hurt cooldown.
package net.minecraft;

public abstract class class_1297 {
    private static int nextId;
    private final int id = ++nextId;
    private final class_1937 level;
    private class_243 deltaMovement = new class_243(0, 0, 0);
    private boolean shiftKeyDown, invisible;
    public int field_6008;
    public int remainingFireTicks;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.level = level;
        if (level != null) level.entities.put(id, this);
    }

    public class_1937 method_37908() { return level; }

    public int method_5628() { return id; }

    public class_243 method_18798() { return deltaMovement; }

    public void method_18799(class_243 motion) { deltaMovement = motion; }

    /**
     * Always true in this stub, while in the game an entity counts as alive until it is removed.
     */
    public boolean method_5805() { return true; }

    public boolean method_18276() { return shiftKeyDown; }

    public void method_5660(boolean down) { shiftKeyDown = down; }

    public boolean method_5767() { return invisible; }

    public void method_5773() { if (field_6008 > 0) field_6008--; }
}
