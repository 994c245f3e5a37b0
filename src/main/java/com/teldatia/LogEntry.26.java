package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import java.util.Map;

/**
 * Log entry form. Each optional section is a ViewStub that is inflated on first show and then only
 * toggled between VISIBLE and GONE. Its widget fields stay null until then.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
                                                          SyncWithServer.SyncDelegateActivity,
                                                          HasLogEntryEventBus {

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    protected View sadSection;
    protected View sadReasonSection;
    protected CheckBox sadCheckbox;
    protected EditText sadReason;
    protected View sadScaleBox;
    protected SeekBar sadScale;
    protected TextView sadSliderValue;

    protected View satisfiedSection;
    protected View satisfiedReasonSection;
    protected CheckBox satisfiedCheckbox;
    protected EditText satisfiedReason;
    protected View satisfiedScaleBox;
    protected SeekBar satisfiedScale;
    protected TextView satisfiedSliderValue;

    protected View selfConfidenceSection;
    protected View selfConfidenceReasonSection;
    protected CheckBox selfConfidenceCheckbox;
    protected EditText selfConfidenceReason;
    protected View selfConfidenceScaleBox;
    protected SeekBar selfConfidenceScale;
    protected TextView selfConfidenceSliderValue;

    protected View selfHateSection;
    protected View selfHateReasonSection;
    protected CheckBox selfHateCheckbox;
    protected EditText selfHateReason;
    protected View selfHateScaleBox;
    protected SeekBar selfHateScale;
    protected TextView selfHateSliderValue;

    protected View selfHarmSection;
    protected View selfHarmDetailSection;
    protected RadioGroup selfHarmYesNo;
    protected EditText selfHarmHow;

    protected View shameSection;
    protected View shameReasonSection;
    protected EditText shameReason;

    /**
     * Keys are feeling labels. A key equal to one of the built-in labels suppresses that built-in
     * section.
     */
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

    protected View restrictSection;
    protected RadioGroup restrictYesNo;
    protected RadioButton restrictYesNo_No;
    protected RadioButton restrictYesNo_Yes;

    protected RadioGroup seeingMentalHealthProfessionalOpts;
    protected View seeingMentalHealthProfessionalSection;

    /**
     * These arrays are static and shared by every instance of this activity. Each one is passed to
     * updateSliderValue together with its own SeekBar.
     */
    private static Integer[] tickValuesSad;
    private static Integer[] tickValuesSatisfied;
    private static Integer[] tickValuesSelfHate;
    private static Integer[] tickValuesSelfConfidence;

    /**
     * Shows or hides the Sad feeling section. bForMorePage picks the "more feelings" stub instead
     * of the main form stub, but only on first inflation.
     */
    protected void setVisibleSadSection(boolean bVisible, boolean bForMorePage) {
        // The built-in Sad section is shown only when no custom feeling is defined under the same
        // label text. Otherwise this falls through to the hide branch, so a custom definition
        // hides an already inflated Sad section. The map must be non-null whenever bVisible is
        // true. It is not read when bVisible is false, because && stops evaluating early.
        if (bVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.sad))) {
            if (null == sadSection) {
                // A ViewStub can be inflated only once, so the null check above guards this line.
                // The first call decides which page the section lives on. Later calls with a
                // different bForMorePage reuse that view and do not move it.
                sadSection = (bForMorePage ? binding.moreFeelingsSadStub : binding.sadStub).inflate();
                // Records which page the section was inflated into, so it can be read back from
                // the view later.
                sadSection.setTag(bForMorePage);
                // The checkbox is found through the whole activity, not the inflated section. This
                // relies on only one of the two Sad stubs ever being inflated.
                sadCheckbox = findViewById(R.id.sadCheckbox);
                sadSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping anywhere on the section toggles the checkbox. That fires the
                        // checked-change listener below, so the scale and reason visibility follow
                        // the tap.
                        sadCheckbox.setChecked(!sadCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                sadScale = findViewById(R.id.sadScale);
                sadScaleBox = findViewById(R.id.sadScaleBox);

                // The listener keeps the bForMorePage value of the first inflating call. The
                // reason section opens only on the main form, and only when the config flag is
                // true. A missing flag counts as false.
                sadCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        hideKeyboard();
                        // The scale stays hidden until the feeling is checked, and hides again
                        // when it is unchecked.
                        sadScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        //bForMorePage allows skipping the Sad reason section altogether
                        if (!bForMorePage && app.conf().getBoolean("full_form_enable_sadReasonSection", false))
                            setVisibleSadReasonSection(isChecked);
                    }
                });

                sadSliderValue = sadSection.findViewWithTag("seekValue");
                // Fills the value label at once, so it shows the starting progress before the user
                // moves the slider.
                updateSliderValue(sadScale, tickValuesSad, sadSliderValue);

                sadScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Re-reads the field rather than the seekBar argument. Both refer to the
                        // same SeekBar, so the label always follows the current progress.
                        updateSliderValue(sadScale, tickValuesSad, sadSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            sadSection.setVisibility(View.VISIBLE);
        }
        else
        {
            //Hide it (if it exists)
            if (null == sadSection)
                return;

            sadSection.setVisibility(View.GONE);
        }

        // Section backgrounds are recomputed after each visibility change, because shown or hidden
        // sections alter what follows what.
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the feeling sections, this one is not suppressed by custom feeling definitions.
     */
    protected void setVisibleRestrictSection(final boolean bVisible, final boolean bForMorePage)
    {
        // Assigned in both branches before use. The early return below leaves it unused.
        LinearLayout section = null;

        if (bVisible)
        {
            if (null == restrictSection) {

                restrictSection =
                        (bForMorePage ? binding.moreBehaviorsRestrictStub : binding.restrictStub).inflate();

                restrictYesNo = findViewById(R.id.restrictYesNo);
                restrictYesNo_No = findViewById(R.id.restrictYesNo_No);
                restrictYesNo_Yes = findViewById(R.id.restrictYesNo_Yes);
            }
            restrictSection.setVisibility(View.VISIBLE);
            // Backgrounds are recomputed for the container chosen by this call's bForMorePage.
            // That may differ from the stub first inflated if the flag changes between calls.
            section = bForMorePage ? binding.moreBehaviorsContainer : binding.content;
        }
        else
        {
            if (null == restrictSection)
                return;

            restrictSection.setVisibility(View.GONE);
            section = bForMorePage ? binding.moreBehaviorsContainer : binding.content;
        }

        updateSectionBackgrounds(section);
    }

    protected void setVisibleSatisfiedSection(boolean bVisible, boolean bForMorePage) {
        // Same rule as Sad. A custom feeling with the Satisfied label text hides the built-in
        // section.
        if (bVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.satisfied))) {
            if (null == satisfiedSection) {
                satisfiedSection = (bForMorePage ? binding.moreFeelingsSatisfiedStub : binding.satisfiedStub).inflate();
                satisfiedSection.setTag(bForMorePage);
                satisfiedCheckbox = findViewById(R.id.satisfiedCheckbox);
                satisfiedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        satisfiedCheckbox.setChecked(!satisfiedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                satisfiedScale = findViewById(R.id.satisfiedScale);
                satisfiedScaleBox = findViewById(R.id.satisfiedScaleBox);
                satisfiedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Same wiring as Sad: the scale shows only while checked.
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        hideKeyboard();
                        satisfiedScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        //bForMorePage skips the Satisfied reason section
                        if (!bForMorePage && app.conf().getBoolean("full_form_enable_satisfiedReasonSection", false))
                            setVisibleSatisfiedReasonSection(isChecked);
                    }
                });

                satisfiedSliderValue = satisfiedSection.findViewWithTag("seekValue");
                updateSliderValue(satisfiedScale, tickValuesSatisfied, satisfiedSliderValue);

                satisfiedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(satisfiedScale, tickValuesSatisfied, satisfiedSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            satisfiedSection.setVisibility(View.VISIBLE);
        }
        else
        {
            //Hide it (if it exists)
            if (null == satisfiedSection)
                return;

            satisfiedSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfHateSection(boolean bVisible) {
        // Self hate has a single stub and no bForMorePage parameter, so its reason section depends
        // only on the config flag.
        if (bVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.selfHate))) {
            if (null == selfHateSection) {
                selfHateSection = binding.selfhateStub.inflate();
                selfHateCheckbox = findViewById(R.id.selfhateCheckbox);
                selfHateSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selfHateCheckbox.setChecked(!selfHateCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                selfHateScale = findViewById(R.id.selfhateScale);
                selfHateScaleBox = findViewById(R.id.selfhateScaleBox);
                // The scale shows only while checked. The reason section follows the checkbox only
                // when the config flag allows it.
                selfHateCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        hideKeyboard();
                        selfHateScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // A missing flag counts as false, so the reason section stays hidden.
                        if (app.conf().getBoolean("full_form_enable_self_hateReasonSection", false))
                            setVisibleSelfHateReasonSection(isChecked);
                    }
                });

                selfHateSliderValue = selfHateSection.findViewWithTag("seekValue");
                updateSliderValue(selfHateScale, tickValuesSelfHate, selfHateSliderValue);

                selfHateScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(selfHateScale, tickValuesSelfHate, selfHateSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }

            selfHateSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfHateSection)
                return;

            selfHateSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfConfidenceSection(boolean bVisible) {
        // A custom feeling with the Self confidence label text hides the built-in section.
        if (bVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.selfConfidence))) {
            if (null == selfConfidenceSection) {
                selfConfidenceSection = binding.selfconfidenceStub.inflate();
                selfConfidenceCheckbox = findViewById(R.id.selfconfidenceCheckbox);
                selfConfidenceSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selfConfidenceCheckbox.setChecked(!selfConfidenceCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                selfConfidenceScale = findViewById(R.id.selfconfidenceScale);
                selfConfidenceScaleBox = findViewById(R.id.selfconfidenceScaleBox);

                selfConfidenceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        hideKeyboard();
                        selfConfidenceScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // Same as Self hate: only the config flag decides whether the reason
                        // section follows the checkbox.
                        if (app.conf().getBoolean("full_form_enable_self_confidenceReasonSection", false))
                            setVisibleSelfConfidenceReasonSection(isChecked);
                    }
                });

                selfConfidenceSliderValue = selfConfidenceSection.findViewWithTag("seekValue");
                updateSliderValue(selfConfidenceScale, tickValuesSelfConfidence, selfConfidenceSliderValue);

                selfConfidenceScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(selfConfidenceScale, tickValuesSelfConfidence, selfConfidenceSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }

            selfConfidenceSection.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hiding a section that was never inflated does nothing, not even a background update.
            if (null == selfConfidenceSection)
                return;

            selfConfidenceSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the free-text reason under Shame. It is inflated lazily on the first call
     * that makes it visible.
     */
    protected void setVisibleShameReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == shameReasonSection) {
                shameReasonSection = binding.shameReasonStub.inflate();
                shameReason = shameReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = shameReasonSection.findViewWithTag("reasonLabel");
                // The label is built once, on first inflation, from the Shame section's primary
                // label. If the Shame section is not inflated yet, the label keeps its layout text
                // and is never updated later. For example, a primary label "Shame" and a reason
                // string "reason" give "Shame reason".
                if (null != shameSection)
                    reasonLabel.setText(String.format("%s %s",
                                                      ((TextView) shameSection.findViewWithTag("primaryLabel")).getText().toString(),
                                                      getString(R.string.reason)));
            }

            shameReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == shameReasonSection)
                return;

            shameReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSadReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == sadReasonSection) {
                sadReasonSection = binding.sadReasonStub.inflate();
                sadReason = sadReasonSection.findViewWithTag("textEdit");
                TextView reasonLabelOption = (TextView) sadReasonSection.findViewWithTag("reasonLabel");
                // Same rule as the Shame reason label. The text is taken from the Sad section only
                // if that section exists when this one is first inflated.
                if (null != sadSection) {
                    String checkboxLabel = ((TextView) sadSection.findViewWithTag("primaryLabel")).getText().toString();
                    reasonLabelOption.setText(String.format("%s %s", checkboxLabel, getString(R.string.reason)));
                }
            }

            sadReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == sadReasonSection)
                return;

            sadReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSatisfiedReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == satisfiedReasonSection) {
                satisfiedReasonSection = binding.satisfiedReasonStub.inflate();
                satisfiedReason = satisfiedReasonSection.findViewWithTag("textEdit");
                TextView reasonLabelOption = (TextView) satisfiedReasonSection.findViewWithTag("reasonLabel");
                if (null != satisfiedSection) {
                    String checkboxLabel = ((TextView) satisfiedSection.findViewWithTag("primaryLabel")).getText().toString();
                    reasonLabelOption.setText(String.format("%s %s", checkboxLabel, getString(R.string.reason)));
                }
            }

            satisfiedReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == satisfiedReasonSection)
                return;

            satisfiedReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfHateReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == selfHateReasonSection) {
                selfHateReasonSection = binding.selfhateReasonStub.inflate();
                selfHateReason = selfHateReasonSection.findViewWithTag("textEdit");
                TextView reasonLabelOption = (TextView) selfHateReasonSection.findViewWithTag("reasonLabel");
                if (null != selfHateSection) {
                    String checkboxLabel = ((TextView) selfHateSection.findViewWithTag("primaryLabel")).getText().toString();
                    reasonLabelOption.setText(String.format("%s %s", checkboxLabel, getString(R.string.reason)));
                }
            }

            selfHateReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfHateReasonSection)
                return;
            selfHateReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfConfidenceReasonSection(boolean bVisible) {
        if (bVisible) {
            if (null == selfConfidenceReasonSection) {
                selfConfidenceReasonSection = binding.selfconfidenceReasonStub.inflate();
                selfConfidenceReason = selfConfidenceReasonSection.findViewWithTag("textEdit");
                TextView reasonLabelOption = (TextView) selfConfidenceReasonSection.findViewWithTag("reasonLabel");
                if (null != selfConfidenceSection) {
                    String selfConfidenceLabelText = ((TextView) selfConfidenceSection.findViewWithTag("primaryLabel")).getText().toString();
                    reasonLabelOption.setText(String.format("%s %s", selfConfidenceLabelText, getString(R.string.reason)));
                }

            }

            selfConfidenceReasonSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfConfidenceReasonSection)
                return;

            selfConfidenceReasonSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleSelfHarmSection(boolean bVisible) {
        if (bVisible) {
            if (null == selfHarmSection) {
                selfHarmSection = binding.selfHarmStub.inflate();
                // The RadioGroup is looked up across the whole activity after inflation, so the id
                // must be unique among inflated views.
                selfHarmYesNo = findViewById(R.id.selfHarmYesNo);
                selfHarmYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        hideKeyboard();
                        // The detail section shows only while Yes is checked. Any other id hides
                        // it, including -1, which RadioGroup passes when the check is cleared.
                        setVisibleSelfHarmDetailSection(i == R.id.selfHarmYesNo_Yes);
                    }
                });
            }

            selfHarmSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfHarmSection)
                return;

            selfHarmSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the free-text detail under self-harm. It is driven by the Yes/No group above.
     */
    protected void setVisibleSelfHarmDetailSection(boolean bVisible) {
        if (bVisible) {
            if (null == selfHarmDetailSection) {
                selfHarmDetailSection = binding.selfHarmDetailStub.inflate();
                // The text field exists only after the detail stub has been inflated. It stays
                // null until Yes is first chosen.
                selfHarmHow = findViewById(R.id.selfHarmHow);
            }

            selfHarmDetailSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == selfHarmDetailSection)
                return;

            selfHarmDetailSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the other sections, this one does not call updateSectionBackgrounds after changing
     * visibility.
     */
    protected void setVisibleSeeingMentalHealthProfessional(boolean bVisible)
    {
        if (bVisible)
        {
            if (null == seeingMentalHealthProfessionalSection)
            {
                seeingMentalHealthProfessionalSection = binding.seeingMentalHealthProfessionalStub.inflate();
                seeingMentalHealthProfessionalOpts = findViewById(R.id.seeingMentalHealthProfessionalOpts);
                seeingMentalHealthProfessionalOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // The only reaction to a choice is dismissing the keyboard. The selection
                        // is read elsewhere from seeingMentalHealthProfessionalOpts.
                        hideKeyboard();
                    }
                });
            }
            seeingMentalHealthProfessionalSection.setVisibility(View.VISIBLE);
        }
        else
        {
            if (null == seeingMentalHealthProfessionalSection)
                return;

            seeingMentalHealthProfessionalSection.setVisibility(View.GONE);
        }
    }
}
