package com.teldatia;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import com.teldatia.bariatric.BariatricSurgeryHelper;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.CustomFeelingSectionView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.MealPhotosView;
import com.teldatia.photosofmeals.MealPhotoViewModel;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DateHelper;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import org.codehaus.jackson.node.ObjectNode;

public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    protected CheckBox angryCheckbox;
    protected View angryScaleBox;
    protected View angrySection;
    protected CheckBox anxiousCheckbox;
    protected View anxiousScaleBox;
    protected View anxiousSection;
    protected Button attachSleepLogButton;
    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;
    protected CheckBox boredCheckbox;
    protected View boredScaleBox;
    protected View boredSection;
    protected LinearLayout clinicalGoalsCarousel;
    protected RadioGroup clinicalGoalsYesNo;
    protected CheckBox depressedCheckbox;
    protected View depressedScaleBox;
    protected View depressedSection;
    protected CheckBox disgustCheckbox;
    protected View disgustScaleBox;
    protected View disgustSection;
    protected CheckBox dizzyHeadacheCheckbox;
    protected View dizzyHeadacheSection;
    private Meal editMeal;
    /**
     * This is optional, so it may stay null and later date sources are used.
     */
    @InjectExtra(optional = true, value = "entryDate")
    protected Date entryDate;
    protected CheckBox excitedCheckbox;
    protected View excitedScaleBox;
    protected View excitedSection;
    protected CheckBox fearfulCheckbox;
    protected View fearfulScaleBox;
    protected View fearfulSection;
    protected CheckBox frustratedCheckbox;
    protected View frustratedScaleBox;
    protected View frustratedSection;
    protected CheckBox gratefulCheckbox;
    protected View gratefulScaleBox;
    protected View gratefulSection;
    protected CheckBox guiltCheckbox;
    protected View guiltScaleBox;
    protected View guiltSection;
    protected CheckBox happyCheckbox;
    protected View happyScaleBox;
    protected View happySection;
    protected CheckBox hopefulCheckbox;
    protected View hopefulScaleBox;
    protected View hopefulSection;
    protected CheckBox impulsiveCheckbox;
    protected View impulsiveScaleBox;
    protected View impulsiveSection;
    protected CheckBox intrusiveThoughtsCheckbox;
    protected View intrusiveThoughtsScaleBox;
    protected View intrusiveThoughtsSection;
    protected CheckBox irritableCheckbox;
    protected View irritableScaleBox;
    protected View irritableSection;
    protected CheckBox joyCheckbox;
    protected View joyScaleBox;
    protected View joySection;
    protected CheckBox lonelyCheckbox;
    protected View lonelyScaleBox;
    protected View lonelySection;
    protected CheckBox lovedCheckbox;
    protected View lovedScaleBox;
    protected View lovedSection;
    private SelectedConditionsHelper mConditionsHelper;
    private MealPhotoViewModel mMealPhotoViewModel;
    private ObjectNode mRequestData;
    private BariatricSurgeryHelper mSurgeryHelper;
    protected MealPhotosView mealPhotosView;
    protected CheckBox motivatedCheckbox;
    protected View motivatedScaleBox;
    protected View motivatedSection;
    protected CheckBox numbCheckbox;
    protected View numbScaleBox;
    protected View numbSection;
    protected CheckBox physicalPainCheckbox;
    protected View physicalPainScaleBox;
    protected View physicalPainSection;
    protected CheckBox proudCheckbox;
    protected View proudScaleBox;
    protected View proudSection;
    protected CheckBox sadCheckbox;
    protected View sadScaleBox;
    protected View sadSection;
    protected CheckBox satisfiedCheckbox;
    protected View satisfiedScaleBox;
    protected View satisfiedSection;
    protected CheckBox shameCheckbox;
    protected View shameScaleBox;
    protected View shameSection;
    protected CheckBox stressedCheckbox;
    protected View stressedScaleBox;
    protected View stressedSection;
    protected CheckBox tiredCheckbox;
    protected View tiredScaleBox;
    protected View tiredSection;
    protected View whenOtherSection;
    protected View whenSection;
    protected RadioGroup whichMealOpts;
    private ArrayList<ClinicalGoal> clinicalGoals = new ArrayList<>();
    /**
     * Null means no custom time has been picked.
     */
    private Date otherDate = null;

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

}
