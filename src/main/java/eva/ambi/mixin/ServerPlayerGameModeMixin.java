/*
 * Runs a second block-breaking track for the offhand of the class_3222 held in field_14008,
 * alongside the base one. At each return from method_14264, tick forces the flag on, advances
 * whichever of its two states is active, and then restores the previous flag. While the flag is
 * set, method_14263 writes and reads its field_14003 flag through isOffMine instead of the shared
 * field, so the two tracks keep separate state. It also makes method_14262 use its own hand
 * argument wherever it read field_5808.
 */
package eva.ambi.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3225.class)
public class ServerPlayerGameModeMixin {
    @Final
    @Shadow protected class_3222 field_14008;
    @Shadow private int field_20330;

    @Shadow private int field_20326;

    @Shadow private boolean field_20328;

    @Shadow private class_2338 field_20329;

    @Shadow private class_2338 field_20327;

    @Shadow private int field_20331;

    /**
     * Offhand counterpart of field_14003; it changes only through storeOffMine or when tick clears
     * it.
     */
    @Unique private boolean isOffMine = false;

    @Inject(
            method = "method_14264",
            at = @At("RETURN")
    )
    public void tick(CallbackInfo ci) {
        final boolean wasOffhand = field_14008.ambi$isOffhand();
        // The flag is forced on so that method_21716 and method_14266 run with it set; the saved
        // value is restored at the end.
        field_14008.ambi$offhand(true);
        class_3225 gameMode = (class_3225) (Object) this;
        // field_20328 is checked first; while it is true, isOffMine is not examined in that tick.
        if (field_20328) {
            class_2680 blockState = field_14008.method_37908().method_8320(field_20329);
            if (blockState.method_26215()) {
                field_20328 = false;
            } else {
                float progress = gameMode.method_21716(blockState, field_20329, field_20330);
                // Once method_21716 reports 1.0 or more for field_20329 at field_20330, the state
                // is cleared and method_14266 is called for that position. A state for which
                // method_26215 is true just clears it.
                if (progress >= 1.0F) {
                    field_20328 = false;
                    gameMode.method_14266(field_20329);
                }
            }
        } else if (isOffMine) {
            class_2680 blockState = field_14008.method_37908().method_8320(field_20327);
            if (blockState.method_26215()) {
                // When method_26215 holds for the field_20327 state, method_8517 is called with -1
                // for this entity, field_20331 becomes -1 and isOffMine is cleared. Otherwise
                // method_21716 runs and its result is unused.
                field_14008.method_37908().method_8517(field_14008.method_5628(), field_20327, -1);
                field_20331 = -1;
                isOffMine = false;
            } else {
                gameMode.method_21716(blockState, field_20327, field_20326);
            }
        }
        field_14008.ambi$offhand(wasOffhand);
    }

    @WrapOperation(
        method = "method_14263",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_3225;field_14003:Z",
            opcode = Opcodes.PUTFIELD
        )
    )
    private void storeOffMine(class_3225 instance, boolean value, Operation<Void> original) {
        // Writes to field_14003 in method_14263 go to isOffMine while the flag is set and to the
        // field otherwise; readOffMine does the same for reads, so the two hooks must stay paired.
        if (field_14008.ambi$isOffhand()) {
            isOffMine = value;
        } else original.call(instance, value);
    }

    @ModifyExpressionValue(
        method = "method_14263",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_3225;field_14003:Z",
            opcode = Opcodes.GETFIELD
        )
    )
    private boolean readOffMine(boolean original) {
        return field_14008.ambi$isOffhand() ? isOffMine : original;
    }

    @ModifyExpressionValue(
        method = "method_14262",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;",
            opcode = Opcodes.GETSTATIC
        )
    )
    private class_1268 bothHandsCanUseChests(class_1268 original, @Local(argsOnly = true) class_1268 hand) {
        // Each read of field_5808 in method_14262 becomes the method's own hand argument, so
        // either hand takes that path.
        return hand;
    }
}
