// Stand-in for Minecraft's MouseHandler (class_312): a scroll moves the hotbar selection.
package net.minecraft;

public class class_312 {
    private final class_310 minecraft;
    public boolean grabbed = true;

    public class_312(class_310 minecraft) { this.minecraft = minecraft; }

    public boolean method_1613() { return grabbed; }

    /**
     * Unlike Minecraft, the window handle is ignored here.
     */
    public void method_1598(long window, double xOffset, double yOffset) {
        if (minecraft.field_1724 != null && yOffset != 0 && !minecraft.field_1724.method_7325())
            minecraft.field_1724.method_31548().method_7373(yOffset);
    }
}
