/*
 * Adds a boolean offhand flag to class_2846, class_2824 and class_2868 and carries it over the
 * network. The buffer constructor reads the flag at its end and each write method appends it at
 * its end, so reader and writer stay in step with the existing fields.
 */
package eva.ambi.mixin.network;

import eva.ambi.access.PacketAccess;

import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2792;
import net.minecraft.class_2824;
import net.minecraft.class_2846;
import net.minecraft.class_2868;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Desc;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_2846.class, class_2824.class, class_2868.class})
public abstract class ComplexPacketMixin implements PacketAccess, class_2596<class_2792> {
    // Stays false unless set through ambi$setOffhanded or read from a buffer.
    @Unique private boolean offhanded = false;

    @Inject(method = "<init>(Lnet/minecraft/class_2540;)V", at = @At("TAIL"))
    private void readBuf(class_2540 buffer, CallbackInfo ci) {
        // Runs at TAIL, after the existing fields are read, matching the position where write
        // appends the flag.
        this.offhanded = buffer.readBoolean();
    }

    // One injector serves all three targets, each @Desc naming that class's write method taking a
    // class_2540.
    @Inject(target = {
            @Desc(owner = class_2846.class, args = class_2540.class, value = "method_55988"),
            @Desc(owner = class_2824.class, args = class_2540.class, value = "method_55976"),
            @Desc(owner = class_2868.class, args = class_2540.class, value = "method_55996")}, at = @At("TAIL"))
    private void write(class_2540 buffer, CallbackInfo ci) {
        buffer.method_52964(this.offhanded);
    }

    @Override
    @Unique
    public void ambi$setOffhanded(boolean offhanded) { this.offhanded = offhanded; }

    @Override
    @Unique
    public boolean ambi$getOffhanded() { return this.offhanded; }
}
