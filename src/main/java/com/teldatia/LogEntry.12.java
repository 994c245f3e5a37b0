package com.teldatia;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logentry.AddIndividualBariatricFoodView;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.MealLog;
import com.teldatia.review7.view.StandardCheckboxContainerView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DateHelper;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedNoYes;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Activity that shows the log entry form and submits it. It also receives the coping tactic, goal
 * and meal plan response, and acts as a sync delegate and event bus holder.
 */
public class LogEntry extends RRNoDrawActivity
        implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity,
                   HasLogEntryEventBus {

    protected EditText aboutPatientAge;
    protected EditText aboutPatientCondHowLong;
    protected RadioGroup aboutPatientFreqPhysVisitsOpts;
    protected RadioGroup aboutPatientGenderOpts;
    protected AddIndividualBariatricFoodView addIndividualBariatricFoodView;
    protected ViewGroup adequatePortionsSection;
    protected SegmentedGroup adequatePortionsSelector;
    protected EditText alcoholNumDrinks;
    protected View alcoholSection;
    protected RadioGroup alcoholYesNo;
    protected CheckBox angryCheckbox;
    protected View angryReasonSection;
    protected SeekBar angryScale;
    protected View angryScaleBox;
    protected View angrySection;
    protected TextView angrySliderValue;
    protected CheckBox anxiousCheckbox;
    protected View anxiousReasonSection;
    protected SeekBar anxiousScale;
    protected View anxiousScaleBox;
    protected View anxiousSection;
    protected TextView anxiousSliderValue;
    protected Segmented1To10Scale arfidDistressScale;
    protected View arfidDistressSection;
    /**
     * Null means not recorded, and submit then omits meal_duration_minutes. avgChewTime below
     * follows the same rule.
     */
    protected Integer arfidMealDuration;
    protected View arfidPhysicalSensationsSection;
    protected View arfidWhoWithSection;
    protected Integer avgChewTime;
    protected EditText bariatricHappyReasonEdit;
    protected View bariatricHappySection;
    protected SegmentedNoYes bariatricHappySelector;
    protected StandardCheckboxContainerView bariatricRulesCheckboxContainer;
    protected View bariatricRulesSection;
    /**
     * When true, the entry is sent with log type "behaviors" and meal_name "-".
     */
    @InjectExtra(value = "BehaviorsOnly", optional=true)
    protected
    Boolean behaviorsOnly;
    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;
    protected EditText bingedDetail;
    protected RadioGroup bingedStateOpts;
    protected RadioGroup bodyAvoidYesNo;
    protected RadioButton bodyAvoidYesNo_Yes;
    protected RadioGroup bodyCheckYesNo;
    protected RadioButton bodyCheckYesNo_Yes;
    protected CheckBox boredCheckbox;
    protected View boredReasonSection;
    protected SeekBar boredScale;
    protected View boredScaleBox;
    protected View boredSection;
    protected TextView boredSliderValue;
    protected View caloriesSection;
    protected SeekBar caloriesSeekBar;
    protected RadioGroup chewAndSpitYesNo;
    protected RadioButton chewAndSpitYesNo_Yes;
    protected View clinicalGoalsAchievedSection;
    protected RadioGroup clinicalGoalsYesNo;
    protected RadioButton clinicalGoalsYesNo_Yes;
    protected View copingTacticsPlannedSection;
    protected View copingTacticsUsedSection;
    protected RadioGroup countCaloriesYesNo;
    protected RadioButton countCaloriesYesNo_Yes;
    protected CheckBox cravingsCheckbox;
    protected EditText cravingsReason;
    protected SeekBar cravingsScale;
    protected View cravingsScaleBox;
    protected View cravingsSection;
    protected TextView cravingsSliderValue;
    protected CheckBox depressedCheckbox;
    protected View depressedReasonSection;
    protected SeekBar depressedScale;
    protected View depressedScaleBox;
    protected View depressedSection;
    protected TextView depressedSliderValue;
    protected CheckBox despairCheckbox;
    protected EditText despairReason;
    protected SeekBar despairScale;
    protected View despairScaleBox;
    protected View despairSection;
    protected TextView despairSliderValue;
    protected RadioGroup didMeetMealPlanOpts;
    protected EditText didMeetMealPlanOtherText;
    protected EditText dietPillsHowMany;
    protected View dietPillsSection;
    protected RadioGroup dietPillsYesNo;
    protected RadioButton dietPillsYesNo_Yes;
    protected RadioGroup digestiveProblemsYesNo;
    protected RadioButton digestiveProblemsYesNo_Yes;
    /**
     * When true, the log type is "digestiveSymptoms", overriding every other type.
     */
    @InjectExtra(value = "DigestiveSymptomsOnly", optional=true)
    protected
    Boolean digestiveSymptomsOnly;
    protected CheckBox disgustCheckbox;
    protected View disgustReasonSection;
    protected SeekBar disgustScale;
    protected View disgustScaleBox;
    protected View disgustSection;
    protected TextView disgustSliderValue;
    protected CheckBox dizzyHeadacheCheckbox;
    protected RadioGroup drinkConsumptionOpts;
    protected EditText drinkNumGlasses;
    protected View drinkSection;
    protected RadioGroup drinkYesNo;
    protected RadioButton drinkYesNo_No;
    protected RadioButton drinkYesNo_Yes;
    protected SegmentedNoYes dumpingSyndromeSelector;
    protected RadioGroup eatInSecretYesNo;
    protected RadioButton eatInSecretYesNo_Yes;
    protected EditText editEmotionsComingUp;
    protected EditText editIntentionsMet;
    /**
     * Null for a new entry. When set, submit skips the sleep marker and patches this meal before
     * submitting.
     */
    private Meal editMeal;
    protected ViewGroup emotionsComingUpSection;
    protected SeekBar energeticSlider;
    protected TextView energeticSliderValue;
    protected View happySection;


    /**
     * Builds and sends one log entry. It first stores the about-patient answers in preferences,
     * then adds every form parameter, saves local markers, patches an edited meal if there is one,
     * and finally submits.
     */
    private void submit()
    {
        // Both flags are set before any parameter is built.
        isSubmitting = true;
        hasClickedSubmit = true;
        // conf and editor refer to the same Editor, so all the writes below land in one batch.
        SharedPreferences.Editor conf = app.conf().edit();
        SharedPreferences.Editor editor = conf;
        conf.putBoolean("has_submitted_a_form", true);
        // The about-patient fields are stored only when their views exist in this layout. Absent
        // views leave earlier stored answers in place.
        if (aboutPatientAge != null) {
            editor.putString("patient_age", aboutPatientAge.getText().toString());
        }
        if (aboutPatientCondHowLong != null) {
            editor.putString("patient_cond_how_long", aboutPatientCondHowLong.getText().toString());
        }
        if (aboutPatientGenderOpts != null) {
            editor.putString("patient_gender_tag", getCheckedTag(aboutPatientGenderOpts));
        }
        if (aboutPatientFreqPhysVisitsOpts != null) {
            editor.putString("patient_freq_phys_visits_tag", getCheckedTag(aboutPatientFreqPhysVisitsOpts));
        }
        // -1 is RadioGroup's "nothing checked" id. An unanswered question leaves the previously
        // stored tag untouched.
        if (over16opts != null && over16opts.getCheckedRadioButtonId() != -1) {
            editor.putString("review7_question_over_16_tag", getCheckedTag(over16opts));
        }
        if (seeingMentalHealthProfessionalOpts != null && seeingMentalHealthProfessionalOpts.getCheckedRadioButtonId() != -1) {
            editor.putString("review7_question_seeing_medical_pro_tag", getCheckedTag(seeingMentalHealthProfessionalOpts));
        }
        // This first batch must be applied before the getString reads further down (patient_age,
        // gender tag, visit-frequency tag). apply() updates the in-memory preferences at once, so
        // those reads see the answers just entered.
        editor.apply();
        
        // This second batch collects the meal-logged marker, the gender label and the backfill
        // counter. It is applied only after every parameter has been added.
        SharedPreferences.Editor editor2 = app.conf().edit();
        addParam("platform", "android");
        addParam("version", app.version());
        // Any answer other than an explicit No counts as skipped, including no selection at all. A
        // hidden section always gives "n".
        addParam("meal_skipped", (isSectionVisible(mealSkipSection) && mealSkipNoYes.getCheckedRadioButtonId() != R.id.mealSkipNoYes_No) ? "y" : "n");
        if (isSectionVisible(mealSkipSection) && mealSkipNoYes.getCheckedRadioButtonId() == R.id.mealSkipNoYes_Yes) {
            // Only an explicit Yes sends the reason. Otherwise an empty string is sent, so the key
            // is always present.
            addParam("meal_skipped_why", mealSkipWhyEdit);
        } else {
            addParam("meal_skipped_why", "");
        }
        if (feelingSlider != null) {
            // Progress divided by 100. For example, a progress of 75 is sent as "0.75".
            addParam("feelings_scale", Float.toString(((float)feelingSlider.getProgress() / 100)));
            addParam("feelings_value", feelingSliderValue.getText().toString());
        }
        if (energeticSlider != null) {
            addParam("energetic_scale", Float.toString(((float)energeticSlider.getProgress() / 100)));
            addParam("energetic_value", energeticSliderValue.getText().toString());
        }else {
            addParam("energetic_value", "-");
        }

        if (!feelingsOnly && !behaviorsOnly && !digestiveSymptomsOnly) {
            if (whichMealOpts != null) {
                addParam("meal_name", selectedRadioText(whichMealOpts));
                addParam("is_main_meal", Meal.isMainMeal(selectedRadioText(whichMealOpts), app) ? "y" : "n");
                int mealIndex = getMealIndex(selectedRadioText(whichMealOpts));
                String mealDate = DateHelper.dateString();
                if (isBackFill()) {
                    mealDate = getBackFillDateString();
                }
                // Marks this meal slot as logged for today, or for the backfill date when
                // back-filling. The write goes through editor2 and is persisted only at the final
                // apply.
                editor2.putBoolean(MealLog.getMealKey(mealIndex, mealDate), true);
            }
            // For ERC residential, "Check In" is added after any meal name chosen from
            // whichMealOpts.
            if (app.isERCResidential()) {
                addParam("meal_name", "Check In");
                addParam("is_main_meal", "y");
            }
        } else {
            addParam("meal_name", "-");
        }
        // Log type precedence follows the order of these checks: digestiveSymptoms beats
        // bariatricQuickLog, which beats behaviors, which beats feelings. If both feelingsOnly and
        // behaviorsOnly are set, "behaviors" is sent.
        String logType = "meal";
        if (feelingsOnly) {
            logType = "feelings";
        }
        if (behaviorsOnly) {
            logType = "behaviors";
        }
        if (isQuickLog) {
            logType = "bariatricQuickLog";
        }
        if (digestiveSymptomsOnly) {
            logType = "digestiveSymptoms";
        }
        addParam("log_type", logType);
        if (whoWithOpts != null) {
            // When "other" is chosen, the companion text comes from the secondary radio group
            // instead.
            if (whoWithOpts.getCheckedRadioButtonId() == R.id.whoWithOpts_other) {
                addParam("ate_with", selectedRadioText(whoWithOtherOpts));
            } else {
                addParam("ate_with", selectedRadioText(whoWithOpts));
            }
        }
        if (whereOpts != null) {
            addParam("location", selectedRadioText(whereOpts));
        }
        if (mExchangeDayTargets != null && mExchangeDayTargets.isEnabled && exchangesList != null) {
            SAMapper mapper = new SAMapper();
            addParam("exchanges_consumed", mapper.toJSON(exchangesList.getSubmitDetails()));
        }
        // Only one food source is sent. The free-text section wins whenever it is visible, and the
        // bariatric food list is used only as the fallback.
        if (foodAndDrinkSection != null && isSectionVisible(foodAndDrinkSection)) {
            addParam("food_and_drink", foodAndDrink);
        } else if (individualBariatricFoodSection != null && isSectionVisible(individualBariatricFoodSection)) {
            addParam("food_and_drink", addIndividualBariatricFoodView.getFoodsAndDrinks());
            addParam("bariatric_calories", Integer.toString(addIndividualBariatricFoodView.getCalories()));
            addParam("protein_grams", Float.toString(addIndividualBariatricFoodView.getProteinGrams()));
        }
        // When both the bariatric food section and these sections are visible, protein_grams and
        // bariatric_calories are added a second time, taken from the seek bars.
        if (proteinSection != null && isSectionVisible(proteinSection)) {
            // Float.toString of the integer progress, so a progress of 30 becomes "30.0".
            addParam("protein_grams", Float.toString(proteinSeekBar.getProgress()));
            addParamTriState("protein_was_a_supplement", proteinSupplementYesNo, R.id.proteinSupplementYesNo_Yes);
        }
        if (caloriesSection != null && isSectionVisible(caloriesSection)) {
            addParam("bariatric_calories", Integer.toString(caloriesSeekBar.getProgress()));
        }
        if (isSectionVisible(bariatricHappySection)) {
            // The pouch answer is sent only once the selector has been answered. The reason is
            // added only for No, and only when not empty.
            if (bariatricHappySelector.isChecked()) {
                addParam("bariatric_pouch_happy", bariatricHappySelector.getBooleanAnswer() ? "y" : "n");
                if (bariatricHappySelector.isNo() && !TextUtils.isEmpty(bariatricHappyReasonEdit.getText())) {
                    addParam("bariatric_pouch_not_happy_reason", bariatricHappyReasonEdit.getText().toString());
                }
            }
        }
        if (isSectionVisible(bariatricRulesSection)) {
            List<CheckBox> uncheckedBoxes = bariatricRulesCheckboxContainer.getUnselectedCheckboxes();
            // Each unchecked rule counts as broken, so "y" is sent only when every box is checked.
            // Broken rule labels are joined with "|", for example "RuleA|RuleB". The result is an
            // empty string when none are broken.
            addParam("bariatric_abided_by_rules", uncheckedBoxes.isEmpty() ? "y" : "n");
            List<String> brokenRuleValueNames = new ArrayList<>();
            for (CheckBox uncheckedBox : uncheckedBoxes) {
                brokenRuleValueNames.add(uncheckedBox.getText().toString());
            }
            addParam("bariatric_rules_broken", TextUtils.join("|", brokenRuleValueNames));
        }
        if (isSectionVisible(uncBariatricSection)) {
            addParam("had_dumping_syndrome_episode", dumpingSyndromeSelector.getShortAnswer());
            addParam("had_low_blood_sugar_episode", lowBloodSugarSelector.getShortAnswer());
            addParam("had_stomach_upset_nausea", stomachUpsetSelector.getShortAnswer());
        }
        if (nourishlyMealPlanSection != null && isSectionVisible(nourishlyMealPlanSection)) {
            // While no plan JSON has been loaded, the visible section sends neither plan key.
            if (mLastPlanDataJson != null) {
                addParam("planned_meal_data_json", mLastPlanDataJson);
                addParam("followed_meal_plan", mFollowedMealPlanSelection);
            }
        }
        // Photo ids are joined with commas, for example "12,40". The key is omitted when no photo
        // is checked.
        if (isSectionVisible(mealPhotoSection) && mealPhotosView != null && !mealPhotosView.getCheckedMealPhotos().isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (MealPhoto mealPhoto : mealPhotosView.getCheckedMealPhotos()) {
                ids.add(String.valueOf(mealPhoto.rrId()));
            }
            addParam("associated_meal_photo_ids", TextUtils.join(",", ids));
        }
        if (isSectionVisible(emotionsComingUpSection)) {
            addParam("post_meal_emotions_struggles_skills", editEmotionsComingUp.getText().toString().trim());
        }
        if (isSectionVisible(metIntentionsSection) && !TextUtils.isEmpty(editIntentionsMet.getText()))
        {
            addParam("how_met_intentions_for_meal", editIntentionsMet.getText().toString().trim());
        }
        if (isSectionVisible(fuelGroupsSection)) {
            // The key name switches between snack and meal wording, depending on isSnack().
            addParam(isSnack() ? "snack_provides_fuel_groups" : "meal_provides_fuel_groups", fuelGroupsSelector.getShortAnswer());
        }
        if (isSectionVisible(adequatePortionsSection)) {
            addParam(isSnack() ? "snack_supports_nutrition_needs" : "meal_supports_nutrition_needs", getCheckedTag(adequatePortionsSelector, "-"));
        }
        if (isSectionVisible(normalizedPortionsSection)) {
            addParam("are_portions_normalized", getCheckedTag(normalizedPortionsSelector, "-"));
        }

        if (arfidMealDuration != null) {
            addParam("meal_duration_minutes", Integer.toString(arfidMealDuration));
        }
        if (regularNewSelector != null && regularNewSelector.getCheckedRadioButtonId() != -1) {
            // Sent as "true"/"false", unlike the "y"/"n" used by most other answers.
            addParam("was_a_regular_food", Boolean.toString(regularNewSelector.getCheckedRadioButtonId() == R.id.regularButton));
        }
        if (avgChewTime != null) {
            addParam("chewed_bites_seconds", Integer.toString(avgChewTime));
        }
        if (isSectionVisible(arfidWhoWithSection)) {
            addParam("arfid_who_with", getARFIDWhoWith());
        }
        if (isSectionVisible(arfidPhysicalSensationsSection)) {
            addParam("arfid_physical_sensations", getARFIDPhySensations());
        }
        // Distress is sent only after a value has been selected on the 1-to-10 scale.
        if (isSectionVisible(arfidDistressSection) && arfidDistressScale.getSelectedValue() != null) {
            addParam("arfid_distress_scale_1_to_10", Integer.toString(arfidDistressScale.getSelectedValue()));
        }
        // Sensory descriptions are trimmed, and whitespace-only text is skipped.
        if (foodLooksLikeEdit != null && !TextUtils.isEmpty(foodLooksLikeEdit.getText().toString().trim())) {
            addParam("arfid_food_looks_like", foodLooksLikeEdit.getText().toString().trim());
        }
        if (foodFeelsLikeEdit != null && !TextUtils.isEmpty(foodFeelsLikeEdit.getText().toString().trim())) {
            addParam("arfid_food_feels_like", foodFeelsLikeEdit.getText().toString().trim());
        }
        if (foodSmellsLikeEdit != null && !TextUtils.isEmpty(foodSmellsLikeEdit.getText().toString().trim())) {
            addParam("arfid_food_smells_like", foodSmellsLikeEdit.getText().toString().trim());
        }
        if (foodTastesLikeEdit != null && !TextUtils.isEmpty(foodTastesLikeEdit.getText().toString().trim())) {
            addParam("arfid_food_tastes_like", foodTastesLikeEdit.getText().toString().trim());
        }
        if (foodTextureEdit != null && !TextUtils.isEmpty(foodTextureEdit.getText().toString().trim())) {
            addParam("arfid_food_texture_like", foodTextureEdit.getText().toString().trim());
        }
        // meal_size is always sent. It is an empty string when the group or section is absent or
        // the section is not VISIBLE.
        if (mealSizeOpts == null || mealSizeSection == null || mealSizeSection.getVisibility() != View.VISIBLE) {
            addParam("meal_size","");
        } else {
            addParam("meal_size", selectedRadioText(mealSizeOpts));
        }
        if (didMeetMealPlanOpts != null) {
            addParam("did_meet_meal_plan", selectedRadioText(didMeetMealPlanOpts));
            // The free text is sent only with the "other" option, and only when it is non-blank
            // after trimming.
            if (didMeetMealPlanOpts.getCheckedRadioButtonId() == R.id.didMeetMealPlanOpts_other && didMeetMealPlanOtherText != null && !didMeetMealPlanOtherText.getText().toString().trim().isEmpty()) {
                addParam("did_meet_meal_plan_other_text", didMeetMealPlanOtherText.getText().toString().trim());
            }
        }
        if (mindfulnessOfMealOpts != null) {
            addParam("mindfulness_of_meal", selectedRadioText(mindfulnessOfMealOpts));
        }
        if (bingedStateOpts != null) {
            // Any selection other than "didn't binge", including none, is sent as "y". The purged
            // question below follows the same rule.
            addParam("binged", bingedStateOpts.getCheckedRadioButtonId() == R.id.bingedStateOpts_didntbinge ? "n" : "y");
        }
        if (purgedStateOpts != null) {
            addParam("purged", purgedStateOpts.getCheckedRadioButtonId() == R.id.purgedStateOpts_didntpurge ? "n" : "y");
        }
        addParam("binge_detail", bingedDetail);
        addParam("hours_slept", hoursSlept);
        // The sleep question is marked as answered only for new entries, never for edits, and only
        // when the hours field is visible and not empty.
        if (editMeal == null && hoursSleptSection != null && hoursSleptSection.getVisibility() == View.VISIBLE && hoursSlept.getText().length() > 0) {
            setSleepAnsweredToday();
        }
        addParam("weekly_summary", "n");
        addParam("thoughts", thoughts);
        addParam("quick_form", fullForm ? "n" : "y");
        // Integer division truncates to whole seconds. For example, 95,400 ms on the form gives
        // 95.
        Long timeOnForm = (new Date().getTime() - mActivityLaunchedAt.getTime()) / 1000;
        addParam("seconds_on_form", timeOnForm.toString());

        addParam("account_v2_device_uuid", app.accountV2DeviceUuid());
        addParam("account_v2_long_lived_secret", app.accountV2LongLivedSecret());
        // The patient uuid is sent only when the stored value is longer than 20 characters. An
        // empty or shorter value leaves the key out.
        if (app.conf().getString("patient_uuid", "").length() > 20) {
            addParam("account_v2_patient_uuid", app.conf().getString("patient_uuid", ""));
        }
        addParam("patient_name", app.conf().getString("patient_name", ""));
        addParam("patient_email", app.conf().getString("patient_email", ""));
        addParam("patient_age", app.conf().getString("patient_age", ""));
        addParam("link_code", app.conf().getString("link_code", ""));

        // The stored tag is mapped to a short code for the server and also to a display label,
        // which is saved through editor2. An unknown or empty tag sends "?" and saves no label.
        switch(app.conf().getString("patient_gender_tag", "")) {
            case "aboutPatientGenderOpts_male": addParam("patient_gender","M"); editor2.putString("patient_gender", "Male"); break;
            case "aboutPatientGenderOpts_female": addParam("patient_gender","F"); editor2.putString("patient_gender", "Female"); break;
            case "aboutPatientGenderOpts_nonBinary": addParam("patient_gender","NP"); editor2.putString("patient_gender", "Non Binary"); break;
            default: addParam("patient_gender","?"); break;
        }
        addParam("patient_cond_how_long", app.conf().getString("patient_cond_how_long", ""));

        // An unknown or empty visit-frequency tag is sent as "-".
        switch(app.conf().getString("patient_freq_phys_visits_tag", "")) {
            case "aboutPatientFreqPhysVisitsOpts_weekly": addParam("patient_freq_phys_visits","Weekly"); break;
            case "aboutPatientFreqPhysVisitsOpts_monthly": addParam("patient_freq_phys_visits","Monthly"); break;
            case "aboutPatientFreqPhysVisitsOpts_never": addParam("patient_freq_phys_visits","Never"); break;
            case "aboutPatientFreqPhysVisitsOpts_other": addParam("patient_freq_phys_visits","Other"); break;
            default: addParam("patient_freq_phys_visits","-"); break;
        }

        setCustomFeelingValues();
        setCustomQuestionValues();
        setYesNoSliderValue2(guiltSection, guiltCheckbox, guiltScaleBox, guiltScale, guiltSliderValue, "guilt");
        setYesNoSliderValue2(joySection, joyCheckbox, joyScaleBox, joyScale, joySliderValue, "joy");
        setYesNoSliderValue2(disgustSection, disgustCheckbox, disgustScaleBox, disgustScale, disgustSliderValue, "disgust");
        setYesNoSliderValue2(anxiousSection, anxiousCheckbox, anxiousScaleBox, anxiousScale, anxiousSliderValue, "anxious");
        setYesNoSliderValue2(sadSection, sadCheckbox, sadScaleBox, sadScale, sadSliderValue, "sad");
        setYesNoSliderValue2(shameSection, shameCheckbox, shameScaleBox, shameScale, shameSliderValue, "shame");
        setYesNoSliderValue2(hopefulSection, hopefulCheckbox, hopefulScaleBox, hopefulScale, hopefulSliderValue, "hopeful");
        setYesNoSliderValue2(boredSection, boredCheckbox, boredScaleBox, boredScale, boredSliderValue, "bored");
        setYesNoSliderValue2(tiredSection, tiredCheckbox, tiredScaleBox, tiredScale, tiredSliderValue, "tired");
        setYesNoSliderValue2(angrySection, angryCheckbox, angryScaleBox, angryScale, angrySliderValue, "angry");
        setYesNoSliderValue2(irritableSection, irritableCheckbox, irritableScaleBox, irritableScale, irritableSliderValue, "irritable");
        setYesNoSliderValue2(intrusiveThoughtsSection, intrusiveThoughtsCheckbox, intrusiveThoughtsScaleBox, intrusiveThoughtsScale, intrusiveThoughtsSliderValue, "intrusive_thoughts");
        setYesNoSliderValue2(physicalPainSection, physicalPainCheckbox, physicalPainScaleBox, physicalPainScale, physicalPainSliderValue, "physical_pain");
        setYesNoSliderValue2(lonelySection, lonelyCheckbox, lonelyScaleBox, lonelyScale, lonelySliderValue, "lonely");
        setYesNoSliderValue2(happySection, happyCheckbox, happyScaleBox, happyScale, happySliderValue, "happy");
        setYesNoSliderValue2(proudSection, proudCheckbox, proudScaleBox, proudScale, proudSliderValue, "proud");
        setYesNoSliderValue2(frustratedSection, frustratedCheckbox, frustratedScaleBox, frustratedScale, frustratedSliderValue, "frustrated");
        setYesNoSliderValue2(excitedSection, excitedCheckbox, excitedScaleBox, excitedScale, excitedSliderValue, "excited");
        setYesNoSliderValue2(stressedSection, stressedCheckbox, stressedScaleBox, stressedScale, stressedSliderValue, "stressed");
        setYesNoSliderValue2(motivatedSection, motivatedCheckbox, motivatedScaleBox, motivatedScale, motivatedSliderValue, "motivated");
        setYesNoSliderValue2(numbSection, numbCheckbox, numbScaleBox, numbScale, numbSliderValue, "numb");
        setYesNoSliderValue2(depressedSection, depressedCheckbox, depressedScaleBox, depressedScale, depressedSliderValue, "depressed");
        setYesNoSliderValue2(gratefulSection, gratefulCheckbox, gratefulScaleBox, gratefulScale, gratefulSliderValue, "grateful");
        setYesNoSliderValue2(lovedSection, lovedCheckbox, lovedScaleBox, lovedScale, lovedSliderValue, "loved");
        setYesNoSliderValue2(impulsiveSection, impulsiveCheckbox, impulsiveScaleBox, impulsiveScale, impulsiveSliderValue, "impulsive");
        setYesNoSliderValue2(satisfiedSection, satisfiedCheckbox, satisfiedScaleBox, satisfiedScale, satisfiedSliderValue, "satisfied");
        setYesNoSliderValue2(fearfulSection, fearfulCheckbox, fearfulScaleBox, fearfulScale, fearfulSliderValue, "fearful");
        setYesNoSliderValue2(cravingsSection, cravingsCheckbox, cravingsScaleBox, cravingsScale, cravingsSliderValue, "cravings");
        setYesNoSliderValue2(urgesSection, urgesCheckbox, urgesScaleBox, urgesScale, urgesSliderValue, "urges");
        setYesNoSliderValue2(selfConfidenceSection, selfConfidenceCheckbox, selfConfidenceScaleBox, selfConfidenceScale, selfConfidenceSliderValue, "self_confidence");
        setYesNoSliderValue2(selfHateSection, selfHateCheckbox, selfHateScaleBox, selfHateScale, selfHateSliderValue, "self_hate");
        setYesNoSliderValue2(resentmentSection, resentmentCheckbox, resentmentScaleBox, resentmentScale, resentmentSliderValue, "resentment");
        setYesNoSliderValue2(paranoiaSection, paranoiaCheckbox, paranoiaScaleBox, paranoiaScale, paranoiaSliderValue, "paranoia");
        setYesNoSliderValue2(despairSection, despairCheckbox, despairScaleBox, despairScale, despairSliderValue, "despair");

        // Yes/no behaviour answers follow one pattern: "-" when the section is hidden, "n" only
        // for an explicit No, and "y" otherwise, which includes no selection. Counts are "0" when
        // the section is hidden or the answer is No.
        addParam("took_laxatives", !isSectionVisible(laxativesSection) ? "-" : laxativesYesNo.getCheckedRadioButtonId() == R.id.laxativesYesNo_No ? "n" : "y");
        addParam("laxitive_count", !isSectionVisible(laxativesSection) || laxativesYesNo.getCheckedRadioButtonId() == R.id.laxativesYesNo_No ? "0" : laxativesHowMany.getText().toString());
        addParam("exercised", !isSectionVisible(exerciseSection) ? "-" : exerciseYesNo.getCheckedRadioButtonId() == R.id.exerciseYesNo_No ? "n" : "y");
        addParam("exercise_duration", !isSectionVisible(exerciseDurationSection) ? "-" :  selectedRadioText(exerciseDurationOpts));
        addParam("exercise_type", !isSectionVisible(exerciseDurationSection) ? "-" :  selectedRadioText(exerciseIntensityOpts));
        addParam("exercise_appropriateness", !isSectionVisible(exerciseDurationSection) ? "-" :  selectedRadioText(exerciseAdequacyOpts));
        addParam("actual_exercise_type", !isSectionVisible(exerciseDurationSection) ? "-" :  exerciseType.getText().toString());
        addParam("self_harmed", !isSectionVisible(selfHarmSection) ? "-" : selfHarmYesNo.getCheckedRadioButtonId() == R.id.selfHarmYesNo_No ? "n" : "y");
        addParam("self_harmed_how", !isSectionVisible(selfHarmSection) || selfHarmYesNo.getCheckedRadioButtonId() == R.id.selfHarmYesNo_No ? "" : selfHarmHow.getText().toString());

        addParam("took_alcohol", !isSectionVisible(alcoholSection) ? "-" : alcoholYesNo.getCheckedRadioButtonId() == R.id.alcoholYesNo_No ? "n" : "y");
        // This line tests the radio group's own visibility, not alcoholSection. The count
        // therefore depends on a different view from took_alcohol on the line above.
        addParam("num_alcohol_drinks", alcoholYesNo == null || alcoholYesNo.getVisibility() != View.VISIBLE || alcoholYesNo.getCheckedRadioButtonId() == R.id.alcoholYesNo_No ? "0" : alcoholNumDrinks.getText().toString());
        // Hidden urge sections send "-1" for the scale and "-" for the label.
        addParam("urge_to_binge_scale", !isSectionVisible(urgeToBingeSection) ? "-1" : scaleStr(urgeToBingeScale));
        addParam("urge_to_binge_value", !isSectionVisible(urgeToBingeSection) ? "-" : urgeToBingeSliderValue.getText().toString());
        addParam("urge_to_purge_scale", !isSectionVisible(urgeToPurgeSection) ? "-1" : scaleStr(urgeToPurgeScale));
        addParam("urge_to_purge_value", !isSectionVisible(urgeToPurgeSection) ? "-" : urgeToPurgeSliderValue.getText().toString());
        addParam("urge_to_restrict_scale", !isSectionVisible(urgeToRestrictSection) ? "-1" : scaleStr(urgeToRestrictScale));
        addParam("urge_to_restrict_value", !isSectionVisible(urgeToRestrictSection) ? "-" : urgeToRestrictSliderValue.getText().toString());
        addParam("urge_to_excessively_exercise_scale", !isSectionVisible(urgeToExcessivelyExerciseSection) ? "-1" : scaleStr(urgeToExcessivelyExerciseScale));
        addParam("urge_to_excessively_exercise_value", !isSectionVisible(urgeToExcessivelyExerciseSection) ? "-" : urgeToExcessivelyExerciseSliderValue.getText().toString());

        addParamHungerBefore();
        addParam("hunger_full_scale_after_meal", !isSectionVisible(hungryAfterSection) ? "-1" : hungryAfterScaleView.getSelectedHumanValue());
        addParam("happy_with_food_choices", isSectionVisible(happyWithFoodChoicesSection) ? happyWithFoodChoicesScaleView.getSelectedHumanValue() : "-1");
        addParamTriState("restricted", restrictYesNo, restrictYesNo_Yes);
        addParamCheckbox("dizzy_or_headache", dizzyHeadacheCheckbox);
        addParamTriState("chewed_and_spat", chewAndSpitYesNo, chewAndSpitYesNo_Yes);
        addParamTriState("took_diet_pills", dietPillsYesNo, dietPillsYesNo_Yes);
        addParamTriState("food_hiding", foodHidingYesNo, foodHidingYesNo_Yes);
        addParamTriState("eat_in_secret", eatInSecretYesNo, eatInSecretYesNo_Yes);
        addParamTriState("count_calories", countCaloriesYesNo, countCaloriesYesNo_Yes);
        addParamTriState("weight_yourself", weightYourselfYesNo, weightYourselfYesNo_Yes);
        addParamTriState("body_check", bodyCheckYesNo, bodyCheckYesNo_Yes);
        addParamTriState("body_avoid", bodyAvoidYesNo, bodyAvoidYesNo_Yes);
        addParamTriState("swallow_and_regurgitate", swallowAndRegurgitateYesNo, swallowAndRegurgitateYesNo_Yes);
        addParamTriState("digestive_problems", digestiveProblemsYesNo, digestiveProblemsYesNo_Yes);
        addParamQuadState("enjoyed_meal", enjoyMealYesNo, enjoyMealYesNo_Yes, enjoyMealYesNo_Neutral);
        addParamsCheckBoxList("body_check_values", bodyCheckCheckBoxes);
        addParamsCheckBoxList("body_avoid_values", bodyAvoidCheckBoxes);
        addParamsCheckBoxList("digestive_problem_values", digestiveProblemsCheckBoxes);
        if (isSectionVisible(dietPillsSection) && dietPillsYesNo.getCheckedRadioButtonId() == dietPillsYesNo_Yes.getId()) {
            addParam("diet_pills_how_many", dietPillsHowMany.getText().toString());
        }
        if (isSectionVisible(drinkSection)) {
            if (drinkYesNo.getCheckedRadioButtonId() == drinkYesNo_Yes.getId()) {
                addParam("had_drink", "y");
                addParam("drink_num_glasses", drinkNumGlasses.getText().toString());
                addParam("drink_consumption", selectedRadioText(drinkConsumptionOpts));
            } else if (drinkYesNo.getCheckedRadioButtonId() == drinkYesNo_No.getId()) {
                addParam("had_drink", "n");
            }
        } else {
            addParam("had_drink", "-");
        }
        // Locale.US keeps the digits and separators ASCII on every device. The time is in the
        // device's default zone, which is sent separately as "timezone" below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // meal_at precedence. BrimeVan always uses the current time. Other non-ERC builds use
        // the custom date if that section is shown, or else a fixed offset from now. A visible
        // whenSection is handled last and adds its picked date whatever happened above.
        if (FlavorHelper.isBrimeVan()) {
            addParam("meal_at", sdf.format(new Date()));
        } else if (!app.isERCResidential()) {
            // -1 means "no offset chosen". Any whenOpts choice other than 5, 10 or 30 minutes
            // leaves it at -1, so this branch adds no meal_at.
            int mealAtOffsetSeconds = -1;

            if (isSectionVisible(whenOtherSection) && otherDate != null) {
                addParam("meal_at", sdf.format(otherDate));
            } else if (whenOpts.getCheckedRadioButtonId() == R.id.whenOpts_5min) {
                mealAtOffsetSeconds = 5 * 60;
            } else if (whenOpts.getCheckedRadioButtonId() == R.id.whenOpts_10min) {
                mealAtOffsetSeconds = 10 * 60;
            } else if (whenOpts.getCheckedRadioButtonId() == R.id.whenOpts_30min) {
                mealAtOffsetSeconds = 30 * 60;
            }

            if (mealAtOffsetSeconds >= 0) {
                // For example, the 10-minute option gives now minus 600,000 ms. The largest
                // product, 30 * 60 * 1000 = 1,800,000, fits easily in an int.
                addParam("meal_at", sdf.format(new Date(System.currentTimeMillis() - mealAtOffsetSeconds * 1000)));
            }
        }
        if (binding.whenSection.getVisibility() == View.VISIBLE) {
            addParam("meal_at", sdf.format(binding.whenSection.getPickedDate()));
        }

        addParam("timezone", TimeZone.getDefault().getID());
        addParam("locale", Locale.getDefault().getLanguage());
        // The same formatted string feeds lodged_at and the digest computed below. Both must use
        // this exact sdf output, or the server-side comparison of the two values will differ.
        String entryDateStr = sdf.format(getEntryDate());
        addParam("lodged_at", entryDateStr);
        if (isBackFill()) {
            addParam("is_backfill", "y");
            addParam("backfill_days_after", String.valueOf(DateHelper.daysAgo(getEntryDate())));
            // The counter is keyed by today's date, not by the backfilled entry date.
            String key = String.format("backfill_count_on_%s", DateHelper.dateString());
            editor2.putInt(key, app.conf().getInt(key, 1) + 1);
        }
        // Salted MD5 of the lodged-at time
        addParam("fraud_digest", DigestUtils.md5Hex("FRAUD_DIGEST_SALT_PLACEHOLDER" + entryDateStr));

        addReminderParams();
        addFeelingReason(disgustReasonSection, "disgust_reason");
        addFeelingReason(joyReasonSection, "joy_reason");
        addFeelingReason(sadReasonSection, "sad_reason");
        addFeelingReason(hopefulReasonSection, "hopeful_reason");
        addFeelingReason(guiltReasonSection, "guilt_reason");
        addFeelingReason(anxiousReasonSection, "anxious_reason");
        addFeelingReason(shameReasonSection, "shame_reason");
        addFeelingReason(boredReasonSection, "bored_reason");
        addFeelingReason(tiredReasonSection, "tired_reason");
        addFeelingReason(angryReasonSection, "angry_reason");
        addFeelingReason(irritableReasonSection, "irritable_reason");
        addFeelingReason(physicalPainReasonSection, "physical_pain_reason");
        addFeelingReason(lonelyReasonSection, "lonely_reason");
        addFeelingReason(happyReasonSection, "happy_reason");
        addFeelingReason(proudReasonSection, "proud_reason");
        addFeelingReason(frustratedReasonSection, "frustrated_reason");
        addFeelingReason(excitedReasonSection, "excited_reason");
        addFeelingReason(stressedReasonSection, "stressed_reason");
        addFeelingReason(motivatedReasonSection, "motivated_reason");
        addFeelingReason(numbReasonSection, "numb_reason");
        addFeelingReason(depressedReasonSection, "depressed_reason");
        addFeelingReason(gratefulReasonSection, "grateful_reason");
        addFeelingReason(lovedReasonSection, "loved_reason");
        addFeelingReason(impulsiveReasonSection, "impulsive_reason");
        addFeelingReason(satisfiedReasonSection, "satisfied_reason");
        addFeelingReason(fearfulReasonSection, "fearful_reason");
        // From cravings onward, the reason fields themselves are passed in rather than their
        // sections.
        addFeelingReason(cravingsReason, "cravings_reason");
        addFeelingReason(urgesReason, "urges_reason");
        addFeelingReason(selfConfidenceReason, "self_confidence_reason");
        addFeelingReason(selfHateReason, "self_hate_reason");
        addFeelingReason(resentmentReason, "resentment_reason");
        addFeelingReason(paranoiaReason, "paranoia_reason");
        addFeelingReason(despairReason, "despair_reason");

        addParamTriState("coping_tactics_used", useCopingTacticYesNo, useCopingTacticYesNo_Yes);
        addParamTriState("coping_tactics_planned", planCopingTacticYesNo, planCopingTacticYesNo_Yes);
        addParamTriState("did_achieve_clinical_goal", clinicalGoalsYesNo, clinicalGoalsYesNo_Yes);
        addParamTriState("level_of_care_changed", levelOfCareChangedYesNo, levelOfCareChangedYesNo_Yes);

        // Used tactics are sent only when the section exists, Yes is chosen and the tactic list
        // has been loaded. An empty list is still serialized if none are flagged.
        if (copingTacticsUsedSection != null && useCopingTacticYesNo.getCheckedRadioButtonId() == R.id.useCopingTacticYesNo_Yes && allCopingTactics != null) {
            List<CopingTactic> usedCopingTactics = new ArrayList<>();
            for (CopingTactic copingTactic : allCopingTactics) {
                if (copingTactic.used) {
                    usedCopingTactics.add(copingTactic);
                }
            }
            addParam("the_used_coping_tactics", new SAMapper().toJSON(usedCopingTactics));
        }
        // Planned tactics are filtered the same way, but by the planned flag.
        if (copingTacticsPlannedSection != null && planCopingTacticYesNo.getCheckedRadioButtonId() == R.id.planCopingTacticYesNo_Yes && allCopingTactics != null) {
            List<CopingTactic> plannedCopingTactics = new ArrayList<>();
            for (CopingTactic copingTactic : allCopingTactics) {
                if (copingTactic.planned) {
                    plannedCopingTactics.add(copingTactic);
                }
            }
            addParam("the_planned_coping_tactics", new SAMapper().toJSON(plannedCopingTactics));
        }
        // With t1d set, all diabetes fields come from addT1DSubmitDetails. Otherwise each question
        // is sent only when its section is visible, with "-" for an unanswered yes/no.
        if (t1d) {
            addT1DSubmitDetails();
        } else {
            if (isSectionVisible(t1dDidCheckBGSection)) {
                addParam("t1d_did_check_bg", t1dDidCheckBGYesNo != null && t1dDidCheckBGYesNo.getCheckedRadioButtonId() != -1 ? t1dDidCheckBGYesNo.getCheckedRadioButtonId() == R.id.t1dDidCheckBGYesNo_Yes ? "y" : "n" : "-");
                if (isSectionVisible(t1dDidCheckBGDetailSection)) {
                    addParam("t1d_check_bg_when", selectedRadioText(t1dDidCheckBGDetailWhenOpts));
                    addParam("t1d_bg_value", t1dBGValue.getText().toString());
                }
            }
            if (isSectionVisible(t1dOverEatInResponseToLowBGSection)) {
                addParam("t1d_overeat_in_response_low_bg", t1dOverEatInResponseToLowBGYesNo != null && t1dOverEatInResponseToLowBGYesNo.getCheckedRadioButtonId() != -1 ? t1dOverEatInResponseToLowBGYesNo.getCheckedRadioButtonId() == R.id.t1dOverEatInResponseToLowBGYesNo_Yes ? "y" : "n" : "-");
            }
            if (isSectionVisible(t1dUpsetOrOverwhelmedSection)) {
                // This uses the radio-group variant of the slider helper; the feelings above use
                // the checkbox variant.
                setYesNoSliderValue(t1dUpsetOrOverwhelmedSection, t1dUpsetOrOverwhelmedYesNo, t1dUpsetOrOverwhelmedScaleBox, t1dUpsetOrOverwhelmedScale, t1dUpsetOrOverwhelmedSliderValue, "t1d_upset_or_overwhelmed");
            }
            if (isSectionVisible(t1dDidTakeAllBasalSection)) {
                addParam("t1d_did_take_basal", t1dDidTakeAllBasalYesNo != null && t1dDidTakeAllBasalYesNo.getCheckedRadioButtonId() != -1 ? t1dDidTakeAllBasalYesNo.getCheckedRadioButtonId() == R.id.t1dDidTakeAllBasalYesNo_Yes ? "y" : "n" : "-");
            }
        }
        // Achieved goals are sent only after an explicit Yes and once the goals have been loaded.
        if (clinicalGoalsAchievedSection != null && clinicalGoalsYesNo.getCheckedRadioButtonId() == R.id.clinicalGoalsYesNo_Yes && clinicalGoals != null) {
            List<ClinicalGoal> clinicalGoalsAchieved = new ArrayList<>();
            for (ClinicalGoal clinicalGoal : clinicalGoals) {
                if (clinicalGoal.achieved) {
                    clinicalGoalsAchieved.add(clinicalGoal);
                }
            }
            addParam("clinical_goals_achieved", new SAMapper().toJSON(clinicalGoalsAchieved));
        }

        // Local markers are persisted before the edit patch and the submission.
        editor2.apply();
        // A non-null editMeal means an existing meal is being edited. The patch runs before the
        // log is submitted.
        if (editMeal != null) {
            patchWithEditMeal();
        }
        submitMealLog();
    }

}
