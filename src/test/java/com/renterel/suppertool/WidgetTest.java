/*
 * Creates one SupperToolWidgetProvider widget in the shadow AppWidgetManager and clicks each of
 * its five buttons in turn. Each click's broadcast is passed by hand to
 * SupperToolWidgetIntentReceiver.onReceive. For each button the test checks the action name, the
 * screen it opens (none for network and manager), and that the widget's view was rebuilt. An
 * intent with no action must open nothing and leave the view untouched. WidgetHost routes
 * provider-wide updates to every widget id, so the receiver's refresh reaches the created widget.
 */
package com.renterel.suppertool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.renterel.suppertool.activity.FlashLightActivity;
import com.renterel.suppertool.activity.MainActivity;
import com.renterel.suppertool.activity.QRCodeScanActivity;
import com.renterel.suppertool.receiver.SupperToolWidgetIntentReceiver;
import com.renterel.suppertool.receiver.SupperToolWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest {

    /** The widget host: an update by provider reaches each of its widgets, as on a device. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Expands the provider into its widget ids and uses the per-id update; with no widgets
            // the id array is empty and nothing changes.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void buttonsBroadcastAndReceiverOpensScreensThenRefreshes() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Views are rebuilt on every update, so a new view object is how the test tells that an
        // update happened.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(SupperToolWidgetProvider.class, R.layout.widget_layout);
        int[] buttons = {R.id.widget_flashlight_btn, R.id.widget_setting_volume_btn, R.id.widget_setting_network_btn,
                R.id.widget_app_manager_btn, R.id.widget_barcode};
        String[] actions = {"flash", "volume", "network", "manager", "qr_scan"};
        Class<?>[] opens = {FlashLightActivity.class, MainActivity.class, null, null, QRCodeScanActivity.class};
        for (int i = 0; i < 5; i++) {
            View before = widgets.getViewFor(id);
            before.findViewById(buttons[i]).performClick();
            // Broadcasts pile up across the loop, so the i-th click's broadcast sits at index i.
            Intent broadcast = shadowOf(app).getBroadcastIntents().get(i);
            assertEquals("widget_action_update_" + actions[i], broadcast.getAction());
            assertEquals(SupperToolWidgetIntentReceiver.class.getName(), broadcast.getComponent().getClassName());
            new SupperToolWidgetIntentReceiver().onReceive(app, broadcast);
            Intent started = shadowOf(app).getNextStartedActivity();
            // Class names are compared, with null on both sides when no screen is expected and
            // none was started.
            assertEquals(opens[i] == null ? null : opens[i].getName(), started == null ? null : started.getComponent().getClassName());
            assertNotSame(before, widgets.getViewFor(id));
        }
        View before = widgets.getViewFor(id);
        // An empty intent has no action; the same view object afterwards shows that no update ran.
        new SupperToolWidgetIntentReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(before, widgets.getViewFor(id));
    }
}
