package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.customfeeling.CustomFeelingSectionView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.LogWrapper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form screen for one log entry. Each optional section is inflated from its stub on first show and
 * only hidden afterwards, so a null section field means that section was never shown.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, HasLogEntryEventBus, SyncWithServer.SyncDelegateActivity {

        protected View depressedSection;
        protected View depressedScaleBox;
        protected SeekBar depressedScale;
        protected CheckBox depressedCheckbox;
        protected TextView depressedSliderValue;
        private static Integer[] tickValuesDepressed;

        protected View depressedReasonSection;
        protected EditText depressedReason;

        protected View despairSection;
        protected View despairScaleBox;
        protected SeekBar despairScale;
        protected CheckBox despairCheckbox;
        protected TextView despairSliderValue;
        private static Integer[] tickValuesDespair;

        protected View despairReasonSection;
        protected EditText despairReason;

        protected View disgustSection;
        protected EditText disgustReason;

        protected View disgustReasonSection;
        protected View didMeetMealPlanSection;
        protected RadioGroup didMeetMealPlanOpts;
        protected EditText didMeetMealPlanOtherText;
        protected View dietPillsSection;
        protected RadioGroup dietPillsYesNo;
        protected RadioButton dietPillsYesNo_No;
        protected RadioButton dietPillsYesNo_Yes;
        protected EditText dietPillsHowMany;
        protected View digestiveProblemsSection;
        protected RadioGroup digestiveProblemsYesNo;
        protected RadioButton digestiveProblemsYesNo_No;
        protected RadioButton digestiveProblemsYesNo_Yes;
        /**
         * Mirrors the checked state of each digestive detail box. It is filled once, with every
         * value false, when the detail section first inflates.
         */
        HashMap<CheckedTextView, Boolean> digestiveProblemsCheckBoxes = new HashMap<>();
        protected View digestiveProblemsDetailSection;

        @SuppressLint("SetJavaScriptEnabled")
        private LogEntryBinding binding;

        private static final String TAG;
        protected EditText name;
        private Meal editMeal;

        private List<String> mCustomFeelingDefnNames;
        private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;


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
                        // The cast value may be null if the meal's map lacks this name.
                        view.setCustomFeeling((CustomFeeling) editMeal.getCustomFeelingsMap().get(customFeelingName));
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
                        EditText tv = (EditText) ((View)binding.customFeelingReasons.findViewWithTag(customFeelingDefn.name)).findViewWithTag("textEdit");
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
}
