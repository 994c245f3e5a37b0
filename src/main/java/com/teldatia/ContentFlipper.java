package com.teldatia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The content flipper of the EDE-Q and CIA screens: a ViewFlipper that takes a negative child
 * index as its last child, as the platform's ViewAnimator does. Their done screens inflate the
 * score view into this flipper and show indexOfChild of what inflate returns, which is the flipper
 * itself (-1), so the score view just added, the last child, is the one shown. A host whose
 * ViewAnimator does not wrap (Robolectric's shadow hides every child for -1) shows it too.
 */
public class ContentFlipper extends ViewFlipper {
    public ContentFlipper(Context context) {
        super(context);
    }

    public ContentFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild < 0 ? getChildCount() - 1 : whichChild);
    }
}
