package com.teldatia.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** One meal of today's checklist: its name beside a box, ticked when selected (the meal is logged). */
public class MealCheckBox extends AppCompatTextView {

    public MealCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSelected(false);
    }

    public void setName(String name) {
        setText(name);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setCompoundDrawablesWithIntrinsicBounds(
                selected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background, 0, 0, 0);
    }
}
