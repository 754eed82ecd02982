/*
 * Builds the Cloth Config screen that Mod Menu opens for this mod. When a server config is held, a
 * server category shows its balance mode and, for Custom_Balance, its six factors; those entries
 * set no save consumer, so they only display the server's values. The local categories cover
 * balance mode, default behavior, crouch and toggle inversion, the six damage and speed factors,
 * and the invert list. Each local entry saves through an AmbidexterityConfig setter, and saving
 * also runs JsonConfigHelper.writeToConfig.
 */
package eva.ambi.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import eva.ambi.config.enums.BalanceMode;
import eva.ambi.config.enums.DefaultBehavior;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.minecraft.class_2561;

public class AmbidexterityConfigScreen implements ModMenuApi {

    /**
     * Each call builds a fresh builder from the config values as they are at that moment. Because
     * the factory calls it every time the screen opens, the fields always start from current
     * settings.
     */
    public static ConfigBuilder builder() {
        ConfigBuilder builder = ConfigBuilder.create()
                .setTitle(class_2561.method_43471("config.ambi.title"))
                .setSavingRunnable(JsonConfigHelper::writeToConfig)
                .setEditable(true);
        // INSTANCE holds the local settings shown in the editable categories, and SERVER_INSTANCE
        // holds the values received from a server.
        AmbidexterityConfig
                INSTANCE = AmbidexterityConfig.getInstance(),
                SERVER_INSTANCE = AmbidexterityConfig.getServerInstance();
        // The server category exists only while getServerInstance() is non-null.
        if(SERVER_INSTANCE != null) {
            builder.getOrCreateCategory(class_2561.method_43471("config.ambi.server")).addEntry(
                    builder.entryBuilder().startEnumSelector(class_2561.method_43471("config.ambi.server.balance"),
                                    BalanceMode.class,SERVER_INSTANCE.getMode())
                            .setTooltip(class_2561.method_43471("config.ambi.server.warn"))
                            .build());
            // The factor fields appear only for Custom_Balance, the only mode in which the server
            // sends its values.
            if (SERVER_INSTANCE.getMode() == BalanceMode.Custom_Balance) {
                // Cloth Config returns the same category for the same key, so these fields join
                // the balance selector added above.
                builder.getOrCreateCategory(class_2561.method_43471("config.ambi.server"))
                        .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.dual.dmg"), SERVER_INSTANCE.getDualDamageFactor())
                                .setTooltip(class_2561.method_43471("config.ambi.server.warn"))
                                .build())
                        .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.one.dmg"), SERVER_INSTANCE.getOneHandedDamageFactor())
                                .setTooltip(class_2561.method_43471("config.ambi.server.warn"))
                                .build())
                        .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.two.dmg"), SERVER_INSTANCE.getTwoHandedDamageFactor())
                                .setTooltip(class_2561.method_43471("config.ambi.server.warn"))
                                .build())
                        .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.dual.spd"), SERVER_INSTANCE.getDualSpeedFactor())
                                .setTooltip(class_2561.method_43471("config.ambi.server.warn"))
                                .build())
                        .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.one.spd"), SERVER_INSTANCE.getOneHandedSpeedFactor())
                                .setTooltip(class_2561.method_43471("config.ambi.server.warn"))
                                .build())
                        .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.two.spd"), SERVER_INSTANCE.getTwoHandedSpeedFactor())
                                .setTooltip(class_2561.method_43471("config.ambi.server.warn"))
                                .build());
            }
        }
        // The mode and default behavior are read from the instance, while crouch and toggle
        // inversion come from static getters; every save uses a static setter reference. Reset
        // restores Pretty_Much_balanced, Use, false and false.
        builder.getOrCreateCategory(class_2561.method_43471("config.ambi.options"))
                .addEntry(builder.entryBuilder().startEnumSelector(class_2561.method_43471("config.ambi.options.balance"),
                                BalanceMode.class, INSTANCE.getMode())
                        .setDefaultValue(BalanceMode.Pretty_Much_balanced)
                        .setSaveConsumer(AmbidexterityConfig::setMode)
                        .setTooltip(class_2561.method_43471("config.ambi.options.balance.tooltip"))
                        .build())
                .addEntry(builder.entryBuilder().startEnumSelector(class_2561.method_43471("config.ambi.options.priority"),
                                DefaultBehavior.class, INSTANCE.getDefaultBehavior())
                        .setDefaultValue(DefaultBehavior.Use)
                        .setErrorSupplier(new Suppliers.BehaviorThief())
                        .setTooltip(class_2561.method_43471("config.ambi.options.priority.tooltip"))
                        .setSaveConsumer(AmbidexterityConfig::setDefaultBehavior)
                        .build())
                .addEntry(builder.entryBuilder().startBooleanToggle(class_2561.method_43471("config.ambi.options.crouch"),
                                AmbidexterityConfig.isInvertWithCrouch())
                        .setDefaultValue(false)
                        .setTooltip(class_2561.method_43471("config.ambi.options.crouch.tooltip"))
                        .setSaveConsumer(AmbidexterityConfig::setInvertWithCrouch)
                        .build())
                .addEntry(builder.entryBuilder().startBooleanToggle(class_2561.method_43471("config.ambi.options.toggle"),
                                AmbidexterityConfig.isToggleInvert())
                        .setDefaultValue(false)
                        .setTooltip(class_2561.method_43471("config.ambi.options.toggle.tooltip"))
                        .setSaveConsumer(AmbidexterityConfig::setToggleInvert)
                        .build());
        // Reset values form a spread: 0.8 for dual, 1.0 for one-handed and 1.2 for two-handed, for
        // both damage and speed. The fields accept any double, with no bounds set here.
        builder.getOrCreateCategory(class_2561.method_43471("config.ambi.factor"))
                .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.dual.dmg"), INSTANCE.getDualDamageFactor())
                        .setSaveConsumer(AmbidexterityConfig::setDualDamageFactor)
                        .setDefaultValue(.8)
                        .setTooltip(class_2561.method_43471("config.ambi.factor.dual.dmg.tooltip"))
                        .build())
                .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.one.dmg"), INSTANCE.getOneHandedDamageFactor())
                        .setSaveConsumer(AmbidexterityConfig::setOneHandedDamageFactor)
                        .setDefaultValue(1.0)
                        .setTooltip(class_2561.method_43471("config.ambi.factor.one.dmg.tooltip"))
                        .build())
                .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.two.dmg"), INSTANCE.getTwoHandedDamageFactor())
                        .setSaveConsumer(AmbidexterityConfig::setTwoHandedDamageFactor)
                        .setDefaultValue(1.2)
                        .setTooltip(class_2561.method_43471("config.ambi.factor.two.dmg.tooltip"))
                        .build())
                .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.dual.spd"), INSTANCE.getDualSpeedFactor())
                        .setSaveConsumer(AmbidexterityConfig::setDualSpeedFactor)
                        .setDefaultValue(.8)
                        .setTooltip(class_2561.method_43471("config.ambi.factor.dual.spd.tooltip"))
                        .build())
                .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.one.spd"), INSTANCE.getOneHandedSpeedFactor())
                        .setSaveConsumer(AmbidexterityConfig::setOneHandedSpeedFactor)
                        .setDefaultValue(1.0)
                        .setTooltip(class_2561.method_43471("config.ambi.factor.one.spd.tooltip"))
                        .build())
                .addEntry(builder.entryBuilder().startDoubleField(class_2561.method_43471("config.ambi.factor.two.spd"), INSTANCE.getTwoHandedSpeedFactor())
                        .setSaveConsumer(AmbidexterityConfig::setTwoHandedSpeedFactor)
                        .setDefaultValue(1.2)
                        .setTooltip(class_2561.method_43471("config.ambi.factor.two.spd.tooltip"))
                        .build());
        // Each cell is checked by an ErrorSupplier built from AmbidexterityConfig.registerItems().
        // Reset restores AmbidexterityConfig.def(), and the list opens expanded with insert and
        // delete buttons enabled.
        builder.getOrCreateCategory(class_2561.method_43471("config.ambi.invert"))
                .addEntry(builder.entryBuilder().startStrList(class_2561.method_43471("config.ambi.invert.list"),
                                AmbidexterityConfig.getInvertList()).setInsertButtonEnabled(true)
                        .setDeleteButtonEnabled(true)
                        .setTooltipSupplier(new Suppliers.ListTooltipProvider())
                        .setAddButtonTooltip(class_2561.method_43471("config.ambi.invert.list.tooltip.cell"))
                        .setCellErrorSupplier(new Suppliers.ErrorSupplier(AmbidexterityConfig.registerItems()))
                        .setDefaultValue(AmbidexterityConfig.def())
                        .setExpanded(true)
                        .setSaveConsumer(AmbidexterityConfig::setInvertList)
                        .build());

        return builder;
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Setting the parent screen makes Cloth Config return to Mod Menu's screen when this one
        // closes.
        return parent -> AmbidexterityConfigScreen.builder().setParentScreen(parent).build();
    }
}
