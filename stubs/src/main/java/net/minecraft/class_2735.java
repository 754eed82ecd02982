// Stand-in for Minecraft's ClientboundSetCarriedItemPacket (class_2735): the server sets the selected hotbar slot.
package net.minecraft;

public class class_2735 implements class_2596<class_2602> {
    public static final class_9139<class_2540, class_2735> field_47961 = class_2596.method_56443(class_2735::write, class_2735::new);
    private final int slot;

    public class_2735(int slot) { this.slot = slot; }

    private class_2735(class_2540 buf) { this(buf.readByte()); }

    private void write(class_2540 buf) { buf.writeByte(slot); }

    public int method_11803() { return slot; }

    @Override
    public void method_11054(class_2602 listener) { listener.method_11135(this); }
}
