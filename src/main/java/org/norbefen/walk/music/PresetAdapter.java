/*
 * Shows each Preset in the list as a one-line row holding only its name, in the list's own order.
 */
package org.norbefen.walk.music;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the names of the saved equalizer presets, in list order.
 */
public class PresetAdapter extends BaseAdapter {
    private final Context context;
    private final List<Preset> entries;

    public PresetAdapter(Context context, List<Preset> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when a preset is added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The cast holds because every row this adapter makes
        // is the single TextView of simple_list_item_1.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        view.setText(entries.get(position).getName());
        return view;
    }
}
