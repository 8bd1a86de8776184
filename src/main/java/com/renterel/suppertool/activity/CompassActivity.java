/*
 * Compass screen that feeds readings from a SensorMonitor into the compass and accelerometer views
 * and keeps the screen on while visible. The monitor is created with this activity as listener in
 * onCreate, started in onStart and stopped in onStop, so callbacks arrive between those two calls.
 * The shared wake lock is taken in onResume and released in onPause and onDestroy.
 */
package com.renterel.suppertool.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renterel.suppertool.R;
import com.renterel.suppertool.feature.sensor.SensorMonitor;
import com.renterel.suppertool.ui.compass.AccelerometerView;
import com.renterel.suppertool.ui.compass.CompassView2;
import com.renterel.suppertool.util.CompassHelper;
import com.renterel.suppertool.utils.BackgroundOptions;

public class CompassActivity extends BaseActivity implements SensorMonitor.SensorListener {

    private CompassView2 compassView;
    private AccelerometerView accelerometerView;
    private ImageView backgroundView;
    private SensorMonitor sensorMonitor;

    private void initViews() {
        backgroundView = findViewById(R.id.compass_background);
        compassView = findViewById(R.id.compass_view);
        accelerometerView = findViewById(R.id.accelerometer_view);
    }

    private void loadAdAndBackground() {
        setAdView(findViewById(R.id.adView));
        loadAd();
        // The background image comes from the app's assets and is loaded by Glide with the shared
        // options, after the ad starts loading.
        Glide.with(this)
                .load(Uri.parse("file:///android_asset/bg/evening.jpg"))
                .apply(BackgroundOptions.getInstance().getOptions())
                .into(backgroundView);
    }

    @Override
    public void onAzimuthChanged(float val) {
        // Only updates the compass model; the accelerometer view keeps the azimuth last passed to
        // onSensorChanged.
        compassView.getSensorValue().setAzimuth(val);
    }
    
    @Override
    public void onSensorChanged(float azimuth, float pitch, float roll) {
        String result = (int) azimuth + "" + '\u00B0' + " " + CompassHelper.getInstance(getApplicationContext()).getDirection(azimuth);
        // Both views get the same three angles, so they stay in step.
        compassView.getSensorValue().setValues(azimuth, pitch, roll);
        accelerometerView.getSensorValue().setValues(azimuth, pitch, roll);
    }

    //Override method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        initViews();
        sensorMonitor = new SensorMonitor(getApplicationContext());
        sensorMonitor.setListener(this);
        loadAdAndBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApp().releaseWakeLock();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the lock for the whole app, since it is shared and not reference
        // counted.
        getApp().releaseWakeLock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().acquireWakeLock();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sensorMonitor != null) {
            sensorMonitor.start();
        }
    }

    @Override
    public void onStop() {
        if (sensorMonitor != null) {
            sensorMonitor.stop();
        }
        super.onStop();
    }
}
