/*
 * Widget provider whose lifecycle callbacks only log and defer to the base class, except onUpdate.
 * onUpdate builds a fresh widget layout, attaches the button intents and pushes it through the
 * application's WidgetBinder, the same steps SupperToolWidgetIntentReceiver runs after each button
 * press.
 */
package com.renterel.suppertool.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.renterel.suppertool.ApplicationController;
import com.renterel.suppertool.R;
import com.renterel.suppertool.util.Logger;

public class SupperToolWidgetProvider extends AppWidgetProvider {
	private static final String TAG = "SupperToolWidgetProvider";
	private ApplicationController app;

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		Logger.debug(TAG, "onAppWidgetOptionsChanged");
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Logger.debug(TAG, "onDeleted");
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		Logger.debug(TAG, "onDisabled");
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		Logger.debug(TAG, "onEnabled");
		super.onEnabled(context);
	}

	@Override
	public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
		super.onRestored(context, oldWidgetIds, newWidgetIds);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The ids are only logged; updateWidget targets the provider by component name, so every
		// placed widget gets the same layout.
		for (int i = 0; i < appWidgetIds.length; i++) {
			Logger.debug(TAG, "onUpdate: " + appWidgetIds[i]);
		}
		// Fetched on each update rather than once, since the field starts out null.
		app = (ApplicationController) context.getApplicationContext();

		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

		app.getWidgetBinder().bindClickIntents(updateViews);
		app.getWidgetBinder().updateWidget(updateViews);
	}
}
