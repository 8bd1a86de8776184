/*
 * Callback that reports an action on a view, with attached data and an action id.
 */
package com.renterel.suppertool.listener;

import android.view.View;

public interface ViewActionListener {
	void onAction(View view, Object metaData, int actionId);
}
