/*
 * Extends the inherited flag so that many class_1657 paths act on the offhand while
 * ambi$isOffhand() is true. These include the held stack, enchantment levels, the sweep particle,
 * the hand given to method_6122, mining speed, attack cooldown and tool choice. The offhand keeps
 * its own cooldown counter: method_5773 advances it and resets it when the offhand item changes,
 * and method_7261 reads it in place of field_6273 while the flag is set. The mixin also registers
 * the OffhandAttributes entries on the attribute builder. Finally, it saves and loads the offhand
 * slot under "OffSelectedItemSlot" next to the main slot.
 */
package eva.ambi.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambi.config.ConfigInterpreter;
import eva.ambi.init.ParticleInit;
import eva.ambi.util.OffhandAttributes;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_5132;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
@SuppressWarnings("UnreachableCode")
public abstract class PlayerMixin extends LivingEntityMixin {


    @Shadow public abstract class_1306 method_6068();
    @Shadow
    @Final
    class_1661 field_7514;
    /**
     * Counts up from the last offhand reset; method_7261 reads it instead of field_6273 while the
     * flag is set.
     */
    @Unique private int offhandAttackStrengthTicker;
    /**
     * Copy of the offhand stack from the previous check, starting at field_8037, compared in
     * swapResetter to detect a change.
     */
    @Unique private class_1799 lastItemInOffhand = class_1799.field_8037;

    protected PlayerMixin() {
        super();
    }

    @WrapOperation(
        method = "method_6118",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1661;method_7391()Lnet/minecraft/class_1799;"
        )
    )
    private class_1799 mainHandStackChanger(class_1661 instance, Operation<class_1799> original) {
        // In method_6118, the stack from method_7391 becomes the inventory's offhand selected item
        // while the flag is set.
        if (ambi$isOffhand()) return instance.ambi$getOffSelectedItem();

        return original.call(instance);
    }

    @WrapOperation(
        method = "method_6118",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2371;get(I)Ljava/lang/Object;",
            ordinal = 0
        )
    )
    private Object offhandStackFixer(class_2371<class_1799> instance, int index, Operation<class_1799> original) {
        // Ignores both the index and the flag: the first get on a class_2371 in method_6118
        // returns the offhand selected item.
        return field_7514.ambi$getOffSelectedItem();
    }

    @Inject(
        method = "method_7324",
        at = @At("HEAD")
    )
    private void noInvulnerabilityForYou(class_1297 target, CallbackInfo ci) {
        // Acts only when field_6008 is at least 17 and method_7261(0.5f) is at least 0.95. For
        // example, field_6008 = 18 with a charge of 0.97 drops it to 0, while field_6008 = 10 or a
        // charge of 0.9 leaves it untouched.
        if (target.field_6008 < 17
            || ((class_1657) (Object) this).method_7261(0.5f) < 0.95f
        ) return;

        // A charged hit ignores a target that was only just hurt
        target.field_6008 = 0;
    }

    @ModifyExpressionValue(
        method = "method_7324",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1657;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"
        )
    )
    private class_1799 mainHandChanger(class_1799 original) {
        // method_7324 sees the method_6047 stack in place of whatever method_5998 returned,
        // regardless of the hand argument.
        return method_6047();
    }

    @Unique
    private int enchantmentLevelFinder(class_1887 enchantment) {
        // Clears the flag while reading, so method_5998 and method_8225 behave as they normally
        // would. It picks field_5810 if the flag was set and field_5808 if not, then puts the flag
        // back. For example, with the flag set, the level comes from the field_5810 stack and the
        // flag is true again on return.
        final boolean wasOffhand = ambi$offhand(false);
        final int ret = class_1890.method_8225(enchantment, method_5998(wasOffhand ? class_1268.field_5810 : class_1268.field_5808));
        ambi$offhand(wasOffhand);
        return ret;
    }

    /**
     * This hook and the next two throw away the original value and use the hand chosen by
     * enchantmentLevelFinder; the sweeping hook also passes its level through method_58448 to get
     * a float.
     */
    @ModifyExpressionValue(
        method = "method_7324",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1890;method_8199(Lnet/minecraft/class_1309;)I"
        )
    )
    private int fireAspectChanger(int original) {
        return enchantmentLevelFinder(class_1893.field_9124);
    }

    @ModifyExpressionValue(
        method = "method_7324",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1890;method_8217(Lnet/minecraft/class_1309;)F"
        )
    )
    private float sweepingDamageChanger(float original) {
        return class_1890.method_58448(enchantmentLevelFinder(class_1893.field_9115));
    }

    @ModifyExpressionValue(
        method = "method_7324",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1890;method_8205(Lnet/minecraft/class_1309;)I"
        )
    )
    private int knockbackBonusChanger(int original) {
        return enchantmentLevelFinder(class_1893.field_9121);
    }

    @ModifyExpressionValue(
        method = "method_7263",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_2398;field_11227:Lnet/minecraft/class_2400;",
            opcode = Opcodes.GETSTATIC
        )
    )
    private class_2400 sweepParticleChanger(class_2400 original) {
        // The particle depends on both the flag and method_6068; see particleFix.
        return particleFix(ambi$isOffhand());
    }

    @ModifyArg(
        method = "method_7324",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1657;method_6122(Lnet/minecraft/class_1268;Lnet/minecraft/class_1799;)V"
        )
    )
    private class_1268 handArgSwap(class_1268 hand) {
        // While the flag is set, method_7324's call to method_6122 gets the opposite hand,
        // field_5808 for field_5810 and the reverse; the switch covers both constants.
        return ambi$isOffhand() ? switch (hand) {
            case field_5808 -> class_1268.field_5810;
            case field_5810 -> class_1268.field_5808;
        } : hand;
    }

    @ModifyExpressionValue(
        method = "method_7351",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1661;method_7370(Lnet/minecraft/class_2680;)F"
        )
    )
    private float stackSwap(float original, @Local(argsOnly = true) class_2680 state) {
        // While the flag is set, mining speed for the same state comes from the method_6079 stack
        // instead of the inventory's.
        return ambi$isOffhand() ? method_6079().method_7924(state) : original;
    }

    @Inject(
        method = "method_5773",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1657;method_6047()Lnet/minecraft/class_1799;"
        )
    )
    private void swapResetter(CallbackInfo ci) {
        // Increments at each call to method_6047 inside method_5773, whether or not the offhand is
        // in use.
        offhandAttackStrengthTicker++;

        final class_1799 itemStack = method_6079();

        // There are two checks here. When method_7973 reports a difference, the saved copy is
        // refreshed. Only when method_7984 also differs is the cooldown reset, through method_7350
        // with the flag set, so tickerSetter zeroes the offhand counter rather than the main one.
        if (!class_1799.method_7973(lastItemInOffhand, itemStack)) {
            if (!class_1799.method_7984(lastItemInOffhand, itemStack)) {
                final boolean wasOffhand = ambi$offhand(true);
                ((class_1657) (Object) this).method_7350();
                ambi$offhand(wasOffhand);
            }
            lastItemInOffhand = itemStack.method_7972();
        }
    }

    @ModifyVariable(
        method = "method_7324",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_18798()Lnet/minecraft/class_243;"),
        ordinal = 3,
        name = "i"
    )
    private float fixDamage(float value) {
        // Hands the float local "i" (ordinal 3), as it stands just before method_18798 is called,
        // to ConfigInterpreter.modifyDamage along with this player.
        return ConfigInterpreter.modifyDamage(value, (class_1657) (Object) this);
    }

    @ModifyReturnValue(
        method = "method_7279",
        at = @At("TAIL")
    )
    private float fixASpd(float value) {
        // Passes field_5810 as the hand while the flag is set and field_5808 otherwise.
        return ConfigInterpreter.modifyASpd(value, (class_1657) (Object) this, ambi$isOffhand() ? class_1268.field_5810 : class_1268.field_5808);
    }

    @WrapMethod(method = "method_7350")
    private void tickerSetter(Operation<Void> original) {
        // With the flag set, the original method_7350 body is skipped entirely and only the
        // offhand counter is zeroed.
        if (ambi$isOffhand()) offhandAttackStrengthTicker = 0;
        else original.call();
    }

    @ModifyExpressionValue(
        method = "method_7261",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_1657;field_6273:I",
            opcode = Opcodes.GETFIELD
        )
    )
    private int tickerReplacer(int original) {
        return ambi$isOffhand() ? offhandAttackStrengthTicker : original;
    }

    @ModifyExpressionValue(
        method = "method_7305",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1661;method_7391()Lnet/minecraft/class_1799;"
        )
    )
    private class_1799 toolSelector(class_1799 value) {
        // method_7305 picks the method_6079 stack while the flag is set.
        if (ambi$isOffhand()) return method_6079();

        return value;
    }


    @ModifyReturnValue(
        method = "method_26956",
        at = @At("TAIL")
    )
    private static class_5132.class_5133 addOffhandAttributes(class_5132.class_5133 original) {
        // This is a static hook, so it cannot see the flag, and every builder from method_26956
        // gets all eight entries. Three take explicit base values through method_26868:
        // ATTACK_DAMAGE 1.0, BLOCK_INTERACTION_RANGE 4.5 and ENTITY_INTERACTION_RANGE 3.0. The
        // rest take whatever method_26867 supplies.
        return original
            .method_26868(OffhandAttributes.ATTACK_DAMAGE, 1.0d)
            .method_26867(OffhandAttributes.ATTACK_SPEED)
            .method_26868(OffhandAttributes.BLOCK_INTERACTION_RANGE, 4.5d)
            .method_26868(OffhandAttributes.ENTITY_INTERACTION_RANGE, 3.0d)
            .method_26867(OffhandAttributes.BLOCK_BREAK_SPEED)
            .method_26867(OffhandAttributes.MINING_EFFICIENCY)
            .method_26867(OffhandAttributes.SWEEPING_DAMAGE_RATIO)
            .method_26867(OffhandAttributes.ATTACK_KNOCKBACK);
    }

    @WrapOperation(
        method = "method_5749",
        at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Expression("this.inventory.selected = ?")
    @Definitions({
        @Definition(id = "inventory", field = "Lnet/minecraft/class_1657;field_7514:Lnet/minecraft/class_1661;"),
        @Definition(id = "selected", field = "Lnet/minecraft/class_1661;field_7545:I")
    })
    private void readSavedOffhandSlot(class_1661 instance, int slot, Operation<Void> original, @Local(argsOnly = true) class_2487 nbt) {
        // The original main-slot assignment runs first; the offhand slot is then read from the
        // same tag under "OffSelectedItemSlot".
        original.call(instance, slot);
        field_7514.ambi$setDirectOffSlot(nbt.method_10550("OffSelectedItemSlot"));
    }

    @WrapOperation(
        method = "method_5652",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2487;method_10569(Ljava/lang/String;I)V",
            ordinal = 0
        )
    )
    private void saveOffhandSlot(class_2487 instance, String key, int value, Operation<Void> original) {
        // Replaces the first method_10569 write in method_5652 without calling the original: the
        // main value comes from ambi$getDirectMainSlot instead of the one passed in, and the
        // offhand slot is written right after it.
        instance.method_10569(key, field_7514.ambi$getDirectMainSlot());
        instance.method_10569("OffSelectedItemSlot", field_7514.ambi$getDirectOffSlot());
    }

    @ModifyExpressionValue(
        method = "method_5673",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_1661;field_7545:I",
            opcode = Opcodes.GETFIELD
        )
    )
    private int slotFixer(int original) {
        // Every GETFIELD of field_7545 in method_5673 yields ambi$getSelectedSlot() instead.
        return field_7514.ambi$getSelectedSlot();
    }

    @WrapOperation(
        method = "method_5673",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2371;set(ILjava/lang/Object;)Ljava/lang/Object;",
            ordinal = 1
        )
    )
    private <E> E offhandItemFixer(class_2371<class_1799> instance, int i, E object, Operation<E> original) {
        // The second class_2371.set in method_5673 instead writes the stack into field_7547 at the
        // offhand selected slot and returns that list's previous element; a non-class_1799
        // argument throws.
        if (object instanceof class_1799 stack)
            //noinspection unchecked
            return (E) field_7514.field_7547.set(field_7514.ambi$getOffSelectedSlot(), stack);
        else
            throw new IllegalArgumentException(object + " passed as ItemStack");
    }

    @Unique
    private class_2400 particleFix(boolean isOffhand) {
        // When method_6068 is field_6183, a set flag gives OFFHAND_SWEEPING and an unset flag
        // gives field_11227; for any other value the choice is reversed.
        if (method_6068() == class_1306.field_6183) {
            return isOffhand ? ParticleInit.OFFHAND_SWEEPING : class_2398.field_11227;
        }

        return isOffhand ? class_2398.field_11227 : ParticleInit.OFFHAND_SWEEPING;
    }
}
