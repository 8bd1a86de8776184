package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stands in for the crash-report service's kit (Crashlytics), which is not served here: it
 * reports nothing.
 */
public class Crashlytics extends Kit {
}
