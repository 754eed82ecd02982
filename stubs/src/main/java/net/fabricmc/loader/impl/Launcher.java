// Stand-in for Fabric Loader's launcher part: finds the mods, applies their mixins, calls their entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.loader.api.FabricLoader;
import org.slf4j.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.*;

public final class Launcher implements FabricLoader {
    private static final Logger LOG = LoggerFactory.getLogger("Launcher");
    private static final Launcher INSTANCE = new Launcher();
    private static TransformingClassLoader loader;
    private static EnvType side;
    private final Map<String, JsonObject> mods = new LinkedHashMap<>();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();
    private final List<URL> added = new ArrayList<>();

    record Metadata(String getId, Version getVersion) implements ModMetadata {}

    private Launcher() { // the mods: each fabric.mod.json on the class path, and each directory in fabric.addMods
        try {
            List<URL> found = Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"));
            for (String dir : System.getProperty("fabric.addMods", "").split(File.pathSeparator))
                if (!dir.isBlank()) {
                    added.add(Path.of(dir).toUri().toURL());
                    found.add(Path.of(dir, "fabric.mod.json").toUri().toURL());
                }
            for (URL url : found)
                try (var reader = new InputStreamReader(url.openStream())) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    mods.putIfAbsent(mod.get("id").getAsString(), mod);
                }
        } catch (Exception e) { throw new IllegalStateException("Cannot read the mods", e); }
    }

    public static FabricLoader instance() { return INSTANCE; }

    static TransformingClassLoader loader() { return loader; }

    /** Once: sets Mixin up for the side, applies every mixin config, runs the game's bootstrap and the entrypoints. */
    public static synchronized ClassLoader launch(EnvType env) {
        if (loader != null) return loader;
        side = env;
        loader = new TransformingClassLoader(INSTANCE.added.toArray(URL[]::new), Launcher.class.getClassLoader());
        try {
            LOG.info("Launching {} with mods {}", env, INSTANCE.mods.keySet());
            System.setProperty("mixin.service", MixinService.class.getName()); // else Mixin's own services may come first and fail
            MixinBootstrap.init();
            loader.transformer = MixinService.factory.createTransformer();
            MixinExtrasBootstrap.init();
            // Mixin configs are read only as plain names here, while Fabric Loader also accepts an
            // object that gives a config and the environment it applies in.
            for (JsonObject mod : INSTANCE.mods.values())
                for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : List.<JsonElement>of())
                    Mixins.addConfiguration(config.getAsString());
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.valueOf(env.name()));
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            List<Config> configs = List.copyOf(Mixins.getConfigs()); // selecting them (next line) empties Mixins' queue
            loader.transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), "java.lang.Object");
            // Fabric Loader lets Mixin apply mixins lazily as each target class loads. This stub
            // instead loads every target up front and throws unless every mixin of a config shows
            // as applied.
            for (Config config : configs) {
                Method mixinsFor = config.getConfig().getClass().getMethod("getMixinsFor", String.class);
                mixinsFor.setAccessible(true);
                for (String target : new TreeSet<>(config.getConfig().getTargets())) {
                    Class.forName(target.replace('/', '.'), false, loader); // a mixin that cannot apply throws here
                    List<String> all = new ArrayList<>(), applied = new ArrayList<>(); // Mixin records each as applied to itself
                    for (Object mixin : (List<?>) mixinsFor.invoke(config.getConfig(), target)) {
                        all.add(((IMixinInfo) mixin).getClassName());
                        if (ClassInfo.forName(all.getLast()).getAppliedMixins().contains(mixin)) applied.add(all.getLast());
                    }
                    LOG.info("Mixins applied to {}: {}", target, applied);
                    if (!applied.equals(all)) throw new IllegalStateException("Not all applied to " + target + ": " + all);
                }
            }
            try {
                Class.forName("net.minecraft.class_2966", true, loader).getMethod("method_12851").invoke(null);
            } catch (ClassNotFoundException e) { LOG.warn("No game bootstrap (net.minecraft.class_2966)"); }
            for (String key : List.of("main", env == EnvType.CLIENT ? "client" : "server"))
                for (Object entrypoint : INSTANCE.getEntrypoints(key, Object.class)) {
                    LOG.info("Calling entrypoint {}: {}", key, entrypoint.getClass().getName());
                    switch (entrypoint) {
                        case ModInitializer m when key.equals("main") -> m.onInitialize();
                        case ClientModInitializer c when key.equals("client") -> c.onInitializeClient();
                        case DedicatedServerModInitializer s when key.equals("server") -> s.onInitializeServer();
                        default -> throw new IllegalStateException("Wrong type for entrypoint " + key);
                    }
                }
            return loader;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Launch failed", e instanceof InvocationTargetException i ? i.getCause() : e);
        }
    }

    /** args: client|server [main class [its args...]] */
    public static void main(String[] args) throws Throwable {
        ClassLoader l = launch(args[0].equals("server") ? EnvType.SERVER : EnvType.CLIENT);
        if (args.length < 2) {
            LOG.info("Start done");
            System.exit(0);
        }
        Thread.currentThread().setContextClassLoader(l);
        try {
            Class.forName(args[1], true, l).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
        } catch (InvocationTargetException e) { throw e.getCause(); }
    }

    public EnvType getEnvironmentType() { return side; }

    public boolean isModLoaded(String id) { return mods.containsKey(id); }

    public Optional<ModContainer> getModContainer(String id) {
        // The container carries only the id and the version string from fabric.mod.json, unlike
        // the fuller mod metadata in Fabric Loader.
        return Optional.ofNullable(mods.get(id)).map(mod -> () -> new Metadata(id, () -> mod.get("version").getAsString()));
    }

    public Path getConfigDir() {
        try { return Files.createDirectories(Path.of(System.getProperty("fabric.configDir", "config"))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** The instances for the key, created through the transforming loader when first asked for. */
    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        if (!entrypoints.containsKey(key)) {
            List<Object> list = new ArrayList<>();
            // Each entry is taken as a class name and built with its no-argument constructor,
            // while Fabric Loader also accepts objects with an adapter and a value, and
            // Class::member references.
            for (JsonObject mod : mods.values())
                if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(key))
                    for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key))
                        try { list.add(Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance()); }
                        catch (ReflectiveOperationException e) { throw new IllegalStateException("Entrypoint " + name, e); }
            entrypoints.put(key, list);
        }
        return entrypoints.get(key).stream().map(type::cast).toList();
    }
}
