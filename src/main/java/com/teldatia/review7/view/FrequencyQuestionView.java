/*
 * Shows a question above a radio group whose five buttons are labelled 1, 2, 3, 4 and 5+ in code.
 * The answer is read and restored by those label strings, so the value getCount returns can be
 * passed back to setCount.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.teldatia.databinding.ViewFrequencyQuestionBinding;

/**
 * A "how many times" question answered with one of 1, 2, 3, 4 or 5+.
 */
public class FrequencyQuestionView extends LinearLayout {
    private final ViewFrequencyQuestionBinding mBinding;

    public FrequencyQuestionView(Context context) {
        this(context, null);
    }

    public FrequencyQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBinding = ViewFrequencyQuestionBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.frequencyOne.setText("1");
        mBinding.frequencyTwo.setText("2");
        mBinding.frequencyThree.setText("3");
        mBinding.frequencyFour.setText("4");
        mBinding.frequencyFivePlus.setText("5+");
    }

    public void setText(String question) {
        mBinding.frequencyText.setText(question);
    }

    public String getQuestion() {
        return mBinding.frequencyText.getText().toString();
    }

    public boolean isAnswered() {
        // NO_ID (-1) is what the group reports while no button is checked.
        return mBinding.radioGroupFrequency.getCheckedRadioButtonId() != NO_ID;
    }

    /**
     * Checks the button whose text is count, as getCount returned it.
     */
    public void setCount(String count) {
        for (int i = 0; i < mBinding.radioGroupFrequency.getChildCount(); i++) {
            // Every child of the group is cast to RadioButton, so the layout must hold only radio
            // buttons there.
            RadioButton button = (RadioButton) mBinding.radioGroupFrequency.getChildAt(i);
            // A count that matches no label, such as "6" or null, checks nothing and leaves any
            // earlier answer checked.
            if (button.getText().toString().equals(count)) {
                button.setChecked(true);
            }
        }
    }

    /**
     * The checked answer as shown on its button, such as "3" or "5+"; null while unanswered.
     */
    public String getCount() {
        // When nothing is checked, the id is NO_ID and the lookup returns null.
        RadioButton checked = findViewById(mBinding.radioGroupFrequency.getCheckedRadioButtonId());
        return checked == null ? null : checked.getText().toString();
    }
}
