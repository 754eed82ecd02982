/*
 * Sends an incoming class_2735 slot update to the offhand slot when the packet carries the offhand
 * flag, and to field_7545 as usual otherwise.
 */
package eva.ambi.mixin.network;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1661;
import net.minecraft.class_2735;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_634.class)
public class ClientPacketListenerMixin {
    @WrapOperation(method = "method_11135", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I", opcode = Opcodes.PUTFIELD))
    private void fixSetHeldSlot(class_1661 inventory, int slot, Operation<Void> original, @Local(argsOnly = true) class_2735 packet) {
        // With no local player the write goes through unchanged whatever the flag says.
        if (class_310.method_1551().field_1724 == null) { original.call(inventory, slot); return; }
        if (packet.ambi$getOffhanded()) { inventory.ambi$setOffSelectedSlot(slot); } else { original.call(inventory, slot); }
    }
}
