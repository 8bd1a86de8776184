package com.renterel.suppertool;

import static android.media.AudioManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renterel.suppertool.activity.DetailActivity;
import com.renterel.suppertool.activity.MainActivity;
import com.renterel.suppertool.adapter.AppListAdapter;
import com.renterel.suppertool.model.ItemInfo;
import com.renterel.suppertool.ui.SettingProfileDialog;
import com.renterel.suppertool.ui.VolumeSettingDialog;
import com.renterel.suppertool.utils.UnitConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** App start, and MainActivity's grid and dialogs, which lie behind its ad-id check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /** MainActivity after its ad-id check refused the placeholder, past loadItems. */
    private static MainActivity refusedMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        Throwable t = null;
        try {
            c.setup();
        } catch (RuntimeException e) {
            t = e;
        }
        while (t != null && !(t instanceof IllegalArgumentException)) t = t.getCause();
        assertNotNull("the ad-id check must refuse the placeholder", t);
        return c.get();
    }

    @Test
    public void appStartsThenMainActivityRefusesPlaceholderAdId() {
        assertNotNull(app.getReceiver());
        app.acquireWakeLock();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(8, ReflectionHelpers.<List<?>>getField(refusedMain(), "items").size());
    }

    @Test
    public void homeGridShowsEightTilesWithLabelsAndIcons() {
        MainActivity a = refusedMain();
        AppListAdapter adapter = new AppListAdapter(a, ReflectionHelpers.<List<ItemInfo>>getField(a, "items"));
        String[] names = {"Flashlight", "Screen light", "Sound profile", "Volume", "Code scanner",
                "Device info", "Unit converter", "Compass"};
        assertEquals(8, adapter.getCount());
        for (int i = 0; i < 8; i++) {
            View row = adapter.getView(i, null, new FrameLayout(a));
            assertEquals(names[i], ((TextView) row.findViewById(R.id.holder_app_action_label)).getText().toString());
            ImageView icon = row.findViewById(R.id.holder_app_action_icon);
            assertEquals(UnitConstants.UnitTables.unitValueIds[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    private final FragmentActivity host = Robolectric.buildActivity(DetailActivity.class).setup().get();

    private View show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "d");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog().getWindow().getDecorView();
    }

    private void clickCloses(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("d"));
    }

    @Test
    public void profileOptionsSetRingerModeThroughMainActivity() {
        int[] options = {R.id.profile_silent, R.id.profile_vibration, R.id.profile_sound, R.id.profile_sound_vibration};
        int[] modes = {RINGER_MODE_SILENT, RINGER_MODE_VIBRATE, RINGER_MODE_NORMAL, RINGER_MODE_NORMAL};
        for (int i = 0; i < 4; i++) {
            audio.setRingerMode(i == 0 ? RINGER_MODE_NORMAL : RINGER_MODE_SILENT);
            clickCloses(show(SettingProfileDialog.newInstance(refusedMain(), null, true)), options[i]);
            assertEquals(modes[i], audio.getRingerMode());
        }
    }

    private static final int[] STREAMS = {STREAM_RING, STREAM_MUSIC, STREAM_ALARM, STREAM_VOICE_CALL, STREAM_SYSTEM};
    private static final int[] BARS = {R.id.setting_volume_ringer_notifi_seekbar, R.id.setting_volume_media_seekbar,
            R.id.setting_volume_alarm_seekbar, R.id.setting_volume_call_seekbar, R.id.setting_volume_system_seekbar};

    private static String row(SeekBar bar) {
        return bar.getProgress() + "/" + bar.getMax() + " " + ((TextView) ((ViewGroup) bar.getParent()).getChildAt(1)).getText();
    }

    /** Opens the dialog, checks its rows, moves the ringer up two steps and confirms, with grant or not. */
    private void raiseRingerAndConfirm(int[] loaded, List<Integer> codes, int grant) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), grant);
        View v = show(VolumeSettingDialog.newInstance(host, (view, data, id) -> codes.add(id), null, true));
        for (int i = 0; i < 5; i++) {
            String value = loaded[i] + "/" + audio.getStreamMaxVolume(STREAMS[i]);
            assertEquals(value + " " + value, row(v.findViewById(BARS[i])));
        }
        SeekBar ringer = v.findViewById(BARS[0]);
        for (int k = 0; k < 2; k++) {
            ringer.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals("5/7 5/7", row(v.findViewById(BARS[4])));
        clickCloses(v, R.id.popup_yes_btn);
    }

    @Test
    public void volumeDialogShowsMirrorsAndWritesOnlyWithGrant() {
        int[] loaded = {3, 9, 2, 4, 1};
        for (int i = 0; i < 5; i++) audio.setStreamVolume(STREAMS[i], loaded[i], 0);
        Settings.System.putInt(app.getContentResolver(), "ring_use_system_volume", 0);
        List<Integer> codes = new ArrayList<>();

        raiseRingerAndConfirm(loaded, codes, AppOpsManager.MODE_ERRORED);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        for (int i = 0; i < 5; i++) assertEquals(loaded[i], audio.getStreamVolume(STREAMS[i]));

        raiseRingerAndConfirm(loaded, codes, AppOpsManager.MODE_ALLOWED);
        int[] written = {5, 9, 2, 4, 5};
        for (int i = 0; i < 5; i++) assertEquals(written[i], audio.getStreamVolume(STREAMS[i]));
        assertEquals("[1000, 1000]", codes.toString());
    }
}
