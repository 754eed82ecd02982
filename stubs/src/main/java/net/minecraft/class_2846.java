// Stand-in for Minecraft's ServerboundPlayerActionPacket (class_2846): block breaking and hand-swap actions.
package net.minecraft;

public class class_2846 implements class_2596<class_2792> {
    public static final class_9139<class_2540, class_2846> field_48189 = class_2596.method_56443(class_2846::method_55988, class_2846::new);
    private final class_2847 action;
    private final class_2338 pos;
    private final class_2350 direction;
    private final int sequence;

    public class_2846(class_2847 action, class_2338 pos, class_2350 direction, int sequence) {
        this.action = action;
        this.pos = pos;
        this.direction = direction;
        this.sequence = sequence;
    }

    private class_2846(class_2540 buf) {
        this.action = buf.method_10818(class_2847.class);
        this.pos = buf.method_10811();
        this.direction = buf.method_10818(class_2350.class);
        this.sequence = buf.readInt();
    }

    /**
     * Action, direction and sequence go as four-byte ints, unlike Minecraft's VarInt, one byte and
     * VarInt.
     */
    private void method_55988(class_2540 buf) {
        buf.method_10817(action).method_10807(pos).method_10817(direction).writeInt(sequence);
    }

    public class_2847 method_12363() { return action; }

    public class_2338 method_12362() { return pos; }

    public class_2350 method_12360() { return direction; }

    public int method_42079() { return sequence; }

    @Override
    public void method_11054(class_2792 listener) { listener.method_12066(this); }

    public enum class_2847 { field_12968, field_12971, field_12973, field_12970, field_12967, field_12974, field_12969 }
}
