package com.teldatia.review7.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A program calendar cell that needs more than a day number: today, a day with activity (its
 * summary under the number) or a week's review cell (a check mark once that review is done).
 */
public class CalendarSpecialDayView extends LinearLayout {
    private final TextView mDayText;
    private final TextView mSummaryText;

    public CalendarSpecialDayView(Context context) {
        this(context, null);
    }

    public CalendarSpecialDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDayText = new TextView(context);
        mSummaryText = new TextView(context);
        mSummaryText.setTextSize(10);
        addView(mDayText);
        addView(mSummaryText);
    }

    /**
     * @param activity the day's activity summary, or null for none
     * @param reviewNum the zero-based week whose review is done, or null
     */
    public void setDate(Date date, String activity, Integer reviewNum) {
        mDayText.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(date));
        mDayText.setTypeface(null, DateUtils.isToday(date.getTime()) ? Typeface.BOLD : Typeface.NORMAL);
        mSummaryText.setText(reviewNum != null ? "\u2713" : activity);
        mSummaryText.setVisibility(reviewNum != null || activity != null ? VISIBLE : GONE);
    }
}
