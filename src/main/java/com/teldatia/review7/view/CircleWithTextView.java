/*
 * Draws a circle and one line of text at the view's centre in onDraw. Each setter stores its value
 * and invalidates, so the next frame picks it up. The alphas are kept apart from the colours, so a
 * new colour keeps the alpha that was set before it.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle centred in the view with a line of text centred on it, as used by the breathing
 * exercise. Radius, colours and alphas are set from code; the text size is fitted to a width.
 */
public class CircleWithTextView extends View {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mRadius;
    /**
     * Alphas run from 0 to 255, as Paint's do. They are reapplied after each colour change because
     * setColor replaces the paint's alpha with the colour's own.
     */
    private int mCircleAlpha = 255;
    private int mTextAlpha = 255;

    public CircleWithTextView(Context context) {
        this(context, null);
    }

    public CircleWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(48);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        mTextPaint.setAlpha(mTextAlpha);
        invalidate();
    }

    public void setTextColorAlpha(int alpha) {
        mTextAlpha = alpha;
        mTextPaint.setAlpha(alpha);
        invalidate();
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
        mCirclePaint.setAlpha(mCircleAlpha);
        invalidate();
    }

    public void setCircleColorAlpha(int alpha) {
        mCircleAlpha = alpha;
        mCirclePaint.setAlpha(alpha);
        invalidate();
    }

    public void setCircleRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    /**
     * Picks the text size at which maxText is exactly width pixels wide.
     */
    public void setTextWidth(float width, String maxText) {
        if (maxText == null || maxText.isEmpty()) {
            return;
        }
        // Measures at a fixed size of 100 and scales linearly: if maxText measures 250 px at size
        // 100 and width is 200, the size becomes 100 * 200 / 250 = 80.
        mTextPaint.setTextSize(100);
        float measured = mTextPaint.measureText(maxText);
        // If the text measures zero width, the size is left at 100.
        if (measured > 0) {
            mTextPaint.setTextSize(100 * width / measured);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, mRadius, mCirclePaint);
        // Moving the baseline by half of descent plus ascent centres the glyphs vertically. Ascent
        // is negative, so with ascent -40 and descent 10 the baseline sits 15 px below cy.
        float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, cx, baseline, mTextPaint);
    }
}
