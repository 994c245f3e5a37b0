/*
 * Formats Y-axis labels by rounding to the nearest whole number, so 2.5 becomes 3 and 7.2 becomes
 * 7.
 */
package com.teldatia.charts;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/** Y-axis labels as whole numbers. */
public class MyYAxisValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return String.valueOf(Math.round(value));
    }
}
