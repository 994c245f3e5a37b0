/*
 * Stand-in for MPAndroidChart (not served by the registries here): the base of LineChart and
 * BarChart. It keeps the data it was given and draws it: y axes with their labels and grid, the x
 * axis with its labels, limit lines, the data (drawn by the subclass), value texts, description and
 * legend; "no data" text until data is set. Touch: a drag scrolls when more x slots exist than the
 * visible range allows; a tap selects the nearest value and tells the listener. Pinch zoom and
 * scaling are not rebuilt (the flags are kept).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();

    private T data;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMaximum = Float.NaN;
    private float pendingCenterX = Float.NaN;
    private float windowStart;
    private int highlightedX = -1;
    private OnChartValueSelectedListener selectionListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float[] leftRange = {0f, 1f};
    private float[] rightRange = {0f, 1f};
    private float downX;
    private float lastX;
    private boolean dragging;

    protected Chart(Context context) {
        super(context);
    }

    protected Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        this.data = data;
        highlightedX = -1;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Above this many entries on screen, no value texts are drawn. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** At most this many x slots are on screen at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that this x index is in the middle (the y value has no effect without zoom). */
    public void centerViewTo(float xIndex, float yValue, YAxis.AxisDependency axis) {
        // The axis argument is ignored as well; MPAndroidChart uses yValue and axis to centre the
        // view vertically too.
        pendingCenterX = xIndex;
        invalidate();
    }

    // ---- geometry -------------------------------------------------------------------------

    /** Bars take the whole slot around their index; lines run from the first index to the last. */
    protected abstract boolean centersInSlots();

    /** {smallest, largest} value the axes have to show, or null without entries. */
    protected float[] dataYRange() {
        return data.getYRange();
    }

    protected T getChartData() {
        return data;
    }

    private float xMin() {
        return centersInSlots() ? -0.5f : 0f;
    }

    private float xMax() {
        int count = data.getXVals().size();
        return centersInSlots() ? count - 0.5f : Math.max(1, count - 1);
    }

    private float visibleRange() {
        float total = xMax() - xMin();
        return Float.isNaN(visibleXRangeMaximum) || visibleXRangeMaximum <= 0f ? total
                : Math.min(total, visibleXRangeMaximum);
    }

    private void clampWindow() {
        float lowest = xMin();
        float highest = xMax() - visibleRange();
        windowStart = Math.max(lowest, Math.min(highest, windowStart));
    }

    protected float px(float x) {
        return content.left + (x - windowStart) / visibleRange() * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - leftRange[0]) / (leftRange[1] - leftRange[0]) * content.height();
    }

    protected float contentTop() {
        return content.top;
    }

    /** Pixels one x slot takes. */
    protected float slotWidth() {
        return content.width() / visibleRange();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected boolean isVisibleX(float x) {
        return x >= windowStart - 1 && x <= windowStart + visibleRange() + 1;
    }

    // ---- drawing --------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        paint.setAntiAlias(true);
        if (data == null) {
            drawNoData(canvas);
            return;
        }
        float[] yRange = dataYRange();
        float dataMin = yRange == null ? 0f : yRange[0];
        float dataMax = yRange == null ? 1f : yRange[1];
        leftRange = axisLeft.range(dataMin, dataMax);
        rightRange = axisRight.range(dataMin, dataMax);
        layoutContent();
        if (!Float.isNaN(pendingCenterX)) {
            windowStart = pendingCenterX - visibleRange() / 2f;
            pendingCenterX = Float.NaN;
        }
        clampWindow();

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, leftRange, true);
        drawYAxis(canvas, axisRight, rightRange, false);
        drawXAxis(canvas);
        if (xAxis.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, xAxis, true);
        }
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, axisLeft, false);
        }

        canvas.save();
        canvas.clipRect(content.left - dp(6), content.top - dp(20), content.right + dp(6), content.bottom);
        drawData(canvas, paint, countVisibleEntries() <= maxVisibleValueCount);
        if (highlightedX >= 0 && isVisibleX(highlightedX)) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.rgb(255, 187, 115));
            canvas.drawLine(px(highlightedX), content.top, px(highlightedX), content.bottom, paint);
        }
        canvas.restore();

        if (!xAxis.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, xAxis, true);
        }
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, axisLeft, false);
        }
        drawDescriptionAndLegend(canvas);
    }

    /** Draws the data sets inside the content area; value texts only when drawValues. */
    protected abstract void drawData(Canvas canvas, Paint paint, boolean drawValues);

    private int countVisibleEntries() {
        int count = 0;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                if (isVisibleX(entry.getXIndex())) {
                    count++;
                }
            }
        }
        return count;
    }

    private void drawNoData(Canvas canvas) {
        paint.setColor(Color.rgb(247, 189, 51));
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        float y = getHeight() / 2f;
        if (noDataText != null) {
            canvas.drawText(noDataText, getWidth() / 2f, y, paint);
        }
        if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
            canvas.drawText(noDataTextDescription, getWidth() / 2f, y + dp(16), paint);
        }
    }

    private float axisTextSize() {
        return dp(10);
    }

    private void layoutContent() {
        paint.setTextSize(axisTextSize());
        float left = dp(8);
        float right = dp(8);
        if (axisLeft.isEnabled()) {
            paint.setTypeface(axisLeft.getTypeface());
            left += widestYLabel(axisLeft, leftRange) + dp(6);
        }
        if (axisRight.isEnabled()) {
            paint.setTypeface(axisRight.getTypeface());
            right += widestYLabel(axisRight, rightRange) + dp(6);
        }
        float xLabels = 0f;
        if (xAxis.isEnabled()) {
            paint.setTypeface(xAxis.getTypeface());
            float widest = 0f;
            for (String label : data.getXVals()) {
                widest = Math.max(widest, label == null ? 0f : paint.measureText(label));
            }
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            xLabels = (float) (Math.abs(Math.sin(angle)) * widest + Math.abs(Math.cos(angle)) * paint.getTextSize()) + dp(6);
        }
        float bottom = dp(8) + footerHeight();
        float top = dp(12);
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom += xLabels;
        } else {
            top += xLabels;
        }
        content.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    private float footerHeight() {
        boolean hasDescription = description != null && !description.isEmpty();
        return (hasDescription || legend.isEnabled()) ? dp(16) : 0f;
    }

    private float widestYLabel(YAxis axis, float[] range) {
        float widest = 0f;
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            String label = axis.getFormattedLabel(labelValue(range, count, i));
            widest = Math.max(widest, label == null ? 0f : paint.measureText(label));
        }
        return widest;
    }

    private static float labelValue(float[] range, int count, int i) {
        return range[0] + (range[1] - range[0]) * i / (count - 1);
    }

    private void applyLineStyle(AxisBase axis, int color, float width) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        float span = range[1] - range[0];
        for (int i = 0; i < count; i++) {
            float value = labelValue(range, count, i);
            float y = content.bottom - (value - range[0]) / span * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                applyLineStyle(axis, Color.rgb(200, 200, 200), dp(1));
                Path line = new Path();
                line.moveTo(content.left, y);
                line.lineTo(content.right, y);
                canvas.drawPath(line, paint);
            }
            if (i == count - 1 && !axis.isDrawTopYLabelEntryEnabled()) {
                continue;
            }
            String label = axis.getFormattedLabel(value);
            if (label == null || label.isEmpty()) {
                continue;
            }
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(axis.getTextColor());
            paint.setTypeface(axis.getTypeface());
            paint.setTextSize(axisTextSize());
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - dp(6) : content.right + dp(6);
            canvas.drawText(label, x, y + paint.getTextSize() / 3f, paint);
        }
        paint.reset();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        float x = left ? content.left : content.right;
        canvas.drawLine(x, content.top, x, content.bottom, paint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        List<String> labels = data.getXVals();
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? content.bottom : content.top;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(axisTextSize());
        paint.setTypeface(xAxis.getTypeface());
        float angle = xAxis.getLabelRotationAngle();

        int step = xAxis.getLabelsToSkip() + 1;
        if (xAxis.getLabelsToSkip() < 0) {
            float widest = dp(4);
            for (String label : labels) {
                widest = Math.max(widest, label == null ? 0f : paint.measureText(label));
            }
            float needed = angle == 0f ? widest + dp(4) : paint.getTextSize() + dp(2);
            step = Math.max(1, (int) Math.ceil(needed / slotWidth()));
        }
        for (int i = 0; i < labels.size(); i += step) {
            if (!isVisibleX(i)) {
                continue;
            }
            float x = px(i);
            if (x < content.left - 1 || x > content.right + 1) {
                continue;
            }
            if (xAxis.isDrawGridLinesEnabled()) {
                applyLineStyle(xAxis, Color.rgb(200, 200, 200), dp(1));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String label = labels.get(i);
            if (label == null || label.isEmpty()) {
                continue;
            }
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(xAxis.getTextColor());
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextSize(axisTextSize());
            if (angle == 0f) {
                paint.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? axisY + dp(4) + paint.getTextSize() : axisY - dp(4);
                canvas.drawText(label, x, y, paint);
            } else {
                float pivotY = bottom ? axisY + dp(4) : axisY - dp(4);
                canvas.save();
                canvas.rotate(angle, x, pivotY);
                paint.setTextAlign(bottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(label, x, pivotY + paint.getTextSize() / 3f, paint);
                canvas.restore();
            }
        }
        paint.reset();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(content.left, axisY, content.right, axisY, paint);
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis, boolean vertical) {
        for (LimitLine line : axis.getLimitLines()) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            float labelX;
            float labelY;
            if (vertical) {
                if (!isVisibleX(line.getLimit())) {
                    continue;
                }
                float x = px(line.getLimit());
                if (x < content.left || x > content.right) {
                    continue;
                }
                path.moveTo(x, content.top);
                path.lineTo(x, content.bottom);
                labelX = x + dp(4);
                labelY = content.top + dp(12);
            } else {
                float y = py(line.getLimit());
                path.moveTo(content.left, y);
                path.lineTo(content.right, y);
                labelX = content.right - dp(4);
                labelY = y - dp(4);
            }
            canvas.drawPath(path, paint);
            String label = line.getLabel();
            if (label != null && !label.isEmpty()) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(line.getLineColor());
                paint.setTextSize(dp(10));
                paint.setTextAlign(vertical ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(label, labelX, labelY, paint);
            }
        }
    }

    /** The value text of one entry, drawn centred at (x, y) when its formatter gives any. */
    protected void drawValueText(Canvas canvas, DataSet<? extends Entry> set, int setIndex, Entry entry,
            float value, float x, float y) {
        ValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null ? formatter.getFormattedValue(value, entry, setIndex) : defaultValueText(value);
        if (text == null || text.isEmpty()) {
            return;
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTypeface(set.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, textPaint);
    }

    private static String defaultValueText(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    private void drawDescriptionAndLegend(Canvas canvas) {
        float baseline = getHeight() - dp(6);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(dp(9));
        if (description != null && !description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(8), baseline, paint);
        }
        if (!legend.isEnabled()) {
            return;
        }
        float x = dp(8);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(legend.getTypeface());
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - dp(8), x + dp(8), baseline, paint);
            x += dp(12);
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + dp(12);
        }
    }

    // ---- touch ----------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dragEnabled && visibleRange() < xMax() - xMin()
                        && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    windowStart -= (event.getX() - lastX) / slotWidth();
                    clampWindow();
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    select(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the entry nearest the tap at the tapped x index, if any, and tells the listener. */
    private void select(float touchX, float touchY) {
        if (!data.isHighlightEnabled() || content.width() <= 0) {
            return;
        }
        int xIndex = Math.round(windowStart + (touchX - content.left) / slotWidth());
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry entry : sets.get(s).getYVals()) {
                if (entry.getXIndex() != xIndex) {
                    continue;
                }
                float distance = Math.abs(py(entry.getVal()) - touchY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = entry;
                    bestSet = s;
                }
            }
        }
        if (best == null) {
            highlightedX = -1;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        // A second tap on the value already highlighted selects it again here; MPAndroidChart
        // instead clears the highlight and calls onNothingSelected on such a tap.
        highlightedX = xIndex;
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(best, bestSet, new Highlight(xIndex, bestSet));
        }
    }
}
