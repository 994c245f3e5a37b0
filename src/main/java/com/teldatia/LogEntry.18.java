package com.teldatia;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import java.util.List;
import java.util.Map;

/**
 * Log entry form activity. Most optional sections sit in ViewStubs and are inflated the first time
 * they are shown. After that, showing and hiding only flips visibility, so whatever was entered in
 * a hidden section is kept.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    private static Integer[] tickValuesBored;

    private static Integer[] tickValuesCravings;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    /**
     * Keyed by custom feeling name. It must be set before setVisibleBoredSection or
     * setVisibleCravingsSection is called with showIt true, because both then look up keys in it.
     */
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

    protected RadioGroup manualIndividSelector;
    protected View boredSection;
    protected CheckBox boredCheckbox;
    protected TextView boredSliderValue;
    protected SeekBar boredScale;
    protected View boredScaleBox;
    protected View cravingsSection;
    protected CheckBox cravingsCheckbox;
    protected TextView cravingsSliderValue;
    protected SeekBar cravingsScale;
    protected View cravingsScaleBox;
    protected View cravingsReasonSection;
    protected EditText cravingsReason;
    protected View caloriesAndProteinSection;
    protected View countCaloriesSection;
    protected RadioGroup countCaloriesYesNo;
    protected RadioButton countCaloriesYesNo_No;
    protected RadioButton countCaloriesYesNo_Yes;
    protected View caloriesSection;
    protected SeekBar caloriesSeekBar;
    protected TextView caloriesText;
    protected View copingTacticsPlannedSection;
    protected View copingTacticsUsedSection;
    protected View clinicalGoalsAchievedSection;
    protected View chewAndSpitSection;
    protected RadioGroup clinicalGoalsYesNo;
    protected RadioButton clinicalGoalsYesNo_Yes;
    protected LinearLayout clinicalGoalsCarousel;
    protected HorizontalScrollView clinicalGoalsHScroll;
    protected RadioGroup chewAndSpitYesNo;
    protected RadioButton chewAndSpitYesNo_No;
    protected RadioButton chewAndSpitYesNo_Yes;
    protected RadioGroup planCopingTacticYesNo;
    protected RadioButton planCopingTacticYesNo_Yes;
    protected LinearLayout planCopingTacticCarousel;
    protected HorizontalScrollView planCopingTacticHScroll;
    protected RadioGroup useCopingTacticYesNo;
    protected RadioButton useCopingTacticYesNo_Yes;
    protected LinearLayout useCopingTacticCarousel;
    protected HorizontalScrollView useCopingTacticHScroll;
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

}
