package com.teldatia;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports the soft keyboard opening and closing. It watches its own height:
 * a drop of more than a quarter below the tallest height seen means the keyboard is up, and a
 * return to near that height means it is down.
 */
public class SoftKeyboardHandledLinearLayout extends LinearLayout {
    public interface SoftKeyboardVisibilityChangeListener {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    private SoftKeyboardVisibilityChangeListener mListener;
    private int mMaxHeight;
    private boolean mKeyboardShown;
    private long mIgnoreUntil;
    private boolean mIgnoreChanges;

    public SoftKeyboardHandledLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
        mListener = listener;
    }

    /**
     * Height changes in the next ms milliseconds are taken as layout changes, not keyboard ones.
     */
    public void ignoreChangesFor(int ms) {
        mIgnoreUntil = SystemClock.uptimeMillis() + ms;
    }

    /**
     * While true, height changes are not reported at all.
     */
    public void setIgnoreChanges(boolean ignore) {
        mIgnoreChanges = ignore;
    }

    /**
     * Sets the believed keyboard state without telling the listener, for when the caller has
     * shown or hidden the keyboard itself.
     */
    public void forceSetKeyboardShown(boolean shown) {
        mKeyboardShown = shown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (height > mMaxHeight) {
            mMaxHeight = height;
        }
        if (height > 0 && !mIgnoreChanges && SystemClock.uptimeMillis() >= mIgnoreUntil) {
            boolean shown = height < mMaxHeight * 3 / 4;
            if (shown != mKeyboardShown) {
                mKeyboardShown = shown;
                if (mListener != null) {
                    if (shown) {
                        mListener.onSoftKeyboardShow();
                    } else {
                        mListener.onSoftKeyboardHide();
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
