/*
 * Checks the invert-list cell validator built over the registered items: each bad cell maps to its
 * own numbered error key, while a bare item id and its minecraft:-prefixed form both pass.
 */
package eva.ambi.config;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SuppliersTest {
    @Test
    void invertListCellRules() {
        Suppliers.ErrorSupplier rules = new Suppliers.ErrorSupplier(AmbidexterityConfig.registerItems());
        // Each map value is the number that ends the expected key, so "a:b:c" must give
        // config.ambi.error.1; the cell is also the failure message.
        Map.of("Stick", 0, "a:b:c", 1, "st ick", 2, "mine craft:stick", 3, "minecraft:no_such_item", 4).forEach((cell, error) ->
                assertEquals(Optional.of("config.ambi.error." + error), rules.apply(cell).map(class_2561::key), cell));
        assertEquals(Optional.empty(), rules.apply("stick"));
        assertEquals(Optional.empty(), rules.apply("minecraft:stick"));
    }
}
