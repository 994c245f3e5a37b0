/*
 * Binds CheckboxContainerView's type parameter to plain CheckBox, so the container can be built in
 * code or inflated from a layout.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A CheckboxContainerView of plain CheckBoxes, for use in layouts.
 */
public class StandardCheckboxContainerView extends CheckboxContainerView<CheckBox> {
    public StandardCheckboxContainerView(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation, which passes the XML attributes.
     */
    public StandardCheckboxContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
