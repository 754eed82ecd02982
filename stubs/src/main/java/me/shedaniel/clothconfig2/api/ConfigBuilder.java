// Stand-in for Cloth Config's ConfigBuilder: records the categories, by title key, and builds the screen.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Runnable saving = () -> {};
    private class_437 parent;
    public static ConfigBuilder create() { return new ConfigBuilder(); }
    /**
     * Title and editable flag are ignored here, while Cloth Config's builder keeps both for its
     * screen.
     */
    public ConfigBuilder setTitle(class_2561 title) { return this; }
    public ConfigBuilder setEditable(boolean editable) { return this; }
    public ConfigBuilder setSavingRunnable(Runnable saving) { this.saving = saving; return this; }
    public ConfigBuilder setParentScreen(class_437 parent) { this.parent = parent; return this; }
    public ConfigCategory getOrCreateCategory(class_2561 title) { return categories.computeIfAbsent(title.key(), k -> new ConfigCategory()); }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    public ClothConfigScreen build() { return new ClothConfigScreen(parent, categories, saving); }
}
