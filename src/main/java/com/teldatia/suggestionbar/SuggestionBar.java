package com.teldatia.suggestionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A scrolling row of suggestion buttons for a text field. Tapping one adds its text to the field,
 * after a comma when the field already holds text, and removes the button.
 */
public class SuggestionBar extends HorizontalScrollView {
    private final LinearLayout mRow;

    public SuggestionBar(Context context) {
        this(context, null);
    }

    public SuggestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow);
    }

    /**
     * Replaces the buttons with one per suggestion, each adding its text to target.
     */
    public void setSuggestionsFor(List<String> suggestions, EditText target) {
        mRow.removeAllViews();
        for (String suggestion : suggestions) {
            Button button = new Button(getContext());
            button.setAllCaps(false);
            button.setText(suggestion);
            button.setOnClickListener(v -> {
                String current = target.getText().toString().trim();
                if (current.isEmpty()) {
                    target.setText(suggestion);
                } else {
                    target.setText(current.endsWith(",") ? current + " " + suggestion : current + ", " + suggestion);
                }
                target.setSelection(target.getText().length());
                mRow.removeView(v);
            });
            mRow.addView(button);
        }
    }
}
