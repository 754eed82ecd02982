// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, per phase and direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class PayloadTypeRegistry<B> {
    private static final Map<class_2960, class_9139<? super class_2540, class_8710>> CODECS = new HashMap<>();
    private static final PayloadTypeRegistry<class_2540> CONFIGURATION_S2C = new PayloadTypeRegistry<>(), PLAY_C2S = new PayloadTypeRegistry<>();
    public final Map<class_2960, class_9139<? super B, ?>> types = new HashMap<>();

    public static PayloadTypeRegistry<class_2540> configurationS2C() { return CONFIGURATION_S2C; }

    public static PayloadTypeRegistry<class_2540> playC2S() { return PLAY_C2S; }

    @SuppressWarnings("unchecked")
    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
        // Re-registering overwrites here; Fabric throws on a duplicate type.
        types.put(type.comp_2242(), codec);
        CODECS.put(type.comp_2242(), (class_9139<? super class_2540, class_8710>) codec);
    }

    public static class_9139<? super class_2540, class_8710> codec(class_2960 id) { return CODECS.get(id); }
}
