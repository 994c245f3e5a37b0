package com.teldatia.helpers;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Builds multi-line detail text, one line per call, with some lines in bold. Lines are separated
 * by a newline; there is none after the last.
 */
public class MultilineFormatHelper {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private boolean mHasLines = false;

    public void addLine(String text) {
        addLine(text, "");
    }

    /** prefix (an indent or a bullet) goes in front of the text. */
    public void addLine(String text, String prefix) {
        startLine();
        mBuilder.append(prefix).append(text == null ? "" : text);
    }

    public void addBoldLine(String text) {
        addBoldLine(text, "");
    }

    public void addBoldLine(String text, String prefix) {
        startLine();
        int start = mBuilder.length();
        mBuilder.append(prefix).append(text == null ? "" : text);
        mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void addBlankLine() {
        startLine();
    }

    /** A blank line, but only after some earlier line, so text never starts with one. */
    public void addBlankLineIfNotEmpty() {
        if (mHasLines) {
            addBlankLine();
        }
    }

    public CharSequence build() {
        return new SpannableStringBuilder(mBuilder);
    }

    private void startLine() {
        if (mHasLines) {
            mBuilder.append('\n');
        }
        mHasLines = true;
    }
}
