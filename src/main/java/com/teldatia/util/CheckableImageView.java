/*
 * Keeps the checked flag in one place: performClick toggles it and setChecked updates the alpha,
 * the drawable state and the listener. onCreateDrawableState adds state_checked to the view's
 * states, so a state-list drawable can react to it.
 */
package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that a tap checks and unchecks. The checked state is a drawable state
 * (android:state_checked) and is shown dimmed while unchecked.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableImageView view, boolean checked);
    }

    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public CheckableImageView(Context context) {
        this(context, null);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // A new view starts unchecked at half alpha (128 of 255), matching what setChecked(false)
        // would show.
        setImageAlpha(128);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again returns early, so the listener fires only on real
        // changes.
        if (checked == mChecked) {
            return;
        }
        mChecked = checked;
        setImageAlpha(checked ? 255 : 128);
        // This makes the view rebuild its drawable state through onCreateDrawableState below.
        refreshDrawableState();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        // Toggling first means click listeners run by super already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so merging the checked state fits in the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
