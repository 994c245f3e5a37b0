package com.teldatia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticData;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.LevelOfCareQuestion;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.ModelExchangeDayTargets;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.review7.Review7Model;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.HungerScaleSectionView;
import com.teldatia.logs.MealPhotosView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.units.MetricImperialConversion;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.codehaus.jackson.node.ObjectNode;

public class LogEntry extends RRNoDrawActivity implements
        SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity,
        HasLogEntryEventBus {

    @InjectExtra("fullForm")
    protected Boolean fullForm;

    @InjectExtra("FeelingsOnly")
    protected Boolean feelingsOnly;

    @InjectExtra(value = "BehaviorsOnly", optional = true)
    protected Boolean behaviorsOnly;

    private ArrayList<CopingTactic> allCopingTactics = new ArrayList<CopingTactic>();
    private ArrayList<ClinicalGoal> clinicalGoals = new ArrayList<ClinicalGoal>();
    private Meal editMeal;
    protected boolean mIsBulkSectionLayout = true;

    @InjectExtra(value = "DigestiveSymptomsOnly", optional = true)
    protected Boolean digestiveSymptomsOnly;

    protected View hungryBeforeSection;
    protected HungerScaleSectionView hungryBeforeScaleView;

    protected ViewGroup mealPhotoSection;
    protected MealPhotosView mealPhotosView;

    private boolean mAskDidMeetMealPlanQuestion = false;

    MealPlan mealPlanData;

    private ModelExchangeDayTargets mExchangeDayTargets;
    private boolean mExchangesAllowHalfIncrements;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    protected RadioGroup whichMealOpts;
    protected RadioGroup whoWithOpts;
    protected RadioGroup whereOpts;

    protected void setupFormSkipped() {
        // Stays true for the whole batch of visibility changes below and is cleared just before
        // the one background pass at the end.
        mIsBulkSectionLayout = true;

        setVisibleWhichMealSection(false);

        setVisibleWhoWithSection(false);
        setVisibleWhoWithOtherSection(false);
        setVisibleWhereSection(false);
        setVisibleWhenSection(false);
        setVisibleFoodAndDrinkSection(false);

        // ARFID section
        setVisibleARFIDMealDurationSection(false);
        setVisibleARFIDRegularSection(false);
        setVisibleARFIDChewSection(false);
        setVisibleARFIDWhoWithSection(false);
        setVisibleARFIDPhysicalSensationsSection(false);
        setVisibleARFIDDistressSection(false);
        setVisibleARFIDFoodLooksSection(false);
        setVisibleARFIDFoodFeelsSection(false);
        setVisibleARFIDFoodSmellsSection(false);
        setVisibleARFIDFoodTastesSection(false);
        setVisibleARFIDFoodTextureSection(false);

        setVisibleMealSizeSection(false);
        setVisibleBingeSection(false, false);
        setVisibleBingeDetailSection(false, false);
        setVisibleHoursSleptSection(false);
        setVisiblePurgeSection(false, false);
        setVisibleChewAndSpitSection(false, false);

        setVisibleSelfHarmSection(false);
        setVisibleSelfHarmDetailSection(false);

        // about patient
        setVisibleAboutPatientHeaderSection(false);
        setVisibleAboutPatientAgeAndGenderSection(false);
        setVisibleAboutPatientCondHowLongSection(false);
        setVisibleAboutPatientFreqPhysVisitsSection(false);
        setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);

        // Digestive Problems
        setVisibleDigestiveProblemsSection(false);
        setVisibleDigestiveProblemsDetailSection(false);

        // Mindfulness
        setVisibleMindfulnessOfMealSection(false);
        setVisibleHappyWithFoodChoicesSection(false);
        setVisibleEnjoyMealSection(false);
        setVisibleDidMeetMealPlan(false);

        // Food hiding section
        setVisibleFoodHidingSection(false, false);
        setVisibleEatInSecretSection(false,  false);
        setVisibleCountCaloriesSection(false,  false);

        // "Behavior & Treatment" questions:
        setVisibleRestrictSection(showHideSection("full_form_enable_restrictSection"), false);
        setVisibleLaxativesSection(showHideSection("full_form_enable_laxativesSection"), false);
        setVisibleExerciseSection(showHideSection("full_form_enable_exerciseSection"), false);
        setVisibleAlcoholSection(showHideSection("full_form_enable_alcoholSection"), false);

        setVisibleUrgeToBingeSection(showHideSection("full_form_enable_urgeToBingeSection"), false);
        setVisibleUrgeToPurgeSection(showHideSection("full_form_enable_urgeToPurgeSection"), false);
        setVisibleUrgeToRestrictSection(showHideSection("full_form_enable_urgeToRestrictSection"), false);
        setVisibleUrgeToExcessivelyExerciseSection(showHideSection("full_form_enable_urgeToExcessivelyExerciseSection"), false);


        // feelings
        setVisibleFeelingSection(showHideSection("full_form_enable_feelingSection"), false);
        // The hungry-before section has to be shown or hidden here before the visibility check
        // below reads it.
        setVisibleHungryBeforeSection(showHideSection("full_form_enable_hungrySection"));
        setVisibleHungryAfterSection(false);

        setVisibleDietPillsSection(showHideSection("full_form_enable_dietPillsSection"), false);
        setVisibleDrinkSection(showHideSection("full_form_enable_drinkSection"));
        setVisibleAngrySection(showHideSection("full_form_enable_angrySection"), false);
        setVisibleEnergeticSection(showHideSection("full_form_enable_energeticSection"));
        setVisibleIrritableSection(showHideSection("full_form_enable_irritableSection"), false);
        setVisibleDizzyHeadacheSection(showHideSection("full_form_enable_dizzyHeadacheSection"), false);
        setVisibleIntrusiveThoughtsSection(showHideSection("full_form_enable_intrusiveThoughtsSection"), false);
        setVisiblePhysicalPainSection(showHideSection("full_form_enable_physicalPainSection"), false);

        // The scale is only told about the skipped meal when the section is actually visible.
        if(isSectionVisible(hungryBeforeSection)) {
            hungryBeforeScaleView.setWasMealSkipped(true);
        }
        setVisibleMealSkipWhySection(true);

        mIsBulkSectionLayout = false;
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Asks the server whether the review7 prompt should be shown. Test accounts always ask;
     * other users only when all the conditions below are met.
     */
    protected void shouldAskReview7() {
        // The feature flag is checked before the test-account rule, so a disabled flavor never
        // asks anyone.
        if (!FlavorConfig.getInstance().enableReview7()) return;

        String myEmail = app.conf().getString("patient_email", "");
        ObjectNode request = SAMapper.objectMapperInstance().createObjectNode();
        request.put("review7_prod", true);
        // The checks run in order and each one returns early. The request is only sent when a
        // branch falls through without returning.
        if (myEmail.endsWith("example.com") || myEmail.endsWith("@staff.example")) {
            // test account: always ask

        } else if (!"US".equals(java.util.Locale.getDefault().getCountry())) {
            return;

        } else if (app.conf().contains("is_linked2")
                && app.conf().getBoolean("is_linked2", true)) {
            return;

        } else if (app.conf().getInt("lodged_form_count", 0) < 5) {
            return;

        } else if (behaviorsOnly || feelingsOnly || digestiveSymptomsOnly) {
            return;

        } else if (!app.conf().getString("review7_question_over_16_tag", "").equals("yes")) {
            return;

        } else if (!app.conf().getString("review7_question_seeing_medical_pro_tag", "").equals("no")) {
            return;
        }

        new SAHTTPRequest<>("should_ask_review7", request,
                shouldAskReview7Handler, 1, Review7Model.class, app);
    }


    @Override
    public void syncFinished(boolean success, int modelSendCount) {
        binding.throbber.throbber.setVisibility(View.GONE);

        if (!success || modelSendCount == 0) {
            editSyncFailed();
        }

        BaseModel newMeal = Meal.latestMeal(app.db(), app);

        if (newMeal == null) {
            // something went wrong
            editSyncFailed();
            return;
        }

        // ensure that the thing we just inserted is the same as what we thought we edited
        if (!newMeal.localtime().equals(editMeal.localtime())) {
            editSyncFailed();
            return;
        }

        // The replacement meal has been confirmed by the checks above before the edited original
        // is deleted, so a failed or mismatched sync leaves the original row in place.
        BaseModel.deleteWithId(editMeal.rrId(), BaseModel.ModelType.MEALS, app.db());

        Intent data = new Intent();
        // The caller receives the new record's id because the edited meal's id stops existing on
        // the next line.
        data.putExtra("newMealIDAfterEdit", newMeal.rrId());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    protected void updateHungerSectionForCheckedMealPhotos() {
        // only for new meals on the full meal form
        if(editMeal != null || behaviorsOnly || feelingsOnly) {
            return;
        }

        if(isSectionVisible(mealPhotoSection)) {
            for (MealPhoto photo : mealPhotosView.getCheckedMealPhotos()) {
                // A checked photo that already has a hunger answer hides the hungry-before
                // question, so hunger is not asked twice.
                if (photo.hasHungerResponse()) {
                    setVisibleHungryBeforeSection(false);
                    return;
                }
            }
        }

        // No checked photo has a hunger answer, so the section goes back to the user's setting for
        // this form type.
        if(fullForm) {
            setVisibleHungryBeforeSection(showHideSection("full_form_enable_hungrySection"));
        } else {
            setVisibleHungryBeforeSection(showHideSection("quick_form_enable_hungrySection"));
        }
    }

    protected void updateMealPhotoAndExchangeSections() {
        int index;
        if(whichMealOpts != null) {
            int viewId = whichMealOpts.getCheckedRadioButtonId();
            index = mealViewIdToIndex(viewId);
            // Indexes 0-5 are the fixed meal slots. -1 (nothing checked) and 6 (snack/other) both
            // fall here and are handled by the button's text instead of a slot.
            if (index < 0 || index >= 6) {
                String selectedText = selectedRadioText(whichMealOpts);
                if ((selectedText != null) && !selectedText.isEmpty()) {
                    setMealPhoto(-1, selectedRadioText(whichMealOpts)); // for some other meal
                } else {
                    setVisibleMealPhotoSection(0);
                }
                setMealExchange(-1);
            } else {
                // Meal position
                setMealPhoto(index, null);
                setMealExchange(index);
            }
        }
        else {
            // meal type section hidden
            setVisibleMealPhotoSection(0);
        }
    }

    protected void updateSliderValue(SeekBar slider, Integer[] values, TextView target) {
        // Maps slider progress onto the array by proportion: progress 50 of max 100 with 5 values
        // gives 0.5 * 4 = 2, so values[2]. A max of 0 gives NaN, which rounds to 0.
        int index = Math.round((float)slider.getProgress() / (float)slider.getMax() * (float)(values.length-1));
        // Guards against results outside the array, such as Integer.MAX_VALUE from rounding
        // infinity.
        if(index >= 0 && index < values.length) {
            // values[index] unboxes to an int, so this is the setText(int) overload; the entries
            // must be string resource ids, not numbers to display.
            target.setText(values[index]);
        }
    }

    /**
     * Searches a group of radio buttons for the one which is currently checked (if any), and
     * returns its tag value as a string, defaulting to the provided default string if no
     * radio button in the group is selected.
     * @param rg The radio button group to check
     * @param def The default string value to return if nothing is selected
     * @return the tag value of the selected button, or the default if none are selected
     */
    private String getCheckedTag(RadioGroup rg, String def) {
        if(rg == null) {
            return def;
        }
        int selectedId = rg.getCheckedRadioButtonId();
        // -1 is RadioGroup's value for no checked button.
        if (selectedId == -1) {
            return def;
        } else {
            View button = findViewById(selectedId);
            if (button == null) {
                return def;
            }
           // The tag must be a String or null; any other tag type throws ClassCastException here.
           return (String)button.getTag();
        }
    }

    @Override
    public void requestSuccess(CopingTacticGoalDataAndMealPlanResponse response, int httpReturnCode) {
        // Edits take their own path and return before the coping tactic and goal lists are cleared
        // or refilled.
        if (editMeal != null) {
            handleDataResponseForEdit(response);
            return;
        }

        // Cleared first so a repeated response replaces the lists instead of appending to them.
        allCopingTactics.clear();
        clinicalGoals.clear();

        if (response.isLinked != null) {
            SharedPreferences.Editor editor = app.conf().edit();
            editor.putBoolean("is_linked2", response.isLinked);
            editor.apply();
        }

        mealPlanData = response.mealPlan;

        CopingTacticData copingTacticData = response.copingTacticData;
        if (copingTacticData != null) {
            if (copingTacticData.assignedCopingTactics != null) {
                allCopingTactics.addAll(copingTacticData.assignedCopingTactics);
            }
            if (copingTacticData.selfHelpCopingTactics != null) {
                allCopingTactics.addAll(copingTacticData.selfHelpCopingTactics);
            }
        }

        if (response.configureForERCResidential != null) {
            SharedPreferences.Editor editor = app.conf().edit();
            editor.putBoolean("configure_for_erc_residential", response.configureForERCResidential);
            editor.apply();
        }

        if (allCopingTactics.size() > 0) {
            // turn the coping tactics section on, unless the user explicitly turned it off
            if (!showHideSection("full_form_enable_copingTacticUsedSection")
                    && !app.conf().getBoolean("explicitly_turned_off_copingTacticUsedSection", false)) {
                setVisibleCopingTacticsUsedSection(true, false);
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putBoolean("full_form_enable_copingTacticUsedSection", true);
                editor.apply();
            }
            reloadCopingTacticCarousels();
        }

        // keep only the goals scheduled for today
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ArrayList<ClinicalGoal> responseGoals = response.clinicalGoals;
        if (responseGoals != null) {
            for (ClinicalGoal goal : responseGoals) {
                if (goal.dates != null) {
                    for (String date : goal.dates) {
                        if (today.equals(date)) {
                            clinicalGoals.add(goal);
                        }
                    }
                }
            }
        }
        if (clinicalGoals.size() > 0) {
            setVisibleClinicalGoalsAchievedSection(true);
            reloadClinicalGoalsCarousel();
        }

        if (mealPlanData != null) {
            configureMealPlannerSections();
        }

        LevelOfCareQuestion levelOfCareQuestion = response.levelOfCareQuestion;
        if (levelOfCareQuestion != null && levelOfCareQuestion.show) {
            setVisibleLevelOfCareChangedSection(true, levelOfCareQuestion.textTop, levelOfCareQuestion.textBottom);
        }

        // Boolean.TRUE.equals treats a missing value as false, as with askDidMeetMealPlanQuestion
        // below.
        if (Boolean.TRUE.equals(response.useEnterpriseDefaults)) {
            if (whereOpts != null) {
                CompoundButton treatmentFacility = (RadioButton) findViewById(R.id.whereOpts_treatmentFacility);
                if (treatmentFacility != null) {
                    treatmentFacility.setChecked(true);
                }
            }
            if (whoWithOpts != null) {
                TextView friends = (RadioButton) findViewById(R.id.whoWithOpts_friends);
                if (friends != null) {
                    friends.setText(R.string.peers);
                }
            }
        }

        // Exchange targets are only shown on the full meal form, never on the feelings, behaviors
        // or digestive-only forms.
        if (!feelingsOnly && !behaviorsOnly && !digestiveSymptomsOnly) {
            if (Application.useMetricUnits()) {
                mExchangeDayTargets = response.exchangeTargets;
            } else {
                // Targets are stored in the unit system the user displays, so later use needs no
                // conversion.
                mExchangeDayTargets = MetricImperialConversion.convertToImperial(response.exchangeTargets);
            }
            mExchangesAllowHalfIncrements = response.allowHalfIncrements;
            if (mExchangeDayTargets != null && mExchangeDayTargets.isEnabled && !isUncLinked()) {
                setVisibleExchangeTargetsSection(true, mExchangeDayTargets, null, mExchangesAllowHalfIncrements);
            }
        }

        if (!app.isERCResidential() && !feelingsOnly && !behaviorsOnly && !digestiveSymptomsOnly
                && Boolean.TRUE.equals(response.askDidMeetMealPlanQuestion)) {
            // The meal plan question replaces the meal size question; the two are not shown
            // together.
            mAskDidMeetMealPlanQuestion = true;
            setVisibleMealSizeSection(false);
            setVisibleDidMeetMealPlan(true);
        }

        if (app.isERCResidential()) {
            configureForERCResidential();
        }

        if (response.imageAffirmationUrl != null) {
            new WebView(this).loadUrl(response.imageAffirmationUrl);
        }

        // Runs after every visibility change above so borders match the final set of visible
        // sections.
        updateSectionBackgrounds(binding.content);
    }

    @Override
    public void requestFailed(FailureType failureType, String body, int httpReturnCode, HashMap<String, Object> hashMap) {

    }

    private void addParam(String name, String value) {
        ObjectNode params = getRequestData();
        params.put(name, value);
    }

    /** Sends "y" if the given button is checked, "n" if another button of the group is checked,
     * and "-" if nothing is selected or the group or button doesn't exist.
     * @param name The name of the input group to pull
     * @param group The RadioGroup class that contains this
     * @param selected The selected radio button
     */
    private void addParamTriState(String name, RadioGroup group, RadioButton selected) {
        // Example: group checked on this button gives "y", checked on a sibling gives "n", nothing
        // checked gives "-".
        String answer = "-";
        if((group != null) && (selected != null)) {
            if(group.getCheckedRadioButtonId() == selected.getId()) {
                answer = "y";
            } else if(group.getCheckedRadioButtonId() != -1) {
                answer = "n";
            }
        }
        addParam(name, answer);
    }

    /**
     * Converts the index of a @WhichMealOpts radio button into the view ID, ie
     * the "R.id.whichMealOpts_Morning" etc.
     */
    private int indexToMealViewId(int whichMeal) {
        switch(whichMeal) {
            case 0:
                return R.id.whichMealOpts_Morning;

            case 1:
                return R.id.whichMealOpts_MidMorning;

            case 2:
                return R.id.whichMealOpts_Lunch;

            case 3:
                return R.id.whichMealOpts_AfternoonTea;

            case 4:
                return R.id.whichMealOpts_Dinner;

            case 5:
                return R.id.whichMealOpts_Supper;

            // Any index outside 0-5, including negatives, maps to snack/other.
            default:
            case 6:
                return R.id.whichMealOpts_SnackOther;
        }
    }

    /**
     * Converts the view ID of the meal radio button, ie the "R.id.whichMealOpts_Morning" etc,
     * into an index of 0-6, or -1 if it is none of them.
     */
    private int mealViewIdToIndex(int whichMeal) {
        // This is the inverse of indexToMealViewId for 0-6, but unknown ids give -1 instead of
        // falling back to snack/other.
        switch(whichMeal) {
            case R.id.whichMealOpts_Morning:
                return 0;

            case R.id.whichMealOpts_MidMorning:
                return 1;

            case R.id.whichMealOpts_Lunch:
                return 2;

            case R.id.whichMealOpts_AfternoonTea:
                return 3;

            case R.id.whichMealOpts_Dinner:
                return 4;

            case R.id.whichMealOpts_Supper:
                return 5;

            case R.id.whichMealOpts_SnackOther:
                return 6;

            default:
                return -1;
        }
    }


    static class VisibleSection {
        String tag = "?";
        Boolean borderTop;
        Boolean borderBottom;
        View v;
    }

    public interface Configurator {
        boolean aboutPatientSectionEnabled();
    }

    public class GoalsWebViewInterface {
        Context mContext;

        GoalsWebViewInterface(Context context) {
            mContext = context;
        }

        /**
         * Called from the goals page with "videoId|videoEndpoint".
         */
        @JavascriptInterface
        public void playVideo(String videoInfo) {
            // The bar is escaped because split takes a regex.
            String[] parts = videoInfo.split("\\|");
            // Input without exactly one separator is ignored. Trailing empty parts are dropped, so
            // "id|" yields one part.
            if (parts.length == 2) {
                Intent intent = new Intent(LogEntry.this, PlayVideo.class);
                intent.putExtra("videoId", parts[0]);
                intent.putExtra("videoEndpoint", parts[1]);
                LogEntry.this.startActivity(intent);
            }
        }
    }

    @Override
    public String screenName() {
        return "LogEntry";
    }

}
