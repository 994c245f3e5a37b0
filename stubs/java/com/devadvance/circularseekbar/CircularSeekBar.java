/*
 * Stand-in for devadvance CircularSeekBar (not served by the registries here): a ring that holds a
 * progress from 0 to max, drawn as an arc from the top, clockwise, with a thumb at its end.
 * Dragging on the ring sets the progress from the touch angle; every change goes to the listener.
 * With the lock on, a drag can't wrap past max to 0 or back.
 */
package com.devadvance.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(CircularSeekBar seekBar);

        void onStartTrackingTouch(CircularSeekBar seekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float strokeWidth;
    private final float thumbRadius;

    private int max = 100;
    private int progress;
    private boolean lockEnabled;
    private boolean tracking;
    private OnCircularSeekBarChangeListener listener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 6 * density;
        thumbRadius = 10 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2196F3);
        thumbPaint.setColor(0xFF1565C0);
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
    }

    /** A max of 0 or less is ignored; a progress above the new max is brought down to it. */
    public void setMax(int max) {
        if (max <= 0) {
            return;
        }
        this.max = max;
        // A progress above the new max is lowered to max here, whereas devadvance's
        // CircularSeekBar resets the progress to 0 in that case.
        if (progress > max) {
            update(max, false);
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    private void update(int value, boolean fromUser) {
        int clamped = Math.max(0, Math.min(max, value));
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, clamped, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (200 * getResources().getDisplayMetrics().density);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : side,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : side);
    }

    private void layoutRing() {
        float inset = Math.max(strokeWidth, thumbRadius) + 1;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.max(0, Math.min(getWidth(), getHeight()) / 2f - inset);
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutRing();
        canvas.drawArc(ring, 0, 360, false, trackPaint);
        float sweep = 360f * progress / max;
        canvas.drawArc(ring, -90, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep - 90);
        float radius = ring.width() / 2f;
        canvas.drawCircle(ring.centerX() + (float) (radius * Math.cos(angle)),
                ring.centerY() + (float) (radius * Math.sin(angle)), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        layoutRing();
        float dx = event.getX() - ring.centerX();
        float dy = event.getY() - ring.centerY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                double distance = Math.hypot(dx, dy);
                double radius = ring.width() / 2f;
                if (Math.abs(distance - radius) > 2 * thumbRadius + strokeWidth) {
                    return false;
                }
                tracking = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                update(valueAt(dx, dy), true);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    update(valueAt(dx, dy), true);
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return tracking;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The progress for a touch at this offset from the centre: clockwise from the top. */
    private int valueAt(float dx, float dy) {
        double degrees = Math.toDegrees(Math.atan2(dx, -dy));
        if (degrees < 0) {
            degrees += 360;
        }
        int value = (int) Math.round(degrees / 360.0 * max);
        if (lockEnabled) {
            // A jump across the top between the last quarter and the first is held at the end.
            if (progress > max * 3 / 4 && value < max / 4) {
                value = max;
            } else if (progress < max / 4 && value > max * 3 / 4) {
                value = 0;
            }
        }
        return value;
    }
}
