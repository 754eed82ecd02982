// Stand-in for Cloth Config's config screen: holds its parent and categories (by title key); Save applies the entries.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Map;

import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    public final class_437 parent;
    public final Map<String, ConfigCategory> categories;
    private final Runnable saving;

    ClothConfigScreen(class_437 parent, Map<String, ConfigCategory> categories, Runnable saving) {
        this.parent = parent; this.categories = categories; this.saving = saving;
    }

    /** Presses Save: refused while an entry has an error, else saves every entry, then runs the saving runnable. */
    public boolean save() {
        List<AbstractConfigListEntry<?>> entries = categories.values().stream().flatMap(c -> c.entries.stream()).toList();
        if (entries.stream().anyMatch(e -> e.getError().isPresent())) return false;
        entries.forEach(AbstractConfigListEntry::save);
        saving.run();
        return true;
    }
}
