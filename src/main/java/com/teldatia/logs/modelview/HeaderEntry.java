/*
 * Shows one fixed heading string in a header row; findViews must run before bind, since bind
 * writes into the TextView found there.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

/**
 * A section heading.
 */
public class HeaderEntry implements Entry {
    private final String mHeader;
    private TextView mText;

    public HeaderEntry(String header) {
        mHeader = header;
    }

    @Override
    public Type getType() {
        return Type.HEADER;
    }

    @Override
    public int getLayout() {
        return R.layout.meal_view_entry_header;
    }

    @Override
    public void findViews(View view) {
        // The text view is found by its "lhs" tag.
        mText = view.findViewWithTag("lhs");
    }

    @Override
    public void bind() {
        mText.setText(mHeader);
    }
}
