/*
 * Animates a CircleWithTextView's circle radius by linear interpolation between two fixed radii.
 */
package com.teldatia.meditations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.teldatia.review7.view.CircleWithTextView;

/**
 * Grows or shrinks the circle of a CircleWithTextView from one radius to another.
 */
public class CircleAnimation extends Animation {
    private final float mFromRadius;
    private final float mToRadius;
    private final CircleWithTextView mView;

    public CircleAnimation(float fromRadius, float toRadius, CircleWithTextView view) {
        mFromRadius = fromRadius;
        mToRadius = toRadius;
        mView = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The radius goes from one value to the other as the animation time runs from 0 to 1. From
        // 305 to 440 at 0.5, this sets 372.5.
        mView.setCircleRadius(mFromRadius + (mToRadius - mFromRadius) * interpolatedTime);
    }
}
