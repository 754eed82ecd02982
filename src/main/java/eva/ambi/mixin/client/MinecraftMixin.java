/*
 * Splits the input handling in class_310 into two separate hands. Each tick, the key actions in
 * method_1508 are routed through handleHandAction. That method either runs method_1536 with the
 * player briefly in offhand mode, or runs method_1583 restricted to one hand through actualHand.
 * In offhand mode, reads and writes of field_1771 and of the field_5808 constant inside
 * method_1536 and method_1590 go to offMissTime and field_5810, giving the offhand its own
 * counter. noSwap records the last action (USE, ATTACK or MINE), so that held-key continuation in
 * method_1508 repeats only that action, with whichever single key is down.
 */
package eva.ambi.mixin.client;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import eva.ambi.AmbidexterityClient;
import eva.ambi.AmbidexterityMain;
import eva.ambi.config.ConfigInterpreter;
import eva.ambi.util.LastAct;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftMixin {

    @Shadow public @Nullable class_746 field_1724;

    @Shadow public @Nullable class_638 field_1687;

    @Shadow public int field_1771;

    /**
     * Offhand counterpart of field_1771. It drops by one per tick before method_1508 runs and
     * never goes below 0.
     */
    @Unique private int offMissTime;
    /**
     * Set to USE once method_1583 gets past method_5998, and to ATTACK or MINE from inside
     * method_1536. It is cleared to null when the continuation checks find both keys or neither
     * key down.
     */
    @Unique private LastAct noSwap = null;

    @Unique private final class_310 minecraft = (class_310)(Object)this;

    /**
     * A one-element array returned in place of the class_1268 values() array in method_1583, so
     * that method's loop visits only actualHand[0]. startUseItem sets it before the call and
     * resets it to null afterwards.
     */
    @Unique private final class_1268[] actualHand = {null};

    /**
     * Holds doUseHit's result and is cleared at the HEAD of each method_1574. When true, it stops
     * handleContinueMine from breaking during the same tick.
     */
    @Unique private boolean brokeBlock = false;


    @Inject(method = "method_1574", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1508()V"))
    private void tickOffMissTime(CallbackInfo ci){
        if (offMissTime > 0) offMissTime--;
        // A field_1771 value above 500 is reset to 10, checked once per tick.
        if (this.field_1771 > 500){ this.field_1771 = 10;}
    }

    @Inject(method = "method_1574", at = @At("HEAD"))
    private void tickHotHand(CallbackInfo ci){
        brokeBlock = false;
        AmbidexterityClient.handleTicker();
    }

    @WrapOperation(method = "method_1583", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1268;values()[Lnet/minecraft/class_1268;"))
    private class_1268[] handArray(Operation<class_1268[]> original){
        return actualHand;
    }

    @Inject(method = "method_1583", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"), cancellable = true)
    private void cancelIfMismatched(CallbackInfo ci, @Local class_1268 hand){
        abortIfOtherHand(hand, ci);
    }

    /**
     * Fires on any return after the method_5998 call in method_1583. Any use attempt that gets
     * that far marks USE, which makes doUseHit return false until noSwap changes.
     */
    @Inject(method = "method_1583", at = @At("RETURN"), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"), to = @At(value = "TAIL", shift = At.Shift.BEFORE)))
    private void lastActReset(CallbackInfo ci){
        this.noSwap = LastAct.USE;
    }

    @Inject(method = "method_1583", at = @At("MIXINEXTRAS:EXPRESSION"))
    @Definition(id = "i", local = @Local(ordinal = 1, type = int.class))
    @Expression("i = i + 1")
    private void attackCaller(CallbackInfo ci, @Local class_1268 hand){
        abortIfOtherHand(hand, ci);
        assert this.field_1724 != null;
        brokeBlock = doUseHit(hand);
    }

    @Unique private boolean doUseHit(class_1268 hand){
        // Returns false right after a use, so no attack runs while a use is still being continued.
        // When method_7325 is true, used also stays false.
        if (noSwap == LastAct.USE) return false;
        abortIfOtherHand(hand, null);
        assert field_1724 != null;
        brokeBlock = false;
        boolean used = false;
        if (!field_1724.method_7325()) {
            // Offhand mode covers only the method_1536 call, and the prior mode is restored before
            // returning.
            boolean wasOffhand = field_1724.ambi$offhand(hand == class_1268.field_5810);
            used = minecraft.method_1536();
            field_1724.ambi$offhand(wasOffhand);
        }
        return used;
    }

    @ModifyExpressionValue(method = "method_1536", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", opcode = Opcodes.GETFIELD))
    private int missTimeCheck(int original){
        if (isOffhand()) return offMissTime;
        return original;
    }

    @WrapOperation(method = "method_1536", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", opcode = Opcodes.PUTFIELD))
    private void missTimeSet(class_310 instance, int value, Operation<Void> ignored){
        if (isOffhand()) this.offMissTime = value;
        else this.field_1771 = value;
    }

    /**
     * In offhand mode every read of field_5808 inside method_1536 becomes field_5810, so the hand
     * named there is the hand that acted.
     */
    @ModifyExpressionValue(method = "method_1536", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;", opcode = Opcodes.GETSTATIC))
    private class_1268 handReplacer(class_1268 original){
        if (isOffhand()) return class_1268.field_5810;
        return original;
    }

    /**
     * Both markers can fire in one method_1536 call; the one that fires last is kept.
     */
    @Inject(method = "method_1536", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_239;method_17783()Lnet/minecraft/class_239$class_240;"))
    private void noSwapToAttack(CallbackInfoReturnable<Boolean> cir){
        noSwap = LastAct.ATTACK;
    }

    @Inject(method = "method_1536", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3965;method_17777()Lnet/minecraft/class_2338;"))
    private void noSwapToMine(CallbackInfoReturnable<Boolean> cir){
        noSwap = LastAct.MINE;
    }


    /**
     * method_1590 gets the same per-hand routing of field_1771 and of its hand argument as
     * method_1536.
     */
    @WrapOperation(method = "method_1590", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", opcode = Opcodes.PUTFIELD))
    private void continueAttackMissTimeSet(class_310 instance, int value, Operation<Void> original){
        if (isOffhand()) this.offMissTime = value;
        else this.field_1771 = value;
    }

    @ModifyExpressionValue(method = "method_1590", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", opcode = Opcodes.GETFIELD))
    private int continueAttackMissTimeCheck(int original){
        if (isOffhand()) return this.offMissTime;
        else return original;
    }

    @ModifyArg(method = "method_1590", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6104(Lnet/minecraft/class_1268;)V"))
    private class_1268 replaceMainHandArg(class_1268 hand){
        if (isOffhand()) return class_1268.field_5810;
        else return hand;
    }


    /**
     * Writes to field_7545 in method_1508 go to the off selected slot when isInverted(null) is
     * true, and to the main selected slot otherwise.
     */
    @WrapOperation(method = "method_1508", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I", opcode = Opcodes.PUTFIELD))
    private void selectedSlotSetter(class_1661 instance, int value, Operation<Void> original){
        if (AmbidexterityMain.isInverted(null)) instance.ambi$setOffSelectedSlot(value);
        else instance.ambi$setSelectedHotbarSlot(value);
    }


    @Inject(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
    private void handleSwapper(CallbackInfo ci){
        assert field_1724 != null;
        // Before the packet is sent, equal slot indices for both hands trigger ambi$doHandSwap.
        if (field_1724.method_31548().ambi$getSelectedSlot() == field_1724.method_31548().ambi$getOffSelectedSlot()) field_1724.method_31548().ambi$doHandSwap();
    }


    @ModifyExpressionValue(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_304;method_1434()Z", ordinal = 0), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6115()Z")))
    private boolean fixIsUsingItem(boolean original){
        // The first method_1434 check after method_6115 is also true while field_1886 is held.
        return original || minecraft.field_1690.field_1886.method_1434();
    }



    /**
     * The vanilla method_1536 call is skipped. handleHandAction decides what happens, and
     * method_1508 always receives false.
     */
    @WrapOperation(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1536()Z"))
    private boolean preventAttack(class_310 instance, Operation<Boolean> original){
        handleHandAction(class_1268.field_5808);
        return false;
    }

    /**
     * The first method_1583 call never runs directly; it goes through handleHandAction for
     * field_5810.
     */
    @WrapOperation(method = "method_1508", at =  @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1583()V", ordinal = 0))
    private void alterUse(class_310 instance, Operation<Void> original){
        handleHandAction(class_1268.field_5810);
    }

    /**
     * Every method_1434 check between method_1511 and the second method_1583 call is replaced. It
     * is true only while noSwap is USE and exactly one of the original key and field_1886 is down,
     * and the original key state is stored in keyUse for handleContinueUse. Example: original down
     * and field_1886 up gives true with keyUse true, so the use repeats with field_5810. When both
     * keys or neither are down, noSwap is cleared.
     */
    @ModifyExpressionValue(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_304;method_1434()Z"), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1511()V"), to = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1583()V", ordinal = 1)))
    private boolean determineContinueUse(boolean original, @Share("keyUse") LocalBooleanRef keyUse){
        if (this.noSwap == LastAct.USE){
            if (xor(original, this.minecraft.field_1690.field_1886.method_1434())) {
                keyUse.set(original);
                return true;
            } else this.noSwap = null;
        }
        return false;
    }
    @WrapOperation(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1583()V", ordinal = 1))
    private void handleContinueUse(class_310 instance, Operation<Void> original, @Share("keyUse") LocalBooleanRef keyUse){
        startUseItem(keyUse.get() ? class_1268.field_5810 : class_1268.field_5808);
    }

    /**
     * The vanilla method_1590 call is dropped, and continuation happens only while noSwap is MINE.
     * If exactly one of field_1886 and field_1904 is down, it continues with field_5810 when
     * field_1904 is down, or field_5808 otherwise. Breaking is allowed only when field_1755 is
     * null, brokeBlock is false and method_1613 holds. Otherwise method_2925 is called on
     * field_1761 and noSwap is cleared.
     */
    @WrapOperation(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1590(Z)V"))
    private void handleContinueMine(class_310 instance, boolean leftClick, Operation<Void> original){
        if (this.noSwap == LastAct.MINE){
            boolean useDown = this.minecraft.field_1690.field_1904.method_1434();
            if (xor(this.minecraft.field_1690.field_1886.method_1434(), useDown)) {
                continueAttack(useDown ? class_1268.field_5810 : class_1268.field_5808, this.minecraft.field_1755 == null && !brokeBlock && this.minecraft.field_1729.method_1613());
            } else {
                assert this.minecraft.field_1761 != null;
                this.minecraft.field_1761.method_2925();
                this.noSwap = null;
            }
        }
    }



    /**
     * Every comparison against field_5814 in method_1583 is forced to false, so the branch taken
     * on that result never runs.
     */
    @ModifyExpressionValue(method = "method_1583", at = @At("MIXINEXTRAS:EXPRESSION"))
    @Definition(id = "fail", field = "Lnet/minecraft/class_1269;field_5814:Lnet/minecraft/class_1269;")
    @Expression("? == fail")
    private boolean bypassReturn(boolean original){
        return false;
    }


    @Unique
    private void handleHandAction(class_1268 hand){
        assert field_1724 != null;
        // When checkInversion is true for the stack in this hand, the hand goes through doUseHit;
        // otherwise it goes through startUseItem.
        if (ConfigInterpreter.checkInversion(field_1724.method_5998(hand))){
            brokeBlock = doUseHit(hand);
        } else {
            startUseItem(hand);
        }
    }

    @Unique
    private void startUseItem(class_1268 hand) {
        // This must be set before method_1583 runs, because handArray and abortIfOtherHand read it
        // during that call.
        this.actualHand[0] = hand;
        minecraft.method_1583();
        this.actualHand[0] = null;
    }

    @Unique
    private void continueAttack(class_1268 hand, boolean breaking){
        assert this.field_1724 != null;
        boolean wasOffhand = field_1724.ambi$offhand(hand == class_1268.field_5810);
        minecraft.method_1590(breaking);
        field_1724.ambi$offhand(wasOffhand);
    }

    @Unique
    private boolean isOffhand(){
        assert field_1724 != null;
        return field_1724.ambi$isOffhand();
    }

    @Unique
    private void abortIfOtherHand(class_1268 hand, @Nullable CallbackInfo ci){
        // Does nothing when no hand is set. For a different hand it cancels when ci allows it,
        // then throws; doUseHit passes null, so only the throw applies there.
        if (this.actualHand[0] == null) return;
        if (hand != this.actualHand[0]) {
            if (ci != null) if (ci.isCancellable()) ci.cancel();
            throw new RuntimeException();
        }
    }

    /**
     * True when exactly one of the two arguments is true.
     */
    @Unique private boolean xor(boolean b1, boolean b2){
        return (b1 || b2) && !(b1 && b2);
    }
}
