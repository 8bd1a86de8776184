/*
 * Static checks of Build.VERSION.SDK_INT against fixed API levels.
 */
package com.renterel.suppertool.utils;

import android.os.Build;

/**
 * Holds no state; every method reads the running device's API level on each call.
 */
public class VersionUtils {

    // android.content.ClipboardManager exists from API 11
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Permissions are granted at run time from API 23.
     */
    public static boolean usesRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
