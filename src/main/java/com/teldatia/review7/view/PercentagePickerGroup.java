package com.teldatia.review7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The group of percentage pickers beside a pie chart. No code fills it yet, so it holds nothing.
 */
public class PercentagePickerGroup extends LinearLayout {
    public PercentagePickerGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
