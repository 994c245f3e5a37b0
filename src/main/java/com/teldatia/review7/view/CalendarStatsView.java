/*
 * Builds two stacked text lines in code, streak above time; setStats fills both at once from
 * strings the caller has already formatted.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The two summary lines under the program calendar: the longest streak and the time spent logging.
 */
public class CalendarStatsView extends LinearLayout {
    private final TextView mStreakText;
    private final TextView mTimeText;

    public CalendarStatsView(Context context) {
        this(context, null);
    }

    public CalendarStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStreakText = new TextView(context);
        mTimeText = new TextView(context);
        addView(mStreakText);
        addView(mTimeText);
    }

    /**
     * Both strings are shown as given; a null empties that line's text but keeps the line in the
     * layout.
     */
    public void setStats(String longestStreakText, String timeLoggingText) {
        mStreakText.setText(longestStreakText);
        mTimeText.setText(timeLoggingText);
    }
}
