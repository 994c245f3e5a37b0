/*
 * Same Yes/No control with the two buttons added in the opposite order.
 */
package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SegmentedYesNo with No shown first.
 */
public class SegmentedNoYes extends SegmentedYesNo {

    public SegmentedNoYes(Context context) {
        this(context, null);
    }

    public SegmentedNoYes(Context context, AttributeSet attrs) {
        // Passing false makes the parent add No before Yes; both ids stay the same.
        super(context, attrs, false);
    }
}
