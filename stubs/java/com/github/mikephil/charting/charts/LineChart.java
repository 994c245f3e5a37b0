/*
 * Stand-in for MPAndroidChart (not served by the registries here): a chart that draws each data
 * set as a line through its entries (ordered by x index) with circles on the points.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws each data set as a path through its entries by x index, then a circle, an optional hole
 * and optional value text at each visible point.
 */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean centersInSlots() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas, Paint paint, boolean drawValues) {
        List<LineDataSet> sets = getChartData().getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = new ArrayList<>(set.getYVals());
            // This sorts a copy of the entries by x index, while MPAndroidChart draws entries in
            // their stored order and expects them already sorted.
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Integer.compare(a.getXIndex(), b.getXIndex());
                }
            });
            if (entries.isEmpty()) {
                continue;
            }
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float x = px(entry.getXIndex());
                float y = py(entry.getVal());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            canvas.drawPath(line, paint);

            float radius = dp(set.getCircleSize());
            for (Entry entry : entries) {
                if (!isVisibleX(entry.getXIndex())) {
                    continue;
                }
                float x = px(entry.getXIndex());
                float y = py(entry.getVal());
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
                if (drawValues) {
                    drawValueText(canvas, set, s, entry, entry.getVal(), x, y - radius - dp(4));
                }
            }
        }
    }
}
