// Stand-in for Minecraft's Container (class_1263).
package net.minecraft;

public interface class_1263 {
    class_1799 method_5434(int slot, int amount);
}
