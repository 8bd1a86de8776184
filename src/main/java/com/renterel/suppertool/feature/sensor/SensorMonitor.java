/*
 * Listens to the accelerometer and the magnetometer and keeps the latest three values of each. On
 * every event after both have reported, it builds a rotation matrix and orientation from them.
 * start registers this object for both sensors, and stop removes it from all of them. Between
 * those calls, each event that gets through reaches the listener twice: first with the azimuth
 * alone, then with all three angles.
 */
package com.renterel.suppertool.feature.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns accelerometer and magnetic-field readings into azimuth, pitch and roll, in degrees.
 * Nothing reaches the listener until both sensors have reported.
 */
public class SensorMonitor implements SensorEventListener {

    public interface SensorListener {
        void onAzimuthChanged(float azimuth);

        void onSensorChanged(float azimuth, float pitch, float roll);
    }

    private final SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Each flag is set when that sensor's first reading is stored and is never cleared, so after
     * stop and start the old readings are used until new ones arrive.
     */
    private boolean hasGravity, hasGeomagnetic;
    private SensorListener listener;

    public SensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(SensorListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // getRotationMatrix returns false when it can't build a matrix, and that event is dropped.
        // Readings are still stored when no listener is set.
        float[] rotation = new float[9];
        if (listener == null || !hasGravity || !hasGeomagnetic
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        // orientation holds azimuth, pitch and roll, in that order, in radians. For example, an
        // azimuth of -90 degrees becomes (-90 + 360) % 360 = 270 below.
        float[] orientation = SensorManager.getOrientation(rotation, new float[3]);
        // getOrientation gives -180 to 180; the azimuth is moved into 0 to 360.
        float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
        listener.onAzimuthChanged(azimuth);
        listener.onSensorChanged(azimuth, (float) Math.toDegrees(orientation[1]), (float) Math.toDegrees(orientation[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
