// Stand-in for Minecraft's ServerboundPickItemPacket (class_2838): pick-block of an inventory slot.
package net.minecraft;

public class class_2838 implements class_2596<class_2792> {
    public static final class_9139<class_2540, class_2838> field_48200 = class_2596.method_56443(class_2838::write, class_2838::new);
    private final int slot;

    public class_2838(int slot) { this.slot = slot; }

    private class_2838(class_2540 buf) { this.slot = buf.readInt(); }

    private void write(class_2540 buf) { buf.writeInt(slot); }

    public int method_12293() { return slot; }

    @Override
    public void method_11054(class_2792 listener) { listener.method_12084(this); }
}
