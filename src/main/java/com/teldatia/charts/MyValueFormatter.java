package com.teldatia.charts;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** Labels a point or bar with its count as a whole number. */
public class MyValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return String.valueOf(Math.round(value));
    }
}
