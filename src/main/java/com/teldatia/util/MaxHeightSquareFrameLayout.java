package com.teldatia.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A square as wide as it is given, but no taller than android:maxHeight (default: 60% of the
 * screen's height), in which case it narrows to stay square.
 */
public class MaxHeightSquareFrameLayout extends FrameLayout {
    private int mMaxHeight;

    public MaxHeightSquareFrameLayout(Context context) {
        this(context, null);
    }

    public MaxHeightSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fallback = (int) (0.6f * context.getResources().getDisplayMetrics().heightPixels);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        try {
            mMaxHeight = a.getDimensionPixelSize(0, fallback);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), mMaxHeight);
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }
}
