/*
 * Lists the fractions of a container the user may say they drank, each with fixed display text and
 * a multiplier. fromString maps chosen text back to its value.
 */
package com.teldatia.water;

import android.content.Context;

/**
 * How much of the chosen container was drunk.
 */
public enum AmountProportion {
    ALL("All of it", 1f),
    THREE_QUARTERS("Three quarters", 0.75f),
    HALF("Half", 0.5f),
    QUARTER("A quarter", 0.25f);

    private final String mText;
    private final float mFactor;

    AmountProportion(String text, float factor) {
        mText = text;
        mFactor = factor;
    }

    /**
     * The context is not read, so the fixed English text is returned whatever the locale.
     */
    public String getString(Context context) {
        return mText;
    }

    public float getFactor() {
        return mFactor;
    }

    /** The proportion whose text is text, or null. */
    public static AmountProportion fromString(Context context, String text) {
        // The match is exact and case-sensitive. Text with no match, null included, gives null.
        for (AmountProportion proportion : values()) {
            if (proportion.getString(context).equals(text)) {
                return proportion;
            }
        }
        return null;
    }
}
