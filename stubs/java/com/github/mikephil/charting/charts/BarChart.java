/*
 * Stand-in for MPAndroidChart (not served by the registries here): a chart that draws each entry
 * as a bar in its x slot (side by side for several data sets), stacked bars part by part in the
 * data set's colours, with the value above the bar or inside its top.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected boolean centersInSlots() {
        return true;
    }

    @Override
    protected float[] dataYRange() {
        float[] range = super.dataYRange();
        if (range == null) {
            return null;
        }
        // stacked parts may be negative; the axis has to reach the lowest part too
        for (BarDataSet set : getChartData().getDataSets()) {
            for (BarEntry entry : set.getYVals()) {
                float[] parts = entry.getVals();
                if (parts != null) {
                    for (float part : parts) {
                        range[0] = Math.min(range[0], part);
                    }
                }
            }
        }
        return range;
    }

    @Override
    protected void drawData(Canvas canvas, Paint paint, boolean drawValues) {
        List<BarDataSet> sets = getChartData().getDataSets();
        int groups = Math.max(1, sets.size());
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            float slot = slotWidth() * (1f - set.getBarSpace());
            float barWidth = slot / groups;
            for (int i = 0; i < set.getYVals().size(); i++) {
                BarEntry entry = set.getYVals().get(i);
                if (!isVisibleX(entry.getXIndex())) {
                    continue;
                }
                float left = px(entry.getXIndex()) - slot / 2f + s * barWidth;
                float right = left + barWidth;
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    // The shadow runs from the content top down to the zero line here;
                    // MPAndroidChart draws it over the full height of the content area.
                    canvas.drawRect(left, contentTop(), right, py(0f), paint);
                }
                float[] parts = entry.getVals();
                if (parts == null) {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(left, Math.min(py(entry.getVal()), py(0f)), right, Math.max(py(entry.getVal()), py(0f)), paint);
                } else {
                    float base = 0f;
                    for (int p = 0; p < parts.length; p++) {
                        paint.setColor(set.getColor(p));
                        float top = base + parts[p];
                        canvas.drawRect(left, Math.min(py(top), py(base)), right, Math.max(py(top), py(base)), paint);
                        base = top;
                    }
                }
                if (drawValues) {
                    float top = py(entry.getVal());
                    float y = drawValueAboveBar ? top - dp(4) : top + dp(set.getValueTextSize()) + dp(2);
                    drawValueText(canvas, set, s, entry, entry.getVal(), (left + right) / 2f, y);
                }
            }
        }
    }
}
