// Stand-in for Minecraft's BlockState (class_2680): air or a block of a given hardness, maybe a container.
package net.minecraft;

public record class_2680(float hardness, boolean container) {
    public static final class_2680 AIR = new class_2680(-1, false);

    public boolean method_26215() { return this == AIR; }

    /**
     * Always divides by 30; Minecraft uses 100 when the player cannot harvest the block.
     */
    public float method_26165(class_1657 player) { return player.method_7351(this) / hardness / 30.0F; }
}
