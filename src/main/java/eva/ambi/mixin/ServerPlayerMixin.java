/*
 * Adds a hotHand flag to class_3222 through ServerPlayerAccess; it starts false, the setter stores
 * the value unchanged, and the getter returns it with no further logic.
 */
package eva.ambi.mixin;

import eva.ambi.access.ServerPlayerAccess;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin extends PlayerMixin implements ServerPlayerAccess {
    @Unique private boolean hotHand = false;

    protected ServerPlayerMixin() {}

    @Override
    public void ambi$setHotHand(boolean state) {
        hotHand = state;
    }

    @Override
    public boolean ambi$isHotHand() {
        return hotHand;
    }
}
