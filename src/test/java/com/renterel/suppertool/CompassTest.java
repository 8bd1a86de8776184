/*
 * Drives CompassActivity and a bare SensorMonitor with synthetic accelerometer and magnetometer
 * events on Robolectric's shadow SensorManager. The first test checks the azimuth, pitch and roll
 * that both views hold after each pair of readings, and that the wake lock is held while resumed
 * and released on pause. The second checks that the monitor stays silent until both sensors have
 * reported. Sensors are added before each test so the code under test finds them when it
 * registers.
 */
package com.renterel.suppertool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.renterel.suppertool.activity.CompassActivity;
import com.renterel.suppertool.feature.sensor.SensorMonitor;
import com.renterel.suppertool.ui.compass.AccelerometerView;
import com.renterel.suppertool.ui.compass.CompassView2;
import com.renterel.suppertool.ui.compass.SensorValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /**
     * Shadow sensors with no hardware behind them; their events are sent by hand through send().
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ShadowSensorManager sensors;

    @Before
    public void addSensors() {
        // Added before each test so code that looks up these sensor types finds them when it
        // registers listeners.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
    }

    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    /**
     * All given values must match the same three angles within 0.1.
     */
    private static void assertValues(float azimuth, float pitch, float roll, SensorValue... values) {
        for (SensorValue value : values) {
            assertEquals(azimuth, value.getAzimuth(), 0.1f);
            assertEquals(pitch, value.getPitch(), 0.1f);
            assertEquals(roll, value.getRoll(), 0.1f);
        }
    }

    @Test
    public void readingsReachBothViewsAndWakeLockFollowsResume() {
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        // The latest wake lock created, taken as the activity's; setup() has resumed the activity,
        // so it must be held.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        SensorValue compass = ((CompassView2) controller.get().findViewById(R.id.compass_view)).getSensorValue();
        SensorValue level = ((AccelerometerView) controller.get().findViewById(R.id.accelerometer_view)).getSensorValue();

        // Lying flat with magnetic north to the left: the top points east.
        send(accelerometer, 0, 0, 9.81f);
        // Gravity along +z alone means flat; the field's horizontal part lies along -x, with -40
        // on z as its vertical part.
        send(magnetometer, -22, 0, -40);
        // Both views must hold the same reading: azimuth 90, no pitch or roll.
        assertValues(90, 0, 0, compass, level);
        // Right edge lowered by 45 degrees, north to the right: the top points west.
        send(accelerometer, -6.937f, 0, 6.937f);
        // The accelerometer components are 9.81 × cos 45° ≈ 6.937, so gravity keeps its magnitude,
        // split evenly between -x and z.
        send(magnetometer, 40, 0, -22);
        assertValues(270, 0, 45, compass, level);

        // Pausing must release the very wake lock acquired at resume.
        controller.pause();
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void sensorMonitorSendsNothingBeforeBothSensorsReport() {
        List<Float> azimuths = new ArrayList<>();
        // A bare monitor without the activity; both listener methods append to the same list.
        SensorMonitor monitor = new SensorMonitor(RuntimeEnvironment.getApplication());
        monitor.setListener(new SensorMonitor.SensorListener() {
            @Override
            public void onAzimuthChanged(float azimuth) {
                azimuths.add(azimuth);
            }

            @Override
            public void onSensorChanged(float azimuth, float pitch, float roll) {
                azimuths.add(azimuth);
            }
        });
        monitor.start();
        send(accelerometer, 0, 0, 9.81f);
        // An accelerometer reading alone produces no callback of either kind.
        assertTrue(azimuths.isEmpty());
        send(magnetometer, 0, 22, -40);
        // Once the magnetometer reports as well, the list holds two entries in total across both
        // callbacks.
        assertEquals(2, azimuths.size());
    }
}
