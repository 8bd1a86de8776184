/*
 * Tests of app start, MainActivity's home grid, its profile and volume dialogs, and the
 * camera-permission path of the scanner tile. Every test gets a fresh MainActivity from
 * behindCheck, built in a field initializer, so each test method starts with the activity resumed
 * and visible. tap clicks a grid tile and drains the main looper, opened pops the next started
 * intent from the activity's shadow, and dialogOf and clickCloses find the DialogFragment tagged
 * "MainActivity". The AudioManager and the app-ops shadow are the shared state the dialog tests
 * set before opening a dialog and read after confirming it.
 */
package com.renterel.suppertool;

import static android.content.pm.PackageManager.FEATURE_CAMERA;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renterel.suppertool.activity.BaseActivity;
import com.renterel.suppertool.activity.CompassActivity;
import com.renterel.suppertool.activity.DetailActivity;
import com.renterel.suppertool.activity.FlashLightActivity;
import com.renterel.suppertool.activity.MainActivity;
import com.renterel.suppertool.activity.QRCodeScanActivity;
import com.renterel.suppertool.utils.FlashHelper;
import com.renterel.suppertool.utils.UnitConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** App start, then MainActivity's grid and dialogs, which lie behind its ad-id check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The running application; its shadow also records the permissions granted in the scanner
     * test.
     */
    private final ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
    /**
     * Ringer mode and stream volumes are set here before a dialog opens and read back after it is
     * confirmed.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /**
     * MainActivity's ad-id check refuses the placeholder; then what stands behind it runs as
     * written: the rest of initViews, setupAdapter, setupListeners, and the rest of the lifecycle.
     */
    private static ActivityController<MainActivity> behindCheck(Bundle saved) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        Throwable t = null;
        // setup is expected to throw; the exception is caught so the controller and its
        // half-created activity can be reused.
        try {
            c.setup(saved);
        } catch (RuntimeException e) {
            t = e;
        }
        while (t != null && !(t instanceof IllegalArgumentException)) t = t.getCause();
        assertNotNull("the ad-id check must refuse the placeholder", t);
        MainActivity a = c.get();
        // These steps replay what initViews would do after the check: the toolbar view, the
        // private backButton, titleView and gridView fields, and the ad view.
        View view = a.getLayoutInflater().inflate(R.layout.toolbar_title, null);
        a.setCustomViewToolBar(view);
        ReflectionHelpers.setField(a, "backButton", view.findViewById(R.id.toolbar_back_btn));
        ReflectionHelpers.setField(a, "titleView", view.findViewById(R.id.toolbar_title));
        ReflectionHelpers.setField(a, "gridView", a.findViewById(R.id.grid_view));
        // setAdView is declared on BaseActivity, so the lookup names that class, and
        // ClassParameter gives the exact AdView parameter type.
        ReflectionHelpers.callInstanceMethod(BaseActivity.class, a, "setAdView",
                ClassParameter.from(AdView.class, a.findViewById(R.id.adView)));
        ReflectionHelpers.callInstanceMethod(a, "setupAdapter");
        ReflectionHelpers.callInstanceMethod(a, "setupListeners");
        // Create already ran inside setup, so the controller carries on from start to a visible
        // window.
        c.start().resume().visible();
        return c;
    }

    /**
     * JUnit makes a new instance per test method, so each test gets its own activity built by this
     * initializer.
     */
    private final ActivityController<MainActivity> home = behindCheck(null);
    private final MainActivity main = home.get();

    private void tap(int tile) {
        GridView grid = main.findViewById(R.id.grid_view);
        // Tiles are 1-based while grid positions are 0-based: tap(5) clicks position 4, the code
        // scanner.
        grid.performItemClick(grid.getAdapter().getView(tile - 1, null, grid), tile - 1, tile - 1);
        // Drains posted main-looper work, such as the fragment transaction that shows a dialog,
        // before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent opened() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void appStartsThenMainActivityRefusesPlaceholderAdId() {
        assertNotNull(app.getWidgetBinder());
        app.acquireWakeLock();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Eight items, one for each tile the grid test checks.
        assertEquals(8, ReflectionHelpers.<List<?>>getField(main, "items").size());
    }

    @Test
    public void homeGridTilesShowLabelsAndIconsAndOpenTheirTools() {
        GridView grid = main.findViewById(R.id.grid_view);
        String[] names = {"Flashlight", "Screen light", "Sound profile", "Volume", "Code scanner",
                "Device info", "Unit converter", "Compass"};
        assertEquals(8, grid.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.holder_app_action_label)).getText().toString());
            ImageView icon = row.findViewById(R.id.holder_app_action_icon);
            assertEquals(UnitConstants.UnitTables.iconIds[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Tiles 3, 4 and 5 are left out here because they show dialogs or ask for a permission;
        // other tests cover them.
        int[] tiles = {1, 2, 6, 7, 8};
        Class<?>[] screens = {FlashLightActivity.class, FlashLightActivity.class, DetailActivity.class,
                DetailActivity.class, CompassActivity.class};
        String[] extras = {"FLASH_LIGHT_ACTION", "FLASH_LIGHT_ACTION", "DETAIL_FRAGMENT_ACTION",
                "DETAIL_FRAGMENT_ACTION", null};
        // Expected extras by tile: flashlight -1, screen light 1, device info 1, unit converter 2;
        // the compass entry is unused because its extra is null.
        int[] values = {-1, 1, 1, 2, 0};
        for (int i = 0; i < tiles.length; i++) {
            tap(tiles[i]);
            Intent intent = opened();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (extras[i] != null) assertEquals(values[i], intent.getIntExtra(extras[i], 0));
        }
    }

    @Test
    public void scannerTileAsksForCameraAndNeedsOne() {
        // Cleared so FlashHelper is created afresh and sees the camera feature set on the next
        // line.
        ReflectionHelpers.setStaticField(FlashHelper.class, "instance", null);
        shadowOf(app.getPackageManager()).setSystemFeature(FEATURE_CAMERA, true);
        tap(5);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // The request itself goes out as a start of the host's permission controller.
        assertEquals("org.robolectric.permissioncontroller", opened().getPackage());
        // Request code 1 with a denial starts nothing; the same request granted opens the scanner.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PERMISSION_DENIED});
        assertNull(opened());
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PERMISSION_GRANTED});
        assertEquals(QRCodeScanActivity.class.getName(), opened().getComponent().getClassName());
        // With the permission already granted, the tap opens the scanner without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(5);
        assertEquals(QRCodeScanActivity.class.getName(), opened().getComponent().getClassName());

        // Without a camera the tap shows a toast with a custom layout holding no_support_feature,
        // and opens nothing.
        shadowOf(app.getPackageManager()).setSystemFeature(FEATURE_CAMERA, false);
        tap(5);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
        assertEquals(main.getString(R.string.no_support_feature), toast.getText().toString());
        assertNull(opened());
    }

    /** Taps the tile and gives the dialog that it shows. */
    private View dialogOf(int tile) {
        tap(tile);
        // The profile and volume dialogs are both shown under the tag "MainActivity".
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity");
        return dialog.getDialog().getWindow().getDecorView();
    }

    private void clickCloses(View v, int id) {
        v.findViewById(id).performClick();
        // Lets the dismiss transaction run, so the fragment is gone by tag before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MainActivity"));
    }

    @Test
    public void profileOptionsSetRingerModeThroughMainActivity() {
        int[] options = {R.id.profile_silent, R.id.profile_vibration, R.id.profile_sound, R.id.profile_sound_vibration};
        int[] modes = {RINGER_MODE_SILENT, RINGER_MODE_VIBRATE, RINGER_MODE_NORMAL, RINGER_MODE_NORMAL};
        for (int i = 0; i < 4; i++) {
            // The ringer is first set away from the expected result, normal before silent and
            // silent before the others, so each assertion sees a real change; sound and
            // sound-with-vibration both end in normal.
            audio.setRingerMode(i == 0 ? RINGER_MODE_NORMAL : RINGER_MODE_SILENT);
            clickCloses(dialogOf(3), options[i]);
            assertEquals(modes[i], audio.getRingerMode());
        }
    }

    /**
     * STREAMS and BARS are paired by index: ringer, media, alarm, call, system.
     */
    private static final int[] STREAMS = {STREAM_RING, STREAM_MUSIC, STREAM_ALARM, STREAM_VOICE_CALL, STREAM_SYSTEM};
    private static final int[] BARS = {R.id.setting_volume_ringer_notifi_seekbar, R.id.setting_volume_media_seekbar,
            R.id.setting_volume_alarm_seekbar, R.id.setting_volume_call_seekbar, R.id.setting_volume_system_seekbar};

    private static String row(SeekBar bar) {
        // Progress over max from the bar, then the text of the second child of its row; with both
        // equal, a row reads like "3/7 3/7".
        return bar.getProgress() + "/" + bar.getMax() + " " + ((TextView) ((ViewGroup) bar.getParent()).getChildAt(1)).getText();
    }

    /**
     * Opens the dialog from tile 4, checks its rows, moves the ringer up two steps and confirms,
     * with grant or not; MainActivity.onAction hears the confirm (1000) and sets the normal ringer.
     */
    private void raiseRingerAndConfirm(int[] loaded, int grant) {
        // Sets the write-settings app-op for this app; with MODE_ERRORED the confirm opens the
        // settings screen instead of writing volumes.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), grant);
        // Silent first, so the check after confirm sees the switch to normal.
        audio.setRingerMode(RINGER_MODE_SILENT);
        View v = dialogOf(4);
        for (int i = 0; i < 5; i++) {
            String value = loaded[i] + "/" + audio.getStreamMaxVolume(STREAMS[i]);
            assertEquals(value + " " + value, row(v.findViewById(BARS[i])));
        }
        SeekBar ringer = v.findViewById(BARS[0]);
        for (int k = 0; k < 2; k++) {
            // Each DPAD_RIGHT moves the ringer bar one step, so two presses take a ringer loaded
            // at 3 to 5.
            ringer.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        // The system row now mirrors the ringer at 5 even though the system stream was loaded at
        // 1.
        assertEquals("5/7 5/7", row(v.findViewById(BARS[4])));
        clickCloses(v, R.id.popup_yes_btn);
        assertEquals(RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void volumeDialogShowsMirrorsAndWritesOnlyWithGrant() {
        int[] loaded = {3, 9, 2, 4, 1};
        for (int i = 0; i < 5; i++) audio.setStreamVolume(STREAMS[i], loaded[i], 0);
        Settings.System.putInt(app.getContentResolver(), "ring_use_system_volume", 0);

        // Without the grant, the settings screen is opened and every stream keeps its loaded
        // value.
        raiseRingerAndConfirm(loaded, AppOpsManager.MODE_ERRORED);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened().getAction());
        for (int i = 0; i < 5; i++) assertEquals(loaded[i], audio.getStreamVolume(STREAMS[i]));

        raiseRingerAndConfirm(loaded, AppOpsManager.MODE_ALLOWED);
        // With the grant, only the ringer and the system stream that mirrors it change, both to 5.
        int[] written = {5, 9, 2, 4, 5};
        for (int i = 0; i < 5; i++) assertEquals(written[i], audio.getStreamVolume(STREAMS[i]));
    }

    @Test
    public void volumeDialogComesBackWhenTheSystemRecreatesMainActivity() {
        // Music is set to 9 before the dialog opens, so the restored dialog must show that value.
        audio.setStreamVolume(STREAM_MUSIC, 9, 0);
        dialogOf(4);
        Bundle state = new Bundle();
        // The saved state goes back into behindCheck, whose setup(saved) lets the fragment manager
        // restore the dialog in the new activity.
        home.pause().stop().saveInstanceState(state).destroy();
        MainActivity again = behindCheck(state).get();
        DialogFragment dialog = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("MainActivity");
        View v = dialog.getDialog().getWindow().getDecorView();
        String value = "9/" + audio.getStreamMaxVolume(STREAM_MUSIC);
        assertEquals(value + " " + value, row(v.findViewById(BARS[1])));
        v.findViewById(R.id.popup_yes_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("MainActivity"));
    }
}
