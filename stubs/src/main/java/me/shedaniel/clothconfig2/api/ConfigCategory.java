// Stand-in for Cloth Config's ConfigCategory: its entries, in order.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    public final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) { entries.add(entry); return this; }
    /** The entry with this title key. */
    public AbstractConfigListEntry<?> get(String key) { return entries.stream().filter(e -> e.key.equals(key)).findFirst().orElseThrow(); }
}
