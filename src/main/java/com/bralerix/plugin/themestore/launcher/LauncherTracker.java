/*
 * Eagerly created singleton with no state or behaviour of its own.
 */
package com.bralerix.plugin.themestore.launcher;

public class LauncherTracker {

    private static final LauncherTracker INSTANCE = new LauncherTracker();

    public static LauncherTracker getInstance() {
        return INSTANCE;
    }
}
