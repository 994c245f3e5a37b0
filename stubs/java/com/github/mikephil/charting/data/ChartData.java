/*
 * Stand-in for MPAndroidChart (not served by the registries here): the x labels of a chart (one per
 * slot) and its data sets. The getters are for the chart's drawing.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<T> dataSets;
    private boolean highlightEnabled = true;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : new ArrayList<>(xVals);
        this.dataSets = dataSets == null ? new ArrayList<T>() : new ArrayList<>(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Whether a tap may select a value. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** {smallest, largest} value over all data sets, or null when there is no entry. */
    public float[] getYRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry entry : set.getYVals()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        }
        return min > max ? null : new float[] {min, max};
    }
}
