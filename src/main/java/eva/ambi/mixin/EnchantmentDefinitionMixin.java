/*
 * Gives every enchantment definition that lists slot field_6173 the slot field_6171 as well. The
 * constructor hook builds the widened array once and keeps it in fixedSlots, and the comp_2513
 * hook returns that array in place of the stored one. Definitions that already list field_6171, or
 * that lack field_6173, get an unchanged copy.
 */
package eva.ambi.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.Optional;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1887;
import net.minecraft.class_6862;
import net.minecraft.class_7699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1887.class_9427.class)
public class EnchantmentDefinitionMixin {
    @Unique
    private class_1304[] fixedSlots;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void computeFixedSlots(class_6862<class_1792> supportedItems, Optional<class_6862<class_1792>> primaryItems, int weight, int maxLevel, class_1887.class_9426 minCost, class_1887.class_9426 maxCost, int anvilCost, class_7699 requiredFeatures, class_1304[] slots, CallbackInfo ci) {
        boolean hasMainhand = false;
        boolean hasOffhand = false;
        for (class_1304 slot : slots){
            if (slot == class_1304.field_6173)
                hasMainhand = true;
            if (slot == class_1304.field_6171)
                hasOffhand = true;
        }
        // E.g. slots {field_6173} gives a two-entry array whose last entry is field_6171; the copy
        // below fills index 0, and in both branches it fills exactly the original length.
        if (hasMainhand && !hasOffhand) {
            fixedSlots = new class_1304[slots.length+1];
            fixedSlots[slots.length] = class_1304.field_6171;
        } else {
            fixedSlots = new class_1304[slots.length];
        }
        System.arraycopy(slots, 0, fixedSlots, 0, slots.length);
    }

    @ModifyReturnValue(method = "comp_2513", at = @At("TAIL"))
    private class_1304[] addOffhandIfMainhandIsThere(class_1304[] slots){
        // Ignores the original value and returns the array built in the constructor hook.
        return fixedSlots;
    }
}
