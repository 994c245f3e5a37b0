package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import java.util.Map;

/**
 * Check-in form activity. Each optional section is a view stub inflated the first time it is
 * shown, and its fields stay null until then. Code reading a section's controls must check the
 * section field first.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
                                                            SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus  {
    /**
     * Per-feeling tick values shared by all instances. The slider's label is derived from them on
     * every progress change.
     */
    private static Integer[] tickValuesNumb;
    private static Integer[] tickValuesParanoia;
    private static Integer[] tickValuesPhysicalPain;
    private static Integer[] tickValuesProud;
    private static Integer[] tickValuesResentment;
    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;
    /**
     * Custom feelings keyed by name. A built-in feeling whose localized name is a key here is
     * never shown.
     */
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

    protected CheckBox numbCheckbox;
    protected View numbScaleBox, numbSection;
    protected TextView numbSliderValue;
    protected SeekBar numbScale;

    protected View over16Section;
    protected RadioGroup over16opts;

    protected EditText paranoiaReason;
    protected View paranoiaReasonSection, paranoiaScaleBox, paranoiaSection;
    protected CheckBox paranoiaCheckbox;
    protected TextView paranoiaSliderValue;
    protected SeekBar paranoiaScale;

    protected EditText physicalPainReason;
    protected View physicalPainScaleBox, physicalPainReasonSection, physicalPainSection;
    protected CheckBox physicalPainCheckbox;
    protected TextView physicalPainSliderValue;
    protected SeekBar physicalPainScale;

    protected View proteinSection;
    protected RadioGroup proteinSupplementYesNo;
    protected SeekBar proteinSeekBar;
    protected TextView proteinText;

    protected EditText proudReason;
    protected View proudReasonSection, proudScaleBox, proudSection;
    protected CheckBox proudCheckbox;
    protected TextView proudSliderValue;
    protected SeekBar proudScale;

    protected View purgeSection;
    protected RadioGroup purgedStateOpts;

    protected EditText resentmentReason;
    protected View resentmentReasonSection, resentmentScaleBox, resentmentSection;
    protected CheckBox resentmentCheckbox;
    protected TextView resentmentSliderValue;
    protected SeekBar resentmentScale;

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

}
