/*
 * Only writes one info log line when the launcher store opens.
 */
package com.bralerix.plugin.themestore.helper;

import android.util.Log;

public class LauncherStoreHelper {

    public static void onOpenLauncherStore() {
        Log.i("LauncherStoreHelper", "launcher store opened");
    }
}
