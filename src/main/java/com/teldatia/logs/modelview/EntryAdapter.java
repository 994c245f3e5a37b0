package com.teldatia.logs.modelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Shows a list of entries, one row each, inflated from the entry's layout.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are not reused: some entries add views to their row in findViews.
        Entry entry = getItem(position);
        View view = LayoutInflater.from(mContext).inflate(entry.getLayout(), parent, false);
        entry.findViews(view);
        entry.bind();
        return view;
    }
}
