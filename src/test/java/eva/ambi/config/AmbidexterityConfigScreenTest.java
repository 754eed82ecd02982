/*
 * Opens the Cloth Config screen the way Mod Menu does, sets entries by their translation keys,
 * saves, and checks the local instance, the JSON file and ConfigInterpreter's inversion. Each test
 * starts and ends with JsonConfigHelperTest.firstStart(), so changes saved here don't reach other
 * tests. The server category is checked by reopening the screen after each change to the server
 * balance.
 */
package eva.ambi.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import eva.ambi.config.enums.BalanceMode;
import eva.ambi.config.enums.DefaultBehavior;
import eva.ambi.network.BalancePacket;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static eva.ambi.config.JsonConfigHelperTest.FILE;
import static org.junit.jupiter.api.Assertions.*;

class AmbidexterityConfigScreenTest {
    @BeforeEach
    @AfterEach
    void reset() throws IOException {
        JsonConfigHelperTest.firstStart();
    }

    // Opened as Mod Menu does, through the modmenu entrypoint
    private static ClothConfigScreen open() {
        // Takes the first "modmenu" entrypoint and builds its screen with a new class_437 as the
        // parent.
        return (ClothConfigScreen) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst()
                .getModConfigScreenFactory().create(new class_437());
    }

    private static AbstractConfigListEntry<?> entry(ClothConfigScreen screen, String category, String key) {
        // Both the category and the entry are looked up with the "config.ambi." prefix.
        return screen.categories.get("config.ambi." + category).get("config.ambi." + key);
    }

    private static boolean stickInverted() {
        // Relative to an item off the list, whatever the mod key and crouching say
        return ConfigInterpreter.checkInversion(new class_1799(class_1802.STICK)) != ConfigInterpreter.checkInversion(new class_1799(class_1802.FILLED_MAP));
    }

    @Test
    void saveAppliesEveryEntryAndWritesTheFile() throws IOException {
        ClothConfigScreen screen = open();
        // Before saving, the stick is treated like the unlisted map.
        assertFalse(stickInverted());
        entry(screen, "options", "options.balance").setValue(BalanceMode.Custom_Balance);
        entry(screen, "factor", "factor.two.dmg").setValue(1.5);
        entry(screen, "options", "options.crouch").setValue(true);
        entry(screen, "options", "options.toggle").setValue(true);
        // One bare name and one namespaced id, both stored exactly as typed.
        entry(screen, "invert", "invert.list").setValue(List.of("stick", "minecraft:trident"));
        // save() returns true only when every entry is accepted.
        assertTrue(screen.save());

        AmbidexterityConfig config = AmbidexterityConfig.getInstance();
        assertEquals(BalanceMode.Custom_Balance, config.getMode());
        assertEquals(1.5, config.getTwoHandedDamageFactor());
        assertTrue(AmbidexterityConfig.isInvertWithCrouch() && AmbidexterityConfig.isToggleInvert());
        assertEquals(List.of("stick", "minecraft:trident"), AmbidexterityConfig.getInvertList());
        JsonObject json = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertEquals("Custom_Balance", json.get("mode").getAsString());
        assertEquals(1.5, json.get("twoHandedDamageFactor").getAsDouble());
        assertTrue(json.get("invertWithCrouch").getAsBoolean() && json.get("toggleInvert").getAsBoolean());
        assertEquals(JsonParser.parseString("[\"stick\", \"minecraft:trident\"]"), json.get("invertList"));
        // The saved list reached ConfigInterpreter, so the stick now differs from the map.
        assertTrue(stickInverted());
    }

    @Test
    void screenRules() throws IOException {
        // A bad cell blocks the save
        ClothConfigScreen screen = open();
        String saved = Files.readString(FILE);
        entry(screen, "options", "options.balance").setValue(BalanceMode.Custom_Balance);
        entry(screen, "invert", "invert.list").setValue(List.of("stick", "Stick"));
        // Rejected: nothing is applied and the file keeps the same content.
        assertFalse(screen.save());
        assertEquals(BalanceMode.Pretty_Much_balanced, AmbidexterityConfig.getInstance().getMode());
        assertEquals(saved, Files.readString(FILE));

        // The list's tooltip names the behaviour chosen on the screen
        for (DefaultBehavior behavior : List.of(DefaultBehavior.Attack, DefaultBehavior.Use)) {
            // The tooltip follows the value set on the screen, without any save.
            entry(screen, "options", "options.priority").setValue(behavior);
            class_2561 tooltip = entry(screen, "invert", "invert.list").tooltip.get().orElseThrow()[0];
            assertEquals(behavior.name, tooltip.args()[0]);
        }

        // The server category only while a server's balance is in force, its factors only for a custom one
        assertFalse(screen.categories.containsKey("config.ambi.server"));
        AmbidexterityConfig.onBalanceReceived(new BalancePacket(BalanceMode.Dual_Wielding_is_Broken));
        // A Dual_Wielding_is_Broken balance shows a single entry, and each open() builds a new
        // screen from the current server instance.
        assertEquals(1, open().categories.get("config.ambi.server").entries.size());
        AmbidexterityConfig.onBalanceReceived(new BalancePacket(BalanceMode.Custom_Balance, new double[]{1, 2, 3, 4, 5, 6}));
        // The value shown is index 2 of {1, 2, 3, 4, 5, 6}, the two-handed damage factor, so 3.0.
        assertEquals(3.0, entry(open(), "server", "factor.two.dmg").getValue());
        assertEquals(7, open().categories.get("config.ambi.server").entries.size());
        AmbidexterityConfig.disconnect();
        // After disconnect, a newly opened screen has no server category.
        assertFalse(open().categories.containsKey("config.ambi.server"));
    }
}
