/*
 * Config GUI helpers: ErrorSupplier checks item list entries and returns a translatable error key,
 * or nothing when the entry is acceptable. BehaviorThief records the default behavior as the
 * screen reports it, and ListTooltipProvider puts that recorded value into the list tooltip.
 */
package eva.ambi.config;

import eva.ambi.config.enums.DefaultBehavior;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class Suppliers {
    record ErrorSupplier(Map<String, class_2960> ITEM_NAME_REGISTRY) implements Function<String, Optional<class_2561>> {

        @Override
        public Optional<class_2561> apply(String initial) {
            // A plain name with no colon that exists in the map is accepted at once; all other
            // strings go through the identifier checks below.
            if (initial.contains(":") || !ITEM_NAME_REGISTRY.containsKey(initial)) {
                String entry = initial.toLowerCase();
                if (!entry.equals(initial))
                    return Optional.of(class_2561.method_43471("config.ambi.error.0"));
                // More than one colon gives error.1, because the first and last colon positions
                // then differ.
                if (entry.indexOf(':') != entry.lastIndexOf(':'))
                    return Optional.of(class_2561.method_43471("config.ambi.error.1"));
                String name = entry.substring(entry.indexOf(':') + 1).replaceAll("[^a-z0-9/._-]", "");
                // The path after the colon is stripped of characters outside a-z, 0-9 and /._-; if
                // that changes the entry, an entry with no colon gets error.2, and one with a
                // colon is checked again with its namespace included.
                if (!entry.equals(name)) {
                    if (entry.indexOf(':') == -1) return Optional.of(class_2561.method_43471("config.ambi.error.2"));
                    String namespace = entry.substring(0, entry.indexOf(':')).replaceAll("[^a-z0-9/._-]", "");
                    if (!entry.equals(namespace+":"+name))
                        return Optional.of(class_2561.method_43471("config.ambi.error.3"));
                }
                class_2960 value = class_2960.method_12829(entry);
                // Well-formed ids still fail with error.4 unless they name an identifier present
                // among the map's values.
                if (!ITEM_NAME_REGISTRY.containsValue(value))
                    return Optional.of(class_2561.method_43471("config.ambi.error.4"));
            }

            return Optional.empty();
        }
    }

    static class ListTooltipProvider implements Supplier<Optional<class_2561[]>> {

        @Override
        public Optional<class_2561[]> get() {
            // Built on every call, so the tooltip shows whatever behavior BehaviorThief last
            // recorded.
            return Optional.of(new class_2561[]{class_2561.method_43469("config.ambi.invert.list.tooltip", BehaviorThief.behavior.name)});
        }
    }
    static class BehaviorThief implements Function<DefaultBehavior, Optional<class_2561>>{
        /**
         * Holds the local config's behavior until apply is first called, then the most recent
         * value passed to apply.
         */
        static DefaultBehavior behavior = AmbidexterityConfig.getInstance().getDefaultBehavior();


        @Override
        public Optional<class_2561> apply(DefaultBehavior defaultBehavior) {
            behavior = defaultBehavior;
            // Always reports no error; the method only records the value.
            return Optional.empty();
        }
    }
}
