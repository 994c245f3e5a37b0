/*
 * Forwards every scroll change to one optional listener after ScrollView has handled it.
 */
package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener whenever it scrolls.
 */
public class DecentScrollView extends ScrollView {
    private OnScrollViewListener mListener;

    public DecentScrollView(Context context) {
        super(context);
    }

    public DecentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the view is passed on, not the offsets; the listener reads positions such as
        // getScrollY() itself.
        if (mListener != null) {
            mListener.onScrollChanged(this);
        }
    }
}
