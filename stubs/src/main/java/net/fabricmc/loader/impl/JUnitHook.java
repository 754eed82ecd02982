// Stand-in for Fabric Loader's launcher part in tests: launches once per JUnit session, so tests load through the transforming loader.
package net.fabricmc.loader.impl;

import net.fabricmc.api.EnvType;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class JUnitHook implements LauncherSessionListener {
    @Override public void launcherSessionOpened(LauncherSession session) {
        EnvType side = "server".equals(System.getProperty("fabric.side")) ? EnvType.SERVER : EnvType.CLIENT;
        Thread.currentThread().setContextClassLoader(Launcher.launch(side));
    }
}
