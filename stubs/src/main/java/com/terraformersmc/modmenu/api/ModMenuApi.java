// Stand-in for Mod Menu's ModMenuApi: the `modmenu` entrypoint, which can give a config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() { return parent -> null; }
}
