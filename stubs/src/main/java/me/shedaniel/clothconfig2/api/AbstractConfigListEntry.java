// Stand-in for Cloth Config's field builders (enum selector, double field, boolean toggle, string list) and the
// entries they build, in one: build() hands out the builder itself with what it recorded.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

@SuppressWarnings("unchecked")
public class AbstractConfigListEntry<T> {
    public final String key;
    public T defaultValue;
    public Supplier<Optional<class_2561[]>> tooltip = Optional::empty;
    private T value;
    private Function<T, Optional<class_2561>> error = v -> Optional.empty();
    private Function<String, Optional<class_2561>> cellError;
    private Consumer<T> save = v -> {};

    AbstractConfigListEntry(class_2561 title, T value) { key = title.key(); this.value = value; }
    public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }
    public AbstractConfigListEntry<T> setTooltip(class_2561... tooltip) { return setTooltipSupplier(() -> Optional.of(tooltip)); }
    public AbstractConfigListEntry<T> setTooltipSupplier(Supplier<Optional<class_2561[]>> tooltip) { this.tooltip = tooltip; return this; }
    public AbstractConfigListEntry<T> setErrorSupplier(Function<T, Optional<class_2561>> error) { this.error = error; return this; }
    public AbstractConfigListEntry<T> setCellErrorSupplier(Function<String, Optional<class_2561>> cellError) { this.cellError = cellError; return this; }
    public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> save) { this.save = save; return this; }
    /**
     * This setter and the three below ignore their argument and just return this; in Cloth Config
     * they set the insert and delete buttons, the add button's tooltip and whether the list starts
     * expanded.
     */
    public AbstractConfigListEntry<T> setInsertButtonEnabled(boolean enabled) { return this; }
    public AbstractConfigListEntry<T> setDeleteButtonEnabled(boolean enabled) { return this; }
    public AbstractConfigListEntry<T> setAddButtonTooltip(class_2561 tooltip) { return this; }
    public AbstractConfigListEntry<T> setExpanded(boolean expanded) { return this; }
    public AbstractConfigListEntry<T> build() { return this; }

    public T getValue() { return value; }
    /** Edits the value (a list: its cells); the screen then checks it. */
    public void setValue(Object value) { this.value = (T) value; getError(); }
    public Optional<class_2561> getError() {
        Optional<class_2561> cell = cellError == null ? Optional.empty() : ((List<String>) value).stream().map(cellError).flatMap(Optional::stream).findFirst();
        return cell.or(() -> error.apply(value));
    }
    public void save() { save.accept(value); }
}
