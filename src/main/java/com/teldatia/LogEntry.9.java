package com.teldatia;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.review7.view.StandardCheckboxContainerView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.ImeEditText;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedNoYes;
import com.teldatia.util.SegmentedYesNo;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LogEntry extends RRNoDrawActivity implements
    SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
    SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

  private Meal editMeal;

  protected SegmentedYesNo fuelGroupsSelector;

  protected SegmentedGroup adequatePortionsSelector;

  protected SegmentedNoYes bariatricHappySelector, dumpingSyndromeSelector;

  protected Integer arfidMealDuration;
  protected Segmented1To10Scale arfidDistressScale;

  protected SeekBar caloriesSeekBar;

  protected EditText bariatricHappyReasonEdit;

  @SuppressLint("SetJavaScriptEnabled")
  private LogEntryBinding binding;

  protected EditText alcoholNumDrinks;
  protected RadioGroup alcoholYesNo;
  protected CheckBox angryCheckbox;
  protected EditText angryReason;
  protected SeekBar angryScale;
  protected View angryScaleBox;
  protected CheckBox anxiousCheckbox;
  protected EditText anxiousReason;
  protected SeekBar anxiousScale;
  protected View anxiousScaleBox;
  protected Integer avgChewTime;
  protected StandardCheckboxContainerView bariatricRulesCheckboxContainer;
  protected RadioGroup bingedStateOpts;
  protected RadioGroup bodyAvoidYesNo;
  protected RadioGroup bodyCheckYesNo;
  protected CheckBox boredCheckbox;
  protected EditText boredReason;
  protected SeekBar boredScale;
  protected View boredScaleBox;
  protected RadioGroup chewAndSpitYesNo;
  protected RadioButton chewAndSpitYesNo_No;
  protected RadioButton chewAndSpitYesNo_Yes;
  protected RadioGroup countCaloriesYesNo;
  protected RadioButton countCaloriesYesNo_No;
  protected RadioButton countCaloriesYesNo_Yes;
  protected CheckBox cravingsCheckbox;
  protected EditText cravingsReason;
  protected SeekBar cravingsScale;
  protected View cravingsScaleBox;
  protected CheckBox depressedCheckbox;
  protected EditText depressedReason;
  protected SeekBar depressedScale;
  protected View depressedScaleBox;
  protected CheckBox despairCheckbox;
  protected EditText despairReason;
  protected SeekBar despairScale;
  protected View despairScaleBox;
  protected RadioGroup didMeetMealPlanOpts;
  protected EditText didMeetMealPlanOtherText;
  protected EditText dietPillsHowMany;
  protected RadioGroup dietPillsYesNo;
  protected RadioButton dietPillsYesNo_No;
  protected RadioButton dietPillsYesNo_Yes;
  protected RadioGroup digestiveProblemsYesNo;
  protected CheckBox disgustCheckbox;
  protected EditText disgustReason;
  protected SeekBar disgustScale;
  protected View disgustScaleBox;
  protected CheckBox dizzyHeadacheCheckbox;
  protected RadioGroup drinkConsumptionOpts;
  protected EditText drinkNumGlasses;
  protected RadioGroup drinkYesNo;
  protected RadioButton drinkYesNo_No;
  protected RadioButton drinkYesNo_Yes;
  protected RadioGroup eatInSecretYesNo;
  protected RadioButton eatInSecretYesNo_No;
  protected RadioButton eatInSecretYesNo_Yes;
  protected EditText editEmotionsComingUp;
  protected EditText editIntentionsMet;
  protected SeekBar energeticSlider;
  protected RadioGroup enjoyMealYesNo;
  protected RadioButton enjoyMealYesNo_Neutral;
  protected RadioButton enjoyMealYesNo_No;
  protected RadioButton enjoyMealYesNo_Yes;
  protected CheckBox excitedCheckbox;
  protected EditText excitedReason;
  protected SeekBar excitedScale;
  protected View excitedScaleBox;
  protected RadioGroup exerciseAdequacyOpts;
  protected RadioGroup exerciseDurationOpts;
  protected Spinner exerciseDurationSpinner;
  protected RadioGroup exerciseIntensityOpts;
  protected EditText exerciseType;
  protected RadioGroup exerciseYesNo;
  protected CheckBox fearfulCheckbox;
  protected EditText fearfulReason;
  protected SeekBar fearfulScale;
  protected View fearfulScaleBox;
  protected SeekBar feelingSlider;
  protected ImeEditText foodAndDrink;
  protected EditText foodFeelsLikeEdit;
  protected RadioGroup foodHidingYesNo;
  protected RadioButton foodHidingYesNo_No;
  protected RadioButton foodHidingYesNo_Yes;
  protected EditText foodLooksLikeEdit;
  protected EditText foodSmellsLikeEdit;
  protected EditText foodTastesLikeEdit;
  protected EditText foodTextureEdit;
  protected CheckBox frustratedCheckbox;
  protected EditText frustratedReason;
  protected SeekBar frustratedScale;
  protected View frustratedScaleBox;
  protected CheckBox gratefulCheckbox;
  protected EditText gratefulReason;
  protected SeekBar gratefulScale;
  protected View gratefulScaleBox;
  protected CheckBox guiltCheckbox;
  protected EditText guiltReason;

  /**
   * Fills the form from editMeal so an existing log can be edited. editMeal must be non-null.
   * Order matters: later steps override section visibility set by earlier ones. For example, the
   * quick-log and BrimeVan blocks reset sections that earlier steps showed, and the
   * answered-feeling blocks after them show those sections again. Any step that only sets a widget
   * when a value was answered leaves that widget at its layout default otherwise.
   */
  private void setupForEdit() {
    // getMealIndex signals a name it does not know with -1. The field stores null instead, so "no
    // standard meal" is one state that the visibility check just below can test.
    mealIndex = getMealIndex(editMeal.mealName(this));
    if (mealIndex == -1) {
      mealIndex = null;
    }
    setVisibleWhichMealSection(mealIndex != null);
    // Only meal-only logs fall back to the "Other" option. A custom name on any other log type
    // leaves the which-meal section as set above.
    if (editMeal.isMealOnlyLog() && mealIndex == null) {
      // custom meal name: select the "Other" option
      mealIndex = 6;
      setVisibleWhichMealSection(true);
      whichMealOpts_Other.setText(editMeal.mealName(this));
      // The flag is raised only around this one programmatic check, so the meal check-change
      // handling can tell it apart from a user tap. It must be cleared again, or real taps would
      // be ignored too.
      ignoreMealCheckChange = true;
      whichMealOpts_Other.setChecked(true);
      ignoreMealCheckChange = false;
    }

    // The more-feelings section is decided only for full logs. Feeling-only, behaviors-only, quick
    // and digestive-symptoms-only logs keep its current visibility.
    if(!editMeal.isFeelingOnlyLog() && !editMeal.isBehaviorsOnlyLog() && !editMeal.isQuickLog() && !editMeal.isDigestiveSymptomsOnlyLog()) {
      setVisibleMoreFeelingsSection(atLeastOneFeelingVisible());
    }

    // Feeling-only logs always show this section; other logs follow the full-form setting. The
    // digestive-symptoms-only check comes after and wins over both.
    boolean setVisibleFeeling = editMeal.isFeelingOnlyLog() || showHideSection("full_form_enable_feelingSection");
    if (editMeal.isDigestiveSymptomsOnlyLog()) {
      setVisibleFeeling = false;
    }
    setVisibleFeelingSection(setVisibleFeeling, false);
    if (setVisibleFeeling) {
      // Stored scale times 100 gives the slider position, for example 0.37 becomes 37 and 0.375
      // rounds to 38.
      feelingSlider.setProgress(
          Math.round(100 * editMeal.feelingsScale()));
    }
    // Same rule as the feeling section: feeling-only logs show it, digestive-symptoms-only logs
    // never do, other logs follow the setting.
    boolean setVisibleEnergetic = editMeal.isFeelingOnlyLog() || showHideSection("full_form_enable_energeticSection");
    if (editMeal.isDigestiveSymptomsOnlyLog()) {
      setVisibleEnergetic = false;
    }
    setVisibleEnergeticSection(setVisibleEnergetic);
    if (setVisibleEnergetic) {
      energeticSlider.setProgress(
          Math.round(100 * editMeal.energeticScale()));
    }

    // Meal and quick logs show the time as an editable button rather than the date card.
    if (editMeal.isMealOnlyLog() || editMeal.isQuickLog()) {
      setVisibleWhenEditSection(true);
      setVisibleWhenSection(false);
      setVisibleWhenOtherSection(true);
      setVisibleWhenCardSection(false);
      DateFormat formatter;
      // German and Danish users get a 24-hour clock; everyone else gets a 12-hour clock with an
      // AM/PM marker. Locale.US fixes the marker text, so 14:05 shows as "14:05" or "2:05PM".
      if(Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da")) {
        formatter = new SimpleDateFormat("HH:mm", Locale.US);
      } else {
        formatter = new SimpleDateFormat("h:mma", Locale.US);
      }
      whenOtherButton.setText(
          formatter
              .format(editMeal.mealAtBestGuess()));
      // Keeping the same instant in otherDate means a save without touching the time writes back
      // the value that is shown.
      otherDate = editMeal.mealAtBestGuess();
    }
    // These log types show the date card in a mode where the date can't be changed, preset to the
    // saved time.
    if(editMeal.isFeelingOnlyLog() || editMeal.isBehaviorsOnlyLog()  || editMeal.isDigestiveSymptomsOnlyLog()) {
      setVisibleWhenSection(false);
      setVisibleMealSkipSection(false);
      setVisibleWhenCardSection(true);
      setVisibleWhenOtherSection(false);
      binding.whenSection.setModeEditNoDateChange();
      binding.whenSection.setPickedDate(editMeal.mealAtBestGuess());
    }

    // A skipped meal-only log shows "Yes" as fixed text. The yes/no selector is hidden, so the
    // skip answer can't be flipped while editing, and only the reason stays editable.
    if (editMeal.wasSkipped() && editMeal.isMealOnlyLog()) {
      setVisibleMealSkipSection(true);
      mealSkipNoYes.check(R.id.mealSkipNoYes_Yes);
      mealSkipNoYes.setVisibility(View.GONE);
      mealSkipSection.findViewById(R.id.mealSkipYesLabel).setVisibility(View.VISIBLE);
      setVisibleMealSkipWhySection(true);
      mealSkipWhyEdit.setText(editMeal.mealSkippedWhy());
    } else if (editMeal.foodAndDrink().length() > 0) {
      setVisibleMealSkipSection(false);
      setVisibleFoodAndDrinkSection(true);
      foodAndDrink.setText(editMeal.foodAndDrink());
    } else if (editMeal.isMealOnlyLog()) {
      setVisibleFoodAndDrinkSection(true);
      foodAndDrink.setText("");
    }

    if (!TextUtils.isEmpty(editMeal.ateWith())) {
      setVisibleWhoWithSection(true);
      // When no standard option matches, "other" is checked and the text is looked up in the
      // second group. If that also has no match, "other" stays checked with no sub-option chosen.
      if (!checkRadioButtonWithText(whoWithOpts, editMeal.ateWith())) {
        whoWithOpts.check(R.id.whoWithOpts_other);
        checkRadioButtonWithText(whoWithOtherOpts, editMeal.ateWith());
      }
    }

    if (!TextUtils.isEmpty(editMeal.location())) {
      setVisibleWhereSection(true);
      checkRadioButtonWithText(whereOpts, editMeal.location());
    }

    // Each ARFID section is shown only when its own question was answered; unanswered ones keep
    // their current visibility.
    if (editMeal.answeredARFIDMealDuration()) {
      setVisibleARFIDMealDurationSection(true);
      arfidMealDuration = editMeal.arfidMealDuration();
      // The duration field is set before the label is refreshed, since the label is built from it.
      updateArfidMealDurationText();
    }

    if (editMeal.answeredARFIDWasRegularFood()) {
      setVisibleARFIDRegularSection(true);
      regularNewSelector.check(editMeal.wasRegularFood() ? R.id.regularButton : R.id.newButton);
    }

    if (editMeal.answeredARFIDChewedBitesDuration()) {
      setVisibleARFIDChewSection(true);
      avgChewTime = editMeal.chewedBitesDuration();
      // Same order as the meal duration: set the field, then refresh its label.
      updateArfidAvgChewTimeText();
    }

    if (editMeal.answeredARFIDWhoWith()) {
      setVisibleARFIDWhoWithSection(true);
      setARFIDWhoWith(editMeal.arfidWhoWith());
    }

    if (editMeal.answeredARFIDPhysicalSensations()) {
      setVisibleARFIDPhysicalSensationsSection(true);
      setARFIDPhySensations(editMeal.arfidPhysicalSensations());
    }

    if (editMeal.answeredARFIDDistress()) {
      setVisibleARFIDDistressSection(true);
      arfidDistressScale.selectValue(editMeal.arfidDistress());
    }

    if (editMeal.answeredARFIDFoodLooksLike()) {
      setVisibleARFIDFoodLooksSection(true);
      foodLooksLikeEdit.setText(editMeal.arfidFoodLooksLike());
    }

    if (editMeal.answeredARFIDFoodFeelsLike()) {
      setVisibleARFIDFoodFeelsSection(true);
      foodFeelsLikeEdit.setText(editMeal.arfidFoodFeelsLike());
    }

    if (editMeal.answeredARFIDFoodSmellsLike()) {
      setVisibleARFIDFoodSmellsSection(true);
      foodSmellsLikeEdit.setText(editMeal.arfidFoodSmellsLike());
    }

    if (editMeal.answeredARFIDFoodTastesLike()) {
      setVisibleARFIDFoodTastesSection(true);
      foodTastesLikeEdit.setText(editMeal.arfidFoodTastesLike());
    }

    if (editMeal.answeredARFIDFoodTexture()) {
      setVisibleARFIDFoodTextureSection(true);
      foodTextureEdit.setText(editMeal.arfidFoodTexture());
    }

    if (!TextUtils.isEmpty(editMeal.mealSize())) {
      setVisibleMealSizeSection(true);
      checkRadioButtonWithText(mealSizeOpts, editMeal.mealSize());
    }

    // The glass count and consumption style are filled only when the answer was yes; a "no" leaves
    // them at their defaults.
    if (editMeal.answeredDrink()) {
      setVisibleDrinkSection(true);
      checkButtonTriState(drinkYesNo, drinkYesNo_Yes, drinkYesNo_No, editMeal.hadDrink());
      if (editMeal.hadDrink()) {
        drinkNumGlasses.setText(editMeal.drinkNumGlasses());
        setVisibleDrinkConsumptionSection(true);
        checkRadioButtonWithText(drinkConsumptionOpts, editMeal.drinkConsumption());
      }
    }

    if (editMeal.answeredChewedAndSpat()) {
      setVisibleChewAndSpitSection(true, false);
      checkButtonTriState(chewAndSpitYesNo, chewAndSpitYesNo_Yes, chewAndSpitYesNo_No,
          editMeal.chewedAndSpat());
    }

    if (editMeal.answeredFoodHiding()) {
      setVisibleFoodHidingSection(true, false);
      checkButtonTriState(foodHidingYesNo, foodHidingYesNo_Yes, foodHidingYesNo_No,
          editMeal.didHideFood());
    }

    if (editMeal.answeredEatInSecret()) {
      setVisibleEatInSecretSection(true, false);
      checkButtonTriState(eatInSecretYesNo, eatInSecretYesNo_Yes, eatInSecretYesNo_No,
          editMeal.didEatInSecret());
    }

    if (editMeal.answeredCountCalories()) {
      setVisibleCountCaloriesSection(true, false);
      checkButtonTriState(countCaloriesYesNo, countCaloriesYesNo_Yes, countCaloriesYesNo_No,
          editMeal.didCountCalories());
    }

    if (editMeal.answeredWeightYourself()) {
      setVisibleWeightYourselfSection(true, false);
      checkButtonTriState(weightYourselfYesNo, weightYourselfYesNo_Yes, weightYourselfYesNo_No,
          editMeal.didWeightThemselves());
    }

    if (editMeal.answeredMindfulnessOfMeal()) {
      setVisibleMindfulnessOfMealSection(true);
      checkRadioButtonWithText(mindfulnessOfMealOpts, editMeal.mindfulnessOfMeal());
    }

    if (editMeal.answeredEnjoyedMeal()) {
      setVisibleEnjoyMealSection(true);
      // "-" is the fallback when the key is missing. Elsewhere in this method, for example the
      // urge values, "-" is treated as unanswered.
      checkButtonQuadState(enjoyMealYesNo, enjoyMealYesNo_Yes, enjoyMealYesNo_No, enjoyMealYesNo_Neutral,
              editMeal.stringValueForKey("enjoyed_meal", "-"));
    }

    if (editMeal.answeredSwallowAndRegurgitate()) {
      setVisibleSwallowAndRegurgitateSection(true, false);
      checkButtonTriState(swallowAndRegurgitateYesNo, swallowAndRegurgitateYesNo_Yes, swallowAndRegurgitateYesNo_No,
              editMeal.didSwallowAndRegurgitate());
    }

    if (editMeal.answeredRestricted()) {
      setVisibleRestrictSection(true, false);
      checkButtonTriState(restrictYesNo, restrictYesNo_Yes, restrictYesNo_No,
          editMeal.restricted());
    }

    // Answering either hunger scale shows both the before and after sections, so they always
    // appear together.
    if (editMeal.answeredHungerScaleBeforeMeal()) {
      setVisibleHungryBeforeSection(true);
      hungryBeforeScaleView.setSelectedValue(editMeal.hungryScaleBeforeValue());
      setVisibleHungryAfterSection(true);
    }

    if (editMeal.answeredHungerScaleAfterMeal()) {
      setVisibleHungryAfterSection(true);
      hungryAfterScaleView.setSelectedValue(editMeal.hungryScaleAfterValue());
      setVisibleHungryBeforeSection(true);
    }

    // This block runs after the hunger-scale blocks above, so when both forms are stored, this
    // converted value wins.
    if (editMeal.answeredHungryBeforeMeal()) {
      setVisibleHungryBeforeSection(true);
      // Maps the stored scale onto the hunger view, higher scale giving a lower value: 0 gives 5,
      // 0.5 gives 5 - 2 = 3, 1 gives 5 - 4 = 1.
      int val = 5 - (Math.round(4 * editMeal.hungryBeforeMealScale()));
      hungryBeforeScaleView.setSelectedValue(val);
    }

    if (editMeal.answeredFullnessNow()) {
      setVisibleHungryAfterSection(true);
      // Maps the stored fullness onto the upper part of the same view: 0 gives 6, 0.5 gives 6 + 2
      // = 8, 1 gives 6 + 4 = 10.
      int val = 6 + (Math.round(4 * editMeal.fullnessNowScale()));
      hungryAfterScaleView.setSelectedValue(val);
    }

    if (editMeal.answeredHappyWithFoodChoices()) {
      setVisibleHappyWithFoodChoicesSection(true);
      happyWithFoodChoicesScaleView.setSelectedValue(editMeal.happyWithFoodChoicesValue());
    }

    if (editMeal.answeredTookLaxatives()) {
      setVisibleLaxativesSection(true, false);
      laxativesYesNo.check(editMeal.tookLaxatives() ? R.id.laxativesYesNo_Yes
          : R.id.laxativesYesNo_No);
      // The count is filled whether the answer was yes or no.
      laxativesHowMany.setText(String.valueOf(editMeal.laxativeCount()));
    }

    if (editMeal.answeredTookDietPills()) {
      setVisibleDietPillsSection(true, false);
      checkButtonTriState(dietPillsYesNo, dietPillsYesNo_Yes, dietPillsYesNo_No,
          editMeal.tookDietPills());
      // As with laxatives, the count is filled even when the answer was no.
      dietPillsHowMany.setText(String.valueOf(editMeal.dietPillsHowMany()));
    }

    if (editMeal.answeredExercised()) {
      setVisibleExerciseSection(true, false);
      exerciseYesNo.check(editMeal.exercised() ? R.id.exerciseYesNo_Yes
          : R.id.exerciseYesNo_No);
      if (editMeal.exercised()) {
        checkRadioButtonWithText(exerciseDurationOpts, editMeal.exerciseDuration());
        // -1 means no radio button carried the saved duration text, so the spinner is searched
        // next.
        if (exerciseDurationOpts.getCheckedRadioButtonId() == -1) {
          // If no spinner item matches either, the first item (index 0) is selected.
          int idx = 0;
          for (int i = 0; i < exerciseDurationSpinner.getAdapter().getCount(); i++) {
            // Items are compared by their text, so the saved duration must match an adapter item
            // exactly.
            if (String.valueOf((CharSequence) exerciseDurationSpinner.getAdapter().getItem(i)).equals(
                editMeal.exerciseDuration())) {
              idx = i;
              break;
            }
          }
          exerciseDurationSpinner.setSelection(idx);
        }
        checkRadioButtonWithText(exerciseIntensityOpts, editMeal.exerciseIntensity());
        checkRadioButtonWithText(exerciseAdequacyOpts, editMeal.exerciseAppropriateness());
        exerciseType.setText(editMeal.exerciseActualType());
      }
    }

    if (editMeal.answeredSelfHarmed()) {
      setVisibleSelfHarmSection(true);
      selfHarmYesNo.check(editMeal.selfHarmed() ? R.id.selfHarmYesNo_Yes
          : R.id.selfHarmYesNo_No);
      // The detail section and its text are filled only for a "yes" answer.
      if (editMeal.selfHarmed()) {
        setVisibleSelfHarmDetailSection(true);
        selfHarmHow.setText(editMeal.selfHarmedHow());
      }
    }

    if (editMeal.answeredTookAlcohol()) {
      setVisibleAlcoholSection(true, false);
      alcoholYesNo.check(editMeal.tookAlcohol() ? R.id.alcoholYesNo_Yes
          : R.id.alcoholYesNo_No);
      if (editMeal.tookAlcohol()) {
        alcoholNumDrinks.setText(String.valueOf(editMeal.numAlcoholicDrinks()));
      }
    }

    // Quick logs always hide the feeling and which-meal sections, even if the steps above showed
    // them. Protein and thoughts are always shown for them.
    if (editMeal.isQuickLog()) {
      setVisibleFeelingSection(false, false);
      setVisibleWhichMealSection(false);
      setVisibleProteinSection(true);
      setVisibleThoughtsSection(true, false);
    }

    if (editMeal.answeredProteinGrams()) {
      setVisibleProteinSection(true);
      // The cast drops any fraction, so 12.9 grams shows as 12.
      proteinSeekBar.setProgress((int) (editMeal.proteinGrams()));
      proteinSupplementYesNo.check(
          editMeal.proteinWasSupplement() ? R.id.proteinSupplementYesNo_Yes
              : R.id.proteinSupplementYesNo_No);
    }

    if (editMeal.answeredBariatricCalories()) {
      setVisibleCaloriesSection(true);
      caloriesSeekBar.setProgress(editMeal.bariatricCalories());
    }

    if (editMeal.answeredBariatricPouchHappy()) {
      setVisibleBariatricHappySection(true);
      bariatricHappySelector.checkYesIf(editMeal.bariatricPouchHappy());
      if (editMeal.answeredBariatricPouchNotHappyReason()) {
        bariatricHappyReasonEdit.setText(editMeal.bariatricPouchNotHappyReason());
      }
    }

    if (editMeal.answeredBariatricRulesBroken()) {
      setVisibleBariatricRulesSection(true);
      // The set is used only for lookups; repeated names in the stored list collapse into one.
      Set<String> allRules = new HashSet<>(editMeal.bariatricPouchRulesBroken());
      for (CheckBox checkBox : bariatricRulesCheckboxContainer.getCheckboxes()) {
        // A checkbox is checked when its label is not in the stored list of broken rules. Labels
        // are compared by their displayed text, so they must match the stored strings exactly.
        checkBox.setChecked(!allRules.contains(checkBox.getText().toString()));
      }
    }

    // Each sub-question is set only if it was answered; the others keep their default selection.
    if (editMeal.answeredUncBariatric()) {
      setVisibleUncBariatricSection(true);
      if (editMeal.answeredDumpingSyndrome()) {
        dumpingSyndromeSelector.checkYesIf(editMeal.hadDumpingSyndrome());
      }
      if (editMeal.answeredLowBloodSugar()) {
        lowBloodSugarSelector.checkYesIf(editMeal.hadLowBloodSugar());
      }
      if (editMeal.answeredStomachUpset()) {
        stomachUpsetSelector.checkYesIf(editMeal.hadStomachUpset());
      }
    }

    if (editMeal.answeredDidMeetMealPlan()) {
      setVisibleDidMeetMealPlan(true);
      // Stored values are matched as exact strings. "Over" and "Other" both select the other
      // button, and any other value leaves no option checked.
      if (editMeal.didMeetMealPlan().equals("Under")) {
        didMeetMealPlanOpts.check(R.id.didMeetMealPlanOpts_under);
      } else if (editMeal.didMeetMealPlan().equals("Met")) {
        didMeetMealPlanOpts.check(R.id.didMeetMealPlanOpts_met);
      } else if (editMeal.didMeetMealPlan().equals("Over") || editMeal.didMeetMealPlan().equals("Other")) {
        didMeetMealPlanOpts.check(R.id.didMeetMealPlanOpts_other);
      } else if (editMeal.didMeetMealPlan().equals("N/A")) {
        didMeetMealPlanOpts.check(R.id.didMeetMealPlanOpts_na);
      }
      if (editMeal.answeredDidMeetMealPlanOtherText()) {
        didMeetMealPlanOtherText.setText(editMeal.didMeetMealPlanOtherText());
      }
    }

    // A saved binge always shows the section as binged. Feeling-only and digestive-symptoms-only
    // logs otherwise leave it as is, and other logs follow the setting.
    if (editMeal.binged()) {
      setVisibleBingeSection(true, false);
      bingedStateOpts.check(R.id.bingedStateOpts_binged);
    } else if (editMeal.isFeelingOnlyLog() || editMeal.isDigestiveSymptomsOnlyLog()) {
      // nothing
    } else {
      setVisibleBingeSection(showHideSection("full_form_enable_bingedSection"), false);
    }
    // Same rule as the binge section, for purging.
    if (editMeal.purged()) {
      setVisiblePurgeSection(true, false);
      purgedStateOpts.check(R.id.purgedStateOpts_purged);
    } else if (editMeal.isFeelingOnlyLog() || editMeal.isDigestiveSymptomsOnlyLog()) {
      // nothing
    }else {
      setVisiblePurgeSection(showHideSection("full_form_enable_purgedSection"), false);
    }

    // Null and "-" both mean the urge was not answered; otherwise the scale times 100 gives the
    // slider position, as with the feeling slider.
    if (editMeal.urgeToPurgeValue() != null && !editMeal.urgeToPurgeValue().equals("-")) {
      setVisibleUrgeToPurgeSection(true, false);
      urgeToPurgeScale.setProgress(
          Math.round(100 * editMeal.urgeToPurgeScale()));
    }
    if (editMeal.urgeToBingeValue() != null && !editMeal.urgeToBingeValue().equals("-")) {
      setVisibleUrgeToBingeSection(true, false);
      urgeToBingeScale.setProgress(
          Math.round(100 * editMeal.urgeToBingeScale()));
    }
    if (editMeal.urgeToRestrictValue() != null && !editMeal.urgeToRestrictValue().equals("-")) {
      setVisibleUrgeToRestrictSection(true, false);
      urgeToRestrictScale.setProgress(
          Math.round(100 * editMeal.urgeToRestrictScale()));
    }
    if (editMeal.urgeToExcessivelyExerciseValue() != null && !editMeal.urgeToExcessivelyExerciseValue().equals("-")) {
      setVisibleUrgeToExcessivelyExerciseSection(true, false);
      urgeToExcessivelyExerciseScale.setProgress(
          Math.round(100 * editMeal.urgeToExcessivelyExerciseScale()));
    }

    if (editMeal.answeredPostMealEmotions()) {
      setVisibleEmotionsComingUp(true);
      editEmotionsComingUp.setText(editMeal.postMealEmotions());
    }

    if (editMeal.answeredHowMetIntentions()) {
      setVisibleMetIntentions(true);
      editIntentionsMet.setText(editMeal.howMetIntentions());
    }

    // The selector shows yes if either the meal or the snack value is "y". That value is read
    // whether or not its own question was answered.
    if (editMeal.answeredMealProvidesFuelGroups()
        || editMeal.answeredSnackProvidesFuelGroups()) {
      setVisibleFuelGroupSection(true);
      fuelGroupsSelector.checkYesIf(
          editMeal.mealProvidesFuelGroups().equals("y") || editMeal.snackProvidesFuelGroups()
              .equals("y"));
    }

    if (editMeal.answeredMealSupportsNutritionNeeds()
        || editMeal.answeredSnackSupportsNutritionNeeds()) {
      setVisibleAdequatePortions(true);
      // The meal answer is preferred; the snack answer is used only when the meal question was not
      // answered.
      if (editMeal.answeredMealSupportsNutritionNeeds()) {
        setCheckedByTag(adequatePortionsSelector, editMeal.mealSupportsNutritionNeeds());
      } else {
        setCheckedByTag(adequatePortionsSelector, editMeal.snackSupportsNutritionNeeds());
      }
    }

    if (editMeal.answeredArePortionsNormalized()) {
      setVisibleNormalizedPortions(true);
      setCheckedByTag(normalizedPortionsSelector, editMeal.arePortionsNormalized());
    }

    // Saved thoughts always show the section; otherwise it follows the setting.
    if (!TextUtils.isEmpty(editMeal.thoughts())) {
      setVisibleThoughtsSection(true, false);
      thoughts.setText(editMeal.thoughts());
    } else {
      setVisibleThoughtsSection(showHideSection("full_form_enable_thoughtsSection"), false);
    }

    // In the BrimeVan build, every feeling section's visibility is reset from its setting,
    // thoughts are always shown and the time section is hidden. Earlier visibility choices for
    // these sections are discarded. The answered-feeling blocks below run later, so any feeling
    // with a saved answer is still shown.
    if (FlavorHelper.isBrimeVan()) {
      setVisibleFeelingSection(showHideSection("full_form_enable_feelingSection"), false);
      setVisibleEnergeticSection(showHideSection("full_form_enable_energeticSection"));
      setVisibleGuiltSection(showHideSection("full_form_enable_guiltSection"), false);
      setVisibleJoySection(showHideSection("full_form_enable_joySection"), false);
      setVisibleDisgustSection(showHideSection("full_form_enable_disgustSection"), false);
      setVisibleAnxiousSection(showHideSection("full_form_enable_anxiousSection"), false);
      setVisibleSadSection(showHideSection("full_form_enable_sadSection"), false);
      setVisibleShameSection(showHideSection("full_form_enable_shameSection"), false);
      setVisibleHopefulSection(showHideSection("full_form_enable_hopefulSection"), false);
      setVisibleBoredSection(showHideSection("full_form_enable_boredSection"), false);
      setVisibleTiredSection(showHideSection("full_form_enable_tiredSection"), false);
      setVisibleLonelySection(showHideSection("full_form_enable_lonelySection"), false);
      setVisibleHappySection(showHideSection("full_form_enable_happySection"), false);
      setVisibleProudSection(showHideSection("full_form_enable_proudSection"), false);
      setVisibleFrustratedSection(showHideSection("full_form_enable_frustratedSection"), false);
      setVisibleExcitedSection(showHideSection("full_form_enable_excitedSection"), false);
      setVisibleStressedSection(showHideSection("full_form_enable_stressedSection"), false);
      setVisibleMotivatedSection(showHideSection("full_form_enable_motivatedSection"), false);
      setVisibleNumbSection(showHideSection("full_form_enable_numbSection"), false);
      setVisibleDepressedSection(showHideSection("full_form_enable_depressedSection"), false);
      setVisibleGratefulSection(showHideSection("full_form_enable_gratefulSection"), false);
      setVisibleLovedSection(showHideSection("full_form_enable_lovedSection"), false);
      setVisibleImpulsiveSection(showHideSection("full_form_enable_impulsiveSection"), false);
      setVisibleSatisfiedSection(showHideSection("full_form_enable_satisfiedSection"), false);
      setVisibleFearfulSection(showHideSection("full_form_enable_fearfulSection"), false);
      setVisibleCravingsSection(showHideSection("full_form_enable_cravingsSection"));
      setVisibleUrgesSection(showHideSection("full_form_enable_urgesSection"));
      setVisibleSelfConfidenceSection(showHideSection("full_form_enable_self_confidenceSection"));
      setVisibleSelfHateSection(showHideSection("full_form_enable_self_hateSection"));
      setVisibleResentmentSection(showHideSection("full_form_enable_resentmentSection"));
      setVisibleParanoiaSection(showHideSection("full_form_enable_paranoiaSection"));
      setVisibleDespairSection(showHideSection("full_form_enable_despairSection"));
      setVisibleThoughtsSection(true, false);
      setVisibleWhenSection(false);
    }

    if (editMeal.hasCustomQuestions()) {
      setCustomQuestionsSection(editMeal.getCustomQuestions());
    }

    // Each answered feeling shows its section. The reason subsection is shown only when a reason
    // was saved, and the checkbox, scale and reason are then filled together.
    if (editMeal.answeredAngry()) {
      setVisibleAngrySection(true, false);
      setVisibleAngryReasonSection(editMeal.hasAngryReason());

      setupEditFeeling(editMeal.wasAngry(), angryCheckbox, angryScaleBox, angryScale,
          editMeal.angryScale(), editMeal.angryReason(), angryReason);
    }

    if (editMeal.answeredDisgust()) {
      setVisibleDisgustSection(true, false);
      setVisibleDisgustReasonSection(editMeal.hasDisgustReason());

      setupEditFeeling(editMeal.wasDisgust(), disgustCheckbox, disgustScaleBox, disgustScale,
          editMeal.disgustScale(), editMeal.disgustReason(), disgustReason);
    }

    if (editMeal.answeredJoy()) {
      setVisibleJoySection(true, false);
      setVisibleJoyReasonSection(editMeal.hasJoyReason());

      setupEditFeeling(editMeal.wasJoy(), joyCheckbox, joyScaleBox, joyScale,
          editMeal.joyScale(), editMeal.joyReason(), joyReason);
    }

    if (editMeal.answeredSad()) {
      setVisibleSadSection(true, false);
      setVisibleSadReasonSection(editMeal.hasSadReason());

      setupEditFeeling(editMeal.wasSad(), sadCheckbox, sadScaleBox, sadScale,
          editMeal.sadScale(), editMeal.sadReason(), sadReason);
    }

    if (editMeal.answeredHopeful()) {
      setVisibleHopefulSection(true, false);
      setVisibleHopefulReasonSection(editMeal.hasHopefulReason());

      setupEditFeeling(editMeal.wasHopeful(), hopefulCheckbox, hopefulScaleBox, hopefulScale,
          editMeal.hopefulScale(), editMeal.hopefulReason(), hopefulReason);
    }

    if (editMeal.answeredGuilt()) {
      setVisibleGuiltSection(true, false);
      setVisibleGuiltReasonSection(editMeal.hasGuiltReason());

      setupEditFeeling(editMeal.wasGuilt(), guiltCheckbox, guiltScaleBox, guiltScale,
          editMeal.guiltScale(), editMeal.guiltReason(), guiltReason);
    }

    if (editMeal.answeredAnxious()) {
      setVisibleAnxiousSection(true, false);
      setVisibleAnxiousReasonSection(editMeal.hasAnxiousReason());

      setupEditFeeling(editMeal.wasAnxious(), anxiousCheckbox, anxiousScaleBox, anxiousScale,
          editMeal.anxiousScale(), editMeal.anxiousReason(), anxiousReason);
    }

    if (editMeal.answeredShame()) {
      setVisibleShameSection(true, false);
      setVisibleShameReasonSection(editMeal.hasShameReason());

      setupEditFeeling(editMeal.wasShame(), shameCheckbox, shameScaleBox, shameScale,
          editMeal.shameScale(), editMeal.shameReason(), shameReason);
    }

    if (editMeal.answeredBored()) {
      setVisibleBoredSection(true, false);
      setVisibleBoredReasonSection(editMeal.hasBoredReason());

      setupEditFeeling(editMeal.wasBored(), boredCheckbox, boredScaleBox, boredScale,
          editMeal.boredScale(), editMeal.boredReason(), boredReason);
    }

    if (editMeal.answeredCravings()) {
      setVisibleCravingsSection(true);
      setVisibleCravingsReasonSection(editMeal.hasCravingsReason());

      setupEditFeeling(editMeal.wasCravings(), cravingsCheckbox, cravingsScaleBox, cravingsScale,
          editMeal.cravingsScale(), editMeal.cravingsReason(), cravingsReason);
    }

    if (editMeal.answeredUrges()) {
      setVisibleUrgesSection(true);
      setVisibleUrgesReasonSection(editMeal.hasUrgesReason());

      setupEditFeeling(editMeal.wasUrges(), urgesCheckbox, urgesScaleBox, urgesScale,
          editMeal.urgesScale(), editMeal.urgesReason(), urgesReason);
    }

    if (editMeal.answeredSelfConfidence()) {
      setVisibleSelfConfidenceSection(true);
      setVisibleSelfConfidenceReasonSection(editMeal.hasSelfConfidenceReason());

      setupEditFeeling(editMeal.wasSelfConfidence(), selfConfidenceCheckbox, selfConfidenceScaleBox, selfConfidenceScale,
          editMeal.selfConfidenceScale(), editMeal.selfConfidenceReason(), selfConfidenceReason);
    }

    if (editMeal.answeredSelfHate()) {
      setVisibleSelfHateSection(true);
      setVisibleSelfHateReasonSection(editMeal.hasSelfHateReason());

      setupEditFeeling(editMeal.wasSelfHate(), selfHateCheckbox, selfHateScaleBox, selfHateScale,
          editMeal.selfHateScale(), editMeal.selfHateReason(), selfHateReason);
    }

    if (editMeal.answeredResentment()) {
      setVisibleResentmentSection(true);
      setVisibleResentmentReasonSection(editMeal.hasResentmentReason());

      setupEditFeeling(editMeal.wasResentment(), resentmentCheckbox, resentmentScaleBox, resentmentScale,
          editMeal.resentmentScale(), editMeal.resentmentReason(), resentmentReason);
    }

    if (editMeal.answeredParanoia()) {
      setVisibleParanoiaSection(true);
      setVisibleParanoiaReasonSection(editMeal.hasParanoiaReason());

      setupEditFeeling(editMeal.wasParanoia(), paranoiaCheckbox, paranoiaScaleBox, paranoiaScale,
          editMeal.paranoiaScale(), editMeal.paranoiaReason(), paranoiaReason);
    }

    if (editMeal.answeredDespair()) {
      setVisibleDespairSection(true);
      setVisibleDespairReasonSection(editMeal.hasDespairReason());

      setupEditFeeling(editMeal.wasDespair(), despairCheckbox, despairScaleBox, despairScale,
          editMeal.despairScale(), editMeal.despairReason(), despairReason);
    }

    if (editMeal.answeredTired()) {
      setVisibleTiredSection(true, false);
      setVisibleTiredReasonSection(editMeal.hasTiredReason());

      setupEditFeeling(editMeal.wasTired(), tiredCheckbox, tiredScaleBox, tiredScale,
          editMeal.tiredScale(), editMeal.tiredReason(), tiredReason);

      if (editMeal.answeredHoursSlept()) {
        setVisibleHoursSleptSection(true);
        hoursSlept.setText(editMeal.hoursSlept());
      }
    }


    // This repeats the angry block above with the same values.
    if (editMeal.answeredAngry()) {
      setVisibleAngrySection(true, false);
      setVisibleAngryReasonSection(editMeal.hasAngryReason());

      setupEditFeeling(editMeal.wasAngry(), angryCheckbox, angryScaleBox, angryScale,
          editMeal.angryScale(), editMeal.angryReason(), angryReason);
    }

    if (editMeal.answeredIrritable()) {
      setVisibleIrritableSection(true, false);
      setVisibleIrritableReasonSection(editMeal.hasIrritableReason());

      setupEditFeeling(editMeal.wasIrritable(), irritableCheckbox, irritableScaleBox, irritableScale,
          editMeal.irritableScale(), editMeal.irritableReason(), irritableReason);
    }

    if (editMeal.answeredInPhysicalPain()) {
      setVisiblePhysicalPainSection(true, false);
      setVisiblePhysicalPainReasonSection(editMeal.hasPhysicalPainReason());

      setupEditFeeling(editMeal.wasInPhysicalPain(), physicalPainCheckbox, physicalPainScaleBox, physicalPainScale,
          editMeal.physicalPainScale(), editMeal.physicalPainReason(), physicalPainReason);
    }

    // Intrusive thoughts have no reason field, so null is passed for the reason text and the
    // reason view.
    if (editMeal.answeredIntrusiveThoughts()) {
      setVisibleIntrusiveThoughtsSection(true, false);

      setupEditFeeling(editMeal.wasIntrusiveThoughts(), intrusiveThoughtsCheckbox, intrusiveThoughtsScaleBox, intrusiveThoughtsScale,
          editMeal.intrusiveThoughtsScale(), null, null);
    }

    // Dizzy/headache is only a checkbox: no scale box, no scale and no reason, so nulls and a zero
    // scale are passed.
    if (editMeal.answeredDizzyHeadache()) {
      setVisibleDizzyHeadacheSection(true, false);

      setupEditFeeling(editMeal.wasDizzyHeadache(), dizzyHeadacheCheckbox, null, null,
          0, null, null);
    }

    if (!editMeal.getCustomFeelingNames().isEmpty()) {
      setVisibleCustomFeelingsSection(true);
    }

    if (editMeal.answeredLonely()) {
      setVisibleLonelySection(true, false);
      setVisibleLonelyReasonSection(editMeal.hasLonelyReason());

      setupEditFeeling(editMeal.wasLonely(), lonelyCheckbox, lonelyScaleBox, lonelyScale,
          editMeal.lonelyScale(), editMeal.lonelyReason(), lonelyReason);
    }

    if (editMeal.answeredHappy()) {
      setVisibleHappySection(true, false);
      setVisibleHappyReasonSection(editMeal.hasHappyReason());

      setupEditFeeling(editMeal.wasHappy(), happyCheckbox, happyScaleBox, happyScale,
          editMeal.happyScale(), editMeal.happyReason(), happyReason);
    }

    if (editMeal.answeredProud()) {
      setVisibleProudSection(true, false);
      setVisibleProudReasonSection(editMeal.hasProudReason());

      setupEditFeeling(editMeal.wasProud(), proudCheckbox, proudScaleBox, proudScale,
          editMeal.proudScale(), editMeal.proudReason(), proudReason);
    }

    if (editMeal.answeredFrustrated()) {
      setVisibleFrustratedSection(true, false);
      setVisibleFrustratedReasonSection(editMeal.hasFrustratedReason());

      setupEditFeeling(editMeal.wasFrustrated(), frustratedCheckbox, frustratedScaleBox, frustratedScale,
          editMeal.frustratedScale(), editMeal.frustratedReason(), frustratedReason);
    }

    if (editMeal.answeredExcited()) {
      setVisibleExcitedSection(true, false);
      setVisibleExcitedReasonSection(editMeal.hasExcitedReason());

      setupEditFeeling(editMeal.wasExcited(), excitedCheckbox, excitedScaleBox, excitedScale,
          editMeal.excitedScale(), editMeal.excitedReason(), excitedReason);
    }

    if (editMeal.answeredStressed()) {
      setVisibleStressedSection(true, false);
      setVisibleStressedReasonSection(editMeal.hasStressedReason());

      setupEditFeeling(editMeal.wasStressed(), stressedCheckbox, stressedScaleBox, stressedScale,
          editMeal.stressedScale(), editMeal.stressedReason(), stressedReason);
    }

    if (editMeal.answeredMotivated()) {
      setVisibleMotivatedSection(true, false);
      setVisibleMotivatedReasonSection(editMeal.hasMotivatedReason());

      setupEditFeeling(editMeal.wasMotivated(), motivatedCheckbox, motivatedScaleBox, motivatedScale,
          editMeal.motivatedScale(), editMeal.motivatedReason(), motivatedReason);
    }

    if (editMeal.answeredNumb()) {
      setVisibleNumbSection(true, false);
      setVisibleNumbReasonSection(editMeal.hasNumbReason());

      setupEditFeeling(editMeal.wasNumb(), numbCheckbox, numbScaleBox, numbScale,
          editMeal.numbScale(), editMeal.numbReason(), numbReason);
    }

    if (editMeal.answeredDepressed()) {
      setVisibleDepressedSection(true, false);
      setVisibleDepressedReasonSection(editMeal.hasDepressedReason());

      setupEditFeeling(editMeal.wasDepressed(), depressedCheckbox, depressedScaleBox, depressedScale,
          editMeal.depressedScale(), editMeal.depressedReason(), depressedReason);
    }

    if (editMeal.answeredGrateful()) {
      setVisibleGratefulSection(true, false);
      setVisibleGratefulReasonSection(editMeal.hasGratefulReason());

      setupEditFeeling(editMeal.wasGrateful(), gratefulCheckbox, gratefulScaleBox, gratefulScale,
          editMeal.gratefulScale(), editMeal.gratefulReason(), gratefulReason);
    }

    if (editMeal.answeredLoved()) {
      setVisibleLovedSection(true, false);
      setVisibleLovedReasonSection(editMeal.hasLovedReason());

      setupEditFeeling(editMeal.wasLoved(), lovedCheckbox, lovedScaleBox, lovedScale,
          editMeal.lovedScale(), editMeal.lovedReason(), lovedReason);
    }

    if (editMeal.answeredImpulsive()) {
      setVisibleImpulsiveSection(true, false);
      setVisibleImpulsiveReasonSection(editMeal.hasImpulsiveReason());

      setupEditFeeling(editMeal.wasImpulsive(), impulsiveCheckbox, impulsiveScaleBox, impulsiveScale,
          editMeal.impulsiveScale(), editMeal.impulsiveReason(), impulsiveReason);
    }

    if (editMeal.answeredSatisfied()) {
      setVisibleSatisfiedSection(true, false);
      setVisibleSatisfiedReasonSection(editMeal.hasSatisfiedReason());

      setupEditFeeling(editMeal.wasSatisfied(), satisfiedCheckbox, satisfiedScaleBox, satisfiedScale,
          editMeal.satisfiedScale(), editMeal.satisfiedReason(), satisfiedReason);
    }

    if (editMeal.answeredFearful()) {
      setVisibleFearfulSection(true, false);
      setVisibleFearfulReasonSection(editMeal.hasFearfulReason());

      setupEditFeeling(editMeal.wasFearful(), fearfulCheckbox, fearfulScaleBox, fearfulScale,
          editMeal.fearfulScale(), editMeal.fearfulReason(), fearfulReason);
    }

    // Saved body-check values are matched to checkboxes by their displayed text. Saved values with
    // no matching checkbox are ignored. The map's value is kept equal to the checkbox state so
    // both agree.
    if (editMeal.answeredBodyCheck()) {
      setVisibleBodyCheckSection(true, false);
      if (editMeal.didBodyCheck()) {
        setVisibleBodyCheckDetailSection(true, false);
        ArrayList<String> savedValues = editMeal.bodyCheckValues();
        for (Map.Entry<CheckedTextView, Boolean> checkBox : bodyCheckCheckBoxes.entrySet()) {
          if (savedValues.contains(checkBox.getKey().getText().toString())) {
            checkBox.getKey().setChecked(true);
            checkBox.setValue(true);
          }
        }
        bodyCheckYesNo.check(R.id.bodyCheckYesNo_Yes);
      } else {
        bodyCheckYesNo.check(R.id.bodyCheckYesNo_No);
      }
    }

    // Same matching as body check, for body avoidance.
    if (editMeal.answeredBodyAvoid()) {
      setVisibleBodyAvoidSection(true, false);
      if (editMeal.didBodyAvoid()) {
        setVisibleBodyAvoidDetailSection(true, false);
        ArrayList<String> savedValues = editMeal.bodyAvoidValues();
        for (Map.Entry<CheckedTextView, Boolean> checkBox : bodyAvoidCheckBoxes.entrySet()) {
          if (savedValues.contains(checkBox.getKey().getText().toString())) {
            checkBox.getKey().setChecked(true);
            checkBox.setValue(true);
          }
        }
        bodyAvoidYesNo.check(R.id.bodyAvoidYesNo_Yes);
      } else {
        bodyAvoidYesNo.check(R.id.bodyAvoidYesNo_No);
      }
    }

    // Same matching as body check, for digestive problems. The detail list is filled only on a
    // "yes" answer.
    if (editMeal.answeredDigestiveProblems()) {
      setVisibleDigestiveProblemsSection(true);
      if (editMeal.didHaveDigestiveProblems()) {
        setVisibleDigestiveProblemsDetailSection(true);
        ArrayList<String> savedValues = editMeal.digestiveProblemValues();
        for (Map.Entry<CheckedTextView, Boolean> checkBox : digestiveProblemsCheckBoxes.entrySet()) {
          if (savedValues.contains(checkBox.getKey().getText().toString())) {
            checkBox.getKey().setChecked(true);
            checkBox.setValue(true);
          }
        }
        digestiveProblemsYesNo.check(R.id.digestiveProblemsYesNo_Yes);
      } else {
        digestiveProblemsYesNo.check(R.id.digestiveProblemsYesNo_No);
      }
    }
  }
}
