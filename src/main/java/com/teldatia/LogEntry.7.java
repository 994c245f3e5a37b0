package com.teldatia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.MealPhotoUploadResponse;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.MealLog;
import com.teldatia.photosofmeals.PredictDialogFragment;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.sleep.SleepLogViewModel;
import com.teldatia.util.LogViewStubProxy;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;

public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    private static final String TAG = LogEntry.class.getSimpleName();

    /**
     * Optional extra, so this may be null when the screen is opened without it.
     */
    @InjectExtra(value = "mealIndex", optional = true)
    protected Integer mealIndex;

    private Meal editMeal;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    protected EditText name;

    protected View angrySection;
    protected View anxiousSection;
    protected View boredSection;
    protected View depressedSection;
    protected View disgustSection;
    protected View dizzyHeadacheSection;
    protected View excitedSection;
    protected View fearfulSection;
    protected View frustratedSection;
    protected View gratefulSection;
    protected View guiltSection;
    protected View happySection;
    protected View hopefulSection;
    protected View impulsiveSection;
    protected View intrusiveThoughtsSection;
    protected View irritableSection;
    protected View joySection;
    protected View lonelySection;
    protected View lovedSection;
    protected View moreFeelingsSection;
    protected View motivatedSection;
    protected View numbSection;
    protected View physicalPainSection;
    protected View proudSection;
    protected View sadSection;
    protected View satisfiedSection;
    protected View shameSection;
    protected View stressedSection;
    protected View tiredSection;

    protected RadioGroup whichMealOpts;
    protected RadioButton whichMealOpts_Other;

    /**
     * The list order defines the index used in carousel entry tags.
     */
    private ArrayList<CopingTactic> allCopingTactics = new ArrayList<>();
    protected LinearLayout useCopingTacticCarousel;
    protected LinearLayout planCopingTacticCarousel;
    protected LinearLayout clinicalGoalsCarousel;
    protected ArrayList<ScrollView> vScrolls = new ArrayList<>();
    boolean ignoreMealCheckChange = false;
    /**
     * The list order defines the index used in goal entry tags.
     */
    private ArrayList<ClinicalGoal> clinicalGoals = new ArrayList<>();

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
        predictDialogFragment.setOnDismissListener(dialog -> _lambda$onMealPhotoUploaded$6(dialog));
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
                .observe(this, sleepTrackingLog -> _lambda$reloadSleepLog$15(sleepTrackingLog));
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

}
