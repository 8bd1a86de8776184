/*
 * Opens DetailActivity on the device-info screen under a fixed screen configuration and checks
 * each field against faked build values, a faked memory figure, the host's own /proc files and a
 * broadcast battery intent, then checks that pausing drops the battery receiver and the back
 * button finishes the activity.
 */
package com.renterel.suppertool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.renterel.suppertool.activity.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** DetailActivity with action 1 shows the device, CPU, memory, screen and battery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS-w480dp-h640dp-mdpi")
public class DeviceInfoTest {

    @Test
    public void showsDeviceInfo() throws Exception {
        // Build fields are faked so the model, brand and manufacturer texts are predictable; brand
        // and manufacturer are expected upper-cased.
        ShadowBuild.setModel("Pixel X");
        ShadowBuild.setBrand("acme");
        ShadowBuild.setManufacturer("Acme Corp");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512 × 1024 × 1024 bytes is what the memory line reports as 512 MB free.
        memory.availMem = 512L * 1024 * 1024;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("DETAIL_FRAGMENT_ACTION", 1)).setup();
        DetailActivity activity = controller.get();
        assertEquals("Pixel X", text(activity, R.id.info_device_build));
        assertEquals(android.os.Build.VERSION.RELEASE, text(activity, R.id.info_device_os_version));
        assertEquals("ACME", text(activity, R.id.info_device_brand));
        assertEquals("ACME CORP", text(activity, R.id.info_device_manufacturer));

        // one core per "processor" line; on x86 the name is the model name
        List<String> cpuinfo = Files.readAllLines(Paths.get("/proc/cpuinfo"));
        // The expected CPU text comes from the host machine's /proc/cpuinfo, so the test needs a
        // Linux host; eight processor lines give ", 8 cores".
        String cores = ", " + cpuinfo.stream().filter(l -> l.matches("processor\\s*:.*")).count() + " cores";
        String cpu = text(activity, R.id.info_device_cpu);
        assertTrue(cpu, cpu.endsWith(cores) && cpu.length() > cores.length());
        // When a model name line exists, the whole text must be its value, trimmed, plus the core
        // suffix.
        cpuinfo.stream().filter(l -> l.startsWith("model name")).findFirst()
                .ifPresent(l -> assertEquals(l.substring(l.indexOf(':') + 1).trim() + cores, cpu));

        // replaceAll strips every non-digit, so "MemTotal: 16384000 kB" yields 16384000, shown as
        // 16000 MB by integer division.
        long totalKb = Long.parseLong(Files.readAllLines(Paths.get("/proc/meminfo")).stream()
                .filter(l -> l.startsWith("MemTotal:")).findFirst().get().replaceAll("\\D", ""));
        assertEquals(totalKb / 1024 + " MB total, 512 MB free", text(activity, R.id.info_device_memory));
        // The qualifiers give 480 × 640 px at mdpi, 160 dpi; the diagonal is 800 px, which at 160
        // dpi is 5.0 inches.
        assertEquals("5.0 inch, 480 x 640 px", text(activity, R.id.info_device_screen_size));
        assertEquals("160 x 160 dpi", text(activity, R.id.info_device_screen_density));

        // Voltage is in millivolts, so 4200 is expected as 4.2 V, and level 80 as 80%.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_LEVEL, 80);
        activity.sendBroadcast(battery);
        // Idling the main looper delivers the broadcast before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Li-ion, 4.2 V, 80%", text(activity, R.id.info_device_battery));
        controller.pause();
        // Pause must unregister the battery receiver, checked with the same intent that was
        // broadcast.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(battery));

        // Back on the resumed activity, the toolbar back button must finish it.
        controller.resume();
        activity.findViewById(R.id.toolbar_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
