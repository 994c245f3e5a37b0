package com.teldatia.review7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar chart for the review insight screen. No code draws into it yet, so it shows nothing.
 */
public class BarChartView extends View {
    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
