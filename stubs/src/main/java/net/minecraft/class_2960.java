// Stand-in for Minecraft's ResourceLocation (class_2960): a namespace and a path.
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
    public static class_2960 method_43902(String namespace, String path) { return new class_2960(namespace, path); }

    public static class_2960 method_12829(String id) {
        // No character check, unlike Minecraft, which throws on an invalid id.
        int i = id.indexOf(':');
        return i < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, i), id.substring(i + 1));
    }

    public String method_42094() { return method_12836 + "." + method_12832; }

    @Override
    public String toString() { return method_12836 + ":" + method_12832; }
}
