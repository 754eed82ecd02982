// Stand-in for Minecraft's KeyMapping (class_304): a caller sets whether it is held and counts its clicks, as a keyboard would.
package net.minecraft;

public class class_304 {
    private final String name, category;
    private final int key;
    public boolean down;
    public int clicks;

    public class_304(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String method_1431() { return name; }

    public String method_1423() { return category; }

    public boolean method_1434() { return down; }

    public boolean method_1436() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public boolean method_1415() { return key == -1; }
}
