package com.teldatia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.bariatric.BariatricSurgeryHelper;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customfeeling.CustomFeelingSectionView;
import com.teldatia.customquestions.AbstractCustomQuestionViewHolder;
import com.teldatia.customquestions.CustomQuestionManager;
import com.teldatia.customquestions.CustomQuestionViewHolder;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.germanreferrals.GermanReferralsTreatmentOptions;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.helpers.TreatmentTeamHelper;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticData;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.CustomQuestion;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.LevelOfCareQuestion;
import com.teldatia.jsonmapped.MealPhotoUploadResponse;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.ModelExchangeDayTargets;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.jsonmapped.PatientMealPlanResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.SimpleResponse;
import com.teldatia.jsonmapped.bariatric.BariatricStage;
import com.teldatia.jsonmapped.review7.Review7Model;
import com.teldatia.lock.LockScreen;
import com.teldatia.logentry.AddIndividualBariatricFoodView;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logentry.LogEntryEventBus;
import com.teldatia.logs.HappyWithFoodChoicesSectionView;
import com.teldatia.logs.HungerScaleSectionView;
import com.teldatia.logs.LogExchangesListView;
import com.teldatia.logs.MealLog;
import com.teldatia.logs.MealPhotosView;
import com.teldatia.photosofmeals.MealPhotoData;
import com.teldatia.photosofmeals.MealPhotoViewModel;
import com.teldatia.photosofmeals.PredictDialogFragment;
import com.teldatia.photosofmeals.TakeMealPhotoHandler;
import com.teldatia.review7.Review7WizardActivity;
import com.teldatia.review7.view.StandardCheckboxContainerView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.sleep.SleepLogViewModel;
import com.teldatia.unitedhealthcare.survey.UnitedHealthcareSurveyInfoActivity;
import com.teldatia.units.MetricImperialConversion;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.CheckableImageView;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DecentScrollView;
import com.teldatia.util.IMEKeyboardDismissListener;
import com.teldatia.util.ImeEditText;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.LogViewStubProxy;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.OnScrollViewListener;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedNoYes;
import com.teldatia.util.SegmentedYesNo;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.RequestState;
import info.hoang8f.android.segmented.SegmentedGroup;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import org.apache.commons.codec.digest.DigestUtils;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Activity for entering a log entry: meals, behaviors, feelings and related details.
 *
 * Activity for one log entry. It receives the coping tactic, goal and meal plan response through
 * SAHTTPDelegate, takes part in server sync as a SyncDelegateActivity, and exposes the log entry
 * event bus.
 *
 * This activity gathers log entry form values into request data. Each addParam variant writes a
 * fixed marker ("-", "off" or "-1") when its view or section is absent, so the key is still
 * present.
 *
 * Activity that shows the log entry form and submits it. It also receives the coping tactic, goal
 * and meal plan response, and acts as a sync delegate and event bus holder.
 *
 * Log entry form activity. Most optional sections sit in ViewStubs and are inflated the first time
 * they are shown. After that, showing and hiding only flips visibility, so whatever was entered in
 * a hidden section is kept.
 *
 * Form screen for one log entry. Each optional section is inflated from its stub on first show and
 * only hidden afterwards, so a null section field means that section was never shown.
 *
 * Log entry form. Each optional question is a ViewStub section that is inflated on first display
 * and then only shown or hidden.
 *
 * Log entry form screen. Most form sections live in view stubs and are inflated the first time
 * they are asked to show. After that, the setVisible methods only toggle visibility and refresh
 * the section backgrounds of the container that holds them.
 *
 * Form screen for one log entry. Optional sections live in view stubs and are inflated only the
 * first time they are shown. Later calls only toggle their visibility.
 *
 * Log entry form. Each optional section sits in a ViewStub and is inflated the first time it is
 * shown. A null section field means "never inflated", and every setVisible... method relies on
 * that.
 *
 * Log entry form. Most sections sit in ViewStubs and are inflated the first time they are asked to
 * show. A null section field means that section has never been shown. Each setVisible method
 * inflates at most once, because a ViewStub can be inflated only once, and only hides a section
 * that already exists.
 *
 * Check-in form activity. Each optional section is a view stub inflated the first time it is
 * shown, and its fields stay null until then. Code reading a section's controls must check the
 * section field first.
 *
 * Log entry form. Each optional section is a ViewStub that is inflated on first show and then only
 * toggled between VISIBLE and GONE. Its widget fields stay null until then.
 *
 * Activity for entering a log entry. Most form sections start as view stubs and are inflated only
 * the first time they are shown. After that, each setVisible... method only toggles the visibility
 * of the view it keeps in a field.
 *
 * Screen for logging or editing a meal entry. Each optional section is inflated from its stub the
 * first time it is shown, then only toggled between visible and gone.
 */
@SuppressWarnings({"WeakerAccess", "deprecation", "StringConcatenationMissingWhitespace"})
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    // Keep this distinct from DATE_DIALOG_ID. Two dialog ids that share a value could not be told
    // apart when a dialog is requested by id.
    static final int TIME_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID = 1;
    private static final String TAG = "LogEntry";
    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    /**
     * Tick tables passed to updateSliderValue together with the matching slider and its value
     * label.
     */
    private static Integer[] tickValuesFeeling =
            new Integer[]{R.string.feeling_tick_value_depressed,
                    R.string.feeling_tick_value_down_in_the_dumps, R.string.feeling_tick_value_flat,
                    R.string.feeling_tick_value_average, R.string.feeling_tick_value_good,
                    R.string.feeling_tick_value_great, R.string.feeling_tick_value_rocking_the_world};

    /**
     * Each array lists a scale's label string resources from lowest to highest, and the array
     * index is the tick position. Inserting, removing or reordering an entry shifts the label
     * shown at every later position. Most scales have 5 ticks; energy and feeling have 7.
     */
    private static Integer[] tickValuesEnergetic =
            new Integer[]{R.string.energetic_tick_value_very_lethargic,
                    R.string.energetic_tick_value_a_bit_sluggish,
                    R.string.energetic_tick_value_less_energized_than_average,
                    R.string.energetic_tick_value_average,
                    R.string.energetic_tick_value_alert, R.string.energetic_tick_value_very_energized,
                    R.string.energetic_tick_value_hyperactive};

    // static fields for custom components implemented as seek bars
    private static Integer[] tickValuesUrgeToBinge =
            new Integer[]{R.string.urge_to_binge_tick_value_not_at_all,
                    R.string.urge_to_binge_tick_value_slight, R.string.urge_to_binge_tick_value_moderate,
                    R.string.urge_to_binge_tick_value_strong,
                    R.string.urge_to_binge_tick_value_overbearing};
    private static Integer[] tickValuesUrgeToPurge =
            new Integer[]{R.string.urge_to_purge_tick_value_not_at_all,
                    R.string.urge_to_purge_tick_value_slight, R.string.urge_to_purge_tick_value_moderate,
                    R.string.urge_to_purge_tick_value_strong,
                    R.string.urge_to_purge_tick_value_overbearing};
    private static Integer[] tickValuesUrgeToRestrict =
            new Integer[]{R.string.urge_to_restrict_tick_value_not_at_all,
                    R.string.urge_to_restrict_tick_value_slight,
                    R.string.urge_to_restrict_tick_value_moderate,
                    R.string.urge_to_restrict_tick_value_strong,
                    R.string.urge_to_restrict_tick_value_overbearing};
    private static Integer[] tickValuesExcited =
            new Integer[]{R.string.tick_value_excited_1,
                    R.string.tick_value_excited_2, R.string.tick_value_excited_3,
                    R.string.tick_value_excited_4, R.string.tick_value_excited_5};
    private static Integer[] tickValuesGuilt =
            new Integer[]{R.string.guilt_tick_value_barely,
                    R.string.guilt_tick_value_somewhat, R.string.guilt_tick_value_moderate,
                    R.string.guilt_tick_value_very, R.string.guilt_tick_value_unbearable};

	/**
	 * Tick arrays are static, so every instance of this activity shares them. updateSliderValue
	 * maps a SeekBar position through the matching array.
	 */
    private static Integer[] tickValuesJoy =
            new Integer[]{R.string.joy_tick_value_a_little,
                    R.string.joy_tick_value_somewhat, R.string.joy_tick_value_moderate,
                    R.string.joy_tick_value_very, R.string.joy_tick_value_over_the_moon};

    /**
     * Tick values are static and shared by every instance of the activity. They must be filled in
     * before a slider section is first made visible, because inflation reads them at once.
     */
    private static Integer[] tickValuesDisgust =
            new Integer[]{R.string.disgust_tick_value_very_mild,
                    R.string.disgust_tick_value_slight, R.string.disgust_tick_value_moderate,
                    R.string.disgust_tick_value_very, R.string.disgust_tick_value_extreme};

    /**
     * Shared by every instance of this activity and passed to updateSliderValue each time the
     * anxious slider moves.
     */
    private static Integer[] tickValuesAnxious =
            new Integer[]{R.string.anxious_tick_value_very_mild,
                    R.string.anxious_tick_value_slight, R.string.anxious_tick_value_moderate,
                    R.string.anxious_tick_value_very, R.string.anxious_tick_value_extreme};

    /**
     * These arrays are static and shared by every instance of this activity. Each one is passed to
     * updateSliderValue together with its own SeekBar.
     */
    private static Integer[] tickValuesSad =
            new Integer[]{R.string.sad_tick_value_a_little,
                    R.string.sad_tick_value_somewhat, R.string.sad_tick_value_moderate,
                    R.string.sad_tick_value_blue, R.string.sad_tick_value_depressed};
    private static Integer[] tickValuesShame =
            new Integer[]{R.string.shame_tick_value_a_little,
                    R.string.shame_tick_value_slight, R.string.shame_tick_value_moderate,
                    R.string.shame_tick_value_very, R.string.shame_tick_value_extreme};

    /**
     * These are static, so every instance of this activity shares the same tick arrays.
     */
    private static Integer[] tickValuesHopeful =
            new Integer[]{R.string.hopeful_tick_value_quietly,
                    R.string.hopeful_tick_value_slight, R.string.hopeful_tick_value_moderate,
                    R.string.hopeful_tick_value_very, R.string.hopeful_tick_value_the_future_is_bright};
    private static Integer[] tickValuesBored =
            new Integer[]{R.string.bored_tick_value_a_little,
                    R.string.bored_tick_value_slight, R.string.bored_tick_value_moderate,
                    R.string.bored_tick_value_very, R.string.bored_tick_value_unbearable};
    private static Integer[] tickValuesTired =
            new Integer[]{R.string.tired_tick_value_a_little,
                    R.string.tired_tick_value_slight,
                    R.string.tired_tick_value_weary, R.string.tired_tick_value_very_worn_down,
                    R.string.tired_tick_value_unbearably_exhausted};
    private static Integer[] tickValuesPhysicalPain =
            new Integer[]{R.string.physicalpain_tick_value_subtle,
                    R.string.physicalpain_tick_value_mild, R.string.physicalpain_tick_value_moderate,
                    R.string.physicalpain_tick_value_severe, R.string.physicalpain_tick_value_worst_possible};

    /**
     * Shared by every instance of this activity and passed to updateSliderValue each time the
     * angry slider moves.
     */
    private static Integer[] tickValuesAngry =
            new Integer[]{R.string.angry_tick_value_mild_tension,
                    R.string.angry_tick_value_simmering, R.string.angry_tick_value_moderate,
                    R.string.angry_tick_value_very, R.string.angry_tick_value_explosive};
    private static Integer[] tickValuesIrritable =
            new Integer[]{R.string.irritable_tick_value_slightly_ruffled,
                    R.string.irritable_tick_value_bothered, R.string.irritable_tick_value_annoyed,
                    R.string.irritable_tick_value_hyper_irritated,
                    R.string.irritable_tick_value_snapping_at_everything};
    private static Integer[] tickValuesIntrusiveThoughts =
            new Integer[]{R.string.intrusivethoughts_tick_value_very_rarely,
                    R.string.intrusivethoughts_tick_value_distracting,
                    R.string.intrusivethoughts_tick_value_regularly,
                    R.string.intrusivethoughts_tick_value_high_frequency,
                    R.string.intrusivethoughts_tick_value_paralyzing};
    private static Integer[] tickValuesLonely =
            new Integer[]{R.string.tick_value_lonely_1, R.string.tick_value_lonely_2,
                    R.string.tick_value_lonely_3, R.string.tick_value_lonely_4, R.string.tick_value_lonely_5};
    private static Integer[] tickValuesHappy =
            new Integer[]{R.string.tick_value_happy_1, R.string.tick_value_happy_2,
                    R.string.tick_value_happy_3, R.string.tick_value_happy_4, R.string.tick_value_happy_5};
    private static Integer[] tickValuesProud =
            new Integer[]{R.string.tick_value_proud_1, R.string.tick_value_proud_2,
                    R.string.tick_value_proud_3, R.string.tick_value_proud_4, R.string.tick_value_proud_5};
    private static Integer[] tickValuesFrustrated =
            new Integer[]{R.string.tick_value_frustrated_1, R.string.tick_value_frustrated_2,
                    R.string.tick_value_frustrated_3, R.string.tick_value_frustrated_4,
                    R.string.tick_value_frustrated_5};
    private static Integer[] tickValuesStressed =
            new Integer[]{R.string.tick_value_stressed_1, R.string.tick_value_stressed_2,
                    R.string.tick_value_stressed_3, R.string.tick_value_stressed_4,
                    R.string.tick_value_stressed_5};
    private static Integer[] tickValuesMotivated =
            new Integer[]{R.string.tick_value_motivated_1, R.string.tick_value_motivated_2,
                    R.string.tick_value_motivated_3, R.string.tick_value_motivated_4,
                    R.string.tick_value_motivated_5};

    /**
     * Per-feeling tick values shared by all instances. The slider's label is derived from them on
     * every progress change.
     */
    private static Integer[] tickValuesNumb =
            new Integer[]{R.string.tick_value_numb_1,
                    R.string.tick_value_numb_2, R.string.tick_value_numb_3,
                    R.string.tick_value_numb_4, R.string.tick_value_numb_5};
    private static Integer[] tickValuesDepressed =
            new Integer[]{R.string.tick_value_depressed_1, R.string.tick_value_depressed_2,
                    R.string.tick_value_depressed_3, R.string.tick_value_depressed_4,
                    R.string.tick_value_depressed_5};
    private static Integer[] tickValuesGrateful =
            new Integer[]{R.string.tick_value_grateful_1,
                    R.string.tick_value_grateful_2, R.string.tick_value_grateful_3,
                    R.string.tick_value_grateful_4, R.string.tick_value_grateful_5};
    private static Integer[] tickValuesLoved =
            new Integer[]{R.string.tick_value_loved_1, R.string.tick_value_loved_2,
                    R.string.tick_value_loved_3, R.string.tick_value_loved_4, R.string.tick_value_loved_5};
    private static Integer[] tickValuesImpulsive =
            new Integer[]{R.string.tick_value_impulsive_1,
                    R.string.tick_value_impulsive_2, R.string.tick_value_impulsive_3,
                    R.string.tick_value_impulsive_4, R.string.tick_value_impulsive_5};
    private static Integer[] tickValuesSatisfied =
            new Integer[]{R.string.tick_value_satisfied_1,
                    R.string.tick_value_satisfied_2, R.string.tick_value_satisfied_3,
                    R.string.tick_value_satisfied_4, R.string.tick_value_satisfied_5};
    private static Integer[] tickValuesFearful =
            new Integer[]{R.string.tick_value_fearful_1,
                    R.string.tick_value_fearful_2, R.string.tick_value_fearful_3,
                    R.string.tick_value_fearful_4, R.string.tick_value_fearful_5};
    private static Integer[] tickValuesCravings =
            new Integer[]{R.string.tick_values_cravings_1,
                    R.string.tick_values_cravings_2, R.string.tick_values_cravings_3,
                    R.string.tick_values_cravings_4, R.string.tick_values_cravings_5};
    private static Integer[] tickValuesUrges =
            new Integer[]{R.string.tick_values_urges_1,
                    R.string.tick_values_urges_2, R.string.tick_values_urges_3,
                    R.string.tick_values_urges_4, R.string.tick_values_urges_5};
    private static Integer[] tickValuesSelfConfidence =
            new Integer[]{R.string.tick_values_selfconfidence_1,
                    R.string.tick_values_selfconfidence_2, R.string.tick_values_selfconfidence_3,
                    R.string.tick_values_selfconfidence_4, R.string.tick_values_selfconfidence_5};
    private static Integer[] tickValuesSelfHate =
            new Integer[]{R.string.tick_values_selfhate_1,
                    R.string.tick_values_selfhate_2, R.string.tick_values_selfhate_3,
                    R.string.tick_values_selfhate_4, R.string.tick_values_selfhate_5};
    private static Integer[] tickValuesResentment =
            new Integer[]{R.string.tick_values_resentment_1,
                    R.string.tick_values_resentment_2, R.string.tick_values_resentment_3,
                    R.string.tick_values_resentment_4, R.string.tick_values_resentment_5};
    private static Integer[] tickValuesParanoia =
            new Integer[]{R.string.tick_values_paranoia_1,
                    R.string.tick_values_paranoia_2, R.string.tick_values_paranoia_3,
                    R.string.tick_values_paranoia_4, R.string.tick_values_paranoia_5};
    private static Integer[] tickValuesDespair =
            new Integer[]{R.string.tick_values_despair_1,
                    R.string.tick_values_despair_2, R.string.tick_values_despair_3,
                    R.string.tick_values_despair_4, R.string.tick_values_despair_5};

    // t1d
    private static Integer[] tickValuesT1dUrgeToAvoidT1D =
            new Integer[]{R.string.tick_t1d_urge_to_avoid_1, R.string.tick_t1d_urge_to_avoid_2,
                    R.string.tick_t1d_urge_to_avoid_3, R.string.tick_t1d_urge_to_avoid_4,
                    R.string.tick_t1d_urge_to_avoid_5};
    private static Integer[] tickValuesT1dUpsetOrOverwhelmed =
            new Integer[]{R.string.tick_t1d_upset_or_overwhelmed_1,
                    R.string.tick_t1d_upset_or_overwhelmed_2,
                    R.string.tick_t1d_upset_or_overwhelmed_3,
                    R.string.tick_t1d_upset_or_overwhelmed_4,
                    R.string.tick_t1d_upset_or_overwhelmed_5};
    private static Integer[] tickValuesT1dUrgeToTakeLessInsulin =
            new Integer[]{R.string.tick_t1d_urge_to_take_less_insulin_1,
                    R.string.tick_t1d_urge_to_take_less_insulin_2,
                    R.string.tick_t1d_urge_to_take_less_insulin_3,
                    R.string.tick_t1d_urge_to_take_less_insulin_4,
                    R.string.tick_t1d_urge_to_take_less_insulin_5};

    /**
     * These request codes must stay distinct from any other request code this activity handles.
     * Otherwise results would be routed to the wrong handler.
     */
    private static int REQUEST_CODE_MEAL_HISTORY = 901;

    /**
     * request code used when starting the sleep log page for a result
     */
    private static int ATTACH_SLEEP_TRACKING_LOG_REQUEST = 2921;

    // This extra is optional, so the field can stay null when the intent omits it. Because it is a
    // boxed Boolean, using it directly in a condition would then throw NullPointerException.
    /**
     * Optional extra, so this may be null.
     *
     * When true, the entry is sent with log type "behaviors" and meal_name "-".
     *
     * Optional extra, so it can be null when the caller does not send it.
     */
    @InjectExtra(optional = true, value = "BehaviorsOnly")
    protected Boolean behaviorsOnly;

    // This extra is declared without optional = true, unlike the neighbouring flags, so launch
    // intents are expected to supply it. It is still a boxed Boolean and has to be non-null before
    // it is unboxed.
    /**
     * This extra is required. BehaviorsOnly below is optional.
     *
   * Required extra. It is unboxed in setupForm, so it must be present.
     */
    @InjectExtra("FeelingsOnly")
    protected Boolean feelingsOnly;

  /**
   * Only unboxed when edit, recovery, digestive, feelings-only and behaviors-only all did not
   * apply.
   */
    @InjectExtra("fullForm")
    protected Boolean fullForm;
    @InjectExtra(optional = true, value = "fromNotification")
    protected Boolean fromNotification;

    // Optional and boxed, so the field can stay null when no meal index is passed. Unboxing it
    // before a null check throws NullPointerException.
    /**
     * Optional extra, so this may be null.
     *
     * Optional extra, so this may be null when the screen is opened without it.
     */
    @InjectExtra(optional = true, value = "mealIndex")
    protected Integer mealIndex;

    // Optional, so the field stays null when the intent carries no identifier.
    @SuppressWarnings("unused")
    @InjectExtra(optional=true, value="editIdentifier")
    protected BaseModelIdentifier editIdentifier;

    /**
     * This is optional, so it may stay null and later date sources are used.
     */
    @InjectExtra(optional = true, value = "entryDate")
    protected Date entryDate;

    /**
     * Filled from the optional "QuickLog" launch extra. When true, the food section loses its top
     * margin.
     */
    @InjectExtra(optional = true, value = "QuickLog")
    protected Boolean isQuickLog;

    // Holds a meal plan as raw JSON text rather than a parsed object. It is null when the extra is
    // absent and has to be parsed before use.
    @InjectExtra(optional = true, value = "bariatricSelectedMealPlanJSON")
    protected String bariatricSelectedMealPlanJSON;

    // extras
    /**
     * When true, the log type is "digestiveSymptoms", overriding every other type.
     */
    @InjectExtra(optional = true, value = "DigestiveSymptomsOnly")
    protected Boolean digestiveSymptomsOnly;
    private List<String> mCustomFeelingDefnNames;

    /**
     * Keyed by custom feeling name. It must be set before setVisibleBoredSection or
     * setVisibleCravingsSection is called with showIt true, because both then look up keys in it.
     *
     * Custom feelings keyed by display name. A built-in Fearful, Frustrated or Grateful section is
     * never shown when its localized name is a key here. This map must therefore be set before any
     * of those setVisible calls.
     *
     * Keys are compared with localized feeling names. A key matching a built-in feeling suppresses
     * that built-in section. While the map is consulted, it must be non-null whenever a feeling
     * section is asked to become visible.
     *
	 * Keys are custom feeling names. A built-in feeling whose label string appears here is never
	 * shown, so the custom definition takes its place.
     *
     * Custom feelings keyed by name. A built-in feeling whose localized name is a key here is
     * never shown.
     *
     * Keys are feeling labels. A key equal to one of the built-in labels suppresses that built-in
     * section.
     *
	 * A map of CustomFeelingDefinition objects keyed by their name.
     */
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;
    private boolean mExchangesAllowHalfIncrements;
    private Date mActivityLaunchedAt;
    protected EditText name;
    protected EditText email;

  /**
   * The behaviors-only mode compares these views with null, and the "more behaviors" section
   * depends on that check. didMeetMealPlanSection and moreFeelingsSection are also null-checked
   * before use.
   */
    protected View restrictSection;
    protected View laxativesSection;

    /**
     * The section views below stay null until their stub is inflated, so null means "never shown".
     * A hide request on a null section returns early and leaves backgrounds untouched.
     */
    protected View exerciseSection;
    protected View alcoholSection;
    protected View urgeToBingeSection;
    protected View urgeToPurgeSection;
    protected View urgeToRestrictSection;

    /**
     * Anchor view: sections brought back from the more-feelings page are inserted just above it.
     */
    protected View moreFeelingsSection;
    protected View bingeSection;
    protected View bodyAvoidSection;
    protected View bodyCheckSection;
    protected View chewAndSpitSection;
    protected View countCaloriesSection;
    protected View dietPillsSection;

    /**
     * EAT IN SECRET SECTION
     */
    protected View eatInSecretSection;
    protected View foodHidingSection;
    protected View purgeSection;

    // swallowAndRegurgitate
    protected View swallowAndRegurgitateSection;
    protected View weightYourselfSection;
    protected View didMeetMealPlanSection;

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

    /**
     * ENERGETIC SECTION
     */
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

    // Excited
    protected View excitedSection;

    // Excited Reason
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

    // Disgust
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
    protected ViewGroup emotionsComingUpSection;
    protected EditText editEmotionsComingUp;
    protected ViewGroup metIntentionsSection;
    protected EditText editIntentionsMet;
    protected RadioGroup manualIndividSelector;
    protected AddIndividualBariatricFoodView addIndividualBariatricFoodView;
    protected View arfidRegularSection;
    protected View arfidPhysicalSensationsSection;
    protected ViewGroup arfidPhySenContainer;
    protected RadioGroup chewAndSpitYesNo;
    protected RadioButton chewAndSpitYesNo_Yes;
    protected RadioButton chewAndSpitYesNo_No;
    protected RadioGroup dietPillsYesNo;
    protected RadioButton dietPillsYesNo_Yes;
    protected RadioButton dietPillsYesNo_No;
    protected EditText dietPillsHowMany;
    protected RadioGroup laxativesYesNo;
    protected EditText laxativesHowMany;

    //drink
    /**
     * DRINK SECTION
     */
    protected View drinkSection;
    protected RadioGroup drinkYesNo;
    protected RadioButton drinkYesNo_Yes;
    protected RadioButton drinkYesNo_No;
    protected EditText drinkNumGlasses;

    //drink consumption
    protected View drinkConsumptionSection;
    protected RadioGroup drinkConsumptionOpts;
    protected RadioButton drinkConsumptionOpts_adequate;
    protected RadioButton drinkConsumptionOpts_excessive;
    protected RadioButton drinkConsumptionOpts_inadequate;
    protected View foodAndDrinkSection;
    protected ImeEditText foodAndDrink;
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
    /**
     * A null duration or chew time means nothing has been entered yet. The add methods start
     * counting from 0 in that case.
     *
     * Null means not recorded, and submit then omits meal_duration_minutes. avgChewTime below
     * follows the same rule.
     */
    protected Integer arfidMealDuration;
    protected View arfidChewSection;
    protected Integer avgChewTime;
    protected View arfidDistressSection;
    protected Segmented1To10Scale arfidDistressScale;
    protected View arfidWhoWithSection;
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

    // Dizzy/Headache
    protected View dizzyHeadacheSection;
    protected CheckBox dizzyHeadacheCheckbox;
    protected RadioGroup countCaloriesYesNo;
    protected RadioButton countCaloriesYesNo_Yes;
    protected RadioButton countCaloriesYesNo_No;
    protected RadioGroup alcoholYesNo;
    protected EditText alcoholNumDrinks;
    protected RadioGroup exerciseYesNo;
    protected EditText exerciseType;
    protected Spinner exerciseDurationSpinner;
    protected RadioGroup exerciseDurationOpts;

    /**
     * EXERCISE DURATION SECTION
     */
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
    protected RadioGroup bodyAvoidYesNo;
    protected RadioButton bodyAvoidYesNo_Yes;
    protected RadioButton bodyAvoidYesNo_No;
    protected View bodyAvoidDetailSection;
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

    /**
     * ENJOY FOOD SECTION
     */
    protected View enjoyMealSection;
    protected RadioGroup enjoyMealYesNo;
    protected RadioButton enjoyMealYesNo_Neutral;
    protected RadioButton enjoyMealYesNo_No;
    protected RadioButton enjoyMealYesNo_Yes;

    /* sleep tracking stuff */
    protected Button attachSleepLogButton;

    // This field is package-private, unlike its neighbours, so other classes in com.teldatia
    // can read and replace it directly.
    MealPlan mealPlanData;
    protected View mealPlanSection;
    protected TextView mealPlan;
    protected RadioGroup didMeetMealPlanOpts;
    protected EditText didMeetMealPlanOtherText;
    protected View nourishlyMealPlanSection;
    protected TextView nourishlyMealPlanName;
    protected ImageView nourishlyMealPlanImageView;
    protected RadioGroup nourishlyFollowedMealPlanSegmented;

  /**
   * The Nourishly meal plan used to look up the planned meal.
   */
    protected PatientMealPlanResponse.Payload mNourishlyMealPlan;

    /**
     * EXCHANGE TARGETS SECTION
     */
    protected View exchangeTargetsSection;
    protected LogExchangesListView exchangesList;
    protected ViewGroup mealPhotoSection;
    protected MealPhotosView mealPhotosView;

  // The meal being edited; null when a new meal is logged.
  /**
   * Non-null means an existing meal is being edited.
   *
     * Null for a new entry. When set, submit skips the sleep marker and patches this meal before
     * submitting.
   */
    private Meal editMeal;
    private List<CustomQuestionDefinition> mCustomQuestionDefns;

    /**
     * Null until the custom question section is first built; once set, even to an empty list,
     * later calls to setCustomQuestionsSection do nothing.
     */
    private List<CustomQuestionViewHolder> mCustomQuestionVHs;
    private SelectedConditionsHelper mConditionsHelper;

    // This is a Jackson 1.x tree node and it is mutable. Any code holding this reference sees the
    // changes made through it.
    private ObjectNode mRequestData;
    private TakeMealPhotoHandler mTakeMealPhotoHandler;
    private MealPhotoViewModel mMealPhotoViewModel;
    private LogEntryEventBus mLogEntryBus;

  /**
   * JSON of the planned Nourishly meal currently shown; null when none is
   * shown.
   */
    private String mLastPlanDataJson;
    private Toast mMealPlanToast;

    /**
     * Prompt toast for food and drink. It is cancelled and cleared when the food field gains
     * focus.
     */
    private Toast mEatDrinkToast;
    private BariatricSurgeryHelper mSurgeryHelper;
    private String mFollowedMealPlanSelection;

    /**
     * Exchange targets and the coping tactics loaded for editing.
     */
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
    private boolean hasClickedSubmit = false;
    private boolean isSubmitting = false;
    private int mSubmitFailureCount = 0;

  /**
   * When true, the T1D sections are shown by mode before the branches run. The branches apply
   * config-driven T1D visibility only when this is false.
   */
    private boolean t1d = false;
    private List<MealPhoto> mCheckedMealPhotos = new ArrayList<>();
    private List<MealPhoto> mUnCheckedMealPhotos = new ArrayList<>();

    /**
     * This must be set before addMealPhotosToList is called with forceAssignCheckedList false. The
     * > comparison unboxes it, so null throws there.
     *
     * Read from the database only on the first setMealPhoto call that has an entry date, then kept
     * for the life of the activity.
     */
    private Integer mLastMealPhotoRRId = null;

  // Background resource last set on each section view, to skip redundant
  // updates.
    private HashMap<View, Integer> mExistingSectionBackgroundResources
            = new HashMap<View, Integer>();

    /**
     * Handler for the review request. Its result is only kept in review7Model. Nothing else in
     * this class reacts to it.
     */
    private SAHTTPDelegate<Review7Model> shouldAskReview7Handler = new SAHTTPDelegate<Review7Model>() {

        // A failed request is logged and otherwise ignored. review7Model keeps whatever it held
        // before, which is null if no request has succeeded.
        @Override
        public void requestFailed(FailureType failureType, String error, int responseCode,
                HashMap<String, Object> errorJson) {
            // Eat it

            LogWrapper.i("LogEntry", "Request failed");
        }

        @Override
        public void requestSuccess(Review7Model review7Model, int statusCode) {
            // Each success overwrites the stored model, so the latest successful response wins.
            LogEntry.this.review7Model = review7Model;
        }

    };

	/**
	 * Tracks whether a when dialog has been opened, so dismissDialog is only attempted after that.
	 */
    private boolean hasShownWhenDialog = false;

  /** True once a failed submit has been retried. */
    private boolean mSaveRetried = false;

    /**
     * The list order defines the index used in carousel entry tags.
     */
    private ArrayList<CopingTactic> allCopingTactics = new ArrayList<>();

    /**
     * The list order defines the index used in goal entry tags.
     */
    private ArrayList<ClinicalGoal> clinicalGoals = new ArrayList<>();
    private Review7Model review7Model = null;

    /**
     * Built while the activity's fields are initialized, so it posts to the looper of the thread
     * that constructs the activity.
     */
    private Handler mDelayHandler = new Handler();

    /**
     * Seven entries, so valid indices are 0 to 6. Picking an index outside that range throws at
     * runtime.
     *
     * The order here is the rotation order used by setVisibleInfoSection. The stored index is
     * taken modulo this length, so adding or removing entries shifts which message comes next.
     */
    Integer[] infoTextMessages = {
            R.string.log_meal_info_text_0,
            R.string.log_meal_info_text_1,
            R.string.log_meal_info_text_2,
            R.string.log_meal_info_text_3,
            R.string.log_meal_info_text_4,
            R.string.log_meal_info_text_5,
            R.string.log_meal_info_text_6};

  /**
   * Guards the one-time feelings setup shared by the recovery path and the full form. Once true,
   * later runs leave feeling sections and the tired section as they were.
   */
    private boolean feelingsSetup = false;

    /**
     * Null means no custom time has been picked.
     */
    private Date otherDate = null;

    /**
     * Twenty images, indices 0 to 19. This length is independent of quotes, so an index chosen for
     * quotes can be out of range here.
     */
    int[] affirmationImageIds = {
            R.drawable.affirmation_0,
            R.drawable.affirmation_1,
            R.drawable.affirmation_2,
            R.drawable.affirmation_3,
            R.drawable.affirmation_4,
            R.drawable.affirmation_5,
            R.drawable.affirmation_6,
            R.drawable.affirmation_7,
            R.drawable.affirmation_8,
            R.drawable.affirmation_9,
            R.drawable.affirmation_10,
            R.drawable.affirmation_11,
            R.drawable.affirmation_12,
            R.drawable.affirmation_13,
            R.drawable.affirmation_14,
            R.drawable.affirmation_15,
            R.drawable.affirmation_16,
            R.drawable.affirmation_17,
            R.drawable.affirmation_18,
            R.drawable.affirmation_19,
    };

    /**
     * The resource numbers are consecutive up to 22 and then step by two, which gives 106 entries
     * in all. Index this array by position (0 to 105), never by the number in the resource name.
     */
    Integer[] quotes = {R.string.affirmation_quote_0,
            R.string.affirmation_quote_1,
            R.string.affirmation_quote_2,
            R.string.affirmation_quote_3,
            R.string.affirmation_quote_4,
            R.string.affirmation_quote_5,
            R.string.affirmation_quote_6,
            R.string.affirmation_quote_7,
            R.string.affirmation_quote_8,
            R.string.affirmation_quote_9,
            R.string.affirmation_quote_10,
            R.string.affirmation_quote_11,
            R.string.affirmation_quote_12,
            R.string.affirmation_quote_13,
            R.string.affirmation_quote_14,
            R.string.affirmation_quote_15,
            R.string.affirmation_quote_16,
            R.string.affirmation_quote_17,
            R.string.affirmation_quote_18,
            R.string.affirmation_quote_19,
            R.string.affirmation_quote_20,
            R.string.affirmation_quote_21,
            R.string.affirmation_quote_22,
            R.string.affirmation_quote_24,
            R.string.affirmation_quote_26,
            R.string.affirmation_quote_28,
            R.string.affirmation_quote_30,
            R.string.affirmation_quote_32,
            R.string.affirmation_quote_34,
            R.string.affirmation_quote_36,
            R.string.affirmation_quote_38,
            R.string.affirmation_quote_40,
            R.string.affirmation_quote_42,
            R.string.affirmation_quote_44,
            R.string.affirmation_quote_46,
            R.string.affirmation_quote_48,
            R.string.affirmation_quote_50,
            R.string.affirmation_quote_52,
            R.string.affirmation_quote_54,
            R.string.affirmation_quote_56,
            R.string.affirmation_quote_58,
            R.string.affirmation_quote_60,
            R.string.affirmation_quote_62,
            R.string.affirmation_quote_64,
            R.string.affirmation_quote_66,
            R.string.affirmation_quote_68,
            R.string.affirmation_quote_70,
            R.string.affirmation_quote_72,
            R.string.affirmation_quote_74,
            R.string.affirmation_quote_76,
            R.string.affirmation_quote_78,
            R.string.affirmation_quote_80,
            R.string.affirmation_quote_82,
            R.string.affirmation_quote_84,
            R.string.affirmation_quote_86,
            R.string.affirmation_quote_88,
            R.string.affirmation_quote_90,
            R.string.affirmation_quote_92,
            R.string.affirmation_quote_94,
            R.string.affirmation_quote_96,
            R.string.affirmation_quote_98,
            R.string.affirmation_quote_100,
            R.string.affirmation_quote_102,
            R.string.affirmation_quote_104,
            R.string.affirmation_quote_106,
            R.string.affirmation_quote_108,
            R.string.affirmation_quote_110,
            R.string.affirmation_quote_112,
            R.string.affirmation_quote_114,
            R.string.affirmation_quote_116,
            R.string.affirmation_quote_118,
            R.string.affirmation_quote_120,
            R.string.affirmation_quote_122,
            R.string.affirmation_quote_124,
            R.string.affirmation_quote_126,
            R.string.affirmation_quote_128,
            R.string.affirmation_quote_130,
            R.string.affirmation_quote_132,
            R.string.affirmation_quote_134,
            R.string.affirmation_quote_136,
            R.string.affirmation_quote_138,
            R.string.affirmation_quote_140,
            R.string.affirmation_quote_142,
            R.string.affirmation_quote_144,
            R.string.affirmation_quote_146,
            R.string.affirmation_quote_148,
            R.string.affirmation_quote_150,
            R.string.affirmation_quote_152,
            R.string.affirmation_quote_154,
            R.string.affirmation_quote_156,
            R.string.affirmation_quote_158,
            R.string.affirmation_quote_160,
            R.string.affirmation_quote_162,
            R.string.affirmation_quote_164,
            R.string.affirmation_quote_166,
            R.string.affirmation_quote_168,
            R.string.affirmation_quote_170,
            R.string.affirmation_quote_172,
            R.string.affirmation_quote_174,
            R.string.affirmation_quote_176,
            R.string.affirmation_quote_178,
            R.string.affirmation_quote_180,
            R.string.affirmation_quote_182,
            R.string.affirmation_quote_184,
            R.string.affirmation_quote_186,
            R.string.affirmation_quote_188};

    // Scrolls the touched view horizontally and the vertical scroll view under the finger vertically
    private View.OnTouchListener vhScrollListener = new View.OnTouchListener() {
        // One listener instance holds this state. Every view it is attached to shares these
        // fields, so overlapping gestures on two such views mix their deltas.
        private float mx;
        private float my;
        private float curX;
        private float curY;
        private boolean started = false;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Finds the first vertical scroll view in vScrolls whose on-screen rectangle contains
            // the finger. List order settles overlaps. If none matches, only the horizontal scroll
            // is applied.
            View ancestorScroll = null;
            for (ScrollView vScroll : vScrolls) {
                Rect rect = new Rect();
                vScroll.getGlobalVisibleRect(rect);
                if (rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    ancestorScroll = vScroll;
                    break;
                }
            }

            // These coordinates are relative to the touched view. The vertical scroll view's
            // position is only tested with raw coordinates above.
            curX = motionEvent.getX();
            curY = motionEvent.getY();

            // The deltas run opposite to the finger's motion. For example, mx = 120 and curX = 100
            // give dx = 20, so the content scrolls 20px right as the finger moves 20px left.
            int dx = (int) (mx - curX);
            int dy = (int) (my - curY);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The first move of a gesture only records the position. mx and my still hold
                    // the end of the previous gesture, and DOWN does not reset them, so using them
                    // would cause a jump.
                    if (started) {
                        if (ancestorScroll != null) {
                            ancestorScroll.scrollBy(0, dy);
                        }
                        view.scrollBy(dx, 0);
                    } else {
                        started = true;
                    }
                    mx = curX;
                    my = curY;
                    break;
                // The last delta is applied on lift as well. Clearing started makes the next
                // gesture begin with a record-only move.
                case MotionEvent.ACTION_UP:
                    if (ancestorScroll != null) {
                        ancestorScroll.scrollBy(0, dy);
                    }
                    view.scrollBy(dx, 0);
                    started = false;
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the view's own touch handling, including clicks, from
            // running.
            return true;
        }
    };

    /**
     * This listener uses the opposite axes. It scrolls the touched view vertically and its nearest
     * HorizontalScrollView ancestor horizontally.
     */
    private View.OnTouchListener hvScrollListener = new View.OnTouchListener() {
        private float mx;
        private float my;
        private float curX;
        private float curY;
        private boolean started = false;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The ancestor is looked up again on every event, so re-parenting the view between
            // events is picked up. A null result means horizontal movement is dropped.
            HorizontalScrollView ancestor = getParentHorizontalScroll(view);

            // Raw screen coordinates are used because the horizontal ancestor moves this view
            // under the finger. View-relative coordinates would then shift by the scrolled amount
            // and feed back into dx.
            curX = motionEvent.getRawX();
            curY = motionEvent.getRawY();

            int dx = (int) (mx - curX);
            int dy = (int) (my - curY);
            switch (motionEvent.getAction()) {
                // Stops the horizontal ancestor and the main scroll view from intercepting the
                // gesture. Without this they could take it over after a few pixels and send CANCEL
                // here.
                case MotionEvent.ACTION_DOWN:
                    if (ancestor != null) {
                        ancestor.requestDisallowInterceptTouchEvent(true);
                    }
                    binding.scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                // Hands interception back to both parents when the gesture is taken away.
                case MotionEvent.ACTION_CANCEL:
                    if (ancestor != null) {
                        ancestor.requestDisallowInterceptTouchEvent(false);
                    }
                    binding.scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The same record-only first move as in the other listener. The vertical delta
                    // goes to the view and the horizontal delta to the ancestor.
                    if (started) {
                        view.scrollBy(0, dy);
                        if (ancestor != null) {
                            ancestor.scrollBy(dx, 0);
                        }
                    } else {
                        started = true;
                    }
                    mx = curX;
                    my = curY;
                    break;
                // Applies the final delta, then releases the ancestor and the main scroll view. If
                // this is skipped, both stay unable to intercept later gestures.
                case MotionEvent.ACTION_UP:
                    view.scrollBy(0, dy);
                    if (ancestor != null) {
                        ancestor.scrollBy(dx, 0);
                        ancestor.requestDisallowInterceptTouchEvent(false);
                    }
                    started = false;
                    binding.scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    protected RadioGroup proteinSupplementYesNo;
    protected TextView proteinText;
    protected CheckBox proudCheckbox;
    protected EditText proudReason;
    protected View proudReasonSection;
    protected SeekBar proudScale;
    protected View proudScaleBox;
    protected View proudSection;
    protected TextView proudSliderValue;
    protected RadioGroup purgedStateOpts;
    protected SegmentedGroup regularNewSelector;
    protected CheckBox resentmentCheckbox;
    protected EditText resentmentReason;
    protected View resentmentReasonSection;
    protected SeekBar resentmentScale;
    protected View resentmentScaleBox;
    protected View resentmentSection;
    protected TextView resentmentSliderValue;
    protected RadioGroup restrictYesNo;
    protected RadioButton restrictYesNo_No;
    protected RadioButton restrictYesNo_Yes;
    protected CheckBox sadCheckbox;
    protected EditText sadReason;
    protected View sadReasonSection;
    protected SeekBar sadScale;
    protected View sadScaleBox;
    protected View sadSection;
    protected TextView sadSliderValue;
    protected CheckBox satisfiedCheckbox;
    protected EditText satisfiedReason;
    protected View satisfiedReasonSection;
    protected SeekBar satisfiedScale;
    protected View satisfiedScaleBox;
    protected View satisfiedSection;
    protected TextView satisfiedSliderValue;
    protected RadioGroup seeingMentalHealthProfessionalOpts;
    protected View seeingMentalHealthProfessionalSection;
    protected CheckBox selfConfidenceCheckbox;
    protected EditText selfConfidenceReason;
    protected View selfConfidenceReasonSection;
    protected SeekBar selfConfidenceScale;
    protected View selfConfidenceScaleBox;
    protected View selfConfidenceSection;
    protected TextView selfConfidenceSliderValue;
    protected View selfHarmDetailSection;
    protected EditText selfHarmHow;
    protected View selfHarmSection;
    protected RadioGroup selfHarmYesNo;
    protected CheckBox selfHateCheckbox;
    protected EditText selfHateReason;
    protected View selfHateReasonSection;
    protected SeekBar selfHateScale;
    protected View selfHateScaleBox;
    protected View selfHateSection;
    protected TextView selfHateSliderValue;

    // shame
    protected CheckBox shameCheckbox;
    protected EditText shameReason;
    protected View shameReasonSection;
    protected SeekBar shameScale;
    protected View shameScaleBox;

    // LOG ENTRY SECTIONS AND INPUTS
    protected View shameSection;
    protected TextView shameSliderValue;
    protected Button showIntentionsButton;
    protected SegmentedNoYes stomachUpsetSelector;

    // stressed
    protected CheckBox stressedCheckbox;
    protected EditText stressedReason;
    protected View stressedReasonSection;
    protected SeekBar stressedScale;
    protected View stressedScaleBox;
    protected View stressedSection;
    protected TextView stressedSliderValue;
    protected RadioGroup swallowAndRegurgitateYesNo;
    protected RadioButton swallowAndRegurgitateYesNo_No;
    protected RadioButton swallowAndRegurgitateYesNo_Yes;

    // t1d
    protected EditText t1dBGValue;
    protected View t1dDidBreakPersonalDietaryRuleSection;
    protected RadioGroup t1dDidBreakPersonalDietaryRuleYesNo;
    protected View t1dDidCheckBGDetailSection;
    protected RadioGroup t1dDidCheckBGDetailWhenOpts;
    protected View t1dDidCheckBGSection;
    protected RadioGroup t1dDidCheckBGYesNo;
    protected View t1dDidTakInsulinSection;
    protected View t1dDidTakeAllBasalSection;
    protected RadioGroup t1dDidTakeAllBasalYesNo;
    protected RadioGroup t1dDidTakeInsulinOptions;
    protected RadioButton t1dDidTakeInsulinOptions_No;
    protected RadioButton t1dDidTakeInsulinOptions_Yes;
    protected RadioButton t1dDidTakeInsulinOptions_YesButLess;
    protected EditText t1dFeelingWhatDoYouNotice;
    protected View t1dFeelingWhatDoYouNoticeSection;
    protected View t1dOverEatInResponseToLowBGSection;
    protected RadioGroup t1dOverEatInResponseToLowBGYesNo;
    protected EditText t1dTellUsMore;
    protected View t1dTellUsMoreSection;
    protected SeekBar t1dUpsetOrOverwhelmedScale;
    protected View t1dUpsetOrOverwhelmedScaleBox;
    protected View t1dUpsetOrOverwhelmedSection;
    protected TextView t1dUpsetOrOverwhelmedSliderValue;
    protected RadioGroup t1dUpsetOrOverwhelmedYesNo;
    protected SeekBar t1dUrgeToAvoidT1DScale;
    protected View t1dUrgeToAvoidT1DScaleBox;

    //Elements of the t1d-specific sections
    protected View t1dUrgeToAvoidT1DSection;
    protected TextView t1dUrgeToAvoidT1DSliderValue;
    protected RadioGroup t1dUrgeToAvoidT1DYesNo;
    protected SeekBar t1dUrgeToTakeLessInsulinScale;
    protected View t1dUrgeToTakeLessInsulinSection;
    protected TextView t1dUrgeToTakeLessInsulinValue;
    protected EditText thoughts;
    protected View thoughtsSection;
    protected CheckBox tiredCheckbox;
    protected EditText tiredReason;
    protected View tiredReasonSection;
    protected SeekBar tiredScale;
    protected View tiredScaleBox;
    protected View tiredSection;
    protected TextView tiredSliderValue;

    // Elements of the bariatric-specific section.
    protected View uncBariatricSection;
    protected SeekBar urgeToBingeScale;
    protected TextView urgeToBingeSliderValue;
    protected SeekBar urgeToExcessivelyExerciseScale;
    protected View urgeToExcessivelyExerciseSection;
    protected TextView urgeToExcessivelyExerciseSliderValue;
    protected SeekBar urgeToPurgeScale;
    protected TextView urgeToPurgeSliderValue;
    protected SeekBar urgeToRestrictScale;
    protected TextView urgeToRestrictSliderValue;
    protected CheckBox urgesCheckbox;
    protected EditText urgesReason;
    protected View urgesReasonSection;
    protected SeekBar urgesScale;
    protected View urgesScaleBox;

    // sections
    protected View urgesSection;
    protected TextView urgesSliderValue;
    protected RadioGroup weightYourselfYesNo;
    protected RadioButton weightYourselfYesNo_No;
    protected RadioButton weightYourselfYesNo_Yes;
    protected View whenEditSection;
    protected RadioGroup whenOpts;
    protected RadioButton whenOpts_10min;
    protected RadioButton whenOpts_30min;
    protected RadioButton whenOpts_5min;
    protected RadioButton whenOpts_Other;
    protected Button whenOtherButton;
    protected View whenOtherSection;
    protected View whenSection;
    protected RadioGroup whereOpts;
    protected View whereSection;
    protected RadioGroup whichMealOpts;
    protected RadioButton whichMealOpts_AfternoonTea;
    protected RadioButton whichMealOpts_Dinner;
    protected RadioButton whichMealOpts_Lunch;
    protected RadioButton whichMealOpts_MidMorning;
    protected RadioButton whichMealOpts_Morning;
    protected RadioButton whichMealOpts_Other;
    protected RadioButton whichMealOpts_Supper;
    protected View whichMealSection;
    protected ViewGroup whoWithContainer;
    protected RadioGroup whoWithOpts;
    protected RadioGroup whoWithOtherOpts;
    protected View whoWithOtherSection;
    protected View whoWithSection;

    /**
     * Only scroll views in this list can receive the vertical part of a vhScrollListener gesture.
     * A scroll view that is never added here will not follow the finger vertically.
     */
    protected ArrayList<ScrollView> vScrolls = new ArrayList<>();
    protected HorizontalScrollView useCopingTacticHScroll;
    protected LinearLayout useCopingTacticCarousel;
    protected RadioGroup useCopingTacticYesNo;
    protected RadioButton useCopingTacticYesNo_Yes;

    /**
     * Set when the user picks a time. Once set, the photo-based auto-fill below neither fills nor
     * clears the "when" answer.
     */
    protected boolean hasManuallySetWhen = false;

    /**
     * Set only when the time was filled from a photo. It lets a later photo change undo that
     * auto-filled answer.
     */
    protected boolean hasAutoSetWhen = false;

    /**
     * Raised only around programmatic changes to whenOpts so they can be told apart from a user's
     * choice. It must be lowered again right after.
     */
    protected boolean ignoreWhenChange = false;

  /**
   * True only while setupForm is toggling sections in bulk; it is set false just before the
   * section backgrounds are refreshed.
   *
   * When true, section backgrounds are not updated.
   */
    protected boolean mIsBulkSectionLayout = true;
    protected boolean showingCustomize = false;
    private boolean mTitleSetToMealName = false;

        /**
         * Mirrors the checked state of each digestive detail box. It is filled once, with every
         * value false, when the detail section first inflates.
         */
    HashMap<CheckedTextView, Boolean> digestiveProblemsCheckBoxes = new HashMap<CheckedTextView, Boolean>();

    /**
     * Keys are the detail checkboxes once the body-avoid detail section is inflated. The map is
     * empty until then.
     */
    HashMap<CheckedTextView, Boolean> bodyAvoidCheckBoxes = new HashMap<CheckedTextView, Boolean>();
    HashMap<CheckedTextView, Boolean> bodyCheckCheckBoxes = new HashMap<CheckedTextView, Boolean>();

	/**
	 * Set around selections made in code, so the meal listener skips the title and plan resets.
	 */
    boolean ignoreMealCheckChange = false;
    private boolean mAskDidMeetMealPlanQuestion = false;

    /**
     * Nothing is added when the section is hidden, has no view tagged "textEdit", or holds only
     * whitespace. In those cases the key is absent rather than empty. When a value is sent, it is
     * trimmed.
     */
    private void addFeelingReason(View section, String key) {
        if (!isSectionVisible(section)) {
            return;
        }
        EditText editText = (EditText) section.findViewWithTag("textEdit");
        if (editText == null) {
            return;
        }
        String trimmedValue = editText.getText().toString().trim();
        if (trimmedValue.length() > 0) {
            addParam(key, trimmedValue);
        }
    }

    /**
     * A null time counts as 0, so the first tap gives 15. The step is 15 below 60 and 30 from 60
     * up. For example, 45 goes to 60 and then 90. Unlike meal duration, no ceiling is applied.
     */
    private void addChewTime() {
        if (avgChewTime == null) {
            avgChewTime = 0;
        }
        int adj = 15;
        if (avgChewTime >= 60) {
            adj = 30;
        }
        avgChewTime += adj;
        updateArfidAvgChewTimeText();
    }

    /**
     * A null duration counts as 0. It goes up by 1 until 5, then by 5, and is held at 300. For
     * example, 4 goes to 5 and then 10, and 298 goes to 300 rather than 303.
     */
    private void addMealDuration() {
        if (arfidMealDuration == null) {
            arfidMealDuration = 0;
        }
        int increment = 1;
        if (arfidMealDuration >= 5) {
            increment = 5;
        }
        arfidMealDuration += increment;
        if (arfidMealDuration > 300) {
            arfidMealDuration = 300;
        }
        updateArfidMealDurationText();
    }

    /**
     * A missing view still adds the key with an empty string, unlike addFeelingReason which omits
     * it. The text is sent untrimmed.
     */
    private void addParam(String key, EditText editText) {
        if (editText == null) {
            addParam(key, "");
        } else {
            addParam(key, editText.getText().toString());
        }
    }

    /**
     * "-" means the checkbox does not exist. An existing checkbox always gives "y" or "n", never
     * "-".
     */
    private void addParamCheckbox(String key, CheckBox checkbox) {
        String value = "-";
        if (checkbox != null) {
            value = checkbox.isChecked() ? "y" : "n";
        }
        getRequestData().put(key, value);
    }

    /**
     * -1 is RadioGroup's id for no selection, so that case sends "-". Any selected button other
     * than yesButtonId counts as "n".
     */
    private void addParamTriState(String key, RadioGroup radioGroup, @IdRes int yesButtonId) {
        String value = "-";
        if (radioGroup != null) {
            value = radioGroup.getCheckedRadioButtonId() == yesButtonId ? "y" : radioGroup.getCheckedRadioButtonId() == -1 ? "-" : "n";
        }
        getRequestData().put(key, value);
    }

    /**
     * If any of the three views is missing, the result is "-". Checks run in order: yes, neutral,
     * nothing selected, and any other selected button is "n".
     */
    private void addParamQuadState(String key, RadioGroup radioGroup, RadioButton yesButton, RadioButton neutralButton) {
        String value = "-";
        if (radioGroup != null && yesButton != null && neutralButton != null) {
            value = radioGroup.getCheckedRadioButtonId() == yesButton.getId() ? "y" : radioGroup.getCheckedRadioButtonId() == neutralButton.getId() ? "neutral" : radioGroup.getCheckedRadioButtonId() == -1 ? "-" : "n";
        }
        getRequestData().put(key, value);
    }

    /**
     * HashMap iteration order is undefined. So the list is first sized to the map, and each
     * checked label is placed at its view's child index to keep on-screen order. This relies on
     * all keys sharing one parent whose child indexes stay below the map size. A larger index
     * throws, and views with different parents can overwrite each other's slot.
     */
    private void addParamsCheckBoxList(String key, HashMap<CheckedTextView, Boolean> hashMap) {
        ArrayList<String> iterableArray = new ArrayList<>();
        // First make a list of empty slots to be filled later
        for (Map.Entry<CheckedTextView, Boolean> entry : hashMap.entrySet()) {
            iterableArray.add(null);
        }

        // Fill the list up with checked values
        for (Map.Entry<CheckedTextView, Boolean> entry : hashMap.entrySet()) {
            if (entry.getValue()) {
                CheckedTextView chkTextView = entry.getKey();
                ViewGroup parent = (ViewGroup) chkTextView.getParent();
                // Unchecked entries leave their slot null, and the nulls are dropped below. For
                // example, with four options where only the 2nd and 4th are checked, the result is
                // [second, fourth].
                iterableArray.set(parent.indexOfChild(chkTextView), chkTextView.getText().toString());
            }
        }

        // Remove null values from list
        iterableArray.removeAll(Collections.singleton(null));

        // create a json string for the list and add it to the request data
        SAMapper<Object> mapper = new SAMapper<>();
        String jsonisedMessages = mapper.toJSON(iterableArray);
        getRequestData().put(key, jsonisedMessages);
    }

    /**
     * The hunger value comes from the first source that has one. The first source is the latest
     * checked meal photo that carries a hunger response. If none applies, the hunger-before scale
     * is used. If that section is hidden, "-1" is sent. The key is added exactly once on every
     * path.
     */
    private void addParamHungerBefore() {
        String resultValue;

        if (isSectionVisible(mealPhotoSection)) {
            MealPhoto last = null;
            // get all the checked mealphotos and add the last ones hunger response
            for (MealPhoto mealPhoto : mealPhotosView.getCheckedMealPhotos()) {
                // this one is assumed to be the last so far
                if (mealPhoto.hasHungerResponse() && (last == null || mealPhoto.localtime().after(last.localtime()))) {
                    last = mealPhoto;
                }
            }
            // This is reached with last null when the photo section is visible but no checked
            // photo has a hunger response. It then falls through to the scale.
            if (last != null) {
                resultValue = String.valueOf(last.hungerResponse());
                addParam("hunger_full_scale_before_meal", resultValue);
                return;
            }
        }

        // "-1" marks that the hunger-before section was not shown, as opposed to a chosen scale
        // value.
        resultValue = !isSectionVisible(hungryBeforeSection) ? "-1" : hungryBeforeScaleView.getSelectedHumanValue();

        addParam("hunger_full_scale_before_meal", resultValue);
    }

    /**
     * Every meal reminder index adds its key. An unset reminder sends "off" instead of being left
     * out.
     */
    private void addReminderParams() {
        ReminderTimes times = new ReminderTimes(this);
        // The count and the keys come from the same ReminderTimes instance, so index i always
        // pairs a key with its own time.
        for (int i = 0; i < times.mealReminderCount(); i++) {
            String reminderKey = times.reminderKeyForIndex(i);
            String timeStr = times.getReminderTimeIfSet(i);
            if (timeStr == null) {
                addParam(reminderKey, "off");
            } else {
                addParam(reminderKey, timeStr);
            }
        }
    }

    /**
     * When forced, every photo goes to the checked list. Otherwise, only photos whose rrId is
     * strictly greater than mLastMealPhotoRRId are checked, and equal or lower ids go to
     * unchecked. Both lists are appended to and never cleared here, so calling this twice with the
     * same photos adds them twice.
     */
    private void addMealPhotosToList(List<MealPhoto> listOfMealPhotos, boolean forceAssignCheckedList) {
        for (MealPhoto mealPhoto : listOfMealPhotos) {
            if (forceAssignCheckedList || mealPhoto.rrId() > mLastMealPhotoRRId) {
                mCheckedMealPhotos.add(mealPhoto);
            } else {
                mUnCheckedMealPhotos.add(mealPhoto);
            }
        }
    }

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
                state -> handleCompressUploadState(state));

        getMealPhotoViewModel().setPhotoUri(photoUri);
        getMealPhotoViewModel().setPhotoDate(photoDate);
        // The meal index comes from whichever meal option is checked at the moment of the call.
        // Changing the choice later does not affect this photo.
        getMealPhotoViewModel().setSelectedMealIndex(mealViewIdToIndex(whichMealOpts.getCheckedRadioButtonId()));
        MealPhotoData mealPhotoData = getMealPhotoViewModel().createMealPhotoData(true);

        // The completion callback captures the uncompressed mealPhotoData and the original
        // photoUri, together with the compressed result.
        getMealPhotoViewModel().compressMealPhoto(mealPhotoData)
                .observe(this, compressedMealPhotoData -> handleCompressedPhoto(mealPhotoData, photoUri,
                        compressedMealPhotoData));
    }

    /**
     * The first pass reveals sections whose key passes showHideSection. The second pass runs
     * checkConfigChange on every section, including angry, irritable, intrusive thoughts, physical
     * pain and dizzy/headache, which the first pass never reveals.
     */
    private void configureChangedFeelingSections() {

        if (showHideSection("full_form_enable_guiltSection"))
            setVisibleGuiltSection(true, false);

        if (showHideSection("full_form_enable_joySection"))
            setVisibleJoySection(true, false);

        if (showHideSection("full_form_enable_disgustSection"))
            setVisibleDisgustSection(true, false);

        if (showHideSection("full_form_enable_anxiousSection"))
            setVisibleAnxiousSection(true, false);

        if (showHideSection("full_form_enable_sadSection"))
            setVisibleSadSection(true, false);

        if (showHideSection("full_form_enable_shameSection"))
            setVisibleShameSection(true, false);

        if (showHideSection("full_form_enable_hopefulSection"))
            setVisibleHopefulSection(true, false);

        if (showHideSection("full_form_enable_boredSection"))
            setVisibleBoredSection(true, false);

        if (showHideSection("full_form_enable_tiredSection"))
            setVisibleTiredSection(true, false);

        if (showHideSection("full_form_enable_lonelySection"))
            setVisibleLonelySection(true, false);

        if (showHideSection("full_form_enable_happySection"))
            setVisibleHappySection(true, false);

        if (showHideSection("full_form_enable_proudSection"))
            setVisibleProudSection(true, false);

        if (showHideSection("full_form_enable_frustratedSection"))
            setVisibleFrustratedSection(true, false);

        if (showHideSection("full_form_enable_excitedSection"))
            setVisibleExcitedSection(true, false);

        if (showHideSection("full_form_enable_stressedSection"))
            setVisibleStressedSection(true, false);

        if (showHideSection("full_form_enable_motivatedSection"))
            setVisibleMotivatedSection(true, false);

        if (showHideSection("full_form_enable_numbSection"))
            setVisibleNumbSection(true, false);

        if (showHideSection("full_form_enable_depressedSection"))
            setVisibleDepressedSection(true, false);

        if (showHideSection("full_form_enable_gratefulSection"))
            setVisibleGratefulSection(true, false);

        if (showHideSection("full_form_enable_lovedSection"))
            setVisibleLovedSection(true, false);

        if (showHideSection("full_form_enable_impulsiveSection"))
            setVisibleImpulsiveSection(true, false);

        if (showHideSection("full_form_enable_satisfiedSection"))
            setVisibleSatisfiedSection(true, false);

        if (showHideSection("full_form_enable_fearfulSection"))
            setVisibleFearfulSection(true, false);

        checkConfigChange(guiltSection, guiltCheckbox, guiltScaleBox, "full_form_enable_guiltSection");
        checkConfigChange(joySection, joyCheckbox, joyScaleBox, "full_form_enable_joySection");
        checkConfigChange(disgustSection, disgustCheckbox, disgustScaleBox, "full_form_enable_disgustSection");
        checkConfigChange(anxiousSection, anxiousCheckbox, anxiousScaleBox, "full_form_enable_anxiousSection");
        checkConfigChange(sadSection, sadCheckbox, sadScaleBox, "full_form_enable_sadSection");
        checkConfigChange(shameSection, shameCheckbox, shameScaleBox, "full_form_enable_shameSection");
        checkConfigChange(hopefulSection, hopefulCheckbox, hopefulScaleBox, "full_form_enable_hopefulSection");
        checkConfigChange(boredSection, boredCheckbox, boredScaleBox, "full_form_enable_boredSection");
        checkConfigChange(tiredSection, tiredCheckbox, tiredScaleBox, "full_form_enable_tiredSection");
        checkConfigChange(angrySection, angryCheckbox, angryScaleBox, "full_form_enable_angrySection");
        checkConfigChange(irritableSection, irritableCheckbox, irritableScaleBox, "full_form_enable_irritableSection");
        checkConfigChange(intrusiveThoughtsSection, intrusiveThoughtsCheckbox, intrusiveThoughtsScaleBox, "full_form_enable_intrusiveThoughtsSection");
        checkConfigChange(physicalPainSection, physicalPainCheckbox, physicalPainScaleBox, "full_form_enable_physicalPainSection");
        checkConfigChange(lonelySection, lonelyCheckbox, lonelyScaleBox, "full_form_enable_lonelySection");
        checkConfigChange(happySection, happyCheckbox, happyScaleBox, "full_form_enable_happySection");
        checkConfigChange(proudSection, proudCheckbox, proudScaleBox, "full_form_enable_proudSection");
        checkConfigChange(frustratedSection, frustratedCheckbox, frustratedScaleBox, "full_form_enable_frustratedSection");
        checkConfigChange(excitedSection, excitedCheckbox, excitedScaleBox, "full_form_enable_excitedSection");
        checkConfigChange(stressedSection, stressedCheckbox, stressedScaleBox, "full_form_enable_stressedSection");
        checkConfigChange(motivatedSection, motivatedCheckbox, motivatedScaleBox, "full_form_enable_motivatedSection");
        checkConfigChange(numbSection, numbCheckbox, numbScaleBox, "full_form_enable_numbSection");
        checkConfigChange(depressedSection, depressedCheckbox, depressedScaleBox, "full_form_enable_depressedSection");
        checkConfigChange(lovedSection, lovedCheckbox, lovedScaleBox, "full_form_enable_lovedSection");
        checkConfigChange(impulsiveSection, impulsiveCheckbox, impulsiveScaleBox, "full_form_enable_impulsiveSection");
        checkConfigChange(satisfiedSection, satisfiedCheckbox, satisfiedScaleBox, "full_form_enable_satisfiedSection");
        checkConfigChange(fearfulSection, fearfulCheckbox, fearfulScaleBox, "full_form_enable_fearfulSection");
        checkConfigChange(gratefulSection, gratefulCheckbox, gratefulScaleBox, "full_form_enable_gratefulSection");
        checkConfigChange(physicalPainSection, physicalPainCheckbox, physicalPainScaleBox, "full_form_enable_physicalPainSection");
        // Dizzy/headache has no scale, so no scale box is passed.
        checkConfigChange(dizzyHeadacheSection, dizzyHeadacheCheckbox, null, "full_form_enable_dizzyHeadacheSection");
    }

    /**
     * Food/drink and exercise are hidden for this mode.
     */
    private void configureForERCResidential() {
        setVisibleFoodAndDrinkSection(false);
        setVisibleExerciseSection(false, false);
    }

    /**
     * The throbber is hidden here because the failed edit never reaches the sync step. OK only
     * dismisses the dialog.
     */
    private void failedEditMeal() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        builder.setTitle(R.string.hmmm);
        builder.setPositiveButton(R.string.ok, null);
        safeShowDialog(builder.create());
        binding.throbber.throbber.setVisibility(View.GONE);
    }

    /**
     * This activity is passed as the sync delegate, so it receives the sync result.
     */
    private void finalizeEditMeal() {
        app.syncWithServer(this);
    }

    /**
     * Only the "foods" plan type produces text, as one food per line; ["eggs", "toast"] becomes
     * "eggs\ntoast". Every other plan type, or null foods, gives an empty string.
     */
    private String formatMealPlan(MealPlan.Meal meal) {

        ArrayList<String> lines = new ArrayList<>();

        if (meal.planType.equals("foods")) {
            if (meal.foods != null) {
                lines = meal.foods;
            } else {
                lines = new ArrayList<>();
            }
        }

        return TextUtils.join("\n", lines);
    }

    /**
     * Patterns use Locale.US, so "a", EEE and MMM always come out in English. German and Danish
     * get 24-hour time instead; 2:05 PM shows as "2:05PM" or "14:05".
     */
    private String formattedOtherDate(Date date) {
        SimpleDateFormat formatter;

        if (DateHelper.isToday(date)) {
            formatter = new SimpleDateFormat("h:mma", Locale.US);
            if(Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da")){
                formatter = new SimpleDateFormat("HH:mm", Locale.US);
            }
        } else if (DateHelper.isYesterday(date)) {
            formatter = new SimpleDateFormat("h:mma", Locale.US);
            if(Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da")){
                formatter = new SimpleDateFormat("HH:mm", Locale.US);
            }
            // Only yesterday's time is wrapped in the localized string. Today's time is returned
            // bare, and older dates carry their own day and month.
            return getString(R.string.time_yesterday, formatter.format(date));
        } else {
            formatter = new SimpleDateFormat("h:mma EEE MMM dd", Locale.US);
            if(Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da")) {
                formatter = new SimpleDateFormat("HH:mm EEE MMM dd", Locale.US);
            }
        }

        return formatter.format(date);
    }

    /**
     * Suggestions keep photo order and annotation order, and duplicates are kept. With no photo
     * view or no checked photos the list is empty. Annotation values are cast to String.
     */
    private List<String> getAnnotationSuggestions() {

        List<String> suggestions = new ArrayList<>();

        if (mealPhotosView == null ||
            mealPhotosView.getCheckedMealPhotos() == null ||
            mealPhotosView.getCheckedMealPhotos().isEmpty()) {
            return suggestions;
        }

        for (MealPhoto photo : mealPhotosView.getCheckedMealPhotos()) {
            if (photo.hasAnnotations()) {
                for (LinkedHashMap annotation : photo.getAnnotations()) {
                    String rslt = null;

                    // Prefer "quantity" + "text" if both are available and not null
                    if (annotation.containsKey("quantity") && annotation.get("quantity") != null && annotation.containsKey("text")) {
                        // For example, quantity "2" and text "eggs" give "2 eggs".
                        rslt = (String) annotation.get("quantity") + " " + (String) annotation.get("text");
                    } else if (annotation.containsKey("text")) {
                        rslt = (String) annotation.get("text");
                    }

                    if (rslt != null) {
                        suggestions.add(rslt);
                    }
                }
            }
        }

        return suggestions;
    }

    /**
     * Locale.US keeps the digits ASCII and the fields zero-padded, for example "yyyy-MM-dd" with a
     * two-digit month.
     */
    private String getBackFillDateString() {

        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getEntryDate());
    }

    /**
     * HOUR_OF_DAY is 0-23 in the default time zone, matching the HH used for live entries.
     */
    private Integer getBackFillHour() {

        Calendar backFillCal = Calendar.getInstance();
        backFillCal.setTime(getEntryDate());
        return backFillCal.get(Calendar.HOUR_OF_DAY);
    }

    private int getBackFillMinute() {
        Calendar backFillCal = Calendar.getInstance();
        backFillCal.setTime(getEntryDate());
        return backFillCal.get(Calendar.MINUTE);
    }

    private BariatricSurgeryHelper getBariatricSurgeryHelper() {
        if (mSurgeryHelper == null) {
            mSurgeryHelper = new BariatricSurgeryHelper(this);
        }
        return mSurgeryHelper;
    }

    /**
     * Only CustomFeelingSectionView children count, in layout order. If the container is absent
     * the list is empty.
     */
    private List<CustomFeelingSectionView> getCheckedCustomFeelingViews() {

        List<CustomFeelingSectionView> customFeelingsList = new ArrayList<>();

        if (binding.sectionCustomFeelings == null) {
            return customFeelingsList;
        }

        for (int i = 0; i < binding.sectionCustomFeelings.getChildCount(); i++) {
            View childView = binding.sectionCustomFeelings.getChildAt(i);

            if (childView instanceof CustomFeelingSectionView) {
                CustomFeelingSectionView customFeelingSectionView = (CustomFeelingSectionView) childView;
                if (customFeelingSectionView.isChecked()) {
                    customFeelingsList.add(customFeelingSectionView);
                }
            }
        }

        return customFeelingsList;
    }

    /**
     * This is the same walk as getCheckedCustomFeelingViews, further limited to definitions with
     * enableReason set.
     */
    private List<CustomFeelingDefinition> getCheckedCustomFeelingsWithReason() {
        List<CustomFeelingDefinition> list = new ArrayList<>();

        if (binding.sectionCustomFeelings == null)
            return list;

        for (int i = 0; i < binding.sectionCustomFeelings.getChildCount(); i++) {
            View childView = binding.sectionCustomFeelings.getChildAt(i);

            if (childView instanceof CustomFeelingSectionView) {
                CustomFeelingSectionView customFeelingSectionView = (CustomFeelingSectionView) childView;
                if (customFeelingSectionView.isChecked()) {
                    if (customFeelingSectionView.getCustomFeelingDefn().enableReason) {
                        list.add(customFeelingSectionView.getCustomFeelingDefn());
                    }
                }
            }
        }

        return list;
    }

    /**
     * An empty string is the fallback when no button is checked.
     */
    private String getCheckedTag(RadioGroup btns) {
        return getCheckedTag(btns, "");
    }

    private SelectedConditionsHelper getConditionsHelper() {
        if (mConditionsHelper == null) {
            mConditionsHelper = new SelectedConditionsHelper(this);
        }
        return mConditionsHelper;
    }

    /**
     * Precedence is: a custom "other" time, then the date passed in as an extra, then the edited
     * meal's date, then the visible picker, then now. The first non-null one wins, so a custom
     * time overrides even an edited meal's stored date.
     */
    private Date getEntryDate() {

        if (otherDate != null) {
            return otherDate;
        }

        if (entryDate != null) {
            return entryDate;
        }

        if (editMeal != null) {
            return editMeal.date();
        }

        // If the date section is visible, use its date
        if (isSectionVisible(binding.whenSection)) {
            return binding.whenSection.getPickedDate();
        }

        // Default to current date
        return new Date();
    }

    /**
     * Unlike getEntryDate, this ignores the extra and the edited meal. The custom time is used
     * only while its section is visible, and the result is always shifted back one day.
     */
    private Date getLastNightWhen() {

        Date date;

        if (isSectionVisible(whenOtherSection) && otherDate != null) {
            // Matching is exact and in slot order, so if two slots share a name the lower index
            // wins. A null or unknown name gives -1, never an exception.
            date = otherDate;
        } else if (isSectionVisible(binding.whenSection)) {
            date = binding.whenSection.getPickedDate();
        } else {
            date = new Date();
        }

        return DateHelper.dateWithDayChange(date, -1);
    }

    private int getMealIndex(String name) {
        MealNames n = new MealNames(this);

        if (n.mealName0().equals(name)) {
            return 0;
        } else if (n.mealName1().equals(name)) {
            return 1;
        } else if (n.mealName2().equals(name)) {
            return 2;
        } else if (n.mealName3().equals(name)) {
            return 3;
        } else if (n.mealName4().equals(name)) {
            return 4;
        } else if (n.mealName5().equals(name)) {
            return 5;
        }

        return -1;
    }

    /**
     * Meal slots 0-5 map to a key such as "_meal_name_2" rather than the visible label. Any other
     * selection falls back to the radio button's text, and no text falls back to
     * "_meal_name_unknown".
     */
    private String getMealNameForPhoto() {
        if (whichMealOpts == null) {
            return "_meal_name_unknown";
        }
        int mealIndex = mealViewIdToIndex(whichMealOpts.getCheckedRadioButtonId());
        if (mealIndex < 0 || mealIndex >= 6) {
            String mealName = selectedRadioText(whichMealOpts);
            if (mealName == null || mealName.isEmpty()) {
                mealName = "_meal_name_unknown";
            }
            return mealName;
        }
        return String.format(Locale.US, "_meal_name_%d", mealIndex);
    }

    /**
     * The first checked photo that has intentions wins. Unlike getAnnotationSuggestions, this
     * requires mealPhotosView to be non-null.
     */
    private String getMealPhotoIntention() {

        // The first intention we find
        for (MealPhoto photo : mealPhotosView.getCheckedMealPhotos()) {
            if (photo.hasIntentions()) {
                return photo.getIntentions();
            }
        }

        return null;
    }

    /**
     * ViewModelProvider scopes the model to this activity, so the same instance survives
     * configuration changes. The field only caches it.
     */
    private MealPhotoViewModel getMealPhotoViewModel() {
        if (mMealPhotoViewModel == null) {
            mMealPhotoViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(MealPhotoViewModel.class);
        }

        return mMealPhotoViewModel;
    }

    /**
     * For example, 14:35 gives 14 * 60 + 35 = 875. HH is 0-23, so the result stays within 0..1439
     * in the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private int getMinutesSinceMidnight() {
        int hours, minutes;

        if (isBackFill()) {
            hours = getBackFillHour();
            minutes = getBackFillMinute();
        } else {
            hours = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
            minutes = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
        }

        return (hours * 60) + minutes;
    }

    /**
     * This returns the nearest HorizontalScrollView ancestor. The walk stops at the first parent
     * that is not a View, which is the top of the hierarchy, and gives null if none is found.
     */
    private HorizontalScrollView getParentHorizontalScroll(View view) {

        while (view.getParent() != null && view.getParent() instanceof View) {
            if (view.getParent() instanceof HorizontalScrollView) {
                return (HorizontalScrollView) view.getParent();
            }
            view = (View) view.getParent();
        }

        return null;
    }

    /**
     * One node is created lazily and reused, so fields written by earlier calls stay in it.
     */
    private ObjectNode getRequestData() {
        if (mRequestData == null) {
            mRequestData = SAMapper.objectMapperInstance().createObjectNode();
        }

        return mRequestData;
    }

    /**
     * Outside English the button is hidden and neither the reload nor the date listener is set up.
     */
    private void handleAttachSleepLogVisibility() {
        if (!Locale.getDefault().getLanguage().equals("en")) {
            attachSleepLogButton.setVisibility(View.GONE);
            return;
        }
        reloadSleepLog();
        if (isSectionVisible(binding.whenSection)) {
            // The sleep log is reloaded on every date change so it follows the picked day.
            binding.whenSection.setOnWhenChangedListener(date -> reloadSleepLog());
        }
    }

    /**
     * The list is cleared first, so a repeated response replaces the earlier goals instead of
     * appending to them. A goal is added once per matching date, so a date listed twice adds that
     * goal twice. A non-empty list requires editMeal to be set.
     */
    private void handleClinicalGoalsResponseForEdit(ArrayList<ClinicalGoal> lst) {
        clinicalGoals.clear();
        if (lst != null) {
            for (ClinicalGoal goal : lst) {
                if (goal.dates != null) {
                    for (String date : goal.dates) {
                        if (editMeal.dateString().equals(date)) {
                            clinicalGoals.add(goal);
                        }
                    }
                }
            }
        }
        if (clinicalGoals.size() > 0) {

            setVisibleClinicalGoalsAchievedSection(true);
            // The carousel is rebuilt before any selection, so the stored goals are checked
            // against the freshly added items.
            reloadClinicalGoalsCarousel();
            clinicalGoalsYesNo.check((editMeal.didAchieveClinicalGoal() ? R.id.clinicalGoalsYesNo_Yes : R.id.clinicalGoalsYesNo_No));
            if (editMeal.didAchieveClinicalGoal()) {
                selectClinicalGoalsInCarousel(clinicalGoalsCarousel, editMeal.clinicalGoalsAchieved());
            }
        }
    }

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

    private void moveAnyMoreFeelingTicksToMainScreen() {
        ArrayList<View> feelingSections = new ArrayList<>();
        feelingSections.add(guiltSection);
        feelingSections.add(disgustSection);
        feelingSections.add(anxiousSection);
        feelingSections.add(sadSection);
        feelingSections.add(irritableSection);
        feelingSections.add(shameSection);
        feelingSections.add(angrySection);
        feelingSections.add(hopefulSection);
        feelingSections.add(boredSection);
        feelingSections.add(tiredSection);
        feelingSections.add(physicalPainSection);
        feelingSections.add(dizzyHeadacheSection);
        feelingSections.add(joySection);
        feelingSections.add(lonelySection);
        feelingSections.add(happySection);
        feelingSections.add(proudSection);
        feelingSections.add(frustratedSection);
        feelingSections.add(excitedSection);
        feelingSections.add(stressedSection);
        feelingSections.add(motivatedSection);
        feelingSections.add(numbSection);
        feelingSections.add(depressedSection);
        feelingSections.add(gratefulSection);
        feelingSections.add(intrusiveThoughtsSection);
        feelingSections.add(lovedSection);
        feelingSections.add(impulsiveSection);
        feelingSections.add(satisfiedSection);
        feelingSections.add(fearfulSection);

        for (View oneView: feelingSections) {
            if (oneView == null)
                continue;
            Object oneTag = oneView.getTag();
            if (oneTag == null)
                continue;
            // A tag of true marks a feeling view that still sits in its stub position; any
            // non-null tag here must be a Boolean or the cast fails.
            boolean isFromStub = (Boolean) oneTag;
            if ( isFromStub == false )
                continue;

            CheckBox oneCheckBox = (CheckBox) oneView.findViewWithTag("checkbox");
            if (oneCheckBox == null) continue;
            if (oneCheckBox.isChecked() == false) continue;
            if (moreFeelingsSection == null) continue;

            // Flipping the tag to false keeps a later call from moving this view a second time.
            oneView.setTag(false);
            ViewGroup stubViewParent = (ViewGroup) oneView.getParent();
            stubViewParent.removeView(oneView);

            ViewGroup moreFeelingsSectionParent = (ViewGroup) moreFeelingsSection.getParent();
            // Inserting at moreFeelingsSection's own index places the ticked feeling directly
            // above that section and pushes the section down by one.
            moreFeelingsSectionParent.addView(oneView, moreFeelingsSectionParent.indexOfChild(moreFeelingsSection));
        }
    }

    private void onMealPhotoUploaded(MealPhotoUploadResponse result, Uri fileUri) {
        binding.throbber.throbber.setVisibility(View.GONE);
        Toast.makeText(this, R.string.uploaded, Toast.LENGTH_LONG)
                .show();

        // The toast is shown either way; only the sync or predict dialog is skipped when a
        // fragment transaction can't run.
        if (isBadStateForFragmentTransaction()) return;

        // No predictions means there is nothing to confirm, so the photo and exchange sections are
        // refreshed at once.
        if (result.predictions == null || result.predictions.isEmpty()) {
            syncAndUpdateMealPhotoAndExchangeSections();
            return;
        }

        binding.throbber.throbber.setVisibility(View.GONE);
        PredictDialogFragment predictDialogFragment = new PredictDialogFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(predictDialogFragment, "predictDialog")
                .commitAllowingStateLoss();

        // The commit is queued and runs later on the main thread, so the listener is attached
        // before the dialog can be dismissed.
        predictDialogFragment.setOnDismissListener(dialog -> onMealPhotoDialogDismissed(dialog));
    }

    private void patchWithEditMeal() {
        addParam("is_backfill", "y");
        String lodgedAtStr = new SimpleDateFormat(
                "yyyy-MM-dd  HH:mm:ss", Locale.US).format(editMeal.localtime());
        addParam("lodged_at", lodgedAtStr);
        // The digest covers the fixed prefix plus the exact lodged_at text, double space included,
        // so any change to the date pattern above also changes this value.
        addParam("fraud_digest",
                DigestUtils.md5Hex("FRAUD_DIGEST_SALT_PLACEHOLDER" + lodgedAtStr));

        addParam("edit_of_meal_id", new Integer(editMeal.rrId()).toString());

        if (whichMealOpts != null) {
            String oldMealName = editMeal.mealName(this);
            String newMealName = selectedRadioText(whichMealOpts);
            // An unchanged meal name leaves the per-day meal flags untouched.
            if (oldMealName.equals(newMealName)) {
                return;
            }

            int newMealIndex = getMealIndex(newMealName);
            int oldMealIndex = getMealIndex(oldMealName);
            String dayString = editMeal.dateString();
            String newKey = MealLog.getMealKey(newMealIndex, dayString);
            String oldKey = MealLog.getMealKey(oldMealIndex, dayString);
            // Moves that day's logged flag from the old meal slot to the new one, so the day view
            // shows the meal under its new name.
            app.conf().edit()
                    .putBoolean(oldKey, false)
                    .putBoolean(newKey, true)
                    .apply();
        }
    }

    private void pickOtherMealType() {
        final CharSequence[] items = {getString(R.string.snack),
                getString(R.string.light_snack), getString(R.string.drink),
                getString(R.string.unplanned), getString(R.string.grazing),
                getString(R.string.planned_binge)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                String rChoiceText = "";
                // Only an index inside the list updates the "Other" button's text; anything else
                // leaves it as it was.
                if (item >= 0 && item < items.length)
                    rChoiceText = (String) items[item];
                else
                    return;
                whichMealOpts_Other.setText(rChoiceText);
            }
        });
        builder.show();
    }

    private void populateCopingTacticCarousel(LinearLayout carouselParent, String btnPromptText) {
        // Entries are rebuilt from scratch, so any ticks shown before are lost;
        // selectCopingTacticsInCarousel restores them.
        carouselParent.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int cntr = 0;
        for (CopingTactic oneTactic : allCopingTactics) {
            View entryLayout = inflater.inflate(R.layout.carousel_entry, carouselParent, false);
            // selectCopingTacticsInCarousel finds entries by this tag, so the suffix must stay the
            // tactic's index in allCopingTactics.
            entryLayout.setTag("coping_entry_" + cntr);

            TextView name = (TextView) entryLayout.findViewWithTag("name");
            name.setText(oneTactic.name);
            TextView description = (TextView) entryLayout.findViewWithTag("description");
            description.setText(oneTactic.description);

            ScrollView vScroll = (ScrollView) entryLayout.findViewWithTag("scrollView");
            vScroll.setOnTouchListener(hvScrollListener);
            // Each call appends to vScrolls; removeAllViews does not clear it.
            vScrolls.add(vScroll);

            ImageButton tickedBtn = (ImageButton) entryLayout.findViewWithTag("button_ticked");
            Button actionBtn = (Button) entryLayout.findViewWithTag("button");
            View btnParent = (View)actionBtn.getParent();
            // The Integer index on the button's parent is what setCopingTacticUsedOrPlanned reads
            // back; it must match the tag suffix set above.
            btnParent.setTag(cntr++);

            actionBtn.setText(btnPromptText);
            tickedBtn.setVisibility(View.GONE);
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parentView = (View) v.getParent();
                    View tickedBtn = parentView.findViewWithTag("button_ticked");
                    tickedBtn.setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                    setCopingTacticUsedOrPlanned(parentView.getTag(), ((Button)v).getText().toString(), true);
                }
            });
            tickedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parentView = (View) v.getParent();
                    View tickableButton = parentView.findViewWithTag("button");
                    tickableButton.setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                    setCopingTacticUsedOrPlanned(parentView.getTag(), ((Button)tickableButton).getText().toString(), false);
                }
            });
            carouselParent.addView(entryLayout);
        }
    }

    private void postLogAllDone() {
        Intent data = new Intent();
        data.putExtra("logAddedAndSynced", true);
        setResult(RESULT_OK, data);
        finish();

        transitionPopVertical();
    }

    private void reloadClinicalGoalsCarousel() {
        if (clinicalGoalsCarousel == null) return;

        clinicalGoalsCarousel.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int cntr = 0;
        for (ClinicalGoal oneTactic : clinicalGoals) {
            View entryLayout = inflater.inflate(R.layout.carousel_entry, clinicalGoalsCarousel, false);
            // selectClinicalGoalsInCarousel relies on this tag suffix being the goal's index in
            // clinicalGoals.
            entryLayout.setTag("goal_entry_" + cntr);

            TextView name = (TextView) entryLayout.findViewWithTag("name");
            name.setText(oneTactic.name);
            TextView description = (TextView) entryLayout.findViewWithTag("description");
            description.setText(oneTactic.description);

            ScrollView vScroll = (ScrollView) entryLayout.findViewWithTag("scrollView");
            vScroll.setOnTouchListener(hvScrollListener);
            vScrolls.add(vScroll);

            ImageButton tickedBtn = (ImageButton) entryLayout.findViewWithTag("button_ticked");
            Button actionBtn = (Button) entryLayout.findViewWithTag("button");
            View btnParent = (View)actionBtn.getParent();
            // Same Integer-index tag scheme as the coping tactic carousel.
            btnParent.setTag(cntr++);

            actionBtn.setText(getString(R.string.btn_text_achieved_it));
            tickedBtn.setVisibility(View.GONE);
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parentView = (View) v.getParent();
                    View tickedBtn = parentView.findViewWithTag("button_ticked");
                    tickedBtn.setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                    setGoalAchieved(parentView.getTag(), true);
                }
            });
            tickedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View parentView = (View) v.getParent();
                    View tickableButton = parentView.findViewWithTag("button");
                    tickableButton.setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                    setGoalAchieved(parentView.getTag(), false);
                }
            });
            clinicalGoalsCarousel.addView(entryLayout);
        }
    }

    private void reloadCopingTacticsPlannedCarousel() {
        if (planCopingTacticCarousel != null) {
           populateCopingTacticCarousel(planCopingTacticCarousel,
                   getString(R.string.will_use));
        }
    }

    private void reloadCopingTacticsUsedCarousel() {
        if (useCopingTacticCarousel != null) {
            populateCopingTacticCarousel(useCopingTacticCarousel,
                    getString(R.string.btn_used_the_coping_tactic));
        }
    }

    private void reloadSleepLog() {
        SleepLogViewModel viewModel = ViewModelProviders.of(this, new  AllFlavorsViewModelFactory(this))
                .get(SleepLogViewModel.class);
        viewModel.sleepModelOnDate(getLastNightWhen())
                .observe(this, sleepTrackingLog -> bindSleepLog(sleepTrackingLog));
    }

    private void reorderFeelingStubsForMoodLinks() {
        ArrayList<LogViewStubProxy> orderedStubs = new ArrayList<>();
        orderedStubs.add(new LogViewStubProxy(this.binding.happyStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.sadStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.anxiousStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.angryStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.guiltStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.shameStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.boredStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.tiredStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.lonelyStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.proudStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.hopefulStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.frustratedStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.disgustStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.numbStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.physicalPainStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.intrusiveThoughtsStub));

        // All listed views are removed before the anchor index is read, so stubs that sat above
        // sectionCustomFeelings cannot shift that index.
        for (LogViewStubProxy oneStub : orderedStubs) {
            this.binding.content.removeView(oneStub.getView());
        }
        // Stubs go back directly after sectionCustomFeelings in list order: with the section at
        // index 4, happy lands at 5, sad at 6, and so on.
        int insertPosition = this.binding.content.indexOfChild(binding.sectionCustomFeelings);
        for (LogViewStubProxy oneStub : orderedStubs) {
            insertPosition++;
            if (oneStub.getView() == null) {
                Log.d(TAG, "Have null stub");
            }
            // addView rejects a null child, so every proxy must yield a view by this point; the
            // log line does not skip it.
            this.binding.content.addView(oneStub.getView(), insertPosition);
        }
    }

    private void reorderFeelingStubsForBrimeVan() {
        ArrayList<LogViewStubProxy> orderedStubs = new ArrayList<>();
        orderedStubs.add(new LogViewStubProxy(this.binding.happyStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.sadStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.anxiousStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.angryStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.guiltStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.cravingsStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.urgesStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.shameStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.boredStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.selfconfidenceStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.selfhateStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.resentmentStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.paranoiaStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.despairStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.tiredStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.lonelyStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.proudStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.hopefulStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.disgustStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.numbStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.stressedStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.irritableStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.depressedStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.motivatedStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.excitedStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.gratefulStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.joyStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.lovedStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.impulsiveStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.satisfiedStub));
        orderedStubs.add(new LogViewStubProxy(this.binding.fearfulStub));

        // Same remove-then-insert scheme as reorderFeelingStubsForMoodLinks, with this longer
        // feeling list.
        for (LogViewStubProxy oneStub : orderedStubs) {
            this.binding.content.removeView(oneStub.getView());
        }
        int insertPosition = this.binding.content.indexOfChild(binding.sectionCustomFeelings);
        for (LogViewStubProxy oneStub : orderedStubs) {
            insertPosition++;
            if (oneStub.getView() == null) {
                Log.d(TAG, "Stub view is null");
            }
            this.binding.content.addView(oneStub.getView(), insertPosition);
        }
    }

    private void saveMealLocally() {
        int newMealrrId = BaseModel.newLocalrrId(app.db());
        int thisModelType = BaseModel.ModelType.MEALS.intValue();

        // The secret must be removed before the next line snapshots the request as body_string, or
        // it would be stored inside the saved body as well.
        getRequestData().remove("account_v2_long_lived_secret");
        getRequestData().put("body_string", getRequestData().toString());

        // Collapse the double space of 'yyyy-MM-dd  HH:mm:ss'
        String dateString = getRequestData().findValue("lodged_at").asText();
        if (dateString!=null) dateString = dateString.replaceAll("  ", " ");
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.US);
        Date localtime = null;
        try {
            localtime = format.parse(dateString);
        } catch (ParseException e) {
            RRAnalytics.event(screenName(),"Exception",
                    "SaveMealLocallyErrorParsingLodgedAt",
                    "ahZee0oh");
        }

        Meal newMeal = new Meal(app.db(), app.dbCryptoKey(),
                newMealrrId, thisModelType, localtime);
        newMeal.bulkSetAttributes(getRequestData());

        if (!newMeal.saveToDBLocal()) {
            RRAnalytics.event(screenName(),"Error",
                    "SaveMealLocallyFailedToSaveToDB", "koe3Aeph");
            // A failed local save stops here, so neither the queued events nor the network
            // listener are set up for it.
            return;
        }

        Map<String,Object> mealLogLocallyAttrs = new HashMap<>();
        mealLogLocallyAttrs.put("event_value_1_string",
                app.accountV2DeviceUuid());
        mealLogLocallyAttrs.put("event_value_2_string",
                newMeal.foodAndDrink());
        mealLogLocallyAttrs.put("event_value_4_integer",
                newMealrrId);
        RRAnalytics.event(screenName(),"Queued",
                "MealLogLocallyForUpload",
                mealLogLocallyAttrs, "Aequie8l");

        // Reloads the meal by id so the second event reports what was actually stored rather than
        // the in-memory object.
        newMeal = Meal.newMealWithId(newMealrrId,app.db(),app);
        Map<String,Object> checkMealLocallyAttrs = new HashMap<>();
        checkMealLocallyAttrs.put("event_value_1_string",
                app.accountV2DeviceUuid());
        checkMealLocallyAttrs.put("event_value_2_string",
                newMeal.foodAndDrink());
        checkMealLocallyAttrs.put("event_value_4_integer",
                newMeal.rrId());
        RRAnalytics.event(screenName(),"Queued",
                "CheckMealLogLocallyForUpload",
                checkMealLocallyAttrs, "kaeK4reb");

        // Runs only after a successful local save.
        app.listenForNetworkConnect();
    }

    /**
     * Maps SeekBar progress to a fraction: 37 gives "0.37", 100 gives "1.0".
     */
    private String scaleStr(SeekBar sb) {
        int value = sb.getProgress();
        float scaled_value = (float) value / 100;
        return Float.toString(scaled_value);
    }

    /**
     * Ticks every carousel entry whose goal name appears in the given set. The carousel must
     * already be built from the current clinicalGoals, or findViewWithTag returns null.
     */
    private void selectClinicalGoalsInCarousel(LinearLayout carouselAreaLayout, ClinicalGoal[] clinicalGoalsSet) {
        Set<String> clinicalGoalsNames = new HashSet<>();
        for (ClinicalGoal oneTactic : clinicalGoalsSet) {
            clinicalGoalsNames.add(oneTactic.name);
        }
        for (int i = 0; i < clinicalGoals.size(); ++i) {
            String curGoalName = clinicalGoals.get(i).name;
            if (clinicalGoalsNames.contains(curGoalName)) {
                View oneEntry = carouselAreaLayout.findViewWithTag("goal_entry_" + i);
                Button btn = (Button) oneEntry.findViewWithTag("button");
                // performClick runs the same listener as a user tap, so the ticked state and the
                // stored flag stay in step.
                btn.performClick();
            }
        }
    }

    /**
     * Ticks entries whose tactic name is in the given set; the carousel must already be built from
     * the current allCopingTactics.
     */
    private void selectCopingTacticsInCarousel(LinearLayout carouselAreaLayout, CopingTactic[] copingTacticsSet) {
        Set<String> copingTacticsNames = new HashSet<>();
        for (CopingTactic oneTactic : copingTacticsSet) {
            copingTacticsNames.add(oneTactic.name);
        }
        for (int i = 0; i < allCopingTactics.size(); ++i) {
            String curTacticName = allCopingTactics.get(i).name;
            if (copingTacticsNames.contains(curTacticName)) {
                View oneEntry = carouselAreaLayout.findViewWithTag("coping_entry_" + i);
                Button btn = (Button) oneEntry.findViewWithTag("button");
                btn.performClick();
            }
        }
    }

    /**
     * Returns "" when the group is null, nothing is checked, or the checked id is not found in
     * this activity.
     */
    private String selectedRadioText(RadioGroup rGroup) {
        if (rGroup == null) return "";

        int selectedOption = rGroup.getCheckedRadioButtonId();
        if (selectedOption < 0) return "";

        // find which radioButton is checked by id
        RadioButton rChoice = findViewById(selectedOption);
        if (rChoice == null) return "";

        return rChoice.getText().toString();
    }

    /**
     * Every RadioButton child needs a non-null tag. Within a RadioGroup, checking a match clears
     * the others, so if several match, the last one stays checked.
     */
    private void setCheckedByTag(RadioGroup rGroup, String value) {
        for (int i=0; i < rGroup.getChildCount(); i++) {
            View o = rGroup.getChildAt(i);
            if (o instanceof RadioButton) {
                if (o.getTag().equals(value)) {
                    ((RadioButton) o).setChecked(true);
                }
            }
        }
    }

    private void setCheckedMealByIndex(int idx) {
        int mID = indexToMealViewId(idx);
        // setChecked fires the group's listener synchronously, so this flag lets that listener
        // tell a programmatic check from a user one; it is cleared right after.
        ignoreMealCheckChange = true;
        RadioButton thisRadio = (RadioButton)findViewById(mID);
        if (thisRadio != null) thisRadio.setChecked(true);
        ignoreMealCheckChange = false;
    }

    /**
     * Ignores a tag that is null, not an Integer, or outside allCopingTactics.
     */
    private void setCopingTacticUsedOrPlanned(Object tag, String btnText, boolean isState) {
        if (tag == null) return;
        if (tag.getClass() != Integer.class) return;

        int index = (int)tag;
        if (index < 0 || index >= allCopingTactics.size()) return;

        // The used-or-planned choice rests on the button label being exactly "Used It"; any other
        // label, including a translated one, marks the tactic planned instead. So the prompt
        // passed to populateCopingTacticCarousel decides which flag a tap sets.
        if (btnText.equals("Used It")) allCopingTactics.get(index).used = isState;
        else allCopingTactics.get(index).planned = isState;

        return;
    }

    private void setCustomFeelingValues() {
        if (binding.sectionCustomFeelings == null) {
            return;
        }
        // Only visible, checked custom feelings are sent. A reason is read from the view tagged
        // with the definition's name, and its field tagged "textEdit", only when the definition
        // enables reasons. An empty reason is still stored.
        if (binding.sectionCustomFeelings.getVisibility() == View.VISIBLE) {
            List<CustomFeelingSectionView> checkedCustomFeelingSectionViews = getCheckedCustomFeelingViews();
            List<CustomFeeling> customFeelings = new ArrayList<>();
            for (CustomFeelingSectionView customFeelingSectionView : checkedCustomFeelingSectionViews) {
                CustomFeeling customFeeling = customFeelingSectionView.getCustomFeeling();
                if (customFeelingSectionView.getCustomFeelingDefn().enableReason && binding.customFeelingReasons != null) {
                    View customFeelingReasonView = binding.customFeelingReasons.findViewWithTag(customFeelingSectionView.getCustomFeelingDefn().name);
                    EditText textEdit = (EditText)customFeelingReasonView.findViewWithTag("textEdit");
                    String reason = textEdit.getText().toString();
                    customFeeling.reason = reason;
                }
                customFeelings.add(customFeeling);
            }
            SAMapper mapper = new SAMapper();
            String customFeelingsJSON = mapper.toJSON(customFeelings);
            addParam("custom_feelings_json", customFeelingsJSON);
        }
    }

    private void setCustomQuestionValues() {
        // Only answered questions are sent, and the param is omitted entirely when none are
        // answered.
        if (mCustomQuestionVHs == null || mCustomQuestionVHs.isEmpty()) {
            return;
        }

        List customQuestions = new ArrayList<>();
        for (CustomQuestionViewHolder customQuestionVH : mCustomQuestionVHs) {
            if (customQuestionVH.hasAnswer()) {
                customQuestions.add(customQuestionVH.getCustomQuestion());
            }
        }
        if (!customQuestions.isEmpty()) {
            SAMapper mapper = new SAMapper();
            String customQuestionsJSON = mapper.toJSON(customQuestions);
            addParam("custom_questions_json", customQuestionsJSON);
        }
    }

    private void setGoalAchieved(Object tag, boolean achieved) {
        // Only an Integer tag is taken as a goal index. Other tags and out-of-range indexes are
        // ignored without error.
        if (tag == null || tag.getClass() != Integer.class) {
            return;
        }
        int clinicalGoalIndex = (Integer) tag;

        if (clinicalGoalIndex < 0 || clinicalGoalIndex >= clinicalGoals.size()) {
            return;
        }

        ClinicalGoal clinicalGoal = clinicalGoals.get(clinicalGoalIndex);
        clinicalGoal.achieved = achieved;
    }

    private void setMealExchange(int exchange) {
        // No-op when the exchange list is not in the layout, so the header is not updated either.
        if (exchangesList == null) {
            return;
        }
        exchangesList.setMealTarget(exchange);
        updateExchangeMealHeader();
    }

    private boolean setRadioButtonChecked(RadioGroup radioGroup, String checkedName) {
        // An empty name returns false without a lookup. A tagged view that is not a RadioButton is
        // caught as a ClassCastException and also returns false.
        if (checkedName.length() > 0) {
            try {
                Object object = radioGroup.findViewWithTag(checkedName);
                if (object != null) {
                    RadioButton radioButton = (RadioButton) object;
                    radioButton.setChecked(true);
                    return true;
                }
            }
            catch (ClassCastException exc) {
            }
        }
        return false;
    }

    private void setScaleToValue(SeekBar seekBar, float val) {
        // val is a 0..1 fraction and the cast truncates: 0.289 gives 28. setupEditFeeling rounds
        // instead, giving 29 for the same value.
        seekBar.setProgress((int) (val * 100));
    }

    private void setSleepAnsweredToday() {
        SharedPreferences.Editor edit = app.conf().edit();
        // Stores today's date string so the sleep question can be recognised as answered for the
        // day.
        edit.putString("sleep_answered_date", DateHelper.dateString());
        edit.apply();
    }

    private void setVisibleAdequatePortions(boolean visible) {
        // The stub is inflated lazily, at most once, since a ViewStub can only inflate once.
        // Hiding before the first show does nothing. updateFuelAndPortionSections runs after the
        // fields are set so it sees the new views.
        if (adequatePortionsSection == null && visible) {
            adequatePortionsSection = (ViewGroup) binding.adequatePortionsStub.inflate();
            adequatePortionsSelector = (SegmentedGroup) adequatePortionsSection.findViewById(R.id.adequate_portions_selector);
            adequatePortionsText = (TextView) adequatePortionsSection.findViewById(R.id.adequate_portions_text);
            updateFuelAndPortionSections();
        }
        if (adequatePortionsSection != null) {
            adequatePortionsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setVisibleNormalizedPortions(boolean visible) {
        if (normalizedPortionsSection == null && visible) {
            normalizedPortionsSection = (ViewGroup) binding.normalizedPortionsStub.inflate();
            normalizedPortionsSelector = (SegmentedGroup) normalizedPortionsSection.findViewById(R.id.normalized_portions_selector);
        }
        if (normalizedPortionsSection != null) {
            normalizedPortionsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setVisibleEmotionsComingUp(boolean visible) {
        if (emotionsComingUpSection == null && visible) {
            emotionsComingUpSection = (ViewGroup) binding.emotionsComingUpStub.inflate();
            editEmotionsComingUp = (EditText) emotionsComingUpSection.findViewById(R.id.edit_emotions_coming_up);
        }
        if (emotionsComingUpSection != null) {
            emotionsComingUpSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setVisibleFuelGroupSection(boolean visible) {
        // Same once-only stub inflation as the portion sections; fuel fields are assigned before
        // updateFuelAndPortionSections reads them.
        if (fuelGroupsSection == null && visible) {
            fuelGroupsSection = (ViewGroup) binding.fuelGroupsStub.inflate();
            fuelGroupsText = (TextView) fuelGroupsSection.findViewById(R.id.fuel_groups_text);
            fuelGroupsSelector = (SegmentedYesNo) fuelGroupsSection.findViewById(R.id.fuel_groups_yes_no_selector);
            updateFuelAndPortionSections();
        }
        if (fuelGroupsSection != null) {
            fuelGroupsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setVisibleMetIntentions(boolean visible) {
        if (metIntentionsSection == null && visible) {
            metIntentionsSection = (ViewGroup) binding.mealIntentionsStub.inflate();
            editIntentionsMet = (EditText) metIntentionsSection.findViewById(R.id.edit_met_intentions);
            showIntentionsButton = (Button) metIntentionsSection.findViewById(R.id.show_intentions_button);
            // The listener is attached once, at inflation. The intention text is read on each tap,
            // not when the section is created.
            showIntentionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast toast = Toast.makeText(LogEntry.this, getMealPhotoIntention(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        if (metIntentionsSection != null) {
            metIntentionsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Names must match the config keys exactly. Each name matches at most one section, and unknown
     * names are ignored.
     */
    private void setVisibleReasonSection(String sectionName, boolean value) {
        if (sectionName.equals("full_form_enable_guiltSection"))
            setVisibleGuiltReasonSection(value);
        if (sectionName.equals("full_form_enable_joySection"))
            setVisibleJoyReasonSection(value);
        if (sectionName.equals("full_form_enable_disgustSection"))
            setVisibleDisgustReasonSection(value);
        if (sectionName.equals("full_form_enable_anxiousSection"))
            setVisibleAnxiousReasonSection(value);
        if (sectionName.equals("full_form_enable_sadSection"))
            setVisibleSadReasonSection(value);
        if (sectionName.equals("full_form_enable_shameSection"))
            setVisibleShameReasonSection(value);
        if (sectionName.equals("full_form_enable_hopefulSection"))
            setVisibleHopefulReasonSection(value);
        if (sectionName.equals("full_form_enable_boredSection"))
            setVisibleBoredReasonSection(value);
        if (sectionName.equals("full_form_enable_tiredSection"))
            setVisibleTiredReasonSection(value);
        if (sectionName.equals("full_form_enable_lonelySection"))
            setVisibleLonelyReasonSection(value);
        if (sectionName.equals("full_form_enable_happySection"))
            setVisibleHappyReasonSection(value);
        if (sectionName.equals("full_form_enable_proudSection"))
            setVisibleProudReasonSection(value);
        if (sectionName.equals("full_form_enable_frustratedSection"))
            setVisibleFrustratedReasonSection(value);
        if (sectionName.equals("full_form_enable_excitedSection"))
            setVisibleExcitedReasonSection(value);
        if (sectionName.equals("full_form_enable_stressedSection"))
            setVisibleStressedReasonSection(value);
        if (sectionName.equals("full_form_enable_motivatedSection"))
            setVisibleMotivatedReasonSection(value);
        if (sectionName.equals("full_form_enable_numbSection"))
            setVisibleNumbReasonSection(value);
        if (sectionName.equals("full_form_enable_depressedSection"))
            setVisibleDepressedReasonSection(value);
        if (sectionName.equals("full_form_enable_gratefulSection"))
            setVisibleGratefulReasonSection(value);
        if (sectionName.equals("full_form_enable_lovedSection"))
            setVisibleLovedReasonSection(value);
        if (sectionName.equals("full_form_enable_impulsiveSection"))
            setVisibleImpulsiveReasonSection(value);
        if (sectionName.equals("full_form_enable_satisfiedSection"))
            setVisibleSatisfiedReasonSection(value);
        if (sectionName.equals("full_form_enable_fearfulSection"))
            setVisibleFearfulReasonSection(value);
        if (sectionName.equals("full_form_enable_cravingsSection"))
            setVisibleCravingsReasonSection(value);
        if (sectionName.equals("full_form_enable_urgesSection"))
            setVisibleUrgesReasonSection(value);
        if (sectionName.equals("full_form_enable_self_confidenceSection"))
            setVisibleSelfConfidenceReasonSection(value);
        if (sectionName.equals("full_form_enable_self_hateSection"))
            setVisibleSelfHateReasonSection(value);
        if (sectionName.equals("full_form_enable_resentmentSection"))
            setVisibleResentmentReasonSection(value);
        if (sectionName.equals("full_form_enable_paranoiaSection"))
            setVisibleParanoiaReasonSection(value);
        if (sectionName.equals("full_form_enable_despairSection"))
            setVisibleDespairReasonSection(value);
    }

    private void setYesNoSliderValue(View option, RadioGroup radioButton, View scale, SeekBar seekBar, TextView label, String param) {
        // Encodes each answer as two params. "_scale" is "-1" when the option's section is hidden,
        // "-2" when the slider is hidden, and otherwise the slider text from scaleStr. "_value" is
        // "-" when the section is hidden or no radio button is checked, "No" when the slider is
        // hidden, and otherwise the label's text.
        addParam(param+"_scale", (!isSectionVisible(option) ? "-1" : (scale.getVisibility() != View.VISIBLE ? "-2" : scaleStr(seekBar))));
        addParam(param+"_value", (!isSectionVisible(option) ? "-" :
                (radioButton.getCheckedRadioButtonId() == -1 ? "-" :
                        (scale.getVisibility() != View.VISIBLE ? "No" : label.getText().toString()))));
    }

    /**
     * Same encoding as setYesNoSliderValue, but driven by a CheckBox. An unchecked box gives "-"
     * for the value, while the scale still follows section and slider visibility alone.
     */
    private void setYesNoSliderValue2(View option, CheckBox radioButton, View scale, SeekBar seekBar, TextView label, String param) {
        addParam(param+"_scale", (!isSectionVisible(option) ? "-1" : (scale.getVisibility() != View.VISIBLE ? "-2" : scaleStr(seekBar))));
        addParam(param+"_value", (!isSectionVisible(option) ? "-" :
                (!radioButton.isChecked() ? "-" :
                        (scale.getVisibility() != View.VISIBLE ? "No" : label.getText().toString()))));
    }

    private void setupAboutPatientSection() {

        String age = app.conf().getString("patient_age", "");
        String gender = app.conf().getString("patient_gender_tag", "");
        String howLongCond = app.conf().getString("patient_cond_how_long", "");
        String freqPhysVisits = app.conf().getString("patient_freq_phys_visits_tag", "");
        String over16tag = app.conf().getString("review7_question_over_16_tag", "");
        String seeingMentalHealthProfessionalTag = app.conf().getString("review7_question_seeing_medical_pro_tag", "");
        boolean ageX = (age.length() > 0);
        boolean genderX = (gender.length() > 0);
        boolean howLongCondX = (howLongCond.length() > 0);
        boolean freqPhysVisitsX = (freqPhysVisits.length() > 0);
        boolean patientAnsweredWantToLearnAboutTreatment =
                app.conf().getBoolean("patient_answered_want_to_learn_about_treatment_options", false);

        // Show 'Want to learn about treatment options?' section only until it has been answered
        if (Locale.getDefault().getLanguage().equals("de") && !patientAnsweredWantToLearnAboutTreatment) {
            setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(true);
        }

        // Asked only while age or gender is still missing. Any stored age is prefilled, and the
        // gender button is pre-checked only when a gender tag was stored.
        if (!ageX || !genderX) {
            if (fullForm && app.conf().getBoolean("full_form_enable_aboutPatientAgeAndGenderSection", false)) {
                setVisibleAboutPatientAgeAndGenderSection(true);
                aboutPatientAge.setText(age);
                if (genderX)
                    setRadioButtonChecked(aboutPatientGenderOpts, gender);
            }
        }

        if (!howLongCondX) {
            if (fullForm && app.conf().getBoolean("full_form_enable_aboutPatientCondHowLongSection", false)) {
                setVisibleAboutPatientCondHowLongSection(true);
                aboutPatientCondHowLong.setText(howLongCond);
            }
        }

        // The visit-frequency question is never shown for the German locale.
        if (!Locale.getDefault().getLanguage().equals("de")) {
            if (!freqPhysVisitsX) {
                if (fullForm && app.conf().getBoolean("full_form_enable_aboutPatientFreqPhysVisitsSection", false)) {
                    setVisibleAboutPatientFreqPhysVisitsSection(true);
                    setRadioButtonChecked(aboutPatientFreqPhysVisitsOpts, freqPhysVisits);
                }
            }
        }

        // A stored answer pre-checks the button and hides the section, so it is not asked again.
        if (!over16tag.isEmpty() && over16opts != null) {
            setRadioButtonChecked(over16opts, over16tag);
            setVisibleOver16Section(false);
        }

        if (!seeingMentalHealthProfessionalTag.isEmpty() && seeingMentalHealthProfessionalOpts != null) {
            setRadioButtonChecked(seeingMentalHealthProfessionalOpts, seeingMentalHealthProfessionalTag);
            setVisibleSeeingMentalHealthProfessional(false);
        }

        if (showReview7ScreenQuestions() && over16Section != null && seeingMentalHealthProfessionalSection != null) {
            if (over16Section.getVisibility() == View.VISIBLE) {

                // Auto-select under or over 16 depending upon patient_age
                if (over16opts.getCheckedRadioButtonId() == -1) {
                    // Strips everything except digits and dots, so "12 yrs" becomes "12". "15.5"
                    // keeps its dot, parseInt then throws and age_int stays -1, so nothing is
                    // auto-selected.
                    age = age.replaceAll("[^\\d.]", ""); // keep only digits and dots
                    if (age.length() > 0) {
                        int age_int = -1;
                        try {
                            age_int = Integer.parseInt(age);
                        } catch (NumberFormatException exc) {
                        }
                        // Only ages 1 to 15 pre-answer "no", and only 16 to 80 pre-answer "yes".
                        // Values such as 0 or 95, or anything unparsable, leave the question
                        // visible for the user.
                        if (age_int > 0 && age_int < 16) {
                            setRadioButtonChecked(over16opts, "no");
                            setVisibleOver16Section(false);
                        } else if (age_int >= 16 && age_int <= 80) {
                            setRadioButtonChecked(over16opts, "yes");
                            setVisibleOver16Section(false);
                        }
                    }
                }
            }

            // User selected under 16 so don't ask about seeing a mental health professional
            if (over16opts.getCheckedRadioButtonId() == R.id.over16opts_no) {
                setVisibleSeeingMentalHealthProfessional(false);
            }

            if (seeingMentalHealthProfessionalSection.getVisibility() == View.VISIBLE) {
                if (seeingMentalHealthProfessionalOpts.getCheckedRadioButtonId() == -1) {
                    // Only a stored visit frequency of exactly the "never" tag pre-answers "no"
                    // and hides the question. Any other stored answer leaves it to the user.
                    boolean never = (freqPhysVisits.equals("aboutPatientFreqPhysVisitsOpts_never"));
                    if (freqPhysVisitsX && never) {
                        setRadioButtonChecked(seeingMentalHealthProfessionalOpts, "no");
                        setVisibleSeeingMentalHealthProfessional(false);
                    }
                }
            }
        } else {
            // Without the screening questions both sections stay hidden, even when stored answers
            // exist.
            setVisibleSeeingMentalHealthProfessional(false);
            setVisibleOver16Section(false);
        }

        // Once the user has lodged a form, show at most two of the about-patient sections
        if (app.conf().contains("has_lodged_a_form") && !(feelingsOnly || behaviorsOnly)) {
            int visibleSectionCount = 0;
            ArrayList<View> sections = new ArrayList<View>();
            sections.add(aboutPatientWantToLearnAboutTreatmentOptionsSection);
            sections.add(aboutPatientFreqPhysVisitsSection);
            sections.add(aboutPatientAgeAndGenderSection);
            sections.add(seeingMentalHealthProfessionalSection);
            sections.add(over16Section);
            sections.add(aboutPatientCondHowLongSection);
            // List order is the priority. The first two visible sections are kept and every later
            // one is hidden, visible or not. For example, if want-to-learn, age/gender and
            // condition-how-long are all visible, condition-how-long is hidden. Null entries are
            // never hidden here.
            for (View section : sections) {
                if (visibleSectionCount >= 2) {
                    if (section != null) {
                        section.setVisibility(View.GONE);
                    }
                } else if (isSectionVisible(section)) {
                    visibleSectionCount += 1;
                }
            }

            // Runs after the cap so the header reflects only the sections that survived it.
            if (isSectionVisible(aboutPatientAgeAndGenderSection)
                    || isSectionVisible(aboutPatientCondHowLongSection)
                    || isSectionVisible(aboutPatientFreqPhysVisitsSection)
                    || isSectionVisible(aboutPatientWantToLearnAboutTreatmentOptionsSection)
                    || isSectionVisible(over16Section)
                    || isSectionVisible(seeingMentalHealthProfessionalSection)) {
                setVisibleAboutPatientHeaderSection(true);
            }
            else {
                setVisibleAboutPatientHeaderSection(false);
            }

        } else {

            setVisibleAboutPatientAgeAndGenderSection(false);
            setVisibleAboutPatientCondHowLongSection(false);
            setVisibleAboutPatientFreqPhysVisitsSection(false);
            setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);
            setVisibleAboutPatientHeaderSection(false);
            setVisibleSeeingMentalHealthProfessional(false);
            setVisibleOver16Section(false);
        }

        // Hide the about-patient sections when editing a meal or for a residential log entry
        if ((this.editMeal != null) || app.isERCResidential()) {
            setVisibleWhenSection(false);
            if (this.editMeal != null && !this.editMeal.isMealOnlyLog()) {
                setVisibleWhenOtherSection(false);
            }
            setVisibleAboutPatientAgeAndGenderSection(false);
            setVisibleAboutPatientCondHowLongSection(false);
            setVisibleAboutPatientFreqPhysVisitsSection(false);
            setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);
            setVisibleAboutPatientHeaderSection(false);
            setVisibleSeeingMentalHealthProfessional(false);
            setVisibleOver16Section(false);
        }
    }

    private void setupEditFeeling(boolean active, CheckBox option, View slider, SeekBar slide, float value, String comment, EditText edit) {
        if (option != null)
            option.setChecked(active);
        if (slider != null)
            slider.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        if (slide != null && active)
            slide.setProgress(Math.round(value * 100));
        if (comment != null && comment.length() > 0)
            edit.setText(comment);
    }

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
    // Answering No after Yes to the meal-skip question brings back the hunger question's wording.
    if (hungryBeforeScaleView != null) {
      hungryBeforeScaleView.setWasMealSkipped(false);
    }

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

  private void showReview7() {
    Intent intent = new Intent(this, Review7WizardActivity.class);
    intent.putExtra("review_number_extra", 0);
        intent.putExtra(
          "prefetchedModelJSON",
          new SAMapper().toJSON(review7Model)
        );
    startActivity(intent);
    transitionPushVertical();
  }

  /**
   * Does this user need to be asked the extra Review 7 screening questions?
   * The answers are stored in the configuration.
   *
   * @return True if the answers need collecting. False if they are already answered, or
   *         aren't needed
   */
  private boolean showReview7ScreenQuestions(){
    if (app.conf().getString("review7_question_over_16_tag", null) != null
        && app.conf().getString("review7_question_seeing_medical_pro_tag", null) != null) return false;
    // We are only interested in US users
    if (!"US".equals(Locale.getDefault().getCountry())) return false;
    // We are only interested if they are not linked
    if (app.conf().getBoolean("is_linked2", true)) return false;
    // Only after at least four forms have been lodged
    if (app.conf().getInt("lodged_form_count", 0) < 4) return false;

    // And only on the full log entry
    return !behaviorsOnly && ! feelingsOnly;
  }

  private void showAdvertLinking() {
    // The flag is saved before the screen opens, so it counts as shown even if the user leaves at
    // once.
    SharedPreferences.Editor ed = app.conf().edit();
    ed.putBoolean("has_advertise_linking_been_popped_up", true);
    ed.apply();
    // Uses the same request code as the referral options screen.
    startActivityForResult(new Intent(this, AdvertiseLinking.class), 3333);
    transitionPushVertical();
  }

  /**
   * Show the screen for selecting a treatment option.
   */
  private void showGermanRefferalOptions() {
    startActivityForResult(new Intent(this, GermanReferralsTreatmentOptions.class), 3333);
    transitionPushVertical();
  }

  private boolean showHideSection(String sectionName) {
    // A section with no stored value is treated as off.
    return app.conf().getBoolean(sectionName, false);
  }

  /**
   * Show the suggestion bar with possible annotations for the food and drink field,
   * or hide it when there are none.
   */
  private void showMealPhotoAnnotations() {
    List<String> suggestions = getAnnotationSuggestions();

    if (suggestions.isEmpty()) {
      binding.suggestionBar.setVisibility(View.GONE);
      return;
    }
    binding.suggestionBar.setVisibility(View.VISIBLE);
    binding.suggestionBar.setSuggestionsFor(suggestions, foodAndDrink);
  }

  private void subChewTime() {
    if (avgChewTime == null) {
      avgChewTime = 5;
    }
    // Steps down by 10 above 60 and by 5 otherwise, never below 0; an unset time counts as 5, so
    // the first tap gives 0. E.g. 65 becomes 55, 60 becomes 55, 3 becomes 0.
    int diff = avgChewTime > 60 ? 10 : 5;
    avgChewTime -= diff;
    if (avgChewTime < 0) {
      avgChewTime = 0;
    }

    updateArfidAvgChewTimeText();
  }

  private void subMealDuration() {
    if (arfidMealDuration == null) {
      arfidMealDuration = 1;
    }
    // Steps down by 5 above 5 and by 1 otherwise, never below 0; an unset duration counts as 1, so
    // the first tap gives 0. E.g. 7 becomes 2, 5 becomes 4.
    int diff = arfidMealDuration > 5 ? 5 : 1;
    arfidMealDuration -= diff;
    if (arfidMealDuration < 0) {
      arfidMealDuration = 0;
    }

    updateArfidMealDurationText();
  }

  private boolean sleepAnsweredToday () {
    // When editing a meal that already holds hours slept, report false even if today's answer is
    // stored.
    if (editMeal != null && editMeal.answeredHoursSlept()) return false;
    String answeredDate = app.conf().getString("sleep_answered_date", null);
    // The stored date must equal today's date string exactly; any other day, or no stored date,
    // gives false.
    return answeredDate != null && DateHelper.dateString().equals(answeredDate);
  }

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

  /**
   * The edit path ends here after failedEditMeal, so the dialog, the local save and the
   * affirmation screen below apply only to a new meal.
   */
  private void submitFailed() {
    if (editMeal != null) {
      if (!app.isNetworkAvailable()) {
        RRAnalytics.event(this.screenName(), "FailedNoNetwork", "EditLog",
            "Shoh6bie");
      } else {
        RRAnalytics.event(this.screenName(), "Failed", "EditLog",
            "Roh7dana");
      }
      failedEditMeal();
      return;
    } else {
      binding.postLogDoneButton.setVisibility(View.VISIBLE);
      binding.throbber.throbber.setVisibility(View.GONE);

      // The new meal is kept on the device before the user is told the submit failed.
      saveMealLocally();

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(true);

      if (!app.isNetworkAvailable()) {
        RRAnalytics.event(this.screenName(), "FailedNoNetwork", "SubmitLog",
            "iTi6ahsh");
        builder.setMessage(R.string.log_meal_not_online_alert);
      } else {
        RRAnalytics.event(this.screenName(), "Failed", "SubmitLog",
            "eu7Fio8o");
        builder.setMessage(R.string.trouble_submitting_meal_log_msg);
      }
      builder.setTitle(R.string.submit_meal_failed_alert_title);
      builder.setPositiveButton(R.string.ok, null);
      Dialog dialog = builder.create();
      // The dialog is built either way but shown only while a fragment transaction is allowed;
      // otherwise the failure is silent apart from the affirmation view.
      if (!isBadStateForFragmentTransaction()) {
        dialog.show();
      }
    }

    // Quote and image are picked independently, so any quote can pair with any image.
    Random random = new Random();
    binding.autotext.setVisibility(View.GONE);

    binding.scrollView.setVisibility(View.GONE);
    binding.goalsWebView.setVisibility(View.GONE);
    binding.staticAffirmationView.setVisibility(View.VISIBLE);

    binding.staticAffirmationText.setText(quotes[
        random.nextInt(quotes.length)]);

    binding.staticAffirmationImage.
        setImageResource(affirmationImageIds[
            random.nextInt(affirmationImageIds.length)]);
  }

  private void submitMealLog() {
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>("submit_meal_log", getRequestData(),
        new SAHTTPDelegate<SimpleResponse>() {
          @Override
          public void requestFailed(SAHTTPDelegate.FailureType type,
              String message, int statusCode,
              HashMap<String, Object> extra) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // Once a retry has been made, any later failure skips the prompt and goes straight to
            // submitFailed, so the user is offered at most one retry.
            if (mSaveRetried) {
              isSubmitting = false;
              LogEntry.this.submitFailed();
              return;
            }
            // Without a retry so far, let the user retry or cancel.
            genericNetworkFailureWithRetryCancelHandler(type,
                new FailureRetryOrCancelHandler() {
                  @Override
                  public void cancelled() {
                    isSubmitting = false;
                    LogEntry.this.submitFailed();
                  }

                  @Override
                  public void oked() {
                    isSubmitting = false;
                  }

                  @Override
                  public void retry() {
                    // The flag is set before resubmitting, so a failure of this retry takes the
                    // branch above; isSubmitting stays true throughout.
                    mSaveRetried = true;
                    LogEntry.this.submitMealLog();
                  }
                });
          }

          @Override
          public void requestSuccess(SimpleResponse response,
              int statusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);
            isSubmitting = false;
            LogEntry.this.submitSuccess(response);
          }
        }, 0, SimpleResponse.class, app);
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void submitSuccess(SimpleResponse simpleResponse) {
    // Editing an existing meal ends here; the goals page, the log count and the follow-up popups
    // are only for new logs.
    if (editMeal != null) {
      finalizeEditMeal();
      return;
    }

    if (FlavorHelper.isTeldaTia()) {
      if (simpleResponse.getBoolean("ask_for_united_healthcare_survey")) {
        Intent intent = new Intent(this,
            UnitedHealthcareSurveyInfoActivity.class);
        startActivity(intent);
        this.transitionPushVertical();
      }
    }

    binding.throbber.throbber.setVisibility(View.GONE);
    binding.scrollView.setVisibility(View.GONE);
    binding.staticAffirmationView.setVisibility(View.GONE);
    binding.goalsWebView.setVisibility(View.VISIBLE);

    invalidateOptionsMenu();

    binding.goalsWebView.getSettings().setCacheMode(
        WebSettings.LOAD_DEFAULT);
    binding.goalsWebView.getSettings().setJavaScriptEnabled(true);

    // The page reaches GoalsWebViewInterface under the name "Android", so its scripts call
    // Android.playVideo.
    binding.goalsWebView.addJavascriptInterface(
        new GoalsWebViewInterface(this),
        "Android");

    DarkWebViewHelper.darkenIfNeeded(this, binding.goalsWebView);
    String norewards = "";
    // Rewards are suppressed when the meal was reported skipped or when the entry is backfilled;
    // either case appends the same parameter.
    if (isSectionVisible(mealSkipSection) &&
        mealSkipNoYes.getCheckedRadioButtonId() ==
          R.id.mealSkipNoYes_Yes) {
      norewards = "&norewards=1";
    }
    // Backfilling.
    if (isBackFill()) {
      norewards = "&norewards=1";
    }
    String t1dParam = t1d ? "&t1d=1" : "";

    String blueTheme = "";
    // The blue theme is off only for Nourishly without the ISB or Fodmap variants; every other
    // flavor sends "1".
    if (FlavorHelper.isNourishly() &&
        !FlavorHelper.isNourishlyVariantISB() && !FlavorHelper.isNourishlyVariantFodmap()) {
      blueTheme = "0";
    } else {
      blueTheme = "1";
    }

    String redTheme = "";
    if (FlavorHelper.isNourishlyVariantDiabetes()) {
      redTheme = "1";
    } else {
      redTheme = "0";
    }
    String rr_url = app.serverBaseUrl()
        + "/post_log_goals/" + DateHelper.dateString() +
        "?account_v2_device_uuid=" + app.accountV2DeviceUuid() +
        "&account_v2_long_lived_secret=" + app.accountV2LongLivedSecret() +
        "&r=" + Application.createUuid() + "&v=" + app.version() +
        "&locale=" + Locale.getDefault().getLanguage() +
        "&blue_theme=" + blueTheme + "&red_theme=" + redTheme +
        "&platform=android" +
        "&rewards_version=2" +
        "&goals_and_coping_tactic=1" +
        norewards +
        t1dParam;

    String rp_url =
         String.format(
            "%s/rr_patient_post_log_v2/post_rp_feelings_log_webview?" +
                "account_v2_device_uuid=%s&account_v2_long_lived_secret=%s",
            app.serverBaseUrl(),
            app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());

    boolean isBrimeVan = FlavorHelper.isBrimeVan();

    // Recovery Path loads its own feelings page, so the date, theme, rewards and t1d parameters
    // built above go unused in that flavor.
    String urlToLoad = isBrimeVan ? rp_url : rr_url;

    binding.goalsWebView.loadUrl(urlToLoad);

    app.increaseLogCount();

    // Recovery Record does not start a background sync here.
    if (!FlavorHelper.isTeldaTia()) {
      app.syncWithServerBackground();
    }

    // Only one popup is shown after a submit.
    boolean showFollowUpPopups = true;

    // Popups are tried in order: advert linking, then treatment options, then Review 7; whichever
    // shows first clears showFollowUpPopups so no later one appears.
    if (aboutPatientFreqPhysVisitsSection != null &&
        aboutPatientFreqPhysVisitsSection.getVisibility() == View.VISIBLE &&
        aboutPatientFreqPhysVisitsOpts != null &&
        (getCheckedTag(aboutPatientFreqPhysVisitsOpts).equals(
            "aboutPatientFreqPhysVisitsOpts_weekly") ||
         getCheckedTag(aboutPatientFreqPhysVisitsOpts).equals(
            "aboutPatientFreqPhysVisitsOpts_monthly") ||
         getCheckedTag(aboutPatientFreqPhysVisitsOpts).equals(
            "aboutPatientFreqPhysVisitsOpts_other"))
        && !app.conf().getBoolean("has_advertise_linking_been_popped_up", false)
        && !app.conf().getBoolean("has_clinician_link_or_invite", false)) {
      showAdvertLinking();
      showFollowUpPopups = false;
    } else {
      // Without the first trigger, a stored reminder date equal to today shows the popup again,
      // provided advert linking is off and no clinician link or invite exists.
      String dateOfNextPrompt =
          app.conf().getString("remind_advert_linking", null);
      if (dateOfNextPrompt != null) {
        boolean isAdvertLinkingAvailable =
            app.conf().getBoolean("advert_linking", false);
        boolean hasClinicianInviteOrLink =
            app.conf().getBoolean("has_clinician_link_or_invite", false);

        if (!isAdvertLinkingAvailable
            && !hasClinicianInviteOrLink
            && dateOfNextPrompt.equals(DateHelper.dateString())) {
          showAdvertLinking();
          showFollowUpPopups = false;
        }
      }
    }

    if (showFollowUpPopups
        && (aboutPatientWantToLearnAboutTreatmentOptionsSection != null
        && aboutPatientWantToLearnAboutTreatmentOptionsYesNo != null)
        && aboutPatientWantToLearnAboutTreatmentOptionsSection.getVisibility()
            == View.VISIBLE
        && aboutPatientWantToLearnAboutTreatmentOptionsYesNo
            .getCheckedRadioButtonId() != -1) {
      // Any answer, yes or no, is recorded as answered; only yes opens the referral options.
      app.conf().edit()
        .putBoolean("patient_answered_want_to_learn_about_treatment_options",
            true)
        .apply();

      if (aboutPatientWantToLearnAboutTreatmentOptionsYesNo
            .getCheckedRadioButtonId() ==
          R.id.aboutPatientWantToLearnAboutTreatmentOptionsYesNo_Yes) {
          showGermanRefferalOptions();
          showFollowUpPopups = false;
      }
    }

    // Review 7 needs a save id and screens before it can be shown.
    if (showFollowUpPopups &&
        review7Model != null && review7Model.saveId != null &&
        review7Model.screens != null) {
      showReview7();
    }

    binding.postLogDoneButton.setVisibility(View.VISIBLE);
  }

  private void syncAndUpdateMealPhotoAndExchangeSections() {
    app.syncWithServer((success, code) ->
        onFirstSyncDone(success, code));
  }

  private void updateAnnotationSuggestions() {
    boolean focused = (foodAndDrink != null && foodAndDrink.hasFocus());

    if (focused) {
      showMealPhotoAnnotations();
    }
  }

  private void updateArfidAvgChewTimeText() {
    // A null or negative chew time is shown as not set.
    if (avgChewTime == null || avgChewTime < 0) {
      avgChewTimeText.setText(R.string.not_set);
      return;
    }
    avgChewTimeText.setText(Meal.prettyFormatChewTime(this, avgChewTime));
  }

  private void updateArfidMealDurationText() {
    arfidMealDurationText.setText(
        Meal.prettyMealDuration(this, arfidMealDuration));
  }

  private void updateExchangeMealHeader() {
    // Layouts without the exchange targets section leave the header alone.
    if (exchangeTargetsSection == null) {
      return;
    }

    int remainingCountVisibility = exchangesList.showMealTargets()
        ? View.VISIBLE : View.GONE;
    TextView remainingValue =
        exchangeTargetsSection.findViewById(R.id.remaining_meal_value);
    remainingValue.setVisibility(remainingCountVisibility);
  }

  private void updateFuelAndPortionSections() {
    if (fuelGroupsText != null) {
      fuelGroupsText.setText(
          isSnack() ?
          R.string.does_my_snack_provide_fuel_groups :
          R.string.does_my_meal_provide_fuel_groups);
    }

    if (adequatePortionsText != null) {
      adequatePortionsText.setText(
          getString(R.string.does_this_x_provide_adequate_portions,
              getString(isSnack() ? R.string.snack_lc : R.string.meal_lc)));
    }
  }

  private void updateNourishlyMealIndex() {
    // Cleared first so every early return leaves no planned meal recorded.
    mLastPlanDataJson = null;
    // These two returns leave the plan section's visibility as it was.
    if (whichMealOpts == null) {
      return;
    }
    if (mNourishlyMealPlan == null) {
      return;
    }
    int mealIndex =
        mealViewIdToIndex(whichMealOpts.getCheckedRadioButtonId());
    Date date;
    // The plan is looked up for the edited meal's date, the backfill date, or now, in that order.
    if (editMeal != null) {
      date = editMeal.date();
    } else if (this.isBackFill()) {
      date = getEntryDate();
    } else {
      date = new Date();
    }
    // Only meal indexes 0 to 5 map to a planned meal; anything else, including -1 for no
    // selection, hides the section.
    if (mealIndex < 0 || mealIndex >= 6) {
      setVisibleNourishlyMealPlanSection(false);
      return;
    }
    PatientMealPlanResponse.PlannedMeal meal =
        mNourishlyMealPlan.mealOnDateAtTypeIdx(date, mealIndex);
    if (meal == null) {
      setVisibleNourishlyMealPlanSection(false);
      return;
    }
    setVisibleNourishlyMealPlanSection(true);
    SAMapper<PatientMealPlanResponse.PlannedMeal> mapper =
        new SAMapper<PatientMealPlanResponse.PlannedMeal>();
    mLastPlanDataJson = mapper.toJSON(meal);
    ImageLoader.getInstance().displayImage(
        meal.thumbnailUrl, nourishlyMealPlanImageView);
    nourishlyMealPlanName.setText(meal.name);
  }

  /**
   * Sets the card background of each visible section in this layout from
   * whether it and the section after it have a border top.
   */
  private void updateSectionBackgrounds(LinearLayout linearLayout) {
    // Nothing is recalculated while bulk layout is on.
    if (mIsBulkSectionLayout) {
      return;
    }
    int drawableId;
    ArrayList<VisibleSection> visibleSections =
        new ArrayList<VisibleSection>();
    int count = linearLayout.getChildCount();
    for (int i = 0; i < count; ++i) {
      View v = linearLayout.getChildAt(i);
      // Stubs and hidden children are left out, so borders follow only what the user sees.
      if (v instanceof ViewStub) {
        continue;
      }
      if (v.getVisibility() != View.VISIBLE) {
        continue;
      }
      VisibleSection section = new VisibleSection();
      section.v = v;
      // A section with a top margin has a border on top.
      section.borderTop =
          ((LinearLayout.LayoutParams) v.getLayoutParams()).topMargin > 0;
      if (v.getTag() != null && v.getTag() instanceof String) {
        section.tag = (String) v.getTag();
      }
      visibleSections.add(section);
    }

    // The last visible section is never given a background here, since it has no next section to
    // decide its bottom border. Example: A with a top margin, then B without, then C with: A gets
    // log_card_bg_top, B gets log_card_bg_bottom, and C is left as it was.
    for (int i = 0; i < visibleSections.size() - 1; ++i) {
      VisibleSection section = visibleSections.get(i);

      // A skipped section keeps its background, but its borderTop still decides the bottom border
      // of the section before it.
      if (section.tag.equals("skipBackground")) {
        continue;
      }

      section.borderBottom = visibleSections.get(i + 1).borderTop;
      section.v.setBackgroundColor(
          ContextCompat.getColor(this, R.color.primary_background_color));

      if (section.borderBottom && section.borderTop) {
        drawableId = R.drawable.log_card_bg;
      } else if (section.borderBottom) {
        drawableId = R.drawable.log_card_bg_bottom;
      } else if (section.borderTop) {
        drawableId = R.drawable.log_card_bg_top;
      } else {
        drawableId = R.drawable.log_card_bg_mid;
      }

      Integer existingDrawableId =
          mExistingSectionBackgroundResources.get(section.v);
      if (existingDrawableId != null &&
          existingDrawableId == drawableId) {
        // Intentionally do nothing - this has already been set.
      } else {
        section.v.setBackgroundResource(drawableId);
        mExistingSectionBackgroundResources.put(
            section.v, drawableId);
      }
    }

    // In the more-behaviors container the last visible section is always a full card; an empty
    // container is left alone.
    if (linearLayout == binding.moreBehaviorsContainer) {
      if (visibleSections.isEmpty()) {
        return;
      }
      VisibleSection section =
          visibleSections.get(visibleSections.size() - 1);
      section.v.setBackgroundResource(R.drawable.log_card_bg);
      mExistingSectionBackgroundResources.put(
          section.v, R.drawable.log_card_bg);
    }
  }

  private void uploadMealPhoto(MealPhotoData data, Uri uri) {
    // Only the first upload request state is handled; the response observer stays tied to this
    // activity's lifecycle.
    LiveDataUtils.observeOnce(
        this, getMealPhotoViewModel().uploadRequestState(),
        requestState -> onUploadFailed(data, requestState));

    getMealPhotoViewModel().uploadImage(data).observe(this,
        uploadResponse -> onUploadSucceeded(uri, uploadResponse));
  }

    @SuppressLint("SwitchIntDef")
	public void configureMealPlannerSections() {
		if(getBariatricSurgeryHelper().showBariatricInfo()) {
			if(bariatricSelectedMealPlanJSON != null) {
				// A plan passed in by the caller wins over the current stage; blank plan text
				// leaves the section as it was.
				BariatricStage.BariatricMealPlanEntry entry = new SAMapper<BariatricStage.BariatricMealPlanEntry>().fromJSON(bariatricSelectedMealPlanJSON, BariatricStage.BariatricMealPlanEntry.class);
				String planText = entry.planText;
				if(planText != null && !planText.trim().isEmpty()) {
					setVisibleMealPlanSection(true);
					mealPlan.setText(planText);
				}
			}
			else {
				// With no plan passed in, the section is filled later by the callback, once the
				// current stage is delivered.
				getBariatricSurgeryHelper().getCurrentBariatricStage()
						.observe(this, this::applyMealPlanForStage);
			}
			return;
		}
		if(mealPlanData == null)
			return;
        if(feelingsOnly || behaviorsOnly || digestiveSymptomsOnly)
            return;

        if(whichMealOpts == null)
            return;

        if(whichMealSection == null)
            return;

		// Only INVISIBLE stops here; a GONE section falls through to the lookup.
		if(whichMealSection.getVisibility() == View.INVISIBLE)
			return;

        if(whichMealOpts.getVisibility() == View.INVISIBLE)
            return;

        String mealName = selectedRadioText(whichMealOpts);

        if(mealName.isEmpty())
        	return;

        Date date = getEntryDate();

        // The weekday comes from the device's default time zone and calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int day = calendar.get(Calendar.DAY_OF_WEEK);

        ArrayList<MealPlan.Meal> mealPlanMeals = null;
        // German and Danish use their own day lists with no fallback to the default list; if that
        // list is null or empty the method returns.
        boolean isGerman = Locale.getDefault().getLanguage().equals("de");
        if(isGerman) {
            switch (day) {
                case Calendar.MONDAY:
                    mealPlanMeals = mealPlanData.monday_de;
                    break;
                case Calendar.TUESDAY:
                    mealPlanMeals = mealPlanData.tuesday_de;
                    break;
                case Calendar.WEDNESDAY:
                    mealPlanMeals = mealPlanData.wednesday_de;
                    break;
                case Calendar.THURSDAY:
                    mealPlanMeals = mealPlanData.thursday_de;
                    break;
                case Calendar.FRIDAY:
                    mealPlanMeals = mealPlanData.friday_de;
                    break;
                case Calendar.SATURDAY:
                    mealPlanMeals = mealPlanData.saturday_de;
                    break;
                case Calendar.SUNDAY:
                    mealPlanMeals = mealPlanData.sunday_de;
                    break;
                }
        }
        else if(Locale.getDefault().getLanguage().equals("da")) {
            switch (day) {
                case Calendar.MONDAY:
                    mealPlanMeals = mealPlanData.monday_da;
                    break;
                case Calendar.TUESDAY:
                    mealPlanMeals = mealPlanData.tuesday_da;
                    break;
                case Calendar.WEDNESDAY:
                    mealPlanMeals = mealPlanData.wednesday_da;
                    break;
                case Calendar.THURSDAY:
                    mealPlanMeals = mealPlanData.thursday_da;
                    break;
                case Calendar.FRIDAY:
                    mealPlanMeals = mealPlanData.friday_da;
                    break;
                case Calendar.SATURDAY:
                    mealPlanMeals = mealPlanData.saturday_da;
                    break;
                case Calendar.SUNDAY:
                    mealPlanMeals = mealPlanData.sunday_da;
                    break;
            }

        }
        else {
            switch (day) {
                case Calendar.MONDAY:
                    mealPlanMeals = mealPlanData.monday;
                    break;
                case Calendar.TUESDAY:
                    mealPlanMeals = mealPlanData.tuesday;
                    break;
                case Calendar.WEDNESDAY:
                    mealPlanMeals = mealPlanData.wednesday;
                    break;
                case Calendar.THURSDAY:
                    mealPlanMeals = mealPlanData.thursday;
                    break;
                case Calendar.FRIDAY:
                    mealPlanMeals = mealPlanData.friday;
                    break;
                case Calendar.SATURDAY:
                    mealPlanMeals = mealPlanData.saturday;
                    break;
                case Calendar.SUNDAY:
                    mealPlanMeals = mealPlanData.sunday;
                    break;
            }
        }

        if(mealPlanMeals == null || mealPlanMeals.size() == 0)
            return;

        String textToDisplay = null;

        for(MealPlan.Meal meal : mealPlanMeals) {
        	String mealPlanMealName = meal.mealName;
        	// Plan meals are named by a token such as "_meal_name_2", which resolves to
        	// mealName2(). Only suffixes 0 to 5 map to a name; any other suffix is never matched.
        	if(mealPlanMealName != null && mealPlanMealName.startsWith("_meal_name_")) {
        		String mealNumber = meal.mealName.replace("_meal_name_", "");
        		MealNames mealNames = new MealNames(this);
        		String nameOfMeal = null;
				switch (mealNumber) {
					case "0":
						nameOfMeal = mealNames.mealName0();
						break;
					case "1":
						nameOfMeal = mealNames.mealName1();
						break;
					case "2":
						nameOfMeal = mealNames.mealName2();
						break;
					case "3":
						nameOfMeal = mealNames.mealName3();
						break;
					case "4":
						nameOfMeal = mealNames.mealName4();
						break;
					case "5":
						nameOfMeal = mealNames.mealName5();
						break;
				}

        		// The first plan meal whose resolved name equals the selected radio text wins.
        		if(nameOfMeal != null && nameOfMeal.equals(mealName)) {
        			textToDisplay = formatMealPlan(meal);
        			break;
				}
			}
		}

		// With no plan text, hide the plan. Unless the meet-plan question was asked, and except on
		// Nourishly, show meal size in place of the did-you-meet-plan question.
		if(textToDisplay == null|| textToDisplay.trim().length() == 0) {
			setVisibleMealPlanSection(false);
            if(!mAskDidMeetMealPlanQuestion && !FlavorHelper.isNourishly()) {
                setVisibleDidMeetMealPlan(false);
                setVisibleMealSizeSection(true);
            }

			return;
		}

        setVisibleMealPlanSection(true);
		mealPlan.setText(textToDisplay);

        // These two sections toggle in the opposite way to the no-text case above.
        if(!FlavorHelper.isNourishly()) {
            setVisibleDidMeetMealPlan(true);
            setVisibleMealSizeSection(false);
        }
	}

	public void editSyncFailed() {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setCancelable(true);
		adb.setMessage(R.string.failed_to_complete_the_edit_please);
		adb.setTitle(R.string.hmmm);
		adb.setPositiveButton(R.string.ok, null);
		safeShowDialog(adb.create());
	}

    /**
     * Every child must be a CheckBox or the cast throws. The label text of each ticked box is
     * stored, not an id, and an empty list is serialized when none are ticked.
     */
    protected String getARFIDPhySensations() {
        ArrayList<String> arfidPhySenCopingTacticIDs = new ArrayList<>();

        for(int i = 0;i < arfidPhySenContainer.getChildCount();i++) {
            CheckBox copingTacticCheckBox = (CheckBox) arfidPhySenContainer.getChildAt(i);
            if (copingTacticCheckBox.isChecked()) {
                arfidPhySenCopingTacticIDs.add(copingTacticCheckBox.getText().toString());
            }
        }

        return new SAMapper<ArrayList<String>>().toJSON(arfidPhySenCopingTacticIDs);
    }

    /**
     * Same rules as getARFIDPhySensations: CheckBox children only, and ticked labels are stored.
     */
    protected String getARFIDWhoWith() {
        ArrayList<String> arfidWhoWithTacticIDs = new ArrayList<>();

        for(int i = 0;i < whoWithContainer.getChildCount();i++) {
            CheckBox copingTacticCheckBox = (CheckBox) whoWithContainer.getChildAt(i);
            if (copingTacticCheckBox.isChecked()) {
                arfidWhoWithTacticIDs.add(copingTacticCheckBox.getText().toString());
            }
        }

        return  new SAMapper<ArrayList<String>>().toJSON(arfidWhoWithTacticIDs);
    }

    /**
     * Created on first use, so every caller shares one bus for the life of the activity.
     */
    @Override
    public LogEntryEventBus getEventBus() {
        if(mLogEntryBus == null)
            mLogEntryBus = new LogEntryEventBus();

        return mLogEntryBus;
    }

    /**
     * Null, INVISIBLE and GONE all count as hidden.
     */
    protected boolean isSectionVisible(View vg) {
        if(vg == null)
            return false;

        if(vg.getVisibility() != View.VISIBLE)
            return false;

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A meal-history result only fills the food field and returns before the photo handler
        // sees it.
        if(requestCode == REQUEST_CODE_MEAL_HISTORY) {
            if(data != null && data.hasExtra("food_and_drink")) {
                foodAndDrink.setText(data.getStringExtra("food_and_drink"));
            }

            return;
        }

        if(requestCode == ATTACH_SLEEP_TRACKING_LOG_REQUEST) {
            // There is no return here, so the checks below still run for this result.
            app.syncWithServer(this::onSleepLogAttachResult);
        }

        if (requestCode == 876) {
            // The keyboard may pop up after coming back; close it now and once more shortly after.
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                }
            }, 100);
            hideKeyboard();
            return;
        }

        // The photo handler is given every result that reaches this point, including the 78 and
        // invite cases below.
        if(mTakeMealPhotoHandler != null)
            mTakeMealPhotoHandler.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 78 && resultCode == 89){
            Intent intent = new Intent(this, EDEQ.class);
            intent.putExtra("forResearchStudy", true);
            intent.putExtra("researchStudyShowPopupAlert", true);
            startActivity(intent);
            transitionPushVertical();
            return;
        }

        // Only the invite check needs the result data, so a null intent ends here.
        if(data == null)
            return;

        if(data.getBooleanExtra("showInvite", false)) {
            Intent cfleIntent = new Intent(this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS));
            cfleIntent.putExtra("auto_invite", true);
            startActivity(cfleIntent);
        }
    }

    @Override
    public void onBackPressed() {
        if(binding.moreFeelingsScrollView.getVisibility() == View.VISIBLE) {
            binding.moreFeelingsScrollView.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            // Ticks made on the more-feelings view are carried back, so closing it with Back does
            // not drop them.
            moveAnyMoreFeelingTicksToMainScreen();
            return;
        }

        if(binding.moreBehaviorsScrollView.getVisibility() == View.VISIBLE) {
            binding.moreBehaviorsScrollView.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            return;
        }

        if(!hasClickedSubmit && hasSpentSignificantEffort() && editMeal == null) {
            new ButtonBottomSheetFragment.Builder(this)
                .setButtonNames(new int[]{R.string.leave_without_submitting})
                .setHasCancelButton(true)
                .setOnButtonClickedListener(this::finishAfterBack)
                .show();
        }else {
            super.onBackPressed();
            transitionPopVertical();
        }

    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LogEntryBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        mActivityLaunchedAt = new Date();
        // A log opened from a notification asks for the passcode first when one is set. The lock
        // screen is started here, but the form below is still built behind it. 876 is the request
        // code for the lock screen's result.
        if (Boolean.TRUE.equals(fromNotification) && app.hasPasscodeLock()) {
            Intent verifyPasscode = new Intent(this, LockScreen.class);
            verifyPasscode.putExtra("cameFromEntryActivity", true);
            startActivityForResult(verifyPasscode, 876);
        }
        if(FlavorHelper.isBrimeVan()) {
            reorderFeelingStubsForBrimeVan();
        }
        if(FlavorHelper.isMoodLinks()) {
            reorderFeelingStubsForMoodLinks();
        }
        if (editIdentifier != null) {
            editMeal = (Meal) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
        }
        // The optional extras may be absent. They are set to false here so the unboxing checks
        // below and in the click handlers never see null.
        if (behaviorsOnly == null) {
            behaviorsOnly = false;
        }
        if (digestiveSymptomsOnly == null) {
            digestiveSymptomsOnly = false;
        }

        if(isQuickLog == null){
            isQuickLog = false;
        }

        t1d = app.conf().getBoolean("full_form_enable_t1dSection", false);

        String title = getString(R.string.title_meal_log);
        // When editing, the stored log's own type wins over any extras passed in. Each branch
        // switches on its own mode and clears a flag that could conflict with it.
        if (editMeal != null) {
            title = getString(R.string.edit_meal_log);
            if (editMeal.isFeelingOnlyLog()) {
                feelingsOnly = true;
                behaviorsOnly = false;
            } else if (editMeal.isBehaviorsOnlyLog()) {
                behaviorsOnly = true;
                feelingsOnly = false;
            } else if (editMeal.isDigestiveSymptomsOnlyLog()) {
                feelingsOnly = false;
                digestiveSymptomsOnly = true;
            } else if (editMeal.isQuickLog()) {
                isQuickLog = true;
                feelingsOnly = behaviorsOnly = false;
            }
        } else if (feelingsOnly) {
            title = getString(R.string.title_feelings_log);
        }else if (Boolean.TRUE.equals(digestiveSymptomsOnly)) {
            title = getString(R.string.digestive_symptoms);
        } else if (Boolean.TRUE.equals(behaviorsOnly)){
            title = FlavorHelper.isNourishlyVariantBariatricOrCondBariatric(this) ? getString(R.string.symptoms_log) : getString(R.string.title_behaviors_log);
        }else if (Boolean.TRUE.equals(isQuickLog)) {
            title = getString(R.string.quick_log);
        } else if (app.isERCResidential()){
            title = "Check In Log";
        }

        binding.scrollView.setOnScrollViewListener(new OnScrollViewListener() {
            @Override
            public void onScrollChanged(DecentScrollView v) {
                // Once the view scrolls past the meal option group, set the title to the selected meal.
                if (editMeal == null && !mTitleSetToMealName && whichMealSection != null && whichMealOpts != null && binding.scrollView.getScrollY() > (whichMealSection.getTop() + whichMealSection.getHeight())) {
                    mTitleSetToMealName = true;
                    resetTitle(selectedRadioText(whichMealOpts));
                }
            }
        });

        binding.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // On TeldaTia, the log is synced before leaving. The done step runs whether
                // the sync succeeded or not.
                if (FlavorHelper.isTeldaTia()){
                    throbber.setVisibleWithDelay();
                    app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                        @Override
                        public void syncFinished(boolean success, int statusCode) {
                            throbber.setVisibility(View.GONE);
                            postLogAllDone();
                        }
                    });
                }else {
                    postLogAllDone();
                }
            }
        });

        setupActivity(title);

        registerThrobber(binding.throbber.throbber);

        binding.goalsWebView.getSettings().setJavaScriptEnabled(true);
        DarkWebViewHelper.darkenIfNeeded(this, binding.goalsWebView);

        binding.goalsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the web view from loading the URL, so these links open in
                // an outside app. Returning false lets every other link load inside the web view.
                if (url.contains("/more/angi")) {
                    // Open these links outside the web view.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come while a submit is in progress are ignored.
                if (isSubmitting){
                    return;
                }
                hideKeyboard();

                // Meal photos count as an answer to the food question only when the photo section
                // is shown and at least one photo is checked.
                boolean hasPictures = isSectionVisible(mealPhotoSection) && mealPhotosView != null && !mealPhotosView.getCheckedMealPhotos().isEmpty();

                // If the meal plan section is visible and its plan data or answer is missing, show a toast and
                // scroll to the meal plan section instead of submitting.
                if (isSectionVisible(nourishlyMealPlanSection) && (TextUtils.isEmpty(mLastPlanDataJson) || TextUtils.isEmpty(mFollowedMealPlanSelection))) {
                    String message = String.format(getString(R.string.please_at_least_fill_in_the_food_question), getString(R.string.did_you_follow_your_meal_plan));
                    mMealPlanToast = Toast.makeText(LogEntry.this, message, Toast.LENGTH_LONG);
                    mMealPlanToast.show();
                    binding.scrollView.smoothScrollTo(0, nourishlyMealPlanSection.getTop());
                    return;
                }

                // Food text is required only for a new full-form log on a real device. It is not
                // required when the log is type 1 diabetes, has photos, the food section is
                // hidden, or the config turns the requirement off.
                if (!app.isEmulator() && !t1d && editMeal == null && !feelingsOnly && !digestiveSymptomsOnly && !behaviorsOnly && !hasPictures && ((foodAndDrink == null || foodAndDrink.getText().toString().replaceAll("\\s+", " ").length() == 0) && !app.conf().getBoolean("disable_food_and_drink_required", false)) && isSectionVisible(foodAndDrinkSection)) {
                    String message = String.format(getString(R.string.please_at_least_fill_in_the_food_question), getString(R.string.what_did_you_eat_and_drink));
                    mEatDrinkToast = Toast.makeText(LogEntry.this, message, Toast.LENGTH_LONG);
                    mEatDrinkToast.show();
                    binding.scrollView.smoothScrollTo(0, foodAndDrinkSection.getTop());
                    return;
                }

                // getCheckedRadioButtonId() returns -1 when no option in the group is selected.
                if (t1d && isSectionVisible(t1dDidCheckBGDetailSection) && t1dDidCheckBGDetailWhenOpts.getCheckedRadioButtonId() == -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LogEntry.this);
                    builder.setCancelable(true);
                    builder.setMessage("Please select when you checked your BG.");
                    builder.setTitle("Required");
                    builder.setPositiveButton(R.string.ok, null);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    centerDialogMessage(dialog);

                    binding.scrollView.smoothScrollTo(0, t1dDidCheckBGSection.getTop());
                    return;
                }

                // The level of care answer is required only for a new log. Unlike the other
                // checks, this one shows a dialog without scrolling.
                if (editMeal == null && levelOfCareChangedSection != null && levelOfCareChangedSection.getVisibility() == View.VISIBLE && levelOfCareChangedYesNo.getCheckedRadioButtonId() == -1) {
                    TextView questionText = levelOfCareChangedSection.findViewById(R.id.questionText);
                    AlertDialog.Builder builder = new AlertDialog.Builder(LogEntry.this);
                    builder.setCancelable(true);
                    builder.setMessage(R.string.question_is_required);
                    builder.setTitle(questionText.getText());
                    builder.setPositiveButton(R.string.ok, null);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    centerDialogMessage(dialog);
                    return;
                }

                if (editMeal == null && didMeetMealPlanSection != null && didMeetMealPlanSection.getVisibility() == View.VISIBLE && didMeetMealPlanOpts.getCheckedRadioButtonId() == -1) {
                    TextView questionText = didMeetMealPlanSection.findViewById(R.id.didMeetMealPlanLabel);
                    AlertDialog.Builder builder = new AlertDialog.Builder(LogEntry.this);
                    builder.setCancelable(true);
                    builder.setMessage(R.string.question_is_required);
                    builder.setTitle(questionText.getText());
                    builder.setPositiveButton(R.string.ok, null);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    centerDialogMessage(dialog);

                    binding.scrollView.smoothScrollTo(0, didMeetMealPlanSection.getTop());
                    return;
                }

                submit();
            }
        });

        CustomFeelingManager customFeelingManager = new CustomFeelingManager(app.conf());
        mCustomFeelingDefnsMap = customFeelingManager.getCustomFeelingDefnsMap();
        mCustomFeelingDefnNames = customFeelingManager.getCustomFeelingDefnNames();

        CustomQuestionManager customQuestionManager = new CustomQuestionManager(app.conf());
        mCustomQuestionDefns = customQuestionManager.getCustomQuestionDefns();

        setupForm();

        // The flags in this request tell the server which response features the client can handle.
        ObjectNode request = SAMapper.objectMapperInstance().createObjectNode();
        request.put("no_templates", "1");
        request.put("parameterized_meal_names", "1");
        request.put("supports_level_of_care_question", "1");

        // A local date is sent only for a backfilled log, so the server returns data for that day.
        if(isBackFill()){
            request.put("local_date", getBackFillDateString());
        }

        request.put("supports_gifs", "1");
        request.put("supports_float_targets",true);
        // Request code 1. The same request object, with all of its flags, is also used for the
        // meal plan request below.
        new SAHTTPRequest<>("coping_tactic_clinical_goal_data_and_meal_plan", request, this,
                1, CopingTacticGoalDataAndMealPlanResponse.class, app);

        if (editMeal == null) {
            shouldAskReview7();
        }

        // On success, the fetched plan is stored and the meal index is refreshed. On failure, only
        // the throbber is hidden.
        if(FlavorHelper.isNourishly() && isUncLinked()) {
            new SAHTTPRequest<>("mealplans/get_patient_meal_plan", request, new SAHTTPDelegate<PatientMealPlanResponse>() {
                @Override
                public void requestFailed(FailureType failureType, String data, int statusCode, HashMap<String, Object> responseHeaders) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                }

                @Override
                public void requestSuccess(PatientMealPlanResponse data, int statusCode) {
                    mNourishlyMealPlan = data.payload;
                    updateNourishlyMealIndex();
                }
            }, 0, PatientMealPlanResponse.class, app);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 0 picks the time and dialog 1 picks the date. Choosing a date opens dialog 0
        // right after it.
        if (id == 0) {
            // Default to one hour ago.
            Date initialDate = new Date(System.currentTimeMillis() - 60 * 60000);
            if (otherDate != null) initialDate = otherDate;
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // If no date was picked first, the time is applied to today. Seconds are
                    // zeroed, but milliseconds are left from the moment the date was created.
                    if (otherDate == null) otherDate = new Date();
                    otherDate.setHours(hourOfDay);
                    otherDate.setMinutes(minute);
                    otherDate.setSeconds(0);
                    whenOtherButton.setText(formattedOtherDate(otherDate));
                }
            }, initialDate.getHours(), initialDate.getMinutes(), false);
            // Back and outside taps cannot cancel the picker.
            timePickerDialog.setCancelable(false);
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // If the picker closes with no date chosen and the button still reads "Other",
                    // the choice is cleared and the section hidden. This keeps "Other" from
                    // staying selected without a time.
                    if (otherDate == null && whenOtherButton.getText().equals(getString(R.string.other))){
                        whenOpts.clearCheck();
                        whenOtherSection.setVisibility(View.GONE);
                    }
                }
            });
            return timePickerDialog;
        } else {
            if (id == 1) {
                Calendar c = Calendar.getInstance();
                // The date picker opens on yesterday unless a custom date was already chosen.
                c.setTime(otherDate == null ? DateHelper.yesterday() : otherDate);
                Dialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The time-of-day fields keep the current time until the time dialog sets
                        // hours and minutes. monthOfYear is zero-based, like Calendar.MONTH.
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        otherDate = c.getTime();
                        whenOtherButton.setText(formattedOtherDate(otherDate));
                        showDialog(0);  // Proceed to next step by popping up the time dialog
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.setCancelable(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (otherDate == null && whenOtherButton.getText().equals(getString(R.string.other))){
                            whenOpts.clearCheck();
                            whenOtherSection.setVisibility(View.GONE);
                        }
                    }
                });
                return dialog;
            } else
                return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Single-purpose logs, edits, and the goals page get the default menu, or the white menu
        // on BrimeVan. The full new-log form gets the customize menu.
        boolean given_menu = (
                feelingsOnly || isQuickLog ||
                digestiveSymptomsOnly ||
                (editMeal != null) ||
                (binding.goalsWebView.getVisibility() == View.VISIBLE)
        );

        if (given_menu) {
            if(FlavorHelper.isBrimeVan()){
                // Inflate the WHITE menu items for use in the action bar
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.settings_menu_white, menu);
                return true;
            }
            return super.onCreateOptionsMenu(menu);
        } else {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.settings_menu, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the customize screen. The flag tells onResume to reload the section
        // config when the user returns.
        showingCustomize = true;
        Intent intent = new Intent(this, SettingsCustomizeLogForm.class);
        intent.putExtra("custom_title", getString(R.string.customize));
        intent.putExtra("hide_home_button", true);
        if (Boolean.TRUE.equals(behaviorsOnly)) {
            intent.putExtra("behaviors_only", true);
        }
        startActivity(intent);
        transitionPushHorizontal();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The photo handler may not have been created yet. Results that arrive before then are not
        // forwarded.
        if (mTakeMealPhotoHandler != null) {
            mTakeMealPhotoHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the reload runs only once per visit to the
        // customize screen.
        if (showingCustomize) {
            showingCustomize = false;
            logSectionConfigChanged();
        }
        binding.whenSection.onResume();
    }

    void reloadCopingTacticCarousels() {
        reloadCopingTacticsUsedCarousel();
        reloadCopingTacticsPlannedCarousel();
    }

    // Every child of the container must be a CheckBox. Boxes are matched by their visible text, so
    // a value with no matching label is ignored. Any box whose text is not in the list becomes
    // unchecked, and duplicate values collapse into one. An empty list unchecks every box, and a
    // null list throws when the set is built.
    protected void setARFIDPhySensations(ArrayList<String> recvPhySen) {
        Set<String> phySen = new HashSet<>(recvPhySen);
        for(int index = 0; index < arfidPhySenContainer.getChildCount(); index++){
            View physicalSensationView = arfidPhySenContainer.getChildAt(index);
            CheckBox checkBox = (CheckBox) physicalSensationView;
            boolean isChecked = phySen.contains(checkBox.getText().toString());
            checkBox.setChecked(isChecked);
        }
    }

    // Same rules as setARFIDPhySensations. Children must be CheckBoxes matched by text, missing
    // values uncheck their boxes, and a null list throws.
    protected void setARFIDWhoWith(ArrayList<String> recvWhoWith) {
        Set<String> whoWith = new HashSet<>(recvWhoWith);
        for(int index = 0; index < whoWithContainer.getChildCount(); index++){
            View whoWithView = whoWithContainer.getChildAt(index);
            CheckBox checkBox = (CheckBox) whoWithView;
            boolean isChecked = whoWith.contains(checkBox.getText().toString());
            checkBox.setChecked(isChecked);
        }
    }

    protected void setCustomQuestionsSection(List<CustomQuestion> customQuestions) {
        // Builds the section once only. Later calls, even with different questions, keep the first
        // set of view holders.
        if (mCustomQuestionVHs != null)
            return;
        if (binding.customQuestionsSection != null)
            binding.customQuestionsSection.removeAllViews();
        mCustomQuestionVHs = new ArrayList<>();

        // Questions passed in take precedence. The stored definitions are used only when the list
        // is null or empty.
        if ((customQuestions != null) && !customQuestions.isEmpty()) {
            for (CustomQuestion cq : customQuestions) {
                AbstractCustomQuestionViewHolder viewHolder =
                        AbstractCustomQuestionViewHolder.create(this, binding.customQuestionsSection, cq);
                // Questions the factory cannot render are skipped, so the section can end up with
                // fewer children than there are questions, or none.
                if (viewHolder == null)
                    continue;
                binding.customQuestionsSection.addView(viewHolder.getView());
                mCustomQuestionVHs.add(viewHolder);
            }
        } else {
            boolean hasCQDefns = mCustomQuestionDefns != null;
            hasCQDefns = hasCQDefns && !mCustomQuestionDefns.isEmpty();
            if (hasCQDefns) {
                // Falls back to "all" when neither flag is set. feelingsOnly is checked first, so
                // it wins when both are true.
                String logType = "all";
                if (feelingsOnly) {
                    logType = "feelings";
                } else if (behaviorsOnly) {
                    logType = "behaviors";
                }
                for (CustomQuestionDefinition cqd : mCustomQuestionDefns) {
                    AbstractCustomQuestionViewHolder viewHolder =
                            AbstractCustomQuestionViewHolder.create(this, binding.customQuestionsSection, cqd, logType);
                    if (viewHolder == null)
                        continue;
                    binding.customQuestionsSection.addView(viewHolder.getView());
                    mCustomQuestionVHs.add(viewHolder);
                }
            }
        }

        // Picks a card background by position. For three children the first gets log_card_bg, the
        // middle gets log_card_bg_bottom and the last gets log_card_bg_mid. A single child is
        // index 0, so it gets log_card_bg.
        for (int i = 0; i < binding.customQuestionsSection.getChildCount(); i++) {
            View childView = binding.customQuestionsSection.getChildAt(i);
            childView.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_background_color));

            int background = R.drawable.log_card_bg_bottom;
            if (i == 0) {
                background = R.drawable.log_card_bg;
            }
            else if (i == binding.customQuestionsSection.getChildCount() - 1) {
                background = R.drawable.log_card_bg_mid;
            }

            // This replaces the colour set just above, because both calls set the same view
            // background.
            childView.setBackgroundResource(background);
        }

        // When this config flag is on, the section is moved to sit directly after the meal-skip
        // section. The stub is used as the anchor when the section has not been inflated yet. With
        // neither present, the section stays where the layout put it.
        if (app.conf().getBoolean("show_custom_log_questions_first", false)) {
            if (binding.customQuestionsSection != null) {
                // first remove
                // then add it in just after the skip-meal-why section
                if (mealSkipWhySection != null) {
                    // The remove must come before the add, because addView rejects a view that
                    // still has a parent. The index is read after the removal, so it is not off by
                    // one when the section sat above the anchor.
                    binding.content.removeView(binding.customQuestionsSection);
                    binding.content.addView(
                            binding.customQuestionsSection,
                            binding.content.indexOfChild(mealSkipWhySection) + 1
                    );
                } else if (binding.mealSkipWhyStub != null) {
                    binding.content.removeView(binding.customQuestionsSection);
                    binding.content.addView(
                            binding.customQuestionsSection,
                            binding.content.indexOfChild(binding.mealSkipWhyStub) + 1
                    );
                }
            }
        }
    }

    /**
     * Without an entry date, the photo section is hidden and the photo lists are left as they
     * were.
     */
    protected void setMealPhoto(int mealNumber, String mealNameGiven) {
        Date date = getEntryDate();
        if (date == null) {
            setVisibleMealPhotoSection(0);
            return;
        }

        if (mLastMealPhotoRRId == null)
            mLastMealPhotoRRId = MealPhoto.latestMealPhotoId(app.db());
        // When editing, the checked list holds photos already tied to this meal, and the others
        // for the meal go in unchecked. mealNameGiven is not used on this path.
        if (editMeal != null) {
            mCheckedMealPhotos = MealPhoto.allMealPhotosAssociated(editMeal,
                    String.format(Locale.US, "_meal_name_%d", mealNumber), app.db(), app.dbCryptoKey(), app);
            mUnCheckedMealPhotos = new ArrayList<MealPhoto>();
            List<MealPhoto> unassociatedMealPhotos = MealPhoto.unassociatedMealPhotos(
                    mCheckedMealPhotos, editMeal, String.format(Locale.US, "_meal_name_%d", mealNumber),
                            app.db(), app.dbCryptoKey(), app);

            addMealPhotosToList(unassociatedMealPhotos, false);

        } else {
            mCheckedMealPhotos = new ArrayList<MealPhoto>();
            mUnCheckedMealPhotos = new ArrayList<MealPhoto>();
            // A caller-given meal name overrides the numbered key.
            mealNameGiven = mealNameGiven !=null? mealNameGiven : String.format(Locale.US, "_meal_name_%d", mealNumber);
            List<MealPhoto> mealPhotosOnDay = MealPhoto.newMealPhotosOnDay(date, mealNameGiven,
                    app.db(), app.dbCryptoKey(), app, true);

            // The flag is true only when exactly one photo is found for that day and meal.
            addMealPhotosToList(mealPhotosOnDay, (mealPhotosOnDay.size()==1));
        }
        // The section's visibility follows the total photo count, so with zero photos it is
        // hidden.
        setVisibleMealPhotoSection(mCheckedMealPhotos.size() + mUnCheckedMealPhotos.size());
    }

    /**
     * Each ARFID section is inflated from its stub on first show. The null check keeps the stub
     * from being inflated twice. Hiding a section that was never shown is a no-op. Unlike the
     * about-patient sections, these do not refresh the section backgrounds.
     */
    protected void setVisibleARFIDChewSection(boolean visible) {
        if (visible && (arfidChewSection == null)) {
            arfidChewSection = binding.arfidChewStub.inflate();
            avgChewTimeText = (TextView) arfidChewSection.findViewById(R.id.timeChewedText);
            ImageButton addTimeButt = (ImageButton) arfidChewSection.findViewById(R.id.addTimeButton);
            // The listeners are attached once, at inflation, so repeated show and hide calls do
            // not stack them.
            addTimeButt.setOnClickListener((v) -> onChewAddClicked(v));
            ImageButton subtractTimeButt = (ImageButton) arfidChewSection.findViewById(R.id.subTimeButton);
            subtractTimeButt.setOnClickListener((v) -> onChewSubClicked(v));
        }
        if (arfidChewSection != null) {
            arfidChewSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setVisibleARFIDDistressSection(boolean visible) {
        if (visible && (arfidDistressSection == null)) {
            arfidDistressSection = binding.arfidDistress.inflate();
            arfidDistressScale = (Segmented1To10Scale) arfidDistressSection.findViewById(R.id.distress_scale);
        }
        if (arfidDistressSection != null)
            arfidDistressSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodFeelsSection(boolean visible) {
        if (visible && (arfidFoodFeelsSection == null)) {
            arfidFoodFeelsSection = binding.arfidFoodFeels.inflate();
            foodFeelsLikeEdit = (EditText) arfidFoodFeelsSection.findViewById(R.id.foodFeelLikeEdit);
        }
        if (arfidFoodFeelsSection != null)
            arfidFoodFeelsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodLooksSection(boolean visible) {
        if (visible && (arfidFoodLooksSection == null)) {
            arfidFoodLooksSection = binding.arfidFoodLooks.inflate();
            foodLooksLikeEdit = (EditText) arfidFoodLooksSection.findViewById(R.id.foodLookLikeEdit);
        }
        if (arfidFoodLooksSection != null)
            arfidFoodLooksSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodSmellsSection(boolean visible) {
        if (visible && (arfidFoodSmellsSection == null)) {
            arfidFoodSmellsSection = binding.arfidFoodSmells.inflate();
            foodSmellsLikeEdit = (EditText) arfidFoodSmellsSection.findViewById(R.id.foodSmellLikeEdit);
        }
        if (arfidFoodSmellsSection != null)
            arfidFoodSmellsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodTastesSection(boolean visible) {
        if (visible && (arfidFoodTastesSection == null)) {
            arfidFoodTastesSection = binding.arfidFoodTastes.inflate();
            foodTastesLikeEdit = (EditText) arfidFoodTastesSection.findViewById(R.id.foodTastesLikeEdit);
        }
        if (arfidFoodTastesSection != null)
            arfidFoodTastesSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodTextureSection(boolean visible) {
        if (visible && (arfidFoodTextureSection == null)) {
            arfidFoodTextureSection = binding.arfidFoodTexture.inflate();
            foodTextureEdit = (EditText) arfidFoodTextureSection.findViewById(R.id.foodTextureEdit);
        }
        if (arfidFoodTextureSection != null)
            arfidFoodTextureSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDMealDurationSection(boolean visible) {
        if (visible && (arfidDurationSection == null)) {
            arfidDurationSection = binding.arfidMealDurationStub.inflate();
            arfidMealDurationText = (TextView) arfidDurationSection.findViewById(R.id.timeCompletedText);
            ImageButton addTimeButt = (ImageButton) arfidDurationSection.findViewById(R.id.addTimeButton);
            addTimeButt.setOnClickListener((v) -> onMealDurationAddClicked(v));
            ImageButton subtractTimeButt = (ImageButton) arfidDurationSection.findViewById(R.id.subTimeButton);
            subtractTimeButt.setOnClickListener((v) -> onMealDurationSubClicked(v));
        }
        if (arfidDurationSection != null)
            arfidDurationSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDPhysicalSensationsSection(boolean visible) {
        if (visible && (arfidPhysicalSensationsSection == null)) {
            arfidPhysicalSensationsSection = binding.arfidPhysicalSensations.inflate();
            arfidPhySenContainer = (ViewGroup) arfidPhysicalSensationsSection.findViewById(R.id.checkbox_container);
        }
        if (arfidPhysicalSensationsSection != null)
            arfidPhysicalSensationsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDRegularSection(boolean visible) {
        if (visible && (arfidRegularSection == null)) {
            arfidRegularSection = binding.arfidRegularStub.inflate();
            regularNewSelector = (SegmentedGroup) arfidRegularSection.findViewById(R.id.regularNewSelector);
        }
        if (arfidRegularSection != null)
            arfidRegularSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDWhoWithSection(boolean visible) {
        if (visible && (arfidWhoWithSection == null)) {
            arfidWhoWithSection = binding.arfidWhoWith.inflate();
            whoWithContainer = (ViewGroup) arfidWhoWithSection.findViewById(R.id.who_with_container);
        }
        if (arfidWhoWithSection != null)
            arfidWhoWithSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The about-patient sections inflate lazily and then refresh the card backgrounds of
     * binding.content. The hide-before-inflate path returns early and skips that refresh.
     */
    protected void setVisibleAboutPatientHeaderSection(boolean visible) {
        if (visible) {
            if (aboutPatientHeaderSection == null) {
                aboutPatientHeaderSection = binding.aboutPatientHeaderStub.inflate();
            }
            aboutPatientHeaderSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientHeaderSection == null)
                return;
            aboutPatientHeaderSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAboutPatientAgeAndGenderSection(boolean visible) {
        if (visible) {
            if (aboutPatientAgeAndGenderSection == null) {
                aboutPatientAgeAndGenderSection = binding.aboutPatientAgeAndGenderStub.inflate();

                // The lookup goes through the whole activity rather than the inflated section, so
                // these ids must be unique in the window.
                aboutPatientGenderOpts = (RadioGroup) findViewById(R.id.aboutPatientGenderOpts);
                aboutPatientAge = (EditText) findViewById(R.id.aboutPatientAge);

                // Picking an option hides the keyboard, which may still be open from the age
                // field.
                aboutPatientGenderOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            aboutPatientAgeAndGenderSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientAgeAndGenderSection == null)
                return;
            aboutPatientAgeAndGenderSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAboutPatientCondHowLongSection(boolean visible) {
        if (visible) {
            if (aboutPatientCondHowLongSection == null) {
                aboutPatientCondHowLongSection = binding.aboutPatientCondHowLongStub.inflate();

                aboutPatientCondHowLong = (EditText) findViewById(R.id.aboutPatientCondHowLong);
            }
            aboutPatientCondHowLongSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientCondHowLongSection == null)
                return;
            aboutPatientCondHowLongSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAboutPatientFreqPhysVisitsSection(boolean visible) {
        if (visible) {
            if (aboutPatientFreqPhysVisitsSection == null) {
                aboutPatientFreqPhysVisitsSection = binding.aboutPatientFreqPhysVisitsStub.inflate();

                TextView physicianQuestionText = (TextView) aboutPatientFreqPhysVisitsSection.findViewById(R.id.question_text);
                // The question text is filled in once, at inflation, from
                // TreatmentTeamHelper.lcSingTeamMember().
                String question = getString(R.string.how_often_do_you_see_a_about_this_condition_,
                        new TreatmentTeamHelper(this).lcSingTeamMember());
                physicianQuestionText.setText(question);

                aboutPatientFreqPhysVisitsOpts = (RadioGroup) findViewById(R.id.aboutPatientFreqPhysVisitsOpts);

                aboutPatientFreqPhysVisitsOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            aboutPatientFreqPhysVisitsSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientFreqPhysVisitsSection == null)
                return;
            aboutPatientFreqPhysVisitsSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(boolean visible) {
        if (visible) {
            if (aboutPatientWantToLearnAboutTreatmentOptionsSection == null) {
                aboutPatientWantToLearnAboutTreatmentOptionsSection = binding.aboutPatientWantToLearnAboutTreatmentOptionsStub.inflate();

                aboutPatientWantToLearnAboutTreatmentOptionsYesNo = (RadioGroup) findViewById(R.id.aboutPatientWantToLearnAboutTreatmentOptionsYesNo);

                aboutPatientWantToLearnAboutTreatmentOptionsYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            aboutPatientWantToLearnAboutTreatmentOptionsSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientWantToLearnAboutTreatmentOptionsSection == null)
                return;
            aboutPatientWantToLearnAboutTreatmentOptionsSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAngryReasonSection(boolean visible) {
        if (visible) {
            if (angryReasonSection == null) {
                angryReasonSection = binding.angryReasonStub.inflate();
                // The views in this section are found by tag, not by id, so the layout must keep
                // these tags.
                angryReason = (EditText) angryReasonSection.findViewWithTag("textEdit");
                TextView angryReasonLabel = (TextView) angryReasonSection.findViewWithTag("reasonLabel");
                // The label is set only at inflation, and only if angrySection already exists,
                // e.g. "<angry label> <reason>". If angrySection appears later, the label keeps
                // its layout text.
                if (angrySection != null) {
                    angryReasonLabel.setText(String.format("%s %s", ((TextView) angrySection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            angryReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (angryReasonSection == null)
                return;
            angryReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * isMoreBehaviors picks which stub is inflated, but only on the first show. Later calls reuse
     * that section even if the flag differs, while the background refresh still follows the
     * current flag.
     */
    protected void setVisibleAlcoholSection(boolean visible, boolean isMoreBehaviors) {
        if (visible) {
            if (alcoholSection == null) {
                alcoholSection = ((isMoreBehaviors) ? binding.moreBehaviorsAlcoholStub : binding.alcoholStub).inflate();

                alcoholYesNo = (RadioGroup) findViewById(R.id.alcoholYesNo);
                alcoholNumDrinks = (EditText) findViewById(R.id.alcoholNumDrinks);

                alcoholYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // The drink count is shown only while Yes is checked, and hidden again if
                        // the answer changes.
                        alcoholNumDrinks.setVisibility(checkedId == R.id.alcoholYesNo_Yes ?
                                View.VISIBLE : View.GONE);

                    }
                });
            }

            alcoholSection.setVisibility(View.VISIBLE);
        } else {
            if (alcoholSection == null)
                return;
            alcoholSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds((isMoreBehaviors) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleAngrySection(boolean isVisible, boolean isForMorePage) {
        // Sections replaced by a custom feeling definition are not shown
        if (isVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.angry))) {
            // ViewStub.inflate() works only once per stub, so the section field doubles as the
            // "already inflated" flag. Whichever stub wins the first call stays in use, and a
            // later call with the other isForMorePage value reuses that section.
            if (angrySection == null) {
                ViewStub stub = isForMorePage ? binding.moreFeelingsAngryStub : binding.angryStub;
                angrySection = stub.inflate();
                // The tag records which page the section was inflated into, because the
                // isForMorePage argument of later calls may not match it.
                angrySection.setTag(isForMorePage);

                // This activity-wide lookup finds the right checkbox because only one of the two
                // stubs is ever inflated, so only one view carries this id.
                angryCheckbox = findViewById(R.id.angryCheckbox);

                angrySection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere in the row toggles the checkbox, which fires the
                        // checked-change listener below. The scale and reason section therefore
                        // follow row taps too.
                        angryCheckbox.setChecked(!angryCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                angryScaleBox = findViewById(R.id.angryScaleBox);
                angryScale = findViewById(R.id.angryScale);

                angryCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        angryScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The reason section only exists in the main content stub, so it is never
                        // driven from the more page. The config flag defaults to false, which
                        // leaves it off.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_angryReasonSection", false)) {
                            setVisibleAngryReasonSection(isChecked);
                        }
                    }
                });

                angrySliderValue = (TextView) angrySection.findViewWithTag("seekValue");
                // Run once before the listener is attached so the label shows the starting
                // progress, not only values after the first drag.
                updateSliderValue(angryScale, tickValuesAngry, angrySliderValue);
                angryScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(angryScale, tickValuesAngry, angrySliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            angrySection.setVisibility(View.VISIBLE);
        } else {
            // Hiding a section that was never inflated is a no-op. Returning here also skips the
            // background refresh because nothing changed.
            if (angrySection == null)
                return;
            angrySection.setVisibility(View.GONE);
        }
        // Runs after every visibility change so section backgrounds match the set of sections now
        // visible. Angry and anxious always refresh binding.content, even on the more page.
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAnxiousReasonSection(boolean isVisible) {
        if (isVisible) {
            if (anxiousReasonSection == null) {
                anxiousReasonSection = binding.anxiousReasonStub.inflate();

                anxiousReason = (EditText) anxiousReasonSection.findViewWithTag("textEdit");
                TextView anxiousReasonPrompt = (TextView) anxiousReasonSection.findViewWithTag("reasonLabel");
                // The prompt is built only if the anxious section already exists. Otherwise the
                // label keeps its layout text, and it is not updated if the section appears later.
                if (anxiousSection != null) {
                    TextView aspLabel = (TextView) anxiousSection.findViewWithTag("primaryLabel");
                    // The prompt is the primary label text, one space, then the reason string.
                    anxiousReasonPrompt.setText(String.format("%s %s", aspLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            anxiousReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (anxiousReasonSection == null)
                return;
            anxiousReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAnxiousSection(boolean isVisible, boolean isForMorePage) {
        // Sections replaced by a custom feeling definition are not shown
        if (isVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.anxious))) {
            if (anxiousSection == null) {
                ViewStub stub = isForMorePage ? binding.moreFeelingsAnxiousStub : binding.anxiousStub;
                anxiousSection = stub.inflate();
                anxiousSection.setTag(isForMorePage);

                anxiousCheckbox = findViewById(R.id.anxiousCheckbox);

                anxiousSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anxiousCheckbox.setChecked(!anxiousCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                anxiousScale = findViewById(R.id.anxiousScale);

                anxiousScaleBox = findViewById(R.id.anxiousScaleBox);
                anxiousCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        anxiousScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // Same rule as for angry: the reason section lives only in the main
                        // content and stays off unless the config flag is set.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_anxiousReasonSection", false)) {
                            setVisibleAnxiousReasonSection(isChecked);
                        }
                    }
                });

                anxiousSliderValue = (TextView) anxiousSection.findViewWithTag("seekValue");

                // Shows the initial value before any progress change arrives.
                updateSliderValue(anxiousScale, tickValuesAnxious, anxiousSliderValue);
                anxiousScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(anxiousScale, tickValuesAnxious, anxiousSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            anxiousSection.setVisibility(View.VISIBLE);
        } else {
            if (anxiousSection == null)
                return;
            anxiousSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleBariatricHappySection(boolean isVisible) {
        if (isVisible) {
            if (bariatricHappySection == null) {
                ViewStub      stub                    = binding.bariatricHappyStub;
                View          view                    = stub.inflate();
                bariatricHappySection = view;
                bariatricHappySelector =  view.findViewById(R.id.bariatric_happy_selector);
                bariatricHappyReasonText =  view.findViewById(R.id.bariatric_happy_reason_text);
                bariatricHappyReasonEdit = view.findViewById(R.id.bariatric_happy_reason);
                bariatricHappyReasonText.setVisibility(View.GONE);
                bariatricHappyReasonEdit.setVisibility(View.GONE);

                // The reason text and edit start hidden at inflation. After that, the selector
                // listener alone decides their visibility.
                bariatricHappySelector.setOnCheckedChangeListener((group, checkedId) -> onBariatricHappyChanged(group, checkedId));
            }
            bariatricHappySection.setVisibility(View.VISIBLE);
        } else if(bariatricHappySection != null) {
            bariatricHappySection.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other sections, the two bariatric setters never call updateSectionBackgrounds.
     */
    protected void setVisibleBariatricRulesSection(boolean isVisible) {
        if (isVisible) {
            if (bariatricRulesSection == null) {
                ViewStub stub = binding.bariatricRulesStub;
                View view = stub.inflate();
                bariatricRulesSection = view;
                bariatricRulesCheckboxContainer = view.findViewById(R.id.bariatric_rules_checkbox_container);
                // Checkboxes are collected once, at inflation. Showing the section again reuses
                // them.
                bariatricRulesCheckboxContainer.loadChildCheckboxes(CheckBox.class);
            }
            bariatricRulesSection.setVisibility(View.VISIBLE);
        } else if(bariatricRulesSection != null) {
            bariatricRulesSection.setVisibility(View.GONE);
        }
    }

    protected void setVisibleBingeDetailSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bingeDetailSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBingeDetailStub : binding.bingeDetailStub;
                bingeDetailSection = stub.inflate();

                bingedDetail = findViewById(R.id.bingedDetail);
            }
            bingeDetailSection.setVisibility(View.VISIBLE);
        } else {
            if (bingeDetailSection == null)
                return;
            bingeDetailSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleBingeSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bingeSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBingeStub : binding.bingeStub;
                bingeSection = stub.inflate();

                bingedStateOpts = findViewById(R.id.bingedStateOpts);
                bingedStateOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });

            }
            bingeSection.setVisibility(View.VISIBLE);
        } else {
            if (bingeSection == null)
                return;
            bingeSection.setVisibility(View.GONE);
        }
        // Behavior sections refresh the container they belong to. On the more page that is
        // moreBehaviorsContainer, not binding.content.
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBodyAvoidDetailSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bodyAvoidDetailSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBodyAvoidDetailStub : binding.bodyAvoidDetailStub;
                bodyAvoidDetailSection = stub.inflate();

                // Each detail checkbox starts as false in the map. The map is keyed by the view
                // itself and mirrors its checked state for later reading.
                bodyAvoidCheckBoxes.put((CheckedTextView)bodyAvoidDetailSection.findViewById(R.id.bodyAvoidDetailCheckBox_avoided_body_in_mirror), false);
                bodyAvoidCheckBoxes.put((CheckedTextView)bodyAvoidDetailSection.findViewById(R.id.bodyAvoidDetailCheckBox_avoided_tight_clothes), false);
                bodyAvoidCheckBoxes.put((CheckedTextView)bodyAvoidDetailSection.findViewById(R.id.bodyAvoidDetailCheckBox_avoided_physical_contact_with_others), false);
                bodyAvoidCheckBoxes.put((CheckedTextView)bodyAvoidDetailSection.findViewById(R.id.bodyAvoidDetailCheckBox_other), false);

                // The map is only iterated here. Clicks later replace values for existing keys, so
                // the key set never changes after these puts.
                for (Map.Entry<CheckedTextView, Boolean> entry : bodyAvoidCheckBoxes.entrySet()) {
                    entry.getKey().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckedTextView checkedTextView = (CheckedTextView)v;
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            // Toggled by hand because CheckedTextView does not flip its own state
                            // on click. The map is updated right after so it stays in step with
                            // the view.
                            bodyAvoidCheckBoxes.put(checkedTextView, checkedTextView.isChecked());
                            hideKeyboard();
                        }
                    });
                    // Applies the stored value, which is always false at this point, so every box
                    // starts unchecked.
                    entry.getKey().setChecked(entry.getValue());
                }
            }
            bodyAvoidDetailSection.setVisibility(View.VISIBLE);
        } else {
            if (bodyAvoidDetailSection == null)
                return;
            bodyAvoidDetailSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBodyAvoidSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bodyAvoidSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBodyAvoidStub : binding.bodyAvoidStub;
                bodyAvoidSection = stub.inflate();

                bodyAvoidYesNo = findViewById(R.id.bodyAvoidYesNo);
                bodyAvoidYesNo_No = findViewById(R.id.bodyAvoidYesNo_No);
                bodyAvoidYesNo_Yes = findViewById(R.id.bodyAvoidYesNo_Yes);

                bodyAvoidYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // Only the Yes button shows the detail section. No, or a cleared group (id
                        // -1), hides it, and the detail section is never destroyed, so its ticked
                        // boxes and map values survive.
                        setVisibleBodyAvoidDetailSection(checkedId == R.id.bodyAvoidYesNo_Yes, isForMorePage);
                    }
                });
            }
            bodyAvoidSection.setVisibility(View.VISIBLE);
        } else {
            if (bodyAvoidSection == null)
                return;
            bodyAvoidSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBodyCheckDetailSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bodyCheckDetailSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBodyCheckDetailStub : binding.bodyCheckDetailStub;
                bodyCheckDetailSection = stub.inflate();

                // Same scheme as the body-avoid details: five boxes, all starting false, keyed by
                // view.
                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_checked_body_in_mirror), false);
                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_compared_body_with_others), false);
                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_measured_body), false);

                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_pinched_body), false);
                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_other), false);

                for (Map.Entry<CheckedTextView, Boolean> entry : bodyCheckCheckBoxes.entrySet()) {
                    entry.getKey().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckedTextView checkedTextView = (CheckedTextView)v;
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            // Keeps bodyCheckCheckBoxes equal to the visible checked state after
                            // each tap.
                            bodyCheckCheckBoxes.put(checkedTextView, checkedTextView.isChecked());
                            hideKeyboard();
                        }
                    });
                    entry.getKey().setChecked(entry.getValue());
                }
            }
            bodyCheckDetailSection.setVisibility(View.VISIBLE);
        } else {
            if (bodyCheckDetailSection == null)
                return;
            bodyCheckDetailSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBodyCheckSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bodyCheckSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBodyCheckStub : binding.bodyCheckStub;
                bodyCheckSection = stub.inflate();

                bodyCheckYesNo = findViewById(R.id.bodyCheckYesNo);
                bodyCheckYesNo_No = findViewById(R.id.bodyCheckYesNo_No);
                bodyCheckYesNo_Yes = findViewById(R.id.bodyCheckYesNo_Yes);

                bodyCheckYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // Yes shows the detail section and any other checked id hides it. The
                        // detail stub is picked from this section's isForMorePage.
                        setVisibleBodyCheckDetailSection(checkedId == R.id.bodyCheckYesNo_Yes, isForMorePage);
                    }
                });
            }
            bodyCheckSection.setVisibility(View.VISIBLE);
        } else {
            if (bodyCheckSection == null)
                return;
            bodyCheckSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBoredReasonSection(boolean isVisible) {
        if (isVisible) {
            if (boredReasonSection == null) {
                // The bored reason section is inflated only from the main content stub.
                boredReasonSection = binding.boredReasonStub.inflate();

                boredReason = (EditText) boredReasonSection.findViewWithTag("textEdit");
                TextView boredReasonPrompt = (TextView) boredReasonSection.findViewWithTag("reasonLabel");
                // The prompt is built only if the bored section is already inflated. It is not
                // rebuilt later.
                if (boredSection != null) {
                    TextView aspLabel = (TextView) boredSection.findViewWithTag("primaryLabel");
                    // Formed as the bored section's primary label, one space, then the reason
                    // string.
                    boredReasonPrompt.setText(String.format("%s %s", aspLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            boredReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (boredReasonSection == null)
                return;
            boredReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the built-in bored feeling, inflating it into the main page or the
     * more-feelings page on first show.
     */
    protected void setVisibleBoredSection(boolean showIt, boolean forMorePage) {
        // A custom feeling whose name equals the localized bored string takes the place of the
        // built-in one, so the built-in section stays hidden even when showIt is true.
        if (!showIt || mCustomFeelingDefnsMap.keySet().contains(getString(R.string.bored))) {
            if (boredSection == null)
                return;
            boredSection.setVisibility(View.GONE);
        } else {
            if (boredSection == null) {
                // The stub is picked only on first inflation. Later calls reuse this view whatever
                // forMorePage says. The null guard also keeps a ViewStub from being inflated
                // twice, which throws.
                boredSection = (forMorePage ? binding.moreFeelingsBoredStub : binding.boredStub).inflate();
                // Records which page the section was inflated into.
                boredSection.setTag(forMorePage);

                // This lookup searches the whole activity. It finds the right view only because
                // just one of the two bored stubs is ever inflated.
                boredCheckbox = (CheckBox) findViewById(R.id.boredCheckbox);
                // Tapping anywhere on the row toggles the checkbox.
                boredSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boredCheckbox.setChecked(!boredCheckbox.isChecked());
                    }
                });

                boredScale = (SeekBar) findViewById(R.id.boredScale);
                boredScaleBox = findViewById(R.id.boredScaleBox);
                boredCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();

                        boredScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The bored reason section exists only on the main page, and only when
                        // this config flag is set. The flag defaults to off.
                        if (!forMorePage && app.conf().getBoolean("full_form_enable_boredReasonSection", false)) {
                            setVisibleBoredReasonSection(isChecked);
                        }
                    }
                });

                // Found by tag within this section, not by id across the activity.
                boredSliderValue = (TextView) boredSection.findViewWithTag("seekValue");
                // Fills in the label for the starting position before the user drags.
                updateSliderValue(boredScale, tickValuesBored, boredSliderValue);
                boredScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(boredScale, tickValuesBored, boredSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            boredSection.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so section backgrounds are recomputed after every visibility
        // change.
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Bariatric quick-log block with a manual/individual selector. The selector decides which food
     * entry sections are shown below it.
     */
    protected void setVisibleCaloriesAndProteinSection(boolean showIt) {
        if (showIt) {
            if (caloriesAndProteinSection == null) {
                caloriesAndProteinSection = binding.caloriesAndProteinStub.inflate();
                // When calories are hidden, the header names the protein target only.
                if (hideCalories()) {
                    TextView header = caloriesAndProteinSection.findViewById(R.id.calories_and_protein_header);
                    header.setText(R.string.protein_60_80_gms);
                }
                manualIndividSelector = caloriesAndProteinSection.findViewById(R.id.manualIndividSelector);

                manualIndividSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Individual mode shows the per-food section and hides the manual food,
                        // protein and calorie sections. The choice is saved so the next entry
                        // starts in the same mode.
                        if (checkedId == R.id.individually) {
                            setVisibleFoodAndDrinkSection(false);
                            setVisibleProteinSection(false);
                            setVisibleCaloriesSection(false);
                            setVisibleIndividualBariatricFoodSection(true);

                            updateSectionBackgrounds(binding.content);
                            app.conf().edit().putBoolean("was_last_bariatric_quick_log_manually", false).apply();
                        }
                        else if (checkedId == R.id.manually) {
                            setVisibleFoodAndDrinkSection(true);
                            setVisibleProteinSection(true);
                            // Calories stay hidden whenever hideCalories() is true, even in manual
                            // mode.
                            setVisibleCaloriesSection(!hideCalories());
                            setVisibleIndividualBariatricFoodSection(false);

                            updateSectionBackgrounds(binding.content);
                            app.conf().edit().putBoolean("was_last_bariatric_quick_log_manually", true).apply();
                        }
                    }
                });

                // Falls back to manual mode when no choice has been saved yet.
                boolean question = app.conf().getBoolean("was_last_bariatric_quick_log_manually", true);
                // This runs after the listener is attached. When it changes the checked id, the
                // restored mode switches sections the same way a user tap would.
                manualIndividSelector.check(question ? R.id.manually : R.id.individually);
            }
            caloriesAndProteinSection.setVisibility(View.VISIBLE);
        } else {
            if (caloriesAndProteinSection != null) caloriesAndProteinSection.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other setters, this one does not recompute backgrounds. The selector listener
     * does that after switching sections.
     */
    protected void setVisibleCaloriesSection(boolean showIt) {
        if (showIt) {
            if (caloriesSection == null) {
                caloriesSection = binding.caloriesStub.inflate();
                caloriesText = caloriesSection.findViewById(R.id.caloriesText);
                caloriesSeekBar = caloriesSection.findViewById(R.id.caloriesSeekBar);

                caloriesSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The label shows the raw progress as the calorie count. For example,
                        // progress 350 formats num_calories with 350.
                        caloriesText.setText(getString(R.string.num_calories, progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            caloriesSection.setVisibility(View.VISIBLE);
        } else {
            if (caloriesSection != null)
                caloriesSection.setVisibility(View.GONE);
        }
    }

    /**
     * Chew-and-spit yes/no question on the main page or the more-behaviors page. The page is fixed
     * at first inflation.
     */
    protected void setVisibleChewAndSpitSection(boolean showIt, boolean forMorePage) {
        if (!showIt) {
            if (chewAndSpitSection == null)
                return;
            chewAndSpitSection.setVisibility(View.GONE);
        } else {
            if (chewAndSpitSection == null) {
                chewAndSpitSection = (forMorePage ? binding.moreBehaviorsChewAndSpitStub : binding.chewAndSpitStub).inflate();
                chewAndSpitYesNo = findViewById(R.id.chewAndSpitYesNo);
                chewAndSpitYesNo_No = (RadioButton) findViewById(R.id.chewAndSpitYesNo_No);
                chewAndSpitYesNo_Yes = (RadioButton) findViewById(R.id.chewAndSpitYesNo_Yes);

                chewAndSpitYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            chewAndSpitSection.setVisibility(View.VISIBLE);
        }
        // Backgrounds are recomputed in the container that matches forMorePage.
        updateSectionBackgrounds(forMorePage ? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Clinical goals yes/no question with a carousel of goals that is shown only after Yes.
     */
    protected void setVisibleClinicalGoalsAchievedSection(boolean showIt) {
        if (!showIt) {
            if (clinicalGoalsAchievedSection == null)
                return;
            clinicalGoalsAchievedSection.setVisibility(View.GONE);
        } else {
            if (clinicalGoalsAchievedSection == null) {
                clinicalGoalsAchievedSection = binding.clinicalGoalsAchievedStub.inflate();
                clinicalGoalsYesNo = findViewById(R.id.clinicalGoalsYesNo);
                clinicalGoalsYesNo_Yes = (RadioButton) findViewById(R.id.clinicalGoalsYesNo_Yes);
                clinicalGoalsCarousel = findViewById(R.id.clinicalGoalsCarousel);
                clinicalGoalsHScroll = findViewById(R.id.clinicalGoalsHScroll);
                if (clinicalGoalsCarousel != null)
                    clinicalGoalsCarousel.setVisibility(View.GONE);

                clinicalGoalsYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();

                        // Any answer other than Yes hides the carousel, including a cleared group,
                        // which reports id -1.
                        clinicalGoalsCarousel.setVisibility(checkedId == R.id.clinicalGoalsYesNo_Yes ? View.VISIBLE : View.GONE);
                    }
                });

                clinicalGoalsHScroll.setOnTouchListener(vhScrollListener);
            }
            clinicalGoalsAchievedSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Planned coping tactics question. Its carousel appears only while Yes is checked.
     */
    protected void setVisibleCopingTacticsPlannedSection(boolean showIt) {
        if (!showIt) {
            if (copingTacticsPlannedSection == null)
                return;
            copingTacticsPlannedSection.setVisibility(View.GONE);
        } else {
            if (copingTacticsPlannedSection == null) {
                copingTacticsPlannedSection = binding.copingTacticsPlannedStub.inflate();
                planCopingTacticYesNo = findViewById(R.id.planCopingTacticYesNo);
                planCopingTacticYesNo_Yes = (RadioButton) findViewById(R.id.planCopingTacticYesNo_Yes);
                planCopingTacticCarousel = findViewById(R.id.planCopingTacticCarousel);
                planCopingTacticHScroll = findViewById(R.id.planCopingTacticHScroll);
                // The carousel starts hidden until Yes is chosen.
                planCopingTacticCarousel.setVisibility(View.GONE);

                planCopingTacticYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();

                        planCopingTacticCarousel.setVisibility(checkedId == R.id.planCopingTacticYesNo_Yes ? View.VISIBLE : View.GONE);
                    }
                });

                planCopingTacticHScroll.setOnTouchListener(vhScrollListener);
            }
            copingTacticsPlannedSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Used coping tactics question on the main page or the more-behaviors page. The page is fixed
     * at first inflation.
     */
    protected void setVisibleCopingTacticsUsedSection(boolean showIt, boolean forMorePage) {
        if (!showIt) {
            if (copingTacticsUsedSection == null)
                return;
            copingTacticsUsedSection.setVisibility(View.GONE);
        } else {
            if (copingTacticsUsedSection == null) {
                copingTacticsUsedSection = (forMorePage ? binding.moreBehaviorsCopingTacticsUsedStub : binding.copingTacticsUsedStub).inflate();
                useCopingTacticYesNo = findViewById(R.id.useCopingTacticYesNo);
                useCopingTacticYesNo_Yes = (RadioButton) findViewById(R.id.useCopingTacticYesNo_Yes);
                useCopingTacticCarousel = findViewById(R.id.useCopingTacticCarousel);
                useCopingTacticHScroll = findViewById(R.id.useCopingTacticHScroll);
                // The carousel starts hidden until Yes is chosen.
                useCopingTacticCarousel.setVisibility(View.GONE);

                useCopingTacticYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();

                        useCopingTacticCarousel.setVisibility(checkedId == R.id.useCopingTacticYesNo_Yes ? View.VISIBLE : View.GONE);
                    }
                });

                useCopingTacticHScroll.setOnTouchListener(vhScrollListener);
            }
            copingTacticsUsedSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(forMorePage ? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Calorie counting yes/no question on the main page or the more-behaviors page. The page is
     * fixed at first inflation.
     */
    protected void setVisibleCountCaloriesSection(boolean showIt, boolean forMorePage) {
        if (!showIt) {
            if (countCaloriesSection == null)
                return;
            countCaloriesSection.setVisibility(View.GONE);
        } else {
            if (countCaloriesSection == null) {
                countCaloriesSection = (forMorePage ? binding.moreBehaviorsCountCaloriesStub : binding.countCaloriesStub).inflate();
                countCaloriesYesNo = findViewById(R.id.countCaloriesYesNo);
                countCaloriesYesNo_No = (RadioButton) findViewById(R.id.countCaloriesYesNo_No);
                countCaloriesYesNo_Yes = (RadioButton) findViewById(R.id.countCaloriesYesNo_Yes);

                countCaloriesYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            countCaloriesSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(forMorePage ? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Free-text reason box for cravings, shown while the cravings checkbox is checked and the
     * config flag allows it.
     */
    protected void setVisibleCravingsReasonSection(boolean showIt) {
        if (!showIt) {
            if (cravingsReasonSection == null)
                return;
            cravingsReasonSection.setVisibility(View.GONE);
        } else {
            if (cravingsReasonSection == null) {
                cravingsReasonSection = binding.cravingsReasonStub.inflate();
                cravingsReason = (EditText) cravingsReasonSection.findViewWithTag("textEdit");

                // The label is built only on first inflation. If the cravings section has not been
                // inflated by then, the label keeps its layout text.
                TextView reason = (TextView) cravingsReasonSection.findViewWithTag("reasonLabel");
                // append the cravings label name appended with qualifier
                if (cravingsSection != null) {
                    TextView primary = (TextView) cravingsSection.findViewWithTag("primaryLabel");
                    reason.setText(String.format("%s %s", primary.getText().toString(), getString(R.string.reason)));
                }
            }
            cravingsReasonSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleCravingsSection(boolean showIt) {
        // A custom feeling named like the localized cravings string replaces the built-in section.
        if (!showIt || mCustomFeelingDefnsMap.keySet().contains(getString(R.string.cravings))) {
            if (cravingsSection == null)
                return;
            cravingsSection.setVisibility(View.GONE);
        } else {
            if (cravingsSection == null) {
                // Cravings has only a main-page stub, so there is no forMorePage choice here.
                cravingsSection = binding.cravingsStub.inflate();
                cravingsCheckbox = (CheckBox) findViewById(R.id.cravingsCheckbox);
                cravingsSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cravingsCheckbox.setChecked(!cravingsCheckbox.isChecked());
                        hideKeyboard();
                    }
                });

                cravingsScale = (SeekBar) findViewById(R.id.cravingsScale);
                cravingsScaleBox = findViewById(R.id.cravingsScaleBox);
                cravingsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        cravingsScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // This flag defaults to off. There is no page check, unlike bored, because
                        // cravings lives only on the main page.
                        if (app.conf().getBoolean("full_form_enable_cravingsReasonSection", false)) {
                            setVisibleCravingsReasonSection(isChecked);
                        }
                    }
                });

                cravingsSliderValue = (TextView) cravingsSection.findViewWithTag("seekValue");
                // Fills in the label for the starting position before the user drags.
                updateSliderValue(cravingsScale, tickValuesCravings, cravingsSliderValue);
                cravingsScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(cravingsScale, tickValuesCravings, cravingsSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            cravingsSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Builds one reason box per checked custom feeling that asks for a reason.
     */
    protected void setVisibleCustomFeelingReasonSections(boolean showIt) {
        // The hide branch also covers a layout in which the binding has no custom feelings
        // section.
        if (!showIt || binding.sectionCustomFeelings == null) {
            if (binding.customFeelingReasons != null)
                binding.customFeelingReasons.setVisibility(View.GONE);
        } else {
            List<CustomFeelingDefinition> reasonsList = getCheckedCustomFeelingsWithReason();

            // Returns early, so backgrounds are not recomputed when nothing needs a reason.
            if (reasonsList.isEmpty()) {
                binding.customFeelingReasons.setVisibility(View.GONE);
                return;
            }

            // The list is rebuilt from scratch on every show. Text typed into earlier reason boxes
            // is discarded.
            binding.customFeelingReasons.removeAllViews();

            for (CustomFeelingDefinition cf : reasonsList) {
                // Inflated without attaching, so the parent's layout params apply. The view is
                // added explicitly below.
                View v = LayoutInflater.from(LogEntry.this)
                        .inflate(R.layout.section_reason, binding.customFeelingReasons, false);

                // tag the view with the custom feeling name
                v.setTag(cf.name);

                TextView reason = (TextView) v.findViewWithTag("reasonLabel");
                // append the custom feeling name appended with qualifier
                reason.setText(String.format("%s %s", cf.name, getString(R.string.reason)));

                binding.customFeelingReasons.addView(v);
            }
            binding.customFeelingReasons.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleCustomFeelingsSection(boolean isVisible) {
        // An empty definition map hides the section even when asked to show it. The map must be
        // set before this runs.
        if (!isVisible || mCustomFeelingDefnsMap.isEmpty()) {
            if (binding.sectionCustomFeelings != null) {
                binding.sectionCustomFeelings.setVisibility(View.GONE);
            }
        } else {
            // When editing, the meal's own saved names drive which rows appear and in what order.
            // New entries use the current definition list. Names without a current definition are
            // logged and skipped.
            List<String> defnNames = (editMeal == null ? mCustomFeelingDefnNames : editMeal.getCustomFeelingNames());
            for (String customFeelingName : defnNames) {
                CustomFeelingSectionView view = new CustomFeelingSectionView(this);
                CustomFeelingDefinition defn = mCustomFeelingDefnsMap.get(customFeelingName);
                if (defn == null) {
                    LogWrapper.i(TAG, "Could not display custom feeling '" + customFeelingName + "', missing defn.");
                } else {
                    view.setCustomFeelingDefn(defn);
                    if (editMeal != null) {
                        // The value may be null if the meal's map lacks this name.
                        view.setCustomFeeling(editMeal.getCustomFeelingsMap().get(customFeelingName));
                    }
                    view.setOnCheckedChangeListener(new CustomFeelingSectionView.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CustomFeelingSectionView customFeelingSectionView, boolean isChecked) {
                            CustomFeelingDefinition defn = customFeelingSectionView.getCustomFeelingDefn();
                            // Checking a reason-enabled feeling opens the reason sections. The
                            // listener ignores isChecked, so unchecking never hides them.
                            if (defn.enableReason) {
                                setVisibleCustomFeelingReasonSections(true);
                            }
                        }
                    });
                    binding.sectionCustomFeelings.addView(view);
                }
            }

            if (editMeal != null) {
                // Reason rows must exist before the loop below, because it finds each one by tag.
                setVisibleCustomFeelingReasonSections(true);
                for (CustomFeelingSectionView customFeelingSectionView : getCheckedCustomFeelingViews()) {
                    CustomFeelingDefinition customFeelingDefn = customFeelingSectionView.getCustomFeelingDefn();
                    if (customFeelingDefn.enableReason && binding.customFeelingReasons != null) {
                        CustomFeeling customFeeling = customFeelingSectionView.getCustomFeeling();
                        // The reason row is tagged with the definition name and holds a child
                        // tagged "textEdit". If either is missing, the lookup returns null and
                        // this line throws.
                        EditText tv = (EditText) binding.customFeelingReasons.findViewWithTag(customFeelingDefn.name).findViewWithTag("textEdit");
                        tv.setText(customFeeling.reason);
                    }
                }
            }
            binding.sectionCustomFeelings.setVisibility(View.VISIBLE);
        }
        // Runs on both branches so backgrounds follow the new set of visible sections.
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDepressedReasonSection(boolean isVisible) {
        if (isVisible) {
            if (depressedReasonSection == null) {
                // A stub can be inflated only once. The null check above keeps every later call on
                // the already inflated view.
                depressedReasonSection = binding.depressedReasonStub.inflate();
                depressedReason = depressedReasonSection.findViewWithTag("textEdit");
                // The label becomes "<primary label> <reason>", e.g. "Depressed" + "Reason" gives
                // "Depressed Reason". This happens only if the parent section was inflated first;
                // otherwise the layout's own text stays.
                TextView tv = depressedReasonSection.findViewWithTag("reasonLabel");
                if (depressedSection != null) {
                    TextView refTv = depressedSection.findViewWithTag("primaryLabel");
                    tv.setText(String.format("%s %s", refTv.getText().toString(), getString(R.string.reason)));
                }
            }
            depressedReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (depressedReasonSection == null) {
                // A never-shown section needs no hiding, and returning here also skips the
                // background update.
                return;
            }
            depressedReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDepressedSection(boolean isVisible, final boolean isForMorePage) {
        // A custom feeling whose name equals the localized "depressed" string replaces this
        // built-in section, so the same feeling never appears twice. The match is exact on the
        // key.
        if (!isVisible || mCustomFeelingDefnsMap.keySet().contains(getString(R.string.depressed))) {
            if (depressedSection == null) {
                return;
            }
            depressedSection.setVisibility(View.GONE);
        } else {
            if (depressedSection == null) {
                // The page flag takes effect only on first inflation. Later calls reuse that
                // section, whatever flag they pass.
                depressedSection = (isForMorePage ? binding.moreFeelingsDepressedStub : binding.depressedStub).inflate();
                // The tag records whether the section lives on the "more" page
                depressedSection.setTag(isForMorePage);
                // Looked up on the whole activity. This works because only one of the two
                // depressed stubs is ever inflated, so the id is unique.
                depressedCheckbox = (CheckBox) findViewById(R.id.depressedCheckbox);
                depressedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping anywhere on the row toggles the checkbox, which fires the
                        // checked listener below.
                        depressedCheckbox.setChecked(!depressedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });

                depressedScale = (SeekBar) findViewById(R.id.depressedScale);
                depressedScaleBox = findViewById(R.id.depressedScaleBox);
                depressedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        hideKeyboard();
                        depressedScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The reason section opens only on the main page and only when the config
                        // flag is true. The flag defaults to false.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_depressedReasonSection", false)) {
                            setVisibleDepressedReasonSection(isChecked);
                        }
                    }
                });

                depressedSliderValue = (TextView) depressedSection.findViewWithTag("seekValue");
                // Called once here so the value label is filled before the first drag.
                updateSliderValue(depressedScale, tickValuesDepressed, depressedSliderValue);

                depressedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        updateSliderValue(depressedScale, tickValuesDepressed, depressedSliderValue);
                    }
                });
            }
            depressedSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDespairReasonSection(boolean isVisible) {
        if (isVisible) {
            if (despairReasonSection == null) {
                despairReasonSection = binding.despairReasonStub.inflate();
                despairReason = despairReasonSection.findViewWithTag("textEdit");
                TextView tv = despairReasonSection.findViewWithTag("reasonLabel");
                if (despairSection != null) {
                    TextView refTv = despairSection.findViewWithTag("primaryLabel");
                    tv.setText(String.format("%s %s", refTv.getText().toString(), getString(R.string.reason)));
                }
            }
            despairReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (despairReasonSection == null) {
                return;
            }
            despairReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDespairSection(boolean isVisible) {
        // Same rule as the depressed section: a custom feeling named like the localized "despair"
        // string hides this built-in one.
        if (!isVisible || mCustomFeelingDefnsMap.keySet().contains(getString(R.string.despair))) {
            if (despairSection == null) {
                return;
            }
            despairSection.setVisibility(View.GONE);
        } else {
            if (despairSection == null) {
                despairSection = binding.despairStub.inflate();
                despairCheckbox = (CheckBox) findViewById(R.id.despairCheckbox);

                despairSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        despairCheckbox.setChecked(!despairCheckbox.isChecked());
                        hideKeyboard();
                    }
                });

                despairScale = (SeekBar) findViewById(R.id.despairScale);
                despairScaleBox = findViewById(R.id.despairScaleBox);
                despairCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        hideKeyboard();
                        despairScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // Unlike the depressed section, there is no page check here; only the
                        // config flag gates the reason section.
                        if (app.conf().getBoolean("full_form_enable_despairReasonSection", false)) {
                            setVisibleDespairReasonSection(isChecked);
                        }
                    }
                });

                despairSliderValue = despairSection.findViewWithTag("seekValue");
                updateSliderValue(despairScale, tickValuesDespair, despairSliderValue);

                despairScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        updateSliderValue(despairScale, tickValuesDespair, despairSliderValue);
                    }
                });
            }
            despairSection.setVisibility(View.VISIBLE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDidMeetMealPlan(boolean isVisible) {
        // Residential ERC users and users linked with Alsana never see this question
        if (isVisible && (app.isERCResidential() || isLinkedWithAlsana())) {
            // Forcing false sends users matched by the check above into the hide branch, so a
            // section that was already inflated is hidden as well.
            isVisible = false;
        }
        if (isVisible) {
            if (didMeetMealPlanSection == null) {
                didMeetMealPlanSection = binding.didMeetMealPlanStub.inflate();

                didMeetMealPlanOpts = (RadioGroup) findViewById(R.id.didMeetMealPlanOpts);
                didMeetMealPlanOtherText = (EditText) findViewById(R.id.didMeetMealPlanOtherText);

                didMeetMealPlanOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // The free-text box shows only for the "other" option and collapses for
                        // every other choice.
                        if (checkedId == R.id.didMeetMealPlanOpts_other) {
                            didMeetMealPlanOtherText.setVisibility(View.VISIBLE);
                        } else {
                            didMeetMealPlanOtherText.setVisibility(View.GONE);
                        }
                    }
                });
            }
            // This method never calls updateSectionBackgrounds, unlike the other section methods.
            didMeetMealPlanSection.setVisibility(View.VISIBLE);
        } else {
            if (didMeetMealPlanSection == null) {
                return;
            }
            didMeetMealPlanSection.setVisibility(View.GONE);
        }
    }

    protected void setVisibleDietPillsSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (dietPillsSection == null) {
                dietPillsSection = (isForMorePage ? binding.moreBehaviorsDietPillsStub : binding.dietPillsStub).inflate();

                dietPillsYesNo = (RadioGroup) findViewById(R.id.dietPillsYesNo);
                dietPillsYesNo_No = (RadioButton) findViewById(R.id.dietPillsYesNo_No);
                dietPillsYesNo_Yes = (RadioButton) findViewById(R.id.dietPillsYesNo_Yes);
                dietPillsHowMany = (EditText) findViewById(R.id.dietPillsHowMany);

                dietPillsYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // INVISIBLE keeps the field's space, so the row does not change height
                        // when toggled.
                        dietPillsHowMany.setVisibility(checkedId == R.id.dietPillsYesNo_Yes ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
            dietPillsSection.setVisibility(View.VISIBLE);
        } else {
            if (dietPillsSection == null) {
                return;
            }
            dietPillsSection.setVisibility(View.GONE);
        }

        // The container is chosen by this call's flag, not by the one used at inflation.
        updateSectionBackgrounds(isForMorePage ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleDigestiveProblemsDetailSection(boolean isVisible) {
        if (isVisible) {
            if (digestiveProblemsDetailSection == null) {
                digestiveProblemsDetailSection = binding.digestiveProblemsDetailStub.inflate();
                View section = digestiveProblemsDetailSection;
                digestiveProblemsCheckBoxes.put((CheckedTextView) section.findViewById(R.id.digestiveProblemsDetailCheckBox_bloating_distension), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_upper_abdominal_pain), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_lower_abdominal_pain), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_constipation), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_diarrhea), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_stool_urgency), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_gas_burping), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_gas_flatulence), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_heartburn), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_difficulty_swallowing), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_nausea), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_vomiting), false);
                digestiveProblemsCheckBoxes.put((CheckedTextView) digestiveProblemsDetailSection.findViewById(R.id.digestiveProblemsDetailCheckBox_other), false);

                // HashMap order is unspecified. Nothing here depends on it, since each box gets
                // its own listener and value.
                for (Map.Entry<CheckedTextView, Boolean> entry : digestiveProblemsCheckBoxes.entrySet()) {
                    entry.getKey().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CheckedTextView checkedTextView = (CheckedTextView) view;
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            // Keeps the map in step with the view, so the state outlives the
                            // view's own toggling.
                            digestiveProblemsCheckBoxes.put(checkedTextView, checkedTextView.isChecked());
                            hideKeyboard();
                        }
                    });
                    // Applies the stored state to each box. On first inflation every value is
                    // false, so all boxes start unchecked.
                    entry.getKey().setChecked(entry.getValue());
                }

            }
            digestiveProblemsDetailSection.setVisibility(View.VISIBLE);
        } else {
            if (digestiveProblemsDetailSection == null) {
                return;
            }
            // Hiding keeps the boxes' checked state and the map's values; showing again restores
            // the same ticks.
            digestiveProblemsDetailSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDigestiveProblemsSection(boolean isVisible) {
        if (isVisible) {
            if (digestiveProblemsSection == null) {
                digestiveProblemsSection = binding.digestiveProblemsStub.inflate();

                digestiveProblemsYesNo = (RadioGroup) findViewById(R.id.digestiveProblemsYesNo);
                digestiveProblemsYesNo_No = (RadioButton) findViewById(R.id.digestiveProblemsYesNo_No);
                digestiveProblemsYesNo_Yes = (RadioButton) findViewById(R.id.digestiveProblemsYesNo_Yes);

                digestiveProblemsYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // Any choice other than Yes, including a cleared group (-1), hides the
                        // detail section.
                        setVisibleDigestiveProblemsDetailSection(checkedId == R.id.digestiveProblemsYesNo_Yes);
                    }
                });
            }
            digestiveProblemsSection.setVisibility(View.VISIBLE);
        } else {
            if (digestiveProblemsSection == null) {
                return;
            }
            digestiveProblemsSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDisgustReasonSection(boolean isVisible) {
        if (isVisible) {
            if (disgustReasonSection == null) {
                disgustReasonSection = binding.disgustReasonStub.inflate();
                disgustReason = disgustReasonSection.findViewWithTag("textEdit");
                TextView tv = disgustReasonSection.findViewWithTag("reasonLabel");
                if (disgustSection != null) {
                    TextView refTv = disgustSection.findViewWithTag("primaryLabel");
                    tv.setText(String.format("%s %s", refTv.getText().toString(), getString(R.string.reason)));
                }
            }
            disgustReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (disgustReasonSection == null) {
                return;
            }
            disgustReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Disgust
     * @param visible
     * @param onMore should the section be built on the more-feelings page instead of the main form?
     */
    protected void setVisibleDisgustSection(boolean visible, final boolean onMore) {
        // Each section is inflated lazily and only once. The first call fixes whether it lives on
        // the main form or the more-feelings page, and later calls reuse that view whatever onMore
        // they pass.
        if (visible) {
            if (disgustSection == null) {
                disgustSection = (onMore ? binding.moreFeelingsDisgustStub : binding.disgustStub).inflate();
                // The tag records which page the section was built on, as a Boolean.
                disgustSection.setTag(onMore);
                // Only one of the two stubs is ever inflated for this section, so the id resolves
                // to a single checkbox.
                disgustCheckbox = (CheckBox) findViewById(R.id.disgustCheckbox);
                // Tapping anywhere on the row toggles the checkbox, so the whole section acts as
                // one tap target.
                disgustSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disgustCheckbox.setChecked(!disgustCheckbox.isChecked());
                        hideKeyboard();
                    }
                });

                disgustScale = (SeekBar) findViewById(R.id.disgustScale);
                disgustScaleBox = findViewById(R.id.disgustScaleBox);
                disgustCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        hideKeyboard();
                        // The slider box is shown only while the feeling is checked.
                        disgustScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The reason section belongs to the main form only, and appears only when
                        // the config flag is set; it is off when the key is absent.
                        if (!onMore && app.conf().getBoolean("full_form_enable_disgustReasonSection", false)) {
                            setVisibleDisgustReasonSection(isChecked);
                        }
                    }
                });
                disgustSliderValue = (TextView) disgustSection.findViewWithTag("seekValue");
                // Fills in the value label once at inflation, so it is correct before the user
                // touches the slider.
                updateSliderValue(disgustScale, tickValuesDisgust, disgustSliderValue);
                disgustScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                        updateSliderValue(disgustScale, tickValuesDisgust, disgustSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            disgustSection.setVisibility(View.VISIBLE);
        } else if (disgustSection != null) {
            disgustSection.setVisibility(View.GONE);
        } else {
            // Nothing was ever inflated and nothing changed, so the background update is skipped.
            return;
        }

        // Must follow every visibility change so the section backgrounds match the sections now
        // showing.
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDizzyHeadacheSection(boolean visible, final boolean onMore) {
        // The built-in section stays hidden when a custom feeling has the same name, so the same
        // feeling is not offered twice. mCustomFeelingDefnsMap must be set before this is called.
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.dizzy_or_headache))) {
            if (dizzyHeadacheSection == null) {
                dizzyHeadacheSection = (onMore ? binding.moreFeelingsDizzyHeadacheStub : binding.dizzyHeadacheStub).inflate();
                dizzyHeadacheSection.setTag(onMore);
                dizzyHeadacheCheckbox = (CheckBox) findViewById(R.id.dizzyHeadacheCheckbox);
                dizzyHeadacheSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dizzyHeadacheCheckbox.setChecked(!dizzyHeadacheCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
            }
            dizzyHeadacheSection.setVisibility(View.VISIBLE);
        } else if (dizzyHeadacheSection != null) {
            dizzyHeadacheSection.setVisibility(View.GONE);
        } else {
            return;
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDrinkConsumptionSection(boolean visible) {
        if(visible) {
            if(drinkConsumptionSection == null) {
                drinkConsumptionSection = binding.drinkConsumptionStub.inflate();
                drinkConsumptionOpts = (RadioGroup) findViewById(R.id.drinkConsumptionOpts);
                drinkConsumptionOpts_inadequate = (RadioButton) findViewById(R.id.drinkConsumptionOpts_inadequate);
                drinkConsumptionOpts_adequate = (RadioButton) findViewById(R.id.drinkConsumptionOpts_adequate);
                drinkConsumptionOpts_excessive = (RadioButton) findViewById(R.id.drinkConsumptionOpts_excessive);
            }
            drinkConsumptionSection.setVisibility(View.VISIBLE);
        }else if(drinkConsumptionSection != null) {
            drinkConsumptionSection.setVisibility(View.GONE);
        }else
            return;

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleDrinkSection(boolean visible) {
        if(visible) {
            if(drinkSection == null) {
                drinkSection = binding.drinkStub.inflate();
                drinkYesNo = (RadioGroup)findViewById(R.id.drinkYesNo);
                drinkYesNo_No = (RadioButton)findViewById(R.id.drinkYesNo_No);
                drinkYesNo_Yes = (RadioButton)findViewById(R.id.drinkYesNo_Yes);
                drinkNumGlasses = (EditText)findViewById(R.id.drinkNumGlasses);
                drinkYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // The consumption question is shown only when the answer is Yes.
                        setVisibleDrinkConsumptionSection(checkedId == R.id.drinkYesNo_Yes);
                        // INVISIBLE rather than GONE keeps the glasses field's space, so the row
                        // layout does not shift when the answer toggles.
                        drinkNumGlasses.setVisibility(
                                checkedId == R.id.drinkYesNo_Yes ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
            drinkSection.setVisibility(View.VISIBLE);
        }else if(drinkSection != null) {
            drinkSection.setVisibility(View.GONE);
        }else
            return;

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleEatInSecretSection(boolean visible, final boolean onMore) {
        if (visible) {
            if (eatInSecretSection == null) {
                eatInSecretSection = (onMore ? binding.moreBehaviorsEatInSecretStub : binding.eatInSecretStub).inflate();
                eatInSecretYesNo = (RadioGroup) findViewById(R.id.eatInSecretYesNo);
                eatInSecretYesNo_Yes = (RadioButton) findViewById(R.id.eatInSecretYesNo_Yes);
                eatInSecretYesNo_No = (RadioButton) findViewById(R.id.eatInSecretYesNo_No);
                eatInSecretYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            eatInSecretSection.setVisibility(View.VISIBLE);
        } else if (eatInSecretSection != null) {
            eatInSecretSection.setVisibility(View.GONE);
        } else {
            return;
        }

        // Backgrounds are refreshed in the container the section was built for, either the
        // more-behaviors page or the main form.
        updateSectionBackgrounds(onMore ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleEnergeticSection(boolean visible) {
        if(visible) {
            if(energeticSection == null) {
                energeticSection = binding.energeticStub.inflate();
                energeticSlider = (SeekBar)findViewById(R.id.energeticSlider);
                energeticSliderValue = (TextView)energeticSection.findViewWithTag("seekValue");
                // The seven-tick background is set in code here; the tick count should agree with
                // tickValuesEnergetic.
                Drawable drawable = getResources().getDrawable(R.drawable.ticks_7_big);
                energeticSlider.setBackgroundDrawable(drawable);

                updateSliderValue(energeticSlider, tickValuesEnergetic, energeticSliderValue);
                energeticSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                        updateSliderValue(energeticSlider, tickValuesEnergetic, energeticSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            energeticSection.setVisibility(View.VISIBLE);
        }else if(energeticSection != null) {
            energeticSection.setVisibility(View.GONE);
        }else
            return;

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Excited
     * @param visible
     * @param onMore should the section be built on the more-feelings page instead of the main form?
     */
    protected void setVisibleExcitedSection(boolean visible, final boolean onMore) {
        // As with dizzy/headache, a custom feeling named the same as this one hides the built-in
        // section.
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.excited))) {
            if (excitedSection == null) {
                excitedSection = (onMore ? binding.moreFeelingsExcitedStub : binding.excitedStub).inflate();
                excitedSection.setTag(onMore);
                excitedCheckbox = (CheckBox) findViewById(R.id.excitedCheckbox);
                excitedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        excitedCheckbox.setChecked(!excitedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });

                excitedScale = (SeekBar) findViewById(R.id.excitedScale);
                excitedScaleBox = findViewById(R.id.excitedScaleBox);
                excitedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton v,
                                                 boolean isChecked) {
                        hideKeyboard();
                        excitedScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The excited reason appears only for the main-form section and only when
                        // the config flag is on.
                        if (!onMore && app.conf().getBoolean("full_form_enable_excitedReasonSection", false)) {
                            setVisibleExcitedReasonSection(isChecked);
                        }
                    }
                });
                excitedSliderValue = (TextView) excitedSection.findViewWithTag("seekValue");
                updateSliderValue(excitedScale, tickValuesExcited, excitedSliderValue);
                excitedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                        updateSliderValue(excitedScale, tickValuesExcited, excitedSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            excitedSection.setVisibility(View.VISIBLE);
        } else if (excitedSection != null) {
            excitedSection.setVisibility(View.GONE);
        } else {
            return;
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Excited Reason
     */
    protected void setVisibleExcitedReasonSection(boolean visible) {
        if(visible) {
            if(excitedReasonSection == null) {
                excitedReasonSection = binding.excitedReasonStub.inflate();
                excitedReason = (EditText)excitedReasonSection.findViewWithTag("textEdit");
                TextView label = (TextView)excitedReasonSection.findViewWithTag("reasonLabel");
                if (excitedSection != null) {
                    TextView excitedLabel = (TextView) excitedSection.findViewWithTag("primaryLabel");
                    // The reason label becomes the excited section's primary label, a space, then
                    // the reason string. If the excited section has not been inflated yet, the
                    // label keeps its layout text.
                    label.setText(String.format("%s %s", excitedLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            excitedReasonSection.setVisibility(View.VISIBLE);
        }else if(excitedReasonSection != null) {
            excitedReasonSection.setVisibility(View.GONE);
        }else
            return;

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleEnjoyMealSection(boolean visible) {
        // Residential ERC users never see this section. Forcing visible to false also hides a
        // section inflated earlier.
        visible = visible && !app.isERCResidential();
        if(visible) {
            if(enjoyMealSection == null) {
                enjoyMealSection = binding.enjoyMealStub.inflate();
                enjoyMealYesNo = (RadioGroup)findViewById(R.id.enjoyMealYesNo);
                enjoyMealYesNo_Yes = (RadioButton)findViewById(R.id.enjoyMealYesNo_Yes);
                enjoyMealYesNo_No = (RadioButton)findViewById(R.id.enjoyMealYesNo_No);
                enjoyMealYesNo_Neutral = (RadioButton)findViewById(R.id.enjoyMealYesNo_Neutral);
                enjoyMealYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(RadioGroup rg, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            enjoyMealSection.setVisibility(View.VISIBLE);
        }else if(enjoyMealSection != null) {
            enjoyMealSection.setVisibility(View.GONE);
        }else
            return;

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Returns early, and leaves any inflated section hidden, when not requested or when linked
     * with Alsana; the condition amounts to "!visible || isLinkedWithAlsana()". The day targets
     * and consumed exchanges are handed to the list only when the section is first inflated, so
     * values passed on later calls are not applied.
     */
    protected void setVisibleExchangeTargetsSection(boolean visible, ModelExchangeDayTargets mealExchangeDayTargets, ModelMealExchangesConsumed mealExchangesConsumed, final boolean onMore) {
        // Hidden when not requested, and also when linked with Alsana
        if (visible && isLinkedWithAlsana() || !visible) {
            if (exchangeTargetsSection != null) {
                exchangeTargetsSection.setVisibility(View.GONE);
            }
            return;
        } else if (exchangeTargetsSection == null) {
            exchangeTargetsSection = binding.exchangeTargetsStub.inflate();
            exchangesList = (LogExchangesListView) exchangeTargetsSection.findViewById(R.id.exchangesList);
            exchangesList.setApp(app);
            exchangesList.setExchangeDayTargets(mealExchangeDayTargets, mealExchangesConsumed, onMore);
            // Runs only once the exchanges list exists and has its targets, so the meal photo and
            // exchange sections can be arranged around it.
            updateMealPhotoAndExchangeSections();
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleExerciseDurationSection(boolean visible, final boolean onMore) {
        if (visible) {
            if (exerciseDurationSection == null) {
                exerciseDurationSection = (onMore ? binding.moreBehaviorsExerciseDurationStub : binding.exerciseDurationStub).inflate();

                exerciseDurationOpts = (RadioGroup) findViewById(R.id.exerciseDurationOpts);
                if (exerciseDurationOpts == null) {
                    return;
                }

                final RadioButton otherDurationButton = (RadioButton) exerciseDurationOpts.findViewById(R.id.other_duration);

                //Spinner
                exerciseDurationSpinner = (Spinner) findViewById(R.id.other_duration_spinner);
                // Choices come from the other_exercise_durations array. Item 0 acts as a
                // placeholder, since picking it does not check the Other button.
                final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.other_exercise_durations, android.R.layout.simple_spinner_item);
                exerciseDurationSpinner.setAdapter(adapter);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                exerciseDurationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // The Other button shows the chosen spinner item, so the selected duration
                        // is visible without opening the spinner.
                        otherDurationButton.setText(adapter.getItem(pos));
                        // Spinner reports position 0 on its first layout, so skipping 0 keeps
                        // Other from being checked before the user picks anything.
                        if (pos != 0) {
                            exerciseDurationOpts.check(R.id.other_duration);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Resets the button to its plain label and clears the group; -1 means no
                        // button is checked.
                        otherDurationButton.setText(R.string.other);
                        exerciseDurationOpts.check(-1);
                    }
                });
                otherDurationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the check first, so Other ends up checked only when the user
                        // picks a non-zero item from the spinner.
                        exerciseDurationOpts.check(-1);
                        exerciseDurationSpinner.performClick();
                    }
                });

                //Radioboxes
                exerciseDurationOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
                exerciseIntensityOpts = (RadioGroup) findViewById(R.id.exerciseIntensityOpts);
                exerciseIntensityOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
                exerciseAdequacyOpts = (RadioGroup) findViewById(R.id.exerciseAdequacyOpts);
                exerciseAdequacyOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });

                exerciseType = (EditText) findViewById(R.id.exerciseType);
            }
            exerciseDurationSection.setVisibility(View.VISIBLE);
        } else if (exerciseDurationSection != null) {
            exerciseDurationSection.setVisibility(View.GONE);
        } else {
            return;
        }
        updateSectionBackgrounds(onMore ? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Shows or hides the exercise yes/no section. ERC residential hides it whatever beVisible
     * says. isForMorePage picks the stub only on the first visible call. Later calls keep that
     * view but still use the flag to choose which container's backgrounds are refreshed.
     */
    protected void setVisibleExerciseSection(final boolean beVisible, final boolean isForMorePage) {
		   /*
				* If both are true, the exercise section should not be visible (hidden.)
				 */
        boolean finalBeVisible = beVisible && (! app.isERCResidential());

        if (finalBeVisible) {
            if (exerciseSection == null) {
                exerciseSection = (isForMorePage) ?
                        binding.moreBehaviorsExerciseStub.inflate()
                        :
                        binding.exerciseStub.inflate();

                // findViewById searches the whole window. It finds the group from the stub just
                // inflated, because this method inflates only one of the two exercise stubs.
                exerciseYesNo = (RadioGroup) findViewById(R.id.exerciseYesNo);
                exerciseYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
				    	/*
				    	 * If the user changes the yesno that controls the extra form
				    	 * fields for exercise, hide the keyboard
				    	 */
                        hideKeyboard();
                        // Yes shows the duration fields and any other choice hides them, on the
                        // same page the section was built for.
                        setVisibleExerciseDurationSection((checkedId == R.id.exerciseYesNo_Yes), isForMorePage);
                    }
                });
            }
            exerciseSection.setVisibility(View.VISIBLE);
        } else {
            if (exerciseSection == null) {
                return;
            }
            exerciseSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Shows or hides the free-text reason under Fearful. Only the main page has this stub, so
     * backgrounds are always refreshed on binding.content.
     */
    protected void setVisibleFearfulReasonSection(final boolean beVisible) {
        if(beVisible){
            if(fearfulReasonSection == null){
                fearfulReasonSection = binding.fearfulReasonStub.inflate();
                fearfulReason = (EditText) fearfulReasonSection.findViewWithTag("textEdit");

                // set the section label just to be clear
                TextView label = (TextView) fearfulReasonSection.findViewWithTag("reasonLabel");
                // The label is the primary label followed by the reason string, so "A" and "B"
                // give "A B". It is set only at inflation. If the Fearful section did not exist
                // yet, the label keeps its layout text for good.
                if(fearfulSection != null) {
                    label.setText(String.format("%s %s",
                            ((TextView)fearfulSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            fearfulReasonSection.setVisibility(View.VISIBLE);
        }else{
            if(fearfulReasonSection != null){
                fearfulReasonSection.setVisibility(View.GONE);
            }else{
                return;
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the Fearful checkbox and its intensity scale. When a custom feeling has the
     * same name, this acts as a hide request even if beVisible is true.
     */
    protected void setVisibleFearfulSection(final boolean beVisible, final boolean isForMorePage){
        // hide the "Fearful" checkboxes if the current customFeelingDefns contain "Fearful".
        if (beVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.fearful))) {
            if (fearfulSection == null) {
                fearfulSection = (isForMorePage) ?
                        binding.moreFeelingsFearfulStub.inflate()
                        :
                        binding.fearfulStub.inflate();

                // Records, as a Boolean view tag, which page the section was built on.
                fearfulSection.setTag(isForMorePage);

                fearfulCheckbox = (CheckBox) findViewById(R.id.fearfulCheckbox);
                // A tap anywhere on the row flips the checkbox. setChecked fires the checked
                // listener below when the state changes, so the scale box and reason section react
                // as they would to a direct tap.
                fearfulSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fearfulCheckbox.setChecked(!fearfulCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                fearfulScale = (SeekBar) findViewById(R.id.fearfulScale);
                fearfulScaleBox = findViewById(R.id.fearfulScaleBox);
                fearfulCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        hideKeyboard();
                        fearfulScaleBox
                                .setVisibility((isChecked) ? View.VISIBLE : View.GONE);
                        // if user clicks "Fearful" and ERC selects to have the "Reason" box and the EditText widget underneathe:
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_fearfulReasonSection", false)) {
                            // The reason section is tied to the checkbox only on the main page and
                            // only with the config flag on. Otherwise it is left as it is.
                            setVisibleFearfulReasonSection(isChecked);
                        }
                    }
                });
                fearfulSliderValue = (TextView)fearfulSection.findViewWithTag("seekValue");
                // Fills the value label once from the slider's starting position, before the user
                // moves it.
                updateSliderValue(fearfulScale, tickValuesFearful, fearfulSliderValue);
                fearfulScale
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                                updateSliderValue(fearfulScale, tickValuesFearful, fearfulSliderValue);
                            }
                        });

            }
            fearfulSection.setVisibility(View.VISIBLE);
        } else {
            if(fearfulSection == null) {
                return;
            }
            fearfulSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the feeling slider section. It follows the same inflate-once rule:
     * isForMorePage picks the stub on first show and the background container on every call.
     */
    protected void setVisibleFeelingSection(final boolean beVisible, final boolean isForMorePage){
        if (beVisible) {
            if (feelingSection == null) { // hence, beVisible == true at this point
                feelingSection = (isForMorePage) ?
                        binding.moreBehaviorsFeelingStub.inflate()
                        :
                        binding.feelingStub.inflate();

                feelingSlider = (SeekBar) findViewById(R.id.feelingSlider);
                feelingSliderValue = (TextView)feelingSection.findViewWithTag("seekValue");
                Drawable sliderBackground = getResources().getDrawable(R.drawable.ticks_7_big);
                feelingSlider.setBackgroundDrawable(sliderBackground);
                // Shows the starting value before any drag, as for the other sliders.
                updateSliderValue(feelingSlider, tickValuesFeeling, feelingSliderValue);
                feelingSlider
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }
                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                                updateSliderValue(feelingSlider, tickValuesFeeling, feelingSliderValue);
                            }
                        });
            }
            feelingSection.setVisibility(View.VISIBLE);
        } else {
            if(feelingSection == null) {
                return;
            }
            feelingSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage)? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Shows or hides the food and drink section. As with exercise, ERC residential hides it.
     * Unlike the other sections, the history button, photo handler and photo button are set up
     * again on every visible call, not only at inflation.
     */
    protected void setVisibleFoodAndDrinkSection(final boolean beVisible){
	   /*
		* If both are true, the food section should not be visible (hidden.)
		 */
        boolean finalBeVisible = beVisible && (! app.isERCResidential());

        if (finalBeVisible) {
            if (foodAndDrinkSection == null) {
                foodAndDrinkSection = binding.foodAndDrinkStub.inflate();
                foodAndDrink = (ImeEditText) findViewById(R.id.foodAndDrink);
                foodAndDrink.setOnKeyboardDismissListener(new IMEKeyboardDismissListener() {
                    @Override
                    public void onKeyboardDismissed() {
                        //This will close the meal images view
                        hideMealPhotoAnnotations();
                    }
                });

                // With this config flag on, the hint says the field is not always required.
                if(app.conf().getBoolean("disable_food_and_drink_required", false)){
                    // Customize placeholder text in stub views
                    foodAndDrink.setHint("[Only required outside of program unless indicated otherwise by RD]");
                }

                foodAndDrink.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus)
                    {
                        /*
                         * foodAndDrink textbox gained focus: dismiss the eat/drink toast
                         * and show the meal photo annotations.
                         * foodAndDrink textbox lost focus: hide the meal photo annotations.
                         */

                        if(hasFocus){
                            // The prompt is cancelled once the field is focused. The reference is
                            // dropped so a later focus does not cancel it again.
                            if(mEatDrinkToast !=null) {
                                mEatDrinkToast.cancel();
                                mEatDrinkToast = null;
                            }
                            showMealPhotoAnnotations();
                        }

                        if (!hasFocus){
                            hideMealPhotoAnnotations();
                        }
                    }
                });
            }

            foodAndDrinkSection.setVisibility(View.VISIBLE);

            // the select_from_history button opens the meal history
            foodAndDrinkSection.findViewById(R.id.select_from_history)
                    .setOnClickListener(new OnSingleClickListener(){
                        @Override
                        public void onSingleClick(View v) {
                            Intent intent = new Intent(LogEntry.this,MealHistory.class);

                            // The result comes back to this activity with
                            // REQUEST_CODE_MEAL_HISTORY as its request code.
                            startActivityForResult(intent, REQUEST_CODE_MEAL_HISTORY);

                            transitionPushHorizontal();
                        }
                    });

            // remove the top margin of food section if on Quick Log page
            if(isQuickLog || isUncLinked() ) {
                ((ViewGroup.MarginLayoutParams) foodAndDrinkSection.getLayoutParams()).topMargin = 0;
            }

            /*
             * Initialize the photo handler
             */
            this.mTakeMealPhotoHandler = new TakeMealPhotoHandler(this, new TakeMealPhotoHandler.OnPhotoReadyListener() {
                // Every photo that is taken or chosen goes straight to compression and upload.
                @Override
                public void onPhotoReady(Uri photoUri, Date photoDate) {
                    compressAndUploadMealPhoto(photoUri, photoDate);
                }
                @Override
                public void onValidPhotoNotFound() {
                    // nothing to do.
                }
            });

            // Lets the handler receive this activity's lifecycle events. Each visible call
            // registers the newly created handler.
            getLifecycle().addObserver(this.mTakeMealPhotoHandler);

            /*
             * If this is a backfill log, the user can only attach an existing photo,
             * restricted to the date of the log entry.
             */
            foodAndDrinkSection.findViewById(R.id.photo_button)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mTakeMealPhotoHandler is read at click time, so the latest handler
                            // created above is used. In backfill the dialog is skipped and only an
                            // existing photo can be picked.
                            if (LogEntry.this.isBackFill()) {
                                // ensure that photo is restricted to date of log
                                mTakeMealPhotoHandler.restrictExistingPhotoToDate(getEntryDate());

                                // choose an existing photo directly when page is in backfill mode
                                mTakeMealPhotoHandler.choosePhoto();
                                return;
                            }

                            // Outside backfill, the negative button picks an existing photo
                            // limited to the entry date. The positive button takes a new photo
                            // with no date limit.
                            AlertDialog alertDialog = new AlertDialog.Builder(LogEntry.this)
                                    .setTitle(getString(R.string.attach_a_before_or_after_photo_of_the_meal))
                                    .setNegativeButton(R.string.existing_photo, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ensure that photo is restricted to date of log
                                            mTakeMealPhotoHandler.restrictExistingPhotoToDate(getEntryDate());
                                            mTakeMealPhotoHandler.choosePhoto();
                                        }
                                    })
                                    .setPositiveButton(R.string.take_photo, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mTakeMealPhotoHandler.takePhoto();
                                        }
                                    })
                                    .create();

                            alertDialog.show();

                        }
                    });

            // Refreshes the meal index only when the Nourishly meal plan section already exists.
            // This method never creates that section.
            if(FlavorHelper.isNourishly()) { // nourishly feature
                if(!(this.nourishlyMealPlanSection == null)) {
                    updateNourishlyMealIndex();
                }
            }

        } else {
            if(foodAndDrinkSection != null) {
                foodAndDrinkSection.setVisibility(View.GONE);
            }
            // Hiding food also hides the Nourishly meal plan section, if it exists.
            if(this.nourishlyMealPlanSection !=null) {
                setVisibleNourishlyMealPlanSection(false);
            }
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the food hiding yes/no section. Its answer only dismisses the keyboard here,
     * and no other fields depend on it. isForMorePage picks the stub on first show and the
     * background container on every call.
     */
    protected void setVisibleFoodHidingSection(final boolean beVisible, final boolean isForMorePage ){
        if (beVisible) {
            if (foodHidingSection == null) { // hence  beVisible == true at this point
                foodHidingSection = (isForMorePage) ?
                        binding.moreBehaviorsFoodHidingStub.inflate()
                        :
                        binding.foodHidingStub.inflate();

                foodHidingYesNo = (RadioGroup) findViewById(R.id.foodHidingYesNo);
                foodHidingYesNo_No = (RadioButton) findViewById(R.id.foodHidingYesNo_No);
                foodHidingYesNo_Yes = (RadioButton) findViewById(R.id.foodHidingYesNo_Yes);
                foodHidingYesNo
                        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group,
                                                         int checkedId) {
                                hideKeyboard();
                            }
                        });
            }
            foodHidingSection.setVisibility(View.VISIBLE);
        } else {
            if(foodHidingSection == null) {
                return;
            }
            foodHidingSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds((isForMorePage)? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Shows or hides the free-text reason under Frustrated. Only the main page has this stub.
     */
    protected void setVisibleFrustratedReasonSection(final boolean beVisible) {

        if(beVisible){
            if(frustratedReasonSection == null){
                frustratedReasonSection = binding.frustratedReasonStub.inflate();
                frustratedReason = (EditText) frustratedReasonSection.findViewWithTag("textEdit");

                // set the section label just to be clear
                TextView label = (TextView) frustratedReasonSection.findViewWithTag("reasonLabel");
                // The label is the primary label plus the reason string, set only at inflation.
                // Without an existing Frustrated section it keeps its layout text.
                if(frustratedSection != null) {
                    label.setText(String.format("%s %s",
                            ((TextView)frustratedSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            frustratedReasonSection.setVisibility(View.VISIBLE);
        }else{
            if(frustratedReasonSection == null){
                return;
            }else {
                frustratedReasonSection.setVisibility(View.GONE);

            }
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the Frustrated checkbox and scale. A custom feeling with the same name turns
     * this into a hide request.
     */
    protected void setVisibleFrustratedSection(final boolean beVisible, final boolean isForMorePage) {
        // hide the "Frustrated" checkboxes if the current customFeelingDefns contain "Frustrated"
        if (beVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.frustrated))) {
            if (frustratedSection == null) {
                frustratedSection = (isForMorePage) ?
                        binding.moreFeelingsFrustratedStub.inflate()
                        :
                        binding.frustratedStub.inflate();

                frustratedSection.setTag(isForMorePage);

                frustratedCheckbox = (CheckBox) findViewById(R.id.frustratedCheckbox);
                // A row tap flips the checkbox, and setChecked then fires the checked listener
                // below. The scale box and reason section therefore follow as they would for a
                // direct tap.
                frustratedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frustratedCheckbox.setChecked(!frustratedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                frustratedScale = (SeekBar) findViewById(R.id.frustratedScale);
                frustratedScaleBox = findViewById(R.id.frustratedScaleBox);
                frustratedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        hideKeyboard();
                        frustratedScaleBox
                                .setVisibility((isChecked) ? View.VISIBLE : View.GONE);
                        // if user clicks "Frustrated" and ERC selects to have the "Reason" box and the EditText widget underneathe:
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_frustratedReasonSection", false)) {
                            setVisibleFrustratedReasonSection(isChecked);
                        }
                    }

                });

                frustratedSliderValue = (TextView)frustratedSection.findViewWithTag("seekValue");
                // Shows the slider's starting value before any drag.
                updateSliderValue(frustratedScale, tickValuesFrustrated, frustratedSliderValue);
                frustratedScale
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                                updateSliderValue(frustratedScale, tickValuesFrustrated, frustratedSliderValue);
                            }

                        });

            }
            frustratedSection.setVisibility(View.VISIBLE);
        } else {
            if(frustratedSection == null) {
                return;
            }
            frustratedSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the free-text reason under Grateful. Only the main page has this stub.
     */
    protected void setVisibleGratefulReasonSection(final boolean beVisible) {
        if(beVisible){
            if(gratefulReasonSection == null){
                gratefulReasonSection = binding.gratefulReasonStub.inflate();
                gratefulReason = (EditText) gratefulReasonSection.findViewWithTag("textEdit");

                // set the section label just to be clear
                TextView label = (TextView) gratefulReasonSection.findViewWithTag("reasonLabel");
                // The label is the primary label plus the reason string, set only at inflation.
                // Without an existing Grateful section it keeps its layout text.
                if(gratefulSection != null) {
                    label.setText(String.format("%s %s",
                            ((TextView)gratefulSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            gratefulReasonSection.setVisibility(View.VISIBLE);
        }else{
            if(gratefulReasonSection == null){
                return;
            }else {
                gratefulReasonSection.setVisibility(View.GONE);

            }
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the Grateful checkbox and scale. A custom feeling with the same name turns
     * this into a hide request.
     */
    protected void setVisibleGratefulSection(final boolean beVisible, final boolean isForMorePage) {
        // hide the "Grateful" checkboxes if the current customFeelingDefns contain "Grateful"
        if (beVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.grateful))) {
            if (gratefulSection == null) {
                gratefulSection = (isForMorePage) ?
                        binding.moreFeelingsGratefulStub.inflate()
                        :
                        binding.gratefulStub.inflate();

                gratefulSection.setTag(isForMorePage);

                gratefulCheckbox = (CheckBox) findViewById(R.id.gratefulCheckbox);
                // A row tap flips the checkbox, and setChecked then fires the checked listener
                // below. The scale box and reason section react the same way as for a direct tap.
                gratefulSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gratefulCheckbox.setChecked(!gratefulCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                gratefulScale = (SeekBar) findViewById(R.id.gratefulScale);
                gratefulScaleBox = findViewById(R.id.gratefulScaleBox);
                gratefulCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        hideKeyboard();
                        gratefulScaleBox
                                .setVisibility((isChecked) ? View.VISIBLE : View.GONE);
                        // if user clicks "Grateful" and ERC selects to have the "Reason" box and the EditText widget underneathe:
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_gratefulReasonSection", false)) {
                            setVisibleGratefulReasonSection(isChecked);
                        }
                    }
                });
                gratefulSliderValue = (TextView)gratefulSection.findViewWithTag("seekValue");
                // Shows the slider's starting value before any drag.
                updateSliderValue(gratefulScale, tickValuesGrateful, gratefulSliderValue);
                gratefulScale
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                                updateSliderValue(gratefulScale, tickValuesGrateful, gratefulSliderValue);
                            }

                        });

            }
            gratefulSection.setVisibility(View.VISIBLE);
        } else {
            if(gratefulSection == null) {
                return;
            }
            gratefulSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(this.binding.content);
    }

    /**
     * The reason row is inflated once. Its label is built at that moment, so it only gets the
     * feeling's name if the feeling section already exists.
     */
    protected void setVisibleGuiltReasonSection(boolean visible) {
        if (visible) {
            if (guiltReasonSection == null) {
                guiltReasonSection = binding.guiltReasonStub.inflate();
                guiltReason = guiltReasonSection.findViewWithTag("textEdit");
                TextView label = guiltReasonSection.findViewWithTag("reasonLabel");
                if (guiltSection != null) {
                    // For example, a primary label "Guilt" and a reason string "Reason" give
                    // "Guilt Reason".
                    label.setText(String.format("%s %s", ((TextView) guiltSection.findViewWithTag("primaryLabel")).getText().toString(), getString(R.string.reason)));
                }
            }
            guiltReasonSection.setVisibility(View.VISIBLE);
        } else {
            // Hiding a row that was never shown does nothing: it does not inflate the row or
            // refresh the backgrounds.
            if (guiltReasonSection == null) return;
            guiltReasonSection.setVisibility(View.GONE);
        }
        // Backgrounds are recomputed after every visibility change, because which sections are
        // visible changes how they are styled.
        updateSectionBackgrounds(binding.content);

    }

    /**
     * The more-feelings flag only matters on the first visible call, which picks the stub. Later
     * calls reuse that view wherever it was placed. The tag records which stub was used.
     */
    protected void setVisibleGuiltSection(boolean visible, final boolean isForMorePage) {
        // If a custom definition exists for this feeling, a request to show falls into the hide
        // branch. Any inflated built-in section is then hidden rather than shown.
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.guilt))) {
            if (guiltSection == null) {
                guiltSection = isForMorePage ? binding.moreFeelingsGuiltStub.inflate() : binding.guiltStub.inflate();
                guiltSection.setTag(isForMorePage);
                // This lookup is activity-wide, so it only finds the checkbox after the stub above
                // has been inflated.
                guiltCheckbox = findViewById(R.id.guiltCheckbox);
                // Tapping anywhere on the row flips the checkbox. That triggers the checked-change
                // listener below, so the scale and reason row follow.
                guiltSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guiltCheckbox.setChecked(!guiltCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                guiltScale = findViewById(R.id.guiltScale);;
                guiltScaleBox = findViewById(R.id.guiltScaleBox);

                guiltCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        guiltScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        // The reason row appears only on the main page, and only when the config
                        // flag is true (it defaults to false). The more-feelings page never shows
                        // it.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_guiltReasonSection", false)) {
                            setVisibleGuiltReasonSection(isChecked);
                        }
                    }
                });
                // This lookup is scoped by tag within the section, unlike the activity-wide id
                // lookups above.
                guiltSliderValue = (TextView) guiltSection.findViewWithTag("seekValue");
                // The label is synced once here because the seek bar listener only fires on later
                // progress changes.
                updateSliderValue(guiltScale, tickValuesGuilt, guiltSliderValue);
                guiltScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(guiltScale, tickValuesGuilt, guiltSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            guiltSection.setVisibility(View.VISIBLE);
        } else {
            if (guiltSection == null) return;
            guiltSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Same rules as the guilt reason row: inflated once, and the label is taken from the happy
     * section if it exists.
     */
    protected void setVisibleHappyReasonSection(boolean visible) {
        if (visible) {
            if (happyReasonSection == null) {
                happyReasonSection = binding.happyReasonStub.inflate();
                happyReason = happyReasonSection.findViewWithTag("textEdit");
                TextView label = happyReasonSection.findViewWithTag("reasonLabel");
                if (happySection != null) {
                    label.setText(String.format("%s %s", ((TextView) happySection.findViewWithTag("primaryLabel")).getText().toString(), getString(R.string.reason)));
                }
            }
            happyReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (happyReasonSection == null) return;
            happyReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);

    }

    /**
     * Same flow as the guilt section, keyed on the happy feeling name and its own config flag.
     */
    protected void setVisibleHappySection(boolean visible, final boolean isForMorePage) {
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.happy))) {
            if (happySection == null) {
                happySection = isForMorePage ? binding.moreFeelingsHappyStub.inflate() : binding.happyStub.inflate();
                happySection.setTag(isForMorePage);
                happyCheckbox = findViewById(R.id.happyCheckbox);
                happySection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        happyCheckbox.setChecked(!happyCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                happyScale = findViewById(R.id.happyScale);;
                happyScaleBox = findViewById(R.id.happyScaleBox);

                happyCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        happyScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_happyReasonSection", false)) {
                            setVisibleHappyReasonSection(isChecked);
                        }
                    }
                });
                happySliderValue = (TextView) happySection.findViewWithTag("seekValue");
                updateSliderValue(happyScale, tickValuesHappy, happySliderValue);
                happyScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(happyScale, tickValuesHappy, happySliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            happySection.setVisibility(View.VISIBLE);
        } else {
            if (happySection == null) return;
            happySection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the feeling sections, this one ignores custom definitions and has no page choice.
     */
    protected void setVisibleHappyWithFoodChoicesSection(boolean visible) {
        if (visible) {
            if (happyWithFoodChoicesSection == null) {
                happyWithFoodChoicesSection = binding.happyWithFoodChoicesStub.inflate();
                happyWithFoodChoicesScaleView = happyWithFoodChoicesSection.findViewById(R.id.scale_view);
            }
            happyWithFoodChoicesSection.setVisibility(View.VISIBLE);
        } else {
            if (happyWithFoodChoicesSection != null) {
                happyWithFoodChoicesSection.setVisibility(View.GONE);
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleHopefulReasonSection(boolean visible) {
        if (visible) {
            if (hopefulReasonSection == null) {
                hopefulReasonSection = binding.hopefulReasonStub.inflate();
                hopefulReason = hopefulReasonSection.findViewWithTag("textEdit");
                TextView label = hopefulReasonSection.findViewWithTag("reasonLabel");
                if (hopefulSection != null) {
                    label.setText(String.format("%s %s", ((TextView) hopefulSection.findViewWithTag("primaryLabel")).getText().toString(), getString(R.string.reason)));
                }
            }
            hopefulReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (hopefulReasonSection == null) return;
            hopefulReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);

    }

    /**
     * Same flow as the guilt section, keyed on the hopeful feeling name and its own config flag.
     */
    protected void setVisibleHopefulSection(boolean visible, final boolean isForMorePage) {
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.hopeful))) {
            if (hopefulSection == null) {
                hopefulSection = isForMorePage ? binding.moreFeelingsHopefulStub.inflate() : binding.hopefulStub.inflate();
                hopefulSection.setTag(isForMorePage);
                hopefulCheckbox = findViewById(R.id.hopefulCheckbox);
                hopefulSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hopefulCheckbox.setChecked(!hopefulCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                hopefulScale = findViewById(R.id.hopefulScale);;
                hopefulScaleBox = findViewById(R.id.hopefulScaleBox);

                hopefulCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        hopefulScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_hopefulReasonSection", false))
                            setVisibleHopefulReasonSection(isChecked);
                    }
                });
                hopefulSliderValue = (TextView) hopefulSection.findViewWithTag("seekValue");
                updateSliderValue(hopefulScale, tickValuesHopeful, hopefulSliderValue);
                hopefulScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(hopefulScale, tickValuesHopeful, hopefulSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            hopefulSection.setVisibility(View.VISIBLE);
        } else {
            if (hopefulSection == null) return;
            hopefulSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Once sleep has been answered today, both show and hide requests are ignored, and the section
     * keeps its current state.
     */
    protected void setVisibleHoursSleptSection(boolean visible) {
        if (sleepAnsweredToday()) return;

        if (visible) {
            if (hoursSleptSection == null) {
                hoursSleptSection = binding.hoursSleptStub.inflate();
                hoursSlept = findViewById(R.id.hoursSlept);
                attachSleepLogButton = findViewById(R.id.attach_sleep_log_button);
                // The attach button's visibility is decided only once, when the section is first
                // inflated.
                handleAttachSleepLogVisibility();
            }
            hoursSleptSection.setVisibility(View.VISIBLE);
        } else {
            if (hoursSleptSection == null) return;
            hoursSleptSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * The before and after sections share one scale layout. The flag set on inflation is what
     * tells them apart.
     */
    protected void setVisibleHungryAfterSection(boolean visible) {
        if (visible) {
            if (hungryAfterSection == null) {
                hungryAfterSection = binding.hungryAfterStub.inflate();
                hungryAfterScaleView = hungryAfterSection.findViewById(R.id.hunger_scale_view);
                hungryAfterScaleView.setIsBefore(false);
            }
            hungryAfterSection.setVisibility(View.VISIBLE);
        } else {
            if (hungryAfterSection != null) {
                hungryAfterSection.setVisibility(View.GONE);
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleHungryBeforeSection(boolean visible) {
        if (visible) {
            if (hungryBeforeSection == null) {
                hungryBeforeSection = binding.hungryBeforeStub.inflate();
                hungryBeforeScaleView = hungryBeforeSection.findViewById(R.id.hunger_scale_view);
                hungryBeforeScaleView.setIsBefore(true);
            }
            hungryBeforeSection.setVisibility(View.VISIBLE);
        } else {
            if (hungryBeforeSection != null) {
                hungryBeforeSection.setVisibility(View.GONE);
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Same rules as the guilt reason row, with the label taken from the impulsive section.
     */
    protected void setVisibleImpulsiveReasonSection(boolean visible) {
        if (visible) {
            if (impulsiveReasonSection == null) {
                impulsiveReasonSection = binding.impulsiveReasonStub.inflate();
                impulsiveReason = impulsiveReasonSection.findViewWithTag("textEdit");
                TextView label = impulsiveReasonSection.findViewWithTag("reasonLabel");
                if (impulsiveSection != null) {
                    label.setText(String.format("%s %s", ((TextView) impulsiveSection.findViewWithTag("primaryLabel")).getText().toString(), getString(R.string.reason)));
                }
            }
            impulsiveReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (impulsiveReasonSection == null) return;
            impulsiveReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);

    }

    /**
     * Same flow as the guilt section, keyed on the impulsive feeling name and its own config flag.
     */
    protected void setVisibleImpulsiveSection(boolean visible, final boolean isForMorePage) {
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.impulsive))) {
            if (impulsiveSection == null) {
                impulsiveSection = isForMorePage ? binding.moreFeelingsImpulsiveStub.inflate() : binding.impulsiveStub.inflate();
                impulsiveSection.setTag(isForMorePage);
                impulsiveCheckbox = findViewById(R.id.impulsiveCheckbox);
                impulsiveSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        impulsiveCheckbox.setChecked(!impulsiveCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                impulsiveScale = findViewById(R.id.impulsiveScale);;
                impulsiveScaleBox = findViewById(R.id.impulsiveScaleBox);

                impulsiveCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        impulsiveScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_impulsiveReasonSection", false)) {
                            setVisibleImpulsiveReasonSection(isChecked);
                        }
                    }
                });
                impulsiveSliderValue = (TextView) impulsiveSection.findViewWithTag("seekValue");
                updateSliderValue(impulsiveScale, tickValuesImpulsive, impulsiveSliderValue);
                impulsiveScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(impulsiveScale, tickValuesImpulsive, impulsiveSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            impulsiveSection.setVisibility(View.VISIBLE);
        } else {
            if (impulsiveSection == null) return;
            impulsiveSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Hiding calories is applied only when the view is created. A later change to that setting
     * does not reach an already inflated view. This method does not recompute section backgrounds.
     */
    protected void setVisibleIndividualBariatricFoodSection(boolean visible) {
        if (visible) {
            if (individualBariatricFoodSection == null) {
                individualBariatricFoodSection = binding.individualBariatricFoodStub.inflate();
                addIndividualBariatricFoodView = individualBariatricFoodSection.findViewById(R.id.add_food_view);
                // This call can only hide calories; nothing here shows them again.
                if (hideCalories()) addIndividualBariatricFoodView.setHideCalories();
            }
            individualBariatricFoodSection.setVisibility(View.VISIBLE);
        } else {
            if (individualBariatricFoodSection == null) return;
            individualBariatricFoodSection.setVisibility(View.GONE);
        }
    }

    /**
     * The message advances only when the section is first inflated. Hiding and showing again keeps
     * the same text.
     */
    protected void setVisibleInfoSection(boolean visible) {
        if (visible) {
            if (infoSection == null) {
                infoSection = binding.infoStub.inflate();
                infoText = findViewById(R.id.infoText);
                // Rotate through the info messages, one step each time the section is created
                int idx = (app.conf().getInt("info_text_message_idx", -1) + 1) % infoTextMessages.length;
                // The next index is saved with apply, which writes in the background. The next
                // creation continues the rotation: with 7 messages, a stored 6 becomes (6 + 1) % 7
                // = 0. With no stored value, the default -1 yields index 0.
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putInt("info_text_message_idx", idx);
                editor.apply();
                infoText.setText(infoTextMessages[idx]);
            }
            infoSection.setVisibility(View.VISIBLE);
        } else {
            if (infoSection == null) return;
            infoSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

	protected void setVisibleIntrusiveThoughtsSection(boolean visible, boolean isForMorePage) {
		// A custom feeling with this name also takes the hide branch, so an already inflated
		// built-in section is hidden rather than left visible.
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.intrusive_food_thoughts))) {
			if (intrusiveThoughtsSection == null) {
				// A stub can be inflated only once. Whichever page (main or more) first shows the
				// section keeps it, and later calls ignore isForMorePage.
				intrusiveThoughtsSection = (isForMorePage ? binding.moreFeelingsIntrusiveThoughtsStub : binding.intrusiveThoughtsStub).inflate();
				// Records which page the section was inflated into, since the page cannot be read
				// back from the section field.
				intrusiveThoughtsSection.setTag(isForMorePage);

				// Looked up on the whole activity after inflation. This works only while the id
				// appears once in the hierarchy.
				intrusiveThoughtsCheckbox = findViewById(R.id.intrusiveThoughtsCheckbox);
				intrusiveThoughtsSection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						intrusiveThoughtsCheckbox.setChecked(!intrusiveThoughtsCheckbox.isChecked());
					}
				});

				intrusiveThoughtsScaleBox = findViewById(R.id.intrusiveThoughtsScaleBox);
				intrusiveThoughtsScale = findViewById(R.id.intrusiveThoughtsScale);
				intrusiveThoughtsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						intrusiveThoughtsScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
					}
				});

				intrusiveThoughtsSliderValue = intrusiveThoughtsSection.findViewWithTag("seekValue");
				// Shows the starting slider value at once, before any onProgressChanged fires.
				updateSliderValue(intrusiveThoughtsScale, tickValuesIntrusiveThoughts, intrusiveThoughtsSliderValue);
				intrusiveThoughtsScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(intrusiveThoughtsScale, tickValuesIntrusiveThoughts, intrusiveThoughtsSliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			intrusiveThoughtsSection.setVisibility(View.VISIBLE);
		} else {
			// Nothing was inflated, so there is nothing to hide. Returning here also skips the
			// background update.
			if (intrusiveThoughtsSection == null) return;
			intrusiveThoughtsSection.setVisibility(View.GONE);
		}
		// Runs after both showing and hiding, so section backgrounds track which sections are
		// currently visible.
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Free-text reason shown under the irritable section. Only the irritable checkbox drives it,
	 * and only on the main page.
	 */
	protected void setVisibleIrritableReasonSection(boolean visible) {
		if (visible) {
			if (irritableReasonSection == null) {
				irritableReasonSection = binding.irritableReasonStub.inflate();
				irritableReason = irritableReasonSection.findViewWithTag("textEdit");
				TextView reasonLabel = irritableReasonSection.findViewWithTag("reasonLabel");
				// The label is set once, at inflation, from the primary label text plus the reason
				// string joined by a space. If the irritable section was not inflated yet, the
				// layout's own label stays.
				if (irritableSection != null) {
					TextView primaryLabel = irritableSection.findViewWithTag("primaryLabel");
					reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
				}
			}
			irritableReasonSection.setVisibility(View.VISIBLE);
		} else {
			if (irritableReasonSection == null) return;
			irritableReasonSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleIrritableSection(boolean visible, boolean isForMorePage) {
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.irritable))) {
			if (irritableSection == null) {
				irritableSection = (isForMorePage ? binding.moreFeelingsIrritableStub : binding.irritableStub).inflate();
				irritableSection.setTag(isForMorePage);

				irritableCheckbox = findViewById(R.id.irritableCheckbox);
				// Tapping anywhere on the row toggles the checkbox. That fires the checked-change
				// listener below.
				irritableSection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						irritableCheckbox.setChecked(!irritableCheckbox.isChecked());
						hideKeyboard();
					}
				});

				irritableScaleBox = findViewById(R.id.irritableScaleBox);
				irritableScale = findViewById(R.id.irritableScale);
				irritableCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						irritableScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						// The reason section never appears for the more page. The config flag
						// defaults to false when it is absent.
						if (!isForMorePage && app.conf().getBoolean("full_form_enable_irritableReasonSection", false)) {
							setVisibleIrritableReasonSection(isChecked);
						}
					}
				});

				irritableSliderValue = irritableSection.findViewWithTag("seekValue");
				updateSliderValue(irritableScale, tickValuesIrritable, irritableSliderValue);
				irritableScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(irritableScale, tickValuesIrritable, irritableSliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			irritableSection.setVisibility(View.VISIBLE);
		} else {
			if (irritableSection == null) return;
			irritableSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same pattern as the irritable reason section, tied to the joy section.
	 */
	protected void setVisibleJoyReasonSection(boolean visible) {
		if (visible) {
			if (joyReasonSection == null) {
				joyReasonSection = binding.joyReasonStub.inflate();
				joyReason = joyReasonSection.findViewWithTag("textEdit");
				TextView reasonLabel = joyReasonSection.findViewWithTag("reasonLabel");
				if (joySection != null) {
					TextView primaryLabel = joySection.findViewWithTag("primaryLabel");
					reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
				}
			}
			joyReasonSection.setVisibility(View.VISIBLE);
		} else {
			if (joyReasonSection == null) return;
			joyReasonSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same lazy-inflation pattern as the irritable section, for joy.
	 */
	protected void setVisibleJoySection(boolean visible, boolean isForMorePage) {
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.joy))) {
			if (joySection == null) {
				joySection = (isForMorePage ? binding.moreFeelingsJoyStub : binding.joyStub).inflate();
				joySection.setTag(isForMorePage);

				joyCheckbox = findViewById(R.id.joyCheckbox);
				joySection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						joyCheckbox.setChecked(!joyCheckbox.isChecked());
						hideKeyboard();
					}
				});

				joyScale = findViewById(R.id.joyScale);
				joyScaleBox = findViewById(R.id.joyScaleBox);
				joyCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						joyScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						// Reason section only on the main page, and only when this config flag is
						// true (default false).
						if (!isForMorePage && app.conf().getBoolean("full_form_enable_joyReasonSection", false)) {
							setVisibleJoyReasonSection(isChecked);
						}
					}
				});

				joySliderValue = joySection.findViewWithTag("seekValue");
				updateSliderValue(joyScale, tickValuesJoy, joySliderValue);
				joyScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(joyScale, tickValuesJoy, joySliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			joySection.setVisibility(View.VISIBLE);
		} else {
			if (joySection == null) return;
			joySection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Unlike the feeling sections, this one is not filtered by custom feeling names.
	 */
	protected void setVisibleLaxativesSection(boolean visible, boolean isForMorePage) {
		if (visible) {
			if (laxativesSection == null) {
				laxativesSection = (isForMorePage ? binding.moreBehaviorsLaxativesStub : binding.laxativesStub).inflate();

				laxativesYesNo = (RadioGroup) findViewById(R.id.laxativesYesNo);
				laxativesHowMany = (EditText) findViewById(R.id.laxativesHowMany);
				laxativesYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
						// INVISIBLE rather than GONE keeps the count field's space, so the layout
						// does not shift when Yes is toggled.
						laxativesHowMany.setVisibility(checkedId == R.id.laxativesYesNo_Yes ? View.VISIBLE : View.INVISIBLE);
					}
				});
			}
			laxativesSection.setVisibility(View.VISIBLE);
		} else {
			if (laxativesSection == null) return;
			laxativesSection.setVisibility(View.GONE);
		}
		// The more-page variant lives in moreBehaviorsContainer, so backgrounds are refreshed
		// there instead of in content.
		updateSectionBackgrounds(isForMorePage ? binding.moreBehaviorsContainer : binding.content);
	}

	/**
	 * title and subtitle are applied only on the call that inflates the section. Later visible
	 * calls reuse whatever text was set then.
	 */
	protected void setVisibleLevelOfCareChangedSection(boolean visible, String title, String subtitle) {
		if (visible) {
			if (levelOfCareChangedSection == null) {
				levelOfCareChangedSection = binding.levelOfCareChangedSectionStub.inflate();
				levelOfCareChangedYesNo = (RadioGroup) findViewById(R.id.levelOfCareChangedYesNo);
				levelOfCareChangedYesNo_Yes = (RadioButton) findViewById(R.id.levelOfCareChangedYesNo_Yes);
				TextView levelOfCareChangedLabel = (TextView) findViewById(R.id.questionText);
				TextView levelOfCareChangedSecondaryLabel = (TextView) findViewById(R.id.questionSecondaryText);
				// Returns before the section is made visible and before the background update. The
				// section field is already non-null at this point, so the next visible call skips
				// this block.
				if (levelOfCareChangedLabel == null || levelOfCareChangedSecondaryLabel == null) return;
				levelOfCareChangedLabel.setText(title);
				levelOfCareChangedSecondaryLabel.setText(subtitle);
				// The listener only dismisses the keyboard. The chosen answer is read from
				// levelOfCareChangedYesNo elsewhere.
				levelOfCareChangedYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
					}
				});
			}
			levelOfCareChangedSection.setVisibility(View.VISIBLE);
		} else {
			if (levelOfCareChangedSection == null) return;
			levelOfCareChangedSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same pattern as the irritable reason section, tied to the lonely section.
	 */
	protected void setVisibleLonelyReasonSection(boolean visible) {
		if (visible) {
			if (lonelyReasonSection == null) {
				lonelyReasonSection = binding.lonelyReasonStub.inflate();
				lonelyReason = lonelyReasonSection.findViewWithTag("textEdit");
				TextView reasonLabel = lonelyReasonSection.findViewWithTag("reasonLabel");
				// If the lonely section was not inflated first, the reason label keeps its layout
				// text.
				if (lonelySection != null) {
					TextView primaryLabel = lonelySection.findViewWithTag("primaryLabel");
					reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
				}
			}
			lonelyReasonSection.setVisibility(View.VISIBLE);
		} else {
			if (lonelyReasonSection == null) return;
			lonelyReasonSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same lazy-inflation pattern as the irritable section, for lonely.
	 */
	protected void setVisibleLonelySection(boolean visible, boolean isForMorePage) {
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.lonely))) {
			if (lonelySection == null) {
				lonelySection = (isForMorePage ? binding.moreFeelingsLonelyStub : binding.lonelyStub).inflate();
				lonelySection.setTag(isForMorePage);

				lonelyCheckbox = findViewById(R.id.lonelyCheckbox);
				lonelySection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lonelyCheckbox.setChecked(!lonelyCheckbox.isChecked());
						hideKeyboard();
					}
				});

				lonelyScale = findViewById(R.id.lonelyScale);
				lonelyScaleBox = findViewById(R.id.lonelyScaleBox);
				lonelyCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						lonelyScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						// Reason section only on the main page, and only when this config flag is
						// true (default false).
						if (!isForMorePage && app.conf().getBoolean("full_form_enable_lonelyReasonSection", false)) {
							setVisibleLonelyReasonSection(isChecked);
						}
					}
				});

				lonelySliderValue = lonelySection.findViewWithTag("seekValue");
				updateSliderValue(lonelyScale, tickValuesLonely, lonelySliderValue);
				lonelyScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(lonelyScale, tickValuesLonely, lonelySliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			lonelySection.setVisibility(View.VISIBLE);
		} else {
			if (lonelySection == null) return;
			lonelySection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same pattern as the irritable reason section, tied to the loved section.
	 */
	protected void setVisibleLovedReasonSection(boolean visible) {
		if (visible) {
			if (lovedReasonSection == null) {
				lovedReasonSection = binding.lovedReasonStub.inflate();
				lovedReason = lovedReasonSection.findViewWithTag("textEdit");
				TextView reasonLabel = lovedReasonSection.findViewWithTag("reasonLabel");
				if (lovedSection != null) {
					TextView primaryLabel = lovedSection.findViewWithTag("primaryLabel");
					reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
				}
			}
			lovedReasonSection.setVisibility(View.VISIBLE);
		} else {
			if (lovedReasonSection == null) return;
			lovedReasonSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same lazy-inflation pattern as the irritable section, for loved.
	 */
	protected void setVisibleLovedSection(boolean visible, boolean isForMorePage) {
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.loved))) {
			if (lovedSection == null) {
				lovedSection = (isForMorePage ? binding.moreFeelingsLovedStub : binding.lovedStub).inflate();
				lovedSection.setTag(isForMorePage);

				lovedCheckbox = findViewById(R.id.lovedCheckbox);
				lovedSection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lovedCheckbox.setChecked(!lovedCheckbox.isChecked());
						hideKeyboard();
					}
				});

				lovedScale = findViewById(R.id.lovedScale);
				lovedScaleBox = findViewById(R.id.lovedScaleBox);
				lovedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						lovedScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						// Reason section only on the main page, and only when this config flag is
						// true (default false).
						if (!isForMorePage && app.conf().getBoolean("full_form_enable_lovedReasonSection", false)) {
							setVisibleLovedReasonSection(isChecked);
						}
					}
				});

				lovedSliderValue = lovedSection.findViewWithTag("seekValue");
				updateSliderValue(lovedScale, tickValuesLoved, lovedSliderValue);
				lovedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(lovedScale, tickValuesLoved, lovedSliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			lovedSection.setVisibility(View.VISIBLE);
		} else {
			if (lovedSection == null) return;
			lovedSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

    /**
     * Shows the photo strip when photoCount is above zero, and hides it otherwise. Its listeners
     * are attached only once, when the section is first inflated.
     */
    protected void setVisibleMealPhotoSection(int photoCount) {
        // With zero photos and no section ever inflated, this returns early. That skips the hunger
        // and background refresh at the end.
        if (photoCount > 0) {
            if (mealPhotoSection == null) {
                mealPhotoSection = (ViewGroup) binding.mealPhotoStub.inflate();
                mealPhotosView = new MealPhotosView(this);
                mealPhotosView.setCanDelete(true);
                mealPhotosView.setOnDeletePhotoListener(new MealPhotosView.OnDeletePhotoListener() {
                    @Override
                    public void onPhotoDeleted() {
                        updateMealPhotoAndExchangeSections();
                    }
                });
                mealPhotosView.setOnCheckedChangeListener(new CheckableImageView.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CheckableImageView view, boolean checked) {
                        updateHungerSectionForCheckedMealPhotos();
                        updateAnnotationSuggestions();
                        // Photo checks can change the intention, so the met-intentions section is
                        // refreshed on every toggle.
                        if (isLinkedWithAlsana()) {
                            setVisibleMetIntentions(getMealPhotoIntention() != null);
                        }
                    }
                });
                mealPhotoSection.addView(mealPhotosView);
            }
            // The full checked and unchecked lists are handed over on every call, not only on
            // first inflation.
            mealPhotosView.setMealPhotos(mCheckedMealPhotos, mUnCheckedMealPhotos);
            if (isLinkedWithAlsana()) {
                setVisibleMetIntentions(getMealPhotoIntention() != null);
            }
            if (mealPhotosView.earliestPhotoTime() != null && editMeal == null && !isBackFill() && !hasManuallySetWhen) {
                // Pre-fill the "when" time from the earliest photo of a new entry
                setVisibleWhenSection(true);
                // The flag brackets only the check() call. The "Other" section is then shown
                // explicitly.
                ignoreWhenChange = true;
                whenOpts.check(R.id.whenOpts_Other);
                ignoreWhenChange = false;
                setVisibleWhenOtherSection(true);
                String language = Locale.getDefault().getLanguage();
                // German and Danish get a 24-hour clock, and everything else gets 12-hour with a
                // marker. Locale.US keeps the marker in English, so 13:05 shows as "13:05" or
                // "1:05PM".
                DateFormat timeFormat = language.equals("de") || language.equals("da")
                        ? new SimpleDateFormat("HH:mm", Locale.US)
                        : new SimpleDateFormat("h:mma", Locale.US);
                // Flagged before the text is set, so a later call can clear this auto-filled time.
                hasAutoSetWhen = true;
                whenOtherButton.setText(timeFormat.format(mealPhotosView.earliestPhotoTime()));
            } else if (hasAutoSetWhen && !hasManuallySetWhen) {
                ignoreWhenChange = true;
                whenOpts.clearCheck();
                setVisibleWhenOtherSection(false);
                ignoreWhenChange = false;
            }
            mealPhotoSection.setVisibility(View.VISIBLE);
        } else {
            if (mealPhotoSection == null) {
                return;
            }
            mealPhotoSection.setVisibility(View.GONE);
            // Removing the last photo withdraws an auto-filled time in the same way.
            if (hasAutoSetWhen && !hasManuallySetWhen) {
                ignoreWhenChange = true;
                whenOpts.clearCheck();
                setVisibleWhenOtherSection(false);
                ignoreWhenChange = false;
            }
        }
        updateHungerSectionForCheckedMealPhotos();
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMealPlanSection(boolean visible) {
        // ERC residential never shows the meal plan. A visible request there falls into the hide
        // branch.
        if (visible && !app.isERCResidential()) {
            if (mealPlanSection == null) {
                mealPlanSection = binding.mealPlanStub.inflate();
                mealPlan = (TextView) findViewById(R.id.mealPlan);
            }
            mealPlanSection.setVisibility(View.VISIBLE);
        } else {
            if (mealPlanSection == null) {
                return;
            }
            mealPlanSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMealSizeSection(boolean visible) {
        // Hidden for ERC residential and for users linked with Alsana, even when visible is
        // requested.
        if (visible && !(app.isERCResidential() || isLinkedWithAlsana())) {
            if (mealSizeSection == null) {
                mealSizeSection = binding.mealSizeStub.inflate();
                mealSizeOpts = (RadioGroup) findViewById(R.id.mealSizeOpts);
                // Post-op bariatric users past stage 1 get a different question wording. The
                // wording is set only at first inflation.
                if (isUncBariatricPostOp() && !isBariatricStage1()) {
                    ((TextView) mealSizeSection.findViewById(R.id.meal_size_text))
                            .setText(R.string.was_amount_of_food_adequate_for_new_stomach);
                }
                mealSizeOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            mealSizeSection.setVisibility(View.VISIBLE);
        } else {
            if (mealSizeSection == null) {
                return;
            }
            mealSizeSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMealSkipSection(boolean visible) {
        if (visible && !app.isERCResidential()) {
            if (mealSkipSection == null) {
                mealSkipSection = binding.mealSkipStub.inflate();
                mealSkipNoYes = (RadioGroup) findViewById(R.id.mealSkipNoYes);
                mealSkipNoYes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // Any id other than Yes rebuilds the normal form. This includes -1, which
                        // RadioGroup reports after clearCheck().
                        if (checkedId == R.id.mealSkipNoYes_Yes) {
                            setupFormSkipped();
                        } else {
                            setupForm();
                        }
                    }
                });
            }
            mealSkipSection.setVisibility(View.VISIBLE);
        } else {
            if (mealSkipSection == null) {
                return;
            }
            mealSkipSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMealSkipWhySection(boolean visible) {
        if (visible) {
            if (mealSkipWhySection == null) {
                mealSkipWhySection = binding.mealSkipWhyStub.inflate();
                mealSkipWhyEdit = (EditText) findViewById(R.id.mealSkipWhyEdit);
            }
            mealSkipWhySection.setVisibility(View.VISIBLE);
        } else {
            if (mealSkipWhySection == null) {
                return;
            }
            mealSkipWhySection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMindfulnessOfMealSection(boolean visible) {
        if (visible && !app.isERCResidential()) {
            if (mindfulnessOfMealSection == null) {
                mindfulnessOfMealSection = binding.mindfulnessOfMealStub.inflate();
                mindfulnessOfMealOpts = (RadioGroup) findViewById(R.id.mindfulnessOfMealOpts);
                mindfulnessOfMealOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            mindfulnessOfMealSection.setVisibility(View.VISIBLE);
        } else {
            if (mindfulnessOfMealSection == null) {
                return;
            }
            mindfulnessOfMealSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * There is no hide branch. Passing false leaves an inflated row as it is and only refreshes
     * the backgrounds.
     */
    protected void setVisibleMoreBehaviorsSection(boolean visible) {
        if (visible) {
            if (moreBehaviorsSection == null) {
                moreBehaviorsSection = binding.moreBehaviorsStub.inflate();
                // Opens the separate screen listing every behaviour section
                moreBehaviorsSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The main scroll view is swapped for the behaviours page. The true second
                        // argument asks each section to inflate into that page.
                        binding.scrollView.setVisibility(View.GONE);
                        binding.moreBehaviorsScrollView.setVisibility(View.VISIBLE);
                        setVisibleFeelingSection(true, true);
                        setVisibleRestrictSection(true, true);
                        setVisibleLaxativesSection(true, true);
                        setVisibleExerciseSection(true, true);
                        setVisibleAlcoholSection(true, true);
                        setVisibleUrgeToBingeSection(true, true);
                        setVisibleUrgeToPurgeSection(true, true);
                        setVisibleUrgeToRestrictSection(true, true);
                        setVisibleUrgeToExcessivelyExerciseSection(true, true);
                        setVisibleDietPillsSection(true, true);
                        setVisibleCopingTacticsUsedSection(true, true);
                        setVisibleBingeSection(true, true);
                        setVisiblePurgeSection(true, true);
                        setVisibleThoughtsSection(true, true);
                        setVisibleFoodHidingSection(true, true);
                        setVisibleEatInSecretSection(true, true);
                        setVisibleCountCaloriesSection(true, true);
                        setVisibleWeightYourselfSection(true, true);
                        setVisibleBodyCheckSection(true, true);
                        setVisibleBodyAvoidSection(true, true);
                        setVisibleSwallowAndRegurgitateSection(true, true);
                        setVisibleChewAndSpitSection(true, true);
                        updateSectionBackgrounds(binding.moreBehaviorsContainer);
                    }
                });
            }
            moreBehaviorsSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * As with the behaviours row, false does not hide an inflated row.
     */
    protected void setVisibleMoreFeelingsSection(boolean visible) {
        if (visible) {
            if (moreFeelingsSection == null) {
                moreFeelingsSection = binding.moreFeelingsStub.inflate();
                // Opens the separate screen listing every feeling section
                moreFeelingsSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.scrollView.setVisibility(View.GONE);
                        binding.moreFeelingsScrollView.setVisibility(View.VISIBLE);
                        setVisibleAngrySection(true, true);
                        setVisibleGuiltSection(true, true);
                        setVisibleJoySection(true, true);
                        setVisibleAnxiousSection(true, true);
                        setVisibleSadSection(true, true);
                        setVisibleShameSection(true, true);
                        setVisibleBoredSection(true, true);
                        setVisibleTiredSection(true, true);
                        setVisibleHopefulSection(true, true);
                        setVisiblePhysicalPainSection(true, true);
                        setVisibleIrritableSection(true, true);
                        setVisibleDizzyHeadacheSection(true, true);
                        setVisibleIntrusiveThoughtsSection(true, true);
                        setVisibleLonelySection(true, true);
                        setVisibleHappySection(true, true);
                        setVisibleProudSection(true, true);
                        setVisibleFrustratedSection(true, true);
                        setVisibleExcitedSection(true, true);
                        setVisibleStressedSection(true, true);
                        // If the motivated section was already inflated on the main form, this
                        // only makes that instance visible. It is not moved to this page.
                        setVisibleMotivatedSection(true, true);
                        setVisibleNumbSection(true, true);
                        setVisibleDepressedSection(true, true);
                        setVisibleGratefulSection(true, true);
                        setVisibleLovedSection(true, true);
                        setVisibleImpulsiveSection(true, true);
                        setVisibleSatisfiedSection(true, true);
                        setVisibleFearfulSection(true, true);
                    }
                });
            }
            moreFeelingsSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * The label is built once, at first inflation. If the motivated section does not exist yet,
     * the layout's own label is kept.
     */
    protected void setVisibleMotivatedReasonSection(boolean visible) {
        if (visible) {
            if (motivatedReasonSection == null) {
                motivatedReasonSection = binding.motivatedReasonStub.inflate();
                motivatedReason = (EditText) motivatedReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = (TextView) motivatedReasonSection.findViewWithTag("reasonLabel");
                if (motivatedSection != null) {
                    // Gives "<motivated label> <reason string>", e.g. "X" and "Reason" become "X
                    // Reason".
                    reasonLabel.setText(String.format("%s %s",
                            ((TextView) motivatedSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            motivatedReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (motivatedReasonSection == null) {
                return;
            }
            motivatedReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Requires mCustomFeelingDefnsMap to be non-null. Whichever page asks first decides where the
     * section is inflated, and the tag records that choice as a Boolean.
     */
    protected void setVisibleMotivatedSection(boolean visible, final boolean isForMorePage) {
        // A custom feeling with the same name replaces the built-in section
        if (visible && !mCustomFeelingDefnsMap.containsKey(getString(R.string.motivated))) {
            if (motivatedSection == null) {
                // Only one of the two stubs is ever inflated, because motivatedSection is non-null
                // after this.
                motivatedSection = (isForMorePage ? binding.moreFeelingsMotivatedStub : binding.motivatedStub).inflate();
                motivatedSection.setTag(Boolean.valueOf(isForMorePage));
                motivatedCheckbox = (CheckBox) findViewById(R.id.motivatedCheckbox);
                motivatedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping anywhere on the row toggles the checkbox, which then runs the
                        // listener below.
                        motivatedCheckbox.setChecked(!motivatedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                motivatedScale = (SeekBar) findViewById(R.id.motivatedScale);
                motivatedScaleBox = findViewById(R.id.motivatedScaleBox);
                motivatedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        hideKeyboard();
                        motivatedScaleBox.setVisibility(checked ? View.VISIBLE : View.GONE);
                        // The reason field is used only on the main form, and only when the config
                        // flag is on. The flag defaults to off.
                        if (!isForMorePage
                                && app.conf().getBoolean("full_form_enable_motivatedReasonSection", false)) {
                            setVisibleMotivatedReasonSection(checked);
                        }
                    }
                });
                motivatedSliderValue = (TextView) motivatedSection.findViewWithTag("seekValue");
                // The label is filled before the listener is attached, so a fresh section shows
                // the current value.
                updateSliderValue(motivatedScale, tickValuesMotivated, motivatedSliderValue);
                motivatedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        // This also runs for programmatic progress changes, because fromUser is
                        // ignored.
                        updateSliderValue(motivatedScale, tickValuesMotivated, motivatedSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {}

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {}
                });
            }
            motivatedSection.setVisibility(View.VISIBLE);
        } else {
            if (motivatedSection == null) {
                return;
            }
            motivatedSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the other sections, hiding does not return early, so the backgrounds are refreshed
     * even if this was never inflated.
     */
    protected void setVisibleNourishlyMealPlanSection(boolean visible) {
        if (visible) {
            if (nourishlyMealPlanSection == null) {
                nourishlyMealPlanSection = binding.nourishlyMealPlanStub.inflate();
                nourishlyMealPlanImageView = (ImageView) nourishlyMealPlanSection.findViewById(R.id.nourishlyMealPlanImageView);
                nourishlyMealPlanName = (TextView) nourishlyMealPlanSection.findViewById(R.id.nourishlyMealPlanName);
                nourishlyFollowedMealPlanSegmented = (RadioGroup) nourishlyMealPlanSection.findViewById(R.id.nourishlyFollowedMealPlanSegmented);
                nourishlyFollowedMealPlanSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton selected = (RadioButton) group.findViewById(checkedId);
                        // Each option button's tag must be a String. It becomes the stored
                        // followed-plan answer.
                        mFollowedMealPlanSelection = (String) selected.getTag();
                        // Following the plan fills an empty food field with the plan's name
                        if (checkedId == R.id.followedPlan_mostly || checkedId == R.id.followedPlan_yes) {
                            // A field holding only whitespace counts as empty. Text the user typed
                            // is never overwritten, and nothing happens if the food field has not
                            // been set up.
                            if (foodAndDrink != null && foodAndDrink.getText().toString().trim().isEmpty()) {
                                foodAndDrink.setText(nourishlyMealPlanName.getText().toString());
                            }
                        }
                    }
                });
            }
            nourishlyMealPlanSection.setVisibility(View.VISIBLE);
        } else {
            if (nourishlyMealPlanSection != null) {
                nourishlyMealPlanSection.setVisibility(View.GONE);
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Same rules as the motivated reason: the label is built once, and it comes from the numb
     * section only if that section already exists.
     */
    protected void setVisibleNumbReasonSection(boolean visible) {
        if (visible) {
            if (numbReasonSection == null) {
                numbReasonSection = binding.numbReasonStub.inflate();
                numbReason = (EditText) numbReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = (TextView) numbReasonSection.findViewWithTag("reasonLabel");
                if (numbSection != null) {
                    reasonLabel.setText(String.format("%s %s",
                            ((TextView) numbSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            numbReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (numbReasonSection == null) {
                return;
            }
            numbReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleNumbSection(boolean vis, final boolean isForMorePage) {
        // The built-in numb section is skipped when a custom feeling definition uses the same
        // localized name, so the two never appear together. In that case the call falls through to
        // the else branch and hides any numb section already inflated. The map is read only when
        // vis is true, so it must be set before any call that shows a section.
        if (vis && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.numb))) {
            if (numbSection == null) {
                // The stub is inflated at most once, and the first showing call decides which stub
                // holds the section. Later calls with a different isForMorePage reuse that same
                // view and do not move it to the other page.
                numbSection = (isForMorePage ? binding.moreFeelingsNumbStub : binding.numbStub).inflate();
                // Stores a Boolean tag on the section recording which of the two stubs it came
                // from.
                numbSection.setTag(isForMorePage);
                // This lookup searches the whole activity, yet still finds this section's
                // checkbox. Only one of the two stubs is ever inflated, so the id appears once.
                numbCheckbox = (CheckBox) findViewById(R.id.numbCheckbox);
                numbSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling the checkbox fires its change listener, so tapping anywhere on
                        // the row also shows or hides the scale.
                        numbCheckbox.setChecked(!numbCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                numbScale = (SeekBar) findViewById(R.id.numbScale);
                numbScaleBox = findViewById(R.id.numbScaleBox);
                numbCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Dismisses any open keyboard from a reason field before the layout
                        // shifts.
                        hideKeyboard();
                        numbScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The reason field belongs only to the main page and appears only when the
                        // config flag is set. On the more-feelings page the checkbox controls the
                        // scale alone.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_numbReasonSection",
                                false)) {
                            setVisibleNumbReasonSection(isChecked);
                        }
                    }
                });
                // The value label is found by tag inside this section, so each feeling's slider
                // writes to its own label.
                numbSliderValue = (TextView) numbSection.findViewWithTag("seekValue");
                // Fills the value label from the slider's starting position, so it is correct
                // before the first drag.
                updateSliderValue(numbScale, tickValuesNumb, numbSliderValue);
                numbScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(numbScale, tickValuesNumb, numbSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            numbSection.setVisibility(View.VISIBLE);
        } else {
            // A section that was never inflated has nothing to hide, and the background refresh is
            // skipped as well.
            if (numbSection == null) {
                return;
            }
            numbSection.setVisibility(View.GONE);
        }
        // Runs after every visibility change so the section backgrounds match the set of sections
        // now visible.
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Over-16 has a single stub, inflated on first show and only toggled afterwards.
     */
    protected void setVisibleOver16Section(boolean vis) {
        if (vis) {
            if (over16Section == null) {
                over16Section = binding.over16Stub.inflate();
                over16opts = (RadioGroup) findViewById(R.id.over16opts);
                // Choosing an option only dismisses the keyboard. The selection is read from the
                // group elsewhere.
                over16opts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            over16Section.setVisibility(View.VISIBLE);
        } else {
            if (over16Section == null) {
                return;
            }
            over16Section.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleParanoiaReasonSection(boolean vis) {
        if (vis) {
            // Inflated once. Later calls only toggle visibility, so the EditText keeps any text
            // typed before it was hidden.
            if (paranoiaReasonSection == null) {
                paranoiaReasonSection = binding.paranoiaReasonStub.inflate();
                paranoiaReason = (EditText) paranoiaReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = (TextView) paranoiaReasonSection.findViewWithTag("reasonLabel");
                // The label is built only if the feeling section already exists when the reason
                // stub is first inflated, giving "<primary label> <reason>". Otherwise the
                // layout's own text stays. It is not rebuilt on later calls, even after the
                // feeling section appears.
                if (paranoiaSection != null) {
                    TextView primaryLabel = (TextView) paranoiaSection.findViewWithTag("primaryLabel");
                    reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            paranoiaReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (paranoiaReasonSection == null) {
                return;
            }
            paranoiaReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleParanoiaSection(boolean vis) {
        if (vis && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.paranoia))) {
            if (paranoiaSection == null) {
                paranoiaSection = binding.paranoiaStub.inflate();
                paranoiaCheckbox = (CheckBox) findViewById(R.id.paranoiaCheckbox);
                paranoiaSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        paranoiaCheckbox.setChecked(!paranoiaCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                paranoiaScale = (SeekBar) findViewById(R.id.paranoiaScale);
                paranoiaScaleBox = findViewById(R.id.paranoiaScaleBox);
                paranoiaCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        paranoiaScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // Paranoia has a single stub, so only the config flag decides whether
                        // checking it also reveals the reason field.
                        if (app.conf().getBoolean("full_form_enable_paranoiaReasonSection", false)) {
                            setVisibleParanoiaReasonSection(isChecked);
                        }
                    }
                });
                paranoiaSliderValue = (TextView) paranoiaSection.findViewWithTag("seekValue");
                updateSliderValue(paranoiaScale, tickValuesParanoia, paranoiaSliderValue);
                paranoiaScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(paranoiaScale, tickValuesParanoia, paranoiaSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            paranoiaSection.setVisibility(View.VISIBLE);
        } else {
            if (paranoiaSection == null) {
                return;
            }
            paranoiaSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisiblePhysicalPainReasonSection(boolean vis) {
        if (vis) {
            if (physicalPainReasonSection == null) {
                physicalPainReasonSection = binding.physicalPainReasonStub.inflate();
                physicalPainReason = (EditText) physicalPainReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = (TextView) physicalPainReasonSection.findViewWithTag("reasonLabel");
                if (physicalPainSection != null) {
                    TextView primaryLabel = (TextView) physicalPainSection.findViewWithTag("primaryLabel");
                    reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            physicalPainReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (physicalPainReasonSection == null) {
                return;
            }
            physicalPainReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisiblePhysicalPainSection(boolean vis, final boolean isForMorePage) {
        if (vis && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.physical_pain))) {
            if (physicalPainSection == null) {
                // Same one-time stub choice as numb: the first showing call fixes the page, and
                // the tag records it.
                physicalPainSection = (isForMorePage ? binding.moreFeelingsPhysicalPainStub : binding.physicalPainStub).inflate();
                physicalPainSection.setTag(isForMorePage);
                physicalPainCheckbox = (CheckBox) findViewById(R.id.physicalPainCheckbox);
                physicalPainSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyboard is dismissed by the checkbox change listener that this
                        // toggle triggers.
                        physicalPainCheckbox.setChecked(!physicalPainCheckbox.isChecked());
                    }
                });
                physicalPainScaleBox = findViewById(R.id.physicalPainScaleBox);
                physicalPainScale = (SeekBar) findViewById(R.id.physicalPainScale);
                physicalPainCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        physicalPainScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // On the more-feelings page checking physical pain never opens the reason
                        // field, whatever the config flag says.
                        if (!isForMorePage && app.conf().getBoolean(
                                "full_form_enable_physicalPainReasonSection", false)) {
                            setVisiblePhysicalPainReasonSection(isChecked);
                        }
                    }
                });
                physicalPainSliderValue = (TextView) physicalPainSection.findViewWithTag("seekValue");
                updateSliderValue(physicalPainScale, tickValuesPhysicalPain, physicalPainSliderValue);
                physicalPainScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(physicalPainScale, tickValuesPhysicalPain, physicalPainSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            physicalPainSection.setVisibility(View.VISIBLE);
        } else {
            if (physicalPainSection == null) {
                return;
            }
            physicalPainSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the feeling sections, showing or hiding protein does not refresh section backgrounds.
     * Hiding before inflation does nothing.
     */
    protected void setVisibleProteinSection(boolean vis) {
        if (vis) {
            if (proteinSection == null) {
                proteinSection = binding.proteinStub.inflate();
                proteinText = (TextView) proteinSection.findViewById(R.id.proteinText);
                proteinSeekBar = (SeekBar) proteinSection.findViewById(R.id.proteinSeekBar);
                proteinSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The raw progress value fills the protein_grams format; for example,
                        // progress 30 passes 30. The text changes only when progress changes, so
                        // before the first move the layout's own text is shown.
                        proteinText.setText(getString(R.string.protein_grams, progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                // Looked up inside the section itself rather than across the activity, since
                // protein has only one stub.
                proteinSupplementYesNo = (RadioGroup) proteinSection.findViewById(R.id.proteinSupplementYesNo);
            }
            proteinSection.setVisibility(View.VISIBLE);
        } else {
            if (proteinSection != null) {
                proteinSection.setVisibility(View.GONE);
            }
        }
    }

    protected void setVisibleProudReasonSection(boolean vis) {
        if (vis) {
            if (proudReasonSection == null) {
                proudReasonSection = binding.proudReasonStub.inflate();
                proudReason = (EditText) proudReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = (TextView) proudReasonSection.findViewWithTag("reasonLabel");
                if (proudSection != null) {
                    TextView primaryLabel = (TextView) proudSection.findViewWithTag("primaryLabel");
                    reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            proudReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (proudReasonSection == null) {
                return;
            }
            proudReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleProudSection(boolean vis, final boolean isForMorePage) {
        if (vis && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.proud))) {
            if (proudSection == null) {
                // Same one-time stub choice as numb: the first showing call fixes the page, and
                // the tag records it.
                proudSection = (isForMorePage ? binding.moreFeelingsProudStub : binding.proudStub).inflate();
                proudSection.setTag(isForMorePage);
                proudCheckbox = (CheckBox) findViewById(R.id.proudCheckbox);
                proudSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proudCheckbox.setChecked(!proudCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                proudScale = (SeekBar) findViewById(R.id.proudScale);
                proudScaleBox = findViewById(R.id.proudScaleBox);
                proudCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        proudScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_proudReasonSection", false)) {
                            setVisibleProudReasonSection(isChecked);
                        }
                    }
                });
                proudSliderValue = (TextView) proudSection.findViewWithTag("seekValue");
                updateSliderValue(proudScale, tickValuesProud, proudSliderValue);
                proudScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(proudScale, tickValuesProud, proudSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            proudSection.setVisibility(View.VISIBLE);
        } else {
            if (proudSection == null) {
                return;
            }
            proudSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisiblePurgeSection(boolean vis, boolean isForMoreBehaviors) {
        if (vis) {
            if (purgeSection == null) {
                // The first showing call fixes which stub holds the purge section. Later calls
                // reuse that view whichever flag they pass.
                purgeSection = (isForMoreBehaviors ? binding.moreBehaviorsPurgeStub : binding.purgeStub).inflate();
                purgedStateOpts = (RadioGroup) findViewById(R.id.purgedStateOpts);
                // Choosing an option only dismisses the keyboard. The selection is read from the
                // group elsewhere.
                purgedStateOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            purgeSection.setVisibility(View.VISIBLE);
        } else {
            if (purgeSection == null) {
                return;
            }
            purgeSection.setVisibility(View.GONE);
        }
        // The container refreshed follows this call's isForMoreBehaviors, not the stub chosen when
        // the section was first inflated.
        updateSectionBackgrounds(isForMoreBehaviors ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleResentmentReasonSection(boolean vis) {
        if (vis) {
            if (resentmentReasonSection == null) {
                resentmentReasonSection = binding.resentmentReasonStub.inflate();
                resentmentReason = (EditText) resentmentReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = (TextView) resentmentReasonSection.findViewWithTag("reasonLabel");
                if (resentmentSection != null) {
                    TextView primaryLabel = (TextView) resentmentSection.findViewWithTag("primaryLabel");
                    reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            resentmentReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (resentmentReasonSection == null) {
                return;
            }
            resentmentReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleResentmentSection(boolean vis) {
        if (vis && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.resentment))) {
            if (resentmentSection == null) {
                resentmentSection = binding.resentmentStub.inflate();
                resentmentCheckbox = (CheckBox) findViewById(R.id.resentmentCheckbox);
                resentmentSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resentmentCheckbox.setChecked(!resentmentCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                resentmentScale = (SeekBar) findViewById(R.id.resentmentScale);
                resentmentScaleBox = findViewById(R.id.resentmentScaleBox);
                resentmentCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        resentmentScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // Resentment has a single stub, so only the config flag decides whether
                        // checking it also reveals the reason field.
                        if (app.conf().getBoolean("full_form_enable_resentmentReasonSection", false)) {
                            setVisibleResentmentReasonSection(isChecked);
                        }
                    }
                });
                resentmentSliderValue = (TextView) resentmentSection.findViewWithTag("seekValue");
                updateSliderValue(resentmentScale, tickValuesResentment, resentmentSliderValue);
                resentmentScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(resentmentScale, tickValuesResentment, resentmentSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            resentmentSection.setVisibility(View.VISIBLE);
        } else {
            if (resentmentSection == null) {
                return;
            }
            resentmentSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the Sad feeling section. bForMorePage picks the "more feelings" stub instead
     * of the main form stub, but only on first inflation.
     */
    protected void setVisibleSadSection(boolean bVisible, boolean bForMorePage) {
        // The built-in Sad section is shown only when no custom feeling is defined under the same
        // label text. Otherwise this falls through to the hide branch, so a custom definition
        // hides an already inflated Sad section. The map must be non-null whenever bVisible is
        // true. It is not read when bVisible is false, because && stops evaluating early.
        if (bVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.sad))) {
            if (null == sadSection) {
                // A ViewStub can be inflated only once, so the null check above guards this line.
                // The first call decides which page the section lives on. Later calls with a
                // different bForMorePage reuse that view and do not move it.
                sadSection = (bForMorePage ? binding.moreFeelingsSadStub : binding.sadStub).inflate();
                // Records which page the section was inflated into, so it can be read back from
                // the view later.
                sadSection.setTag(bForMorePage);
                // The checkbox is found through the whole activity, not the inflated section. This
                // relies on only one of the two Sad stubs ever being inflated.
                sadCheckbox = findViewById(R.id.sadCheckbox);
                sadSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping anywhere on the section toggles the checkbox. That fires the
                        // checked-change listener below, so the scale and reason visibility follow
                        // the tap.
                        sadCheckbox.setChecked(!sadCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                sadScale = findViewById(R.id.sadScale);
                sadScaleBox = findViewById(R.id.sadScaleBox);

                // The listener keeps the bForMorePage value of the first inflating call. The
                // reason section opens only on the main form, and only when the config flag is
                // true. A missing flag counts as false.
                sadCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        hideKeyboard();
                        // The scale stays hidden until the feeling is checked, and hides again
                        // when it is unchecked.
                        sadScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        //bForMorePage allows skipping the Sad reason section altogether
                        if (!bForMorePage && app.conf().getBoolean("full_form_enable_sadReasonSection", false))
                            setVisibleSadReasonSection(isChecked);
                    }
                });

                sadSliderValue = sadSection.findViewWithTag("seekValue");
                // Fills the value label at once, so it shows the starting progress before the user
                // moves the slider.
                updateSliderValue(sadScale, tickValuesSad, sadSliderValue);

                sadScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Re-reads the field rather than the seekBar argument. Both refer to the
                        // same SeekBar, so the label always follows the current progress.
                        updateSliderValue(sadScale, tickValuesSad, sadSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            sadSection.setVisibility(View.VISIBLE);
        }
        else
        {
            //Hide it (if it exists)
            if (null == sadSection)
                return;

            sadSection.setVisibility(View.GONE);
        }

        // Section backgrounds are recomputed after each visibility change, because shown or hidden
        // sections alter what follows what.
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the feeling sections, this one is not suppressed by custom feeling definitions.
     */
    protected void setVisibleRestrictSection(final boolean bVisible, final boolean bForMorePage)
    {
        // Assigned in both branches before use. The early return below leaves it unused.
        LinearLayout section = null;

        if (bVisible)
        {
            if (null == restrictSection) {

                restrictSection =
                        (bForMorePage ? binding.moreBehaviorsRestrictStub : binding.restrictStub).inflate();

                restrictYesNo = findViewById(R.id.restrictYesNo);
                restrictYesNo_No = findViewById(R.id.restrictYesNo_No);
                restrictYesNo_Yes = findViewById(R.id.restrictYesNo_Yes);
            }
            restrictSection.setVisibility(View.VISIBLE);
            // Backgrounds are recomputed for the container chosen by this call's bForMorePage.
            // That may differ from the stub first inflated if the flag changes between calls.
            section = bForMorePage ? binding.moreBehaviorsContainer : binding.content;
        }
        else
        {
            if (null == restrictSection)
                return;

            restrictSection.setVisibility(View.GONE);
            section = bForMorePage ? binding.moreBehaviorsContainer : binding.content;
        }

        updateSectionBackgrounds(section);
    }

    protected void setVisibleSatisfiedSection(boolean bVisible, boolean bForMorePage) {
        // Same rule as Sad. A custom feeling with the Satisfied label text hides the built-in
        // section.
        if (bVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.satisfied))) {
            if (null == satisfiedSection) {
                satisfiedSection = (bForMorePage ? binding.moreFeelingsSatisfiedStub : binding.satisfiedStub).inflate();
                satisfiedSection.setTag(bForMorePage);
                satisfiedCheckbox = findViewById(R.id.satisfiedCheckbox);
                satisfiedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        satisfiedCheckbox.setChecked(!satisfiedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                satisfiedScale = findViewById(R.id.satisfiedScale);
                satisfiedScaleBox = findViewById(R.id.satisfiedScaleBox);
                satisfiedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Same wiring as Sad: the scale shows only while checked.
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        hideKeyboard();
                        satisfiedScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        //bForMorePage skips the Satisfied reason section
                        if (!bForMorePage && app.conf().getBoolean("full_form_enable_satisfiedReasonSection", false))
                            setVisibleSatisfiedReasonSection(isChecked);
                    }
                });

                satisfiedSliderValue = satisfiedSection.findViewWithTag("seekValue");
                updateSliderValue(satisfiedScale, tickValuesSatisfied, satisfiedSliderValue);

                satisfiedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(satisfiedScale, tickValuesSatisfied, satisfiedSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            satisfiedSection.setVisibility(View.VISIBLE);
        }
        else
        {
            //Hide it (if it exists)
            if (null == satisfiedSection)
                return;

            satisfiedSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfHateSection(boolean bVisible) {
        // Self hate has a single stub and no bForMorePage parameter, so its reason section depends
        // only on the config flag.
        if (bVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.selfHate))) {
            if (null == selfHateSection) {
                selfHateSection = binding.selfhateStub.inflate();
                selfHateCheckbox = findViewById(R.id.selfhateCheckbox);
                selfHateSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selfHateCheckbox.setChecked(!selfHateCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                selfHateScale = findViewById(R.id.selfhateScale);
                selfHateScaleBox = findViewById(R.id.selfhateScaleBox);
                // The scale shows only while checked. The reason section follows the checkbox only
                // when the config flag allows it.
                selfHateCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        hideKeyboard();
                        selfHateScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // A missing flag counts as false, so the reason section stays hidden.
                        if (app.conf().getBoolean("full_form_enable_self_hateReasonSection", false))
                            setVisibleSelfHateReasonSection(isChecked);
                    }
                });

                selfHateSliderValue = selfHateSection.findViewWithTag("seekValue");
                updateSliderValue(selfHateScale, tickValuesSelfHate, selfHateSliderValue);

                selfHateScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(selfHateScale, tickValuesSelfHate, selfHateSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }

            selfHateSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfHateSection)
                return;

            selfHateSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfConfidenceSection(boolean bVisible) {
        // A custom feeling with the Self confidence label text hides the built-in section.
        if (bVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.selfConfidence))) {
            if (null == selfConfidenceSection) {
                selfConfidenceSection = binding.selfconfidenceStub.inflate();
                selfConfidenceCheckbox = findViewById(R.id.selfconfidenceCheckbox);
                selfConfidenceSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selfConfidenceCheckbox.setChecked(!selfConfidenceCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                selfConfidenceScale = findViewById(R.id.selfconfidenceScale);
                selfConfidenceScaleBox = findViewById(R.id.selfconfidenceScaleBox);

                selfConfidenceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        hideKeyboard();
                        selfConfidenceScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // Same as Self hate: only the config flag decides whether the reason
                        // section follows the checkbox.
                        if (app.conf().getBoolean("full_form_enable_self_confidenceReasonSection", false))
                            setVisibleSelfConfidenceReasonSection(isChecked);
                    }
                });

                selfConfidenceSliderValue = selfConfidenceSection.findViewWithTag("seekValue");
                updateSliderValue(selfConfidenceScale, tickValuesSelfConfidence, selfConfidenceSliderValue);

                selfConfidenceScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(selfConfidenceScale, tickValuesSelfConfidence, selfConfidenceSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }

            selfConfidenceSection.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hiding a section that was never inflated does nothing, not even a background update.
            if (null == selfConfidenceSection)
                return;

            selfConfidenceSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the free-text reason under Shame. It is inflated lazily on the first call
     * that makes it visible.
     */
    protected void setVisibleShameReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == shameReasonSection) {
                shameReasonSection = binding.shameReasonStub.inflate();
                shameReason = shameReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = shameReasonSection.findViewWithTag("reasonLabel");
                // The label is built once, on first inflation, from the Shame section's primary
                // label. If the Shame section is not inflated yet, the label keeps its layout text
                // and is never updated later. For example, a primary label "Shame" and a reason
                // string "reason" give "Shame reason".
                if (null != shameSection)
                    reasonLabel.setText(String.format("%s %s",
                                                      ((TextView) shameSection.findViewWithTag("primaryLabel")).getText().toString(),
                                                      getString(R.string.reason)));
            }

            shameReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == shameReasonSection)
                return;

            shameReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSadReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == sadReasonSection) {
                sadReasonSection = binding.sadReasonStub.inflate();
                sadReason = sadReasonSection.findViewWithTag("textEdit");
                TextView reasonLabelOption = (TextView) sadReasonSection.findViewWithTag("reasonLabel");
                // Same rule as the Shame reason label. The text is taken from the Sad section only
                // if that section exists when this one is first inflated.
                if (null != sadSection) {
                    String checkboxLabel = ((TextView) sadSection.findViewWithTag("primaryLabel")).getText().toString();
                    reasonLabelOption.setText(String.format("%s %s", checkboxLabel, getString(R.string.reason)));
                }
            }

            sadReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == sadReasonSection)
                return;

            sadReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSatisfiedReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == satisfiedReasonSection) {
                satisfiedReasonSection = binding.satisfiedReasonStub.inflate();
                satisfiedReason = satisfiedReasonSection.findViewWithTag("textEdit");
                TextView reasonLabelOption = (TextView) satisfiedReasonSection.findViewWithTag("reasonLabel");
                if (null != satisfiedSection) {
                    String checkboxLabel = ((TextView) satisfiedSection.findViewWithTag("primaryLabel")).getText().toString();
                    reasonLabelOption.setText(String.format("%s %s", checkboxLabel, getString(R.string.reason)));
                }
            }

            satisfiedReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == satisfiedReasonSection)
                return;

            satisfiedReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfHateReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == selfHateReasonSection) {
                selfHateReasonSection = binding.selfhateReasonStub.inflate();
                selfHateReason = selfHateReasonSection.findViewWithTag("textEdit");
                TextView reasonLabelOption = (TextView) selfHateReasonSection.findViewWithTag("reasonLabel");
                if (null != selfHateSection) {
                    String checkboxLabel = ((TextView) selfHateSection.findViewWithTag("primaryLabel")).getText().toString();
                    reasonLabelOption.setText(String.format("%s %s", checkboxLabel, getString(R.string.reason)));
                }
            }

            selfHateReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfHateReasonSection)
                return;
            selfHateReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfConfidenceReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == selfConfidenceReasonSection) {
                selfConfidenceReasonSection = binding.selfconfidenceReasonStub.inflate();
                selfConfidenceReason = selfConfidenceReasonSection.findViewWithTag("textEdit");
                TextView reasonLabelOption = (TextView) selfConfidenceReasonSection.findViewWithTag("reasonLabel");
                if (null != selfConfidenceSection) {
                    String selfConfidenceLabelText = ((TextView) selfConfidenceSection.findViewWithTag("primaryLabel")).getText().toString();
                    reasonLabelOption.setText(String.format("%s %s", selfConfidenceLabelText, getString(R.string.reason)));
                }

            }

            selfConfidenceReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfConfidenceReasonSection)
                return;

            selfConfidenceReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfHarmSection(boolean bVisible) {
        if (bVisible) {
            if (null == selfHarmSection) {
                selfHarmSection = binding.selfHarmStub.inflate();
                // The RadioGroup is looked up across the whole activity after inflation, so the id
                // must be unique among inflated views.
                selfHarmYesNo = findViewById(R.id.selfHarmYesNo);
                selfHarmYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        hideKeyboard();
                        // The detail section shows only while Yes is checked. Any other id hides
                        // it, including -1, which RadioGroup passes when the check is cleared.
                        setVisibleSelfHarmDetailSection(i == R.id.selfHarmYesNo_Yes);
                    }
                });
            }

            selfHarmSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfHarmSection)
                return;

            selfHarmSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the free-text detail under self-harm. It is driven by the Yes/No group above.
     */
    protected void setVisibleSelfHarmDetailSection(boolean bVisible) {
        if (bVisible) {
            if (null == selfHarmDetailSection) {
                selfHarmDetailSection = binding.selfHarmDetailStub.inflate();
                // The text field exists only after the detail stub has been inflated. It stays
                // null until Yes is first chosen.
                selfHarmHow = findViewById(R.id.selfHarmHow);
            }

            selfHarmDetailSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfHarmDetailSection)
                return;

            selfHarmDetailSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the other sections, this one does not call updateSectionBackgrounds after changing
     * visibility.
     */
    protected void setVisibleSeeingMentalHealthProfessional(boolean bVisible)
    {
        if (bVisible)
        {
            if (null == seeingMentalHealthProfessionalSection)
            {
                seeingMentalHealthProfessionalSection = binding.seeingMentalHealthProfessionalStub.inflate();
                seeingMentalHealthProfessionalOpts = findViewById(R.id.seeingMentalHealthProfessionalOpts);
                seeingMentalHealthProfessionalOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // The only reaction to a choice is dismissing the keyboard. The selection
                        // is read elsewhere from seeingMentalHealthProfessionalOpts.
                        hideKeyboard();
                    }
                });
            }
            seeingMentalHealthProfessionalSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == seeingMentalHealthProfessionalSection)
                return;

            seeingMentalHealthProfessionalSection.setVisibility(View.GONE);
        }
    }

    /**
     * FEELINGS
     */
    protected void setVisibleShameSection(boolean visible, final boolean isForMorePage) {
        // Feelings that also have a custom definition under the same localized name are never
        // shown here, so this branch hides an already-inflated section instead. The map must be
        // set before this is called.
        if (visible && ! mCustomFeelingDefnsMap.keySet().contains(getString(R.string.shame))) {
            if (shameSection == null) {
                // A stub can be inflated only once, so the section is cached and later calls only
                // change its visibility. The first call decides whether it lives on the main form
                // or the "more" page, and later calls reuse that choice.
                shameSection = (isForMorePage ? binding.moreFeelingsShameStub : binding.shameStub).inflate();
                // The tag records which page the section was inflated into, because the
                // isForMorePage argument of later calls may differ.
                shameSection.setTag(isForMorePage);

                // This lookup runs on the whole activity, so it must come after inflate or the id
                // does not exist yet.
                shameCheckbox = (CheckBox)findViewById(R.id.shameCheckbox);

                shameSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the checked state fires the checkbox listener below, so tapping
                        // anywhere on the row also shows or hides the scale.
                        shameCheckbox.setChecked(!shameCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                shameScale = (SeekBar)findViewById(R.id.shameScale);
                shameScaleBox = findViewById(R.id.shameScaleBox);

                shameCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
                        hideKeyboard();

                        shameScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        // The reason section only exists on the main form and is off unless the
                        // configuration enables it.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_shameReasonSection", false)) {
                            setVisibleShameReasonSection(isChecked);
                        }
                    }
                });

                shameSliderValue = (TextView)shameSection.findViewWithTag("seekValue");
                // The label is filled before any drag so it matches the scale's starting progress.
                updateSliderValue(shameScale, tickValuesShame, shameSliderValue);
                shameScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Runs for programmatic changes as well as user drags, so the label
                        // follows restored values too.
                        updateSliderValue(shameScale, tickValuesShame, shameSliderValue);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {}
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {}
                });
            }
            shameSection.setVisibility(View.VISIBLE);
        } else {
            // Hiding a section that was never inflated returns early and skips the background
            // refresh, since nothing in the layout changed.
            if (shameSection == null) {
                return;
            }
            shameSection.setVisibility(View.GONE);
        }

        // Showing or hiding a section changes which sections are visible, so the backgrounds are
        // recomputed.
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleStressedReasonSection(boolean visible) {
        if (visible) {
            if (stressedReasonSection == null) {
                // Inflated once and then reused, like the other sections.
                stressedReasonSection = binding.stressedReasonStub.inflate();
                stressedReason = (EditText)stressedReasonSection.findViewWithTag("textEdit");

                // label the reason field after the stressed section's label
                TextView stressedReasonLabel = (TextView)stressedReasonSection.findViewWithTag("reasonLabel");

                // The label gets the stressed section's label followed by the reason word only if
                // that section already exists. Otherwise it keeps its layout text, and it is never
                // relabeled after inflation.
                if (stressedSection != null) {
                    TextView stressedLabel = (TextView)stressedSection.findViewWithTag("primaryLabel");
                    stressedReasonLabel.setText(String.format("%s %s", stressedLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            stressedReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (stressedReasonSection == null) {
                return;
            }
            stressedReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleStressedSection(boolean visible, final boolean isForMorePage) {
        // Skipped when a custom feeling definition uses the same localized name, as with shame.
        if (visible && ! mCustomFeelingDefnsMap.keySet().contains(getString(R.string.stressed))) {
            if (stressedSection == null) {
                // Only the first call picks the page. The tag below keeps that choice for later
                // reads.
                stressedSection = (isForMorePage ? binding.moreFeelingsStressedStub : binding.stressedStub).inflate();
                stressedSection.setTag(isForMorePage);

                stressedCheckbox = (CheckBox)findViewById(R.id.stressedCheckbox);

                stressedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling fires the checkbox listener, which keeps the scale and reason
                        // section in step with the row tap.
                        stressedCheckbox.setChecked(!stressedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });

                stressedScale = (SeekBar)findViewById(R.id.stressedScale);
                stressedScaleBox = findViewById(R.id.stressedScaleBox);

                stressedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
                        hideKeyboard();
                        stressedScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        // Toggle the reason section when it is enabled in the configuration
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_stressedReasonSection", false)) {
                            setVisibleStressedReasonSection(isChecked);
                        }
                    }
                });

                stressedSliderValue = (TextView)stressedSection.findViewWithTag("seekValue");
                // Filled now so the label shows the initial progress before the first change.
                updateSliderValue(stressedScale, tickValuesStressed, stressedSliderValue);
                stressedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(stressedScale, tickValuesStressed, stressedSliderValue);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {}
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {}
                });
            }
            stressedSection.setVisibility(View.VISIBLE);
        } else {
            if (stressedSection == null) {
                return;
            }
            stressedSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSwallowAndRegurgitateSection(boolean visible, boolean isForMorePage) {
        if (visible) {
            if (swallowAndRegurgitateSection == null) {
                // The first call picks the stub. A later call with a different isForMorePage still
                // shows the section from the first inflation.
                swallowAndRegurgitateSection = (isForMorePage ? binding.moreBehaviorsSwallowAndRegurgitateStub : binding.swallowAndRegurgitateStub).inflate();
                swallowAndRegurgitateYesNo = (RadioGroup)findViewById(R.id.swallowAndRegurgitateYesNo);
                swallowAndRegurgitateYesNo_No = (RadioButton)findViewById(R.id.swallowAndRegurgitateYesNo_No);
                swallowAndRegurgitateYesNo_Yes = (RadioButton)findViewById(R.id.swallowAndRegurgitateYesNo_Yes);
            }
            swallowAndRegurgitateSection.setVisibility(View.VISIBLE);
        } else {
            if (swallowAndRegurgitateSection == null) {
                return;
            }
            swallowAndRegurgitateSection.setVisibility(View.GONE);
        }

        // Unlike the other sections, this refreshes whichever container this call names, which is
        // not always where the section was inflated.
        updateSectionBackgrounds(isForMorePage ? binding.moreBehaviorsContainer: binding.content);
    }

    /**
     * T1d
     */
    protected void setVisibleT1dDidBreakPersonalDietaryRuleSection(boolean visible) {
        if (visible) {
            if (t1dDidBreakPersonalDietaryRuleSection == null) {
                t1dDidBreakPersonalDietaryRuleSection = binding.t1dDidBreakPersonalDietaryRuleStub.inflate();
                t1dDidBreakPersonalDietaryRuleYesNo = (RadioGroup)t1dDidBreakPersonalDietaryRuleSection.findViewById(R.id.t1dDidBreakPersonalDietaryRuleYesNo);
            }
            t1dDidBreakPersonalDietaryRuleSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dDidBreakPersonalDietaryRuleSection == null) {
                return;
            }
            t1dDidBreakPersonalDietaryRuleSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleT1dDidCheckBGDetailSection(boolean visible) {
        if (visible) {
            if (t1dDidCheckBGDetailSection == null) {
                t1dDidCheckBGDetailSection = binding.t1dDidCheckBGDetailStub.inflate();
                t1dDidCheckBGDetailWhenOpts = (RadioGroup)t1dDidCheckBGDetailSection.findViewById(R.id.t1dDidCheckBGDetailWhenOpts);
                t1dBGValue = (EditText)t1dDidCheckBGDetailSection.findViewById(R.id.t1dBGValue);
            }
            t1dDidCheckBGDetailSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dDidCheckBGDetailSection == null) {
                return;
            }
            t1dDidCheckBGDetailSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleT1dDidCheckBGSection(boolean visible) {
        if (visible) {
            if (t1dDidCheckBGSection == null) {
                t1dDidCheckBGSection = binding.t1dDidCheckBGStub.inflate();
                t1dDidCheckBGYesNo = (RadioGroup)t1dDidCheckBGSection.findViewById(R.id.t1dDidCheckBGYesNo);
                // Registered once at inflation, so repeated show calls do not add listeners.
                t1dDidCheckBGYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        hideKeyboard();

                        // The reading detail appears only on the full form and only for "yes". Any
                        // other id, including the -1 sent when the group is cleared, hides it.
                        if (!behaviorsOnly && id == R.id.t1dDidCheckBGYesNo_Yes) {
                            setVisibleT1dDidCheckBGDetailSection(true);
                        } else {
                            // Hiding never inflates the detail stub, because that method returns
                            // early when the section does not exist.
                            setVisibleT1dDidCheckBGDetailSection(false);
                        }
                    }
                });
            }
            t1dDidCheckBGSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dDidCheckBGSection == null) {
                return;
            }
            t1dDidCheckBGSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleT1dDidTakeAllBasalSection(boolean visible) {
        if (visible) {
            if (t1dDidTakeAllBasalSection == null) {
                t1dDidTakeAllBasalSection = binding.t1dDidTakeAllBasalStub.inflate();
                t1dDidTakeAllBasalYesNo = (RadioGroup) t1dDidTakeAllBasalSection.findViewById(R.id.t1dDidTakeAllBasalYesNo);
            }
            t1dDidTakeAllBasalSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dDidTakeAllBasalSection == null) {
                return;
            }
            t1dDidTakeAllBasalSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleT1dDidTakeInsulinSection(boolean visible) {
        if (visible) {
            if (t1dDidTakInsulinSection == null) {
                t1dDidTakInsulinSection = binding.t1dDidTakeInsulinStub.inflate();

                t1dDidTakeInsulinOptions = (RadioGroup)t1dDidTakInsulinSection.findViewById(R.id.t1dDidTakeInsulinOptions);
                t1dDidTakeInsulinOptions_Yes = (RadioButton)t1dDidTakInsulinSection.findViewById(R.id.t1dDidTakeInsulinOptions_Yes);
                t1dDidTakeInsulinOptions_YesButLess = (RadioButton)t1dDidTakInsulinSection.findViewById(R.id.t1dDidTakeInsulinOptions_YesButLess);
                t1dDidTakeInsulinOptions_No = (RadioButton)t1dDidTakInsulinSection.findViewById(R.id.t1dDidTakeInsulinOptions_No);

                t1dDidTakeInsulinOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        // Both "yes but less" and "no" ask for more detail. A full "yes" or a
                        // cleared group hides it.
                        setVisibleT1dTellUsMoreSection(id == R.id.t1dDidTakeInsulinOptions_YesButLess ||
                                id == R.id.t1dDidTakeInsulinOptions_No);
                    }
                });
            }
            t1dDidTakInsulinSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dDidTakInsulinSection == null) {
                return;
            }
            t1dDidTakInsulinSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleT1dFeelingWhatDoYouNoticeSection(boolean visible) {
        if (visible) {
            if (t1dFeelingWhatDoYouNoticeSection == null) {
                t1dFeelingWhatDoYouNoticeSection = binding.t1dFeelingWhatDoYouNoticeStub.inflate();
                t1dFeelingWhatDoYouNotice = (EditText)t1dFeelingWhatDoYouNoticeSection.findViewById(R.id.t1dFeelingWhatDoYouNotice);
            }
            t1dFeelingWhatDoYouNoticeSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dFeelingWhatDoYouNoticeSection == null) {
                return;
            }
            t1dFeelingWhatDoYouNoticeSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleT1dOverEatInResponseToLowBGSection(boolean visible) {
        if (visible) {
            if (t1dOverEatInResponseToLowBGSection == null) {
                t1dOverEatInResponseToLowBGSection = binding.t1dOverEatInResponseToLowBGStub.inflate();
                t1dOverEatInResponseToLowBGYesNo = (RadioGroup)t1dOverEatInResponseToLowBGSection.findViewById(R.id.t1dOverEatInResponseToLowBGYesNo);
            }
            t1dOverEatInResponseToLowBGSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dOverEatInResponseToLowBGSection == null) {
                return;
            }
            t1dOverEatInResponseToLowBGSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleT1dTellUsMoreSection(boolean visible) {
        if (visible) {
            if (t1dTellUsMoreSection == null) {
                t1dTellUsMoreSection = binding.t1dTellUsMoreStub.inflate();
                t1dTellUsMore = (EditText)t1dTellUsMoreSection.findViewById(R.id.t1dTellUsMore);
            }
            t1dTellUsMoreSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dTellUsMoreSection == null) {
                return;
            }
            t1dTellUsMoreSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleT1dUpsetOrOverwhelmedSection(boolean visible) {
        if (visible) {
            if (t1dUpsetOrOverwhelmedSection == null) {
                t1dUpsetOrOverwhelmedSection = binding.t1dUpsetOrOverwhelmedStub.inflate();
                t1dUpsetOrOverwhelmedYesNo = (RadioGroup)t1dUpsetOrOverwhelmedSection.findViewById(R.id.t1dUpsetOrOverwhelmedYesNo);
                // Scale views are looked up inside this section rather than on the activity, so
                // ids elsewhere cannot match.
                t1dUpsetOrOverwhelmedScaleBox = t1dUpsetOrOverwhelmedSection.findViewById(R.id.t1dUpsetOrOverwhelmedScaleBox);
                t1dUpsetOrOverwhelmedScale = (SeekBar)t1dUpsetOrOverwhelmedSection.findViewById(R.id.t1dUpsetOrOverwhelmedScale);
                t1dUpsetOrOverwhelmedYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        hideKeyboard();
                        // INVISIBLE rather than GONE keeps the scale's space, so the section's
                        // height does not change when the answer flips.
                        t1dUpsetOrOverwhelmedScaleBox.setVisibility(id == R.id.t1dUpsetOrOverwhelmedYesNo_Yes
                                ? View.VISIBLE : View.INVISIBLE);
                    }
                });

                t1dUpsetOrOverwhelmedSliderValue = (TextView)t1dUpsetOrOverwhelmedSection.findViewWithTag("seekValue");
                // Filled before the listener is set so the label matches the starting progress,
                // even while the box is still hidden.
                updateSliderValue(t1dUpsetOrOverwhelmedScale, tickValuesT1dUpsetOrOverwhelmed, t1dUpsetOrOverwhelmedSliderValue);
                t1dUpsetOrOverwhelmedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Refreshed on every progress change, whether from the user or from code.
                        updateSliderValue(t1dUpsetOrOverwhelmedScale, tickValuesT1dUpsetOrOverwhelmed,
                                t1dUpsetOrOverwhelmedSliderValue);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {}
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {}
                });
            }
            t1dUpsetOrOverwhelmedSection.setVisibility(View.VISIBLE);
        } else {
            if (t1dUpsetOrOverwhelmedSection == null) {
                return;
            }
            t1dUpsetOrOverwhelmedSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the section about the urge to avoid T1D. The first show inflates the stub and
     * wires its listeners. A hide before any show does nothing at all, not even the background
     * refresh.
     */
    protected void setVisibleT1dUrgeToAvoidT1DSection(boolean isVisible) {
        if(isVisible) {
            // A null field means the stub has not been inflated yet. A view stub can be inflated
            // only once, so this check must come before inflate() on every show.
            if (t1dUrgeToAvoidT1DSection == null) {
                t1dUrgeToAvoidT1DSection = binding.t1dUrgeToAvoidT1DStub.inflate();
                t1dUrgeToAvoidT1DYesNo = (RadioGroup) t1dUrgeToAvoidT1DSection.findViewById(R.id.t1dUrgeToAvoidT1DYesNo);
                t1dUrgeToAvoidT1DScaleBox = t1dUrgeToAvoidT1DSection.findViewById(R.id.t1dUrgeToAvoidT1DScaleBox);
                t1dUrgeToAvoidT1DScale = (SeekBar) t1dUrgeToAvoidT1DSection.findViewById(R.id.t1dUrgeToAvoidT1DScale);
                t1dUrgeToAvoidT1DYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int id) {
                        hideKeyboard();
                        // INVISIBLE keeps the scale box's layout space when "No" is chosen. GONE,
                        // as the tired box uses, would collapse it.
                        t1dUrgeToAvoidT1DScaleBox.setVisibility((id == R.id.t1dUrgeToAvoidT1DYesNo_Yes)?View.VISIBLE:View.INVISIBLE);
                    }
                });
                // The "seekValue" tag is searched within this section only. Every slider section
                // reuses the same tag, so an activity-wide search could return another section's
                // label.
                t1dUrgeToAvoidT1DSliderValue = (TextView) t1dUrgeToAvoidT1DSection.findViewWithTag("seekValue");
                // Sets the label once for the starting progress. The listener below fires only on
                // later changes, so without this call the label stays blank or stale until the
                // user moves the slider.
                updateSliderValue(t1dUrgeToAvoidT1DScale, tickValuesT1dUrgeToAvoidT1D, t1dUrgeToAvoidT1DSliderValue);
                t1dUrgeToAvoidT1DScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        updateSliderValue(t1dUrgeToAvoidT1DScale, tickValuesT1dUrgeToAvoidT1D, t1dUrgeToAvoidT1DSliderValue);
                    }
                });
            }
            t1dUrgeToAvoidT1DSection.setVisibility(View.VISIBLE);
        }
        else {
            // The section was never inflated, so there is nothing to hide. Returning here also
            // skips the background refresh.
            if(t1dUrgeToAvoidT1DSection == null) {
                return;
            }
            t1dUrgeToAvoidT1DSection.setVisibility(View.GONE);
        }
        // Section backgrounds depend on which sections are visible, so they are recomputed after
        // every show or hide.
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Same lazy inflate-then-toggle pattern as the urge-to-avoid section, without a yes/no gate on
     * the scale.
     */
    protected void setVisibleT1dUrgeToTakeLessInsulinSection(boolean el) {
        if(el) {
            if (t1dUrgeToTakeLessInsulinSection == null) {
                t1dUrgeToTakeLessInsulinSection = binding.t1dUrgeToTakeLessInsulinStub.inflate();
                t1dUrgeToTakeLessInsulinScale = (SeekBar) t1dUrgeToTakeLessInsulinSection.findViewById(R.id.t1dUrgeToTakeLessInsulinScale);
                // The tick drawable becomes the seek bar's background, so tick marks appear under
                // the thumb.
                Drawable ticks = getResources().getDrawable(R.drawable.ticks_5_big);
                t1dUrgeToTakeLessInsulinScale.setBackgroundDrawable(ticks);
                t1dUrgeToTakeLessInsulinValue = (TextView) t1dUrgeToTakeLessInsulinSection.findViewWithTag("seekValue");
                updateSliderValue(t1dUrgeToTakeLessInsulinScale, tickValuesT1dUrgeToTakeLessInsulin, t1dUrgeToTakeLessInsulinValue);
                t1dUrgeToTakeLessInsulinScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        updateSliderValue(t1dUrgeToTakeLessInsulinScale, tickValuesT1dUrgeToTakeLessInsulin, t1dUrgeToTakeLessInsulinValue);

                    }
                });
            }
            t1dUrgeToTakeLessInsulinSection.setVisibility(View.VISIBLE);
        }
        else {
            if (t1dUrgeToTakeLessInsulinSection == null) {
                return;
            }
            t1dUrgeToTakeLessInsulinSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * isForMorePage picks which stub and container are used, but only on the first inflation.
     * Later calls reuse that view whichever page is asked for. Both isQuickLog and
     * digestiveSymptomsOnly are unboxed when showing, so neither may be null then.
     */
    protected void setVisibleThoughtsSection(boolean el, boolean isForMorePage) {
        if(el) {
            if(thoughtsSection == null) {
                thoughtsSection = (isForMorePage?binding.moreBehaviorsThoughtsStub:binding.thoughtsStub).inflate();
                // Looked up activity-wide by id. This finds the right field because only one of
                // the two thoughts stubs is ever inflated through this method.
                thoughts = (EditText) findViewById(R.id.thoughts);
            }
            // Update the header text if this is a Quick Log or a log with only digestive symptoms.
            if (isQuickLog || digestiveSymptomsOnly) {
                ((TextView)thoughtsSection.findViewById(R.id.header_text)).setText(R.string.notes);
            }
            // The header text is re-applied on every show, not only on inflation.
            thoughtsSection.setVisibility(View.VISIBLE);
            }
        else {
            if(thoughtsSection == null) {
                return;
            }
            thoughtsSection.setVisibility(View.GONE);
        }
        // Backgrounds are refreshed in the container the section was inflated into for this page.
        updateSectionBackgrounds(isForMorePage?binding.moreBehaviorsContainer:binding.content);
    }

    /**
     * Shows or hides the free-text reason for feeling tired, inflated from the main-content stub.
     */
    protected void setVisibleTiredReasonSection(boolean el) {
        if(el) {
            if(tiredReasonSection == null) {
                tiredReasonSection = binding.tiredReasonStub.inflate();
                tiredReason = (EditText) tiredReasonSection.findViewWithTag("textEdit");
                // The reason label is "<tired label> <reason>", for example "Tired" and "reason"
                // give "Tired reason". It is set only on first inflation. If the tired section did
                // not exist yet, the label keeps its layout text for good.
                TextView labelView = (TextView) tiredReasonSection.findViewWithTag("reasonLabel");
                if(tiredSection != null) {
                    TextView primaryLabelView = (TextView) tiredSection.findViewWithTag("primaryLabel");
                    labelView.setText(String.format("%s %s", 
                            primaryLabelView.getText().toString(), 
                            getString(R.string.reason)));
                }
            }
            tiredReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if(tiredReasonSection == null) {
                return;
            }
            tiredReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the built-in tired section. mCustomFeelingDefnsMap must be non-null whenever
     * el is true. The check matches the key exactly against the localized "tired" string.
     */
    protected void setVisibleTiredSection(boolean el, final boolean isForMorePage) {
        // A custom feeling named "tired" replaces the built-in section
        if (el && mCustomFeelingDefnsMap.keySet().contains(getString(R.string.tired))) {
            // Forcing el to false sends this call down the hide path. An already-shown built-in
            // section is hidden, and a never-inflated one stays uninflated.
            el = false;
        } 
        if(el) {
            if(tiredSection == null) {
                tiredSection = (isForMorePage?binding.moreFeelingsTiredStub:binding.tiredStub).inflate();
                // Records on the view which stub it came from, so code holding only the view can
                // tell which page it belongs to.
                tiredSection.setTag(Boolean.valueOf(isForMorePage));
                tiredCheckbox = (CheckBox) findViewById(R.id.tiredCheckbox);
                // Tapping anywhere on the section flips the checkbox. The checkbox listener below
                // then does the rest.
                tiredSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tiredCheckbox.setChecked(!tiredCheckbox.isChecked());
                    }
                });
                tiredScale = (SeekBar) findViewById(R.id.tiredScale);
                tiredScaleBox = findViewById(R.id.tiredScaleBox);
                tiredCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        hideKeyboard();
                        tiredScaleBox.setVisibility(isChecked?View.VISIBLE:View.GONE);
                        // The reason section only exists in main content, so it is never driven
                        // from the more-feelings page. It also needs the config flag, which is off
                        // by default.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_tiredReasonSection", false)) {
                            setVisibleTiredReasonSection(isChecked);
                        }
                        // Hours slept follows the checkbox on both pages, unlike the reason
                        // section.
                        setVisibleHoursSleptSection(isChecked);
                    }

                });

                tiredSliderValue = (TextView) tiredSection.findViewWithTag("seekValue");
                updateSliderValue(tiredScale, tickValuesTired, tiredSliderValue);
                tiredScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {}

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {}

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        updateSliderValue(tiredScale, tickValuesTired, tiredSliderValue);
                    }
                });
            }
            tiredSection.setVisibility(View.VISIBLE);
        }
        else {
            if(tiredSection == null) {
                return;
            }
            tiredSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the bariatric symptoms section. The three SegmentedNoYes selectors are cached
     * on first inflation and reused afterwards.
     */
    protected void setVisibleUncBariatricSection(boolean el) {
        if (el) {
            if (uncBariatricSection == null) {
                uncBariatricSection = binding.uncBariatricStub.inflate();
                dumpingSyndromeSelector = (SegmentedNoYes) uncBariatricSection
                        .findViewById(R.id.dumping_syndrome_selector);
                lowBloodSugarSelector = (SegmentedNoYes) uncBariatricSection
                        .findViewById(R.id.low_blood_sugar_selector);
                stomachUpsetSelector = (SegmentedNoYes) uncBariatricSection
                        .findViewById(R.id.stomach_upset_selector);
            }
            uncBariatricSection.setVisibility(View.VISIBLE);
        } else if (uncBariatricSection != null) {
            uncBariatricSection.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the urge-to-binge slider. isForMorePage only matters on first inflation, when
     * it chooses the stub. Later calls reuse that view, but the background refresh follows the
     * argument.
     */
    protected void setVisibleUrgeToBingeSection(boolean el, boolean isForMorePage) {
        if(el) {
            if(urgeToBingeSection == null) {
                urgeToBingeSection = (isForMorePage?binding.moreBehaviorsUrgeToBingeStub:binding.urgeToBingeStub).inflate();
                // Looked up activity-wide by id. Only one binge stub is ever inflated, so the id
                // is unique.
                urgeToBingeScale = (SeekBar) findViewById(R.id.urgeToBingeScale);

                Drawable ticks = getResources().getDrawable(R.drawable.ticks_5_big);
                urgeToBingeScale.setBackgroundDrawable(ticks);
                urgeToBingeSliderValue = (TextView) urgeToBingeSection.findViewWithTag("seekValue");
                updateSliderValue(urgeToBingeScale, tickValuesUrgeToBinge, urgeToBingeSliderValue);
                urgeToBingeScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        updateSliderValue(urgeToBingeScale, tickValuesUrgeToBinge, urgeToBingeSliderValue);

                    }
                });
            }
            urgeToBingeSection.setVisibility(View.VISIBLE);
        }
        else {
            if(urgeToBingeSection == null) {
                return;
            }
            urgeToBingeSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(isForMorePage?binding.moreBehaviorsContainer:binding.content);
    }

    /**
     * Shows or hides the urge-to-exercise slider. The inflate-once and background rules are the
     * same as for the binge section.
     */
    protected void setVisibleUrgeToExcessivelyExerciseSection(boolean el, boolean isForMorePage) {
        if(el) {
            if(urgeToExcessivelyExerciseSection == null) {
                urgeToExcessivelyExerciseSection = (isForMorePage?binding.moreBehaviorsUrgeToExcessivelyExerciseStub:binding.urgeToExcessivelyExerciseStub).inflate();
                urgeToExcessivelyExerciseScale = (SeekBar) findViewById(R.id.urgeToExerciseScale);

                Drawable ticks = getResources().getDrawable(R.drawable.ticks_5_big);
                urgeToExcessivelyExerciseScale.setBackgroundDrawable(ticks);
                urgeToExcessivelyExerciseSliderValue = (TextView) urgeToExcessivelyExerciseSection.findViewWithTag("seekValue");
                updateSliderValue(urgeToExcessivelyExerciseScale, tickValuesUrgeToRestrict, urgeToExcessivelyExerciseSliderValue);
                urgeToExcessivelyExerciseScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        updateSliderValue(urgeToExcessivelyExerciseScale, tickValuesUrgeToRestrict, urgeToExcessivelyExerciseSliderValue);

                    }
                });
            }
            urgeToExcessivelyExerciseSection.setVisibility(View.VISIBLE);
        }
        else {
            if(urgeToExcessivelyExerciseSection == null) {
                return;
            }
            urgeToExcessivelyExerciseSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(isForMorePage?binding.moreBehaviorsContainer:binding.content);
    }

    /**
     * Shows or hides the urge-to-purge slider. The inflate-once and background rules are the same
     * as for the binge section.
     */
    protected void setVisibleUrgeToPurgeSection(boolean el, boolean isForMorePage) {
        if(el) {
            if(urgeToPurgeSection == null) {
                urgeToPurgeSection = (isForMorePage?binding.moreBehaviorsUrgeToPurgeStub:binding.urgeToPurgeStub).inflate();
                urgeToPurgeScale = (SeekBar) findViewById(R.id.urgeToPurgeScale);

                Drawable ticks = getResources().getDrawable(R.drawable.ticks_5_big);
                urgeToPurgeScale.setBackgroundDrawable(ticks);
                urgeToPurgeSliderValue = (TextView) urgeToPurgeSection.findViewWithTag("seekValue");
                updateSliderValue(urgeToPurgeScale, tickValuesUrgeToPurge, urgeToPurgeSliderValue);
                urgeToPurgeScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        updateSliderValue(urgeToPurgeScale, tickValuesUrgeToPurge, urgeToPurgeSliderValue);

                    }
                });
            }
            urgeToPurgeSection.setVisibility(View.VISIBLE);
        }
        else {
            if(urgeToPurgeSection == null) {
                return;
            }
            urgeToPurgeSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(isForMorePage?binding.moreBehaviorsContainer:binding.content);
    }

    /**
     * Shows or hides the urge-to-restrict slider. The inflate-once and background rules are the
     * same as for the binge section.
     */
    protected void setVisibleUrgeToRestrictSection(boolean el, boolean isForMorePage) {
        if(el) {
            if(urgeToRestrictSection == null) {
                urgeToRestrictSection = (isForMorePage?binding.moreBehaviorsUrgeToRestrictStub:binding.urgeToRestrictStub).inflate();
                urgeToRestrictScale = (SeekBar) findViewById(R.id.urgeToRestrictScale);

                Drawable ticks = getResources().getDrawable(R.drawable.ticks_5_big);
                urgeToRestrictScale.setBackgroundDrawable(ticks);
                urgeToRestrictSliderValue = (TextView) urgeToRestrictSection.findViewWithTag("seekValue");
                updateSliderValue(urgeToRestrictScale, tickValuesUrgeToRestrict, urgeToRestrictSliderValue);
                urgeToRestrictScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        updateSliderValue(urgeToRestrictScale, tickValuesUrgeToRestrict, urgeToRestrictSliderValue);

                    }
                });
            }
            urgeToRestrictSection.setVisibility(View.VISIBLE);
        }
        else {
            if(urgeToRestrictSection == null) {
                return;
            }
            urgeToRestrictSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(isForMorePage?binding.moreBehaviorsContainer:binding.content);
    }

    /**
     * Shows or hides the free-text reason for urges.
     */
    protected void setVisibleUrgesReasonSection(boolean el) {
        if(el) {
            if(urgesReasonSection == null) {
                urgesReasonSection = binding.urgesReasonStub.inflate();
                urgesReason = (EditText) urgesReasonSection.findViewWithTag("textEdit");
                // Label is "<urges label> <reason>", built only on first inflation. If
                // urgesSection was still null then, the layout text stays.
                TextView labelView = (TextView) urgesReasonSection.findViewWithTag("reasonLabel");
                if(urgesSection != null) {
                    TextView primaryLabelView = (TextView) urgesSection.findViewWithTag("primaryLabel");
                    labelView.setText(String.format("%s %s", 
                            primaryLabelView.getText().toString(), 
                            getString(R.string.reason)));
                }
            }

            urgesReasonSection.setVisibility(View.VISIBLE);

        }
        else {
            if(urgesReasonSection == null) {
                return;
            }
            urgesReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

	protected void setVisibleUrgesSection(boolean visible) {

		// The built-in urges section is skipped when a custom feeling already uses the urges name.
		// The map is only read when visible is true, and it must be non-null then.
		if (visible &&
				!mCustomFeelingDefnsMap.keySet().contains(getString(R.string.urges))) {
			if (urgesSection == null) {
				urgesSection = binding.urgesStub.inflate();
				urgesCheckbox = findViewById(R.id.urgesCheckbox);
				urgesSection.setOnClickListener((v) -> {
					urgesCheckbox.setChecked(!urgesCheckbox.isChecked());
					hideKeyboard();
				});

				urgesScale = findViewById(R.id.urgesScale);
				urgesScaleBox = findViewById(R.id.urgesScaleBox);
				urgesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						urgesScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						if (app.conf().getBoolean("full_form_enable_urgesReasonSection", false))
							setVisibleUrgesReasonSection(isChecked);
					}
				});

				urgesSliderValue = urgesSection.findViewWithTag("seekValue");
				// The label is filled once before the listener exists, so it matches the slider's
				// initial position.
				updateSliderValue(urgesScale, tickValuesUrges, urgesSliderValue);
				urgesScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
						updateSliderValue(urgesScale, tickValuesUrges, urgesSliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});
			}
			urgesSection.setVisibility(View.VISIBLE);
		} else {
			// Hiding a section that was never inflated does nothing, and section backgrounds are
			// not recomputed.
			if (urgesSection == null) return;
			urgesSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWeightYourselfSection(boolean visible, boolean moreBehaviors) {
		if (visible) {
			if (weightYourselfSection == null) {
				// The stub is chosen only on first inflation. Later calls reuse that section
				// whatever moreBehaviors is, though they restyle the container passed in.
				weightYourselfSection = (moreBehaviors ?
						binding.moreBehaviorsWeightYourselfStub : binding.weightYourselfStub).inflate();
				weightYourselfYesNo = findViewById(R.id.weightYourselfYesNo);
				weightYourselfYesNo_No = findViewById(R.id.weightYourselfYesNo_No);
				weightYourselfYesNo_Yes = findViewById(R.id.weightYourselfYesNo_Yes);
				weightYourselfYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radioGroup, int i) {
						hideKeyboard();
					}
				});
			}
			weightYourselfSection.setVisibility(View.VISIBLE);
		} else {
			if (weightYourselfSection == null) return;
			weightYourselfSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(moreBehaviors ? binding.moreBehaviorsContainer : binding.content);
	}

	@SuppressWarnings("unused")
	protected void setVisibleWhenCardSection(boolean visible) {
		binding.whenSection.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected void setVisibleWhenEditSection(boolean visible) {
		if (visible) {
			if (whenEditSection == null) {
				whenEditSection = binding.whenEditStub.inflate();
				// editMeal must be non-null before this section is first shown. A skipped meal
				// changes the label to ask when it should have been eaten.
				if (editMeal.wasSkipped()) {
					TextView whenEditLabel = findViewById(R.id.whenEditLabel);
					if (whenEditLabel != null) whenEditLabel.setText(R.string.when_should_you_have_eaten);
				}
			}
			whenEditSection.setVisibility(View.VISIBLE);
		} else {
			if (whenEditSection == null) return;
			whenEditSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhenOtherSection(boolean visible) {
		if (visible) {
			if (whenOtherSection == null) {
				whenOtherSection = binding.whenOtherStub.inflate();
				whenOtherButton = findViewById(R.id.whenOtherButton);
				whenOtherButton.setOnClickListener(new OnSingleClickListener() {
					@Override
					public void onSingleClick(View sender) {
						// Showing a dialog while fragment transactions are not allowed would fail,
						// so the click is ignored.
						if (isBadStateForFragmentTransaction()) {
							return;
						}
						showDialog(0);
						hasShownWhenDialog = true;
					}
				});
			}
			whenOtherSection.setVisibility(View.VISIBLE);
		} else {
			if (whenOtherSection == null) return;
			whenOtherSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhenSection(boolean visible) {
		// Residential mode always hides this section, even when visible is requested.
		if (visible && app.isERCResidential()) {
			visible = false;
		}
		if (visible) {
			if (whenSection == null) {
				whenSection = binding.whenStub.inflate();
				whenOpts = findViewById(R.id.whenOpts);
				whenOpts_5min = findViewById(R.id.whenOpts_5min);
				whenOpts_10min = findViewById(R.id.whenOpts_10min);
				whenOpts_30min = findViewById(R.id.whenOpts_30min);
				whenOpts_Other = findViewById(R.id.whenOpts_Other);
				// Backfilled or edited entries start on Other with the entry date shown. The Other
				// section must be inflated before whenOtherButton is used. Other is checked before
				// the listener is attached, so no dialog opens and hasManuallySetWhen stays false.
				if (isBackFill() || editMeal != null) {
					setVisibleWhenOtherSection(true);
					whenOtherButton.setText(formattedOtherDate(getEntryDate()));
					whenOpts_Other.setChecked(true);
				}

				whenOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Set while the selection is changed in code, so those changes are not
						// taken as a manual choice of time.
						if (ignoreWhenChange)
							return;

						hasManuallySetWhen = true;

						// show editable section only for the other choice
						if (group.getCheckedRadioButtonId() == R.id.whenOpts_Other) {
							setVisibleWhenOtherSection(true);
							// Clear any earlier custom date so a fresh one must be picked from the
							// dialog.
							otherDate = null;
							if (!isBadStateForFragmentTransaction()) {
								if (!FlavorHelper.isNourishly()) {
									showDialog(0);
									hasShownWhenDialog = true;
								} else {
									// Button 0 ("earlier today") opens dialog 0 and button 1 opens
									// dialog 1. Cancelling opens no dialog, and the Other section
									// stays visible.
									new ButtonBottomSheetFragment.Builder(LogEntry.this)
											.setButtonNames(new int[]{
													R.string.earlier_today,
													R.string.a_previous_day})
											.setHasCancelButton(true)
											.setOnButtonClickedListener(integer -> {
												if (integer == 0) {
													showDialog(0);
													hasShownWhenDialog = true;
												} else {
													showDialog(1);
													hasShownWhenDialog = true;
												}
											})
											.show();
								}
							}
						} else {
							setVisibleWhenOtherSection(false);
							// dismissDialog throws if dialog 0 was never shown. The flag avoids
							// most of those calls, and the catch absorbs the rest.
							if (hasShownWhenDialog) {
								try {
									dismissDialog(0);
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								}
							}
						}

						hideKeyboard();
					}
				});
			}
			whenSection.setVisibility(View.VISIBLE);
		} else {
			if (whenSection == null) return;
			whenSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhereSection(boolean visible) {
		if (visible && app.isERCResidential()) {
			visible = false;
		}
		if (visible) {
			if (whereSection == null) {
				whereSection = binding.whereStub.inflate();
				whereOpts = findViewById(R.id.whereOpts);

				whereOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
					}
				});

			}
			whereSection.setVisibility(View.VISIBLE);
		} else {
			if (whereSection == null) return;
			whereSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhichMealSection(boolean visible) {
		if (visible && app.isERCResidential()) {
			visible = false;
		}
		if (visible) {
			if (whichMealSection == null) {
				whichMealSection = binding.whichMealStub.inflate();

				whichMealOpts = findViewById(R.id.whichMealOpts);
				whichMealOpts_Morning = findViewById(R.id.whichMealOpts_Morning);
				whichMealOpts_MidMorning = findViewById(R.id.whichMealOpts_MidMorning);
				whichMealOpts_Lunch = findViewById(R.id.whichMealOpts_Lunch);
				whichMealOpts_AfternoonTea = findViewById(R.id.whichMealOpts_AfternoonTea);
				whichMealOpts_Dinner = findViewById(R.id.whichMealOpts_Dinner);
				whichMealOpts_Supper = findViewById(R.id.whichMealOpts_Supper);
				whichMealOpts_Other = findViewById(R.id.whichMealOpts_SnackOther);

				final MealNames mealNames = new MealNames(this);
				whichMealOpts_Morning.setText(mealNames.mealName0());
				whichMealOpts_MidMorning.setText(mealNames.mealName1());
				whichMealOpts_Lunch.setText(mealNames.mealName2());
				whichMealOpts_AfternoonTea.setText(mealNames.mealName3());
				whichMealOpts_Dinner.setText(mealNames.mealName4());
				whichMealOpts_Supper.setText(mealNames.mealName5());

				// Runs once for the initial selection, since the listener below is not attached
				// yet.
				updateMealPhotoAndExchangeSections();

				whichMealOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
						configureMealPlannerSections();
						updateMealPhotoAndExchangeSections();
						if (FlavorHelper.isNourishly()) {
							updateNourishlyMealIndex();
						}
						if (isLinkedWithAlsana()) updateFuelAndPortionSections();

						// Checks made while this flag is set still update the dependent sections,
						// but they keep the title and the bariatric meal plan.
						if (!ignoreMealCheckChange) {
							// Any meal the user picks drops the meal plan passed in with the
							// launch extras.
							bariatricSelectedMealPlanJSON = null;
							if (FlavorHelper.isNourishly()) {
								if (editMeal == null) {
									resetTitle(selectedRadioText(whichMealOpts));
									mTitleSetToMealName = true;
								}
							} else {
								if (checkedId == R.id.whichMealOpts_SnackOther) {
									pickOtherMealType();
								} else {
									// Picking a fixed meal puts the Other button back to its snack
									// hint, replacing any custom name shown there.
									whichMealOpts_Other.setText(R.string.meal_name_hint_snack);
									if (editMeal == null) {
										resetTitle(selectedRadioText(whichMealOpts));
										mTitleSetToMealName = true;
									}
								}
							}
						}
					}
				});

				int currentlyLoggedMealIndex = -1;
				Date entryDate = getEntryDate();
				Drawable doneIcon = this.app.getResources().getDrawable(R.drawable.ic_done_black_24dp);

				MealLog mealLogs = new MealLog(this);

				// Meal slots are indices 0 to 5, matching mealName0 to mealName5. After the loop,
				// currentlyLoggedMealIndex holds the highest index logged on the entry day, or -1
				// if none.
				for (int i = 0; i < 6; i++) {
					boolean hasBeenLogged = mealLogs.hasMealBeenLoggedOnDay(i, entryDate);
					if (hasBeenLogged) {
						RadioButton mealRadio = findViewById(indexToMealViewId(i));
						if (mealRadio != null) {
							mealRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, doneIcon, null);
						}
						currentlyLoggedMealIndex = i;
					}
				}

				// With no meal index passed in, Morning is checked quietly so the group has a
				// selection, then the default is computed. If the default ends up out of range,
				// Morning stays checked.
				if (mealIndex == null) {
					// get next meal index and use that as default
					ignoreMealCheckChange = true;
					whichMealOpts_Morning.setChecked(true);
					ignoreMealCheckChange = false;

					int defaultSelectedMeal = new ReminderTimes(this).nextMealIndex();

					// don't default to a meal that has already been logged on this day
					if (currentlyLoggedMealIndex >= 0) {
						if (currentlyLoggedMealIndex >= defaultSelectedMeal) {
							defaultSelectedMeal = currentlyLoggedMealIndex + 1;
						}
					}

					mealIndex = defaultSelectedMeal;
				}
				// An out-of-range index leaves the current selection unchanged.
				if (0 <= mealIndex && mealIndex < 6) {
					setCheckedMealByIndex(mealIndex);
				}
			}
			whichMealSection.setVisibility(View.VISIBLE);
		} else {
			if (whichMealSection == null) return;
			whichMealSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhoWithOtherSection(boolean visible) {
		if (visible) {
			if (whoWithOtherSection == null) {
				whoWithOtherSection = binding.whoWithOtherStub.inflate();
				whoWithOtherOpts = findViewById(R.id.whoWithOtherOpts);
			}
			whoWithOtherSection.setVisibility(View.VISIBLE);
		} else {
			if (whoWithOtherSection == null) return;
			whoWithOtherSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhoWithSection(boolean visible) {
		if (visible && app.isERCResidential()) {
			visible = false;
		}
		if (visible) {
			if (whoWithSection == null) {
				whoWithSection = binding.whoWithStub.inflate();
				whoWithOpts = findViewById(R.id.whoWithOpts);

				whoWithOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
						// show / hide other section
						setVisibleWhoWithOtherSection(group.getCheckedRadioButtonId() == R.id.whoWithOpts_other);
					}
				});
			}
			whoWithSection.setVisibility(View.VISIBLE);
		} else {
			if (whoWithSection == null) return;
			whoWithSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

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
            return;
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
            // The argument must be exactly "id|endpoint"; "abc|xyz" gives videoId abc and videoEndpoint
            // xyz. Any other count of parts, including "abc|" whose trailing empty part split drops, is
            // ignored.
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
