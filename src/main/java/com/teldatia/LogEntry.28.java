package com.teldatia;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.teldatia.util.SegmentedNoYes;
import java.util.Map;

/**
 * Activity for entering a log entry. Most form sections start as view stubs and are inflated only
 * the first time they are shown. After that, each setVisible... method only toggles the visibility
 * of the view it keeps in a field.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {
    // static fields for custom components implemented as seek bars
    private static Integer[] tickValuesUrgeToBinge;
    private static Integer[] tickValuesUrgeToPurge;
    private static Integer[] tickValuesUrgeToRestrict;
    private static Integer[] tickValuesTired;
    private static Integer[] tickValuesT1dUrgeToAvoidT1D;
    private static Integer[] tickValuesT1dUrgeToTakeLessInsulin;

    // extras
    protected @InjectExtra(value="DigestiveSymptomsOnly", optional = true) Boolean digestiveSymptomsOnly;
	protected @InjectExtra(value = "QuickLog", optional = true) Boolean isQuickLog;
	
	private @SuppressLint("SetJavaScriptEnabled") LogEntryBinding binding;

	/**
	 * A map of CustomFeelingDefinition objects keyed by their name.
	 */
	private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

    protected EditText thoughts;
    protected EditText tiredReason;
    protected TextView tiredSliderValue;
    protected SeekBar tiredScale;
    protected CheckBox tiredCheckbox;

    protected TextView urgeToBingeSliderValue;
    protected SeekBar urgeToBingeScale;

    protected TextView urgeToPurgeSliderValue;
    protected SeekBar urgeToPurgeScale;

    protected TextView urgeToRestrictSliderValue;
    protected SeekBar urgeToRestrictScale;

    protected TextView urgeToExcessivelyExerciseSliderValue;
    protected SeekBar urgeToExcessivelyExerciseScale;

    protected EditText urgesReason;

    //Elements of the t1d-specific sections
    protected View t1dUrgeToAvoidT1DSection;
    protected View t1dUrgeToAvoidT1DScaleBox;
    protected RadioGroup t1dUrgeToAvoidT1DYesNo;
    protected SeekBar t1dUrgeToAvoidT1DScale;
    protected TextView t1dUrgeToAvoidT1DSliderValue;
    
    protected View t1dUrgeToTakeLessInsulinSection;
    protected TextView t1dUrgeToTakeLessInsulinValue;
    protected SeekBar t1dUrgeToTakeLessInsulinScale;

    // Elements of the bariatric-specific section.
    protected View uncBariatricSection;
    protected SegmentedNoYes dumpingSyndromeSelector;
    protected SegmentedNoYes lowBloodSugarSelector;
    protected SegmentedNoYes stomachUpsetSelector;

    // sections
    protected View urgesSection;
    protected View urgesReasonSection;
    protected View urgeToBingeSection;
    protected View urgeToPurgeSection;
    protected View urgeToRestrictSection;
    protected View urgeToExcessivelyExerciseSection;
    protected View tiredReasonSection;
    protected View tiredSection;
    protected View tiredScaleBox;
    protected View thoughtsSection;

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
}
