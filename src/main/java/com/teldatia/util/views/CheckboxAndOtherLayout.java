/*
 * A LinearLayout that holds checkboxes and reads or restores the labels of the checked ones as
 * plain strings. Each box is added as plain or as paired with an EditText. A paired box reports
 * that field's text instead of its own label, and its field is shown only while the box is
 * checked. mCheckboxes keeps the order in which boxes were added, and mOtherCheckboxMap marks
 * which boxes are paired.
 */
package com.teldatia.util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckboxAndOtherLayout<C extends CompoundButton> extends LinearLayout {

    /**
     * Every added box, in the order it was added; both read and restore walk this list.
     */
    private List<C> mCheckboxes = new ArrayList<>();
    /**
     * Maps a paired box to its free-text field; a box that is a key here is never matched on its
     * own label.
     */
    private HashMap<C, EditText> mOtherCheckboxMap = new HashMap<>();

    public CheckboxAndOtherLayout(Context context) {
        this(context, null);
    }

    public CheckboxAndOtherLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckboxAndOtherLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CheckboxAndOtherLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addCheckbox(C checkbox) {
        addView(checkbox);
        mCheckboxes.add(checkbox);
    }

    public void addCheckboxWithOther(C checkbox, EditText otherTextView) {
        addView(checkbox);
        mCheckboxes.add(checkbox);
        // Sets the field's starting visibility from the box's current state, because the listener
        // below fires only on later changes.
        otherTextView.setVisibility(checkbox.isChecked() ? VISIBLE : GONE);
        addView(otherTextView);
        mOtherCheckboxMap.put(checkbox, otherTextView);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Looks up the field through the map using the box that fired, rather than
                // capturing it in the listener.
                View view = mOtherCheckboxMap.get(compoundButton);
                if (view != null) {
                    view.setVisibility(isChecked ? VISIBLE : GONE);
                }
            }
        });
    }

    /**
     * Returns labels in add order, for example plain "A" checked, plain "B" unchecked and a paired
     * box checked with text "X" gives ["A", "X"].
     */
    public ArrayList<String> getCheckedValues() {
        ArrayList<String> checkedValues = new ArrayList<>();
        for (C checkbox : mCheckboxes) {
            if (!checkbox.isChecked()) {
                continue;
            }
            if (mOtherCheckboxMap.containsKey(checkbox)) {
                checkedValues.add(mOtherCheckboxMap.get(checkbox).getText().toString());
            } else {
                checkedValues.add(checkbox.getText().toString());
            }
        }
        return checkedValues;
    }

    public void setCheckedValues(ArrayList<String> checkedValues) {
        // The HashSet copy removes duplicates, and removing matches from it leaves only the values
        // no plain box label matched.
        Set<String> valuesCopy = new HashSet<>(checkedValues);
        for (C checkbox : mCheckboxes) {
            // Boxes whose labels are not in the values are left as they are, and none are
            // unchecked.
            if (mOtherCheckboxMap.containsKey(checkbox) || !valuesCopy.contains(checkbox.getText().toString())) {
                continue;
            }
            checkbox.setChecked(true);
            valuesCopy.remove(checkbox.getText().toString());
        }
        // Example: values ["A", "Z"] with plain boxes "A" and "B" checks "A" and leaves "Z" for a
        // paired box.
        if (valuesCopy.isEmpty() || mOtherCheckboxMap.isEmpty()) {
            return;
        }
        ArrayList<String> leftoverValues = new ArrayList<>(valuesCopy);
        int i = 0;
        for (Map.Entry<C, EditText> pair : mOtherCheckboxMap.entrySet()) {
            C checkbox = pair.getKey();
            TextView otherText = pair.getValue();

            // Stops once every leftover is used; leftovers beyond the number of paired boxes are
            // dropped.
            if (i > leftoverValues.size() - 1) {
                break;
            }
            checkbox.setChecked(true);
            otherText.setText(leftoverValues.get(i));
            i += 1;
        }
    }
}
