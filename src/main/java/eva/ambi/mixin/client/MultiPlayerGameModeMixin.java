/*
 * Makes the client game-mode class class_636 keep a second, offhand block-destroying state next to
 * its own field_3717, and tags outgoing packets so the receiver can tell the two hands apart.
 * isOffhand(), read from the local player field_3712.field_1724, decides at each hook whether
 * field_3717 or the unique isBreaking flag is read or written. Packets of type class_2846,
 * class_2824 and class_2868 sent while offhand mode is on are marked with ambi$setOffhanded(true).
 * The destroy-delay countdown field_3716 is decremented at the head of method_2927 instead of
 * inside method_2902.
 */
package eva.ambi.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2596;
import net.minecraft.class_2792;
import net.minecraft.class_2824;
import net.minecraft.class_2846;
import net.minecraft.class_2868;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_636;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {
    @Shadow @Final private class_310 field_3712;
    @Shadow private boolean field_3717;
    @Shadow private int field_3716;
    @Shadow @Final private class_634 field_3720;
    /**
     * Offhand counterpart of field_3717: written by setIsDestroying and storeOffhandDestroying,
     * cleared only in resetOnlyTheCorrectHand.
     */
    @Unique private boolean isBreaking;
    /**
     * Last offhand slot announced by ensureHasSentOffhandItem, compared on each call so a slot
     * packet goes out only when the value changes.
     */
    @Unique private int offhandIndex;

    @Inject(method = "method_2927", at = @At("HEAD"))
    private void destroyDelayFix(CallbackInfo ci) {
        // Runs on every method_2927 call and takes the place of the first field_3716 write in
        // method_2902, which movedReductionOfDestroyDelay turns into a no-op; keep both hooks
        // together or the countdown is either skipped or applied twice.
        field_3716--;
    }

    /**
     * Mutates and returns the same class_2846 instance; any other packet type, or a packet sent
     * outside offhand mode, passes through untouched.
     */
    @ModifyArg(method = "method_2910", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
    private class_2596<class_2792> destroyPacketReplacer(class_2596<class_2792> packet) { if (packet instanceof class_2846 pack && isOffhand()) { pack.ambi$setOffhanded(true); return pack; } return packet; }

    /**
     * In offhand mode every read of field_3717 inside method_2910 yields isBreaking instead, so
     * the main hand's state does not steer the offhand's branch.
     */
    @ModifyExpressionValue(method = "method_2910", at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.GETFIELD))
    private boolean replaceIsDestroying(boolean original) {
        if (isOffhand()) { return isBreaking; }
        return original;
    }

    /**
     * After method_2910 in offhand mode, whatever it left in field_3717 is moved into isBreaking
     * and field_3717 is cleared; for example true/false before the move becomes isBreaking true,
     * field_3717 false.
     */
    @Inject(method = "method_2910", at = @At("TAIL"))
    private void storeOffhandDestroying(class_2338 loc, class_2350 face, CallbackInfoReturnable<Boolean> cir) {
        if (isOffhand()) { isBreaking = field_3717; field_3717 = false; }
    }

    /**
     * method_2925 takes its destroying branch when either flag is true, so an offhand-only break
     * is still handled.
     */
    @ModifyExpressionValue(method = "method_2925", at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.GETFIELD))
    private boolean eitherHandDestroying(boolean original) {
        return field_3717 || isBreaking;
    }

    /**
     * Before method_8320 is called in method_2925, each destroying hand in turn is switched in
     * with offhand(), method_7350 runs, the previous mode returned by offhand() is restored and
     * that hand's flag is cleared; both blocks may run in one call.
     */
    @Inject(method = "method_2925", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8320(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2680;"))
    private void resetOnlyTheCorrectHand(CallbackInfo ci) {
        assert field_3712.field_1724 != null;

        if (isBreaking) { //We are breaking Off Handed
            boolean wasOffhand = offhand(true);
            field_3712.field_1724.method_7350();
            offhand(wasOffhand); isBreaking = false;
        }
        if (field_3717) { //We are breaking Normally
            boolean wasOffhand = offhand(false);
            field_3712.field_1724.method_7350();
            offhand(wasOffhand); field_3717 = false;
        }
    }

    /**
     * Cancelling here returns from method_2925 right before its own method_7350 call, so the code
     * from that point on is skipped and the per-hand calls above stand in for it.
     */
    @Inject(method = "method_2925", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_7350()V"), cancellable = true)
    private void noDontDoThat(CallbackInfo ci) { ci.cancel(); }

    /**
     * ordinal 0 limits this to the first write of field_3716 in method_2902; any later writes
     * still go through.
     */
    @WrapOperation(method = "method_2902", at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3716:I", opcode = Opcodes.PUTFIELD, ordinal = 0))
    private void movedReductionOfDestroyDelay(class_636 instance, int value, Operation<Void> original) {
        //Do not do the reduction here! It is done in destroyDelayFix instead.
    }

    /**
     * Same tagging as destroyPacketReplacer, applied to class_2824 packets sent from method_2918.
     */
    @ModifyArg(method = "method_2918", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
    private class_2596<?> attackPacketReplacer(class_2596<?> packet) { if (packet instanceof class_2824 pack && isOffhand()) { pack.ambi$setOffhanded(true); return pack; } return packet; }

    /**
     * Every write of field_3717 in method_2902 is diverted to isBreaking in offhand mode, so the
     * main hand's flag stays as it was.
     */
    @WrapOperation(method = "method_2902", at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.PUTFIELD))
    private void setIsDestroying(class_636 instance, boolean value, Operation<Void> original) {
        if (isOffhand()) { isBreaking = value; } else { original.call(instance, value); }
    }

    /**
     * In offhand mode the stack from method_6047 is replaced by the stack from method_6079.
     */
    @ModifyExpressionValue(method = "method_2922", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6047()Lnet/minecraft/class_1799;"))
    private class_1799 handSwap(class_1799 original) { if (isOffhand()) { assert field_3712.field_1724 != null; return field_3712.field_1724.method_6079(); } return original; }

    /**
     * Same substitution as handSwap, applied inside method_2899.
     */
    @ModifyExpressionValue(method = "method_2899", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6047()Lnet/minecraft/class_1799;"))
    private class_1799 itemSwap(class_1799 original) { if (isOffhand()) { assert field_3712.field_1724 != null; return field_3712.field_1724.method_6079(); } return original; }

    /**
     * Same tagging as destroyPacketReplacer for class_2846 packets sent from method_41931.
     */
    @ModifyArg(method = "method_41931", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
    private class_2596<class_2792> predictedPacketReplacer(class_2596<class_2792> packet) { if (packet instanceof class_2846 pack && isOffhand()) { pack.ambi$setOffhanded(true); return pack; } return packet; }

    /**
     * At the end of method_2911 the inventory's offhand slot is compared with offhandIndex; for
     * example, with offhandIndex 0 and slot 3 one flagged class_2868(3) is sent through
     * field_3720, and no more follow until the slot changes again.
     */
    @Inject(method = "method_2911", at = @At("TAIL"))
    private void ensureHasSentOffhandItem(CallbackInfo ci) {
        assert field_3712.field_1724 != null;

        int slot = field_3712.field_1724.method_31548().ambi$getOffSelectedSlot();
        if (slot != offhandIndex) { offhandIndex = slot; class_2868 packet = new class_2868(slot); packet.ambi$setOffhanded(true); this.field_3720.method_52787(packet); }
    }

    /**
     * Every read of class_1268.field_5808 in method_41934 is answered with the method's own
     * class_1268 argument, so that code follows whichever hand was passed in.
     */
    @ModifyExpressionValue(method = "method_41934", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;", opcode = Opcodes.GETSTATIC))
    private class_1268 bothHandsCanUseChests(class_1268 original, @Local(argsOnly = true) class_1268 hand) {
        return hand;
    }

    @Unique private boolean isOffhand() { assert field_3712.field_1724 != null; return field_3712.field_1724.ambi$isOffhand(); }
    /**
     * Callers use the returned value as the mode before the change and pass it back to restore it,
     * as at the two method_7350 calls above.
     */
    @Unique private boolean offhand(boolean val) { assert field_3712.field_1724 != null; return field_3712.field_1724.ambi$offhand(val); }
}
