/*
 * Application object that, on process start, turns on crash reporting and creates one shared
 * screen wake lock and one WidgetBinder for activities to reach. Before onCreate both are null, so
 * the lock methods do nothing and getWidgetBinder returns null.
 */
package com.renterel.suppertool;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.renterel.suppertool.receiver.WidgetBinder;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class ApplicationController extends Application {
    private static final String TAG = ApplicationController.class.getSimpleName();
    
    private PowerManager.WakeLock wakeLock;
    private WidgetBinder widgetBinder;

    private void initWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // Full lock that also turns the screen on when acquired; it is not reference counted,
            // so one release frees it after any number of acquires.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
            if (wakeLock != null) {
                wakeLock.setReferenceCounted(false);
            }
        }
    }

    private void initWidgetBinder() {
        if (widgetBinder == null) {
            widgetBinder = new WidgetBinder(this);
        }
    }

    public WidgetBinder getWidgetBinder() {
        return widgetBinder;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void acquireWakeLock() {
        if (wakeLock != null) {
            if (!wakeLock.isHeld()) {
                // Expires after 10 * 60 * 1000 = 600000 ms (ten minutes); a call while the lock is
                // held is skipped and does not restart that timer.
                wakeLock.acquire(10 * 60 * 1000L);
            }
        }
    }

    public void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(new Fabric.Builder(this).kits(new Kit[]{new Crashlytics()}).debuggable(false).build());
        initWakeLock();
        initWidgetBinder();
    }
}
