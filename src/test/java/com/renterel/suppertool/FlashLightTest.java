/*
 * Robolectric tests that start FlashLightActivity with an int under "FLASH_LIGHT_ACTION" and check
 * which fragment fills fragment_container and how the torch, icon, wake lock and window brightness
 * follow. Before each test, deviceWithFlash clears FlashHelper's static instance and declares a
 * device with a camera and flash, so every activity built by start sees that device. The
 * flashlight tests read the fragment's private camera field by reflection to follow its flash mode
 * across taps, pause, stop and recreation. The last test clears the flash feature to reach the
 * screen-light path.
 */
package com.renterel.suppertool;

import static android.content.pm.PackageManager.FEATURE_CAMERA;
import static android.content.pm.PackageManager.FEATURE_CAMERA_FLASH;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renterel.suppertool.activity.FlashLightActivity;
import com.renterel.suppertool.fragment.FlashLightFragment;
import com.renterel.suppertool.fragment.ScreenLightFragment;
import com.renterel.suppertool.utils.FlashHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {
    /**
     * Shadow of the application's PackageManager; the features set on it are the device every
     * activity in these tests is built against.
     */
    private final ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    @Before
    public void deviceWithFlash() {
        // FlashHelper keeps the first context's PackageManager
        ReflectionHelpers.setStaticField(FlashHelper.class, "instance", null);
        device.setSystemFeature(FEATURE_CAMERA, true);
        device.setSystemFeature(FEATURE_CAMERA_FLASH, true);
        // Gives the shadow camera service one camera, id 0, with default info, so the flashlight
        // fragment has a camera to hold in its camera field.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /**
     * Runs the activity through create, start and resume with the action as its extra; -1 gives
     * the flashlight fragment when flash is present, and 1 gives screen light.
     */
    private static ActivityController<FlashLightActivity> start(int action) {
        Intent i = new Intent().putExtra("FLASH_LIGHT_ACTION", action);
        return Robolectric.buildActivity(FlashLightActivity.class, i).setup();
    }

    private static Fragment shown(FlashLightActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void flashlightTapTogglesTorchAndIcon() {
        ActivityController<FlashLightActivity> c = start(-1);
        FlashLightActivity a = c.get();
        assertTrue(shown(a) instanceof FlashLightFragment);
        Camera camera = ReflectionHelpers.getField(shown(a), "camera");
        // The wake lock taken while the activity came up; it must be held while resumed and
        // released on pause.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        String[] modes = {Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF};
        int[] icons = {R.drawable.ic_flash_light_on, R.drawable.ic_flash_light_off};
        // Tap 0 checks the state right after start without a click; taps 1 and 2 click, so tap % 2
        // walks torch/on, off/off, torch/on.
        for (int tap = 0; tap < 3; tap++) {
            if (tap > 0) a.findViewById(R.id.flash_light_fake_button).performClick();
            assertEquals(modes[tap % 2], camera.getParameters().getFlashMode());
            ImageView icon = a.findViewById(R.id.flash_light_button);
            assertEquals(icons[tap % 2], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Pause and stop are checked separately: pause releases the wake lock, and only stop
        // releases the camera.
        c.pause();
        assertFalse(lock.isHeld());
        c.stop();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void flashStaysAsTappedWhenTheScreenIsRecreated() {
        ActivityController<FlashLightActivity> c = start(-1);
        c.get().findViewById(R.id.flash_light_fake_button).performClick();
        // Recreate builds a new activity and fragment, so the camera read next belongs to the new
        // fragment and must still be off after the single tap.
        FlashLightActivity a = c.recreate().get();
        Camera camera = ReflectionHelpers.getField(shown(a), "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        ImageView icon = a.findViewById(R.id.flash_light_button);
        assertEquals(R.drawable.ic_flash_light_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void screenLightForActionOneOrNoFlash() {
        FlashLightActivity byAction = start(1).get();
        // Cleared after the first activity is up, so only the second one, started with -1, meets a
        // device without flash; both must show screen light.
        device.setSystemFeature(FEATURE_CAMERA_FLASH, false);
        for (FlashLightActivity a : new FlashLightActivity[]{byAction, start(-1).get()}) {
            assertTrue(shown(a) instanceof ScreenLightFragment);
            // Full brightness override is compared with a delta of 0, so the window value must
            // match exactly.
            assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, a.getWindow().getAttributes().screenBrightness, 0f);
        }
    }
}
