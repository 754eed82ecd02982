// Stand-in for Fabric Loader's FabricLoader: answers from the stand-in launcher (net.fabricmc.loader.impl.Launcher).
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;

public interface FabricLoader {
    static FabricLoader getInstance() { return net.fabricmc.loader.impl.Launcher.instance(); }

    EnvType getEnvironmentType();

    boolean isModLoaded(String id);

    Optional<ModContainer> getModContainer(String id);

    Path getConfigDir();

    <T> List<T> getEntrypoints(String key, Class<T> type);

    interface ModContainer { ModMetadata getMetadata(); }

    interface ModMetadata { String getId(); Version getVersion(); }

    interface Version { String getFriendlyString(); }
}
