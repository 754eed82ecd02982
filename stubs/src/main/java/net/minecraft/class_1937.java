// Stand-in for Minecraft's Level (class_1937): block states by position, break progress and particles it was asked for.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final Map<Integer, class_1297> entities = new HashMap<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final Map<Integer, Integer> destroyProgress = new HashMap<>();
    public final List<class_2400> particles = new ArrayList<>();

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }

    /**
     * The drop flag is ignored and nothing drops, unlike Minecraft.
     */
    public boolean method_22352(class_2338 pos, boolean drop) { return blocks.remove(pos) != null; }

    public void method_8517(int breakerId, class_2338 pos, int progress) { destroyProgress.put(breakerId, progress); }

    public void method_8406(class_2400 particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(particle); }
}
