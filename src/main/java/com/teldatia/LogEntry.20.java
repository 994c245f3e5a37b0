package com.teldatia;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.ModelExchangeDayTargets;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.LogExchangesListView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import java.util.Map;

/**
 * Log entry form. Each optional question is a ViewStub section that is inflated on first display
 * and then only shown or hidden.
 */
public class LogEntry extends RRNoDrawActivity implements
        SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
        SyncWithServer.SyncDelegateActivity,
        HasLogEntryEventBus
{
    /**
     * Tick values are static and shared by every instance of the activity. They must be filled in
     * before a slider section is first made visible, because inflation reads them at once.
     */
    private static Integer[] tickValuesDisgust;
    private static Integer[] tickValuesExcited;
    private static Integer[] tickValuesEnergetic;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

    // Disgust
    protected View disgustSection;
    protected CheckBox disgustCheckbox;
    protected SeekBar disgustScale;
    protected TextView disgustSliderValue;
    protected View disgustScaleBox;

    // Dizzy/Headache
    protected View dizzyHeadacheSection;
    protected CheckBox dizzyHeadacheCheckbox;

    // Excited
    protected View excitedSection;
    protected CheckBox excitedCheckbox;
    protected SeekBar excitedScale;
    protected TextView excitedSliderValue;
    protected View excitedScaleBox;

    // Excited Reason
    protected View excitedReasonSection;
    protected EditText excitedReason;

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

    /**
     * DRINK SECTION
     */
    //drink
    protected View drinkSection;
    protected RadioGroup drinkYesNo;
    protected RadioButton drinkYesNo_No, drinkYesNo_Yes;
    protected EditText drinkNumGlasses;

    //drink consumption
    protected View drinkConsumptionSection;
    protected RadioGroup drinkConsumptionOpts;
    protected RadioButton drinkConsumptionOpts_adequate, drinkConsumptionOpts_excessive, drinkConsumptionOpts_inadequate;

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

    /**
     * EAT IN SECRET SECTION
     */
    protected View eatInSecretSection;
    protected RadioGroup eatInSecretYesNo;
    protected RadioButton eatInSecretYesNo_Yes, eatInSecretYesNo_No;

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

    /**
     * ENERGETIC SECTION
     */
    protected View energeticSection;
    protected SeekBar energeticSlider;
    protected TextView energeticSliderValue;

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

    /**
     * ENJOY FOOD SECTION
     */
    protected View enjoyMealSection;
    protected RadioGroup enjoyMealYesNo;
    protected RadioButton enjoyMealYesNo_No, enjoyMealYesNo_Yes, enjoyMealYesNo_Neutral;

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
     * EXCHANGE TARGETS SECTION
     */
    protected View exchangeTargetsSection;
    protected LogExchangesListView exchangesList;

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

    /**
     * EXERCISE DURATION SECTION
     */
    protected View exerciseDurationSection;
    protected RadioGroup exerciseDurationOpts,exerciseIntensityOpts,exerciseAdequacyOpts;
    protected Spinner exerciseDurationSpinner;
    protected EditText exerciseType;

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
}
