package com.teldatia.util;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that ignores further clicks for a short time after one it passed on.
 */
public abstract class OnSingleItemClickListener implements AdapterView.OnItemClickListener {
    private static final long MIN_CLICK_INTERVAL_MS = 1000;
    private long mLastClickTime = -MIN_CLICK_INTERVAL_MS;

    public abstract void onSingleItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        mLastClickTime = now;
        onSingleItemClick(parent, view, position, id);
    }
}
