/*
 * Shows one coping skill with three questions: a segmented group for how often it was used, a
 * radio group for how much it helped, and a yes/no group for keeping it. setData fills the name,
 * description and both option lists, and must run first because the getters and getValidationError
 * read the skill it stores. Each option's id is stored as its button's tag. The getters read tags
 * back and the setters find buttons by tag, so callers work with option ids rather than view ids.
 * The how-much container is shown only while a usage count is checked.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.CopingSkill;
import com.teldatia.jsonmapped.review7.Option;
import com.teldatia.jsonmapped.review7.ValidationError;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class CopingSkillView extends LinearLayout {
    private CopingSkill mCopingSkill;
    private TextView mCopingSkillView;
    private TextView mCopingSkillDescriptionView;
    private SegmentedGroup mHowManyGroup;
    private RadioGroup mHowMuchOptions;
    private ViewGroup mHowMuchContainer;
    private RadioGroup mKeepSkillGroup;

    public CopingSkillView(Context context) {
        this(context, null);
    }

    public CopingSkillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopingSkillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_coping_skill, this, true);
        mCopingSkillView = (TextView) findViewById(R.id.coping_skill);
        mCopingSkillDescriptionView = (TextView) findViewById(R.id.coping_skill_description);
        mHowManyGroup = (SegmentedGroup) findViewById(R.id.how_many_group);
        mHowMuchContainer = (ViewGroup) findViewById(R.id.how_much_did_it_help_container);
        mHowMuchOptions = (RadioGroup) findViewById(R.id.how_much_options);
        mKeepSkillGroup = (RadioGroup) findViewById(R.id.keep_skill_group);
    }

    /**
     * Returns the tag of the checked how-much button, which is the id of the chosen helpful
     * option, or null when nothing is checked (RadioGroup then reports -1).
     */
    public String getHowHelpfulId() {
        int id = mHowMuchOptions.getCheckedRadioButtonId();
        if (id < 0) return null;
        AppCompatRadioButton radio = (AppCompatRadioButton) mHowMuchOptions.findViewById(id);
        return (String) radio.getTag();
    }

    public CopingSkill getSkill() {
        return mCopingSkill;
    }

    /**
     * Returns the skill only when the yes button of the keep group is checked; both an unanswered
     * group and a no answer give null.
     */
    public CopingSkill getSkillIfKept() {
        int id = mKeepSkillGroup.getCheckedRadioButtonId();
        if (id != R.id.keep_skill_yes) return null;
        return mCopingSkill;
    }

    /**
     * Usage buttons get view ids 0, 1, 2 and so on in setData, so 0 is a real selection and only a
     * negative id means nothing is checked; the tag holds the option id.
     */
    public String getUsageCountId() {
        int id = mHowManyGroup.getCheckedRadioButtonId();
        if (id < 0) return null;
        RadioButton radio = (RadioButton) mHowManyGroup.findViewById(id);
        return (String) radio.getTag();
    }

    /**
     * Checks the answers in screen order and reports only the first one missing: how many, then
     * how much, then keep. It reads mCopingSkill.name, so setData must have run. Returns null when
     * all three are answered, otherwise an error whose context names the skill.
     */
    public ValidationError getValidationError() {
        String context = getContext().getString(R.string.review7_skill_colon, mCopingSkill.name);
        String message = null;

        if (mHowManyGroup.getCheckedRadioButtonId() == -1) {
            message = getContext().getString(R.string.review7_please_select_how_many);
        } else if (mHowManyGroup.getCheckedRadioButtonId() != -1 && mHowMuchOptions.getCheckedRadioButtonId() == -1) {
            message = getContext().getString(R.string.review7_please_select_how_much);
        } else if (mKeepSkillGroup.getCheckedRadioButtonId() == -1) {
            message = getContext().getString(R.string.review7_please_answer_keep_skill);
        }

        return message == null ? null : new ValidationError(message, context);
    }

    /**
     * Restores a how-much answer by option id. Does nothing unless a usage count is already
     * checked, so when restoring, setUsageCount has to be called before this; an unknown id is
     * ignored.
     */
    public void howHelpful(String contentId) {
        // if they didn't use it don't show this
        if (mHowManyGroup.getCheckedRadioButtonId() == -1) {
            return;
        }

        RadioButton option = (RadioButton) mHowMuchOptions.findViewWithTag(contentId);
        if (option != null) {
            mHowMuchOptions.check(option.getId());
        }
    }

    public boolean keepSkill() {
        return mKeepSkillGroup.getCheckedRadioButtonId() == R.id.keep_skill_yes;
    }

    /**
     * Appends one usage button per option to the segmented group and one tinted radio button per
     * helpful option to the how-much group; buttons already in the groups stay.
     */
    public void setData(CopingSkill copingSkill, ArrayList<Option> options, ArrayList<Option> helpfulOptions) {
        mCopingSkill = copingSkill;
        mCopingSkillView.setText(copingSkill.name);
        mCopingSkillDescriptionView.setText(copingSkill.description);

        for (int i = 0; i < options.size(); i += 1) {
            final Option option = options.get(i);
            RadioButton usageOption = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radio_button_segmented_quantity, mHowMuchOptions, false);
            usageOption.setText(option.text);
            usageOption.setTag(option.id);
            // The list index becomes the view id that check() and getCheckedRadioButtonId work
            // with, while the option id goes in the tag.
            usageOption.setId(i);
            mHowManyGroup.addView(usageOption);
        }
        // Refreshes the segment backgrounds now that the new buttons are in the group.
        mHowManyGroup.updateBackground();
        // From here on, checking a usage count, including through setUsageCount, shows the
        // how-much container, and a cleared selection hides it again.
        mHowManyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // if they didn't use it don't show this
                if (checkedId != -1) {
                    mHowMuchContainer.setVisibility(View.VISIBLE);
                } else {
                    mHowMuchContainer.setVisibility(View.GONE);
                }
            }
        });

        for (Option option : helpfulOptions) {
            AppCompatRadioButton helpfulOption = new AppCompatRadioButton(getContext());
            helpfulOption.setText(option.text);
            helpfulOption.setTextColor(ContextCompat.getColor(getContext(), R.color.coping_skills_review_text_color));
            // A ColorStateList with a single empty state set matches every state, so the button is
            // tinted with the primary color whether checked or not.
            CompoundButtonCompat.setButtonTintList(helpfulOption, new ColorStateList(
                    new int[][] {
                            new int[0]
                    },
                    new int[] {
                            ContextCompat.getColor(getContext(), R.color.theme_color_primary)
                    }
            ));
            helpfulOption.setTag(option.id);
            mHowMuchOptions.addView(helpfulOption);
        }
    }

    /**
     * Only ever checks one of the two buttons; this method cannot return the group to the
     * unanswered state.
     */
    public void setKeep(boolean keepSkill) {
        if (keepSkill) {
            mKeepSkillGroup.check(R.id.keep_skill_yes);
        } else {
            mKeepSkillGroup.check(R.id.keep_skill_no);
        }
    }

    /**
     * Checks the usage button whose tag equals countId, which fires the listener above and shows
     * the how-much container; an unmatched id leaves the selection unchanged.
     */
    public void setUsageCount(String countId) {
        RadioButton option = (RadioButton) mHowManyGroup.findViewWithTag(countId);
        if (option != null) {
            mHowManyGroup.check(option.getId());
        }
    }

}
