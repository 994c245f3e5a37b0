package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.review7.view.StandardCheckboxContainerView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.SegmentedNoYes;
import java.util.HashMap;
import java.util.Map;

public class LogEntry extends RRNoDrawActivity implements  SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    /**
     * Shared by every instance of this activity and passed to updateSliderValue each time the
     * anxious slider moves.
     */
    private static Integer[] tickValuesAnxious;

    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

    protected View anxiousSection;
    protected TextView anxiousSliderValue;
    protected CheckBox anxiousCheckbox;
    protected View anxiousScaleBox;
    protected SeekBar anxiousScale;
    protected View anxiousReasonSection;
    protected EditText anxiousReason;

    /**
     * Shared by every instance of this activity and passed to updateSliderValue each time the
     * angry slider moves.
     */
    private static Integer[] tickValuesAngry;
    protected View angrySection;
    protected TextView angrySliderValue;
    protected CheckBox angryCheckbox;
    protected View angryScaleBox;
    protected SeekBar angryScale;

    protected View boredSection;
    protected EditText boredReason;
    protected View boredReasonSection;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    protected SegmentedNoYes bariatricHappySelector;
    protected View bariatricHappySection;
    protected TextView bariatricHappyReasonText;
    protected EditText bariatricHappyReasonEdit;

    protected View bariatricRulesSection;
    protected StandardCheckboxContainerView bariatricRulesCheckboxContainer;

    protected View bingeSection;
    protected RadioGroup bingedStateOpts;
    protected View bingeDetailSection;
    protected EditText bingedDetail;

    protected View bodyAvoidSection;
    protected View bodyAvoidDetailSection;
    /**
     * Keys are the detail checkboxes once the body-avoid detail section is inflated. The map is
     * empty until then.
     */
    HashMap<CheckedTextView, Boolean> bodyAvoidCheckBoxes = new HashMap<>();
    protected RadioGroup bodyAvoidYesNo;
    protected RadioButton bodyAvoidYesNo_No;
    protected RadioButton bodyAvoidYesNo_Yes;

    protected View bodyCheckSection;
    protected View bodyCheckDetailSection;
    HashMap<CheckedTextView, Boolean> bodyCheckCheckBoxes = new HashMap<>();
    protected RadioGroup bodyCheckYesNo;
    protected RadioButton bodyCheckYesNo_No;
    protected RadioButton bodyCheckYesNo_Yes;

    protected void setVisibleAngrySection(boolean isVisible, boolean isForMorePage) {
        // Sections replaced by a custom feeling definition are not shown
        if (isVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.angry))) {
            // ViewStub.inflate() works only once per stub, so the section field doubles as the
            // "already inflated" flag. Whichever stub wins the first call stays in use, and a
            // later call with the other isForMorePage value reuses that section.
            if (angrySection == null) {
                ViewStub stub = isForMorePage ? binding.moreFeelingsAngryStub : binding.angryStub;
                angrySection = stub.inflate();
                // The tag records which page the section was inflated into, because the
                // isForMorePage argument of later calls may not match it.
                angrySection.setTag(isForMorePage);

                // This activity-wide lookup finds the right checkbox because only one of the two
                // stubs is ever inflated, so only one view carries this id.
                angryCheckbox = findViewById(R.id.angryCheckbox);

                angrySection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere in the row toggles the checkbox, which fires the
                        // checked-change listener below. The scale and reason section therefore
                        // follow row taps too.
                        angryCheckbox.setChecked(!angryCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                angryScaleBox = findViewById(R.id.angryScaleBox);
                angryScale = findViewById(R.id.angryScale);

                angryCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        angryScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The reason section only exists in the main content stub, so it is never
                        // driven from the more page. The config flag defaults to false, which
                        // leaves it off.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_angryReasonSection", false)) {
                            setVisibleAngryReasonSection(isChecked);
                        }
                    }
                });

                angrySliderValue = (TextView) angrySection.findViewWithTag("seekValue");
                // Run once before the listener is attached so the label shows the starting
                // progress, not only values after the first drag.
                updateSliderValue(angryScale, tickValuesAngry, angrySliderValue);
                angryScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(angryScale, tickValuesAngry, angrySliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            angrySection.setVisibility(View.VISIBLE);
        } else {
            // Hiding a section that was never inflated is a no-op. Returning here also skips the
            // background refresh because nothing changed.
            if (angrySection == null)
                return;
            angrySection.setVisibility(View.GONE);
        }
        // Runs after every visibility change so section backgrounds match the set of sections now
        // visible. Angry and anxious always refresh binding.content, even on the more page.
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAnxiousReasonSection(boolean isVisible) {
        if (isVisible) {
            if (anxiousReasonSection == null) {
                anxiousReasonSection = binding.anxiousReasonStub.inflate();

                anxiousReason = (EditText) anxiousReasonSection.findViewWithTag("textEdit");
                TextView anxiousReasonPrompt = (TextView) anxiousReasonSection.findViewWithTag("reasonLabel");
                // The prompt is built only if the anxious section already exists. Otherwise the
                // label keeps its layout text, and it is not updated if the section appears later.
                if (anxiousSection != null) {
                    TextView aspLabel = (TextView) anxiousSection.findViewWithTag("primaryLabel");
                    // The prompt is the primary label text, one space, then the reason string.
                    anxiousReasonPrompt.setText(String.format("%s %s", aspLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            anxiousReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (anxiousReasonSection == null)
                return;
            anxiousReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAnxiousSection(boolean isVisible, boolean isForMorePage) {
        // Sections replaced by a custom feeling definition are not shown
        if (isVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.anxious))) {
            if (anxiousSection == null) {
                ViewStub stub = isForMorePage ? binding.moreFeelingsAnxiousStub : binding.anxiousStub;
                anxiousSection = stub.inflate();
                anxiousSection.setTag(isForMorePage);

                anxiousCheckbox = findViewById(R.id.anxiousCheckbox);

                anxiousSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anxiousCheckbox.setChecked(!anxiousCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                anxiousScale = findViewById(R.id.anxiousScale);

                anxiousScaleBox = findViewById(R.id.anxiousScaleBox);
                anxiousCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        anxiousScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // Same rule as for angry: the reason section lives only in the main
                        // content and stays off unless the config flag is set.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_anxiousReasonSection", false)) {
                            setVisibleAnxiousReasonSection(isChecked);
                        }
                    }
                });

                anxiousSliderValue = (TextView) anxiousSection.findViewWithTag("seekValue");

                // Shows the initial value before any progress change arrives.
                updateSliderValue(anxiousScale, tickValuesAnxious, anxiousSliderValue);
                anxiousScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(anxiousScale, tickValuesAnxious, anxiousSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            anxiousSection.setVisibility(View.VISIBLE);
        } else {
            if (anxiousSection == null)
                return;
            anxiousSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleBariatricHappySection(boolean isVisible) {
        if (isVisible) {
            if (bariatricHappySection == null) {
                ViewStub      stub                    = binding.bariatricHappyStub;
                View          view                    = stub.inflate();
                bariatricHappySection = view;
                bariatricHappySelector =  view.findViewById(R.id.bariatric_happy_selector);
                bariatricHappyReasonText =  view.findViewById(R.id.bariatric_happy_reason_text);
                bariatricHappyReasonEdit = view.findViewById(R.id.bariatric_happy_reason);
                bariatricHappyReasonText.setVisibility(View.GONE);
                bariatricHappyReasonEdit.setVisibility(View.GONE);

                // The reason text and edit start hidden at inflation. After that, the selector
                // listener alone decides their visibility.
                bariatricHappySelector.setOnCheckedChangeListener((group, checkedId) -> _lambda$setVisibleBariatricHappySection$10(group, checkedId));
            }
            bariatricHappySection.setVisibility(View.VISIBLE);
        } else if(bariatricHappySection != null) {
            bariatricHappySection.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other sections, the two bariatric setters never call updateSectionBackgrounds.
     */
    protected void setVisibleBariatricRulesSection(boolean isVisible) {
        if (isVisible) {
            if (bariatricRulesSection == null) {
                ViewStub stub = binding.bariatricRulesStub;
                View view = stub.inflate();
                bariatricRulesSection = view;
                bariatricRulesCheckboxContainer = view.findViewById(R.id.bariatric_rules_checkbox_container);
                // Checkboxes are collected once, at inflation. Showing the section again reuses
                // them.
                bariatricRulesCheckboxContainer.loadChildCheckboxes(CheckBox.class);
            }
            bariatricRulesSection.setVisibility(View.VISIBLE);
        } else if(bariatricRulesSection != null) {
            bariatricRulesSection.setVisibility(View.GONE);
        }
    }

    protected void setVisibleBingeDetailSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bingeDetailSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBingeDetailStub : binding.bingeDetailStub;
                bingeDetailSection = stub.inflate();

                bingedDetail = findViewById(R.id.bingedDetail);
            }
            bingeDetailSection.setVisibility(View.VISIBLE);
        } else {
            if (bingeDetailSection == null)
                return;
            bingeDetailSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleBingeSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bingeSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBingeStub : binding.bingeStub;
                bingeSection = stub.inflate();

                bingedStateOpts = findViewById(R.id.bingedStateOpts);
                bingedStateOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });

            }
            bingeSection.setVisibility(View.VISIBLE);
        } else {
            if (bingeSection == null)
                return;
            bingeSection.setVisibility(View.GONE);
        }
        // Behavior sections refresh the container they belong to. On the more page that is
        // moreBehaviorsContainer, not binding.content.
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBodyAvoidDetailSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bodyAvoidDetailSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBodyAvoidDetailStub : binding.bodyAvoidDetailStub;
                bodyAvoidDetailSection = stub.inflate();

                // Each detail checkbox starts as false in the map. The map is keyed by the view
                // itself and mirrors its checked state for later reading.
                bodyAvoidCheckBoxes.put((CheckedTextView)bodyAvoidDetailSection.findViewById(R.id.bodyAvoidDetailCheckBox_avoided_body_in_mirror), false);
                bodyAvoidCheckBoxes.put((CheckedTextView)bodyAvoidDetailSection.findViewById(R.id.bodyAvoidDetailCheckBox_avoided_tight_clothes), false);
                bodyAvoidCheckBoxes.put((CheckedTextView)bodyAvoidDetailSection.findViewById(R.id.bodyAvoidDetailCheckBox_avoided_physical_contact_with_others), false);
                bodyAvoidCheckBoxes.put((CheckedTextView)bodyAvoidDetailSection.findViewById(R.id.bodyAvoidDetailCheckBox_other), false);

                // The map is only iterated here. Clicks later replace values for existing keys, so
                // the key set never changes after these puts.
                for (Map.Entry<CheckedTextView, Boolean> entry : bodyAvoidCheckBoxes.entrySet()) {
                    entry.getKey().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckedTextView checkedTextView = (CheckedTextView)v;
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            // Toggled by hand because CheckedTextView does not flip its own state
                            // on click. The map is updated right after so it stays in step with
                            // the view.
                            bodyAvoidCheckBoxes.put(checkedTextView, checkedTextView.isChecked());
                            hideKeyboard();
                        }
                    });
                    // Applies the stored value, which is always false at this point, so every box
                    // starts unchecked.
                    entry.getKey().setChecked(entry.getValue());
                }
            }
            bodyAvoidDetailSection.setVisibility(View.VISIBLE);
        } else {
            if (bodyAvoidDetailSection == null)
                return;
            bodyAvoidDetailSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBodyAvoidSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bodyAvoidSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBodyAvoidStub : binding.bodyAvoidStub;
                bodyAvoidSection = stub.inflate();

                bodyAvoidYesNo = findViewById(R.id.bodyAvoidYesNo);
                bodyAvoidYesNo_No = findViewById(R.id.bodyAvoidYesNo_No);
                bodyAvoidYesNo_Yes = findViewById(R.id.bodyAvoidYesNo_Yes);

                bodyAvoidYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // Only the Yes button shows the detail section. No, or a cleared group (id
                        // -1), hides it, and the detail section is never destroyed, so its ticked
                        // boxes and map values survive.
                        setVisibleBodyAvoidDetailSection(checkedId == R.id.bodyAvoidYesNo_Yes, isForMorePage);
                    }
                });
            }
            bodyAvoidSection.setVisibility(View.VISIBLE);
        } else {
            if (bodyAvoidSection == null)
                return;
            bodyAvoidSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBodyCheckDetailSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bodyCheckDetailSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBodyCheckDetailStub : binding.bodyCheckDetailStub;
                bodyCheckDetailSection = stub.inflate();

                // Same scheme as the body-avoid details: five boxes, all starting false, keyed by
                // view.
                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_checked_body_in_mirror), false);
                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_compared_body_with_others), false);
                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_measured_body), false);

                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_pinched_body), false);
                bodyCheckCheckBoxes.put((CheckedTextView)bodyCheckDetailSection.findViewById(R.id.bodyCheckDetailCheckBox_other), false);

                for (Map.Entry<CheckedTextView, Boolean> entry : bodyCheckCheckBoxes.entrySet()) {
                    entry.getKey().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckedTextView checkedTextView = (CheckedTextView)v;
                            checkedTextView.setChecked(!checkedTextView.isChecked());
                            // Keeps bodyCheckCheckBoxes equal to the visible checked state after
                            // each tap.
                            bodyCheckCheckBoxes.put(checkedTextView, checkedTextView.isChecked());
                            hideKeyboard();
                        }
                    });
                    entry.getKey().setChecked(entry.getValue());
                }
            }
            bodyCheckDetailSection.setVisibility(View.VISIBLE);
        } else {
            if (bodyCheckDetailSection == null)
                return;
            bodyCheckDetailSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBodyCheckSection(boolean isVisible, boolean isForMorePage) {
        if (isVisible) {
            if (bodyCheckSection == null) {
                ViewStub stub = isForMorePage ? binding.moreBehaviorsBodyCheckStub : binding.bodyCheckStub;
                bodyCheckSection = stub.inflate();

                bodyCheckYesNo = findViewById(R.id.bodyCheckYesNo);
                bodyCheckYesNo_No = findViewById(R.id.bodyCheckYesNo_No);
                bodyCheckYesNo_Yes = findViewById(R.id.bodyCheckYesNo_Yes);

                bodyCheckYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // Yes shows the detail section and any other checked id hides it. The
                        // detail stub is picked from this section's isForMorePage.
                        setVisibleBodyCheckDetailSection(checkedId == R.id.bodyCheckYesNo_Yes, isForMorePage);
                    }
                });
            }
            bodyCheckSection.setVisibility(View.VISIBLE);
        } else {
            if (bodyCheckSection == null)
                return;
            bodyCheckSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    protected void setVisibleBoredReasonSection(boolean isVisible) {
        if (isVisible) {
            if (boredReasonSection == null) {
                // The bored reason section is inflated only from the main content stub.
                boredReasonSection = binding.boredReasonStub.inflate();

                boredReason = (EditText) boredReasonSection.findViewWithTag("textEdit");
                TextView boredReasonPrompt = (TextView) boredReasonSection.findViewWithTag("reasonLabel");
                // The prompt is built only if the bored section is already inflated. It is not
                // rebuilt later.
                if (boredSection != null) {
                    TextView aspLabel = (TextView) boredSection.findViewWithTag("primaryLabel");
                    // Formed as the bored section's primary label, one space, then the reason
                    // string.
                    boredReasonPrompt.setText(String.format("%s %s", aspLabel.getText().toString(), getString(R.string.reason)));
                }
            }
            boredReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (boredReasonSection == null)
                return;
            boredReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

}
