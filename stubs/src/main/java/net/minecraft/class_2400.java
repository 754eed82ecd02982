// Stand-in for Minecraft's SimpleParticleType (class_2400): a particle type without options.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> {
    protected class_2400(boolean overrideLimiter) { super(overrideLimiter); }
}
