package com.teldatia;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.MealPhoto;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.review7.Review7Model;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.SegmentedNoYes;

import info.hoang8f.android.segmented.SegmentedGroup;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Activity for one log entry. It receives the coping tactic, goal and meal plan response through
 * SAHTTPDelegate, takes part in server sync as a SyncDelegateActivity, and exposes the log entry
 * event bus.
 */
public class LogEntry extends RRNoDrawActivity implements
        SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
        SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {
    private boolean hasClickedSubmit = false;
    private boolean isSubmitting = false;
    private int mSubmitFailureCount = 0;
    private boolean t1d = false;
    private List<MealPhoto> mCheckedMealPhotos = new ArrayList<MealPhoto>();
    private List<MealPhoto> mUnCheckedMealPhotos = new ArrayList<MealPhoto>();
    private Integer mLastMealPhotoRRId = null;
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

    private boolean hasShownWhenDialog = false;
    private boolean mSaveRetried = false;
    private ArrayList<CopingTactic> allCopingTactics = new ArrayList<>();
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
     */
    Integer[] infoTextMessages = {
            R.string.log_meal_info_text_0,
            R.string.log_meal_info_text_1,
            R.string.log_meal_info_text_2,
            R.string.log_meal_info_text_3,
            R.string.log_meal_info_text_4,
            R.string.log_meal_info_text_5,
            R.string.log_meal_info_text_6};
    private boolean feelingsSetup = false;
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
    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    protected RadioGroup proteinSupplementYesNo;
    protected TextView proteinText;
    protected CheckBox proudCheckbox;
    protected EditText proudReason;
    protected View proudReasonSection;
    protected SeekBar proudScale;
    protected View proudScaleBox;
    protected View proudSection;
    protected TextView proudSliderValue;
    protected View purgeSection;
    protected RadioGroup purgedStateOpts;
    protected SegmentedGroup regularNewSelector;
    protected CheckBox resentmentCheckbox;
    protected EditText resentmentReason;
    protected View resentmentReasonSection;
    protected SeekBar resentmentScale;
    protected View resentmentScaleBox;
    protected View resentmentSection;
    protected TextView resentmentSliderValue;
    protected View restrictSection;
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
    protected CheckBox shameCheckbox;
    protected EditText shameReason;
    protected View shameReasonSection;
    protected SeekBar shameScale;
    protected View shameScaleBox;
    protected View shameSection;
    protected TextView shameSliderValue;
    protected Button showIntentionsButton;
    protected SegmentedNoYes stomachUpsetSelector;
    protected CheckBox stressedCheckbox;
    protected EditText stressedReason;
    protected View stressedReasonSection;
    protected SeekBar stressedScale;
    protected View stressedScaleBox;
    protected View stressedSection;
    protected TextView stressedSliderValue;
    protected View swallowAndRegurgitateSection;
    protected RadioGroup swallowAndRegurgitateYesNo;
    protected RadioButton swallowAndRegurgitateYesNo_No;
    protected RadioButton swallowAndRegurgitateYesNo_Yes;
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
    protected View uncBariatricSection;
    protected SeekBar urgeToBingeScale;
    protected View urgeToBingeSection;
    protected TextView urgeToBingeSliderValue;
    protected SeekBar urgeToExcessivelyExerciseScale;
    protected View urgeToExcessivelyExerciseSection;
    protected TextView urgeToExcessivelyExerciseSliderValue;
    protected SeekBar urgeToPurgeScale;
    protected View urgeToPurgeSection;
    protected TextView urgeToPurgeSliderValue;
    protected SeekBar urgeToRestrictScale;
    protected View urgeToRestrictSection;
    protected TextView urgeToRestrictSliderValue;
    protected CheckBox urgesCheckbox;
    protected EditText urgesReason;
    protected View urgesReasonSection;
    protected SeekBar urgesScale;
    protected View urgesScaleBox;
    protected View urgesSection;
    protected TextView urgesSliderValue;
    protected View weightYourselfSection;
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

    protected boolean hasManuallySetWhen = false;
    protected boolean hasAutoSetWhen = false;
    protected boolean ignoreWhenChange = false;
    protected boolean mIsBulkSectionLayout = true;
    protected boolean showingCustomize = false;
    private boolean mTitleSetToMealName = false;
    HashMap<CheckedTextView, Boolean> digestiveProblemsCheckBoxes = new HashMap<CheckedTextView, Boolean>();

    HashMap<CheckedTextView, Boolean> bodyAvoidCheckBoxes = new HashMap<CheckedTextView, Boolean>();

    HashMap<CheckedTextView, Boolean> bodyCheckCheckBoxes = new HashMap<CheckedTextView, Boolean>();

    boolean ignoreMealCheckChange = false;

    private boolean mAskDidMeetMealPlanQuestion = false;
}
