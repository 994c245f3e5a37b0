package com.teldatia.charts;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** Labels a point with its value as a whole percentage. */
public class MyPctValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return Math.round(value) + "%";
    }
}
