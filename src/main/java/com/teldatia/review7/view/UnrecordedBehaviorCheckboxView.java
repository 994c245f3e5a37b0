/*
 * Builds a vertical list with one checkbox per unrecorded behavior, followed by one hidden
 * frequency question per behavior. Each question is paired with its checkbox through the behavior
 * id, which is stored as the tag of both views. The constructors build nothing;
 * setUnrecordedBehaviors stores the list and listener and then builds the views. Checking a box
 * shows its question and notifies the listener, except while setCount restores saved answers. A
 * question's visibility records whether its behavior is checked, and the answer getters read only
 * visible questions.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.UnrecordedBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnrecordedBehaviorCheckboxView extends LinearLayout {
    /**
     * Both lists are filled in behavior order, so index i in each belongs to the same behavior.
     */
    private List<CheckBox> mCheckBoxes = new ArrayList<>();
    private List<FrequencyQuestionView> mQuestionViews = new ArrayList<>();
    private List<UnrecordedBehavior> mBehaviors;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * True only while setCount runs, so restoring a saved state does not reach the outside
     * listener.
     */
    private boolean mIgnoreChanges = false;

    public UnrecordedBehaviorCheckboxView(Context context) {
        this(context, null);
    }

    public UnrecordedBehaviorCheckboxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnrecordedBehaviorCheckboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call appends views for the whole list. All checkboxes are added before any question
     * view, so the questions appear as a block below every checkbox.
     */
    private void init() {
        for (final UnrecordedBehavior behavior : mBehaviors) {
            AppCompatCheckBox behaviorCheckbox = new AppCompatCheckBox(getContext());
            int deepPurple = ContextCompat.getColor(getContext(), R.color.sunset_purple);
            behaviorCheckbox.setTextColor(deepPurple);
            behaviorCheckbox.setText(behavior.text);
            behaviorCheckbox.setTag(behavior.id);
            CompoundButtonCompat.setButtonTintList(behaviorCheckbox, ColorStateList.valueOf(deepPurple));

            int padding = getResources().getDimensionPixelSize(R.dimen.review7_unrecorded_behavior_checkbox_padding);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = padding;
            lp.rightMargin = padding;
            addView(behaviorCheckbox, lp);
            mCheckBoxes.add(behaviorCheckbox);

            final FrequencyQuestionView frequencyQuestionView = new FrequencyQuestionView(getContext());
            frequencyQuestionView.setText(behavior.onTickLabel);
            frequencyQuestionView.setTag(behavior.id);
            frequencyQuestionView.setVisibility(GONE);

            int lrPadding = getResources().getDimensionPixelSize(R.dimen.review7_unrecorded_behavior_question_left_right_padding);
            int tbPadding = getResources().getDimensionPixelSize(R.dimen.review7_unrecorded_behavior_question_top_bottom_padding);
            frequencyQuestionView.setPadding(lrPadding, tbPadding, lrPadding, tbPadding);
            mQuestionViews.add(frequencyQuestionView);

            // The outside listener receives null as the button along with the new checked state,
            // so it learns that something changed but not which behavior.
            behaviorCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!mIgnoreChanges) {
                        mOnCheckedChangeListener.onCheckedChanged(null, isChecked);
                    }
                    // Visibility is toggled even while changes are ignored, keeping each question
                    // in step with its checkbox.
                    if (isChecked) {
                        frequencyQuestionView.setVisibility(VISIBLE);
                    } else {
                        frequencyQuestionView.setVisibility(GONE);
                    }
                }
            });
        }

        for (FrequencyQuestionView questionView : mQuestionViews) {
            addView(questionView);
        }
    }

    /**
     * Lists the question text of every shown question that has no answer; an empty list means
     * every checked behavior has been answered.
     */
    public List<String> getMissingAnswers() {
        List<String> missingAnswers = new ArrayList<>();
        for (FrequencyQuestionView view : mQuestionViews) {
            if (view.getVisibility() == VISIBLE && !view.isAnswered()) {
                missingAnswers.add(view.getQuestion());
            }
        }
        return missingAnswers;
    }

    /**
     * Maps behavior id to the count from each shown question; unchecked behaviors get no entry.
     */
    public Map<String, String> getSelectedFrequencyData() {
        Map<String, String> frequencies = new HashMap<>();

        for (FrequencyQuestionView view : mQuestionViews) {
            if (view.getVisibility() == VISIBLE) {
                frequencies.put((String) view.getTag(), view.getCount());
            }
        }

        return frequencies;
    }

    /**
     * Gets selected IDs of unrecorded behaviors that were checked.
     *
     * @return list of IDs
     */
    public List<String> getSelectedIds() {
        List<String> selectedIds = new ArrayList<>();
        for (CheckBox checkBox : mCheckBoxes) {
            if (checkBox.isChecked()) {
                selectedIds.add((String) checkBox.getTag());
            }
        }
        return selectedIds;
    }


    /**
     * Restores one saved answer by checking the matching box and setting its question's count. id
     * must not be null, because equals is called on it.
     */
    public void setCount(String id, String count) {
        mIgnoreChanges = true;
        for (CheckBox checkBox : mCheckBoxes) {
            if (id.equals(checkBox.getTag())) {
                // setChecked fires the checkbox handler only when the state actually changes; with
                // mIgnoreChanges set, the handler shows the question but skips the outside
                // listener.
                checkBox.setChecked(true);
                break;
            }
        }

        // Made visible here as well, so the question shows even when its box was already checked
        // and no change fired.
        for (FrequencyQuestionView questionView : mQuestionViews) {
            if (id.equals(questionView.getTag())) {
                questionView.setVisibility(VISIBLE);
                questionView.setCount(count);
            }
        }
        mIgnoreChanges = false;
    }

    /**
     * The listener must be non-null before the user toggles a box, since the checkbox handler
     * calls it without checking.
     */
    public void setUnrecordedBehaviors(List<UnrecordedBehavior> behaviors, CompoundButton.OnCheckedChangeListener listener) {
        mBehaviors = behaviors;
        mOnCheckedChangeListener = listener;
        init();
    }

}
