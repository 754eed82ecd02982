// Stand-in for Minecraft's AttackSweepParticle (class_645): only its provider (class_646), made over the sweep sprites.
package net.minecraft;

public class class_645 {
    public static class class_646 implements class_707<class_2400> {
        private final class_4002 field_17782;

        public class_646(class_4002 sprites) { field_17782 = sprites; }
    }
}
