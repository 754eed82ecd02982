// Stand-in for Loom's interface injection and access widening: adds the interfaces that the mod's fabric.mod.json
// lists to the game's class files, and makes public what its access widener makes accessible.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class InjectInterfaces {
    /** args[0]: the mod's fabric.mod.json, args[1]: the classes output directory. */
    public static void main(String[] args) throws Exception {
        Path modJson = Path.of(args[0]);
        JsonObject mod = JsonParser.parseString(Files.readString(modJson)).getAsJsonObject();
        var injected = mod.getAsJsonObject("custom").getAsJsonObject("loom:injected_interfaces");
        for (Map.Entry<String, JsonElement> entry : injected.entrySet()) {
            ClassNode node = read(args[1], entry.getKey());
            for (JsonElement i : entry.getValue().getAsJsonArray())
                if (!node.interfaces.contains(i.getAsString())) {
                    node.interfaces.add(i.getAsString());
                    if (node.signature != null) node.signature += "L" + i.getAsString() + ";";
                }
            write(args[1], node);
        }
        // accessWidener lines: "accessible method <owner> <name> <descriptor>"
        for (String line : Files.readAllLines(modJson.resolveSibling(mod.get("accessWidener").getAsString()))) {
            String[] words = line.trim().split("\\s+");
            // Only "accessible method" lines take effect here, while Loom also applies class and
            // field entries, extendable and mutable ones, and the transitive forms.
            if (words.length != 5 || !words[0].equals("accessible") || !words[1].equals("method")) continue;
            ClassNode node = read(args[1], words[2]);
            for (MethodNode method : node.methods)
                if (method.name.equals(words[3]) && method.desc.equals(words[4]))
                    method.access = method.access & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED) | Opcodes.ACC_PUBLIC;
            write(args[1], node);
        }
    }

    private static ClassNode read(String dir, String name) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(Path.of(dir, name + ".class"))).accept(node, 0);
        return node;
    }

    private static void write(String dir, ClassNode node) throws Exception {
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        Files.write(Path.of(dir, node.name + ".class"), writer.toByteArray());
    }
}
