/*
 * Redirects the method_7373 scroll call in class_312. When AmbidexterityClient.scrollTweaks() is
 * false and isInvertedInclToggle() is true, the scroll amount goes to ambi$swapOffPaint instead.
 */
package eva.ambi.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import eva.ambi.AmbidexterityClient;

import net.minecraft.class_1661;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_312.class)
public class MouseHandlerMixin {
    @WrapOperation(method = "method_1598", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7373(D)V"))
    private void scrollHotHandSelector(class_1661 inv, double scrollY, Operation<Void> original){
        if (!AmbidexterityClient.scrollTweaks() && AmbidexterityClient.isInvertedInclToggle()){
            inv.ambi$swapOffPaint(scrollY);
        } else {
            // original.call keeps the vanilla scroll, along with any other wrappers around this
            // call.
            original.call(inv, scrollY);
        }
    }
}
