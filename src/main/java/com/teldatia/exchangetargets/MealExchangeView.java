package com.teldatia.exchangetargets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The per-meal exchange targets area of the exchange targets screen. No code fills it yet, so it
 * holds nothing.
 */
public class MealExchangeView extends LinearLayout {
    public MealExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
