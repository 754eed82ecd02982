/*
 * Mixes a toggleable isOffhand flag into class_1309. While that flag is set on a class_1657, it
 * sends attribute lookups to the holders that OffhandAttributes.MAPPED_ATTRIBUTES pairs with the
 * requested ones. Callers flip the flag through ambi$offhand, which returns the previous value so
 * they can restore it afterwards. The three @ModifyArg hooks read the flag on every lookup.
 * Separately, the two hooks in method_30129 copy each equipment stack's modifiers onto the mapped
 * attributes: one acts on the ordinal-0 stack, the other on the ordinal-1 stack.
 */
package eva.ambi.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import eva.ambi.access.LivingEntityAccess;
import eva.ambi.util.OffhandAttributes;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_6880;
import net.minecraft.class_8149;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
@SuppressWarnings("UnreachableCode")
public abstract class LivingEntityMixin extends class_1297 implements class_8149, LivingEntityAccess {

    @Shadow public abstract class_1799 method_6047();

    @Shadow public abstract class_1799 method_5998(class_1268 hand);

    @Shadow public abstract class_1799 method_6079();

    /**
     * Starts false, so lookups are unchanged until a caller sets it through ambi$offhand.
     */
    @Unique private boolean isOffhand = false;

    /**
     * Only satisfies the compiler's need to call a class_1297 constructor; the mixin class itself
     * is not instantiated.
     */
    protected LivingEntityMixin() {
        super(class_1299.field_6097, null);
    }

    @ModifyArg(
            method = "method_45325",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5131;method_26852(Lnet/minecraft/class_6880;)D"
            )
    )
    private class_6880<class_1320> offhandAttributeValueReplacer(class_6880<class_1320> attribute) {
        // The holder passed to method_26852 is swapped only when all three conditions hold: the
        // entity is a class_1657, the flag is set, and the map has the holder. Otherwise the
        // argument passes through unchanged. For example, with the flag set, a lookup for a key K
        // that maps to K2 reads K2's value.
        if (((Object) this) instanceof class_1657 && ambi$isOffhand() && OffhandAttributes.MAPPED_ATTRIBUTES.containsKey(attribute))
            return OffhandAttributes.MAPPED_ATTRIBUTES.get(attribute);

        return attribute;
    }

    @ModifyArg(
        method = "method_45326",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_5131;method_26856(Lnet/minecraft/class_6880;)D"
        )
    )
    private class_6880<class_1320> offhandAttributeBaseValueReplacer(class_6880<class_1320> attribute) {
        // Same three-part condition as above, applied to the holder that method_45326 passes to
        // method_26856.
        if (((Object) this) instanceof class_1657 && ambi$isOffhand() && OffhandAttributes.MAPPED_ATTRIBUTES.containsKey(attribute))
            return OffhandAttributes.MAPPED_ATTRIBUTES.get(attribute);

        return attribute;
    }

    @ModifyArg(
            method = "method_5996",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5131;method_45329(Lnet/minecraft/class_6880;)Lnet/minecraft/class_1324;"
            )
    )
    private class_6880<class_1320> offhandAttributeReplacer(class_6880<class_1320> attribute) {
        // Same swap for method_45329 inside method_5996, so callers that fetch the attribute
        // instance itself get the mapped one.
        if (((Object) this) instanceof class_1657 && ambi$isOffhand() && OffhandAttributes.MAPPED_ATTRIBUTES.containsKey(attribute))
            return OffhandAttributes.MAPPED_ATTRIBUTES.get(attribute);

        return attribute;
    }

    @Inject(
            method = "method_30129",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1799;method_57354(Lnet/minecraft/class_1304;Ljava/util/function/BiConsumer;)V",
                    ordinal = 0,
                    shift = At.Shift.AFTER
            )
    )
    private void removeOldOffhandAttributes(CallbackInfoReturnable<Map<class_1304, class_1799>> cir, @Local class_1304 equipmentSlot, @Local(ordinal = 0) class_1799 itemStack) {
        // Stacks in field_6173 are not processed here.
        if (equipmentSlot == class_1304.field_6173)
            return;

        // A stack in field_6171 has its modifiers read as if it sat in field_6173; every other
        // slot reads its own modifiers.
        class_1304 slot = equipmentSlot == class_1304.field_6171 ? class_1304.field_6173 : equipmentSlot;

        // Visits each (holder, modifier) pair the ordinal-0 stack gives for that slot; holders
        // with no entry in MAPPED_ATTRIBUTES are ignored.
        itemStack.method_57354(slot, (holder, attributeModifier) -> {
            class_1309 livingEntity = (class_1309) (Object) this;

            if (OffhandAttributes.MAPPED_ATTRIBUTES.containsKey(holder)) {
                class_1324 attributeInstance = livingEntity.method_6127().method_45329(OffhandAttributes.MAPPED_ATTRIBUTES.get(holder));

                // If the entity lacks the mapped attribute, method_45329 yields null and the
                // modifier is skipped.
                if (attributeInstance != null)
                    attributeInstance.method_6202(attributeModifier);
            }
        });
    }

    @Inject(
            method = "method_30129",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1799;method_57354(Lnet/minecraft/class_1304;Ljava/util/function/BiConsumer;)V",
                    ordinal = 1,
                    shift = At.Shift.AFTER
            )
    )
    private void updateOffhandAttributes(CallbackInfoReturnable<Map<class_1304, class_1799>> cir, @Local class_1304 equipmentSlot, @Local(ordinal = 1) class_1799 itemStack) {
        // Same slot rule as removeOldOffhandAttributes, here applied to the ordinal-1 stack.
        if (equipmentSlot == class_1304.field_6173)
            return;

        class_1304 slot = equipmentSlot == class_1304.field_6171 ? class_1304.field_6173 : equipmentSlot;

        itemStack.method_57354(slot, (holder, attributeModifier) -> {
            if (OffhandAttributes.MAPPED_ATTRIBUTES.containsKey(holder)) {
                class_1324 attributeInstance = ((class_1309) (Object) this).method_6127().method_45329(OffhandAttributes.MAPPED_ATTRIBUTES.get(holder));

                if (attributeInstance != null) {
                    // method_6200 gets the modifier's comp_2447 before method_26835 gets the
                    // modifier itself, and the two run in that order for each pair.
                    attributeInstance.method_6200(attributeModifier.comp_2447());
                    attributeInstance.method_26835(attributeModifier);
                }
            }
        });
    }

    @Override
    @Unique
    public boolean ambi$isOffhand() {
        return isOffhand;
    }

    @Override
    @Unique
    public boolean ambi$offhand(boolean isOffHand) {
        boolean previous = this.isOffhand;
        this.isOffhand = isOffHand;
        return previous;
    }
}
