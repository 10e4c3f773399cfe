package de.quasalor;

import net.fabricmc.loader.impl.ModLauncher;

import org.junit.platform.launcher.*;

/** Launches the mod before JUnit loads any game class: Mixin weaves only classes loaded after it. */
public class LaunchListener implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            ModLauncher.launch();
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }
}
