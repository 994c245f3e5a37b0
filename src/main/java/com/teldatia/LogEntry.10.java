package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;

public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
        SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

  @SuppressLint("SetJavaScriptEnabled")
  private LogEntryBinding binding;
  /**
   * True only while setupForm is toggling sections in bulk; it is set false just before the
   * section backgrounds are refreshed.
   */
  protected boolean mIsBulkSectionLayout = true;
  /**
   * The behaviors-only mode compares these views with null, and the "more behaviors" section
   * depends on that check. didMeetMealPlanSection and moreFeelingsSection are also null-checked
   * before use.
   */
  protected View restrictSection,
      laxativesSection,
      exerciseSection,
      alcoholSection,
      urgeToBingeSection,
      urgeToPurgeSection,
      urgeToRestrictSection,
      moreFeelingsSection,
      bingeSection,
      bodyAvoidSection,
      bodyCheckSection,
      chewAndSpitSection,
      countCaloriesSection,
      dietPillsSection,
      eatInSecretSection,
      foodHidingSection,
      purgeSection,
      swallowAndRegurgitateSection,
      weightYourselfSection,
      didMeetMealPlanSection;
  /**
   * Required extra. It is unboxed in setupForm, so it must be present.
   */
  @InjectExtra("FeelingsOnly") protected Boolean feelingsOnly;
  @InjectExtra(optional = true, value = "DigestiveSymptomsOnly")
  protected Boolean digestiveSymptomsOnly;
  @InjectExtra(optional = true, value = "BehaviorsOnly")
  protected Boolean behaviorsOnly;
  @InjectExtra(optional = true, value = "QuickLog") protected Boolean isQuickLog;

  /**
   * When true, the T1D sections are shown by mode before the branches run. The branches apply
   * config-driven T1D visibility only when this is false.
   */
  private boolean t1d = false;
  /**
   * Guards the one-time feelings setup shared by the recovery path and the full form. Once true,
   * later runs leave feeling sections and the tired section as they were.
   */
  private boolean feelingsSetup = false;

  /**
   * Only unboxed when edit, recovery, digestive, feelings-only and behaviors-only all did not
   * apply.
   */
  @InjectExtra("fullForm") protected Boolean fullForm;
  /**
   * Non-null means an existing meal is being edited.
   */
  private Meal editMeal;

  /**
   * Builds the visible form. Detail sections are collapsed first, and then exactly one mode branch
   * runs, in this priority: edit, recovery path, digestive symptoms, feelings only, behaviors
   * only, full form, quick log, default quick form. Back-fill overrides, the feelings header, the
   * about-patient setup and the background refresh follow, in that order. The method can run more
   * than once, which is why feelingsSetup guards the one-time work.
   */
  private void setupForm() {
    mIsBulkSectionLayout = true;

    // Detail sections start collapsed on every run, so a second run does not leave details open
    // from the previous layout.
    setVisibleBingeDetailSection(false, false);
    setVisibleSelfHarmDetailSection(false);
    setVisibleExerciseDurationSection(false, false);
    setVisibleWhenOtherSection(false);
    setVisibleWhoWithOtherSection(false);
    setVisibleDrinkConsumptionSection(false);
    setVisibleMealSkipWhySection(false);
    setVisibleWhenCardSection(false);

    // Hidden only until the feelings have been configured; after that the configured state is
    // kept.
    if (!feelingsSetup) {
      setVisibleTiredSection(false, false);
    }
    if (!FlavorHelper.isBrimeVan()) {
      setVisibleWhenSection(true);
    }
    setVisibleMealSkipSection(true);
    // Shown only when the view exists. Its presence also suppresses the meal-size section in the
    // full and quick forms.
    if (didMeetMealPlanSection != null) {
      setVisibleDidMeetMealPlan(true);
    }
    // This unboxes all three Booleans, so each must be non-null by the time setupForm runs,
    // including the optional extras. The back-fill block further down may hide the card again.
    setVisibleWhenCardSection(feelingsOnly || behaviorsOnly || digestiveSymptomsOnly);

    // This runs before the mode branches, so a branch can still override it. The recovery path,
    // for example, hides the upset-or-overwhelmed section set here. The config-driven T1D blocks
    // inside the branches only run when t1d is false, so they never undo what this block shows.
    if (t1d) {
      if (feelingsOnly) {
        setVisibleT1dUpsetOrOverwhelmedSection(true);
        setVisibleT1dUrgeToAvoidT1DSection(true);
        setVisibleT1dFeelingWhatDoYouNoticeSection(true);
      } else if (behaviorsOnly) {
        if (!FlavorHelper.isNourishly()) {
          setVisibleT1dDidCheckBGSection(true);
        }
        setVisibleT1dDidTakeAllBasalSection(true);
        setVisibleT1dUrgeToTakeLessInsulinSection(true);
        setVisibleT1dOverEatInResponseToLowBGSection(true);
      } else {
        if (!FlavorHelper.isNourishly()) {
          setVisibleT1dDidCheckBGSection(true);
        }
        setVisibleT1dDidBreakPersonalDietaryRuleSection(true);
        setVisibleT1dDidTakeInsulinSection(true);
        setVisibleT1dUpsetOrOverwhelmedSection(true);
        setVisibleT1dUrgeToAvoidT1DSection(true);
        setVisibleT1dOverEatInResponseToLowBGSection(true);
        setVisibleT1dUrgeToTakeLessInsulinSection(true);
      }
    }

    // Edit mode takes precedence over every other mode. No mode branch runs, the back-fill block
    // is skipped, and setupForEdit decides the rest of the layout.
    if (editMeal != null) {
      // EDITING A MEAL
      binding.submitButton.setText(R.string.done);

      setupForEdit();
    } else if (FlavorHelper.isBrimeVan()) {
      //////////////////////////////////////////////////////////////////////////////////////////////////
      // RECOVERY PATH
      //////////////////////////////////////////////////////////////////////////////////////////////////

      if (!feelingsSetup) {
        // The flag is set before the calls so that any later setupForm call skips this block. The
        // flag also stops the tired section being reset to hidden at the top of the method.
        feelingsSetup = true;
        // The recovery path reuses the full form's "full_form_enable_*" keys for its feelings.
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
        // Custom feelings are always shown, independent of config.
        setVisibleCustomFeelingsSection(true);
      }

      // Every meal and behavior section is hidden explicitly rather than left at its layout
      // default, since an earlier run may have shown it.
      setVisibleThoughtsSection(true, false);
      setVisibleBingeSection(false, false);
      setVisiblePurgeSection(false, false);
      setVisibleUrgeToBingeSection(false, false);
      setVisibleUrgeToPurgeSection(false, false);
      setVisibleUrgeToRestrictSection(false, false);
      setVisibleUrgeToExcessivelyExerciseSection(false, false);
      setVisibleMealSizeSection(false);
      setVisibleMealSkipSection(false);
      setVisibleInfoSection(false);
      setVisibleWhichMealSection(false);
      setVisibleWhoWithSection(false);
      setVisibleWhereSection(false);
      setVisibleWhenSection(false);
      setVisibleFoodAndDrinkSection(false);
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
      setVisibleChewAndSpitSection(false, false);
      setVisibleFoodHidingSection(false, false);
      setVisibleEatInSecretSection(false, false);
      setVisibleCountCaloriesSection(false, false);
      setVisibleWeightYourselfSection(false, false);
      setVisibleBodyCheckSection(false, false);
      setVisibleBodyAvoidSection(false, false);
      setVisibleDigestiveProblemsSection(false);
      setVisibleSwallowAndRegurgitateSection(false, false);
      setVisibleMindfulnessOfMealSection(false);
      setVisibleEnjoyMealSection(false);
      setVisibleRestrictSection(false, false);
      setVisibleLaxativesSection(false, false);
      setVisibleExerciseSection(false, false);
      setVisibleSelfHarmSection(false);
      setVisibleAlcoholSection(false, false);
      setVisibleHungryBeforeSection(false);
      setVisibleHungryAfterSection(false);
      setVisibleHappyWithFoodChoicesSection(false);
      setVisibleAboutPatientAgeAndGenderSection(false);
      setVisibleAboutPatientCondHowLongSection(false);
      setVisibleAboutPatientFreqPhysVisitsSection(false);
      setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);
      setVisibleAboutPatientHeaderSection(false);
      setVisibleDietPillsSection(false, false);
      setVisibleDrinkSection(false);
      // This hides the upset-or-overwhelmed section even for T1D users, overriding the T1D block
      // above.
      setVisibleT1dUpsetOrOverwhelmedSection(false);
    } else if (digestiveSymptomsOnly) {
      //////////////////////////////////////////////////////////////////////////////////////////////////
      // DIGESTIVE SYMPTOMS ONLY
      //////////////////////////////////////////////////////////////////////////////////////////////////

      setVisibleDigestiveProblemsSection(true);
      // Only digestive problems and thoughts remain visible in this mode.
      setVisibleThoughtsSection(true, false);

      setVisibleBingeSection(false, false);
      setVisiblePurgeSection(false, false);
      setVisibleUrgeToBingeSection(false, false);
      setVisibleUrgeToPurgeSection(false, false);
      setVisibleUrgeToRestrictSection(false, false);
      setVisibleUrgeToExcessivelyExerciseSection(false, false);
      setVisibleMealSizeSection(false);
      setVisibleMealSkipSection(false);
      setVisibleInfoSection(false);
      setVisibleWhichMealSection(false);
      setVisibleWhoWithSection(false);
      setVisibleWhereSection(false);
      setVisibleWhenSection(false);
      setVisibleFoodAndDrinkSection(false);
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
      setVisibleChewAndSpitSection(false, false);
      setVisibleFoodHidingSection(false, false);
      setVisibleEatInSecretSection(false, false);
      setVisibleCountCaloriesSection(false, false);
      setVisibleWeightYourselfSection(false, false);
      setVisibleBodyCheckSection(false, false);
      setVisibleBodyAvoidSection(false, false);
      setVisibleSwallowAndRegurgitateSection(false, false);
      setVisibleMindfulnessOfMealSection(false);
      setVisibleEnjoyMealSection(false);
      setVisibleRestrictSection(false, false);
      setVisibleLaxativesSection(false, false);
      setVisibleExerciseSection(false, false);
      setVisibleSelfHarmSection(false);
      setVisibleAlcoholSection(false, false);
      setVisibleHungryBeforeSection(false);
      setVisibleHungryAfterSection(false);
      setVisibleHappyWithFoodChoicesSection(false);
      setVisibleAboutPatientAgeAndGenderSection(false);
      setVisibleAboutPatientCondHowLongSection(false);
      setVisibleAboutPatientFreqPhysVisitsSection(false);
      setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);
      setVisibleAboutPatientHeaderSection(false);
      setVisibleDietPillsSection(false, false);
      setVisibleDrinkSection(false);
    } else if (feelingsOnly) {
      //////////////////////////////////////////////////////////////////////////////////////////////////
      // FEELINGS ONLY
      //////////////////////////////////////////////////////////////////////////////////////////////////
      setVisibleAngrySection(true, false);
      // In feelings-only mode every feeling is shown regardless of config, and all meal and
      // behavior sections are hidden.
      setVisibleEnergeticSection(true);
      setVisibleIrritableSection(true, false);
      setVisibleDizzyHeadacheSection(true, false);
      setVisibleIntrusiveThoughtsSection(true, false);
      setVisibleFeelingSection(true, false);
      setVisibleThoughtsSection(true, false);
      setCustomQuestionsSection(null);
      setVisibleGuiltSection(true, false);
      setVisibleJoySection(true, false);
      setVisiblePhysicalPainSection(true, false);
      setVisibleAnxiousSection(true, false);
      setVisibleSadSection(true, false);
      setVisibleShameSection(true, false);
      setVisibleHopefulSection(true, false);
      setVisibleBoredSection(true, false);
      setVisibleTiredSection(true, false);
      setVisibleDisgustSection(true, false);
      setVisibleCustomFeelingsSection(true);
      setVisibleLonelySection(true, false);
      setVisibleHappySection(true, false);
      setVisibleProudSection(true, false);
      setVisibleFrustratedSection(true, false);
      setVisibleExcitedSection(true, false);
      setVisibleStressedSection(true, false);
      setVisibleMotivatedSection(true, false);
      setVisibleNumbSection(true, false);
      setVisibleDepressedSection(true, false);
      setVisibleGratefulSection(true, false);
      setVisibleLovedSection(true, false);
      setVisibleImpulsiveSection(true, false);
      setVisibleSatisfiedSection(true, false);
      setVisibleFearfulSection(true, false);
      setVisibleBingeSection(false, false);
      setVisiblePurgeSection(false, false);
      setVisibleUrgeToBingeSection(false, false);
      setVisibleUrgeToPurgeSection(false, false);
      setVisibleUrgeToRestrictSection(false, false);
      setVisibleUrgeToExcessivelyExerciseSection(false, false);
      setVisibleMealSizeSection(false);
      setVisibleMealSkipSection(false);
      setVisibleInfoSection(false);
      setVisibleWhichMealSection(false);
      setVisibleWhoWithSection(false);
      setVisibleWhereSection(false);
      setVisibleWhenSection(false);
      setVisibleFoodAndDrinkSection(false);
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
      setVisibleChewAndSpitSection(false, false);
      setVisibleFoodHidingSection(false, false);
      setVisibleEatInSecretSection(false, false);
      setVisibleCountCaloriesSection(false, false);
      setVisibleWeightYourselfSection(false, false);
      setVisibleBodyCheckSection(false, false);
      setVisibleBodyAvoidSection(false, false);
      setVisibleDigestiveProblemsSection(false);
      setVisibleSwallowAndRegurgitateSection(false, false);
      setVisibleMindfulnessOfMealSection(false);
      setVisibleEnjoyMealSection(false);
      setVisibleRestrictSection(false, false);
      setVisibleLaxativesSection(false, false);
      setVisibleExerciseSection(false, false);
      setVisibleSelfHarmSection(false);
      setVisibleAlcoholSection(false, false);
      setVisibleHungryBeforeSection(false);
      setVisibleHungryAfterSection(false);
      setVisibleHappyWithFoodChoicesSection(false);
      setVisibleAboutPatientAgeAndGenderSection(false);
      setVisibleAboutPatientCondHowLongSection(false);
      setVisibleAboutPatientFreqPhysVisitsSection(false);
      setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);
      setVisibleAboutPatientHeaderSection(false);
      setVisibleDietPillsSection(false, false);
      setVisibleDrinkSection(false);
      // For T1D users this section was already shown by the T1D block, so config only decides it
      // for everyone else.
      if (!t1d) {
        setVisibleT1dUpsetOrOverwhelmedSection(
            showHideSection("full_form_enable_t1dUpsetOrOverwhelmedSection")
        );
      }
    } else if (behaviorsOnly) {
      //////////////////////////////////////////////////////////////////////////////////////////////////
      // BEHAVIORS ONLY
      //////////////////////////////////////////////////////////////////////////////////////////////////
      if (FlavorHelper.isNourishlyVariantBariatricOrCondBariatric(this)) {
        // The bariatric variant shows only these three sections. It leaves the individual behavior
        // sections untouched, and the "more behaviors" section is hidden for it below.
        setVisibleUncBariatricSection(true);
        setVisibleFeelingSection(showHideSection("full_form_enable_feelingSection"), false);
        setVisibleThoughtsSection(showHideSection("full_form_enable_thoughtsSection"), false);
      } else {
        setVisibleFeelingSection(showHideSection("full_form_enable_feelingSection"), false);
        setVisibleRestrictSection(showHideSection("full_form_enable_restrictSection"), false);
        setVisibleLaxativesSection(showHideSection("full_form_enable_laxativesSection"), false);
        setVisibleExerciseSection(showHideSection("full_form_enable_exerciseSection"), false);
        setVisibleAlcoholSection(showHideSection("full_form_enable_alcoholSection"), false);
        setVisibleUrgeToBingeSection(showHideSection("full_form_enable_urgeToBingeSection"),
            false);
        setVisibleUrgeToPurgeSection(showHideSection("full_form_enable_urgeToPurgeSection"),
            false);
        setVisibleUrgeToRestrictSection(
            showHideSection("full_form_enable_urgeToRestrictSection"), false);
        setVisibleUrgeToExcessivelyExerciseSection(
            showHideSection("full_form_enable_urgeToExcessivelyExerciseSection"), false);
        setVisibleDietPillsSection(showHideSection("full_form_enable_dietPillsSection"), false);
        setVisibleCopingTacticsUsedSection(
            showHideSection("full_form_enable_copingTacticUsedSection"), false);

        setVisibleBingeSection(showHideSection("full_form_enable_bingedSection"), false);
        setVisiblePurgeSection(showHideSection("full_form_enable_purgedSection"), false);
        setVisibleThoughtsSection(showHideSection("full_form_enable_thoughtsSection"), false);
        setCustomQuestionsSection(null);
        setVisibleChewAndSpitSection(showHideSection("full_form_enable_chewAndSpitSection"), false);
        setVisibleFoodHidingSection(showHideSection("full_form_enable_foodHidingSection"), false);
        setVisibleEatInSecretSection(showHideSection("full_form_enable_eatInSecretSection"), false);
        setVisibleCountCaloriesSection(
            showHideSection("full_form_enable_countCaloriesSection"), false);
        setVisibleWeightYourselfSection(
            showHideSection("full_form_enable_weightYourselfSection"), false);
        setVisibleBodyCheckSection(showHideSection("full_form_enable_bodyCheckSection"), false);
        setVisibleBodyAvoidSection(showHideSection("full_form_enable_bodyAvoidSection"), false);
        setVisibleSwallowAndRegurgitateSection(
            showHideSection("full_form_enable_swallowAndRegurgitateSection"), false);
      }

      // Meal details are hidden in behaviors mode for both variants.
      setVisibleMealSizeSection(false);
      setVisibleMealSkipSection(false);
      setVisibleInfoSection(false);
      setVisibleWhichMealSection(false);
      setVisibleWhoWithSection(false);
      setVisibleWhereSection(false);
      setVisibleWhenSection(false);
      setVisibleFoodAndDrinkSection(false);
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
      setVisibleHungryBeforeSection(false);
      setVisibleHungryAfterSection(false);
      setVisibleHappyWithFoodChoicesSection(false);
      setVisibleAboutPatientAgeAndGenderSection(false);
      setVisibleAboutPatientCondHowLongSection(false);
      setVisibleAboutPatientFreqPhysVisitsSection(false);
      setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);
      setVisibleAboutPatientHeaderSection(false);
      setVisibleDrinkSection(false);

      // shown when any behavior section is missing
      setVisibleMoreBehaviorsSection(
          !(restrictSection != null &&
              laxativesSection != null &&
              exerciseSection != null &&
              alcoholSection != null &&
              urgeToBingeSection != null &&
              urgeToPurgeSection != null &&
              urgeToRestrictSection != null &&

              dietPillsSection != null &&
              bingeSection != null &&
              foodHidingSection != null &&
              eatInSecretSection != null &&
              countCaloriesSection != null &&
              weightYourselfSection != null &&
              bodyCheckSection != null &&
              bodyAvoidSection != null &&
              swallowAndRegurgitateSection != null &&
              chewAndSpitSection != null &&
              purgeSection != null)
              &&
              !FlavorHelper.isNourishlyVariantBariatricOrCondBariatric(this)
      );

      if (!t1d) {
        if (!FlavorHelper.isNourishly()) {
          // Behaviors mode sets the BG detail section, not the BG section, though it reads the
          // same config key as the full form.
          setVisibleT1dDidCheckBGDetailSection(
              showHideSection("full_form_enable_t1dDidCheckBGSection")
          );
        }
        setVisibleT1dDidTakeAllBasalSection(
            showHideSection("full_form_enable_t1dDidTakeAllBasalSection")
        );
      }
    } else if (fullForm) {
      //////////////////////////////////////////////////////////////////////////////////////////////////
      // FULL FORM
      //////////////////////////////////////////////////////////////////////////////////////////////////
      setVisibleInfoSection(showHideSection("full_form_enable_infoSection"));
      setVisibleFeelingSection(showHideSection("full_form_enable_feelingSection"), false);
      setVisibleEnergeticSection(showHideSection("full_form_enable_energeticSection"));
      setVisibleWhichMealSection(showHideSection("full_form_enable_whichMealSection"));
      // For unc-linked users, who-with and where keep whatever visibility they already had.
      if (!isUncLinked()) {
        setVisibleWhoWithSection(showHideSection("full_form_enable_whoWithSection"));
        setVisibleWhereSection(showHideSection("full_form_enable_whereSection"));
      }
      // Calories and protein are shown to bariatric patients past stage 1, the happy section to
      // post-op patients past stage 1, and the rules section to every post-op patient.
      setVisibleCaloriesAndProteinSection(isBariatricPatient() && !isBariatricStage1());
      setVisibleBariatricHappySection(isBariatricPostOp() && !isBariatricStage1());
      setVisibleBariatricRulesSection(isBariatricPostOp());
      setVisibleUncBariatricSection(false);
      setVisibleFoodAndDrinkSection(showHideSection("full_form_enable_foodAndDrinkSection"));

      setVisibleARFIDMealDurationSection(showHideSection("full_form_enable_mealDurationSection"));
      setVisibleARFIDRegularSection(showHideSection("full_form_enable_wasRegularFoodSection"));
      setVisibleARFIDChewSection(showHideSection("full_form_enable_chewedBitesDurationSection"));
      setVisibleARFIDWhoWithSection(showHideSection("full_form_enable_arfidWhoWithSection"));
      setVisibleARFIDPhysicalSensationsSection(
          showHideSection("full_form_enable_arfidPhysicalSensationsSection"));
      setVisibleARFIDDistressSection(showHideSection("full_form_enable_arfidDistressScaleSection"));
      setVisibleARFIDFoodLooksSection(
          showHideSection("full_form_enable_arfidFoodLooksLikeSection"));
      setVisibleARFIDFoodFeelsSection(
          showHideSection("full_form_enable_arfidFoodFeelsLikeSection"));
      setVisibleARFIDFoodSmellsSection(
          showHideSection("full_form_enable_arfidFoodSmellsLikeSection"));
      setVisibleARFIDFoodTastesSection(
          showHideSection("full_form_enable_arfidFoodTastesLikeSection"));
      setVisibleARFIDFoodTextureSection(
          showHideSection("full_form_enable_arfidFoodTextureLikeSection"));

      // The meal-size and did-meet-meal-plan sections are alternatives: whenever the meal-plan
      // view exists, meal size stays hidden, whatever config says.
      setVisibleMealSizeSection(
          showHideSection("full_form_enable_mealSizeSection") && didMeetMealPlanSection == null
      );
      setVisibleBingeSection(showHideSection("full_form_enable_bingedSection"), false);
      setVisiblePurgeSection(showHideSection("full_form_enable_purgedSection"), false);
      setVisibleRestrictSection(showHideSection("full_form_enable_restrictSection"), false);
      setVisibleThoughtsSection(showHideSection("full_form_enable_thoughtsSection"), false);
      setCustomQuestionsSection(null);
      setVisibleWhenSection(showHideSection("full_form_enable_mealHowLongAgoSection"));
      setVisibleMealSkipSection(showHideSection("full_form_enable_mealSkipSection"));

      // Feelings are configured at most once per activity, because the recovery path sets the same
      // flag. They are skipped entirely for unc-linked users, whose feelings header is also hidden
      // further down.
      if (!feelingsSetup && !isUncLinked()) {
        feelingsSetup = true;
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
        setVisibleCustomFeelingsSection(true);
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
      }
      setVisibleLaxativesSection(showHideSection("full_form_enable_laxativesSection"), false);
      setVisibleExerciseSection(showHideSection("full_form_enable_exerciseSection"), false);
      setVisibleSelfHarmSection(showHideSection("full_form_enable_selfHarmSection"));
      setVisibleAlcoholSection(showHideSection("full_form_enable_alcoholSection"), false);

      setVisibleUrgeToBingeSection(showHideSection("full_form_enable_urgeToBingeSection"), false);
      setVisibleUrgeToPurgeSection(showHideSection("full_form_enable_urgeToPurgeSection"), false);
      setVisibleUrgeToRestrictSection(
          showHideSection("full_form_enable_urgeToRestrictSection"), false
      );
      setVisibleUrgeToExcessivelyExerciseSection(
          showHideSection("full_form_enable_urgeToExcessivelyExerciseSection"), false
      );
      // One config key drives both the before and after hunger sections.
      setVisibleHungryBeforeSection(showHideSection("full_form_enable_hungrySection"));
      setVisibleHungryAfterSection(showHideSection("full_form_enable_hungrySection"));
      setVisibleHappyWithFoodChoicesSection(
          showHideSection("full_form_enable_happyWithFoodChoicesSection")
      );
      setVisibleChewAndSpitSection(showHideSection("full_form_enable_chewAndSpitSection"), false);
      setVisibleDietPillsSection(showHideSection("full_form_enable_dietPillsSection"), false);
      setVisiblePhysicalPainSection(
          showHideSection("full_form_enable_physicalPainSection"), false
      );
      setVisibleAngrySection(showHideSection("full_form_enable_angrySection"), false);
      setVisibleIrritableSection(showHideSection("full_form_enable_irritableSection"), false);
      setVisibleDrinkSection(showHideSection("full_form_enable_drinkSection"));
      setVisibleDizzyHeadacheSection(
          showHideSection("full_form_enable_dizzyHeadacheSection"), false
      );
      setVisibleIntrusiveThoughtsSection(
          showHideSection("full_form_enable_intrusiveThoughtsSection"), false
      );
      setVisibleCopingTacticsUsedSection(
          showHideSection("full_form_enable_copingTacticUsedSection"), false
      );
      setVisibleCopingTacticsPlannedSection(
          showHideSection("full_form_enable_copingTacticPlanSection")
      );

      setVisibleFoodHidingSection(showHideSection("full_form_enable_foodHidingSection"), false);
      setVisibleEatInSecretSection(showHideSection("full_form_enable_eatInSecretSection"), false);
      setVisibleCountCaloriesSection(
          showHideSection("full_form_enable_countCaloriesSection"), false
      );
      setVisibleWeightYourselfSection(
          showHideSection("full_form_enable_weightYourselfSection"), false
      );
      setVisibleBodyCheckSection(showHideSection("full_form_enable_bodyCheckSection"), false);
      setVisibleBodyAvoidSection(showHideSection("full_form_enable_bodyAvoidSection"), false);
      setVisibleSwallowAndRegurgitateSection(
          showHideSection("full_form_enable_swallowAndRegurgitateSection"), false
      );
      setVisibleDigestiveProblemsSection(
          showHideSection("full_form_enable_digestiveProblemsSection")
      );
      setVisibleMindfulnessOfMealSection(
          showHideSection("full_form_enable_mindfulnessOfMealSection")
      );
      setVisibleEnjoyMealSection(showHideSection("full_form_enable_enjoyMealSection"));

      // Before the first form has been submitted ("has_submitted_a_form" defaults to false), the
      // binge, purge, restrict, urge and mindfulness sections are hidden even when config enables
      // them. This block must stay after the config-driven calls above, or those calls would show
      // the sections again.
      if (!app.conf().getBoolean("has_submitted_a_form", false)) {
        setVisibleBingeSection(false, false);
        setVisibleUrgeToBingeSection(false, false);
        setVisiblePurgeSection(false, false);
        setVisibleUrgeToPurgeSection(false, false);
        setVisibleRestrictSection(false, false);
        setVisibleUrgeToRestrictSection(false, false);
        setVisibleUrgeToExcessivelyExerciseSection(false, false);
        setVisibleMindfulnessOfMealSection(false);
      }

      // The extra about-patient questions need both config switches.
      if (FlavorConfig.getInstance().getLogEntryConfigurator().aboutPatientSectionEnabled() &&
          FlavorConfig.getInstance().enableReview7()) {
        setVisibleOver16Section(true);
        setVisibleSeeingMentalHealthProfessional(true);
      }

      // Must run after every feeling section in this branch has been set, because it reads their
      // final visibility. Moving it earlier would make "more feelings" follow stale state.
      setVisibleMoreFeelingsSection(atLeastOneFeelingVisible());

      // For Nourishly, the BG-check, less-insulin and basal sections are left unchanged here; only
      // upset-or-overwhelmed and over-eating follow config.
      if (!t1d) {
        if (!FlavorHelper.isNourishly()) {
          setVisibleT1dDidCheckBGSection(
              showHideSection("full_form_enable_t1dDidCheckBGSection")
          );
          setVisibleT1dUrgeToTakeLessInsulinSection(
              showHideSection("full_form_enable_t1dUrgeToTakeLessInsulin")
          );
          setVisibleT1dDidTakeAllBasalSection(
              showHideSection("full_form_enable_t1dDidTakeAllBasalSection")
          );
        }
        setVisibleT1dUpsetOrOverwhelmedSection(
            showHideSection("full_form_enable_t1dUpsetOrOverwhelmedSection")
        );
        setVisibleT1dOverEatInResponseToLowBGSection(
            showHideSection("full_form_enable_t1dOverEatInResponseToLowBGSection")
        );
      }

      if (isLinkedWithAlsana()) {
        // These four sections are only turned on here. When the check fails they keep their
        // previous visibility.
        setVisibleEmotionsComingUp(true);
        setVisibleFuelGroupSection(true);
        setVisibleAdequatePortions(true);
        setVisibleNormalizedPortions(true);
      }
    } else if (isQuickLog) {
      // Quick log shows a fixed minimal set and reads no config.
      setVisibleMealSkipSection(false);
      setVisibleWhichMealSection(true);
      setVisibleWhenSection(true);
      setVisibleCaloriesAndProteinSection(true);
      setVisibleThoughtsSection(true, false);
    } else {
      //////////////////////////////////////////////////////////////////////////////////////////////////
      // QUICK FORM (default)
      //////////////////////////////////////////////////////////////////////////////////////////////////
      setVisibleInfoSection(showHideSection("quick_form_enable_infoSection"));
      setVisibleFeelingSection(showHideSection("quick_form_enable_feelingSection"), false);
      setVisibleEnergeticSection(showHideSection("quick_form_enable_energeticSection"));
      setVisibleWhichMealSection(showHideSection("quick_form_enable_whichMealSection"));
      setVisibleWhoWithSection(showHideSection("quick_form_enable_whoWithSection"));
      setVisibleWhereSection(showHideSection("quick_form_enable_whereSection"));
      setVisibleFoodAndDrinkSection(showHideSection("quick_form_enable_foodAndDrinkSection"));
      setVisibleMealSizeSection(
          showHideSection("quick_form_enable_mealSizeSection") && didMeetMealPlanSection == null
      );
      setVisibleBingeSection(showHideSection("quick_form_enable_bingedSection"), false);
      setVisiblePurgeSection(showHideSection("quick_form_enable_purgedSection"), false);
      setVisibleRestrictSection(showHideSection("quick_form_enable_restrictSection"), false);
      setVisibleThoughtsSection(showHideSection("quick_form_enable_thoughtsSection"), false);
      setCustomQuestionsSection(null);
      setVisibleGuiltSection(showHideSection("quick_form_enable_guiltSection"), false);
      setVisibleJoySection(showHideSection("quick_form_enable_joySection"), false);
      setVisibleLonelySection(showHideSection("quick_form_enable_lonelySection"), false);
      setVisibleCustomFeelingsSection(true);
      setVisibleHappySection(showHideSection("quick_form_enable_happySection"), false);
      setVisibleProudSection(showHideSection("quick_form_enable_proudSection"), false);
      setVisibleFrustratedSection(showHideSection("quick_form_enable_frustratedSection"), false);
      setVisibleExcitedSection(showHideSection("quick_form_enable_excitedSection"), false);
      setVisibleStressedSection(showHideSection("quick_form_enable_stressedSection"), false);
      setVisibleMotivatedSection(showHideSection("quick_form_enable_motivatedSection"), false);
      setVisibleNumbSection(showHideSection("quick_form_enable_numbSection"), false);
      setVisibleDepressedSection(showHideSection("quick_form_enable_depressedSection"), false);
      setVisibleGratefulSection(showHideSection("quick_form_enable_gratefulSection"), false);
      setVisibleLovedSection(showHideSection("quick_form_enable_lovedSection"), false);
      setVisibleImpulsiveSection(showHideSection("quick_form_enable_impulsiveSection"), false);
      setVisibleSatisfiedSection(showHideSection("quick_form_enable_satisfiedSection"), false);
      setVisibleFearfulSection(showHideSection("quick_form_enable_fearfulSection"), false);
      setVisibleDisgustSection(showHideSection("quick_form_enable_disgustSection"), false);
      setVisibleAnxiousSection(showHideSection("quick_form_enable_anxiousSection"), false);
      setVisibleSadSection(showHideSection("quick_form_enable_sadSection"), false);
      setVisibleShameSection(showHideSection("quick_form_enable_shameSection"), false);
      setVisibleHopefulSection(showHideSection("quick_form_enable_hopefulSection"), false);
      setVisibleBoredSection(showHideSection("quick_form_enable_boredSection"), false);
      setVisibleTiredSection(showHideSection("quick_form_enable_tiredSection"), false);
      setVisibleLaxativesSection(showHideSection("quick_form_enable_laxativesSection"), false);
      setVisibleExerciseSection(showHideSection("quick_form_enable_exerciseSection"), false);
      setVisibleSelfHarmSection(showHideSection("quick_form_enable_selfHarmSection"));
      setVisibleAlcoholSection(showHideSection("quick_form_enable_alcoholSection"), false);
      setVisibleUrgeToBingeSection(showHideSection("quick_form_enable_urgeToBingeSection"), false);
      setVisibleUrgeToPurgeSection(showHideSection("quick_form_enable_urgeToPurgeSection"), false);
      setVisibleUrgeToRestrictSection(
          showHideSection("quick_form_enable_urgeToRestrictSection"), false
      );
      setVisibleUrgeToExcessivelyExerciseSection(
          showHideSection("quick_form_enable_urgeToExcessivelyExerciseSection"), false
      );
      setVisibleHungryBeforeSection(showHideSection("quick_form_enable_hungrySection"));
      setVisibleHungryAfterSection(showHideSection("quick_form_enable_hungrySection"));
      setVisibleHappyWithFoodChoicesSection(
          showHideSection("quick_form_enable_happyWithFoodChoicesSection")
      );
      setVisibleAboutPatientAgeAndGenderSection(
          showHideSection("quick_form_enable_aboutPatientAgeAndGenderSection")
      );
      setVisibleAboutPatientCondHowLongSection(
          showHideSection("quick_form_enable_aboutPatientCondHowLongSection")
      );
      setVisibleAboutPatientFreqPhysVisitsSection(
          showHideSection("quick_form_enable_aboutPatientFreqPhysVisitsSection")
      );
      setVisibleChewAndSpitSection(showHideSection("quick_form_enable_chewAndSpitSection"), false);
      setVisibleDietPillsSection(showHideSection("quick_form_enable_dietPillsSection"), false);
      setVisiblePhysicalPainSection(
          showHideSection("quick_form_enable_physicalPainSection"), false
      );
      setVisibleAngrySection(showHideSection("quick_form_enable_angrySection"), false);
      setVisibleIrritableSection(showHideSection("quick_form_enable_irritableSection"), false);
      setVisibleDrinkSection(showHideSection("quick_form_enable_drinkSection"));
      setVisibleDizzyHeadacheSection(
          showHideSection("quick_form_enable_dizzyHeadacheSection"), false
      );
      setVisibleIntrusiveThoughtsSection(
          showHideSection("quick_form_enable_intrusiveThoughtsSection"), false
      );

      setVisibleFoodHidingSection(showHideSection("quick_form_enable_foodHidingSection"), false);
      setVisibleEatInSecretSection(showHideSection("quick_form_enable_eatInSecretSection"), false);
      setVisibleCountCaloriesSection(
          showHideSection("quick_form_enable_countCaloriesSection"), false
      );
      setVisibleWeightYourselfSection(
          showHideSection("quick_form_enable_weightYourselfSection"), false
      );
      setVisibleBodyCheckSection(showHideSection("quick_form_enable_bodyCheckSection"), false);
      setVisibleBodyAvoidSection(showHideSection("quick_form_enable_bodyAvoidSection"), false);
      setVisibleSwallowAndRegurgitateSection(
          showHideSection("quick_form_enable_swallowAndRegurgitateSection"), false
      );
      setVisibleDigestiveProblemsSection(
          showHideSection("quick_form_enable_digestiveProblemsSection")
      );
      setVisibleMindfulnessOfMealSection(
          showHideSection("quick_form_enable_mindfulnessOfMealSection")
      );
      setVisibleEnjoyMealSection(showHideSection("quick_form_enable_enjoyMealSection"));
    }

    // Only new back-filled entries lose the "when" sections; an edited meal keeps them. This block
    // comes after the mode branches so it overrides whatever a branch showed.
    if (isBackFill() && editMeal == null) {
      setVisibleWhenSection(false);
      setVisibleWhenOtherSection(false);
      setVisibleWhenCardSection(false);
      amendCopyForBackFill();
    }
    if (isUncLinked()) {
      // The header is hidden for unc-linked users and whenever no feeling is visible, and shown
      // otherwise.
      binding.feelingsHeader.setVisibility(View.GONE);
    } else if (!atLeastOneFeelingVisible()) {
      binding.feelingsHeader.setVisibility(View.GONE);
    } else if (moreFeelingsSection != null) {
      // reset the margins of the "more feelings" section
      ViewGroup.MarginLayoutParams params =
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      // All four margins are set to 0.
      int marginValue = 0;
      params.setMargins(marginValue, marginValue, marginValue, marginValue);
      moreFeelingsSection.setLayoutParams(params);
      binding.feelingsHeader.setVisibility(View.VISIBLE);
    } else {
      binding.feelingsHeader.setVisibility(View.VISIBLE);
    }

    // About-patient setup runs in every mode, edit mode included, whenever the configurator
    // enables it.
    if (FlavorConfig.getInstance().getLogEntryConfigurator().aboutPatientSectionEnabled()) {
      setupAboutPatientSection();
    }

    // The flag stays true for every visibility call above. Backgrounds are then recomputed once
    // over the whole content, after it is cleared.
    mIsBulkSectionLayout = false;
    updateSectionBackgrounds(binding.content);
  }

}
