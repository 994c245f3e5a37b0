package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import java.util.Map;

public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {
    private static Integer[] tickValuesShame;
    private static Integer[] tickValuesStressed;
    private static Integer[] tickValuesT1dUpsetOrOverwhelmed;
    protected SeekBar shameScale;
    protected SeekBar stressedScale;
    protected SeekBar t1dUpsetOrOverwhelmedScale;
    protected TextView shameSliderValue;
    protected TextView stressedSliderValue;
    protected TextView t1dUpsetOrOverwhelmedSliderValue;
    protected View shameScaleBox;
    protected View stressedScaleBox;
    protected View t1dUpsetOrOverwhelmedScaleBox;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

    // LOG ENTRY SECTIONS AND INPUTS
    protected View shameSection;
    protected EditText stressedReason;
    protected View stressedReasonSection;
    protected View stressedSection;

    // swallowAndRegurgitate
    protected View swallowAndRegurgitateSection;
    protected RadioGroup swallowAndRegurgitateYesNo;
    protected RadioButton swallowAndRegurgitateYesNo_No;
    protected RadioButton swallowAndRegurgitateYesNo_Yes;

    // shame
    protected CheckBox shameCheckbox;


    // stressed
    protected CheckBox stressedCheckbox;

    protected EditText t1dTellUsMore;
    protected View t1dTellUsMoreSection;

    // t1d
    protected EditText t1dBGValue;
    protected EditText t1dFeelingWhatDoYouNotice;
    protected RadioGroup t1dDidCheckBGDetailWhenOpts;
    protected RadioGroup t1dDidCheckBGYesNo;
    protected RadioGroup t1dOverEatInResponseToLowBGYesNo;
    protected RadioGroup t1dUpsetOrOverwhelmedYesNo;
    protected RadioGroup t1dDidBreakPersonalDietaryRuleYesNo;
    protected RadioGroup t1dDidTakeAllBasalYesNo;
    protected RadioGroup t1dDidTakeInsulinOptions;

    protected RadioButton t1dDidTakeInsulinOptions_No;
    protected RadioButton t1dDidTakeInsulinOptions_Yes;
    protected RadioButton t1dDidTakeInsulinOptions_YesButLess;

    protected View t1dDidBreakPersonalDietaryRuleSection;
    protected View t1dDidCheckBGDetailSection;
    protected View t1dDidCheckBGSection;
    protected View t1dDidTakeAllBasalSection;
    protected View t1dDidTakInsulinSection;
    protected View t1dFeelingWhatDoYouNoticeSection;
    protected View t1dOverEatInResponseToLowBGSection;
    protected View t1dUpsetOrOverwhelmedSection;

    @InjectExtra(value="BehaviorsOnly", optional=true)
    protected Boolean behaviorsOnly;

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
                shameScaleBox = (View)findViewById(R.id.shameScaleBox);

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
                stressedScaleBox = (View)findViewById(R.id.stressedScaleBox);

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
                t1dUpsetOrOverwhelmedScaleBox = (View)t1dUpsetOrOverwhelmedSection.findViewById(R.id.t1dUpsetOrOverwhelmedScaleBox);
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
}
