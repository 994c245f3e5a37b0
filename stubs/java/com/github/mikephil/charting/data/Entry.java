/*
 * Stand-in for MPAndroidChart (not served by the registries here): one value at one x index, with
 * the caller's object attached. The getters are for the chart's drawing.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;
    private final Object data;

    public Entry(float val, int xIndex, Object data) {
        this.val = val;
        this.xIndex = xIndex;
        this.data = data;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
