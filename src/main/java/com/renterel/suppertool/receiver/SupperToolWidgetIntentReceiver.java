/*
 * Handles the broadcasts sent by the widget's buttons: each action string set up in
 * WidgetBinder.bindClickIntents is mapped to an activity to open. Afterwards the widget layout is
 * rebuilt and its click intents bound again through the application's WidgetBinder. The network
 * and manager actions open nothing but still refresh the widget.
 */
package com.renterel.suppertool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.renterel.suppertool.ApplicationController;
import com.renterel.suppertool.R;
import com.renterel.suppertool.activity.FlashLightActivity;
import com.renterel.suppertool.activity.MainActivity;
import com.renterel.suppertool.activity.QRCodeScanActivity;

public class SupperToolWidgetIntentReceiver extends BroadcastReceiver {
	private ApplicationController app;

	@Override
	public void onReceive(Context context, Intent broadIntent) {
		// The cast only works if the application class is ApplicationController.
		app = (ApplicationController) context.getApplicationContext();

		// A null intent or empty action returns before the widget refresh below.
		if (broadIntent == null) {
			return;
		}
		String action = broadIntent.getAction();
		if (TextUtils.isEmpty(action)) {
			return;
		}
		Intent intent = null;

		if (action.equals("widget_action_update_flash")) {
			intent = new Intent(context, FlashLightActivity.class);
			// NEW_TASK is needed because a receiver's context is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (action.equals("widget_action_update_volume")) {
			intent = new Intent(context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else if (action.equals("widget_action_update_network")) {

		} else if (action.equals("widget_action_update_manager")) {

		} else if (action.equals("widget_action_update_qr_scan")) {
			intent = new Intent(context, QRCodeScanActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		if (intent != null) {
			context.startActivity(intent);
		}

		// The widget is rebuilt after every broadcast, even when no activity opened, so its
		// buttons keep their click intents.
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

		app.getWidgetBinder().bindClickIntents(updateViews);
		app.getWidgetBinder().updateWidget(updateViews);
	}
}
