/*
 * Stand-in for MPAndroidChart (not served by the registries here): the x labels and bar series of
 * a bar chart, with the value text settings applied to every series.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public void setValueTextSize(float size) {
        for (BarDataSet set : getDataSets()) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (BarDataSet set : getDataSets()) {
            set.setValueTypeface(typeface);
        }
    }
}
