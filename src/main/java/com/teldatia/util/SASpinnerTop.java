package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An SASpinner whose drop-down opens over the spinner from its top edge rather than below it.
 */
public class SASpinnerTop extends SASpinner {

    public SASpinnerTop(Context context) {
        super(context);
    }

    public SASpinnerTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        setDropDownVerticalOffset(-getHeight());
        return super.performClick();
    }
}
