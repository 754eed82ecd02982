/*
 * Gives class_2735 a unique offhand flag and rebuilds its static codec so the flag is encoded
 * right after the slot int. Decoding goes through newPacket, which restores both values, and the
 * two accessors expose the flag to the other mixins.
 */
package eva.ambi.mixin.network;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import eva.ambi.access.PacketAccess;

import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2735;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9141;
import net.minecraft.class_9143;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2735.class)
public abstract class ClientboundSetCarriedItemPacketMixin implements class_2596<class_2602>, PacketAccess {
    /**
     * Defaults to false, so packets built in code stay main-hand unless they are flagged.
     */
    @Unique
    private boolean isOffhand = false;

    // Replaces the packet codec with one that also carries the offhand flag
    @WrapOperation(method = "<clinit>", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2596;method_56443(Lnet/minecraft/class_9143;Lnet/minecraft/class_9141;)Lnet/minecraft/class_9139;"))
    private static <B, T> class_9139<? super B, T> includesABoolNow(class_9143<B, T> encoder, class_9141<B, T> decoder, Operation<class_9139<B, T>> original) {
        // The original encoder and decoder are ignored; the new codec from method_56435 writes the
        // slot with field_48550 via method_11803, then the flag with field_48547 via
        // ambi$getOffhanded, and reads them back in the same order into newPacket. The raw cast
        // fits the generic return type.
        return (class_9139) class_9139.method_56435(class_9135.field_48550, class_2735::method_11803, class_9135.field_48547, PacketAccess::ambi$getOffhanded, ClientboundSetCarriedItemPacketMixin::newPacket);
    }

    @Unique
    private static class_2735 newPacket(int slot, boolean isOffhand) {
        // The one-argument constructor sets only the slot, so the flag is applied afterwards.
        class_2735 packet = new class_2735(slot);
        packet.ambi$setOffhanded(isOffhand);
        return packet;
    }

    @Override
    public void ambi$setOffhanded(boolean offhanded) {
        this.isOffhand = offhanded;
    }

    @Override
    public boolean ambi$getOffhanded() {
        return this.isOffhand;
    }
}
