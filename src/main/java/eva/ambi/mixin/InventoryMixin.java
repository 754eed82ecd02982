/*
 * Gives the player inventory a second selected hotbar slot, offSelected, alongside field_7545.
 * When both selections fall on the same slot, one of the two fields holds -1 and the readers fall
 * back to the other, so the -1 marks the hand that is following. Constructor hooks set the sizes,
 * rebuild the main list and swap the third list built in the constructor for an empty one.
 * Scrolling, picking and removing follow the off selection while AmbidexterityMain.isInverted is
 * true.
 */
package eva.ambi.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambi.AmbidexterityMain;
import eva.ambi.access.InventoryAccess;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1275;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class InventoryMixin implements class_1263, class_1275, InventoryAccess {
    /**
     * Made mutable so initializationChanges can reassign these finals; the two static sizes are
     * shared by every inventory instance.
     */
    @Shadow @Final @Mutable
    private static int field_30641;
    @Shadow @Final @Mutable
    public static int field_30638;
    @Shadow @Final @Mutable
    public class_2371<class_1799> field_7547;
    @Shadow @Final @Mutable
    public class_2371<class_1799> field_7548;
    @Shadow @Final public class_1657 field_7546;
    @Mutable @Shadow @Final private List<class_2371<class_1799>> field_7543;
    @Shadow public int field_7545;
    /**
     * Off-hand hotbar index, or -1 while it shares field_7545's slot; starts at Java's default of
     * 0.
     */
    @Unique
    private int offSelected;

    @Shadow public abstract int method_7376();

    @ModifyExpressionValue(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2371;method_10213(ILjava/lang/Object;)Lnet/minecraft/class_2371;", ordinal = 2))
    private class_2371<class_1799> actualOffhandInventory(class_2371<class_1799> original){
        return class_2371.method_10213(0, class_1799.field_8037);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void initializationChanges(class_1657 player, CallbackInfo ci){
        field_30641 = 9;
        field_30638 = 36;
        field_7547 = class_2371.method_10213(field_30638, class_1799.field_8037);
        // The combined list is rebuilt so that it refers to the new field_7547 rather than the
        // list the constructor made.
        field_7543 = List.of(field_7547, field_7548);
    }

    /**
     * Ties this loop bound, and the one in method_7386, to field_30641 rather than a fixed 9.
     */
    @ModifyConstant(method = "method_7368", constant = @Constant(intValue = 9))
    private static int hotbarSize(int constant){return field_30641;}

    @ModifyReturnValue(method = "method_7380", at = @At("RETURN"))
    private static boolean hotbarSlotOrNone(boolean original, @Local(argsOnly = true) int slot){
        // Accepts -1 as well as 0 to 8, so that a following selection passes the slot validation
        // in the setters.
        return (slot >= -1 && slot < field_30641);
    }


    @ModifyConstant(method = "method_7386", constant = @Constant(intValue = 9))
    private int realSuitableSlot(int constant) {
        return field_30641;
    }


    /**
     * Reads of field_7545 here and in method_7390 get the effective slot, so these methods never
     * see -1.
     */
    @ModifyExpressionValue(method = "method_7386", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I", opcode = Opcodes.GETFIELD))
    private int suitableSlotFixer(int original) {
        return ambi$getSelectedSlot();
    }
    @Inject(method = "method_7391", at = @At("HEAD"), cancellable = true)
    private void getSelectedItem(CallbackInfoReturnable<class_1799> cir) {
        // While the main selection is following the off one, method_7391 returns the empty stack
        // instead of going on with index -1.
        if (field_7545 == -1) {
            cir.setReturnValue(class_1799.field_8037);
            cir.cancel();
        }
    }
    @Inject(method = "method_7365", at = @At("HEAD"), cancellable = true)
    private void pickSlot(CallbackInfo ci, @Local(argsOnly = true) int index){
        if (AmbidexterityMain.isInverted(field_7546)){
            ambi$pickOffSlot(index);
            ci.cancel();
        }
    }
    @ModifyExpressionValue(method = "method_7390", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I", opcode = Opcodes.GETFIELD))
    private int fixSlotAgain(int original){return ambi$getSelectedSlot();}
    @Inject(method = "method_37417", at = @At("HEAD"), cancellable = true)
    private void removeFromOffhand(boolean removeStack, CallbackInfoReturnable<class_1799> cir){
        if (AmbidexterityMain.isInverted(field_7546)){
            class_1799 itemStack = ambi$getOffSelectedItem();
            // Takes the whole stack when removeStack is true and one item otherwise; an empty off
            // item returns empty at once, so method_5434 is never reached with offSelected at -1.
            cir.setReturnValue(itemStack.method_7960()?class_1799.field_8037:method_5434(offSelected, removeStack?itemStack.method_7947():1));
            cir.cancel();
        }
    }
    @WrapMethod(method = "method_7373")
    private void realSwapPaint(double scrollAmount, Operation<Void> original){
        // Replaces the original method completely. Scrolling up moves left, and the wrap turns
        // Java's negative remainder positive: from slot 0 a positive amount gives -1, then 8.
        int step = -(int)Math.signum(scrollAmount);
        int temp = ambi$getSelectedSlot();
        temp+=step;
        temp%=field_30641;
        if (temp<0){
            temp+=field_30641;
        }
        ambi$setSelectedHotbarSlot(temp);
    }

    @Override
    @Unique
    public void ambi$setSelectedHotbarSlot(int slot) {
        // Landing on the off slot makes main follow it. Otherwise, if off was following main, off
        // first keeps main's old slot: main 3 with off -1, moved to 5, gives off 3 and main 5.
        if (slot == offSelected)
            field_7545 = -1;
        else
            if (!class_1661.method_7380(slot))
                throw new IllegalArgumentException("Invalid selected slot");
            else {
                if (offSelected == -1) {
                    offSelected = field_7545;
                }
                field_7545 = slot;
            }
    }

    @Override
    @Unique
    public int ambi$getOffSelectedSlot() {
        if (offSelected == -1) {
            return field_7545;
        }
        return offSelected;
    }

    @Override
    @Unique
    public void ambi$setOffSelectedSlot(int slot) {
        // Mirror of ambi$setSelectedHotbarSlot: main -1 with off 4, moved to 6, gives main 4 and
        // off 6.
        if (slot == field_7545)
            offSelected = -1;
        else
            if (!class_1661.method_7380(slot))
                throw new IllegalArgumentException("Invalid selected slot");
            else {
                if (field_7545 == -1) {
                    field_7545 = offSelected;
                }
                offSelected = slot;
            }
    }

    @Override
    @Unique
    public class_1799 ambi$getOffSelectedItem() {
        if (offSelected == -1)
            return class_1799.field_8037;
        return field_7547.get(offSelected);
    }

    @Override
    @Unique
    public class_1799 ambi$setOffSelectedItem(class_1799 stack) {
        // Writes to the effective off slot, which is main's slot while offSelected is -1.
        return field_7547.set(ambi$getOffSelectedSlot(), stack);
    }

    @Override
    @Unique
    public void ambi$addAndPickOffItem(class_1799 stack) {
        ambi$setOffSelectedSlot(ambi$getOffSuitableHotbarSlot());
        // When the chosen slot is occupied and method_7376 gives an index other than -1, the old
        // stack is copied there before being overwritten.
        if (!field_7547.get(ambi$getOffSelectedSlot()).method_7960()) {
            int emptySlot = method_7376();
            if (emptySlot != -1)
                field_7547.set(emptySlot, field_7547.get(ambi$getOffSelectedSlot()));
        }
        field_7547.set(ambi$getOffSelectedSlot(), stack);
    }

    @Override
    @Unique
    public void ambi$pickOffSlot(int index) {
        // Moves the off selection to a suitable slot, then swaps its stack with the one at index.
        ambi$setOffSelectedSlot(ambi$getOffSuitableHotbarSlot());
        class_1799 itemStack = field_7547.get(ambi$getOffSelectedSlot());
        field_7547.set(ambi$getOffSelectedSlot(), field_7547.get(index));
        field_7547.set(index, itemStack);
    }

    @Override
    @Unique
    public int ambi$getOffSuitableHotbarSlot() {
        int temp = ambi$getOffSelectedSlot();
        // Searches for an empty hotbar slot first, wrapping from the off selection: off at 7 with
        // 7 and 8 full and 0 empty gives 0. If none is empty, it takes the first slot where
        // method_7942 is false, and otherwise keeps the current slot.
        for (int i = 0; i < field_30641; i++) {
            int index = (temp + i) % field_30641;
            if (field_7547.get(index).method_7960())
                return index;
        }
        for (int i = 0; i < field_30641; i++) {
            int index = (temp + i) % field_30641;
            if (!field_7547.get(index).method_7942())
                return index;
        }
        return temp;
    }

    @Override
    @Unique
    public void ambi$doHandSwap() {
        // Acts only when the hands share a slot: swapping moves the -1 marker, so main 3 with off
        // -1 becomes main -1 with off 3; separate selections are left unchanged.
        if (field_7545 == -1 || offSelected == -1){
            int temp = offSelected;
            offSelected = field_7545;
            field_7545 = temp;
            field_7546.method_6021();
        }
    }

    @Override
    @Unique
    public void ambi$handleSideScroll(int x) {
        // The int is passed on as a scroll amount; only its sign matters.
        ambi$swapOffPaint(x);
    }

    @Override
    @Unique
    public void ambi$swapOffPaint(double scrollAmount) {
        int step = -(int)Math.signum(scrollAmount);
        int temp = ambi$getOffSelectedSlot();
        temp+=step;
        temp%=field_30641;
        if (temp<0){
            temp+=field_30641;
        }
        ambi$setOffSelectedSlot(temp);
    }

    @Override
    @Unique
    public int ambi$getDirectOffSlot() {
        return offSelected;
    }

    @Override
    @Unique
    public void ambi$setDirectOffSlot(int slot) {
        // Skips slot validation but still collapses to -1 when the slot equals the other
        // selection.
        if (slot == field_7545)
            offSelected = -1;
        else
            offSelected = slot;
    }

    @Override
    @Unique
    public int ambi$getDirectMainSlot() {
        return field_7545;
    }

    @Override
    @Unique
    public void ambi$setDirectMainSlot(int slot){
        if (slot == offSelected)
            field_7545 = -1;
        else
            field_7545 = slot;
    }

    @Override
    @Unique
    public int ambi$getSelectedSlot() {
        // Effective main slot: while the main selection is following the off one, the off slot is
        // returned.
        if (field_7545 < 0){
            return offSelected;
        }
        return field_7545;
    }
}
