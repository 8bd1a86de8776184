/*
 * List adapter that shows ItemInfo entries as icon and label rows, holding the caller's list
 * itself and treating a null list as empty. Each row's view keeps its AppActionViewHolder as tag,
 * so recycled rows skip inflation and only rebind.
 */
package com.renterel.suppertool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renterel.suppertool.adapter.holder.AppActionViewHolder;
import com.renterel.suppertool.model.ItemInfo;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    private List<ItemInfo> items;

    public AppListAdapter(Context context, List<ItemInfo> items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside the list.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppActionViewHolder holder;
        if (convertView == null) {
            holder = new AppActionViewHolder(context);
            // convertView is always null on this path; the holder tags the new view with itself.
            holder.inflate(parent, convertView, position, inflater);
        } else {
            holder = (AppActionViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return holder.getView();
    }
}
