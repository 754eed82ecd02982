// Stand-in for Minecraft's Gui (class_329): the crosshair and the hotbar, drawn as sprites on a GuiGraphics.
package net.minecraft;

/**
 * Draws only the attack-indicator sprites and the hotbar frame sprites. Unlike Minecraft, it reads
 * no options, so both indicators show whenever the attack is charging. It draws no crosshair,
 * items or other HUD parts.
 */
public class class_329 {
    private static final class_2960 HOTBAR_SPRITE = class_2960.method_12829("hud/hotbar");
    private static final class_2960 field_45311 = class_2960.method_12829("hud/hotbar_selection");
    private static final class_2960 HOTBAR_OFFHAND_LEFT_SPRITE = class_2960.method_12829("hud/hotbar_offhand_left");
    private static final class_2960 HOTBAR_OFFHAND_RIGHT_SPRITE = class_2960.method_12829("hud/hotbar_offhand_right");
    private static final class_2960 CROSSHAIR_FULL_SPRITE = class_2960.method_12829("hud/crosshair_attack_indicator_full");
    private static final class_2960 CROSSHAIR_BACKGROUND_SPRITE = class_2960.method_12829("hud/crosshair_attack_indicator_background");
    private static final class_2960 CROSSHAIR_PROGRESS_SPRITE = class_2960.method_12829("hud/crosshair_attack_indicator_progress");
    private static final class_2960 HOTBAR_BACKGROUND_SPRITE = class_2960.method_12829("hud/hotbar_attack_indicator_background");
    private static final class_2960 HOTBAR_PROGRESS_SPRITE = class_2960.method_12829("hud/hotbar_attack_indicator_progress");
    private final class_310 field_2035;

    public class_329(class_310 minecraft) { this.field_2035 = minecraft; }

    private class_1657 method_1737() { return field_2035.field_1724; }

    /**
     * Minecraft skips this in third person, with the debug screen open, or when the indicator
     * option is set elsewhere; none of that is checked here.
     */
    public void method_1736(class_332 context, float partialTick) {
        float f = field_2035.field_1724.method_7261(0.0F);
        boolean bl = false;
        if (field_2035.field_1692 instanceof class_1309 && f >= 1.0F) {
            bl = field_2035.field_1724.method_7279() > 5.0F;
            bl &= field_2035.field_1692.method_5805();
        }
        int j = context.method_51443() / 2 - 7 + 16;
        int k = context.method_51421() / 2 - 8;
        if (bl) context.method_52706(CROSSHAIR_FULL_SPRITE, k, j, 16, 16);
        else if (f < 1.0F) {
            int l = (int) (f * 17.0F);
            context.method_52706(CROSSHAIR_BACKGROUND_SPRITE, k, j, 16, 4);
            context.method_52708(CROSSHAIR_PROGRESS_SPRITE, 16, 4, 0, 0, k, j, l, 4);
        }
    }

    public void method_1759(class_332 context, float partialTick) {
        class_1657 player = method_1737();
        if (player == null) return;
        class_1799 itemStack = player.method_6079();
        class_1306 arm = player.method_6068().method_5928();
        int i = context.method_51421() / 2;
        context.method_52706(HOTBAR_SPRITE, i - 91, context.method_51443() - 22, 182, 22);
        context.method_52706(field_45311, i - 91 - 1 + player.method_31548().field_7545 * 20, context.method_51443() - 22 - 1, 24, 23);
        if (!itemStack.method_7960()) {
            if (arm == class_1306.field_6182) context.method_52706(HOTBAR_OFFHAND_LEFT_SPRITE, i - 91 - 29, context.method_51443() - 23, 29, 24);
            else context.method_52706(HOTBAR_OFFHAND_RIGHT_SPRITE, i + 91, context.method_51443() - 23, 29, 24);
        }
        float f = field_2035.field_1724.method_7261(0.0F);
        if (f < 1.0F) {
            int y = context.method_51443() - 20;
            int x = arm == class_1306.field_6183 ? i - 91 - 22 : i + 91 + 6;
            int l = (int) (f * 19.0F);
            context.method_52706(HOTBAR_BACKGROUND_SPRITE, x, y, 18, 18);
            context.method_52708(HOTBAR_PROGRESS_SPRITE, 18, 18, 0, 18 - l, x, y + 18 - l, 18, l);
        }
    }
}
