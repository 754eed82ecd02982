// Stand-in for Fabric Loader's launcher part (Knot's class loader): game and mod classes child-first, with Mixin applied.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.stream.Stream;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends URLClassLoader {
    static { registerAsParallelCapable(); }

    private static final String[] PARENT_FIRST = {"java.", "jdk.", "sun.", "javax.", "org.spongepowered.", "com.llamalad7.",
            "org.objectweb.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.",
            "org.slf4j.", "io.netty.", "org.jetbrains.", "net.fabricmc.api.", "net.fabricmc.loader."};

    IMixinTransformer transformer;

    /** urls: extra mod locations (fabric.addMods); everything else is read through the parent. */
    TransformingClassLoader(URL[] urls, ClassLoader parent) { super("transforming", urls, parent); }

    byte[] bytes(String name) {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // A fixed list of name prefixes decides here which classes come from the parent, while
        // Knot decides by the code source each class is found in.
        if (name.startsWith("org.spongepowered.asm.synthetic.") || Stream.of(PARENT_FIRST).noneMatch(name::startsWith)) {
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                URL url = c == null ? getResource(name.replace('.', '/') + ".class") : null;
                if (c == null && (url == null || !url.getProtocol().equals("jrt"))) { // JDK classes stay the parent's
                    byte[] bytes = url == null ? null : bytes(name); // none: maybe a class that Mixin generates
                    if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
                    if (bytes != null) c = defineClass(name, bytes, 0, bytes.length);
                }
                if (c != null) {
                    if (resolve) resolveClass(c);
                    return c;
                }
            }
        }
        return super.loadClass(name, resolve);
    }
}
