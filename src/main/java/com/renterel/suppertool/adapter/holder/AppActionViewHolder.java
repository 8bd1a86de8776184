/*
 * Holder for one app action row: inflate builds the row and stores this holder as its tag, and
 * bind fills the icon and label from an ItemInfo.
 */
package com.renterel.suppertool.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterel.suppertool.R;
import com.renterel.suppertool.model.ItemInfo;

public class AppActionViewHolder extends ViewHolder {
    private TextView label;
    private ImageView icon;
    private ItemInfo info;

    public AppActionViewHolder(Context context) {
        this.context = context;
    }

    public void inflate(ViewGroup parent, View convertView, int position, LayoutInflater inflater) {
        // Inflated against parent for its layout params but not attached, since the list attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.holder_app_action, parent, false);
        icon = view.findViewById(R.id.holder_app_action_icon);
        label = view.findViewById(R.id.holder_app_action_label);
        view.setTag(this);
        setView(view);
    }

    public void bind(Object obj) {
        // Any object that is not an ItemInfo throws ClassCastException; null returns early and
        // leaves the previous row content.
        info = (ItemInfo) obj;
        if (info == null) {
            return;
        }
        icon.setImageResource(info.getIconId());
        label.setText(info.getLabel());
    }
}
