/*
 * After two class_3324 methods finish their own sending, this sends the player an extra
 * class_2735. The packet is built from the inventory's ambi$getOffSelectedSlot() and marked with
 * ambi$setOffhanded(true), so the offhand slot goes out alongside the main one.
 */
package eva.ambi.mixin;

import net.minecraft.class_2535;
import net.minecraft.class_2735;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerListMixin {
    @Inject(
        method = "method_14594",
        at = @At("TAIL")
    )
    private void sendOffhandSlotToo(class_3222 player, CallbackInfo ci) {
        // Runs at the end of method_14594, after everything that method sends.
        final class_2735 packet = new class_2735(player.method_31548().ambi$getOffSelectedSlot());
        packet.ambi$setOffhanded(true);
        player.field_13987.method_14364(packet);
    }

    /**
     * The slice starts at the GETFIELD of class_1661.field_7545, so ordinal 0 is the first
     * method_14364 send after that read, and the offhand packet follows it directly.
     */
    @Inject(
        method = "method_14570",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_3244;method_14364(Lnet/minecraft/class_2596;)V",
            ordinal = 0,
            shift = At.Shift.AFTER
        ),
        slice = @Slice(
            from = @At(
                value = "FIELD",
                target = "Lnet/minecraft/class_1661;field_7545:I",
                opcode = Opcodes.GETFIELD
            )
        )
    )
    private void setOffhandSlotToo(class_2535 connection, class_3222 player, class_8792 clientData, CallbackInfo ci) {
        final class_2735 packet = new class_2735(player.method_31548().ambi$getOffSelectedSlot());
        packet.ambi$setOffhanded(true);
        player.field_13987.method_14364(packet);
    }
}
