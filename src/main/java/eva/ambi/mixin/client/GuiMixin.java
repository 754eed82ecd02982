/*
 * Draws a second set of attack indicators for the offhand in class_329, on top of the vanilla HUD
 * code. After each vanilla call to method_7261 in method_1736 and method_1759, the player is put
 * into offhand mode with ambi$offhand(true) and the value is read again. The earlier mode is then
 * restored, so the vanilla code that follows sees the player unchanged. In method_1759 the
 * selector draw is replaced by two half-width selectors, one at each hand's selected slot, and the
 * offhand item read there is forced to the empty stack.
 */
package eva.ambi.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import eva.ambi.AmbidexterityClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class GuiMixin {

    @Shadow @Final private class_310 field_2035;

    @Shadow protected abstract class_1657 shadow$method_1737();

    @Shadow @Final private static class_2960 field_45311;

    /**
     * Sprite ids in the "ambi" namespace. The progress sprites are drawn as partial regions over
     * their backgrounds, so the sizes passed below (16x16, 16x4, 18x18) must match these sprites.
     */
    @Unique private static final class_2960 CROSSHAIR_ATTACK_INDICATOR_FULL = class_2960.method_43902("ambi", "hud/crosshair_attack_indicator_full");
    @Unique private static final class_2960 CROSSHAIR_ATTACK_INDICATOR_BACKGROUND = class_2960.method_43902("ambi", "hud/crosshair_attack_indicator_background");
    @Unique private static final class_2960 CROSSHAIR_ATTACK_INDICATOR_PROGRESS = class_2960.method_43902("ambi", "hud/crosshair_attack_indicator_progress");
    @Unique private static final class_2960 HOTBAR_ATTACK_INDICATOR_BACKGROUND = class_2960.method_43902("ambi", "hud/hotbar_attack_indicator_background");
    @Unique private static final class_2960 HOTBAR_ATTACK_INDICATOR_PROGRESS = class_2960.method_43902("ambi", "hud/hotbar_attack_indicator_progress");

    @Inject(method = "method_1736", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_7261(F)F", shift = At.Shift.AFTER))
    private void renderOffhandCrosshairIndicator(class_332 context, float partialTick, CallbackInfo ci){
        assert field_2035.field_1724 != null;
        // The previous mode is saved here and put back at the end, so the vanilla rendering after
        // this injection point still reads the main-hand state.
        boolean wasOffhand = field_2035.field_1724.ambi$offhand(true);
        float attackStrength = field_2035.field_1724.method_7261(0.0F);
        boolean attacking = false;

        // The full sprite is chosen only when the target is a class_1309, the value has reached
        // 1.0, method_7279 exceeds 5.0 and method_5805 holds. Otherwise a partial bar is drawn
        // only while the value is below 1.0, so at exactly 1.0 with no such target nothing is
        // drawn.
        if (field_2035.field_1692 != null && field_2035.field_1692 instanceof class_1309 && attackStrength >= 1.0F) {
            attacking = field_2035.field_1724.method_7279() > 5.0F;
            attacking &= field_2035.field_1692.method_5805();
        }

        int y = context.method_51443() / 2 - 10;
        int x = context.method_51421() / 2 - 8;
        if (attacking) {
            context.method_52706(CROSSHAIR_ATTACK_INDICATOR_FULL, x, y - 16, 16, 16);
        } else if (attackStrength < 1.0F) {
            // The bar fills from the right. With attackStrength 0.5, progress is (int)8.5 = 8, so
            // an 8-wide texture region starting at column 9 is drawn at x + 9.
            int progress = (int)(attackStrength*17.0F);
            context.method_52706(CROSSHAIR_ATTACK_INDICATOR_BACKGROUND, x, y - 4, 16, 4);
            context.method_52708(CROSSHAIR_ATTACK_INDICATOR_PROGRESS, 16, 4, 17-progress, 0, x + 17 - progress, y - 4, progress, 4);
        }
        field_2035.field_1724.ambi$offhand(wasOffhand);
    }


    @Inject(method = "method_1759", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_7261(F)F", shift = At.Shift.AFTER))
    private void renderOffhandHotbarIndicator(class_332 context, float partialTick, CallbackInfo ci){
        assert field_2035.field_1724 != null;
        boolean wasOffhand = field_2035.field_1724.ambi$offhand(true);
        float attackStrength = field_2035.field_1724.method_7261(0.0F);
        int centerX = context.method_51421() / 2;
        if (attackStrength < 1.0F) {
            int y = context.method_51443() - 20;
            int sprintIndicatorOffset = 0;
            if (AmbidexterityClient.sprintIndicator()) sprintIndicatorOffset = 24;
            // The indicator sits 6 pixels past centerX + 91, plus a further 24 when the sprint
            // indicator is enabled. When method_6068 is field_6183 it moves to the left side, at
            // centerX - 113 without that shift.
            int x = centerX + 91 + 6 + sprintIndicatorOffset;
            if (field_2035.field_1724.method_6068() == class_1306.field_6183) {
                x = centerX - 91 - 22 - sprintIndicatorOffset;
            }
            // The bar fills from the bottom. With attackStrength 0.5, progress is 9, so the lower
            // 9 rows of the 18x18 progress sprite are drawn starting at y + 9.
            int progress = (int)(attackStrength*19.0F);
            context.method_52706(HOTBAR_ATTACK_INDICATOR_BACKGROUND, x, y, 18, 18);
            context.method_52708(HOTBAR_ATTACK_INDICATOR_PROGRESS, 18, 18, 0, 18 - progress, x, y + 18 - progress, 18, progress);
        }
        field_2035.field_1724.ambi$offhand(wasOffhand);
    }

    /**
     * Replaces the second method_52706 draw in method_1759 without calling original, so the
     * vanilla selector is never drawn. Instead field_45311 (24x23) is drawn as two 12-wide halves.
     */
    @WrapOperation(method = "method_1759", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_52706(Lnet/minecraft/class_2960;IIII)V", ordinal = 1))
    private void renderSelectors(class_332 guiGraphics, class_2960 sprite, int x, int y, int width, int height, Operation<Void> original){
        int centerX = guiGraphics.method_51421() / 2;
        class_1657 player = shadow$method_1737();
        assert player != null;
        // mirror decides which half marks which hand. With mirror 0, the left half (u 0) goes on
        // the slot from ambi$getSelectedSlot and the right half (u 12) on the slot from
        // ambi$getOffSelectedSlot. Slots are 20 pixels apart from centerX - 92, so slot 3 puts the
        // left half at centerX - 32. When both indices are equal, the two halves join into one
        // full selector.
        int mirror = player.method_6068() == class_1306.field_6183 ? 12 : 0;
        guiGraphics.method_52708(field_45311, 24, 23, mirror, 0, centerX - 91 - 1 + player.method_31548().ambi$getSelectedSlot() * 20 + mirror, guiGraphics.method_51443() - 22 - 1, 12, 23);
        guiGraphics.method_52708(field_45311, 24, 23, 12 - mirror, 0, centerX - 91 - 1 + player.method_31548().ambi$getOffSelectedSlot() * 20 + 12 - mirror, guiGraphics.method_51443() - 22 - 1, 12, 23);
    }

    /**
     * Every method_6079 result read in method_1759 becomes class_1799.field_8037, so the vanilla
     * code there always sees an empty offhand stack.
     */
    @ModifyExpressionValue(method = "method_1759", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6079()Lnet/minecraft/class_1799;"))
    private class_1799 noOffhandSlot(class_1799 stack){
        return class_1799.field_8037;
    }
}
