/*
 * Adds each piece to one spannable builder, putting a joining space only where needed and a bold
 * span over bold pieces. build() returns a copy, so later adds leave already-built text unchanged.
 */
package com.teldatia.helpers;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Joins plain and bold pieces of text. A space is put between two pieces unless one side already
 * has white space there.
 */
public class StyledStringFormatHelper {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public void add(String text) {
        append(text, false);
    }

    public void addBold(String text) {
        append(text, true);
    }

    public CharSequence build() {
        return new SpannableStringBuilder(mBuilder);
    }

    private void append(String text, boolean bold) {
        if (text == null || text.isEmpty()) {
            return;
        }
        int len = mBuilder.length();
        // For example, "Eat" then "well" gives "Eat well", while "Eat " then "well" adds no space.
        // The bold span starts after any added space.
        if (len > 0 && !Character.isWhitespace(mBuilder.charAt(len - 1)) && !Character.isWhitespace(text.charAt(0))) {
            mBuilder.append(' ');
        }
        int start = mBuilder.length();
        mBuilder.append(text);
        if (bold) {
            mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
