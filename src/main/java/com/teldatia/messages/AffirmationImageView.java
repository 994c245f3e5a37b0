package com.teldatia.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for image affirmations that takes its full width and a height in the proportions
 * of the image's raw size, so the space is right before the image has loaded.
 */
public class AffirmationImageView extends AppCompatImageView {
    private float mRawWidth;
    private float mRawHeight;

    public AffirmationImageView(Context context) {
        super(context);
    }

    public AffirmationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRawImageWidth(float width) {
        mRawWidth = width;
        requestLayout();
    }

    public void setRawImageHeight(float height) {
        mRawHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRawWidth <= 0 || mRawHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.round(width * mRawHeight / mRawWidth));
    }
}
