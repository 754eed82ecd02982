// Stand-in for Minecraft's ServerboundSetCarriedItemPacket (class_2868): the client selects a hotbar slot.
package net.minecraft;

public class class_2868 implements class_2596<class_2792> {
    public static final class_9139<class_2540, class_2868> field_48216 = class_2596.method_56443(class_2868::method_55996, class_2868::new);
    private final int slot;

    public class_2868(int slot) { this.slot = slot; }

    private class_2868(class_2540 buf) { this.slot = buf.readShort(); }

    private void method_55996(class_2540 buf) { buf.writeShort(slot); }

    public int method_12442() { return slot; }

    @Override
    public void method_11054(class_2792 listener) { listener.method_12056(this); }
}
