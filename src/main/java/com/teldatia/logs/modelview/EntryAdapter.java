package com.teldatia.logs.modelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Shows a list of entries, one row each.
 */
public class EntryAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<Entry> mEntries;

    public EntryAdapter(Context context, ArrayList<Entry> entries) {
        mContext = context;
        mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Entry getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Entry.Type.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Entry entry = getItem(position);
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(entry.getLayout(), parent, false);
        entry.findViews(view);
        entry.bind();
        return view;
    }
}
