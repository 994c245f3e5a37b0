package com.teldatia;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.AddIndividualBariatricFoodView;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.HappyWithFoodChoicesSectionView;
import com.teldatia.logs.HungerScaleSectionView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import java.util.Map;

/**
 * Form screen for one log entry. Optional sections live in view stubs and are inflated only the
 * first time they are shown. Later calls only toggle their visibility.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {
    /**
     * The order here is the rotation order used by setVisibleInfoSection. The stored index is
     * taken modulo this length, so adding or removing entries shifts which message comes next.
     */
    Integer[] infoTextMessages = {R.string.log_meal_info_text_0, R.string.log_meal_info_text_1, R.string.log_meal_info_text_2, R.string.log_meal_info_text_3, R.string.log_meal_info_text_4, R.string.log_meal_info_text_5, R.string.log_meal_info_text_6};
    /**
     * These are static, so every instance of this activity shares the same tick arrays.
     */
    private static Integer[] tickValuesHopeful;
    private static Integer[] tickValuesHappy;
    private static Integer[] tickValuesGuilt;
    private static Integer[] tickValuesImpulsive;
    /**
     * Keys are compared with localized feeling names. A key matching a built-in feeling suppresses
     * that built-in section. While the map is consulted, it must be non-null whenever a feeling
     * section is asked to become visible.
     */
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;
    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;
    protected SeekBar guiltScale;
    protected TextView guiltSliderValue;
    protected View guiltSection;
    protected View guiltReasonSection;
    protected View guiltScaleBox;
    protected EditText guiltReason;
    protected CheckBox guiltCheckbox;
    protected SeekBar happyScale;
    protected TextView happySliderValue;
    protected View happyWithFoodChoicesSection;
    protected HappyWithFoodChoicesSectionView happyWithFoodChoicesScaleView;
    protected View happySection;
    protected View happyReasonSection;
    protected View happyScaleBox;
    protected EditText happyReason;
    protected CheckBox happyCheckbox;
    protected SeekBar hopefulScale;
    protected TextView hopefulSliderValue;
    protected View hopefulSection;
    protected View hopefulReasonSection;
    protected View hopefulScaleBox;
    protected EditText hopefulReason;
    protected CheckBox hopefulCheckbox;
    protected View hoursSleptSection;
    protected View hungryAfterSection;
    protected HungerScaleSectionView hungryAfterScaleView;
    protected View hungryBeforeSection;
    protected HungerScaleSectionView hungryBeforeScaleView;
    protected SeekBar impulsiveScale;
    protected TextView impulsiveSliderValue;
    protected View impulsiveSection;
    protected View impulsiveReasonSection;
    protected View impulsiveScaleBox;
    protected EditText impulsiveReason;
    protected CheckBox impulsiveCheckbox;
    protected View individualBariatricFoodSection;
    protected View infoSection;
    protected EditText hoursSlept;
    protected Button attachSleepLogButton;
    protected TextView infoText;
    protected AddIndividualBariatricFoodView addIndividualBariatricFoodView;

    /**
     * The reason row is inflated once. Its label is built at that moment, so it only gets the
     * feeling's name if the feeling section already exists.
     */
    protected void setVisibleGuiltReasonSection(boolean visible) {
        if (visible) {
            if (guiltReasonSection == null) {
                guiltReasonSection = binding.guiltReasonStub.inflate();
                guiltReason = guiltReasonSection.findViewWithTag("textEdit");
                TextView label = guiltReasonSection.findViewWithTag("reasonLabel");
                if (guiltSection != null) {
                    // For example, a primary label "Guilt" and a reason string "Reason" give
                    // "Guilt Reason".
                    label.setText(String.format("%s %s", ((TextView) guiltSection.findViewWithTag("primaryLabel")).getText().toString(), getString(R.string.reason)));
                }
            }
            guiltReasonSection.setVisibility(View.VISIBLE);
        } else {
            // Hiding a row that was never shown does nothing: it does not inflate the row or
            // refresh the backgrounds.
            if (guiltReasonSection == null) return;
            guiltReasonSection.setVisibility(View.GONE);
        }
        // Backgrounds are recomputed after every visibility change, because which sections are
        // visible changes how they are styled.
        updateSectionBackgrounds(binding.content);

    }

    /**
     * The more-feelings flag only matters on the first visible call, which picks the stub. Later
     * calls reuse that view wherever it was placed. The tag records which stub was used.
     */
    protected void setVisibleGuiltSection(boolean visible, final boolean isForMorePage) {
        // If a custom definition exists for this feeling, a request to show falls into the hide
        // branch. Any inflated built-in section is then hidden rather than shown.
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.guilt))) {
            if (guiltSection == null) {
                guiltSection = isForMorePage ? binding.moreFeelingsGuiltStub.inflate() : binding.guiltStub.inflate();
                guiltSection.setTag(isForMorePage);
                // This lookup is activity-wide, so it only finds the checkbox after the stub above
                // has been inflated.
                guiltCheckbox = findViewById(R.id.guiltCheckbox);
                // Tapping anywhere on the row flips the checkbox. That triggers the checked-change
                // listener below, so the scale and reason row follow.
                guiltSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guiltCheckbox.setChecked(!guiltCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                guiltScale = findViewById(R.id.guiltScale);;
                guiltScaleBox = findViewById(R.id.guiltScaleBox);

                guiltCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        guiltScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        // The reason row appears only on the main page, and only when the config
                        // flag is true (it defaults to false). The more-feelings page never shows
                        // it.
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_guiltReasonSection", false)) {
                            setVisibleGuiltReasonSection(isChecked);
                        }
                    }
                });
                // This lookup is scoped by tag within the section, unlike the activity-wide id
                // lookups above.
                guiltSliderValue = (TextView) guiltSection.findViewWithTag("seekValue");
                // The label is synced once here because the seek bar listener only fires on later
                // progress changes.
                updateSliderValue(guiltScale, tickValuesGuilt, guiltSliderValue);
                guiltScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(guiltScale, tickValuesGuilt, guiltSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            guiltSection.setVisibility(View.VISIBLE);
        } else {
            if (guiltSection == null) return;
            guiltSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Same rules as the guilt reason row: inflated once, and the label is taken from the happy
     * section if it exists.
     */
    protected void setVisibleHappyReasonSection(boolean visible) {
        if (visible) {
            if (happyReasonSection == null) {
                happyReasonSection = binding.happyReasonStub.inflate();
                happyReason = happyReasonSection.findViewWithTag("textEdit");
                TextView label = happyReasonSection.findViewWithTag("reasonLabel");
                if (happySection != null) {
                    label.setText(String.format("%s %s", ((TextView) happySection.findViewWithTag("primaryLabel")).getText().toString(), getString(R.string.reason)));
                }
            }
            happyReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (happyReasonSection == null) return;
            happyReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);

    }

    /**
     * Same flow as the guilt section, keyed on the happy feeling name and its own config flag.
     */
    protected void setVisibleHappySection(boolean visible, final boolean isForMorePage) {
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.happy))) {
            if (happySection == null) {
                happySection = isForMorePage ? binding.moreFeelingsHappyStub.inflate() : binding.happyStub.inflate();
                happySection.setTag(isForMorePage);
                happyCheckbox = findViewById(R.id.happyCheckbox);
                happySection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        happyCheckbox.setChecked(!happyCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                happyScale = findViewById(R.id.happyScale);;
                happyScaleBox = findViewById(R.id.happyScaleBox);

                happyCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        happyScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_happyReasonSection", false)) {
                            setVisibleHappyReasonSection(isChecked);
                        }
                    }
                });
                happySliderValue = (TextView) happySection.findViewWithTag("seekValue");
                updateSliderValue(happyScale, tickValuesHappy, happySliderValue);
                happyScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(happyScale, tickValuesHappy, happySliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            happySection.setVisibility(View.VISIBLE);
        } else {
            if (happySection == null) return;
            happySection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the feeling sections, this one ignores custom definitions and has no page choice.
     */
    protected void setVisibleHappyWithFoodChoicesSection(boolean visible) {
        if (visible) {
            if (happyWithFoodChoicesSection == null) {
                happyWithFoodChoicesSection = binding.happyWithFoodChoicesStub.inflate();
                happyWithFoodChoicesScaleView = happyWithFoodChoicesSection.findViewById(R.id.scale_view);
            }
            happyWithFoodChoicesSection.setVisibility(View.VISIBLE);
        } else {
            if (happyWithFoodChoicesSection != null) {
                happyWithFoodChoicesSection.setVisibility(View.GONE);
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleHopefulReasonSection(boolean visible) {
        if (visible) {
            if (hopefulReasonSection == null) {
                hopefulReasonSection = binding.hopefulReasonStub.inflate();
                hopefulReason = hopefulReasonSection.findViewWithTag("textEdit");
                TextView label = hopefulReasonSection.findViewWithTag("reasonLabel");
                if (hopefulSection != null) {
                    label.setText(String.format("%s %s", ((TextView) hopefulSection.findViewWithTag("primaryLabel")).getText().toString(), getString(R.string.reason)));
                }
            }
            hopefulReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (hopefulReasonSection == null) return;
            hopefulReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);

    }

    /**
     * Same flow as the guilt section, keyed on the hopeful feeling name and its own config flag.
     */
    protected void setVisibleHopefulSection(boolean visible, final boolean isForMorePage) {
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.hopeful))) {
            if (hopefulSection == null) {
                hopefulSection = isForMorePage ? binding.moreFeelingsHopefulStub.inflate() : binding.hopefulStub.inflate();
                hopefulSection.setTag(isForMorePage);
                hopefulCheckbox = findViewById(R.id.hopefulCheckbox);
                hopefulSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hopefulCheckbox.setChecked(!hopefulCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                hopefulScale = findViewById(R.id.hopefulScale);;
                hopefulScaleBox = findViewById(R.id.hopefulScaleBox);

                hopefulCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        hopefulScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_hopefulReasonSection", false))
                            setVisibleHopefulReasonSection(isChecked);
                    }
                });
                hopefulSliderValue = (TextView) hopefulSection.findViewWithTag("seekValue");
                updateSliderValue(hopefulScale, tickValuesHopeful, hopefulSliderValue);
                hopefulScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(hopefulScale, tickValuesHopeful, hopefulSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            hopefulSection.setVisibility(View.VISIBLE);
        } else {
            if (hopefulSection == null) return;
            hopefulSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Once sleep has been answered today, both show and hide requests are ignored, and the section
     * keeps its current state.
     */
    protected void setVisibleHoursSleptSection(boolean visible) {
        if (sleepAnsweredToday()) return;

        if (visible) {
            if (hoursSleptSection == null) {
                hoursSleptSection = binding.hoursSleptStub.inflate();
                hoursSlept = findViewById(R.id.hoursSlept);
                attachSleepLogButton = findViewById(R.id.attach_sleep_log_button);
                // The attach button's visibility is decided only once, when the section is first
                // inflated.
                handleAttachSleepLogVisibility();
            }
            hoursSleptSection.setVisibility(View.VISIBLE);
        } else {
            if (hoursSleptSection == null) return;
            hoursSleptSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * The before and after sections share one scale layout. The flag set on inflation is what
     * tells them apart.
     */
    protected void setVisibleHungryAfterSection(boolean visible) {
        if (visible) {
            if (hungryAfterSection == null) {
                hungryAfterSection = binding.hungryAfterStub.inflate();
                hungryAfterScaleView = hungryAfterSection.findViewById(R.id.hunger_scale_view);
                hungryAfterScaleView.setIsBefore(false);
            }
            hungryAfterSection.setVisibility(View.VISIBLE);
        } else {
            if (hungryAfterSection != null) {
                hungryAfterSection.setVisibility(View.GONE);
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleHungryBeforeSection(boolean visible) {
        if (visible) {
            if (hungryBeforeSection == null) {
                hungryBeforeSection = binding.hungryBeforeStub.inflate();
                hungryBeforeScaleView = hungryBeforeSection.findViewById(R.id.hunger_scale_view);
                hungryBeforeScaleView.setIsBefore(true);
            }
            hungryBeforeSection.setVisibility(View.VISIBLE);
        } else {
            if (hungryBeforeSection != null) {
                hungryBeforeSection.setVisibility(View.GONE);
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Same rules as the guilt reason row, with the label taken from the impulsive section.
     */
    protected void setVisibleImpulsiveReasonSection(boolean visible) {
        if (visible) {
            if (impulsiveReasonSection == null) {
                impulsiveReasonSection = binding.impulsiveReasonStub.inflate();
                impulsiveReason = impulsiveReasonSection.findViewWithTag("textEdit");
                TextView label = impulsiveReasonSection.findViewWithTag("reasonLabel");
                if (impulsiveSection != null) {
                    label.setText(String.format("%s %s", ((TextView) impulsiveSection.findViewWithTag("primaryLabel")).getText().toString(), getString(R.string.reason)));
                }
            }
            impulsiveReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (impulsiveReasonSection == null) return;
            impulsiveReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);

    }

    /**
     * Same flow as the guilt section, keyed on the impulsive feeling name and its own config flag.
     */
    protected void setVisibleImpulsiveSection(boolean visible, final boolean isForMorePage) {
        if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.impulsive))) {
            if (impulsiveSection == null) {
                impulsiveSection = isForMorePage ? binding.moreFeelingsImpulsiveStub.inflate() : binding.impulsiveStub.inflate();
                impulsiveSection.setTag(isForMorePage);
                impulsiveCheckbox = findViewById(R.id.impulsiveCheckbox);
                impulsiveSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        impulsiveCheckbox.setChecked(!impulsiveCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                impulsiveScale = findViewById(R.id.impulsiveScale);;
                impulsiveScaleBox = findViewById(R.id.impulsiveScaleBox);

                impulsiveCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        hideKeyboard();
                        impulsiveScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_impulsiveReasonSection", false)) {
                            setVisibleImpulsiveReasonSection(isChecked);
                        }
                    }
                });
                impulsiveSliderValue = (TextView) impulsiveSection.findViewWithTag("seekValue");
                updateSliderValue(impulsiveScale, tickValuesImpulsive, impulsiveSliderValue);
                impulsiveScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateSliderValue(impulsiveScale, tickValuesImpulsive, impulsiveSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
            impulsiveSection.setVisibility(View.VISIBLE);
        } else {
            if (impulsiveSection == null) return;
            impulsiveSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Hiding calories is applied only when the view is created. A later change to that setting
     * does not reach an already inflated view. This method does not recompute section backgrounds.
     */
    protected void setVisibleIndividualBariatricFoodSection(boolean visible) {
        if (visible) {
            if (individualBariatricFoodSection == null) {
                individualBariatricFoodSection = binding.individualBariatricFoodStub.inflate();
                addIndividualBariatricFoodView = individualBariatricFoodSection.findViewById(R.id.add_food_view);
                // This call can only hide calories; nothing here shows them again.
                if (hideCalories()) addIndividualBariatricFoodView.setHideCalories();
            }
            individualBariatricFoodSection.setVisibility(View.VISIBLE);
        } else {
            if (individualBariatricFoodSection == null) return;
            individualBariatricFoodSection.setVisibility(View.GONE);
        }
    }

    /**
     * The message advances only when the section is first inflated. Hiding and showing again keeps
     * the same text.
     */
    protected void setVisibleInfoSection(boolean visible) {
        if (visible) {
            if (infoSection == null) {
                infoSection = binding.infoStub.inflate();
                infoText = findViewById(R.id.infoText);
                // Rotate through the info messages, one step each time the section is created
                int idx = (app.conf().getInt("info_text_message_idx", -1) + 1) % infoTextMessages.length;
                // The next index is saved with apply, which writes in the background. The next
                // creation continues the rotation: with 7 messages, a stored 6 becomes (6 + 1) % 7
                // = 0. With no stored value, the default -1 yields index 0.
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putInt("info_text_message_idx", idx);
                editor.apply();
                infoText.setText(infoTextMessages[idx]);
            }
            infoSection.setVisibility(View.VISIBLE);
        } else {
            if (infoSection == null) return;
            infoSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

}
