package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.teldatia.bariatric.BariatricSurgeryHelper;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customquestions.CustomQuestionViewHolder;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.ModelExchangeDayTargets;
import com.teldatia.jsonmapped.PatientMealPlanResponse;
import com.teldatia.logentry.AddIndividualBariatricFoodView;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logentry.LogEntryEventBus;
import com.teldatia.logs.HappyWithFoodChoicesSectionView;
import com.teldatia.logs.HungerScaleSectionView;
import com.teldatia.logs.LogExchangesListView;
import com.teldatia.logs.MealPhotosView;
import com.teldatia.photosofmeals.MealPhotoViewModel;
import com.teldatia.photosofmeals.TakeMealPhotoHandler;
import com.teldatia.review7.view.StandardCheckboxContainerView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.ImeEditText;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedNoYes;
import com.teldatia.util.SegmentedYesNo;

import info.hoang8f.android.segmented.SegmentedGroup;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Activity for entering a log entry: meals, behaviors, feelings and related details.
 */
@SuppressWarnings({"WeakerAccess", "deprecation"})
public class LogEntry
        extends RRNoDrawActivity
        implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
        SyncWithServer.SyncDelegateActivity,
        HasLogEntryEventBus
{
    // Keep this distinct from DATE_DIALOG_ID. Two dialog ids that share a value could not be told
    // apart when a dialog is requested by id.
    static final int TIME_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID = 1;

    private final static String TAG;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    // These scale arrays are static, so one set is shared by every instance of this activity and
    // outlives any single screen. None is final, so each stays null until something assigns it.
    private static Integer[] tickValuesFeeling;
    private static Integer[] tickValuesEnergetic;
    private static Integer[] tickValuesUrgeToBinge;
    private static Integer[] tickValuesUrgeToPurge;
    private static Integer[] tickValuesUrgeToRestrict;

    private static Integer[] tickValuesExcited;
    private static Integer[] tickValuesGuilt;
    private static Integer[] tickValuesJoy;
    private static Integer[] tickValuesDisgust;
    private static Integer[] tickValuesAnxious;
    private static Integer[] tickValuesSad;
    private static Integer[] tickValuesShame;
    private static Integer[] tickValuesHopeful;
    private static Integer[] tickValuesBored;
    private static Integer[] tickValuesTired;
    private static Integer[] tickValuesPhysicalPain;
    private static Integer[] tickValuesAngry;
    private static Integer[] tickValuesIrritable;
    private static Integer[] tickValuesIntrusiveThoughts;
    private static Integer[] tickValuesLonely;
    private static Integer[] tickValuesHappy;
    private static Integer[] tickValuesProud;
    private static Integer[] tickValuesFrustrated;
    private static Integer[] tickValuesStressed;
    private static Integer[] tickValuesMotivated;
    private static Integer[] tickValuesNumb;
    private static Integer[] tickValuesDepressed;
    private static Integer[] tickValuesGrateful;
    private static Integer[] tickValuesLoved;
    private static Integer[] tickValuesImpulsive;
    private static Integer[] tickValuesSatisfied;
    private static Integer[] tickValuesFearful;
    private static Integer[] tickValuesCravings;
    private static Integer[] tickValuesUrges;
    private static Integer[] tickValuesSelfConfidence;
    private static Integer[] tickValuesSelfHate;
    private static Integer[] tickValuesResentment;
    private static Integer[] tickValuesParanoia;
    private static Integer[] tickValuesDespair;

    // t1d
    private static Integer[] tickValuesT1dUrgeToAvoidT1D;
    private static Integer[] tickValuesT1dUpsetOrOverwhelmed;
    private static Integer[] tickValuesT1dUrgeToTakeLessInsulin;

    // Neither request code is final or initialised here, so both start at 0. Until they hold
    // different values, results returned for the two requests carry the same code.
    private static int REQUEST_CODE_MEAL_HISTORY;
    private static int ATTACH_SLEEP_TRACKING_LOG_REQUEST;

    // This extra is optional, so the field can stay null when the intent omits it. Because it is a
    // boxed Boolean, using it directly in a condition would then throw NullPointerException.
    @InjectExtra(optional = true, value = "BehaviorsOnly")
    protected Boolean behaviorsOnly;

    // This extra is declared without optional = true, unlike the neighbouring flags, so launch
    // intents are expected to supply it. It is still a boxed Boolean and has to be non-null before
    // it is unboxed.
    @InjectExtra("FeelingsOnly")
    protected Boolean feelingsOnly;

    @InjectExtra("fullForm")
    protected Boolean fullForm;

    @InjectExtra(optional = true, value = "fromNotification")
    protected Boolean fromNotification;

    // Optional and boxed, so the field can stay null when no meal index is passed. Unboxing it
    // before a null check throws NullPointerException.
    @InjectExtra(optional = true, value = "mealIndex")
    protected Integer mealIndex;

    // Optional, so the field stays null when the intent carries no identifier.
    @InjectExtra(optional = true, value = "editIdentifier")
    protected BaseModelIdentifier editIdentifier;

    @InjectExtra(optional = true, value = "entryDate")
    protected Date entryDate;

    @InjectExtra(optional = true, value = "QuickLog")
    protected Boolean isQuickLog;

    // Holds a meal plan as raw JSON text rather than a parsed object. It is null when the extra is
    // absent and has to be parsed before use.
    @InjectExtra(optional = true, value = "bariatricSelectedMealPlanJSON")
    protected String bariatricSelectedMealPlanJSON;

    @InjectExtra(optional = true, value = "DigestiveSymptomsOnly")
    protected Boolean digestiveSymptomsOnly;

    private List<String> mCustomFeelingDefnNames;
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;
    private boolean mExchangesAllowHalfIncrements;
    private Date mActivityLaunchedAt;

    protected EditText name;
    protected EditText email;

    protected View eatInSecretSection;
    protected View copingTacticsUsedSection;
    protected View copingTacticsPlannedSection;
    // Each feeling below uses the same set of views: an outer section, a checkbox, a scale box
    // with a SeekBar and its value label, and a reason section with its text field. A new feeling
    // has to follow this pattern to match its neighbours.
    protected View hopefulSection;
    protected View hopefulScaleBox;
    protected View hopefulReasonSection;
    protected TextView hopefulSliderValue;
    protected SeekBar hopefulScale;
    protected EditText hopefulReason;
    protected CheckBox hopefulCheckbox;
    protected View energeticSection;
    protected SeekBar energeticSlider;
    protected TextView energeticSliderValue;
    protected SegmentedNoYes dumpingSyndromeSelector;
    protected View infoSection;
    protected TextView infoText;

    protected View feelingSection;
    protected SeekBar feelingSlider;
    protected TextView feelingSliderValue;
    protected CheckBox excitedCheckbox;
    protected EditText excitedReason;
    protected View excitedSection;
    protected View excitedReasonSection;
    protected View excitedScaleBox;
    protected SeekBar excitedScale;
    protected TextView excitedSliderValue;
    protected TextView adequatePortionsText;
    protected SegmentedGroup adequatePortionsSelector;
    protected ViewGroup adequatePortionsSection;
    protected SegmentedGroup normalizedPortionsSelector;
    protected ViewGroup normalizedPortionsSection;
    protected TextView avgChewTimeText;
    protected TextView fuelGroupsText;
    protected SegmentedYesNo fuelGroupsSelector;
    protected ViewGroup fuelGroupsSection;
    protected TextView caloriesText;
    protected SeekBar caloriesSeekBar;
    protected View fearfulSection;
    protected View fearfulReasonSection;
    protected View fearfulScaleBox;
    protected SeekBar fearfulScale;
    protected TextView fearfulSliderValue;
    protected EditText fearfulReason;
    protected CheckBox fearfulCheckbox;
    protected View caloriesSection;
    protected View caloriesAndProteinSection;
    protected View proteinSection;
    protected SeekBar proteinSeekBar;
    protected View joySection;
    protected View joyReasonSection;
    protected View joyScaleBox;
    protected SeekBar joyScale;
    protected TextView joySliderValue;
    protected EditText joyReason;
    protected CheckBox joyCheckbox;
    protected View gratefulSection;
    protected View gratefulReasonSection;
    protected View gratefulScaleBox;
    protected SeekBar gratefulScale;
    protected TextView gratefulSliderValue;
    protected EditText gratefulReason;
    protected CheckBox gratefulCheckbox;
    protected View angrySection;
    protected View angryReasonSection;
    protected View angryScaleBox;
    protected SeekBar angryScale;
    protected TextView angrySliderValue;
    protected EditText angryReason;
    protected CheckBox angryCheckbox;
    protected View physicalPainSection;
    protected View physicalPainReasonSection;
    protected View physicalPainScaleBox;
    protected SeekBar physicalPainScale;
    protected TextView physicalPainSliderValue;
    protected EditText physicalPainReason;
    protected CheckBox physicalPainCheckbox;
    // Unlike the other feelings, intrusive thoughts has no reason section or reason text field. It
    // has only the checkbox, the scale box, the SeekBar and its value label.
    protected View intrusiveThoughtsSection;
    protected View intrusiveThoughtsScaleBox;
    protected SeekBar intrusiveThoughtsScale;
    protected TextView intrusiveThoughtsSliderValue;
    protected CheckBox intrusiveThoughtsCheckbox;
    protected View happySection;
    protected View happyReasonSection;
    protected View happyScaleBox;
    protected SeekBar happyScale;
    protected TextView happySliderValue;
    protected EditText happyReason;
    protected CheckBox happyCheckbox;
    protected View lovedSection;
    protected View lovedReasonSection;
    protected View lovedScaleBox;
    protected SeekBar lovedScale;
    protected TextView lovedSliderValue;
    protected EditText lovedReason;
    protected CheckBox lovedCheckbox;
    protected View impulsiveSection;
    protected View impulsiveReasonSection;
    protected View impulsiveScaleBox;
    protected SeekBar impulsiveScale;
    protected TextView impulsiveSliderValue;
    protected EditText impulsiveReason;
    protected CheckBox impulsiveCheckbox;
    protected View frustratedSection;
    protected View frustratedReasonSection;
    protected View frustratedScaleBox;
    protected SeekBar frustratedScale;
    protected TextView frustratedSliderValue;
    protected EditText frustratedReason;
    protected CheckBox frustratedCheckbox;
    protected View cravingsSection;
    protected View cravingsReasonSection;
    protected View cravingsScaleBox;
    protected SeekBar cravingsScale;
    protected TextView cravingsSliderValue;
    protected EditText cravingsReason;
    protected CheckBox cravingsCheckbox;
    protected View disgustSection;
    protected View disgustReasonSection;
    protected View disgustScaleBox;
    protected SeekBar disgustScale;
    protected TextView disgustSliderValue;
    protected EditText disgustReason;
    protected CheckBox disgustCheckbox;
    protected View anxiousSection;
    protected View anxiousReasonSection;
    protected View anxiousScaleBox;
    protected SeekBar anxiousScale;
    protected TextView anxiousSliderValue;
    protected EditText anxiousReason;
    protected CheckBox anxiousCheckbox;
    protected View depressedSection;
    protected View depressedReasonSection;
    protected View depressedScaleBox;
    protected SeekBar depressedScale;
    protected TextView depressedSliderValue;
    protected EditText depressedReason;
    protected CheckBox depressedCheckbox;
    protected View boredSection;
    protected View boredReasonSection;
    protected View boredScaleBox;
    protected SeekBar boredScale;
    protected TextView boredSliderValue;
    protected EditText boredReason;
    protected CheckBox boredCheckbox;
    protected View lonelySection;
    protected View lonelyReasonSection;
    protected View lonelyScaleBox;
    protected SeekBar lonelyScale;
    protected TextView lonelySliderValue;
    protected EditText lonelyReason;
    protected CheckBox lonelyCheckbox;
    protected View guiltSection;
    protected View guiltReasonSection;
    protected View guiltScaleBox;
    protected SeekBar guiltScale;
    protected TextView guiltSliderValue;
    protected EditText guiltReason;
    protected CheckBox guiltCheckbox;
    protected View irritableSection;
    protected View irritableReasonSection;
    protected View irritableScaleBox;
    protected SeekBar irritableScale;
    protected TextView irritableSliderValue;
    protected EditText irritableReason;
    protected CheckBox irritableCheckbox;
    protected View motivatedSection;
    protected View motivatedReasonSection;
    protected View motivatedScaleBox;
    protected SeekBar motivatedScale;
    protected TextView motivatedSliderValue;
    protected EditText motivatedReason;
    protected CheckBox motivatedCheckbox;
    protected View numbSection;
    protected View numbReasonSection;
    protected View numbScaleBox;
    protected SeekBar numbScale;
    protected TextView numbSliderValue;
    protected EditText numbReason;
    protected CheckBox numbCheckbox;
    protected View paranoiaSection;
    protected View paranoiaReasonSection;
    protected View paranoiaScaleBox;
    protected SeekBar paranoiaScale;
    protected TextView paranoiaSliderValue;
    protected EditText paranoiaReason;
    protected CheckBox paranoiaCheckbox;
    protected View despairSection;
    protected View despairReasonSection;
    protected View despairScaleBox;
    protected SeekBar despairScale;
    protected TextView despairSliderValue;
    protected EditText despairReason;
    protected CheckBox despairCheckbox;
    protected SegmentedNoYes lowBloodSugarSelector;
    protected View moreBehaviorsSection;
    protected View moreFeelingsSection;
    protected ViewGroup emotionsComingUpSection;
    protected EditText editEmotionsComingUp;
    protected ViewGroup metIntentionsSection;
    protected EditText editIntentionsMet;
    protected RadioGroup manualIndividSelector;
    protected AddIndividualBariatricFoodView addIndividualBariatricFoodView;
    protected View arfidRegularSection;
    protected View arfidPhysicalSensationsSection;
    protected ViewGroup arfidPhySenContainer;
    protected View chewAndSpitSection;
    protected RadioGroup chewAndSpitYesNo;
    protected RadioButton chewAndSpitYesNo_Yes;
    protected RadioButton chewAndSpitYesNo_No;
    protected View dietPillsSection;
    protected RadioGroup dietPillsYesNo;
    protected RadioButton dietPillsYesNo_Yes;
    protected RadioButton dietPillsYesNo_No;
    protected EditText dietPillsHowMany;
    protected View laxativesSection;
    protected RadioGroup laxativesYesNo;
    protected EditText laxativesHowMany;
    protected View drinkSection;
    protected RadioGroup drinkYesNo;
    protected RadioButton drinkYesNo_Yes;
    protected RadioButton drinkYesNo_No;
    protected EditText drinkNumGlasses;
    protected View drinkConsumptionSection;
    protected RadioGroup drinkConsumptionOpts;
    protected RadioButton drinkConsumptionOpts_adequate;
    protected RadioButton drinkConsumptionOpts_excessive;
    protected RadioButton drinkConsumptionOpts_inadequate;
    protected View foodAndDrinkSection;
    protected ImeEditText foodAndDrink;
    protected View bingeSection;
    protected View bingeDetailSection;
    protected EditText bingedDetail;
    protected View arfidFoodLooksSection;
    protected EditText foodLooksLikeEdit;
    protected View arfidFoodTextureSection;
    protected EditText foodTextureEdit;
    protected View arfidFoodSmellsSection;
    protected EditText foodSmellsLikeEdit;
    protected View arfidFoodTastesSection;
    protected EditText foodTastesLikeEdit;
    protected View arfidFoodFeelsSection;
    protected EditText foodFeelsLikeEdit;
    protected TextView arfidMealDurationText;
    protected View arfidDurationSection;
    // This is a boxed Integer with no initialiser, so it stays null until assigned. The same holds
    // for avgChewTime below. Unboxing either before a null check throws NullPointerException.
    protected Integer arfidMealDuration;
    protected View arfidChewSection;
    protected Integer avgChewTime;
    protected View arfidDistressSection;
    protected Segmented1To10Scale arfidDistressScale;
    protected View arfidWhoWithSection;
    protected View foodHidingSection;
    protected RadioGroup foodHidingYesNo;
    protected RadioButton foodHidingYesNo_Yes;
    protected RadioButton foodHidingYesNo_No;
    protected RadioGroup eatInSecretYesNo;
    protected RadioButton eatInSecretYesNo_Yes;
    protected RadioButton eatInSecretYesNo_No;

    protected RadioGroup digestiveProblemsYesNo;
    protected RadioButton digestiveProblemsYesNo_No;
    protected RadioButton digestiveProblemsYesNo_Yes;
    protected View digestiveProblemsSection;
    protected View digestiveProblemsDetailSection;
    protected RadioGroup bingedStateOpts;
    protected View dizzyHeadacheSection;
    protected CheckBox dizzyHeadacheCheckbox;
    protected View countCaloriesSection;
    protected RadioGroup countCaloriesYesNo;
    protected RadioButton countCaloriesYesNo_Yes;
    protected RadioButton countCaloriesYesNo_No;
    protected View alcoholSection;
    protected RadioGroup alcoholYesNo;
    protected EditText alcoholNumDrinks;
    protected View exerciseSection;
    protected RadioGroup exerciseYesNo;
    protected EditText exerciseType;
    protected Spinner exerciseDurationSpinner;
    protected RadioGroup exerciseDurationOpts;
    protected View exerciseDurationSection;
    protected RadioGroup exerciseIntensityOpts;
    protected RadioGroup exerciseAdequacyOpts;

    protected RadioGroup aboutPatientGenderOpts;
    protected EditText aboutPatientAge;
    protected View aboutPatientAgeAndGenderSection;
    protected EditText aboutPatientCondHowLong;
    protected View aboutPatientCondHowLongSection;
    protected RadioGroup aboutPatientFreqPhysVisitsOpts;
    protected View aboutPatientFreqPhysVisitsSection;
    protected View aboutPatientHeaderSection;
    protected View aboutPatientWantToLearnAboutTreatmentOptionsSection;
    protected RadioGroup aboutPatientWantToLearnAboutTreatmentOptionsYesNo;
    protected View over16Section;
    protected RadioGroup over16opts;

    protected View bariatricHappySection;
    protected SegmentedNoYes bariatricHappySelector;
    protected EditText bariatricHappyReasonEdit;
    protected TextView bariatricHappyReasonText;

    protected StandardCheckboxContainerView bariatricRulesCheckboxContainer;
    protected View bariatricRulesSection;
    protected RadioGroup mealSkipNoYes;
    protected EditText mealSkipWhyEdit;
    protected View mealSkipWhySection;
    protected View mealSkipSection;

    protected View bodyAvoidSection;
    protected RadioGroup bodyAvoidYesNo;
    protected RadioButton bodyAvoidYesNo_Yes;
    protected RadioButton bodyAvoidYesNo_No;
    protected View bodyAvoidDetailSection;
    protected View bodyCheckSection;
    protected LinearLayout clinicalGoalsCarousel;
    protected HorizontalScrollView clinicalGoalsHScroll;
    protected RadioGroup clinicalGoalsYesNo;
    protected RadioButton clinicalGoalsYesNo_Yes;
    protected View clinicalGoalsAchievedSection;
    protected LinearLayout planCopingTacticCarousel;
    protected HorizontalScrollView planCopingTacticHScroll;
    protected RadioGroup planCopingTacticYesNo;
    protected RadioButton planCopingTacticYesNo_Yes;
    protected View bodyCheckDetailSection;
    protected RadioGroup bodyCheckYesNo;
    protected RadioButton bodyCheckYesNo_Yes;
    protected RadioButton bodyCheckYesNo_No;

    protected View levelOfCareChangedSection;
    protected RadioGroup levelOfCareChangedYesNo;
    protected RadioButton levelOfCareChangedYesNo_Yes;

    protected View enjoyMealSection;
    protected RadioGroup enjoyMealYesNo;
    protected RadioButton enjoyMealYesNo_Neutral;
    protected RadioButton enjoyMealYesNo_No;
    protected RadioButton enjoyMealYesNo_Yes;

    protected Button attachSleepLogButton;

    // This field is package-private, unlike its neighbours, so other classes in com.teldatia
    // can read and replace it directly.
    MealPlan mealPlanData;
    protected View mealPlanSection;
    protected TextView mealPlan;
    protected View didMeetMealPlanSection;
    protected RadioGroup didMeetMealPlanOpts;
    protected EditText didMeetMealPlanOtherText;

    protected View nourishlyMealPlanSection;
    protected TextView nourishlyMealPlanName;
    protected ImageView nourishlyMealPlanImageView;
    protected RadioGroup nourishlyFollowedMealPlanSegmented;
    protected PatientMealPlanResponse.Payload mNourishlyMealPlan;

    protected View exchangeTargetsSection;
    protected LogExchangesListView exchangesList;

    protected ViewGroup mealPhotoSection;
    protected MealPhotosView mealPhotosView;

    private Meal editMeal;

    private List<CustomQuestionDefinition> mCustomQuestionDefns;
    private List<CustomQuestionViewHolder> mCustomQuestionVHs;
    private SelectedConditionsHelper mConditionsHelper;
    // This is a Jackson 1.x tree node and it is mutable. Any code holding this reference sees the
    // changes made through it.
    private ObjectNode mRequestData;

    private TakeMealPhotoHandler mTakeMealPhotoHandler;
    private MealPhotoViewModel mMealPhotoViewModel;
    private LogEntryEventBus mLogEntryBus;
    private String mLastPlanDataJson;
    private Toast mMealPlanToast;
    private Toast mEatDrinkToast;
    private BariatricSurgeryHelper mSurgeryHelper;
    private String mFollowedMealPlanSelection;
    private ModelExchangeDayTargets mExchangeDayTargets;

    protected View hoursSleptSection;
    protected EditText hoursSlept;

    protected View happyWithFoodChoicesSection;
    protected HappyWithFoodChoicesSectionView happyWithFoodChoicesScaleView;

    protected View hungryBeforeSection;
    protected HungerScaleSectionView hungryBeforeScaleView;

    protected View hungryAfterSection;
    protected HungerScaleSectionView hungryAfterScaleView;

    protected View mealSizeSection;
    protected RadioGroup mealSizeOpts;
    protected RadioGroup mindfulnessOfMealOpts;
    protected View mindfulnessOfMealSection;

    protected View individualBariatricFoodSection;
}
