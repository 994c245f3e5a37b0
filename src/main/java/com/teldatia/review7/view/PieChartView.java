package com.teldatia.review7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie chart for the life-balance screens. No code fills it yet, so it shows nothing.
 */
public class PieChartView extends View {
    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
