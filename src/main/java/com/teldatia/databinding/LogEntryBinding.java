/*
 * Holds typed references to the views of the log_entry layout that bind resolves: mostly ViewStub
 * placeholders, plus scroll containers, buttons, a web view, text views and two nested bindings.
 * inflate builds the tree detached from R.layout.log_entry, optionally adds it to the parent, and
 * passes the layout root to bind. bind walks the IDs in field order, stops at the first required
 * view that is absent, and otherwise feeds every result to the private constructor in that same
 * order. The instance keeps the stub objects themselves, so whatever a caller later inflates from
 * a stub is not reflected in these fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.suggestionbar.SuggestionBar;
import com.teldatia.util.DecentScrollView;
import com.teldatia.util.cardview.WhenCardView;

/**
 * Binding for the log_entry layout. bind finds each view by ID and fails on the first one missing.
 * customFeelingReasons, customQuestionsSection, mealSkipWhyStub, sectionCustomFeelings,
 * suggestionBar may be null; every other field is non-null after bind.
 */
public final class LogEntryBinding implements ViewBinding {
  /**
   * Set from the same View that bind received, cast to RelativeLayout; getRoot returns it, and
   * when inflate attached the tree this is the child added to the parent, not the parent itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every ViewStub field here, this keeps the placeholder captured at bind time.
   * ViewStub.inflate removes the stub from its parent and puts the inflated layout in its place,
   * so afterwards this field points to a detached stub, and a second inflate call on it throws
   * IllegalStateException; keep the View that inflate returns to reach the inflated content.
   */
  @NonNull
  public final ViewStub aboutPatientAgeAndGenderStub;

  @NonNull
  public final ViewStub aboutPatientCondHowLongStub;

  @NonNull
  public final ViewStub aboutPatientFreqPhysVisitsStub;

  @NonNull
  public final ViewStub aboutPatientHeaderStub;

  @NonNull
  public final ViewStub aboutPatientWantToLearnAboutTreatmentOptionsStub;

  @NonNull
  public final ViewStub adequatePortionsStub;

  @NonNull
  public final ViewStub alcoholStub;

  /**
   * Paired by name with angryStub, but resolved and null-checked as an independent required ID;
   * bind enforces no relation between the two, and inflating one leaves the other untouched.
   */
  @NonNull
  public final ViewStub angryReasonStub;

  @NonNull
  public final ViewStub angryStub;

  @NonNull
  public final ViewStub anxiousReasonStub;

  @NonNull
  public final ViewStub anxiousStub;

  @NonNull
  public final ViewStub arfidChewStub;

  /**
   * Typed as ViewStub though its name lacks the Stub suffix, like the other arfid fields named
   * that way; the lookup assigns into a ViewStub local, so a view of another type under this ID
   * makes bind throw ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final ViewStub arfidDistress;

  @NonNull
  public final ViewStub arfidFoodFeels;

  @NonNull
  public final ViewStub arfidFoodLooks;

  @NonNull
  public final ViewStub arfidFoodSmells;

  @NonNull
  public final ViewStub arfidFoodTastes;

  @NonNull
  public final ViewStub arfidFoodTexture;

  @NonNull
  public final ViewStub arfidMealDurationStub;

  @NonNull
  public final ViewStub arfidPhysicalSensations;

  @NonNull
  public final ViewStub arfidRegularStub;

  @NonNull
  public final ViewStub arfidWhoWith;

  /**
   * The only AutoCompleteTextView here; bind just locates it and attaches no adapter, listener or
   * text, so any completion behaviour depends on what a caller sets on it afterwards.
   */
  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ViewStub bariatricHappyStub;

  @NonNull
  public final ViewStub bariatricRulesStub;

  /**
   * bingeDetailStub, bingeStub and moreBehaviorsBingeDetailStub are three separate required IDs;
   * inflating the base stub does not inflate its detail stub, and a caller must inflate each one
   * it wants shown.
   */
  @NonNull
  public final ViewStub bingeDetailStub;

  @NonNull
  public final ViewStub bingeStub;

  @NonNull
  public final ViewStub bodyAvoidDetailStub;

  @NonNull
  public final ViewStub bodyAvoidStub;

  @NonNull
  public final ViewStub bodyCheckDetailStub;

  @NonNull
  public final ViewStub bodyCheckStub;

  @NonNull
  public final ViewStub boredReasonStub;

  @NonNull
  public final ViewStub boredStub;

  /**
   * caloriesAndProteinStub, caloriesStub and proteinStub are independent placeholders with their
   * own IDs; bind requires all three even though a caller may only ever inflate one of them.
   */
  @NonNull
  public final ViewStub caloriesAndProteinStub;

  @NonNull
  public final ViewStub caloriesStub;

  @NonNull
  public final ViewStub chewAndSpitStub;

  @NonNull
  public final ViewStub clinicalGoalsAchievedStub;

  /**
   * A LinearLayout found below the root by ID; it is required, so a layout variant without it
   * makes bind fail rather than leave this field null.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ViewStub copingTacticsPlannedStub;

  @NonNull
  public final ViewStub copingTacticsUsedStub;

  @NonNull
  public final ViewStub countCaloriesStub;

  @NonNull
  public final ViewStub cravingsReasonStub;

  @NonNull
  public final ViewStub cravingsStub;

  /**
   * Nullable: bind accepts a layout without this view, so callers check it before use.
   */
  @Nullable
  public final LinearLayout customFeelingReasons;

  @Nullable
  public final LinearLayout customQuestionsSection;

  @NonNull
  public final ViewStub depressedReasonStub;

  @NonNull
  public final ViewStub depressedStub;

  @NonNull
  public final ViewStub despairReasonStub;

  @NonNull
  public final ViewStub despairStub;

  @NonNull
  public final ViewStub didMeetMealPlanStub;

  @NonNull
  public final ViewStub dietPillsStub;

  @NonNull
  public final ViewStub digestiveProblemsDetailStub;

  @NonNull
  public final ViewStub digestiveProblemsStub;

  @NonNull
  public final ViewStub disgustReasonStub;

  @NonNull
  public final ViewStub disgustStub;

  @NonNull
  public final ViewStub dizzyHeadacheStub;

  @NonNull
  public final ViewStub drinkConsumptionStub;

  @NonNull
  public final ViewStub drinkStub;

  @NonNull
  public final ViewStub eatInSecretStub;

  @NonNull
  public final ViewStub emotionsComingUpStub;

  @NonNull
  public final ViewStub energeticStub;

  @NonNull
  public final ViewStub enjoyMealStub;

  @NonNull
  public final ViewStub exchangeTargetsStub;

  @NonNull
  public final ViewStub excitedReasonStub;

  @NonNull
  public final ViewStub excitedStub;

  @NonNull
  public final ViewStub exerciseDurationStub;

  @NonNull
  public final ViewStub exerciseStub;

  @NonNull
  public final ViewStub fearfulReasonStub;

  @NonNull
  public final ViewStub fearfulStub;

  /**
   * Distinct from moreBehaviorsFeelingStub: both are required IDs resolved by the same search from
   * the root, so both must exist somewhere beneath it for bind to succeed.
   */
  @NonNull
  public final ViewStub feelingStub;

  /**
   * One of the few non-stub views bind requires; inflating log_entry constructs it with the rest
   * of the tree, while the content behind each stub is built only when that stub is inflated.
   */
  @NonNull
  public final TextView feelingsHeader;

  @NonNull
  public final ViewStub foodAndDrinkStub;

  @NonNull
  public final ViewStub foodHidingStub;

  @NonNull
  public final ViewStub frustratedReasonStub;

  @NonNull
  public final ViewStub frustratedStub;

  @NonNull
  public final ViewStub fuelGroupsStub;

  /**
   * Part of the inflated tree, so inflating log_entry always constructs this WebView even before
   * any page is loaded; bind neither loads content nor changes its settings.
   */
  @NonNull
  public final WebView goalsWebView;

  @NonNull
  public final ViewStub gratefulReasonStub;

  @NonNull
  public final ViewStub gratefulStub;

  @NonNull
  public final ViewStub guiltReasonStub;

  @NonNull
  public final ViewStub guiltStub;

  @NonNull
  public final ViewStub happyReasonStub;

  @NonNull
  public final ViewStub happyStub;

  @NonNull
  public final ViewStub happyWithFoodChoicesStub;

  @NonNull
  public final ViewStub hopefulReasonStub;

  @NonNull
  public final ViewStub hopefulStub;

  /**
   * ViewStub inflates not only on inflate() but also when setVisibility is called with VISIBLE or
   * INVISIBLE while the stub is still in the tree, so showing this stub through its visibility
   * also detaches it from this field's reach.
   */
  @NonNull
  public final ViewStub hoursSleptStub;

  @NonNull
  public final ViewStub hungryAfterStub;

  @NonNull
  public final ViewStub hungryBeforeStub;

  @NonNull
  public final ViewStub impulsiveReasonStub;

  @NonNull
  public final ViewStub impulsiveStub;

  @NonNull
  public final ViewStub individualBariatricFoodStub;

  /**
   * Before inflation a ViewStub is invisible and takes no space, so the stubs held here add
   * nothing to the drawn screen until a caller inflates them.
   */
  @NonNull
  public final ViewStub infoStub;

  @NonNull
  public final ViewStub intrusiveThoughtsStub;

  @NonNull
  public final ViewStub irritableReasonStub;

  @NonNull
  public final ViewStub irritableStub;

  @NonNull
  public final ViewStub joyReasonStub;

  @NonNull
  public final ViewStub joyStub;

  @NonNull
  public final ViewStub laxativesStub;

  /**
   * A required placeholder like its neighbours; if a caller already inflated it before bind runs
   * on the same root, the stub is no longer in the tree and its lookup can come back null, failing
   * bind.
   */
  @NonNull
  public final ViewStub levelOfCareChangedSectionStub;

  @NonNull
  public final ViewStub lonelyReasonStub;

  @NonNull
  public final ViewStub lonelyStub;

  @NonNull
  public final ViewStub lovedReasonStub;

  @NonNull
  public final ViewStub lovedStub;

  @NonNull
  public final ViewStub mealIntentionsStub;

  @NonNull
  public final ViewStub mealPhotoStub;

  @NonNull
  public final ViewStub mealPlanStub;

  @NonNull
  public final ViewStub mealSizeStub;

  /**
   * Required, while its neighbour mealSkipWhyStub is optional: a layout without mealSkipStub fails
   * bind, but one without mealSkipWhyStub still binds with that field null.
   */
  @NonNull
  public final ViewStub mealSkipStub;

  /**
   * The only nullable ViewStub; unlike the required stubs, callers must check it for null before
   * calling inflate on it, or the call itself throws NullPointerException.
   */
  @Nullable
  public final ViewStub mealSkipWhyStub;

  @NonNull
  public final ViewStub mindfulnessOfMealStub;

  @NonNull
  public final ViewStub moreBehaviorsAlcoholStub;

  /**
   * Separate from bingeDetailStub: the moreBehaviors copy has its own ID and field, so inflating
   * one of the two never affects the other.
   */
  @NonNull
  public final ViewStub moreBehaviorsBingeDetailStub;

  @NonNull
  public final ViewStub moreBehaviorsBingeStub;

  @NonNull
  public final ViewStub moreBehaviorsBodyAvoidDetailStub;

  @NonNull
  public final ViewStub moreBehaviorsBodyAvoidStub;

  @NonNull
  public final ViewStub moreBehaviorsBodyCheckDetailStub;

  @NonNull
  public final ViewStub moreBehaviorsBodyCheckStub;

  @NonNull
  public final ViewStub moreBehaviorsChewAndSpitStub;

  /**
   * A required LinearLayout; the moreBehaviors stubs are found by the same search from the root,
   * so bind does not check that they sit inside this container.
   */
  @NonNull
  public final LinearLayout moreBehaviorsContainer;

  @NonNull
  public final ViewStub moreBehaviorsCopingTacticsUsedStub;

  @NonNull
  public final ViewStub moreBehaviorsCountCaloriesStub;

  @NonNull
  public final ViewStub moreBehaviorsDietPillsStub;

  @NonNull
  public final ViewStub moreBehaviorsEatInSecretStub;

  @NonNull
  public final ViewStub moreBehaviorsExerciseDurationStub;

  @NonNull
  public final ViewStub moreBehaviorsExerciseStub;

  @NonNull
  public final ViewStub moreBehaviorsFeelingStub;

  @NonNull
  public final ViewStub moreBehaviorsFoodHidingStub;

  @NonNull
  public final ViewStub moreBehaviorsLaxativesStub;

  @NonNull
  public final ViewStub moreBehaviorsPurgeStub;

  @NonNull
  public final ViewStub moreBehaviorsRestrictStub;

  /**
   * Declared as a plain ScrollView, whereas scrollView is a DecentScrollView; the view under this
   * ID only needs to be a ScrollView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ScrollView moreBehaviorsScrollView;

  /**
   * Because bind requires every moreBehaviors stub to be present right after inflation, none of
   * them can come from the layout this stub inflates; they are already in the tree beside it when
   * bind runs.
   */
  @NonNull
  public final ViewStub moreBehaviorsStub;

  @NonNull
  public final ViewStub moreBehaviorsSwallowAndRegurgitateStub;

  @NonNull
  public final ViewStub moreBehaviorsThoughtsStub;

  @NonNull
  public final ViewStub moreBehaviorsUrgeToBingeStub;

  @NonNull
  public final ViewStub moreBehaviorsUrgeToExcessivelyExerciseStub;

  @NonNull
  public final ViewStub moreBehaviorsUrgeToPurgeStub;

  @NonNull
  public final ViewStub moreBehaviorsUrgeToRestrictStub;

  @NonNull
  public final ViewStub moreBehaviorsWeightYourselfStub;

  @NonNull
  public final LinearLayout moreFeelingPageContent;

  /**
   * Distinct from angryStub: the moreFeelings stubs and the plain feeling stubs are separate
   * required IDs, so inflating one group leaves the other group's stubs untouched.
   */
  @NonNull
  public final ViewStub moreFeelingsAngryStub;

  @NonNull
  public final ViewStub moreFeelingsAnxiousStub;

  @NonNull
  public final ViewStub moreFeelingsBoredStub;

  @NonNull
  public final ViewStub moreFeelingsDepressedStub;

  @NonNull
  public final ViewStub moreFeelingsDisgustStub;

  @NonNull
  public final ViewStub moreFeelingsDizzyHeadacheStub;

  @NonNull
  public final ViewStub moreFeelingsExcitedStub;

  @NonNull
  public final ViewStub moreFeelingsFearfulStub;

  @NonNull
  public final ViewStub moreFeelingsFrustratedStub;

  @NonNull
  public final ViewStub moreFeelingsGratefulStub;

  @NonNull
  public final ViewStub moreFeelingsGuiltStub;

  @NonNull
  public final ViewStub moreFeelingsHappyStub;

  @NonNull
  public final ViewStub moreFeelingsHopefulStub;

  @NonNull
  public final ViewStub moreFeelingsImpulsiveStub;

  @NonNull
  public final ViewStub moreFeelingsIntrusiveThoughtsStub;

  @NonNull
  public final ViewStub moreFeelingsIrritableStub;

  @NonNull
  public final ViewStub moreFeelingsJoyStub;

  @NonNull
  public final ViewStub moreFeelingsLonelyStub;

  @NonNull
  public final ViewStub moreFeelingsLovedStub;

  @NonNull
  public final ViewStub moreFeelingsMotivatedStub;

  @NonNull
  public final ViewStub moreFeelingsNumbStub;

  @NonNull
  public final ViewStub moreFeelingsPhysicalPainStub;

  @NonNull
  public final ViewStub moreFeelingsProudStub;

  @NonNull
  public final ViewStub moreFeelingsSadStub;

  @NonNull
  public final ViewStub moreFeelingsSatisfiedStub;

  @NonNull
  public final ScrollView moreFeelingsScrollView;

  @NonNull
  public final ViewStub moreFeelingsShameStub;

  @NonNull
  public final ViewStub moreFeelingsStressedStub;

  @NonNull
  public final ViewStub moreFeelingsStub;

  @NonNull
  public final ViewStub moreFeelingsTiredStub;

  @NonNull
  public final ViewStub motivatedReasonStub;

  @NonNull
  public final ViewStub motivatedStub;

  @NonNull
  public final ViewStub normalizedPortionsStub;

  @NonNull
  public final ViewStub nourishlyMealPlanStub;

  @NonNull
  public final ViewStub numbReasonStub;

  @NonNull
  public final ViewStub numbStub;

  /**
   * Required like the other stubs; bind treats its ID no differently from any other, so a layout
   * without it fails bind with the missing-view error naming over16Stub.
   */
  @NonNull
  public final ViewStub over16Stub;

  @NonNull
  public final ViewStub paranoiaReasonStub;

  @NonNull
  public final ViewStub paranoiaStub;

  @NonNull
  public final ViewStub physicalPainReasonStub;

  @NonNull
  public final ViewStub physicalPainStub;

  /**
   * Required alongside submitButton; bind wires no click handlers, so both buttons do nothing
   * until a caller sets listeners on them.
   */
  @NonNull
  public final Button postLogDoneButton;

  @NonNull
  public final ViewStub proteinStub;

  @NonNull
  public final ViewStub proudReasonStub;

  @NonNull
  public final ViewStub proudStub;

  @NonNull
  public final ViewStub purgeStub;

  @NonNull
  public final ViewStub resentmentReasonStub;

  @NonNull
  public final ViewStub resentmentStub;

  @NonNull
  public final ViewStub restrictStub;

  @NonNull
  public final ViewStub sadReasonStub;

  @NonNull
  public final ViewStub sadStub;

  @NonNull
  public final ViewStub satisfiedReasonStub;

  @NonNull
  public final ViewStub satisfiedStub;

  /**
   * Declared as the custom DecentScrollView, so the view under this ID must be that class or a
   * subclass; a stock ScrollView there would make bind throw ClassCastException.
   */
  @NonNull
  public final DecentScrollView scrollView;

  @Nullable
  public final LinearLayout sectionCustomFeelings;

  @NonNull
  public final ViewStub seeingMentalHealthProfessionalStub;

  @NonNull
  public final ViewStub selfHarmDetailStub;

  @NonNull
  public final ViewStub selfHarmStub;

  @NonNull
  public final ViewStub selfconfidenceReasonStub;

  @NonNull
  public final ViewStub selfconfidenceStub;

  @NonNull
  public final ViewStub selfhateReasonStub;

  @NonNull
  public final ViewStub selfhateStub;

  @NonNull
  public final ViewStub shameReasonStub;

  @NonNull
  public final ViewStub shameStub;

  /**
   * staticAffirmationImage, staticAffirmationText and staticAffirmationView are three required
   * lookups checked independently; bind does not verify that the image and text sit inside the
   * view.
   */
  @NonNull
  public final ImageView staticAffirmationImage;

  @NonNull
  public final TextView staticAffirmationText;

  @NonNull
  public final LinearLayout staticAffirmationView;

  @NonNull
  public final ViewStub stressedReasonStub;

  @NonNull
  public final ViewStub stressedStub;

  @NonNull
  public final Button submitButton;

  /**
   * Nullable and of the SuggestionBar type; bind stores whatever the unchecked lookup returned, so
   * a layout without this ID yields null here instead of a failure.
   */
  @Nullable
  public final SuggestionBar suggestionBar;

  @NonNull
  public final ViewStub swallowAndRegurgitateStub;

  /**
   * The t1d stubs are required like the rest; bind fails on any one of them missing, even if a
   * caller never inflates that group.
   */
  @NonNull
  public final ViewStub t1dDidBreakPersonalDietaryRuleStub;

  @NonNull
  public final ViewStub t1dDidCheckBGDetailStub;

  @NonNull
  public final ViewStub t1dDidCheckBGStub;

  @NonNull
  public final ViewStub t1dDidTakeAllBasalStub;

  @NonNull
  public final ViewStub t1dDidTakeInsulinStub;

  @NonNull
  public final ViewStub t1dFeelingWhatDoYouNoticeStub;

  @NonNull
  public final ViewStub t1dOverEatInResponseToLowBGStub;

  @NonNull
  public final ViewStub t1dTellUsMoreStub;

  @NonNull
  public final ViewStub t1dUpsetOrOverwhelmedStub;

  @NonNull
  public final ViewStub t1dUrgeToAvoidT1DStub;

  @NonNull
  public final ViewStub t1dUrgeToTakeLessInsulinStub;

  @NonNull
  public final ViewStub thoughtsStub;

  /**
   * A nested binding built by ThrobberBinding.bind from the view under the throbber ID; its
   * children are reached through it, and any failure inside that bind surfaces from this class's
   * bind.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ViewStub tiredReasonStub;

  @NonNull
  public final ViewStub tiredStub;

  /**
   * Nested ToolbarBinding over the view with ID toolbar_layout; the field name drops the
   * underscore, so search by the ID name when tracing a missing-view error.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewStub uncBariatricStub;

  @NonNull
  public final ViewStub urgeToBingeStub;

  @NonNull
  public final ViewStub urgeToExcessivelyExerciseStub;

  @NonNull
  public final ViewStub urgeToPurgeStub;

  @NonNull
  public final ViewStub urgeToRestrictStub;

  @NonNull
  public final ViewStub urgesReasonStub;

  @NonNull
  public final ViewStub urgesStub;

  @NonNull
  public final ViewStub weightYourselfStub;

  /**
   * whenEditStub, whenOtherStub and whenStub are three separate required placeholders; bind gives
   * none of them priority, and each keeps its own stub reference after the others inflate.
   */
  @NonNull
  public final ViewStub whenEditStub;

  @NonNull
  public final ViewStub whenOtherStub;

  /**
   * A custom WhenCardView resolved like the stubs around it; bind only locates it and leaves any
   * setup of the card to callers.
   */
  @NonNull
  public final WhenCardView whenSection;

  @NonNull
  public final ViewStub whenStub;

  @NonNull
  public final ViewStub whereStub;

  @NonNull
  public final ViewStub whichMealStub;

  /**
   * Independent of whoWithStub: inflating whoWithStub does not bring in this stub's layout, which
   * a caller must inflate separately.
   */
  @NonNull
  public final ViewStub whoWithOtherStub;

  @NonNull
  public final ViewStub whoWithStub;

  /**
   * Private, so instances come only from bind; it copies each argument into the final field of the
   * same name with no checks, so the Nullable arguments may arrive null and the NonNull ones rely
   * on bind having checked them.
   */
  private LogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub aboutPatientAgeAndGenderStub, @NonNull ViewStub aboutPatientCondHowLongStub,
      @NonNull ViewStub aboutPatientFreqPhysVisitsStub, @NonNull ViewStub aboutPatientHeaderStub,
      @NonNull ViewStub aboutPatientWantToLearnAboutTreatmentOptionsStub,
      @NonNull ViewStub adequatePortionsStub, @NonNull ViewStub alcoholStub,
      @NonNull ViewStub angryReasonStub, @NonNull ViewStub angryStub,
      @NonNull ViewStub anxiousReasonStub, @NonNull ViewStub anxiousStub,
      @NonNull ViewStub arfidChewStub, @NonNull ViewStub arfidDistress,
      @NonNull ViewStub arfidFoodFeels, @NonNull ViewStub arfidFoodLooks,
      @NonNull ViewStub arfidFoodSmells, @NonNull ViewStub arfidFoodTastes,
      @NonNull ViewStub arfidFoodTexture, @NonNull ViewStub arfidMealDurationStub,
      @NonNull ViewStub arfidPhysicalSensations, @NonNull ViewStub arfidRegularStub,
      @NonNull ViewStub arfidWhoWith, @NonNull AutoCompleteTextView autotext,
      @NonNull ViewStub bariatricHappyStub, @NonNull ViewStub bariatricRulesStub,
      @NonNull ViewStub bingeDetailStub, @NonNull ViewStub bingeStub,
      @NonNull ViewStub bodyAvoidDetailStub, @NonNull ViewStub bodyAvoidStub,
      @NonNull ViewStub bodyCheckDetailStub, @NonNull ViewStub bodyCheckStub,
      @NonNull ViewStub boredReasonStub, @NonNull ViewStub boredStub,
      @NonNull ViewStub caloriesAndProteinStub, @NonNull ViewStub caloriesStub,
      @NonNull ViewStub chewAndSpitStub, @NonNull ViewStub clinicalGoalsAchievedStub,
      @NonNull LinearLayout content, @NonNull ViewStub copingTacticsPlannedStub,
      @NonNull ViewStub copingTacticsUsedStub, @NonNull ViewStub countCaloriesStub,
      @NonNull ViewStub cravingsReasonStub, @NonNull ViewStub cravingsStub,
      @Nullable LinearLayout customFeelingReasons, @Nullable LinearLayout customQuestionsSection,
      @NonNull ViewStub depressedReasonStub, @NonNull ViewStub depressedStub,
      @NonNull ViewStub despairReasonStub, @NonNull ViewStub despairStub,
      @NonNull ViewStub didMeetMealPlanStub, @NonNull ViewStub dietPillsStub,
      @NonNull ViewStub digestiveProblemsDetailStub, @NonNull ViewStub digestiveProblemsStub,
      @NonNull ViewStub disgustReasonStub, @NonNull ViewStub disgustStub,
      @NonNull ViewStub dizzyHeadacheStub, @NonNull ViewStub drinkConsumptionStub,
      @NonNull ViewStub drinkStub, @NonNull ViewStub eatInSecretStub,
      @NonNull ViewStub emotionsComingUpStub, @NonNull ViewStub energeticStub,
      @NonNull ViewStub enjoyMealStub, @NonNull ViewStub exchangeTargetsStub,
      @NonNull ViewStub excitedReasonStub, @NonNull ViewStub excitedStub,
      @NonNull ViewStub exerciseDurationStub, @NonNull ViewStub exerciseStub,
      @NonNull ViewStub fearfulReasonStub, @NonNull ViewStub fearfulStub,
      @NonNull ViewStub feelingStub, @NonNull TextView feelingsHeader,
      @NonNull ViewStub foodAndDrinkStub, @NonNull ViewStub foodHidingStub,
      @NonNull ViewStub frustratedReasonStub, @NonNull ViewStub frustratedStub,
      @NonNull ViewStub fuelGroupsStub, @NonNull WebView goalsWebView,
      @NonNull ViewStub gratefulReasonStub, @NonNull ViewStub gratefulStub,
      @NonNull ViewStub guiltReasonStub, @NonNull ViewStub guiltStub,
      @NonNull ViewStub happyReasonStub, @NonNull ViewStub happyStub,
      @NonNull ViewStub happyWithFoodChoicesStub, @NonNull ViewStub hopefulReasonStub,
      @NonNull ViewStub hopefulStub, @NonNull ViewStub hoursSleptStub,
      @NonNull ViewStub hungryAfterStub, @NonNull ViewStub hungryBeforeStub,
      @NonNull ViewStub impulsiveReasonStub, @NonNull ViewStub impulsiveStub,
      @NonNull ViewStub individualBariatricFoodStub, @NonNull ViewStub infoStub,
      @NonNull ViewStub intrusiveThoughtsStub, @NonNull ViewStub irritableReasonStub,
      @NonNull ViewStub irritableStub, @NonNull ViewStub joyReasonStub, @NonNull ViewStub joyStub,
      @NonNull ViewStub laxativesStub, @NonNull ViewStub levelOfCareChangedSectionStub,
      @NonNull ViewStub lonelyReasonStub, @NonNull ViewStub lonelyStub,
      @NonNull ViewStub lovedReasonStub, @NonNull ViewStub lovedStub,
      @NonNull ViewStub mealIntentionsStub, @NonNull ViewStub mealPhotoStub,
      @NonNull ViewStub mealPlanStub, @NonNull ViewStub mealSizeStub,
      @NonNull ViewStub mealSkipStub, @Nullable ViewStub mealSkipWhyStub,
      @NonNull ViewStub mindfulnessOfMealStub, @NonNull ViewStub moreBehaviorsAlcoholStub,
      @NonNull ViewStub moreBehaviorsBingeDetailStub, @NonNull ViewStub moreBehaviorsBingeStub,
      @NonNull ViewStub moreBehaviorsBodyAvoidDetailStub,
      @NonNull ViewStub moreBehaviorsBodyAvoidStub,
      @NonNull ViewStub moreBehaviorsBodyCheckDetailStub,
      @NonNull ViewStub moreBehaviorsBodyCheckStub, @NonNull ViewStub moreBehaviorsChewAndSpitStub,
      @NonNull LinearLayout moreBehaviorsContainer,
      @NonNull ViewStub moreBehaviorsCopingTacticsUsedStub,
      @NonNull ViewStub moreBehaviorsCountCaloriesStub,
      @NonNull ViewStub moreBehaviorsDietPillsStub, @NonNull ViewStub moreBehaviorsEatInSecretStub,
      @NonNull ViewStub moreBehaviorsExerciseDurationStub,
      @NonNull ViewStub moreBehaviorsExerciseStub, @NonNull ViewStub moreBehaviorsFeelingStub,
      @NonNull ViewStub moreBehaviorsFoodHidingStub, @NonNull ViewStub moreBehaviorsLaxativesStub,
      @NonNull ViewStub moreBehaviorsPurgeStub, @NonNull ViewStub moreBehaviorsRestrictStub,
      @NonNull ScrollView moreBehaviorsScrollView, @NonNull ViewStub moreBehaviorsStub,
      @NonNull ViewStub moreBehaviorsSwallowAndRegurgitateStub,
      @NonNull ViewStub moreBehaviorsThoughtsStub, @NonNull ViewStub moreBehaviorsUrgeToBingeStub,
      @NonNull ViewStub moreBehaviorsUrgeToExcessivelyExerciseStub,
      @NonNull ViewStub moreBehaviorsUrgeToPurgeStub,
      @NonNull ViewStub moreBehaviorsUrgeToRestrictStub,
      @NonNull ViewStub moreBehaviorsWeightYourselfStub,
      @NonNull LinearLayout moreFeelingPageContent, @NonNull ViewStub moreFeelingsAngryStub,
      @NonNull ViewStub moreFeelingsAnxiousStub, @NonNull ViewStub moreFeelingsBoredStub,
      @NonNull ViewStub moreFeelingsDepressedStub, @NonNull ViewStub moreFeelingsDisgustStub,
      @NonNull ViewStub moreFeelingsDizzyHeadacheStub, @NonNull ViewStub moreFeelingsExcitedStub,
      @NonNull ViewStub moreFeelingsFearfulStub, @NonNull ViewStub moreFeelingsFrustratedStub,
      @NonNull ViewStub moreFeelingsGratefulStub, @NonNull ViewStub moreFeelingsGuiltStub,
      @NonNull ViewStub moreFeelingsHappyStub, @NonNull ViewStub moreFeelingsHopefulStub,
      @NonNull ViewStub moreFeelingsImpulsiveStub,
      @NonNull ViewStub moreFeelingsIntrusiveThoughtsStub,
      @NonNull ViewStub moreFeelingsIrritableStub, @NonNull ViewStub moreFeelingsJoyStub,
      @NonNull ViewStub moreFeelingsLonelyStub, @NonNull ViewStub moreFeelingsLovedStub,
      @NonNull ViewStub moreFeelingsMotivatedStub, @NonNull ViewStub moreFeelingsNumbStub,
      @NonNull ViewStub moreFeelingsPhysicalPainStub, @NonNull ViewStub moreFeelingsProudStub,
      @NonNull ViewStub moreFeelingsSadStub, @NonNull ViewStub moreFeelingsSatisfiedStub,
      @NonNull ScrollView moreFeelingsScrollView, @NonNull ViewStub moreFeelingsShameStub,
      @NonNull ViewStub moreFeelingsStressedStub, @NonNull ViewStub moreFeelingsStub,
      @NonNull ViewStub moreFeelingsTiredStub, @NonNull ViewStub motivatedReasonStub,
      @NonNull ViewStub motivatedStub, @NonNull ViewStub normalizedPortionsStub,
      @NonNull ViewStub nourishlyMealPlanStub, @NonNull ViewStub numbReasonStub,
      @NonNull ViewStub numbStub, @NonNull ViewStub over16Stub,
      @NonNull ViewStub paranoiaReasonStub, @NonNull ViewStub paranoiaStub,
      @NonNull ViewStub physicalPainReasonStub, @NonNull ViewStub physicalPainStub,
      @NonNull Button postLogDoneButton, @NonNull ViewStub proteinStub,
      @NonNull ViewStub proudReasonStub, @NonNull ViewStub proudStub, @NonNull ViewStub purgeStub,
      @NonNull ViewStub resentmentReasonStub, @NonNull ViewStub resentmentStub,
      @NonNull ViewStub restrictStub, @NonNull ViewStub sadReasonStub, @NonNull ViewStub sadStub,
      @NonNull ViewStub satisfiedReasonStub, @NonNull ViewStub satisfiedStub,
      @NonNull DecentScrollView scrollView, @Nullable LinearLayout sectionCustomFeelings,
      @NonNull ViewStub seeingMentalHealthProfessionalStub, @NonNull ViewStub selfHarmDetailStub,
      @NonNull ViewStub selfHarmStub, @NonNull ViewStub selfconfidenceReasonStub,
      @NonNull ViewStub selfconfidenceStub, @NonNull ViewStub selfhateReasonStub,
      @NonNull ViewStub selfhateStub, @NonNull ViewStub shameReasonStub,
      @NonNull ViewStub shameStub, @NonNull ImageView staticAffirmationImage,
      @NonNull TextView staticAffirmationText, @NonNull LinearLayout staticAffirmationView,
      @NonNull ViewStub stressedReasonStub, @NonNull ViewStub stressedStub,
      @NonNull Button submitButton, @Nullable SuggestionBar suggestionBar,
      @NonNull ViewStub swallowAndRegurgitateStub,
      @NonNull ViewStub t1dDidBreakPersonalDietaryRuleStub,
      @NonNull ViewStub t1dDidCheckBGDetailStub, @NonNull ViewStub t1dDidCheckBGStub,
      @NonNull ViewStub t1dDidTakeAllBasalStub, @NonNull ViewStub t1dDidTakeInsulinStub,
      @NonNull ViewStub t1dFeelingWhatDoYouNoticeStub,
      @NonNull ViewStub t1dOverEatInResponseToLowBGStub, @NonNull ViewStub t1dTellUsMoreStub,
      @NonNull ViewStub t1dUpsetOrOverwhelmedStub, @NonNull ViewStub t1dUrgeToAvoidT1DStub,
      @NonNull ViewStub t1dUrgeToTakeLessInsulinStub, @NonNull ViewStub thoughtsStub,
      @NonNull ThrobberBinding throbber, @NonNull ViewStub tiredReasonStub,
      @NonNull ViewStub tiredStub, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ViewStub uncBariatricStub, @NonNull ViewStub urgeToBingeStub,
      @NonNull ViewStub urgeToExcessivelyExerciseStub, @NonNull ViewStub urgeToPurgeStub,
      @NonNull ViewStub urgeToRestrictStub, @NonNull ViewStub urgesReasonStub,
      @NonNull ViewStub urgesStub, @NonNull ViewStub weightYourselfStub,
      @NonNull ViewStub whenEditStub, @NonNull ViewStub whenOtherStub,
      @NonNull WhenCardView whenSection, @NonNull ViewStub whenStub, @NonNull ViewStub whereStub,
      @NonNull ViewStub whichMealStub, @NonNull ViewStub whoWithOtherStub,
      @NonNull ViewStub whoWithStub) {
    // Pure assignment in declaration order; nothing here validates or touches the views, so
    // building an instance has no side effect on the layout.
    this.rootView = rootView;
    this.aboutPatientAgeAndGenderStub = aboutPatientAgeAndGenderStub;
    this.aboutPatientCondHowLongStub = aboutPatientCondHowLongStub;
    this.aboutPatientFreqPhysVisitsStub = aboutPatientFreqPhysVisitsStub;
    this.aboutPatientHeaderStub = aboutPatientHeaderStub;
    this.aboutPatientWantToLearnAboutTreatmentOptionsStub = aboutPatientWantToLearnAboutTreatmentOptionsStub;
    this.adequatePortionsStub = adequatePortionsStub;
    this.alcoholStub = alcoholStub;
    this.angryReasonStub = angryReasonStub;
    this.angryStub = angryStub;
    this.anxiousReasonStub = anxiousReasonStub;
    this.anxiousStub = anxiousStub;
    this.arfidChewStub = arfidChewStub;
    this.arfidDistress = arfidDistress;
    this.arfidFoodFeels = arfidFoodFeels;
    this.arfidFoodLooks = arfidFoodLooks;
    this.arfidFoodSmells = arfidFoodSmells;
    this.arfidFoodTastes = arfidFoodTastes;
    this.arfidFoodTexture = arfidFoodTexture;
    this.arfidMealDurationStub = arfidMealDurationStub;
    this.arfidPhysicalSensations = arfidPhysicalSensations;
    this.arfidRegularStub = arfidRegularStub;
    this.arfidWhoWith = arfidWhoWith;
    this.autotext = autotext;
    this.bariatricHappyStub = bariatricHappyStub;
    this.bariatricRulesStub = bariatricRulesStub;
    this.bingeDetailStub = bingeDetailStub;
    this.bingeStub = bingeStub;
    this.bodyAvoidDetailStub = bodyAvoidDetailStub;
    this.bodyAvoidStub = bodyAvoidStub;
    this.bodyCheckDetailStub = bodyCheckDetailStub;
    this.bodyCheckStub = bodyCheckStub;
    this.boredReasonStub = boredReasonStub;
    this.boredStub = boredStub;
    this.caloriesAndProteinStub = caloriesAndProteinStub;
    this.caloriesStub = caloriesStub;
    this.chewAndSpitStub = chewAndSpitStub;
    this.clinicalGoalsAchievedStub = clinicalGoalsAchievedStub;
    this.content = content;
    this.copingTacticsPlannedStub = copingTacticsPlannedStub;
    this.copingTacticsUsedStub = copingTacticsUsedStub;
    this.countCaloriesStub = countCaloriesStub;
    this.cravingsReasonStub = cravingsReasonStub;
    this.cravingsStub = cravingsStub;
    // customFeelingReasons and customQuestionsSection may be stored as null here; the annotations
    // on their fields are the only signal of that to callers.
    this.customFeelingReasons = customFeelingReasons;
    this.customQuestionsSection = customQuestionsSection;
    this.depressedReasonStub = depressedReasonStub;
    this.depressedStub = depressedStub;
    this.despairReasonStub = despairReasonStub;
    this.despairStub = despairStub;
    this.didMeetMealPlanStub = didMeetMealPlanStub;
    this.dietPillsStub = dietPillsStub;
    this.digestiveProblemsDetailStub = digestiveProblemsDetailStub;
    this.digestiveProblemsStub = digestiveProblemsStub;
    this.disgustReasonStub = disgustReasonStub;
    this.disgustStub = disgustStub;
    this.dizzyHeadacheStub = dizzyHeadacheStub;
    this.drinkConsumptionStub = drinkConsumptionStub;
    this.drinkStub = drinkStub;
    this.eatInSecretStub = eatInSecretStub;
    this.emotionsComingUpStub = emotionsComingUpStub;
    this.energeticStub = energeticStub;
    this.enjoyMealStub = enjoyMealStub;
    this.exchangeTargetsStub = exchangeTargetsStub;
    this.excitedReasonStub = excitedReasonStub;
    this.excitedStub = excitedStub;
    this.exerciseDurationStub = exerciseDurationStub;
    this.exerciseStub = exerciseStub;
    this.fearfulReasonStub = fearfulReasonStub;
    this.fearfulStub = fearfulStub;
    this.feelingStub = feelingStub;
    this.feelingsHeader = feelingsHeader;
    this.foodAndDrinkStub = foodAndDrinkStub;
    this.foodHidingStub = foodHidingStub;
    this.frustratedReasonStub = frustratedReasonStub;
    this.frustratedStub = frustratedStub;
    this.fuelGroupsStub = fuelGroupsStub;
    this.goalsWebView = goalsWebView;
    this.gratefulReasonStub = gratefulReasonStub;
    this.gratefulStub = gratefulStub;
    this.guiltReasonStub = guiltReasonStub;
    this.guiltStub = guiltStub;
    this.happyReasonStub = happyReasonStub;
    this.happyStub = happyStub;
    this.happyWithFoodChoicesStub = happyWithFoodChoicesStub;
    this.hopefulReasonStub = hopefulReasonStub;
    this.hopefulStub = hopefulStub;
    this.hoursSleptStub = hoursSleptStub;
    this.hungryAfterStub = hungryAfterStub;
    this.hungryBeforeStub = hungryBeforeStub;
    this.impulsiveReasonStub = impulsiveReasonStub;
    this.impulsiveStub = impulsiveStub;
    this.individualBariatricFoodStub = individualBariatricFoodStub;
    this.infoStub = infoStub;
    this.intrusiveThoughtsStub = intrusiveThoughtsStub;
    this.irritableReasonStub = irritableReasonStub;
    this.irritableStub = irritableStub;
    this.joyReasonStub = joyReasonStub;
    this.joyStub = joyStub;
    this.laxativesStub = laxativesStub;
    this.levelOfCareChangedSectionStub = levelOfCareChangedSectionStub;
    this.lonelyReasonStub = lonelyReasonStub;
    this.lonelyStub = lonelyStub;
    this.lovedReasonStub = lovedReasonStub;
    this.lovedStub = lovedStub;
    this.mealIntentionsStub = mealIntentionsStub;
    this.mealPhotoStub = mealPhotoStub;
    this.mealPlanStub = mealPlanStub;
    this.mealSizeStub = mealSizeStub;
    this.mealSkipStub = mealSkipStub;
    // mealSkipWhyStub may be null here, unlike mealSkipStub assigned just above.
    this.mealSkipWhyStub = mealSkipWhyStub;
    this.mindfulnessOfMealStub = mindfulnessOfMealStub;
    this.moreBehaviorsAlcoholStub = moreBehaviorsAlcoholStub;
    this.moreBehaviorsBingeDetailStub = moreBehaviorsBingeDetailStub;
    this.moreBehaviorsBingeStub = moreBehaviorsBingeStub;
    this.moreBehaviorsBodyAvoidDetailStub = moreBehaviorsBodyAvoidDetailStub;
    this.moreBehaviorsBodyAvoidStub = moreBehaviorsBodyAvoidStub;
    this.moreBehaviorsBodyCheckDetailStub = moreBehaviorsBodyCheckDetailStub;
    this.moreBehaviorsBodyCheckStub = moreBehaviorsBodyCheckStub;
    this.moreBehaviorsChewAndSpitStub = moreBehaviorsChewAndSpitStub;
    this.moreBehaviorsContainer = moreBehaviorsContainer;
    this.moreBehaviorsCopingTacticsUsedStub = moreBehaviorsCopingTacticsUsedStub;
    this.moreBehaviorsCountCaloriesStub = moreBehaviorsCountCaloriesStub;
    this.moreBehaviorsDietPillsStub = moreBehaviorsDietPillsStub;
    this.moreBehaviorsEatInSecretStub = moreBehaviorsEatInSecretStub;
    this.moreBehaviorsExerciseDurationStub = moreBehaviorsExerciseDurationStub;
    this.moreBehaviorsExerciseStub = moreBehaviorsExerciseStub;
    this.moreBehaviorsFeelingStub = moreBehaviorsFeelingStub;
    this.moreBehaviorsFoodHidingStub = moreBehaviorsFoodHidingStub;
    this.moreBehaviorsLaxativesStub = moreBehaviorsLaxativesStub;
    this.moreBehaviorsPurgeStub = moreBehaviorsPurgeStub;
    this.moreBehaviorsRestrictStub = moreBehaviorsRestrictStub;
    this.moreBehaviorsScrollView = moreBehaviorsScrollView;
    this.moreBehaviorsStub = moreBehaviorsStub;
    this.moreBehaviorsSwallowAndRegurgitateStub = moreBehaviorsSwallowAndRegurgitateStub;
    this.moreBehaviorsThoughtsStub = moreBehaviorsThoughtsStub;
    this.moreBehaviorsUrgeToBingeStub = moreBehaviorsUrgeToBingeStub;
    this.moreBehaviorsUrgeToExcessivelyExerciseStub = moreBehaviorsUrgeToExcessivelyExerciseStub;
    this.moreBehaviorsUrgeToPurgeStub = moreBehaviorsUrgeToPurgeStub;
    this.moreBehaviorsUrgeToRestrictStub = moreBehaviorsUrgeToRestrictStub;
    this.moreBehaviorsWeightYourselfStub = moreBehaviorsWeightYourselfStub;
    this.moreFeelingPageContent = moreFeelingPageContent;
    this.moreFeelingsAngryStub = moreFeelingsAngryStub;
    this.moreFeelingsAnxiousStub = moreFeelingsAnxiousStub;
    this.moreFeelingsBoredStub = moreFeelingsBoredStub;
    this.moreFeelingsDepressedStub = moreFeelingsDepressedStub;
    this.moreFeelingsDisgustStub = moreFeelingsDisgustStub;
    this.moreFeelingsDizzyHeadacheStub = moreFeelingsDizzyHeadacheStub;
    this.moreFeelingsExcitedStub = moreFeelingsExcitedStub;
    this.moreFeelingsFearfulStub = moreFeelingsFearfulStub;
    this.moreFeelingsFrustratedStub = moreFeelingsFrustratedStub;
    this.moreFeelingsGratefulStub = moreFeelingsGratefulStub;
    this.moreFeelingsGuiltStub = moreFeelingsGuiltStub;
    this.moreFeelingsHappyStub = moreFeelingsHappyStub;
    this.moreFeelingsHopefulStub = moreFeelingsHopefulStub;
    this.moreFeelingsImpulsiveStub = moreFeelingsImpulsiveStub;
    this.moreFeelingsIntrusiveThoughtsStub = moreFeelingsIntrusiveThoughtsStub;
    this.moreFeelingsIrritableStub = moreFeelingsIrritableStub;
    this.moreFeelingsJoyStub = moreFeelingsJoyStub;
    this.moreFeelingsLonelyStub = moreFeelingsLonelyStub;
    this.moreFeelingsLovedStub = moreFeelingsLovedStub;
    this.moreFeelingsMotivatedStub = moreFeelingsMotivatedStub;
    this.moreFeelingsNumbStub = moreFeelingsNumbStub;
    this.moreFeelingsPhysicalPainStub = moreFeelingsPhysicalPainStub;
    this.moreFeelingsProudStub = moreFeelingsProudStub;
    this.moreFeelingsSadStub = moreFeelingsSadStub;
    this.moreFeelingsSatisfiedStub = moreFeelingsSatisfiedStub;
    this.moreFeelingsScrollView = moreFeelingsScrollView;
    this.moreFeelingsShameStub = moreFeelingsShameStub;
    this.moreFeelingsStressedStub = moreFeelingsStressedStub;
    this.moreFeelingsStub = moreFeelingsStub;
    this.moreFeelingsTiredStub = moreFeelingsTiredStub;
    this.motivatedReasonStub = motivatedReasonStub;
    this.motivatedStub = motivatedStub;
    this.normalizedPortionsStub = normalizedPortionsStub;
    this.nourishlyMealPlanStub = nourishlyMealPlanStub;
    this.numbReasonStub = numbReasonStub;
    this.numbStub = numbStub;
    this.over16Stub = over16Stub;
    this.paranoiaReasonStub = paranoiaReasonStub;
    this.paranoiaStub = paranoiaStub;
    this.physicalPainReasonStub = physicalPainReasonStub;
    this.physicalPainStub = physicalPainStub;
    this.postLogDoneButton = postLogDoneButton;
    this.proteinStub = proteinStub;
    this.proudReasonStub = proudReasonStub;
    this.proudStub = proudStub;
    this.purgeStub = purgeStub;
    this.resentmentReasonStub = resentmentReasonStub;
    this.resentmentStub = resentmentStub;
    this.restrictStub = restrictStub;
    this.sadReasonStub = sadReasonStub;
    this.sadStub = sadStub;
    this.satisfiedReasonStub = satisfiedReasonStub;
    this.satisfiedStub = satisfiedStub;
    this.scrollView = scrollView;
    this.sectionCustomFeelings = sectionCustomFeelings;
    this.seeingMentalHealthProfessionalStub = seeingMentalHealthProfessionalStub;
    this.selfHarmDetailStub = selfHarmDetailStub;
    this.selfHarmStub = selfHarmStub;
    this.selfconfidenceReasonStub = selfconfidenceReasonStub;
    this.selfconfidenceStub = selfconfidenceStub;
    this.selfhateReasonStub = selfhateReasonStub;
    this.selfhateStub = selfhateStub;
    this.shameReasonStub = shameReasonStub;
    this.shameStub = shameStub;
    this.staticAffirmationImage = staticAffirmationImage;
    this.staticAffirmationText = staticAffirmationText;
    this.staticAffirmationView = staticAffirmationView;
    this.stressedReasonStub = stressedReasonStub;
    this.stressedStub = stressedStub;
    this.submitButton = submitButton;
    this.suggestionBar = suggestionBar;
    this.swallowAndRegurgitateStub = swallowAndRegurgitateStub;
    this.t1dDidBreakPersonalDietaryRuleStub = t1dDidBreakPersonalDietaryRuleStub;
    this.t1dDidCheckBGDetailStub = t1dDidCheckBGDetailStub;
    this.t1dDidCheckBGStub = t1dDidCheckBGStub;
    this.t1dDidTakeAllBasalStub = t1dDidTakeAllBasalStub;
    this.t1dDidTakeInsulinStub = t1dDidTakeInsulinStub;
    this.t1dFeelingWhatDoYouNoticeStub = t1dFeelingWhatDoYouNoticeStub;
    this.t1dOverEatInResponseToLowBGStub = t1dOverEatInResponseToLowBGStub;
    this.t1dTellUsMoreStub = t1dTellUsMoreStub;
    this.t1dUpsetOrOverwhelmedStub = t1dUpsetOrOverwhelmedStub;
    this.t1dUrgeToAvoidT1DStub = t1dUrgeToAvoidT1DStub;
    this.t1dUrgeToTakeLessInsulinStub = t1dUrgeToTakeLessInsulinStub;
    this.thoughtsStub = thoughtsStub;
    // throbber and toolbarLayout receive binding objects, not views; their roots are the views
    // bind found under the throbber and toolbar_layout IDs.
    this.throbber = throbber;
    this.tiredReasonStub = tiredReasonStub;
    this.tiredStub = tiredStub;
    this.toolbarLayout = toolbarLayout;
    this.uncBariatricStub = uncBariatricStub;
    this.urgeToBingeStub = urgeToBingeStub;
    this.urgeToExcessivelyExerciseStub = urgeToExcessivelyExerciseStub;
    this.urgeToPurgeStub = urgeToPurgeStub;
    this.urgeToRestrictStub = urgeToRestrictStub;
    this.urgesReasonStub = urgesReasonStub;
    this.urgesStub = urgesStub;
    this.weightYourselfStub = weightYourselfStub;
    this.whenEditStub = whenEditStub;
    this.whenOtherStub = whenOtherStub;
    this.whenSection = whenSection;
    this.whenStub = whenStub;
    this.whereStub = whereStub;
    this.whichMealStub = whichMealStub;
    this.whoWithOtherStub = whoWithOtherStub;
    this.whoWithStub = whoWithStub;
  }

  /**
   * Returns the RelativeLayout given to the constructor, the same object bind received, never a
   * copy or the parent it was attached to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so LayoutInflater has no parent to build layout params
   * from and the root's layout_ attributes are not applied until the view is added to a parent.
   */
  @NonNull
  public static LogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so this returns the log_entry root
    // rather than the parent; with true, LayoutInflater would return the parent and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.log_entry, parent, false);
    // Requires a non-null parent when true; with a null parent this line throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root reaches bind whether or not it was attached, so bind never searches the
    // parent's other children.
    return bind(root);
  }

  /**
   * Accepts any root, not only one from inflate; lookups search only below rootView, so passing a
   * view that is not a ViewGroup makes the first lookup return null and the call fail on
   * aboutPatientAgeAndGenderStub.
   */
  @NonNull
  public static LogEntryBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Leaving this labeled block by break is the only route to the error below; the normal path
    // returns from inside it.
    missingId: {
      // Lookups follow the field order, so when several views are missing the error names the
      // first in that order. findChildViewById checks each child subtree of the root in turn and
      // returns the first match, so a duplicated ID resolves to the copy in the earliest child.
      id = R.id.aboutPatientAgeAndGenderStub;
      // The generic result is cast to ViewStub at this assignment; a view of another type under
      // this ID throws ClassCastException here, outside the missing-view path.
      ViewStub aboutPatientAgeAndGenderStub = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientAgeAndGenderStub == null) {
        break missingId;
      }

      id = R.id.aboutPatientCondHowLongStub;
      ViewStub aboutPatientCondHowLongStub = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientCondHowLongStub == null) {
        break missingId;
      }

      id = R.id.aboutPatientFreqPhysVisitsStub;
      ViewStub aboutPatientFreqPhysVisitsStub = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientFreqPhysVisitsStub == null) {
        break missingId;
      }

      id = R.id.aboutPatientHeaderStub;
      ViewStub aboutPatientHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientHeaderStub == null) {
        break missingId;
      }

      id = R.id.aboutPatientWantToLearnAboutTreatmentOptionsStub;
      ViewStub aboutPatientWantToLearnAboutTreatmentOptionsStub = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientWantToLearnAboutTreatmentOptionsStub == null) {
        break missingId;
      }

      id = R.id.adequatePortionsStub;
      ViewStub adequatePortionsStub = ViewBindings.findChildViewById(rootView, id);
      if (adequatePortionsStub == null) {
        break missingId;
      }

      id = R.id.alcoholStub;
      ViewStub alcoholStub = ViewBindings.findChildViewById(rootView, id);
      if (alcoholStub == null) {
        break missingId;
      }

      // Each lookup restarts its search from the root, so the cost of bind grows with the number
      // of IDs times the size of the tree; binding once and keeping the instance avoids repeating
      // it.
      id = R.id.angryReasonStub;
      ViewStub angryReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (angryReasonStub == null) {
        break missingId;
      }

      id = R.id.angryStub;
      ViewStub angryStub = ViewBindings.findChildViewById(rootView, id);
      if (angryStub == null) {
        break missingId;
      }

      id = R.id.anxiousReasonStub;
      ViewStub anxiousReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (anxiousReasonStub == null) {
        break missingId;
      }

      id = R.id.anxiousStub;
      ViewStub anxiousStub = ViewBindings.findChildViewById(rootView, id);
      if (anxiousStub == null) {
        break missingId;
      }

      id = R.id.arfidChewStub;
      ViewStub arfidChewStub = ViewBindings.findChildViewById(rootView, id);
      if (arfidChewStub == null) {
        break missingId;
      }

      id = R.id.arfidDistress;
      ViewStub arfidDistress = ViewBindings.findChildViewById(rootView, id);
      if (arfidDistress == null) {
        break missingId;
      }

      id = R.id.arfidFoodFeels;
      ViewStub arfidFoodFeels = ViewBindings.findChildViewById(rootView, id);
      if (arfidFoodFeels == null) {
        break missingId;
      }

      id = R.id.arfidFoodLooks;
      ViewStub arfidFoodLooks = ViewBindings.findChildViewById(rootView, id);
      if (arfidFoodLooks == null) {
        break missingId;
      }

      id = R.id.arfidFoodSmells;
      ViewStub arfidFoodSmells = ViewBindings.findChildViewById(rootView, id);
      if (arfidFoodSmells == null) {
        break missingId;
      }

      id = R.id.arfidFoodTastes;
      ViewStub arfidFoodTastes = ViewBindings.findChildViewById(rootView, id);
      if (arfidFoodTastes == null) {
        break missingId;
      }

      id = R.id.arfidFoodTexture;
      ViewStub arfidFoodTexture = ViewBindings.findChildViewById(rootView, id);
      if (arfidFoodTexture == null) {
        break missingId;
      }

      id = R.id.arfidMealDurationStub;
      ViewStub arfidMealDurationStub = ViewBindings.findChildViewById(rootView, id);
      if (arfidMealDurationStub == null) {
        break missingId;
      }

      id = R.id.arfidPhysicalSensations;
      ViewStub arfidPhysicalSensations = ViewBindings.findChildViewById(rootView, id);
      if (arfidPhysicalSensations == null) {
        break missingId;
      }

      id = R.id.arfidRegularStub;
      ViewStub arfidRegularStub = ViewBindings.findChildViewById(rootView, id);
      if (arfidRegularStub == null) {
        break missingId;
      }

      id = R.id.arfidWhoWith;
      ViewStub arfidWhoWith = ViewBindings.findChildViewById(rootView, id);
      if (arfidWhoWith == null) {
        break missingId;
      }

      // Any view reached by findChildViewById counts, however deep under the root, so autotext
      // need not be a direct child of the root.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.bariatricHappyStub;
      ViewStub bariatricHappyStub = ViewBindings.findChildViewById(rootView, id);
      if (bariatricHappyStub == null) {
        break missingId;
      }

      id = R.id.bariatricRulesStub;
      ViewStub bariatricRulesStub = ViewBindings.findChildViewById(rootView, id);
      if (bariatricRulesStub == null) {
        break missingId;
      }

      id = R.id.bingeDetailStub;
      ViewStub bingeDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (bingeDetailStub == null) {
        break missingId;
      }

      id = R.id.bingeStub;
      ViewStub bingeStub = ViewBindings.findChildViewById(rootView, id);
      if (bingeStub == null) {
        break missingId;
      }

      id = R.id.bodyAvoidDetailStub;
      ViewStub bodyAvoidDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailStub == null) {
        break missingId;
      }

      id = R.id.bodyAvoidStub;
      ViewStub bodyAvoidStub = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidStub == null) {
        break missingId;
      }

      id = R.id.bodyCheckDetailStub;
      ViewStub bodyCheckDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailStub == null) {
        break missingId;
      }

      id = R.id.bodyCheckStub;
      ViewStub bodyCheckStub = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckStub == null) {
        break missingId;
      }

      id = R.id.boredReasonStub;
      ViewStub boredReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (boredReasonStub == null) {
        break missingId;
      }

      id = R.id.boredStub;
      ViewStub boredStub = ViewBindings.findChildViewById(rootView, id);
      if (boredStub == null) {
        break missingId;
      }

      id = R.id.caloriesAndProteinStub;
      ViewStub caloriesAndProteinStub = ViewBindings.findChildViewById(rootView, id);
      if (caloriesAndProteinStub == null) {
        break missingId;
      }

      id = R.id.caloriesStub;
      ViewStub caloriesStub = ViewBindings.findChildViewById(rootView, id);
      if (caloriesStub == null) {
        break missingId;
      }

      id = R.id.chewAndSpitStub;
      ViewStub chewAndSpitStub = ViewBindings.findChildViewById(rootView, id);
      if (chewAndSpitStub == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsAchievedStub;
      ViewStub clinicalGoalsAchievedStub = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsAchievedStub == null) {
        break missingId;
      }

      // content is checked like the stubs, so a missing content aborts bind before the later
      // sections are looked up at all.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copingTacticsPlannedStub;
      ViewStub copingTacticsPlannedStub = ViewBindings.findChildViewById(rootView, id);
      if (copingTacticsPlannedStub == null) {
        break missingId;
      }

      id = R.id.copingTacticsUsedStub;
      ViewStub copingTacticsUsedStub = ViewBindings.findChildViewById(rootView, id);
      if (copingTacticsUsedStub == null) {
        break missingId;
      }

      id = R.id.countCaloriesStub;
      ViewStub countCaloriesStub = ViewBindings.findChildViewById(rootView, id);
      if (countCaloriesStub == null) {
        break missingId;
      }

      id = R.id.cravingsReasonStub;
      ViewStub cravingsReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (cravingsReasonStub == null) {
        break missingId;
      }

      id = R.id.cravingsStub;
      ViewStub cravingsStub = ViewBindings.findChildViewById(rootView, id);
      if (cravingsStub == null) {
        break missingId;
      }

      id = R.id.customFeelingReasons;
      // No null check: a layout lacking this id still binds, and the field stays null.
      LinearLayout customFeelingReasons = ViewBindings.findChildViewById(rootView, id);

      // Another unchecked lookup: id is set but never tested for this view, and the next required
      // lookup overwrites it, so this ID can never appear in the error message.
      id = R.id.customQuestionsSection;
      LinearLayout customQuestionsSection = ViewBindings.findChildViewById(rootView, id);

      // Example: if customQuestionsSection and depressedReasonStub are both absent, id holds
      // depressedReasonStub when the break happens, so the message names depressedReasonStub.
      id = R.id.depressedReasonStub;
      ViewStub depressedReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (depressedReasonStub == null) {
        break missingId;
      }

      id = R.id.depressedStub;
      ViewStub depressedStub = ViewBindings.findChildViewById(rootView, id);
      if (depressedStub == null) {
        break missingId;
      }

      id = R.id.despairReasonStub;
      ViewStub despairReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (despairReasonStub == null) {
        break missingId;
      }

      id = R.id.despairStub;
      ViewStub despairStub = ViewBindings.findChildViewById(rootView, id);
      if (despairStub == null) {
        break missingId;
      }

      id = R.id.didMeetMealPlanStub;
      ViewStub didMeetMealPlanStub = ViewBindings.findChildViewById(rootView, id);
      if (didMeetMealPlanStub == null) {
        break missingId;
      }

      id = R.id.dietPillsStub;
      ViewStub dietPillsStub = ViewBindings.findChildViewById(rootView, id);
      if (dietPillsStub == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsDetailStub;
      ViewStub digestiveProblemsDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsDetailStub == null) {
        break missingId;
      }

      id = R.id.digestiveProblemsStub;
      ViewStub digestiveProblemsStub = ViewBindings.findChildViewById(rootView, id);
      if (digestiveProblemsStub == null) {
        break missingId;
      }

      id = R.id.disgustReasonStub;
      ViewStub disgustReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (disgustReasonStub == null) {
        break missingId;
      }

      id = R.id.disgustStub;
      ViewStub disgustStub = ViewBindings.findChildViewById(rootView, id);
      if (disgustStub == null) {
        break missingId;
      }

      id = R.id.dizzyHeadacheStub;
      ViewStub dizzyHeadacheStub = ViewBindings.findChildViewById(rootView, id);
      if (dizzyHeadacheStub == null) {
        break missingId;
      }

      id = R.id.drinkConsumptionStub;
      ViewStub drinkConsumptionStub = ViewBindings.findChildViewById(rootView, id);
      if (drinkConsumptionStub == null) {
        break missingId;
      }

      id = R.id.drinkStub;
      ViewStub drinkStub = ViewBindings.findChildViewById(rootView, id);
      if (drinkStub == null) {
        break missingId;
      }

      id = R.id.eatInSecretStub;
      ViewStub eatInSecretStub = ViewBindings.findChildViewById(rootView, id);
      if (eatInSecretStub == null) {
        break missingId;
      }

      id = R.id.emotionsComingUpStub;
      ViewStub emotionsComingUpStub = ViewBindings.findChildViewById(rootView, id);
      if (emotionsComingUpStub == null) {
        break missingId;
      }

      id = R.id.energeticStub;
      ViewStub energeticStub = ViewBindings.findChildViewById(rootView, id);
      if (energeticStub == null) {
        break missingId;
      }

      id = R.id.enjoyMealStub;
      ViewStub enjoyMealStub = ViewBindings.findChildViewById(rootView, id);
      if (enjoyMealStub == null) {
        break missingId;
      }

      id = R.id.exchangeTargetsStub;
      ViewStub exchangeTargetsStub = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTargetsStub == null) {
        break missingId;
      }

      id = R.id.excitedReasonStub;
      ViewStub excitedReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (excitedReasonStub == null) {
        break missingId;
      }

      id = R.id.excitedStub;
      ViewStub excitedStub = ViewBindings.findChildViewById(rootView, id);
      if (excitedStub == null) {
        break missingId;
      }

      id = R.id.exerciseDurationStub;
      ViewStub exerciseDurationStub = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationStub == null) {
        break missingId;
      }

      id = R.id.exerciseStub;
      ViewStub exerciseStub = ViewBindings.findChildViewById(rootView, id);
      if (exerciseStub == null) {
        break missingId;
      }

      id = R.id.fearfulReasonStub;
      ViewStub fearfulReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (fearfulReasonStub == null) {
        break missingId;
      }

      id = R.id.fearfulStub;
      ViewStub fearfulStub = ViewBindings.findChildViewById(rootView, id);
      if (fearfulStub == null) {
        break missingId;
      }

      id = R.id.feelingStub;
      ViewStub feelingStub = ViewBindings.findChildViewById(rootView, id);
      if (feelingStub == null) {
        break missingId;
      }

      id = R.id.feelingsHeader;
      TextView feelingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (feelingsHeader == null) {
        break missingId;
      }

      id = R.id.foodAndDrinkStub;
      ViewStub foodAndDrinkStub = ViewBindings.findChildViewById(rootView, id);
      if (foodAndDrinkStub == null) {
        break missingId;
      }

      id = R.id.foodHidingStub;
      ViewStub foodHidingStub = ViewBindings.findChildViewById(rootView, id);
      if (foodHidingStub == null) {
        break missingId;
      }

      id = R.id.frustratedReasonStub;
      ViewStub frustratedReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (frustratedReasonStub == null) {
        break missingId;
      }

      id = R.id.frustratedStub;
      ViewStub frustratedStub = ViewBindings.findChildViewById(rootView, id);
      if (frustratedStub == null) {
        break missingId;
      }

      id = R.id.fuelGroupsStub;
      ViewStub fuelGroupsStub = ViewBindings.findChildViewById(rootView, id);
      if (fuelGroupsStub == null) {
        break missingId;
      }

      // A WebView under this ID is needed for bind to succeed, so every layout variant bound here
      // must include one.
      id = R.id.goalsWebView;
      WebView goalsWebView = ViewBindings.findChildViewById(rootView, id);
      if (goalsWebView == null) {
        break missingId;
      }

      id = R.id.gratefulReasonStub;
      ViewStub gratefulReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (gratefulReasonStub == null) {
        break missingId;
      }

      id = R.id.gratefulStub;
      ViewStub gratefulStub = ViewBindings.findChildViewById(rootView, id);
      if (gratefulStub == null) {
        break missingId;
      }

      id = R.id.guiltReasonStub;
      ViewStub guiltReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (guiltReasonStub == null) {
        break missingId;
      }

      id = R.id.guiltStub;
      ViewStub guiltStub = ViewBindings.findChildViewById(rootView, id);
      if (guiltStub == null) {
        break missingId;
      }

      id = R.id.happyReasonStub;
      ViewStub happyReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (happyReasonStub == null) {
        break missingId;
      }

      id = R.id.happyStub;
      ViewStub happyStub = ViewBindings.findChildViewById(rootView, id);
      if (happyStub == null) {
        break missingId;
      }

      id = R.id.happyWithFoodChoicesStub;
      ViewStub happyWithFoodChoicesStub = ViewBindings.findChildViewById(rootView, id);
      if (happyWithFoodChoicesStub == null) {
        break missingId;
      }

      id = R.id.hopefulReasonStub;
      ViewStub hopefulReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (hopefulReasonStub == null) {
        break missingId;
      }

      id = R.id.hopefulStub;
      ViewStub hopefulStub = ViewBindings.findChildViewById(rootView, id);
      if (hopefulStub == null) {
        break missingId;
      }

      id = R.id.hoursSleptStub;
      ViewStub hoursSleptStub = ViewBindings.findChildViewById(rootView, id);
      if (hoursSleptStub == null) {
        break missingId;
      }

      id = R.id.hungryAfterStub;
      ViewStub hungryAfterStub = ViewBindings.findChildViewById(rootView, id);
      if (hungryAfterStub == null) {
        break missingId;
      }

      id = R.id.hungryBeforeStub;
      ViewStub hungryBeforeStub = ViewBindings.findChildViewById(rootView, id);
      if (hungryBeforeStub == null) {
        break missingId;
      }

      id = R.id.impulsiveReasonStub;
      ViewStub impulsiveReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (impulsiveReasonStub == null) {
        break missingId;
      }

      id = R.id.impulsiveStub;
      ViewStub impulsiveStub = ViewBindings.findChildViewById(rootView, id);
      if (impulsiveStub == null) {
        break missingId;
      }

      id = R.id.individualBariatricFoodStub;
      ViewStub individualBariatricFoodStub = ViewBindings.findChildViewById(rootView, id);
      if (individualBariatricFoodStub == null) {
        break missingId;
      }

      id = R.id.infoStub;
      ViewStub infoStub = ViewBindings.findChildViewById(rootView, id);
      if (infoStub == null) {
        break missingId;
      }

      id = R.id.intrusiveThoughtsStub;
      ViewStub intrusiveThoughtsStub = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsStub == null) {
        break missingId;
      }

      id = R.id.irritableReasonStub;
      ViewStub irritableReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (irritableReasonStub == null) {
        break missingId;
      }

      id = R.id.irritableStub;
      ViewStub irritableStub = ViewBindings.findChildViewById(rootView, id);
      if (irritableStub == null) {
        break missingId;
      }

      id = R.id.joyReasonStub;
      ViewStub joyReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (joyReasonStub == null) {
        break missingId;
      }

      id = R.id.joyStub;
      ViewStub joyStub = ViewBindings.findChildViewById(rootView, id);
      if (joyStub == null) {
        break missingId;
      }

      id = R.id.laxativesStub;
      ViewStub laxativesStub = ViewBindings.findChildViewById(rootView, id);
      if (laxativesStub == null) {
        break missingId;
      }

      id = R.id.levelOfCareChangedSectionStub;
      ViewStub levelOfCareChangedSectionStub = ViewBindings.findChildViewById(rootView, id);
      if (levelOfCareChangedSectionStub == null) {
        break missingId;
      }

      id = R.id.lonelyReasonStub;
      ViewStub lonelyReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (lonelyReasonStub == null) {
        break missingId;
      }

      id = R.id.lonelyStub;
      ViewStub lonelyStub = ViewBindings.findChildViewById(rootView, id);
      if (lonelyStub == null) {
        break missingId;
      }

      id = R.id.lovedReasonStub;
      ViewStub lovedReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (lovedReasonStub == null) {
        break missingId;
      }

      id = R.id.lovedStub;
      ViewStub lovedStub = ViewBindings.findChildViewById(rootView, id);
      if (lovedStub == null) {
        break missingId;
      }

      id = R.id.mealIntentionsStub;
      ViewStub mealIntentionsStub = ViewBindings.findChildViewById(rootView, id);
      if (mealIntentionsStub == null) {
        break missingId;
      }

      id = R.id.mealPhotoStub;
      ViewStub mealPhotoStub = ViewBindings.findChildViewById(rootView, id);
      if (mealPhotoStub == null) {
        break missingId;
      }

      id = R.id.mealPlanStub;
      ViewStub mealPlanStub = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanStub == null) {
        break missingId;
      }

      id = R.id.mealSizeStub;
      ViewStub mealSizeStub = ViewBindings.findChildViewById(rootView, id);
      if (mealSizeStub == null) {
        break missingId;
      }

      id = R.id.mealSkipStub;
      ViewStub mealSkipStub = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipStub == null) {
        break missingId;
      }

      // No break after this lookup, so a layout without mealSkipWhyStub passes and the constructor
      // gets null; the required mealSkipStub check just above still applies.
      id = R.id.mealSkipWhyStub;
      ViewStub mealSkipWhyStub = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume here; id now holds mindfulnessOfMealStub, so a miss of
      // mealSkipWhyStub is never what gets reported.
      id = R.id.mindfulnessOfMealStub;
      ViewStub mindfulnessOfMealStub = ViewBindings.findChildViewById(rootView, id);
      if (mindfulnessOfMealStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsAlcoholStub;
      ViewStub moreBehaviorsAlcoholStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsAlcoholStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsBingeDetailStub;
      ViewStub moreBehaviorsBingeDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsBingeDetailStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsBingeStub;
      ViewStub moreBehaviorsBingeStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsBingeStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsBodyAvoidDetailStub;
      ViewStub moreBehaviorsBodyAvoidDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsBodyAvoidDetailStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsBodyAvoidStub;
      ViewStub moreBehaviorsBodyAvoidStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsBodyAvoidStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsBodyCheckDetailStub;
      ViewStub moreBehaviorsBodyCheckDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsBodyCheckDetailStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsBodyCheckStub;
      ViewStub moreBehaviorsBodyCheckStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsBodyCheckStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsChewAndSpitStub;
      ViewStub moreBehaviorsChewAndSpitStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsChewAndSpitStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsContainer;
      LinearLayout moreBehaviorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsContainer == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsCopingTacticsUsedStub;
      ViewStub moreBehaviorsCopingTacticsUsedStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsCopingTacticsUsedStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsCountCaloriesStub;
      ViewStub moreBehaviorsCountCaloriesStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsCountCaloriesStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsDietPillsStub;
      ViewStub moreBehaviorsDietPillsStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsDietPillsStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsEatInSecretStub;
      ViewStub moreBehaviorsEatInSecretStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsEatInSecretStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsExerciseDurationStub;
      ViewStub moreBehaviorsExerciseDurationStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsExerciseDurationStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsExerciseStub;
      ViewStub moreBehaviorsExerciseStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsExerciseStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsFeelingStub;
      ViewStub moreBehaviorsFeelingStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsFeelingStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsFoodHidingStub;
      ViewStub moreBehaviorsFoodHidingStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsFoodHidingStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsLaxativesStub;
      ViewStub moreBehaviorsLaxativesStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsLaxativesStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsPurgeStub;
      ViewStub moreBehaviorsPurgeStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsPurgeStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsRestrictStub;
      ViewStub moreBehaviorsRestrictStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsRestrictStub == null) {
        break missingId;
      }

      // moreBehaviorsScrollView and moreFeelingsScrollView are both required, so the two scroll
      // containers must exist together at bind time.
      id = R.id.moreBehaviorsScrollView;
      ScrollView moreBehaviorsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsScrollView == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsStub;
      ViewStub moreBehaviorsStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsSwallowAndRegurgitateStub;
      ViewStub moreBehaviorsSwallowAndRegurgitateStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsSwallowAndRegurgitateStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsThoughtsStub;
      ViewStub moreBehaviorsThoughtsStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsThoughtsStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsUrgeToBingeStub;
      ViewStub moreBehaviorsUrgeToBingeStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsUrgeToBingeStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsUrgeToExcessivelyExerciseStub;
      ViewStub moreBehaviorsUrgeToExcessivelyExerciseStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsUrgeToExcessivelyExerciseStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsUrgeToPurgeStub;
      ViewStub moreBehaviorsUrgeToPurgeStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsUrgeToPurgeStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsUrgeToRestrictStub;
      ViewStub moreBehaviorsUrgeToRestrictStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsUrgeToRestrictStub == null) {
        break missingId;
      }

      id = R.id.moreBehaviorsWeightYourselfStub;
      ViewStub moreBehaviorsWeightYourselfStub = ViewBindings.findChildViewById(rootView, id);
      if (moreBehaviorsWeightYourselfStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingPageContent;
      LinearLayout moreFeelingPageContent = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingPageContent == null) {
        break missingId;
      }

      id = R.id.moreFeelingsAngryStub;
      ViewStub moreFeelingsAngryStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsAngryStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsAnxiousStub;
      ViewStub moreFeelingsAnxiousStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsAnxiousStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsBoredStub;
      ViewStub moreFeelingsBoredStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsBoredStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsDepressedStub;
      ViewStub moreFeelingsDepressedStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsDepressedStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsDisgustStub;
      ViewStub moreFeelingsDisgustStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsDisgustStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsDizzyHeadacheStub;
      ViewStub moreFeelingsDizzyHeadacheStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsDizzyHeadacheStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsExcitedStub;
      ViewStub moreFeelingsExcitedStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsExcitedStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsFearfulStub;
      ViewStub moreFeelingsFearfulStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsFearfulStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsFrustratedStub;
      ViewStub moreFeelingsFrustratedStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsFrustratedStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsGratefulStub;
      ViewStub moreFeelingsGratefulStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsGratefulStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsGuiltStub;
      ViewStub moreFeelingsGuiltStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsGuiltStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsHappyStub;
      ViewStub moreFeelingsHappyStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsHappyStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsHopefulStub;
      ViewStub moreFeelingsHopefulStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsHopefulStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsImpulsiveStub;
      ViewStub moreFeelingsImpulsiveStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsImpulsiveStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsIntrusiveThoughtsStub;
      ViewStub moreFeelingsIntrusiveThoughtsStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsIntrusiveThoughtsStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsIrritableStub;
      ViewStub moreFeelingsIrritableStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsIrritableStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsJoyStub;
      ViewStub moreFeelingsJoyStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsJoyStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsLonelyStub;
      ViewStub moreFeelingsLonelyStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsLonelyStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsLovedStub;
      ViewStub moreFeelingsLovedStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsLovedStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsMotivatedStub;
      ViewStub moreFeelingsMotivatedStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsMotivatedStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsNumbStub;
      ViewStub moreFeelingsNumbStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsNumbStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsPhysicalPainStub;
      ViewStub moreFeelingsPhysicalPainStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsPhysicalPainStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsProudStub;
      ViewStub moreFeelingsProudStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsProudStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsSadStub;
      ViewStub moreFeelingsSadStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsSadStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsSatisfiedStub;
      ViewStub moreFeelingsSatisfiedStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsSatisfiedStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsScrollView;
      ScrollView moreFeelingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsScrollView == null) {
        break missingId;
      }

      id = R.id.moreFeelingsShameStub;
      ViewStub moreFeelingsShameStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsShameStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsStressedStub;
      ViewStub moreFeelingsStressedStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsStressedStub == null) {
        break missingId;
      }

      // Like moreBehaviorsStub, this is resolved in the same pass as the moreFeelings stubs around
      // it, so none of them can depend on this stub having been inflated.
      id = R.id.moreFeelingsStub;
      ViewStub moreFeelingsStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsStub == null) {
        break missingId;
      }

      id = R.id.moreFeelingsTiredStub;
      ViewStub moreFeelingsTiredStub = ViewBindings.findChildViewById(rootView, id);
      if (moreFeelingsTiredStub == null) {
        break missingId;
      }

      id = R.id.motivatedReasonStub;
      ViewStub motivatedReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (motivatedReasonStub == null) {
        break missingId;
      }

      id = R.id.motivatedStub;
      ViewStub motivatedStub = ViewBindings.findChildViewById(rootView, id);
      if (motivatedStub == null) {
        break missingId;
      }

      id = R.id.normalizedPortionsStub;
      ViewStub normalizedPortionsStub = ViewBindings.findChildViewById(rootView, id);
      if (normalizedPortionsStub == null) {
        break missingId;
      }

      id = R.id.nourishlyMealPlanStub;
      ViewStub nourishlyMealPlanStub = ViewBindings.findChildViewById(rootView, id);
      if (nourishlyMealPlanStub == null) {
        break missingId;
      }

      id = R.id.numbReasonStub;
      ViewStub numbReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (numbReasonStub == null) {
        break missingId;
      }

      id = R.id.numbStub;
      ViewStub numbStub = ViewBindings.findChildViewById(rootView, id);
      if (numbStub == null) {
        break missingId;
      }

      // A stub already inflated before bind is gone from the tree, so bind is meant for a tree
      // fresh from inflation; on an older tree a lookup like this one can return null and fail the
      // call.
      id = R.id.over16Stub;
      ViewStub over16Stub = ViewBindings.findChildViewById(rootView, id);
      if (over16Stub == null) {
        break missingId;
      }

      id = R.id.paranoiaReasonStub;
      ViewStub paranoiaReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (paranoiaReasonStub == null) {
        break missingId;
      }

      id = R.id.paranoiaStub;
      ViewStub paranoiaStub = ViewBindings.findChildViewById(rootView, id);
      if (paranoiaStub == null) {
        break missingId;
      }

      id = R.id.physicalPainReasonStub;
      ViewStub physicalPainReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainReasonStub == null) {
        break missingId;
      }

      id = R.id.physicalPainStub;
      ViewStub physicalPainStub = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainStub == null) {
        break missingId;
      }

      id = R.id.postLogDoneButton;
      Button postLogDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (postLogDoneButton == null) {
        break missingId;
      }

      id = R.id.proteinStub;
      ViewStub proteinStub = ViewBindings.findChildViewById(rootView, id);
      if (proteinStub == null) {
        break missingId;
      }

      id = R.id.proudReasonStub;
      ViewStub proudReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (proudReasonStub == null) {
        break missingId;
      }

      id = R.id.proudStub;
      ViewStub proudStub = ViewBindings.findChildViewById(rootView, id);
      if (proudStub == null) {
        break missingId;
      }

      id = R.id.purgeStub;
      ViewStub purgeStub = ViewBindings.findChildViewById(rootView, id);
      if (purgeStub == null) {
        break missingId;
      }

      id = R.id.resentmentReasonStub;
      ViewStub resentmentReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (resentmentReasonStub == null) {
        break missingId;
      }

      id = R.id.resentmentStub;
      ViewStub resentmentStub = ViewBindings.findChildViewById(rootView, id);
      if (resentmentStub == null) {
        break missingId;
      }

      id = R.id.restrictStub;
      ViewStub restrictStub = ViewBindings.findChildViewById(rootView, id);
      if (restrictStub == null) {
        break missingId;
      }

      id = R.id.sadReasonStub;
      ViewStub sadReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (sadReasonStub == null) {
        break missingId;
      }

      id = R.id.sadStub;
      ViewStub sadStub = ViewBindings.findChildViewById(rootView, id);
      if (sadStub == null) {
        break missingId;
      }

      id = R.id.satisfiedReasonStub;
      ViewStub satisfiedReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (satisfiedReasonStub == null) {
        break missingId;
      }

      id = R.id.satisfiedStub;
      ViewStub satisfiedStub = ViewBindings.findChildViewById(rootView, id);
      if (satisfiedStub == null) {
        break missingId;
      }

      // The cast to DecentScrollView happens as the result is assigned, before the null check; a
      // stock ScrollView under this ID throws ClassCastException instead of the missing-view
      // error.
      id = R.id.scrollView;
      DecentScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Unchecked lookup like customFeelingReasons: a layout without sectionCustomFeelings still
      // binds, and the next line overwrites id, so this view is never named in an error.
      id = R.id.sectionCustomFeelings;
      LinearLayout sectionCustomFeelings = ViewBindings.findChildViewById(rootView, id);

      id = R.id.seeingMentalHealthProfessionalStub;
      ViewStub seeingMentalHealthProfessionalStub = ViewBindings.findChildViewById(rootView, id);
      if (seeingMentalHealthProfessionalStub == null) {
        break missingId;
      }

      id = R.id.selfHarmDetailStub;
      ViewStub selfHarmDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (selfHarmDetailStub == null) {
        break missingId;
      }

      id = R.id.selfHarmStub;
      ViewStub selfHarmStub = ViewBindings.findChildViewById(rootView, id);
      if (selfHarmStub == null) {
        break missingId;
      }

      id = R.id.selfconfidenceReasonStub;
      ViewStub selfconfidenceReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (selfconfidenceReasonStub == null) {
        break missingId;
      }

      id = R.id.selfconfidenceStub;
      ViewStub selfconfidenceStub = ViewBindings.findChildViewById(rootView, id);
      if (selfconfidenceStub == null) {
        break missingId;
      }

      id = R.id.selfhateReasonStub;
      ViewStub selfhateReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (selfhateReasonStub == null) {
        break missingId;
      }

      id = R.id.selfhateStub;
      ViewStub selfhateStub = ViewBindings.findChildViewById(rootView, id);
      if (selfhateStub == null) {
        break missingId;
      }

      id = R.id.shameReasonStub;
      ViewStub shameReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (shameReasonStub == null) {
        break missingId;
      }

      id = R.id.shameStub;
      ViewStub shameStub = ViewBindings.findChildViewById(rootView, id);
      if (shameStub == null) {
        break missingId;
      }

      id = R.id.staticAffirmationImage;
      ImageView staticAffirmationImage = ViewBindings.findChildViewById(rootView, id);
      if (staticAffirmationImage == null) {
        break missingId;
      }

      id = R.id.staticAffirmationText;
      TextView staticAffirmationText = ViewBindings.findChildViewById(rootView, id);
      if (staticAffirmationText == null) {
        break missingId;
      }

      id = R.id.staticAffirmationView;
      LinearLayout staticAffirmationView = ViewBindings.findChildViewById(rootView, id);
      if (staticAffirmationView == null) {
        break missingId;
      }

      id = R.id.stressedReasonStub;
      ViewStub stressedReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (stressedReasonStub == null) {
        break missingId;
      }

      id = R.id.stressedStub;
      ViewStub stressedStub = ViewBindings.findChildViewById(rootView, id);
      if (stressedStub == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // suggestionBar is optional only in presence; if a view is found but is not a SuggestionBar,
      // the assignment still throws ClassCastException, since only the null check is skipped.
      id = R.id.suggestionBar;
      SuggestionBar suggestionBar = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume; swallowAndRegurgitateStub is the first view whose absence can be
      // reported after the optional suggestionBar lookup.
      id = R.id.swallowAndRegurgitateStub;
      ViewStub swallowAndRegurgitateStub = ViewBindings.findChildViewById(rootView, id);
      if (swallowAndRegurgitateStub == null) {
        break missingId;
      }

      id = R.id.t1dDidBreakPersonalDietaryRuleStub;
      ViewStub t1dDidBreakPersonalDietaryRuleStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dDidBreakPersonalDietaryRuleStub == null) {
        break missingId;
      }

      id = R.id.t1dDidCheckBGDetailStub;
      ViewStub t1dDidCheckBGDetailStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dDidCheckBGDetailStub == null) {
        break missingId;
      }

      id = R.id.t1dDidCheckBGStub;
      ViewStub t1dDidCheckBGStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dDidCheckBGStub == null) {
        break missingId;
      }

      id = R.id.t1dDidTakeAllBasalStub;
      ViewStub t1dDidTakeAllBasalStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dDidTakeAllBasalStub == null) {
        break missingId;
      }

      id = R.id.t1dDidTakeInsulinStub;
      ViewStub t1dDidTakeInsulinStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dDidTakeInsulinStub == null) {
        break missingId;
      }

      id = R.id.t1dFeelingWhatDoYouNoticeStub;
      ViewStub t1dFeelingWhatDoYouNoticeStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dFeelingWhatDoYouNoticeStub == null) {
        break missingId;
      }

      id = R.id.t1dOverEatInResponseToLowBGStub;
      ViewStub t1dOverEatInResponseToLowBGStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dOverEatInResponseToLowBGStub == null) {
        break missingId;
      }

      id = R.id.t1dTellUsMoreStub;
      ViewStub t1dTellUsMoreStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dTellUsMoreStub == null) {
        break missingId;
      }

      id = R.id.t1dUpsetOrOverwhelmedStub;
      ViewStub t1dUpsetOrOverwhelmedStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dUpsetOrOverwhelmedStub == null) {
        break missingId;
      }

      id = R.id.t1dUrgeToAvoidT1DStub;
      ViewStub t1dUrgeToAvoidT1DStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dUrgeToAvoidT1DStub == null) {
        break missingId;
      }

      id = R.id.t1dUrgeToTakeLessInsulinStub;
      ViewStub t1dUrgeToTakeLessInsulinStub = ViewBindings.findChildViewById(rootView, id);
      if (t1dUrgeToTakeLessInsulinStub == null) {
        break missingId;
      }

      id = R.id.thoughtsStub;
      ViewStub thoughtsStub = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsStub == null) {
        break missingId;
      }

      // Looked up as a plain View because it is only handed to ThrobberBinding.bind; no type check
      // happens here, so any view under this ID passes this step.
      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs only once the throbber view is known non-null; an exception thrown inside
      // ThrobberBinding.bind propagates from here and abandons the remaining lookups from
      // tiredReasonStub on.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.tiredReasonStub;
      ViewStub tiredReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (tiredReasonStub == null) {
        break missingId;
      }

      id = R.id.tiredStub;
      ViewStub tiredStub = ViewBindings.findChildViewById(rootView, id);
      if (tiredStub == null) {
        break missingId;
      }

      // The ID is toolbar_layout while the field is toolbarLayout, so a missing toolbar is
      // reported under toolbar_layout.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Nested bind on the toolbar view; as with the throbber, a failure inside it stops this bind
      // before uncBariatricStub and the later stubs are looked up.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.uncBariatricStub;
      ViewStub uncBariatricStub = ViewBindings.findChildViewById(rootView, id);
      if (uncBariatricStub == null) {
        break missingId;
      }

      id = R.id.urgeToBingeStub;
      ViewStub urgeToBingeStub = ViewBindings.findChildViewById(rootView, id);
      if (urgeToBingeStub == null) {
        break missingId;
      }

      id = R.id.urgeToExcessivelyExerciseStub;
      ViewStub urgeToExcessivelyExerciseStub = ViewBindings.findChildViewById(rootView, id);
      if (urgeToExcessivelyExerciseStub == null) {
        break missingId;
      }

      id = R.id.urgeToPurgeStub;
      ViewStub urgeToPurgeStub = ViewBindings.findChildViewById(rootView, id);
      if (urgeToPurgeStub == null) {
        break missingId;
      }

      id = R.id.urgeToRestrictStub;
      ViewStub urgeToRestrictStub = ViewBindings.findChildViewById(rootView, id);
      if (urgeToRestrictStub == null) {
        break missingId;
      }

      id = R.id.urgesReasonStub;
      ViewStub urgesReasonStub = ViewBindings.findChildViewById(rootView, id);
      if (urgesReasonStub == null) {
        break missingId;
      }

      id = R.id.urgesStub;
      ViewStub urgesStub = ViewBindings.findChildViewById(rootView, id);
      if (urgesStub == null) {
        break missingId;
      }

      id = R.id.weightYourselfStub;
      ViewStub weightYourselfStub = ViewBindings.findChildViewById(rootView, id);
      if (weightYourselfStub == null) {
        break missingId;
      }

      id = R.id.whenEditStub;
      ViewStub whenEditStub = ViewBindings.findChildViewById(rootView, id);
      if (whenEditStub == null) {
        break missingId;
      }

      id = R.id.whenOtherStub;
      ViewStub whenOtherStub = ViewBindings.findChildViewById(rootView, id);
      if (whenOtherStub == null) {
        break missingId;
      }

      // Resolved by the same search as the stubs around it; a view of another class under this ID
      // fails the assignment to WhenCardView with ClassCastException.
      id = R.id.whenSection;
      WhenCardView whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      id = R.id.whenStub;
      ViewStub whenStub = ViewBindings.findChildViewById(rootView, id);
      if (whenStub == null) {
        break missingId;
      }

      id = R.id.whereStub;
      ViewStub whereStub = ViewBindings.findChildViewById(rootView, id);
      if (whereStub == null) {
        break missingId;
      }

      id = R.id.whichMealStub;
      ViewStub whichMealStub = ViewBindings.findChildViewById(rootView, id);
      if (whichMealStub == null) {
        break missingId;
      }

      id = R.id.whoWithOtherStub;
      ViewStub whoWithOtherStub = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherStub == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every required ID was found, and
      // only the five optional fields can be null.
      id = R.id.whoWithStub;
      ViewStub whoWithStub = ViewBindings.findChildViewById(rootView, id);
      if (whoWithStub == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new LogEntryBinding((RelativeLayout) rootView, aboutPatientAgeAndGenderStub,
          aboutPatientCondHowLongStub, aboutPatientFreqPhysVisitsStub, aboutPatientHeaderStub,
          aboutPatientWantToLearnAboutTreatmentOptionsStub, adequatePortionsStub, alcoholStub,
          angryReasonStub, angryStub, anxiousReasonStub, anxiousStub, arfidChewStub, arfidDistress,
          arfidFoodFeels, arfidFoodLooks, arfidFoodSmells, arfidFoodTastes, arfidFoodTexture,
          arfidMealDurationStub, arfidPhysicalSensations, arfidRegularStub, arfidWhoWith, autotext,
          bariatricHappyStub, bariatricRulesStub, bingeDetailStub, bingeStub, bodyAvoidDetailStub,
          bodyAvoidStub, bodyCheckDetailStub, bodyCheckStub, boredReasonStub, boredStub,
          caloriesAndProteinStub, caloriesStub, chewAndSpitStub, clinicalGoalsAchievedStub, content,
          copingTacticsPlannedStub, copingTacticsUsedStub, countCaloriesStub, cravingsReasonStub,
          cravingsStub, customFeelingReasons, customQuestionsSection, depressedReasonStub,
          depressedStub, despairReasonStub, despairStub, didMeetMealPlanStub, dietPillsStub,
          digestiveProblemsDetailStub, digestiveProblemsStub, disgustReasonStub, disgustStub,
          dizzyHeadacheStub, drinkConsumptionStub, drinkStub, eatInSecretStub, emotionsComingUpStub,
          energeticStub, enjoyMealStub, exchangeTargetsStub, excitedReasonStub, excitedStub,
          exerciseDurationStub, exerciseStub, fearfulReasonStub, fearfulStub, feelingStub,
          feelingsHeader, foodAndDrinkStub, foodHidingStub, frustratedReasonStub, frustratedStub,
          fuelGroupsStub, goalsWebView, gratefulReasonStub, gratefulStub, guiltReasonStub,
          guiltStub, happyReasonStub, happyStub, happyWithFoodChoicesStub, hopefulReasonStub,
          hopefulStub, hoursSleptStub, hungryAfterStub, hungryBeforeStub, impulsiveReasonStub,
          impulsiveStub, individualBariatricFoodStub, infoStub, intrusiveThoughtsStub,
          irritableReasonStub, irritableStub, joyReasonStub, joyStub, laxativesStub,
          levelOfCareChangedSectionStub, lonelyReasonStub, lonelyStub, lovedReasonStub, lovedStub,
          mealIntentionsStub, mealPhotoStub, mealPlanStub, mealSizeStub, mealSkipStub,
          mealSkipWhyStub, mindfulnessOfMealStub, moreBehaviorsAlcoholStub,
          moreBehaviorsBingeDetailStub, moreBehaviorsBingeStub, moreBehaviorsBodyAvoidDetailStub,
          moreBehaviorsBodyAvoidStub, moreBehaviorsBodyCheckDetailStub, moreBehaviorsBodyCheckStub,
          moreBehaviorsChewAndSpitStub, moreBehaviorsContainer, moreBehaviorsCopingTacticsUsedStub,
          moreBehaviorsCountCaloriesStub, moreBehaviorsDietPillsStub, moreBehaviorsEatInSecretStub,
          moreBehaviorsExerciseDurationStub, moreBehaviorsExerciseStub, moreBehaviorsFeelingStub,
          moreBehaviorsFoodHidingStub, moreBehaviorsLaxativesStub, moreBehaviorsPurgeStub,
          moreBehaviorsRestrictStub, moreBehaviorsScrollView, moreBehaviorsStub,
          moreBehaviorsSwallowAndRegurgitateStub, moreBehaviorsThoughtsStub,
          moreBehaviorsUrgeToBingeStub, moreBehaviorsUrgeToExcessivelyExerciseStub,
          moreBehaviorsUrgeToPurgeStub, moreBehaviorsUrgeToRestrictStub,
          moreBehaviorsWeightYourselfStub, moreFeelingPageContent, moreFeelingsAngryStub,
          moreFeelingsAnxiousStub, moreFeelingsBoredStub, moreFeelingsDepressedStub,
          moreFeelingsDisgustStub, moreFeelingsDizzyHeadacheStub, moreFeelingsExcitedStub,
          moreFeelingsFearfulStub, moreFeelingsFrustratedStub, moreFeelingsGratefulStub,
          moreFeelingsGuiltStub, moreFeelingsHappyStub, moreFeelingsHopefulStub,
          moreFeelingsImpulsiveStub, moreFeelingsIntrusiveThoughtsStub, moreFeelingsIrritableStub,
          moreFeelingsJoyStub, moreFeelingsLonelyStub, moreFeelingsLovedStub,
          moreFeelingsMotivatedStub, moreFeelingsNumbStub, moreFeelingsPhysicalPainStub,
          moreFeelingsProudStub, moreFeelingsSadStub, moreFeelingsSatisfiedStub,
          moreFeelingsScrollView, moreFeelingsShameStub, moreFeelingsStressedStub, moreFeelingsStub,
          moreFeelingsTiredStub, motivatedReasonStub, motivatedStub, normalizedPortionsStub,
          nourishlyMealPlanStub, numbReasonStub, numbStub, over16Stub, paranoiaReasonStub,
          paranoiaStub, physicalPainReasonStub, physicalPainStub, postLogDoneButton, proteinStub,
          proudReasonStub, proudStub, purgeStub, resentmentReasonStub, resentmentStub, restrictStub,
          sadReasonStub, sadStub, satisfiedReasonStub, satisfiedStub, scrollView,
          sectionCustomFeelings, seeingMentalHealthProfessionalStub, selfHarmDetailStub,
          selfHarmStub, selfconfidenceReasonStub, selfconfidenceStub, selfhateReasonStub,
          selfhateStub, shameReasonStub, shameStub, staticAffirmationImage, staticAffirmationText,
          staticAffirmationView, stressedReasonStub, stressedStub, submitButton, suggestionBar,
          swallowAndRegurgitateStub, t1dDidBreakPersonalDietaryRuleStub, t1dDidCheckBGDetailStub,
          t1dDidCheckBGStub, t1dDidTakeAllBasalStub, t1dDidTakeInsulinStub,
          t1dFeelingWhatDoYouNoticeStub, t1dOverEatInResponseToLowBGStub, t1dTellUsMoreStub,
          t1dUpsetOrOverwhelmedStub, t1dUrgeToAvoidT1DStub, t1dUrgeToTakeLessInsulinStub,
          thoughtsStub, binding_throbber, tiredReasonStub, tiredStub, binding_toolbarLayout,
          uncBariatricStub, urgeToBingeStub, urgeToExcessivelyExerciseStub, urgeToPurgeStub,
          urgeToRestrictStub, urgesReasonStub, urgesStub, weightYourselfStub, whenEditStub,
          whenOtherStub, whenSection, whenStub, whereStub, whichMealStub, whoWithOtherStub,
          whoWithStub);
    }
    // Runs only after a break; id then holds the ID whose lookup returned null. getResourceName
    // gives a name of the form package:type/entry, so a missing angryStub yields a message ending
    // in id/angryStub.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a missing required view reaches this throw; a ClassCastException from a wrongly typed
    // view and exceptions from the nested binds leave bind by their own paths, without this
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
