package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A progress layout that appears only if it is still wanted after a short delay, so quick work
 * does not flash it. Any setVisibility() call in the meantime cancels the pending show.
 */
public class DelayShowLinearLayout extends LinearLayout {
    private static final long SHOW_DELAY_MS = 500;

    private final Runnable mShow = () -> super.setVisibility(VISIBLE);

    public DelayShowLinearLayout(Context context) {
        super(context);
    }

    public DelayShowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleWithDelay() {
        removeCallbacks(mShow);
        if (getVisibility() != VISIBLE) {
            postDelayed(mShow, SHOW_DELAY_MS);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        removeCallbacks(mShow);
        super.setVisibility(visibility);
    }
}
