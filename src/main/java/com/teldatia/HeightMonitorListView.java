/*
 * A ListView that jumps to its last row when it is measured with less height than it currently
 * has, for example when its container shrinks. Each such measure posts two delayed scrolls before
 * measuring normally.
 */
package com.teldatia;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

public class HeightMonitorListView extends ListView {
    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the view, so
     * the posted scrolls run on that thread.
     */
    private Handler timerHandler = new Handler();
    private Runnable scrollBottom = new Runnable()
    {
        @Override
        public void run()
        {
            // Selects the last position, which brings the final item into view.
            setSelection(getCount() - 1);
        }
    };

    public HeightMonitorListView(Context context) {
        super(context);
    }
    public HeightMonitorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightMonitorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Scroll to bottom. We try twice since only once can cause blink on large lists.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hintSize = MeasureSpec.getSize(heightMeasureSpec);
        // getHeight() is the size from the last layout, read before re-measuring. For example,
        // with a current height of 1200 and a spec size of 800, scrolls are posted at 40 ms and
        // 180 ms; an empty list posts nothing.
        if (getHeight() > hintSize) {
            if (getCount() > 0) {
                timerHandler.postDelayed(scrollBottom, 40);
                timerHandler.postDelayed(scrollBottom, 180);
            }
        }
        // Must still be called so the measured dimensions get set; the scrolls only run after this
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
