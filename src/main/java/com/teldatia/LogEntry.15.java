package com.teldatia;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customquestions.CustomQuestionManager;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.PatientMealPlanResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.lock.LockScreen;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.MealPhotosView;
import com.teldatia.photosofmeals.TakeMealPhotoHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DecentScrollView;
import com.teldatia.util.ImeEditText;
import com.teldatia.util.OnScrollViewListener;
import com.teldatia.util.OnSingleClickListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.codehaus.jackson.node.ObjectNode;

@SuppressWarnings({ "WeakerAccess", "StringConcatenationMissingWhitespace" })
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    protected MealPhotosView mealPhotosView;
    protected ViewGroup mealPhotoSection;

    protected RadioGroup didMeetMealPlanOpts;
    protected RadioGroup levelOfCareChangedYesNo;
    protected View nourishlyMealPlanSection;
    protected View foodAndDrinkSection;
    protected View didMeetMealPlanSection;
    protected View levelOfCareChangedSection;

    protected RadioGroup t1dDidCheckBGDetailWhenOpts;
    protected View t1dDidCheckBGDetailSection;
    protected View t1dDidCheckBGSection;

    @SuppressWarnings("unused")
    @InjectExtra(optional=true, value="editIdentifier")
    protected BaseModelIdentifier editIdentifier;
    private Meal editMeal;

    @InjectExtra("FeelingsOnly")
    protected Boolean feelingsOnly;

    @InjectExtra(optional=true, value="QuickLog")
    protected Boolean isQuickLog;

    @InjectExtra(optional=true, value="BehaviorsOnly")
    protected Boolean behaviorsOnly;

    @InjectExtra(optional=true, value="DigestiveSymptomsOnly")
    protected Boolean digestiveSymptomsOnly;

    @InjectExtra(optional=true, value="fromNotification")
    protected Boolean fromNotification;

    private Toast mMealPlanToast;
    private Toast mEatDrinkToast;

    protected ImeEditText foodAndDrink;

    protected RadioGroup whenOpts;
    protected View whenOtherSection;
    protected Button whenOtherButton;

    protected RadioGroup whichMealOpts;
    protected View whichMealSection;

    protected PatientMealPlanResponse.Payload mNourishlyMealPlan;

    private List<String> mCustomFeelingDefnNames;

    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

    private List<CustomQuestionDefinition> mCustomQuestionDefns;

    private boolean isSubmitting = false;
    private boolean t1d = false;
    private Date otherDate = null;
    protected boolean showingCustomize = false;
    private boolean mTitleSetToMealName = false;

    private Date mActivityLaunchedAt;
    private String mFollowedMealPlanSelection;
    private String mLastPlanDataJson;

    private TakeMealPhotoHandler mTakeMealPhotoHandler;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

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

    protected ViewGroup arfidPhySenContainer;
    protected ViewGroup whoWithContainer;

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
}
