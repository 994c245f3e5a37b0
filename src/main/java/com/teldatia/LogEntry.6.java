package com.teldatia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customquestions.CustomQuestionManager;
import com.teldatia.customquestions.CustomQuestionViewHolder;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Meal;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.LevelOfCareQuestion;
import com.teldatia.jsonmapped.MealPhotoUploadResponse;
import com.teldatia.jsonmapped.ModelExchangeDayTargets;
import com.teldatia.jsonmapped.bariatric.BariatricStage;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.photosofmeals.MealPhotoData;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.units.MetricImperialConversion;
import com.teldatia.util.DateHelper;
import com.teldatia.util.ImeEditText;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.SegmentedNoYes;
import com.teldatia.viewmodel.RequestState;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LogEntry extends RRNoDrawActivity
        implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
                   SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    /**
     * Optional extra, so this may be null.
     */
    @InjectExtra(value = "mealIndex", optional = true)
    protected Integer mealIndex;

    /**
     * Optional extra, so this may be null.
     */
    @InjectExtra(value = "BehaviorsOnly", optional = true)
    protected Boolean behaviorsOnly;

    protected EditText aboutPatientAge;
    protected EditText aboutPatientCondHowLong;
    protected EditText alcoholNumDrinks;
    protected EditText angryReason;
    protected EditText anxiousReason;
    protected EditText bariatricHappyReasonEdit;
    protected TextView bariatricHappyReasonText;
    protected SegmentedNoYes bariatricHappySelector;
    protected EditText bingedDetail;
    protected EditText boredReason;
    protected EditText cravingsReason;
    protected EditText depressedReason;
    protected EditText despairReason;
    protected EditText dietPillsHowMany;
    protected EditText disgustReason;
    protected EditText drinkNumGlasses;
    private Meal editMeal;
    protected EditText email;
    protected EditText excitedReason;
    protected EditText exerciseType;
    protected EditText fearfulReason;
    protected ImeEditText foodAndDrink;
    protected EditText frustratedReason;
    protected EditText gratefulReason;
    protected EditText guiltReason;
    protected EditText happyReason;
    protected EditText hopefulReason;
    protected EditText hoursSlept;
    protected EditText impulsiveReason;
    protected EditText irritableReason;
    protected EditText joyReason;
    protected EditText laxativesHowMany;
    protected EditText lonelyReason;
    protected EditText lovedReason;
    protected TextView mealPlan;
    protected EditText motivatedReason;
    protected EditText name;
    protected EditText numbReason;
    protected EditText paranoiaReason;
    protected EditText physicalPainReason;
    protected LinearLayout planCopingTacticCarousel;
    protected RadioGroup planCopingTacticYesNo;
    protected EditText proudReason;
    protected EditText resentmentReason;
    protected EditText sadReason;
    protected EditText satisfiedReason;
    protected EditText selfConfidenceReason;
    protected EditText selfHarmHow;
    protected EditText selfHateReason;
    protected EditText shameReason;
    protected EditText stressedReason;
    protected EditText t1dBGValue;
    protected EditText t1dFeelingWhatDoYouNotice;
    protected EditText t1dTellUsMore;
    protected EditText thoughts;
    protected EditText tiredReason;
    protected EditText urgesReason;
    protected LinearLayout useCopingTacticCarousel;
    protected RadioGroup useCopingTacticYesNo;
    protected RadioGroup whichMealOpts;

    /**
     * Exchange targets and the coping tactics loaded for editing.
     */
    private ModelExchangeDayTargets    mExchangeDayTargets;
    private ArrayList<CopingTactic>    allCopingTactics = new ArrayList<>();

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    private List<CustomQuestionDefinition> mCustomQuestionDefns;
    private List<CustomQuestionViewHolder> mCustomQuestionVHs;
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;
    private List<String> mCustomFeelingDefnNames;

    private boolean isBackFill() {
        // An entry counts as backfilled whenever its date is not today.
        return !DateHelper.isToday(getEntryDate());
    }

    /**
     * reloads our coping tactics from network request data for the case when the coping tactic use has been recorded for this food.
     */
    private void handleCopingTacticsResponseForEdit(CopingTacticGoalDataAndMealPlanResponse data) {
        // Cleared first so that a repeated response does not duplicate tactics. Assigned tactics
        // are always added before self-help ones.
        allCopingTactics.clear();
        if (data.copingTacticData != null) {
            if (data.copingTacticData.assignedCopingTactics != null) {
                allCopingTactics.addAll(data.copingTacticData.assignedCopingTactics);
            }
            if (data.copingTacticData.selfHelpCopingTactics != null) {
                allCopingTactics.addAll(data.copingTacticData.selfHelpCopingTactics);
            }
        }

        // only show coping tactics use when there are coping tactics and the question was answered
        if (this.allCopingTactics.size() ==0 || this.editMeal.answeredCopingTacticsUsed() == false) {
            // nothing to see here
        }
        else {
            this.setVisibleCopingTacticsUsedSection(true, false);
            this.reloadCopingTacticsUsedCarousel();

            // The Yes option restores the remembered selection, and the No option only checks its
            // button.
            if (editMeal.copingTacticsUsed()) {
                useCopingTacticYesNo.check(R.id.useCopingTacticYesNo_Yes);

                // select the remembered ones
                this.selectCopingTacticsInCarousel(useCopingTacticCarousel, editMeal.theUsedCopingTactics());
            }
            else {
                useCopingTacticYesNo.check(R.id.useCopingTacticYesNo_No);
            }
        }

        // same for tactics planned
        if (this.allCopingTactics.size() == 0 || this.editMeal.answeredCopingTacticsPlanned() == false) {
            // nothing to see here
        }
        else {
            this.setVisibleCopingTacticsPlannedSection(true);
            this.reloadCopingTacticsPlannedCarousel();

            // Same as the used section: Yes restores the remembered tactics, and No only checks
            // its button.
            if (editMeal.copingTacticsPlanned()) {
                planCopingTacticYesNo.check(R.id.planCopingTacticYesNo_Yes);

                // select the remembered ones
                this.selectCopingTacticsInCarousel(planCopingTacticCarousel, editMeal.thePlannedCopingTactics());
            }
            else {
                planCopingTacticYesNo.check(R.id.planCopingTacticYesNo_No);
            }
        }
    }

    /**
     * reloads our coping tactics, clinical goal tracking, exchange targets and level of care from network request data
     */
    private void handleDataResponseForEdit(CopingTacticGoalDataAndMealPlanResponse data) {

        // Only used when editing an existing meal. A new entry has nothing to restore.
        if (this.editMeal == null) {
            return;
        }

        // Exchange targets are restored only when the meal recorded some exchanges and the
        // response carries targets.
        if (this.editMeal.hasExchangesConsumedNonZero()) {
            if (data.exchangeTargets != null) {
                handleExchangesResponseForEdit(data.exchangeTargets, data.allowHalfIncrements);
            }
        }

        // Tactics are reloaded when either the used or the planned question was answered. Each
        // section then checks its own answer again.
        if (this.editMeal.answeredCopingTacticsUsed() || this.editMeal.answeredCopingTacticsPlanned()) {
            handleCopingTacticsResponseForEdit(data);
        }

        if (this.editMeal.answeredDidAchieveClinicalGoal()) {
            handleClinicalGoalsResponseForEdit(data.clinicalGoals);
        }

        // The level of care section is shown only when the response has the question and asks for
        // it to be shown.
        if (data.levelOfCareQuestion != null && data.levelOfCareQuestion.show) {
             handleLevelOfCareForEdit(data.levelOfCareQuestion);
        }
    }

    private void handleExchangesResponseForEdit(ModelExchangeDayTargets exchangeTargets, boolean allowHalfIncrements) {
        if (!exchangeTargets.isEnabled) {
            return;
        }
        // Converted before being stored, so mExchangeDayTargets always holds values in the units
        // being displayed.
        if (!Application.useMetricUnits()) {
            exchangeTargets = MetricImperialConversion.convertToImperial(exchangeTargets);
        }
        this.mExchangeDayTargets = exchangeTargets;
        setVisibleExchangeTargetsSection(true, exchangeTargets, editMeal.getExchangesConsumed(), allowHalfIncrements);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        hideTheKeyboard(imm, foodAndDrink);
        hideTheKeyboard(imm, bingedDetail);
        hideTheKeyboard(imm, thoughts);
        
        hideTheKeyboard(imm, name);
        hideTheKeyboard(imm, email);
        hideTheKeyboard(imm, aboutPatientAge);
        hideTheKeyboard(imm, aboutPatientCondHowLong);

        hideTheKeyboard(imm, laxativesHowMany);
        hideTheKeyboard(imm, selfHarmHow);
        hideTheKeyboard(imm, alcoholNumDrinks);
        hideTheKeyboard(imm, drinkNumGlasses);
        hideTheKeyboard(imm, dietPillsHowMany);

        hideTheKeyboard(imm, guiltReason);
        hideTheKeyboard(imm, disgustReason);
        hideTheKeyboard(imm, anxiousReason);
        hideTheKeyboard(imm, sadReason);
        hideTheKeyboard(imm, irritableReason);
        hideTheKeyboard(imm, shameReason);
        hideTheKeyboard(imm, angryReason);
        hideTheKeyboard(imm, hopefulReason);
        hideTheKeyboard(imm, boredReason);

        hideTheKeyboard(imm, tiredReason);
        hideTheKeyboard(imm, physicalPainReason);
        hideTheKeyboard(imm, joyReason);
        hideTheKeyboard(imm, hoursSlept);
        hideTheKeyboard(imm, exerciseType);

        hideTheKeyboard(imm, lonelyReason);
        hideTheKeyboard(imm, happyReason);
        hideTheKeyboard(imm, proudReason);
        hideTheKeyboard(imm, frustratedReason);
        hideTheKeyboard(imm, excitedReason);
        hideTheKeyboard(imm, stressedReason);
        hideTheKeyboard(imm, motivatedReason);

        hideTheKeyboard(imm, numbReason);
        hideTheKeyboard(imm, depressedReason);
        hideTheKeyboard(imm, gratefulReason);
        hideTheKeyboard(imm, lovedReason);
        hideTheKeyboard(imm, impulsiveReason);
        hideTheKeyboard(imm, satisfiedReason);
        hideTheKeyboard(imm, fearfulReason);

        hideTheKeyboard(imm, t1dTellUsMore);
        hideTheKeyboard(imm, t1dFeelingWhatDoYouNotice);
        hideTheKeyboard(imm, t1dBGValue);

        hideTheKeyboard(imm, cravingsReason);
        hideTheKeyboard(imm, urgesReason);

        hideTheKeyboard(imm, selfConfidenceReason);
        hideTheKeyboard(imm, selfHateReason);
        hideTheKeyboard(imm, resentmentReason);
        hideTheKeyboard(imm, paranoiaReason);
        hideTheKeyboard(imm, despairReason);
    }

    private void hideTheKeyboard(InputMethodManager im, EditText et) {
        // A field that is still null is skipped. The focus is cleared after the keyboard is
        // hidden.
        if (et == null) {
            return;
        }
        im.hideSoftInputFromWindow(et.getWindowToken(), 0);
        et.clearFocus();
    }

    private boolean hasSpentSignificantEffort() {
        // && binds tighter than ||, so this is true when either field holds more than 5
        // characters. A null field counts as no effort.
        return foodAndDrink != null && foodAndDrink.getText().length() > 5
                || thoughts != null && thoughts.getText().length() > 5;
    }

    private void handleLevelOfCareForEdit(LevelOfCareQuestion question) {
        setVisibleLevelOfCareChangedSection(true, question.textTop, question.textBottom);
    }

    private boolean isSnack() {
        int mealPosition = mealViewIdToIndex(whichMealOpts.getCheckedRadioButtonId());

        if (mealPosition == -1) {
            mealPosition = mealIndex;
        }

        // Positions 0, 2 and 4 count as meals, and every other position counts as a snack. When no
        // meal button is checked (-1), the position comes from the mealIndex extra instead.
        return mealPosition != 0 && mealPosition != 2 && mealPosition != 4;
    }


    /* Meal Photo Related Stuff */

    private void hideMealPhotoAnnotations() {
        View suggestionBar = this.binding.suggestionBar;
        if (suggestionBar != null) {
            suggestionBar.setVisibility(View.GONE);
        }
    }

    private void handleCompressedPhoto(MealPhotoData requestContext, Uri requestUri, MealPhotoData result) {
        // Uploads only when the original request carried image data. The compressed result is sent
        // together with the original URI.
        if (requestContext.imageData != null) {
            uploadMealPhoto(result, requestUri);
        }
    }

    private void handleCompressUploadState(RequestState state) {
        // Only a failure changes anything here: the throbber is hidden and the failure is shown.
        if (!state.isSuccess) {
            this.binding.throbber.throbber.setVisibility(View.GONE);
            Toast.makeText(this, R.string.upload_failed, Toast.LENGTH_LONG).show();
        }
    }

    private void onUploadFailed(MealPhotoData mealPhotoData, RequestState state) {
        // Does nothing on success, so it is only worth calling with a failed state.
        if (!state.isSuccess) {
            this.binding.throbber.throbber.setVisibility(View.GONE);
            Toast.makeText(this, R.string.photo_will_be_uploaded_later, Toast.LENGTH_LONG).show();
            // The failed photo is kept in the database to match the "will be uploaded later"
            // message.
            this.getMealPhotoViewModel().addUnsavedPhotoToDb(mealPhotoData);
        }
    }

    private void onUploadSucceeded(Uri assetUri, MealPhotoUploadResponse response) {
        this.onMealPhotoUploaded(response, assetUri);
    }


    /* bariatric stuff */

    private Boolean isUncLinked() {

        return getConditionsHelper().isUNCLinked();
    }

    private Boolean isUncBariatricPostOp() {
        return getBariatricSurgeryHelper().isUNCBariatricPostOp();
    }

    private Boolean isBariatricPatient() {
        return getBariatricSurgeryHelper().isBariatricPatient();
    }

    private Boolean isBariatricStage1() {
        // True only when the current stage index is exactly 1.
        return getBariatricSurgeryHelper().getCurrentBariatricStageIndex() == 1;
    }

    private Boolean isBariatricPostOp() {
        return getBariatricSurgeryHelper().isPostOp();
    }

    private Boolean hideCalories() {
        return getBariatricSurgeryHelper().isUNCBariatric();
    }


    private void applyMealPlanForStage(BariatricStage stage) {
        if (stage != null) {
            String whichMealText = this.selectedRadioText(whichMealOpts);

            String [] mealKeys = {"meal_name_0", "meal_name_1", "meal_name_2", "meal_name_3", "meal_name_4", "meal_name_5"};
            // Compares the selected meal label with each configured meal name, reading "---" when
            // a name is not set. The first matching key that has a plan entry in this stage is
            // shown, and the method returns. If nothing matches, the meal plan section is left
            // untouched.
            for (int i = 0; i < mealKeys.length; ++i) {
                String origMeal = app.conf().getString(mealKeys[i], "---");
                if (whichMealText.equals(origMeal)) {
                    for (BariatricStage.BariatricMealPlanEntry planEntry : stage.mealPlan) {
                        if (planEntry.key.equals(mealKeys[i])) {
                            setVisibleMealPlanSection(true);
                            mealPlan.setText(planEntry.planText);
                            return;
                        }
                    }
                }
            }
        }
    }

    /* sleep tracking stuff */

    protected Button attachSleepLogButton;

    /**
     * request code used when starting the sleep log page for a result
     */
    private static int ATTACH_SLEEP_TRACKING_LOG_REQUEST;

    private void onAttachSleepLogVisibilityChanged(Date date) {
        this.reloadSleepLog();
    }

    private void onSleepLogAttachResult(boolean success, int resultCode) {
        this.reloadSleepLog();
    }

    private void bindSleepLog(SleepTrackingLog sleepTrackingLog) {
        this.attachSleepLogButton.setVisibility(View.VISIBLE);
        this.attachSleepLogButton.setText(sleepTrackingLog == null
                ? R.string.attach_sleep_log
                : R.string.edit_sleep_log);

        if (sleepTrackingLog != null) {
            // Integer division drops the remainder: 119 minutes shows as "1".
            this.hoursSlept.setText(String.valueOf(sleepTrackingLog.timeAsleepInMinutes() / 60));
        } else {
            this.hoursSlept.setText("");
        }

        // The listener captures this log. A log that is already attached opens for editing, and
        // otherwise a new sleep log is started for last night. Both paths return under the same
        // request code.
        this.attachSleepLogButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (sleepTrackingLog != null) {
                    startActivityForResult(BaseModelHelper.getEditIntent(LogEntry.this, sleepTrackingLog), ATTACH_SLEEP_TRACKING_LOG_REQUEST);
                } else {
                    startActivityForResult(BaseModelHelper.getLogEntryIntent(LogEntry.this, BaseModel.ModelType.SLEEP_TRACKING_LOG, getLastNightWhen()), ATTACH_SLEEP_TRACKING_LOG_REQUEST);
                }
            }
        });
    }

    private void onChewAddClicked(View  view) {
        this.addChewTime();
    }

    private void onChewSubClicked(View  view) {
        this.subChewTime();
    }

    private void onMealDurationAddClicked(View  view) {
        this.addMealDuration();
    }

    private void onMealDurationSubClicked(View  view) {
        this.subMealDuration();
    }

    private void onBariatricHappyChanged(RadioGroup  group, int checkedId) {
        // The reason prompt and its field are shown only while the answer is No.
        bariatricHappyReasonText.setVisibility(bariatricHappySelector.isNo() ? View.VISIBLE : View.GONE);
        bariatricHappyReasonEdit.setVisibility(bariatricHappySelector.isNo() ? View.VISIBLE : View.GONE);
    }

    private void onSyncCompleted(boolean somethingSucceeded, int errorCode) {
        this.updateMealPhotoAndExchangeSections();
    }

    private void refreshAfterSync() {
        this.updateMealPhotoAndExchangeSections();
        app.syncWithServer((a, b) -> this.onSyncCompleted(a, b));
    }

    private void onFirstSyncDone(boolean somethingSucceeded, final int errorCode) {
        this.updateMealPhotoAndExchangeSections();
        // A no-argument Handler posts to the current thread's looper. After 200 ms the sections
        // refresh again and a second sync starts, and that sync refreshes them once more when it
        // completes.
        new Handler().postDelayed(() -> {
            // refresh again after a short delay
            this.refreshAfterSync();
        }, 200);
    }

    private void finishAfterBack(Integer  newIndex) {
        // Always reports RESULT_CANCELED to the caller, whatever newIndex holds.
        setResult(RESULT_CANCELED);
        finish();
        transitionPopVertical();
    }

    private void onMealPhotoDialogDismissed(DialogInterface dialog) {
        this.syncAndUpdateMealPhotoAndExchangeSections();
    }

    private boolean isLinkedWithAlsana() {
        return app.conf().getBoolean("linked_with_alsana", false);
    }

    private void logSectionConfigChanged() {
        if (!behaviorsOnly) {
            CustomFeelingManager customFeelingManager = new CustomFeelingManager(app.conf());
            mCustomFeelingDefnsMap = customFeelingManager.getCustomFeelingDefnsMap();
            mCustomFeelingDefnNames = customFeelingManager.getCustomFeelingDefnNames();
            // Existing feeling views are removed before the sections are shown again, so the views
            // are not added twice.
            this.binding.sectionCustomFeelings.removeAllViews();
            this.binding.customFeelingReasons.removeAllViews();
            setVisibleCustomFeelingsSection(true);
            setVisibleCustomFeelingReasonSections(true);
        }

        // Custom question definitions are reloaded and their views cleared only for new entries.
        // An edited meal keeps the questions it already has.
        if (this.editMeal == null) {
            mCustomQuestionDefns = new CustomQuestionManager(app.conf()).getCustomQuestionDefns();
            if (this.binding.customQuestionsSection != null) {
                this.binding.customQuestionsSection.removeAllViews();
            }
        }

        if (!behaviorsOnly) {
            this.configureChangedFeelingSections();
        }
        // Drops the old view holders before setupForm runs, so none of the holders still point at
        // removed views.
        mCustomQuestionVHs = null;
        this.setupForm();
    }

    private int minutesFromNow(String timeOne) {
        String [] tokens = app.conf().getString(timeOne, "").split(":");
        if (tokens.length != 2) {
            return -1;
        }
        // Reads a stored "H:MM" time and returns its distance in minutes from now, ignoring which
        // side it falls on. For example, "7:30" is 450 minutes past midnight, so at 9:00 (540) the
        // result is 90. The difference does not wrap around midnight: 23:50 against 0:10 gives
        // 1420. A missing value, or one without exactly two colon-separated parts, returns -1.
        // Parts that are not numbers throw NumberFormatException.
        return Math.abs(getMinutesSinceMidnight() - ((Integer.parseInt(tokens[0]) * 60) + Integer.parseInt(tokens[1])));
    }
}
