/*
 * Declares one particle type. initServer registers it in field_41180 under the mod's namespace as
 * "offhand_sweeping", and initClient binds a client factory to the same static object. Both calls
 * use the same field, so the registered type and the factory's key are identical.
 */
package eva.ambi.init;

import eva.ambi.AmbidexterityMain;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_645;
import net.minecraft.class_7923;

public class ParticleInit {
    /**
     * Created once at class load and shared by both init methods.
     */
    public static final class_2400 OFFHAND_SWEEPING = FabricParticleTypes.simple(true);

    public static void initServer() {
        class_2378.method_10230(class_7923.field_41180, class_2960.method_43902(AmbidexterityMain.MOD_ID, "offhand_sweeping"), OFFHAND_SWEEPING);
    }

    public static void initClient() {
        ParticleFactoryRegistry.getInstance().register(OFFHAND_SWEEPING, class_645.class_646::new);
    }
}
