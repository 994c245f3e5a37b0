/*
 * Draws a 24-hour dial with two draggable handles and keeps both times as minutes past midnight, 0
 * to 1439. setTimes and touch dragging change those minutes. onDraw, the handle position helpers
 * and the hit test in onTouchEvent all map minutes to points through degrees and radius, so
 * drawing and touch agree. The asleep span is measured forward from bedtime to wake-up, wrapping
 * past midnight. The listener hears only changes made by dragging, not those made through
 * setTimes.
 */
package com.teldatia.sleep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 24-hour dial, midnight at the top, with a bedtime handle and a wake-up handle joined by an arc
 * for the time asleep. Dragging a handle moves its time in 5-minute steps.
 */
public class BedtimeClockView extends View {
    private static final int DAY_MINUTES = 24 * 60;
    /**
     * Dragged times snap to multiples of this many minutes.
     */
    private static final int STEP_MINUTES = 5;

    public static class Time {
        public int hour;
        public int min;
    }

    public interface OnClockChangedListener {
        void onBedtimeChanged(int hour, int min);

        void onWakeupTimeChanged(int hour, int min);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private OnClockChangedListener mListener;
    /**
     * Defaults of 23:00 and 07:00, kept until setTimes or a drag changes them.
     */
    private int mBedMinutes = 23 * 60;
    private int mWakeMinutes = 7 * 60;
    /** 0 while nothing is dragged, 1 for the bedtime handle, 2 for the wake-up handle. */
    private int mDragging;

    public BedtimeClockView(Context context) {
        this(context, null);
    }

    public BedtimeClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 12 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.LTGRAY);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setColor(Color.rgb(63, 81, 181));
        mBedPaint.setColor(Color.rgb(48, 63, 159));
        mWakePaint.setColor(Color.rgb(255, 160, 0));
    }

    public void setOnClockChangedListener(OnClockChangedListener listener) {
        mListener = listener;
    }

    /**
     * Hours and minutes aren't range-checked here, and the listener isn't told; only a redraw is
     * requested.
     */
    public void setTimes(Time bedtime, Time wakeTime) {
        mBedMinutes = bedtime.hour * 60 + bedtime.min;
        mWakeMinutes = wakeTime.hour * 60 + wakeTime.min;
        invalidate();
    }

    /** Whole hours from bedtime to wake-up, across midnight if need be. */
    public int getHourDiff() {
        return asleepMinutes() / 60;
    }

    /** The minutes left over after getHourDiff. */
    public int getMinDiff() {
        return asleepMinutes() % 60;
    }

    private int asleepMinutes() {
        // Adds a whole day before the final modulo because Java's % keeps the sign. For bedtime
        // 23:00 (1380) and wake 07:00 (420), -960 % 1440 is -960; adding 1440 gives 480, which is
        // 8 h 0 min.
        return ((mWakeMinutes - mBedMinutes) % DAY_MINUTES + DAY_MINUTES) % DAY_MINUTES;
    }

    private float radius() {
        // Leaves a margin of one and a half stroke widths, so a handle of radius one stroke width
        // drawn on the circle stays inside the view.
        return Math.min(getWidth(), getHeight()) / 2f - mTrackPaint.getStrokeWidth() * 1.5f;
    }

    /** Degrees clockwise from three o'clock, as Canvas uses them, for a time of day. */
    private static float degrees(int minutes) {
        // Subtracting 90 puts midnight at the top: 0 minutes gives -90, and 06:00 (360 minutes)
        // gives 0, which is three o'clock.
        return minutes * 360f / DAY_MINUTES - 90;
    }

    private float handleX(int minutes) {
        return getWidth() / 2f + radius() * (float) Math.cos(Math.toRadians(degrees(minutes)));
    }

    private float handleY(int minutes) {
        return getHeight() / 2f + radius() * (float) Math.sin(Math.toRadians(degrees(minutes)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawCircle(cx, cy, r, mTrackPaint);
        // The arc starts at bedtime and sweeps clockwise by the asleep span; 480 minutes gives 120
        // degrees.
        canvas.drawArc(mOval, degrees(mBedMinutes), asleepMinutes() * 360f / DAY_MINUTES, false, mArcPaint);
        float handle = mTrackPaint.getStrokeWidth();
        canvas.drawCircle(handleX(mBedMinutes), handleY(mBedMinutes), handle, mBedPaint);
        canvas.drawCircle(handleX(mWakeMinutes), handleY(mWakeMinutes), handle, mWakePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch counts only within three stroke widths of a handle; the nearer handle
                // wins, and a tie goes to bedtime.
                float reach = mTrackPaint.getStrokeWidth() * 3;
                double toBed = Math.hypot(x - handleX(mBedMinutes), y - handleY(mBedMinutes));
                double toWake = Math.hypot(x - handleX(mWakeMinutes), y - handleY(mWakeMinutes));
                mDragging = Math.min(toBed, toWake) > reach ? 0 : toBed <= toWake ? 1 : 2;
                if (mDragging != 0) {
                    // Keeps a scrolling parent from taking over the gesture while a handle is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false for a touch away from both handles means this view receives no
                // further events from that gesture.
                return mDragging != 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    return false;
                }
                // atan2 measures from three o'clock; adding 90 makes the top 0, which matches
                // degrees.
                double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) + 90;
                // Normalises the angle to 0–360, converts it to minutes, rounds to the nearest
                // 5-minute step and wraps. A touch straight left gives 270 degrees, 1080 minutes,
                // 18:00. An angle of 359.9 degrees rounds to 1440, which the final modulo turns
                // into 0.
                int minutes = (int) Math.round(((angle + 360) % 360) * DAY_MINUTES / 360 / STEP_MINUTES) * STEP_MINUTES % DAY_MINUTES;
                // The listener fires only when the snapped time actually changes, so small moves
                // within one step are silent.
                if (mDragging == 1 && minutes != mBedMinutes) {
                    mBedMinutes = minutes;
                    if (mListener != null) {
                        mListener.onBedtimeChanged(minutes / 60, minutes % 60);
                    }
                } else if (mDragging == 2 && minutes != mWakeMinutes) {
                    mWakeMinutes = minutes;
                    if (mListener != null) {
                        mListener.onWakeupTimeChanged(minutes / 60, minutes % 60);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag, so moves are ignored until a new touch lands on a handle.
                mDragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
