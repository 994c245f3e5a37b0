package com.teldatia;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.photosofmeals.MealPhotoData;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.LiveDataUtils;
import java.util.Date;
import java.util.HashMap;

public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
        SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    /**
     * Anchor view: sections brought back from the more-feelings page are inserted just above it.
     */
    protected View moreFeelingsSection;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;
    /**
     * This extra is required. BehaviorsOnly below is optional.
     */
    protected @InjectExtra("FeelingsOnly") Boolean feelingsOnly;
    protected @InjectExtra(value = "BehaviorsOnly", optional = true) Boolean behaviorsOnly;
    protected View guiltSection;
    protected View disgustSection;
    protected View anxiousSection;
    protected View sadSection;
    protected View irritableSection;
    protected View shameSection;
    protected View angrySection;
    protected View hopefulSection;
    protected View boredSection;
    protected View tiredSection;
    protected View physicalPainSection;
    protected View dizzyHeadacheSection;
    protected View joySection;
    protected View lonelySection;
    protected View happySection;
    protected View proudSection;
    protected View frustratedSection;
    protected View excitedSection;
    protected View stressedSection;
    protected View motivatedSection;
    protected View numbSection;
    protected View depressedSection;
    protected View gratefulSection;
    protected View intrusiveThoughtsSection;
    protected View impulsiveSection;
    protected View satisfiedSection;
    protected View fearfulSection;
    protected View lovedSection;


    protected RadioGroup t1dDidTakeAllBasalYesNo;
    protected View t1dUrgeToTakeLessInsulinSection;
    protected TextView t1dUrgeToTakeLessInsulinValue;
    protected SeekBar t1dUrgeToTakeLessInsulinScale;
    protected RadioGroup t1dOverEatInResponseToLowBGYesNo;
    protected View t1dDidCheckBGDetailSection;
    protected RadioGroup t1dDidCheckBGDetailWhenOpts;
    protected EditText t1dBGValue;
    protected RadioGroup t1dDidCheckBGYesNo;
    protected View t1dTellUsMoreSection;
    protected EditText t1dTellUsMore;
    protected SeekBar t1dUpsetOrOverwhelmedScale;
    protected RadioGroup t1dUpsetOrOverwhelmedYesNo;
    protected SeekBar t1dUrgeToAvoidT1DScale;
    protected RadioGroup t1dUrgeToAvoidT1DYesNo;
    protected View t1dUpsetOrOverwhelmedSection;
    protected View t1dUpsetOrOverwhelmedScaleBox;
    protected RadioGroup t1dDidBreakPersonalDietaryRuleYesNo;
    protected RadioGroup t1dDidTakeInsulinOptions;
    protected TextView t1dUpsetOrOverwhelmedSliderValue;
    protected View t1dUrgeToAvoidT1DSection;
    protected View t1dUrgeToAvoidT1DScaleBox;
    protected TextView t1dUrgeToAvoidT1DSliderValue;
    protected RadioGroup whichMealOpts;
    protected EditText t1dFeelingWhatDoYouNotice;

    private void addT1DSubmitDetails() {
        // behaviorsOnly is tested before feelingsOnly, so when both extras are true only the
        // behavior fields are sent.
        if (behaviorsOnly) {
            // Each yes/no answer is encoded as "y" or "n". It is "-" when the group was never
            // bound or has no button checked, so the server can tell unanswered from "n".
            addParam("t1d_did_take_basal", t1dDidTakeAllBasalYesNo != null && t1dDidTakeAllBasalYesNo.getCheckedRadioButtonId() != -1 ?
                    t1dDidTakeAllBasalYesNo.getCheckedRadioButtonId() == R.id.t1dDidTakeAllBasalYesNo_Yes ? "y" : "n" : "-");
            // A hidden section sends "-1" for the scale and "-" for the text value, instead of a
            // slider position the user never saw.
            addParam("t1d_urge_to_take_less_insulin_scale", isSectionVisible(t1dUrgeToTakeLessInsulinSection) ? scaleStr(t1dUrgeToTakeLessInsulinScale) : "-1");
            addParam("t1d_urge_to_take_less_insulin_value", !isSectionVisible(t1dUrgeToTakeLessInsulinSection) ? "-" : t1dUrgeToTakeLessInsulinValue.getText().toString());
            addParam("t1d_overeat_in_response_low_bg", t1dOverEatInResponseToLowBGYesNo != null && t1dOverEatInResponseToLowBGYesNo.getCheckedRadioButtonId() != -1 ?
                    t1dOverEatInResponseToLowBGYesNo.getCheckedRadioButtonId() == R.id.t1dOverEatInResponseToLowBGYesNo_Yes ? "y" : "n" : "-");
            addParam("t1d_did_check_bg", t1dDidCheckBGYesNo != null && t1dDidCheckBGYesNo.getCheckedRadioButtonId() != -1 ?
                    t1dDidCheckBGYesNo.getCheckedRadioButtonId() == R.id.t1dDidCheckBGYesNo_Yes ? "y" : "n" : "-");
        } else if (feelingsOnly) {
            setYesNoSliderValue(t1dUpsetOrOverwhelmedSection, t1dUpsetOrOverwhelmedYesNo,
                    t1dUpsetOrOverwhelmedScaleBox, t1dUpsetOrOverwhelmedScale, t1dUpsetOrOverwhelmedSliderValue,
                    "t1d_upset_or_overwhelmed");
            setYesNoSliderValue(t1dUrgeToAvoidT1DSection, t1dUrgeToAvoidT1DYesNo,
                    t1dUrgeToAvoidT1DScaleBox, t1dUrgeToAvoidT1DScale, t1dUrgeToAvoidT1DSliderValue,
                    "t1d_urge_to_avoid");
            addParam("t1d_feeling_what_do_you_notice", t1dFeelingWhatDoYouNotice.getText().toString());
        } else{
            setYesNoSliderValue(t1dUpsetOrOverwhelmedSection, t1dUpsetOrOverwhelmedYesNo,
                    t1dUpsetOrOverwhelmedScaleBox, t1dUpsetOrOverwhelmedScale, t1dUpsetOrOverwhelmedSliderValue,
                    "t1d_upset_or_overwhelmed");
            setYesNoSliderValue(t1dUrgeToAvoidT1DSection, t1dUrgeToAvoidT1DYesNo,
                    t1dUrgeToAvoidT1DScaleBox, t1dUrgeToAvoidT1DScale, t1dUrgeToAvoidT1DSliderValue,
                    "t1d_urge_to_avoid");
            addParam("t1d_did_check_bg", t1dDidCheckBGYesNo != null && t1dDidCheckBGYesNo.getCheckedRadioButtonId() != -1 ?
                    t1dDidCheckBGYesNo.getCheckedRadioButtonId() == R.id.t1dDidCheckBGYesNo_Yes ? "y" : "n" : "-");
            // The BG timing and value are sent only while the detail section is visible. When it
            // is hidden, both keys are left out entirely, with no placeholder.
            if (isSectionVisible(t1dDidCheckBGDetailSection)) {
                addParam("t1d_check_bg_when", selectedRadioText(t1dDidCheckBGDetailWhenOpts));
                addParam("t1d_bg_value", t1dBGValue.getText().toString());
            }
            addParam("t1d_did_break_personal_dietary_rule", t1dDidBreakPersonalDietaryRuleYesNo != null && t1dDidBreakPersonalDietaryRuleYesNo.getCheckedRadioButtonId() != -1 ?
                    t1dDidBreakPersonalDietaryRuleYesNo.getCheckedRadioButtonId() == R.id.t1dDidBreakPersonalDietaryRuleYesNo_Yes ? "y" : "n" : "-");
            // Both start as "-" so that a missing group, or no option chosen, still sends a value
            // for each key.
            String didTakeLessInsulinThanNeeded = "-";
            String didTakeInsulin = "-";


            if (t1dDidTakeInsulinOptions != null) {
                if (t1dDidTakeInsulinOptions.getCheckedRadioButtonId() == R.id.t1dDidTakeInsulinOptions_Yes) {
                    didTakeInsulin = "y";
                } else if (t1dDidTakeInsulinOptions.getCheckedRadioButtonId() == R.id.t1dDidTakeInsulinOptions_No) {
                    didTakeInsulin = "n";
                } else if (t1dDidTakeInsulinOptions.getCheckedRadioButtonId() == R.id.t1dDidTakeInsulinOptions_YesButLess) {
                    didTakeInsulin = "y-less";
                    didTakeLessInsulinThanNeeded = "y";
                }
            }

            addParam("t1d_did_take_less_insulin_than_needed", didTakeLessInsulinThanNeeded);
            addParam("t1d_did_take_insulin", didTakeInsulin);

            // The free-text answer is sent only while its section is visible, so text typed before
            // the section was hidden is dropped.
            if (isSectionVisible(t1dTellUsMoreSection)) {
                addParam("t1d_tell_more", t1dTellUsMore.getText().toString());
            }
            addParam("t1d_overeat_in_response_low_bg", t1dOverEatInResponseToLowBGYesNo != null && t1dOverEatInResponseToLowBGYesNo.getCheckedRadioButtonId() != -1 ?
                    t1dOverEatInResponseToLowBGYesNo.getCheckedRadioButtonId() == R.id.t1dOverEatInResponseToLowBGYesNo_Yes ? "y" : "n" : "-");
            addParam("t1d_urge_to_take_less_insulin_scale", isSectionVisible(t1dUrgeToTakeLessInsulinSection) ? scaleStr(t1dUrgeToTakeLessInsulinScale) : "-1");
            addParam("t1d_urge_to_take_less_insulin_value", isSectionVisible(t1dUrgeToTakeLessInsulinSection) ? t1dUrgeToTakeLessInsulinValue.getText().toString() : "-");
        }
    }

    // Replaces present-tense question copy with its past-tense form.
    private void amendCopyForBackFill() {
        HashMap<String, String> copyMap = new HashMap<>();
        copyMap.put(getString(R.string.how_are_you_feeling_overall_), getString(R.string.how_were_you_feeling_overall));
        copyMap.put(getString(R.string.are_you_feeling_disgust), getString(R.string.were_you_feeling_disgust));
        copyMap.put(getString(R.string.are_you_feeling_sad), getString(R.string.were_you_feeling_sad));
        copyMap.put(getString(R.string.are_you_feeling_hopeful), getString(R.string.were_you_feeling_hopeful));
        copyMap.put(getString(R.string.are_you_feeling_guilt), getString(R.string.were_you_feeling_guilt));
        copyMap.put(getString(R.string.are_you_feeling_joy_), getString(R.string.were_you_feeling_joy));
        copyMap.put(getString(R.string.are_you_feeling_anxious), getString(R.string.were_you_feeling_anxious));
        copyMap.put(getString(R.string.are_you_feeling_shame), getString(R.string.were_you_feeling_shame));
        copyMap.put(getString(R.string.have_you_used_laxatives_since_your_last_log),
                getString(R.string.did_you_use_laxatives_or_diuretics));
        copyMap.put(getString(R.string.have_you_exercised_since_your_last_log), getString(R.string.did_you_exercise));
        copyMap.put(getString(R.string.did_you_drink_alcohol_since_your_last_log_),
                getString(R.string.did_you_drink_alcohol));
        copyMap.put(getString(R.string.how_strong_is_your_urge_to_binge_now),
                getString(R.string.how_strong_was_your_urge_to_binge));
        copyMap.put(getString(R.string.how_strong_is_your_urge_to_purge_now),
                getString(R.string.how_strong_was_your_urge_to_purge));
        copyMap.put(getString(R.string.how_strong_is_your_urge_to_restrict_now),
                getString(R.string.how_strong_was_your_urge_to_restrict));
        copyMap.put(getString(R.string.are_you_experiencing_digestive_problems),
                getString(R.string.did_you_experiencing_digestive_problems));
        copyMap.put(getString(R.string.are_you_feeling_bored), getString(R.string.were_you_bored));
        copyMap.put(getString(R.string.are_you_feeling_tired), getString(R.string.were_you_tired));
        copyMap.put(getString(R.string.how_full_are_you_now), getString(R.string.how_full_were_you_after));
        copyMap.put(getString(R.string.have_you_taken_diet_pills_since_your_last_log),
                getString(R.string.did_you_take_diet_pills));
        copyMap.put(getString(R.string.did_you_have_a_beverage_since_your_last_log),
                getString(R.string.did_you_have_a_beverage));
        copyMap.put(getString(R.string.how_many_hours_sleep_did_you_get_last_night),
                getString(R.string.how_many_hours_sleep_did_you_sleep));
        copyMap.put(getString(R.string.are_you_feeling_angry), getString(R.string.were_you_feeling_angry));
        copyMap.put(getString(R.string.how_energetic_are_you_feeling), getString(R.string.how_energetic_were_you_feeling));
        copyMap.put(getString(R.string.are_you_feeling_irritable), getString(R.string.were_you_feeling_irritable));
        copyMap.put(getString(R.string.do_you_feel_dizzy_or_have_a_headache),
                getString(R.string.did_you_feel_dizzy_or_have_a));
        copyMap.put(getString(R.string.did_you_experience_intrusive_food_thoughts_since_your_last_log),
                getString(R.string.did_you_experience_intrusive_food_));
        copyMap.put(getString(R.string.are_you_feeling_physcial_pain), getString(R.string.were_you_feeling_physical_pain));
        copyMap.put(getString(R.string.which_feelings_are_you_experiencing),
                getString(R.string.which_feelings_were_you_experiencing));
        amendCopyForBackFillInView(binding.content, copyMap);
    }

    /**
     * Replaces a TextView's text only when the whole current text equals a key in copyMap, so
     * partial or already-replaced text stays as it is. A null view is ignored.
     */
    private void amendCopyForBackFillInView(View view, HashMap<String, String> copyMap) {
        if (view == null) {
            return;
        }
        // EditText and buttons are TextView subclasses, so they are matched here too.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String replacement = copyMap.get(textView.getText().toString());
            if (replacement != null) {
                textView.setText(replacement);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each child is handled on its own, so the reverse order does not change the result.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                amendCopyForBackFillInView(group.getChildAt(i), copyMap);
            }
        }
    }

    /**
     * This tests only whether any feeling field is non-null, not whether a view is actually shown
     * on screen.
     */
    private boolean atLeastOneFeelingVisible() {
        return guiltSection != null || disgustSection != null || anxiousSection != null || sadSection != null
                || irritableSection != null || shameSection != null || angrySection != null || hopefulSection != null
                || boredSection != null || tiredSection != null || physicalPainSection != null
                || dizzyHeadacheSection != null || joySection != null || lonelySection != null || happySection != null
                || proudSection != null || frustratedSection != null || excitedSection != null
                || stressedSection != null || motivatedSection != null || numbSection != null
                || depressedSection != null || gratefulSection != null || intrusiveThoughtsSection != null
                || impulsiveSection != null || satisfiedSection != null || fearfulSection != null
                || lovedSection != null;
    }

    private void checkButtonQuadState(RadioGroup group, RadioButton yesButton, RadioButton noButton,
            RadioButton neutralButton, String value) {
        // Any value other than "n", "y" or "neutral" leaves -1, and RadioGroup.check(-1) clears
        // the current selection.
        int checkedId = -1;
        switch (value) {
            case "n":
                checkedId = noButton.getId();
                break;
            case "y":
                checkedId = yesButton.getId();
                break;
            case "neutral":
                checkedId = neutralButton.getId();
                break;
            default:
                break;
        }
        group.check(checkedId);
    }

    private void checkButtonTriState(RadioGroup group, RadioButton yesButton, RadioButton noButton, boolean yes) {
        // Exactly one of the two buttons is always checked. There is no way to clear the group
        // through this method.
        group.check((yes ? yesButton : noButton).getId());
    }

    // Moves a feeling section between the main content and the "more feelings" page depending on
    // whether it is configured to show or has been checked.
    private void checkConfigChange(View section, CheckBox box, View scaleBox, String key) {
        boolean show = showHideSection(key) || (box != null && box.isChecked());
        if (section != null && show) {
            // A TRUE tag marks a section this method earlier moved to the more-feelings page, so
            // only those sections are moved back into the main content. Sections never moved out
            // keep their place.
            if (section.getParent() != binding.content && section.getTag() != null && (Boolean) section.getTag()
                    && moreFeelingsSection != null) {
                // The tag is cleared before the move, so a second call for the same section finds
                // it already back and does nothing.
                section.setTag(Boolean.FALSE);
                ((ViewGroup) section.getParent()).removeView(section);
                ViewGroup parent = (ViewGroup) moreFeelingsSection.getParent();
                // Inserting at the index of moreFeelingsSection places the returned section just
                // above it, not at the end of the parent.
                parent.addView(section, parent.indexOfChild(moreFeelingsSection));
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        hideKeyboard();
                        if (scaleBox != null) {
                            scaleBox.setVisibility(checked ? View.VISIBLE : View.GONE);
                        }
                        // The reason section is toggled only when the key is enabled in the app
                        // configuration. Otherwise checking the box shows or hides only the scale
                        // box.
                        if (app.conf().getBoolean(key, false)) {
                            setVisibleReasonSection(key, checked);
                        }
                    }
                });
            }
        } else if (section != null && box != null && !box.isChecked() && section.getParent() == binding.content) {
            // Tagging TRUE here is what lets the branch above bring the section back later.
            section.setTag(Boolean.TRUE);
            ((ViewGroup) section.getParent()).removeView(section);
            binding.moreFeelingPageContent.addView(section);
        }
    }

    private boolean checkRadioButtonWithText(RadioGroup group, String text) {
        // Null or empty text returns false and leaves the current selection unchanged.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Only direct children are searched. The first RadioButton whose text matches exactly is
        // checked and the search stops.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (text.equals(button.getText().toString())) {
                    button.setChecked(true);
                    return true;
                }
            }
        }
        return false;
    }

    private void compressAndUploadMealPhoto(
        Uri photoUri,
        Date photoDate
    ) {

        // The throbber is shown before any work starts, so it stays visible while compression
        // runs.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The one-shot observer is registered before the view model is filled and compression is
        // requested, so it is already in place when the compress state changes.
        LiveDataUtils.observeOnce(this, getMealPhotoViewModel().compressRequestState(),
                state -> _lambda$compressAndUploadMealPhoto$2(state));

        getMealPhotoViewModel().setPhotoUri(photoUri);
        getMealPhotoViewModel().setPhotoDate(photoDate);
        // The meal index comes from whichever meal option is checked at the moment of the call.
        // Changing the choice later does not affect this photo.
        getMealPhotoViewModel().setSelectedMealIndex(mealViewIdToIndex(whichMealOpts.getCheckedRadioButtonId()));
        MealPhotoData mealPhotoData = getMealPhotoViewModel().createMealPhotoData(true);

        // The completion callback captures the uncompressed mealPhotoData and the original
        // photoUri, together with the compressed result.
        getMealPhotoViewModel().compressMealPhoto(mealPhotoData)
                .observe(this, compressedMealPhotoData -> _lambda$compressAndUploadMealPhoto$3(mealPhotoData, photoUri,
                        compressedMealPhotoData));
    }

}
