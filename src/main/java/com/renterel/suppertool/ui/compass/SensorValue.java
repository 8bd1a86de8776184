/*
 * Holds the angles for one view and calls invalidate on it after each update, so that view's
 * onDraw reads the new values.
 */
package com.renterel.suppertool.ui.compass;

import android.view.View;

/**
 * The latest azimuth, pitch and roll, in degrees. Every change redraws the view that owns it.
 */
public class SensorValue {

    private final View view;
    private float azimuth, pitch, roll;

    /**
     * Package-private, so only views in this package create one, each passing itself.
     */
    SensorValue(View view) {
        this.view = view;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    /**
     * Leaves pitch and roll unchanged.
     */
    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
        view.invalidate();
    }

    public void setValues(float azimuth, float pitch, float roll) {
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
        view.invalidate();
    }
}
