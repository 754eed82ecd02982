// Stand-in for Minecraft's GuiGraphics (class_332): nothing is rendered; each sprite it is asked to draw is recorded
// as its id followed by its numbers (size and position, or texture size, offsets, position and size).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width, height;
    public final List<List<Object>> blits = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) { blits.add(List.of(sprite, x, y, width, height)); }

    public void method_52708(class_2960 sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) {
        blits.add(List.of(sprite, textureWidth, textureHeight, u, v, x, y, width, height));
    }
}
