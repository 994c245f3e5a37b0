/*
 * Formats Y-axis labels as whole percentages by rounding to the nearest integer and adding a
 * percent sign, so 42.6 becomes 43%.
 */
package com.teldatia.charts;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/** Y-axis labels as whole percentages. */
public class MyYAxisPctValueFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return Math.round(value) + "%";
    }
}
