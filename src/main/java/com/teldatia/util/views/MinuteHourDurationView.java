/*
 * Lays out an hours picker and a minutes picker side by side, each followed by a label, and
 * converts between their two values and a total in minutes.
 */
package com.teldatia.util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;

/**
 * Picks a duration as hours (0 to 23) and minutes (0 to 59).
 */
public class MinuteHourDurationView extends LinearLayout {
    private static final int MAX_HOURS = 23;

    private final NumberPicker mHours;
    private final NumberPicker mMinutes;

    public MinuteHourDurationView(Context context) {
        this(context, null);
    }

    public MinuteHourDurationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mHours = addPicker(MAX_HOURS, R.string.hours);
        mMinutes = addPicker(59, R.string.minutes);
    }

    private NumberPicker addPicker(int max, int labelRes) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        addView(picker);
        TextView label = new TextView(getContext());
        label.setText(labelRes);
        // Padding is in raw pixels, 8 before the label and 24 after it.
        label.setPadding(8, 0, 24, 0);
        addView(label);
        return picker;
    }

    public int getDurationMinutes() {
        // For example, 3 on the hours picker and 20 on the minutes picker give 200.
        return mHours.getValue() * 60 + mMinutes.getValue();
    }

    /** Longer than the pickers reach is shown as 23:59; negative or null as 0. */
    public void setDurationMinutes(Integer minutes) {
        // The upper bound is 23 * 60 + 59 = 1439; for 125 the pickers show 2 and 5, and for 2000
        // they show 23 and 59.
        int clamped = minutes == null ? 0 : Math.max(0, Math.min(minutes, MAX_HOURS * 60 + 59));
        mHours.setValue(clamped / 60);
        mMinutes.setValue(clamped % 60);
    }
}
