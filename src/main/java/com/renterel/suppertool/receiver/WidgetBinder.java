/*
 * Builds the widget's button intents and pushes layouts to the home screen for both widget classes
 * in this package. bindClickIntents attaches one broadcast PendingIntent per button, each aimed at
 * SupperToolWidgetIntentReceiver with its own action string; updateWidget then sends the finished
 * layout to every instance of SupperToolWidgetProvider. Callers must bind before updating, or the
 * pushed layout has no click handling.
 */
package com.renterel.suppertool.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.RemoteViews;

import com.renterel.suppertool.ApplicationController;
import com.renterel.suppertool.R;

public class WidgetBinder {

	private ApplicationController app;
	private Resources resources;
	private AppWidgetManager widgetManager;
	private PackageManager packageManager;

	public WidgetBinder(ApplicationController app) {
		this.app = app;
		resources = this.app.getResources();
		// Looked up once here and reused for every update.
		widgetManager = AppWidgetManager.getInstance(this.app);
		packageManager = this.app.getPackageManager();
	}

	public PendingIntent createButtonIntent(String action, int code) {
		Intent intent = new Intent(app, SupperToolWidgetIntentReceiver.class);
		intent.setAction(action);

		// The request code and action differ per button, so the five PendingIntents stay separate;
		// FLAG_UPDATE_CURRENT makes a repeat call reuse an existing one and refresh its intent.
		return PendingIntent.getBroadcast(app.getApplicationContext(), code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public void bindClickIntents(RemoteViews updateViews) {

		// These action strings must match the ones SupperToolWidgetIntentReceiver compares
		// against.
		updateViews.setOnClickPendingIntent(R.id.widget_flashlight_btn, createButtonIntent("widget_action_update_flash", 1000));
		updateViews.setOnClickPendingIntent(R.id.widget_setting_volume_btn, createButtonIntent("widget_action_update_volume", 1001));
		updateViews.setOnClickPendingIntent(R.id.widget_setting_network_btn, createButtonIntent("widget_action_update_network", 1002));
		updateViews.setOnClickPendingIntent(R.id.widget_app_manager_btn, createButtonIntent("widget_action_update_manager", 1003));
		updateViews.setOnClickPendingIntent(R.id.widget_barcode, createButtonIntent("widget_action_update_qr_scan", 1004));
	}

	public void updateWidget(RemoteViews updateViews) {
		// A component name rather than widget ids updates all placed widgets at once.
		ComponentName thisWidget = new ComponentName(app, SupperToolWidgetProvider.class);
		widgetManager.updateAppWidget(thisWidget, updateViews);
	}

}
