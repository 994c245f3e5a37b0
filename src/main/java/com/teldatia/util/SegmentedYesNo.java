/*
 * Adds two radio buttons to a SegmentedGroup at construction and reads the answer from the group's
 * checked id. The order flag only changes which button is added first; each keeps its fixed
 * resource id, so the answer getters and check methods work the same for either order.
 * updateBackground runs once both buttons are children.
 */
package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * A segmented Yes / No question. It makes its own two buttons, so a layout gives only the group.
 * Unanswered until one is checked.
 */
public class SegmentedYesNo extends SegmentedGroup {
    private RadioButton mYesButton;
    private RadioButton mNoButton;

    public SegmentedYesNo(Context context) {
        this(context, null);
    }

    public SegmentedYesNo(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    protected SegmentedYesNo(Context context, AttributeSet attrs, boolean yesFirst) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (yesFirst) {
            mYesButton = addButton(R.string.yes, R.id.yesButton);
            mNoButton = addButton(R.string.no, R.id.noButton);
        } else {
            mNoButton = addButton(R.string.no, R.id.noButton);
            mYesButton = addButton(R.string.yes, R.id.yesButton);
        }
        updateBackground();
    }

    private RadioButton addButton(int textRes, int id) {
        RadioButton button = new RadioButton(getContext());
        // This fixed id is what isYes, isNo and the check methods match against.
        button.setId(id);
        // A null button drawable hides the radio circle, leaving only the centred label.
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setText(textRes);
        // Zero width with weight 1 splits the horizontal row equally between the two buttons.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public boolean isYes() {
        // Before anything is checked the group reports -1, which matches neither id, so isYes and
        // isNo are both false.
        return getCheckedRadioButtonId() == mYesButton.getId();
    }

    public boolean isNo() {
        return getCheckedRadioButtonId() == mNoButton.getId();
    }

    /** True once either answer is checked. */
    public boolean isChecked() {
        return isYes() || isNo();
    }

    /** True or false, or null while unanswered. */
    public Boolean getBooleanAnswer() {
        return isChecked() ? Boolean.valueOf(isYes()) : null;
    }

    /** "y", "n", or "" while unanswered. */
    public String getShortAnswer() {
        return isYes() ? "y" : isNo() ? "n" : "";
    }

    public void checkYes() {
        check(mYesButton.getId());
    }

    public void checkNo() {
        check(mNoButton.getId());
    }

    /**
     * A false flag checks No, so after this call the question is always answered.
     */
    public void checkYesIf(boolean yes) {
        if (yes) {
            checkYes();
        } else {
            checkNo();
        }
    }
}
