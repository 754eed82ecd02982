/*
 * Loads and saves the config as pretty-printed JSON in ambi.json under the Fabric config
 * directory. Reads never create a new config object: the InstanceCreator makes Gson write the
 * parsed fields into the shared local instance. After reading, init re-applies the invert list so
 * ConfigInterpreter gets the loaded one. It writes the file only when none existed.
 */
package eva.ambi.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;

import eva.ambi.AmbidexterityMain;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class JsonConfigHelper {
    // Reads into the local instance itself: ConfigInterpreter holds on to it
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(AmbidexterityConfig.class, (InstanceCreator<AmbidexterityConfig>) type -> AmbidexterityConfig.getInstance())
            .create();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("ambi.json");
    }

    public static void init() {
        Path file = file();
        boolean exists = Files.exists(file);
        try {
            // Without a file: the defaults
            GSON.fromJson(exists ? Files.readString(file) : GSON.toJson(new AmbidexterityConfig()), AmbidexterityConfig.class);
        } catch (IOException | JsonParseException e) {
            // A read or parse error is only logged; init goes on with whatever the shared instance
            // holds.
            AmbidexterityMain.LOGGER.error("Could not read {}", file, e);
        }
        // Must come after the read: it copies the list just loaded and passes it, with the
        // registry map, to ConfigInterpreter.
        AmbidexterityConfig.setInvertList(AmbidexterityConfig.getInvertList());
        // An existing file is never rewritten here, not even one that failed to parse.
        if (!exists) writeToConfig();
    }

    public static void writeToConfig() {
        try {
            // Serializes the current local instance, so a server balance held in serverInstance
            // never reaches the file.
            Files.writeString(file(), GSON.toJson(AmbidexterityConfig.getInstance()));
            AmbidexterityMain.LOGGER.info("Config written to {}", file());
        } catch (IOException e) {
            AmbidexterityMain.LOGGER.error("Could not write {}", file(), e);
        }
    }
}
