/*
 * Stand-in for MPAndroidChart (not served by the registries here): a y axis, its range (fixed ends,
 * or from the data with room on top and, when starting at zero, down to 0), its label count and its
 * label format. range and getFormattedLabel are for the chart's drawing.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.Locale;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private float axisMin = Float.NaN;
    private float axisMax = Float.NaN;
    private boolean startAtZero = true;
    private int labelCount = 6;
    private boolean drawTopYLabelEntry = true;
    private float spaceTopPercent = 10f;
    private YAxisValueFormatter valueFormatter;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setAxisMaxValue(float max) {
        axisMax = max;
    }

    public void setAxisMinValue(float min) {
        axisMin = min;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** Labels drawn, evenly from the bottom of the range to its top (at least 2). */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setSpaceTop(float percent) {
        spaceTopPercent = percent;
    }

    /** {bottom, top} of this axis for data between dataMin and dataMax. */
    public float[] range(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (startAtZero) {
            min = Math.min(0f, min);
            max = Math.max(0f, max);
        }
        float span = max - min;
        if (span == 0f) {
            span = Math.abs(max) > 0f ? Math.abs(max) : 1f;
        }
        float bottom = Float.isNaN(axisMin) ? min : axisMin;
        float top = Float.isNaN(axisMax) ? max + span * spaceTopPercent / 100f : axisMax;
        if (top <= bottom) {
            top = bottom + 1f;
        }
        return new float[] {bottom, top};
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
