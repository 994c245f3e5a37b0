package com.teldatia.util;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Restyles plain buttons as flat buttons in the theme's accent colour.
 */
public class ButtonFactory {

    /** Filled: accent background, white text. */
    public static void flatButton1(Button button) {
        int accent = accentColor(button);
        button.setBackgroundColor(accent);
        button.setTextColor(Color.WHITE);
        button.setAllCaps(false);
    }

    /** Borderless: no background, accent text. */
    public static void flatButton2(Button button) {
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(accentColor(button));
        button.setAllCaps(false);
    }

    private static int accentColor(Button button) {
        TypedValue value = new TypedValue();
        if (button.getContext().getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)) {
            return value.data;
        }
        return button.getCurrentTextColor();
    }
}
