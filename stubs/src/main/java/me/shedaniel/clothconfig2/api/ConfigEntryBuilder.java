// Stand-in for Cloth Config's ConfigEntryBuilder: starts the entries the screen uses.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    /**
     * The enum type is ignored here; Cloth Config uses it to list the choices.
     */
    public <T extends Enum<?>> AbstractConfigListEntry<T> startEnumSelector(class_2561 title, Class<T> type, T value) { return new AbstractConfigListEntry<>(title, value); }
    public AbstractConfigListEntry<Double> startDoubleField(class_2561 title, double value) { return new AbstractConfigListEntry<>(title, value); }
    public AbstractConfigListEntry<Boolean> startBooleanToggle(class_2561 title, boolean value) { return new AbstractConfigListEntry<>(title, value); }
    public AbstractConfigListEntry<List<String>> startStrList(class_2561 title, List<String> value) { return new AbstractConfigListEntry<>(title, value); }
}
