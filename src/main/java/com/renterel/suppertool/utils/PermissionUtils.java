/*
 * Static helpers for runtime permissions. They request a single permission, report whether one
 * still needs granting, and check a grant-result array.
 */
package com.renterel.suppertool.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.renterel.suppertool.activity.BaseActivity;

public class PermissionUtils {
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Wraps the single permission in a one-element array; the outcome arrives in the activity's
     * permission callback with this requestCode.
     */
    public static void requestPermission(BaseActivity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    // True when runtime permissions apply and the permission is not granted yet
    public static boolean needsPermission(Context context, String permission) {
        // On versions without runtime permissions this returns false without checking.
        return VersionUtils.usesRuntimePermissions()
                && android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array, as delivered when a request is interrupted, counts as not granted. For
     * example, {0, -1} returns false at the second entry, since PERMISSION_GRANTED is 0.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
