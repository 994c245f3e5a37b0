/*
 * Stand-in for MPAndroidChart (not served by the registries here): the entries of a bar series and
 * the share of each slot left empty between bars. getBarSpace is for the chart's drawing.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private float barSpace = 0.15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarSpacePercent(float percent) {
        barSpace = Math.max(0f, Math.min(90f, percent)) / 100f;
    }

    /** The empty share of each slot, 0 to 0.9. */
    public float getBarSpace() {
        return barSpace;
    }
}
