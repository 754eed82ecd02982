/*
 * Checks the JSON config round trip. init with no file in the config directory writes the defaults
 * and resets the in-memory config. init with a file loads what writeToConfig saved, even over
 * later in-memory changes. Every test starts and ends from a simulated first start, so values in
 * the shared file never pass from one test to the next.
 */
package eva.ambi.config;

import com.google.gson.JsonParser;

import eva.ambi.config.enums.BalanceMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class JsonConfigHelperTest {
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("ambi.json");

    /**
     * Runs both before and after every test, so a test also leaves no ambi.json behind when it
     * ends.
     */
    @BeforeEach
    @AfterEach
    void reset() throws IOException {
        firstStart();
    }

    // A first start: no server, no file yet
    static void firstStart() throws IOException {
        AmbidexterityConfig.disconnect();
        Files.deleteIfExists(FILE);
        JsonConfigHelper.init();
    }

    @Test
    void firstStartWritesDefaults() throws IOException {
        AmbidexterityConfig.setToggleInvert(true);
        firstStart();
        // Parsed JSON trees are compared, so key order and whitespace in the written file don't
        // matter, only keys and values.
        assertEquals(JsonParser.parseString("""
                {"mode": "Pretty_Much_balanced", "defaultBehavior": "Use", "invertWithCrouch": false, "toggleInvert": false,
                 "dualDamageFactor": 0.8, "oneHandedDamageFactor": 1.0, "twoHandedDamageFactor": 1.2,
                 "dualSpeedFactor": 0.8, "oneHandedSpeedFactor": 1.0, "twoHandedSpeedFactor": 1.2,
                 "invertList": ["wooden_sword", "stone_sword", "iron_sword", "golden_sword", "diamond_sword", "netherite_sword",
                  "wooden_axe", "stone_axe", "iron_axe", "golden_axe", "diamond_axe", "netherite_axe", "trident"]}"""),
                JsonParser.parseString(Files.readString(FILE)));
        // The toggle set before the restart is gone: init without a file resets the in-memory
        // values as well as writing the file.
        assertFalse(AmbidexterityConfig.isToggleInvert());
    }

    @Test
    void savedValuesComeBackOnNextStart() {
        AmbidexterityConfig.setMode(BalanceMode.Custom_Balance);
        AmbidexterityConfig.setOneHandedSpeedFactor(2.5);
        AmbidexterityConfig.setInvertList(List.of("stick"));
        JsonConfigHelper.writeToConfig();
        // These three setters run after the write and change memory only, so init has to bring
        // back Custom_Balance, 2.5 and ["stick"] from the file.
        AmbidexterityConfig.setMode(BalanceMode.Dual_Wielding_is_Broken);
        AmbidexterityConfig.setOneHandedSpeedFactor(1);
        AmbidexterityConfig.setInvertList(List.of());
        JsonConfigHelper.init();
        assertEquals(BalanceMode.Custom_Balance, AmbidexterityConfig.getInstance().getMode());
        assertEquals(2.5, AmbidexterityConfig.getInstance().getOneHandedSpeedFactor());
        assertEquals(List.of("stick"), AmbidexterityConfig.getInvertList());
    }
}
