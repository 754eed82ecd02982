// Stand-in for Minecraft's Options (class_315): the key mappings the game's input handling reads.
package net.minecraft;

/**
 * Holds only key mappings; Minecraft's Options also keeps, loads and saves every other setting.
 */
public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack", 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", 1, "key.categories.gameplay");
    public final class_304 keySwapOffhand = new class_304("key.swapOffhand", 70, "key.categories.inventory");
    public final class_304 keyPickItem = new class_304("key.pickItem", 2, "key.categories.gameplay");
    public final class_304[] keyHotbarSlots = new class_304[9];

    public class_315() {
        for (int i = 0; i < 9; i++) keyHotbarSlots[i] = new class_304("key.hotbar." + (i + 1), 49 + i, "key.categories.inventory");
    }
}
