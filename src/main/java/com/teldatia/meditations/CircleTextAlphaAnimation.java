/*
 * Animates the alpha of a CircleWithTextView's text by linear interpolation between two alpha
 * values.
 */
package com.teldatia.meditations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.teldatia.review7.view.CircleWithTextView;

/**
 * Fades the text of a CircleWithTextView from one alpha (0 to 255) to another.
 */
public class CircleTextAlphaAnimation extends Animation {
    private final int mFromAlpha;
    private final int mToAlpha;
    private final CircleWithTextView mView;

    public CircleTextAlphaAnimation(int fromAlpha, int toAlpha, CircleWithTextView view) {
        mFromAlpha = fromAlpha;
        mToAlpha = toAlpha;
        mView = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The cast truncates. From 204 to 0 at 0.25 this gives 153, and the final value is exactly
        // the target.
        mView.setTextColorAlpha((int) (mFromAlpha + (mToAlpha - mFromAlpha) * interpolatedTime));
    }
}
