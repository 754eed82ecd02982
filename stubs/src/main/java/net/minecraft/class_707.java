// Stand-in for Minecraft's ParticleProvider (class_707): makes the particles of one type.
package net.minecraft;

public interface class_707<T> {}
