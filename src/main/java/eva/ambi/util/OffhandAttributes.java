/*
 * Registers eight attributes under the ambi namespace as the class loads, and pairs six base
 * attributes with their offhand copies. Each constant calls register during static initialization,
 * so init only has to load the class before the attributes are needed. MAPPED_ATTRIBUTES lets
 * callers swap a base attribute for its offhand counterpart; sweeping_damage_ratio and
 * mining_efficiency have no base key there.
 */
package eva.ambi.util;

import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class OffhandAttributes {
    /**
     * Damage and knockback pass false, so unlike the six below they are not marked as synced to
     * clients.
     */
    public static final class_6880<class_1320> ATTACK_DAMAGE = register("attack_damage", 2.0, 0.0, 2048.0, false);
    public static final class_6880<class_1320> ATTACK_KNOCKBACK = register("attack_knockback", 0.0, 0.0, 5.0, false);

    public static final class_6880<class_1320> ATTACK_SPEED = register("attack_speed", 4.0, 0.0, 1024.0, true);
    public static final class_6880<class_1320> SWEEPING_DAMAGE_RATIO = register("sweeping_damage_ratio", 0.0, 0.0, 1.0, true);

    public static final class_6880<class_1320> ENTITY_INTERACTION_RANGE = register("entity_interaction_range", 3.0, 0.0, 64.0, true);
    public static final class_6880<class_1320> BLOCK_INTERACTION_RANGE = register("block_interaction_range", 4.5, 0.0, 64.0, true);
    public static final class_6880<class_1320> BLOCK_BREAK_SPEED = register("block_break_speed", 1.0, 0.0, 1024.0, true);
    public static final class_6880<class_1320> MINING_EFFICIENCY = register("mining_efficiency", 0.0, 0.0, 1024.0, true);

    /**
     * Map.of yields a fixed map whose keys must be distinct.
     */
    public static final Map<class_6880<class_1320>, class_6880<class_1320>> MAPPED_ATTRIBUTES = Map.of(
            class_5134.field_23721, ATTACK_DAMAGE,
            class_5134.field_23722, ATTACK_KNOCKBACK,
            class_5134.field_23723, ATTACK_SPEED,
            class_5134.field_47759, ENTITY_INTERACTION_RANGE,
            class_5134.field_47758, BLOCK_INTERACTION_RANGE,
            class_5134.field_49076, BLOCK_BREAK_SPEED
    );

    public static void init() {
        // Loading this class registers the attributes.
    }

    /**
     * Builds an ambi:name identifier, creates the attribute with its default, bounds and sync
     * flag, registers it, and returns the registry holder.
     */
    private static class_6880<class_1320> register(String name, double defaultValue, double minValue, double maxValue, boolean syncedWithClient) {
        class_2960 identifier = class_2960.method_43902("ambi", name);
        class_1320 entityAttribute = new class_1329(identifier.method_42094(), defaultValue, minValue, maxValue).method_26829(syncedWithClient);
        return class_2378.method_47985(class_7923.field_41190, identifier, entityAttribute);
    }

}
