package com.teldatia.review7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of checkable views of one type, kept in the order they were added, that can be
 * asked which of them are checked.
 */
public class CheckboxContainerView<T extends View & Checkable> extends LinearLayout {
    private final List<T> mCheckboxes = new ArrayList<>();

    public CheckboxContainerView(Context context) {
        this(context, null);
    }

    public CheckboxContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addCheckbox(T checkbox) {
        addView(checkbox);
        mCheckboxes.add(checkbox);
    }

    /**
     * Takes in the direct children of the given type that the layout already holds.
     */
    public void loadChildCheckboxes(Class<T> type) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (type.isInstance(child) && !mCheckboxes.contains(child)) {
                mCheckboxes.add(type.cast(child));
            }
        }
    }

    public List<T> getCheckboxes() {
        return mCheckboxes;
    }

    public List<T> getSelectedCheckboxes() {
        return filter(true);
    }

    public List<T> getUnselectedCheckboxes() {
        return filter(false);
    }

    private List<T> filter(boolean checked) {
        List<T> result = new ArrayList<>();
        for (T checkbox : mCheckboxes) {
            if (checkbox.isChecked() == checked) {
                result.add(checkbox);
            }
        }
        return result;
    }
}
