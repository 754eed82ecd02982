/*
 * Acts on the offhand flags on the server side for the player field_14140. For flagged class_2846
 * and class_2824 packets the player is put into offhand mode for the handling and switched back
 * after, and field_5808 reads become field_5810. A flagged class_2868 reads and writes the offhand
 * selected slot instead of field_7545. method_12084 picks the slot through ambi$isHotHand, and the
 * class_2735 it sends is flagged when AmbidexterityMain.isInverted holds.
 */
package eva.ambi.mixin.network;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambi.AmbidexterityMain;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2735;
import net.minecraft.class_2824;
import net.minecraft.class_2846;
import net.minecraft.class_2868;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin {
    @Shadow public class_3222 field_14140;

    /**
     * Wraps all of method_12066: offhand mode is turned on before the original runs and set to
     * false after it, both only for flagged packets.
     */
    @WrapMethod(method = "method_12066")
    private void fixHanded(class_2846 packet, Operation<Void> original) {
        if (packet.ambi$getOffhanded()) { field_14140.ambi$offhand(true); }
        original.call(packet); if (packet.ambi$getOffhanded()) { field_14140.ambi$offhand(false); }
    }

    /**
     * The slice ends at the third RETURN (ordinal 2), so only field_5808 reads before it are
     * swapped to field_5810.
     */
    @ModifyExpressionValue(method = "method_12066", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;", opcode = Opcodes.GETSTATIC), slice = @Slice(to = @At(value = "RETURN", ordinal = 2)))
    private class_1268 handFix(class_1268 original, @Local(argsOnly = true) class_2846 packet) {
        if (packet.ambi$getOffhanded()) { return class_1268.field_5810; }
        return original;
    }

    /**
     * Same on/off bracket as fixHanded, but around the method_34209 call inside method_12062 only.
     */
    @WrapOperation(method = "method_12062", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2824;method_34209(Lnet/minecraft/class_2824$class_5908;)V"))
    private void handleInteract(class_2824 packet, class_2824.class_5908 handler, Operation<Void> original) {
        if (packet.ambi$getOffhanded()) {
            field_14140.ambi$offhand(true);
        }

        original.call(packet, handler);

        if (packet.ambi$getOffhanded()) {
            field_14140.ambi$offhand(false);
        }
    }

    // When both hands select the same slot, swap the hands instead of the normal handling
    @Inject(method = "method_12066", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;", ordinal = 0), cancellable = true)
    private void fixNegativeSwap(class_2846 packet, CallbackInfo ci) {
        if (this.field_14140.method_31548().ambi$getOffSelectedSlot() == this.field_14140.method_31548().ambi$getSelectedSlot()) { field_14140.method_31548().ambi$doHandSwap(); ci.cancel(); }
    }

    /**
     * For flagged packets the read of field_7545 returns the offhand selected slot instead.
     */
    @WrapOperation(method = "method_12056", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I", opcode = Opcodes.GETFIELD))
    private int getSelectedSlot(class_1661 inventory, Operation<Integer> original, @Local(argsOnly = true) class_2868 packet) { if (packet.ambi$getOffhanded()) { return inventory.ambi$getOffSelectedSlot(); } return original.call(inventory); }

    /**
     * Flagged packets get field_5810 wherever method_12056 reads field_5808.
     */
    @ModifyExpressionValue(method = "method_12056", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;", opcode = Opcodes.GETSTATIC))
    private class_1268 hand(class_1268 original, @Local(argsOnly = true) class_2868 packet) { if (packet.ambi$getOffhanded()) { return class_1268.field_5810; } return original; }

    /**
     * Pairs with getSelectedSlot: a flagged packet writes the offhand slot, leaving field_7545
     * alone.
     */
    @WrapOperation(method = "method_12056", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I", opcode = Opcodes.PUTFIELD))
    private void setSelectedSlot(class_1661 inventory, int slot, Operation<Void> original, @Local(argsOnly = true) class_2868 packet) {
        if (packet.ambi$getOffhanded()) { inventory.ambi$setOffSelectedSlot(slot); } else { original.call(inventory, slot); }
    }

    /**
     * When ambi$isHotHand holds the offhand slot is read; otherwise ambi$getSelectedSlot is
     * returned without calling the original.
     */
    @WrapOperation(method = "method_12084", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I", opcode = Opcodes.GETFIELD))
    private int hotHandSlot(class_1661 inventory, Operation<Integer> original) { if (field_14140.ambi$isHotHand()) { return inventory.ambi$getOffSelectedSlot(); } return inventory.ambi$getSelectedSlot(); }

    /**
     * With ambi$isHotHand set, ambi$pickOffSlot replaces method_7365 and the original is skipped.
     */
    @WrapOperation(method = "method_12084", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7365(I)V"))
    private void pickSlot(class_1661 inventory, int slot, Operation<Void> original) { if (field_14140.ambi$isHotHand()) { inventory.ambi$pickOffSlot(slot); } else { original.call(inventory, slot); } }

    /**
     * Same hot-hand choice as hotHandSlot on the same field read, except the non-hot path calls
     * the original.
     */
    @WrapOperation(method = "method_12084", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I", opcode = Opcodes.GETFIELD))
    private int getSlot(class_1661 inventory, Operation<Integer> original) { if (field_14140.ambi$isHotHand()) { return inventory.ambi$getOffSelectedSlot(); } return original.call(inventory); }

    /**
     * Flags only class_2735 packets sent through method_14364 while isInverted holds; the same
     * instance is returned either way.
     */
    @ModifyArg(method = "method_12084", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3244;method_14364(Lnet/minecraft/class_2596;)V"))
    private class_2596<class_2602> flagHeldSlotPacket(class_2596<class_2602> packet) { if (packet instanceof class_2735 pack && AmbidexterityMain.isInverted(this.field_14140)) { pack.ambi$setOffhanded(true); } return packet; }
}
