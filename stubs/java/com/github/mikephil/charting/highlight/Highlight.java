/*
 * Stand-in for MPAndroidChart (not served by the registries here): which value a tap selected, by
 * x index and data set, as handed to OnChartValueSelectedListener.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
