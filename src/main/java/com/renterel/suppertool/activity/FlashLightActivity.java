/*
 * Light screen that shows either a camera flash fragment or a full screen light fragment, and
 * holds the app's screen wake lock while in the foreground. The action comes from intent extras or
 * saved state and is saved again on the way out. A fragment the system restored is kept rather
 * than replaced.
 */
package com.renterel.suppertool.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renterel.suppertool.R;
import com.renterel.suppertool.fragment.FlashLightFragment;
import com.renterel.suppertool.fragment.ScreenLightFragment;
import com.renterel.suppertool.util.Logger;
import com.renterel.suppertool.utils.FlashHelper;

public class FlashLightActivity extends BaseActivity {
    private static final String TAG = FlashLightActivity.class.getSimpleName();
    private int flashAction = -1;

    private void handleIntentAction(Bundle savedInstanceState) {
        Bundle bd = getIntent().getExtras();
        // Extras take priority over saved state; extras lacking the key read as 0, and having
        // neither source gives -1. Either way the action is only compared with 1 below.
        flashAction = bd != null ? bd.getInt("FLASH_LIGHT_ACTION")
                : savedInstanceState != null ? savedInstanceState.getInt("FLASH_LIGHT_ACTION") : -1;
        // A recreated screen keeps the fragment that was restored with its saved state.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }

        // Action 1 or a device without flash falls back to the screen light
        if (flashAction == 1 ||
                !FlashHelper.getInstance(getApplicationContext()).hasFlash()) {
            showScreenLightFragment(false);
        } else {
            // Otherwise the flash fragment opens with the flash requested on; for example, action
            // 0 or -1 on a device with a flash lands here.
            showFlashLightFragment(true);
        }
    }

    private void showFlashLightFragment(boolean flashOn) {
        replaceFragment(FlashLightFragment.newInstance(flashOn), R.id.fragment_container, false);
    }

    /**
     * backStack is false from the only caller, so Back leaves the activity.
     */
    private void showScreenLightFragment(boolean backStack) {
        replaceFragment(ScreenLightFragment.newInstance(), R.id.fragment_container, backStack);
    }

    //Override method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_toolbar);
        setAdView(findViewById(R.id.adView));
        handleIntentAction(savedInstanceState);
        loadAd();
    }

    @Override
    protected void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
        getApp().releaseWakeLock();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on pause as well as on destroy, so the lock is let go whenever another screen
        // covers this one.
        getApp().releaseWakeLock();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().acquireWakeLock();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("FLASH_LIGHT_ACTION", flashAction);
        super.onSaveInstanceState(outState);
    }
}
