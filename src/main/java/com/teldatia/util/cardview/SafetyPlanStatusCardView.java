/*
 * Builds its layout in code as a vertical stack: a header, a RadioGroup with one button per entry
 * of the string array, and a plan button that stays hidden until a click listener is set.
 * setSelectedStatus sets the tense and checks a button. The tense in turn decides which key
 * getSaveKey returns, so a key read after restoring an answer matches that answer's day.
 */
package com.teldatia.util.cardview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;

/**
 * Card asking what the user did with their safety plan: one answer from safety_plan_action_states
 * and a button that opens the plan. The answer is saved under the on-day key, or under the
 * previous-day key while the card asks in the past tense.
 */
public class SafetyPlanStatusCardView extends LinearLayout {
    private final TextView mHeader;
    private final RadioGroup mStatusGroup;
    private final Button mViewPlanButton;
    private boolean mUsePastTense = false;

    public SafetyPlanStatusCardView(Context context) {
        this(context, null);
    }

    public SafetyPlanStatusCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new TextView(context);
        addView(mHeader);
        mStatusGroup = new RadioGroup(context);
        for (String status : getResources().getStringArray(R.array.safety_plan_action_states)) {
            addStatusButton(status);
        }
        addView(mStatusGroup);
        mViewPlanButton = new Button(context);
        mViewPlanButton.setText(R.string.safety_plan);
        mViewPlanButton.setVisibility(GONE);
        addView(mViewPlanButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the starting look explicitly: normal weight at 16sp, and after the next call the
        // present-tense header.
        setUseFormSectionHeaderStyle(false);
        setUsePastTense(false);
    }

    private RadioButton addStatusButton(String status) {
        RadioButton button = new RadioButton(getContext());
        // RadioGroup.check works by view id, so each button needs a unique generated id before it
        // is added.
        button.setId(View.generateViewId());
        button.setText(status);
        mStatusGroup.addView(button);
        return button;
    }

    public void setUsePastTense(boolean usePastTense) {
        mUsePastTense = usePastTense;
        mHeader.setText(usePastTense ? R.string.safety_plan_action_state_past : R.string.safety_plan_action_state);
    }

    public void setUseFormSectionHeaderStyle(boolean useFormSectionHeaderStyle) {
        mHeader.setTypeface(null, useFormSectionHeaderStyle ? Typeface.BOLD : Typeface.NORMAL);
        mHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, useFormSectionHeaderStyle ? 18 : 16);
    }

    public void setOnViewPlanClickListener(View.OnClickListener listener) {
        mViewPlanButton.setOnClickListener(listener);
        // Passing null both removes the listener and hides the button again.
        mViewPlanButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** Checks the stored answer; one that is not among the options is added as an option. */
    public void setSelectedStatus(String status, boolean previousDay) {
        setUsePastTense(previousDay);
        // Matches the button text exactly; if two buttons share a text, the first one is checked.
        for (int i = 0; i < mStatusGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) mStatusGroup.getChildAt(i);
            if (button.getText().toString().equals(status)) {
                mStatusGroup.check(button.getId());
                return;
            }
        }
        // Reached only when no button matched, so a stored answer missing from the array still
        // appears checked, as the last option.
        mStatusGroup.check(addStatusButton(status).getId());
    }

    /** The checked answer, or null. */
    public String getSelectedStatus() {
        // With nothing checked the group reports -1 (View.NO_ID), and looking up that id yields
        // null.
        RadioButton checked = mStatusGroup.findViewById(mStatusGroup.getCheckedRadioButtonId());
        return checked == null ? null : checked.getText().toString();
    }

    public String getSaveKey() {
        // Follows the tense last set by setUsePastTense or setSelectedStatus: true gives the
        // previous-day key, false the on-day key.
        return mUsePastTense ? "safety_plan_action_state_previous_day" : "safety_plan_action_state_on_day";
    }
}
