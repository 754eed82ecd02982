// Stand-in for Minecraft's ParticleType (class_2396).
package net.minecraft;

public class class_2396<T> {
    private final boolean overrideLimiter;

    protected class_2396(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

    public boolean method_10299() { return overrideLimiter; }
}
