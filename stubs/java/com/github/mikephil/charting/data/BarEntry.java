/*
 * Stand-in for MPAndroidChart (not served by the registries here): a bar's value at one x index,
 * or a stacked bar's parts (its value is their sum). getVals is for the chart's drawing.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] vals;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex, null);
        this.vals = null;
    }

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex, null);
        this.vals = vals.clone();
    }

    private static float sum(float[] vals) {
        float total = 0f;
        for (float v : vals) {
            total += v;
        }
        return total;
    }

    /** The stacked parts, bottom first, or null for a plain bar. */
    public float[] getVals() {
        return vals;
    }
}
