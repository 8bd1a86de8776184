/*
 * Base holder keeping one row view and a context for subclasses.
 */
package com.renterel.suppertool.adapter.holder;

import android.content.Context;
import android.view.View;

public abstract class ViewHolder {
    private View view;
    protected Context context;

    public View getView() {
        return view;
    }

    protected void setView(View view) {
        // Clearing focusability keeps the row view from taking focus itself.
        view.setFocusable(false);
        this.view = view;
    }
}
