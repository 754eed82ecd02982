// Stand-in for Fabric API's ParticleFactoryRegistry: the client's particle providers, by particle type.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    public final Map<class_2396<?>, PendingParticleFactory<?>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T> void register(class_2396<T> type, PendingParticleFactory<T> factory) { factories.put(type, factory); }

    /** Makes a particle type's provider over its sprites. */
    public interface PendingParticleFactory<T> { class_707<T> create(class_4002 sprites); }
}
