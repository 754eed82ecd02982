/*
 * Adjusts held-item rendering in class_759 so that both hands are handled alike. The offhand
 * height step is computed from the player's own offhand method_7261 reading, and both hands are
 * always rendered. Map-component checks and field_4048 reads in method_3228 are redirected to the
 * stack of the hand being rendered. Offhand mode on the player is entered and left within a single
 * method, so other rendering sees the prior state.
 */
package eva.ambi.mixin.client;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_759;
import net.minecraft.class_9334;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Debug;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Slice;

@Debug(export = true)
@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public class ItemInHandRendererMixin {

    @Shadow @Final @Mutable
    private class_310 field_4050;
    @Shadow private class_1799 field_4048;
    @Shadow private class_1799 field_4047;
    @Shadow private float field_4052;

    /**
     * Replaces the fourth method_15363 result in method_3220. The value is read in offhand mode
     * and cubed, and it is used only when field_4048 is the very same object as the offhandStack
     * local (checked with ==, not by content). The clamp limits the step to ±0.4. Example: a
     * strength of 0.5 cubes to 0.125, and with field_4052 at 0.1 the result is 0.025.
     */
    @ModifyExpressionValue(method = "method_3220", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3532;method_15363(FFF)F", ordinal = 3))
    private float offhandHeight(float original, @Local(ordinal = 1) class_1799 offhandStack){
        assert field_4050.field_1724 != null;
        boolean wasOffhand = field_4050.field_1724.ambi$offhand(true);
        float strength = field_4050.field_1724.method_7261(1.0f);
        field_4050.field_1724.ambi$offhand(wasOffhand);
        float cubed = strength*strength*strength;
        return class_3532.method_15363((field_4048 == offhandStack ? cubed : 0.0F) - this.field_4052, -0.4F, 0.4F);
    }

    /**
     * Forces the first boolean local read after the first method_7960 call in method_3228 to true,
     * so the check there never skips a hand.
     */
    @ModifyExpressionValue(method = "method_3228", at = @At(value = "MIXINEXTRAS:EXPRESSION", ordinal = 0), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7960()Z")))
    @Definition(id = "bl", local = @Local(type = boolean.class, ordinal = 0))
    @Expression("bl")
    private boolean alwaysShowBothHands(boolean original){
        return true;
    }

    @ModifyExpressionValue(method = "method_3228", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_742;method_5767()Z"))
    private boolean twoHandMaps(boolean original, @Local(argsOnly = true) class_1268 hand){
        if (original) return true;
        assert field_4050.field_1724 != null;
        return switch (hand) {
            case field_5808 -> field_4048.method_57826(class_9334.field_49646);
            case field_5810 -> field_4047.method_57826(class_9334.field_49646);
        };
    }

    /**
     * Keeps field_4047 when it has the field_49646 component, otherwise uses field_4048 if that
     * one has it, and throws IllegalArgumentException when neither does.
     */
    @ModifyExpressionValue(method = "method_3231", at = @At(value = "FIELD", target = "Lnet/minecraft/class_759;field_4047:Lnet/minecraft/class_1799;", opcode = Opcodes.GETFIELD))
    private class_1799 bothHandsCanHaveMapsDidntYouKnow(class_1799 original) {
        if (original.method_57826(class_9334.field_49646)) return original;
        if (field_4048.method_57826(class_9334.field_49646)) return field_4048;
        throw new IllegalArgumentException();
    }

    /**
     * Reads of field_4048 in method_3228 yield field_4047 when the hand is field_5810, so the same
     * code serves whichever hand is passed in.
     */
    @ModifyExpressionValue(method = "method_3228", at = @At(value = "FIELD", target = "Lnet/minecraft/class_759;field_4048:Lnet/minecraft/class_1799;", opcode = Opcodes.GETFIELD))
    private class_1799 stackOfThisHand(class_1799 original, @Local(argsOnly = true) class_1268 hand){
        return switch (hand) {
            case field_5808 -> original;
            case field_5810 -> field_4047;
        };
    }
}
