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
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import java.util.Map;

/**
 * Log entry form. Each optional section sits in a ViewStub and is inflated the first time it is
 * shown. A null section field means "never inflated", and every setVisible... method relies on
 * that.
 */
public class LogEntry extends RRNoDrawActivity
implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
	SyncWithServer.SyncDelegateActivity,
	HasLogEntryEventBus {
	/**
	 * Tick arrays are static, so every instance of this activity shares them. updateSliderValue
	 * maps a SeekBar position through the matching array.
	 */
	private static Integer[] tickValuesJoy;
	private static Integer[] tickValuesIrritable;
	private static Integer[] tickValuesIntrusiveThoughts;
	private static Integer[] tickValuesLonely;
	private static Integer[] tickValuesLoved;
	@SuppressLint("SetJavaScriptEnabled")
	private LogEntryBinding binding;
	protected CheckBox intrusiveThoughtsCheckbox;
	protected SeekBar intrusiveThoughtsScale;
	protected View intrusiveThoughtsScaleBox;
	protected View intrusiveThoughtsSection;
	protected TextView intrusiveThoughtsSliderValue;
	protected CheckBox irritableCheckbox;
	protected EditText irritableReason;
	protected View irritableReasonSection;
	protected SeekBar irritableScale;
	protected View irritableScaleBox;
	protected View irritableSection;
	protected TextView irritableSliderValue;
	protected CheckBox joyCheckbox;
	protected EditText joyReason;
	protected View joyReasonSection;
	protected SeekBar joyScale;
	protected View joyScaleBox;
	protected View joySection;
	protected TextView joySliderValue;
	protected EditText laxativesHowMany;
	protected View laxativesSection;
	protected RadioGroup laxativesYesNo;
	protected View levelOfCareChangedSection;
	protected RadioGroup levelOfCareChangedYesNo;
	protected RadioButton levelOfCareChangedYesNo_Yes;
	protected CheckBox lonelyCheckbox;
	protected EditText lonelyReason;
	protected View lonelyReasonSection;
	protected SeekBar lonelyScale;
	protected View lonelyScaleBox;
	protected View lonelySection;
	protected TextView lonelySliderValue;
	protected CheckBox lovedCheckbox;
	protected EditText lovedReason;
	protected View lovedReasonSection;
	protected SeekBar lovedScale;
	protected View lovedScaleBox;
	protected View lovedSection;
	protected TextView lovedSliderValue;
	/**
	 * Keys are custom feeling names. A built-in feeling whose label string appears here is never
	 * shown, so the custom definition takes its place.
	 */
	private Map<String,CustomFeelingDefinition> mCustomFeelingDefnsMap;

	protected void setVisibleIntrusiveThoughtsSection(boolean visible, boolean isForMorePage) {
		// A custom feeling with this name also takes the hide branch, so an already inflated
		// built-in section is hidden rather than left visible.
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.intrusive_food_thoughts))) {
			if (intrusiveThoughtsSection == null) {
				// A stub can be inflated only once. Whichever page (main or more) first shows the
				// section keeps it, and later calls ignore isForMorePage.
				intrusiveThoughtsSection = (isForMorePage ? binding.moreFeelingsIntrusiveThoughtsStub : binding.intrusiveThoughtsStub).inflate();
				// Records which page the section was inflated into, since the page cannot be read
				// back from the section field.
				intrusiveThoughtsSection.setTag(isForMorePage);

				// Looked up on the whole activity after inflation. This works only while the id
				// appears once in the hierarchy.
				intrusiveThoughtsCheckbox = findViewById(R.id.intrusiveThoughtsCheckbox);
				intrusiveThoughtsSection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						intrusiveThoughtsCheckbox.setChecked(!intrusiveThoughtsCheckbox.isChecked());
					}
				});

				intrusiveThoughtsScaleBox = findViewById(R.id.intrusiveThoughtsScaleBox);
				intrusiveThoughtsScale = findViewById(R.id.intrusiveThoughtsScale);
				intrusiveThoughtsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						intrusiveThoughtsScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
					}
				});

				intrusiveThoughtsSliderValue = intrusiveThoughtsSection.findViewWithTag("seekValue");
				// Shows the starting slider value at once, before any onProgressChanged fires.
				updateSliderValue(intrusiveThoughtsScale, tickValuesIntrusiveThoughts, intrusiveThoughtsSliderValue);
				intrusiveThoughtsScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(intrusiveThoughtsScale, tickValuesIntrusiveThoughts, intrusiveThoughtsSliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			intrusiveThoughtsSection.setVisibility(View.VISIBLE);
		} else {
			// Nothing was inflated, so there is nothing to hide. Returning here also skips the
			// background update.
			if (intrusiveThoughtsSection == null) return;
			intrusiveThoughtsSection.setVisibility(View.GONE);
		}
		// Runs after both showing and hiding, so section backgrounds track which sections are
		// currently visible.
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Free-text reason shown under the irritable section. Only the irritable checkbox drives it,
	 * and only on the main page.
	 */
	protected void setVisibleIrritableReasonSection(boolean visible) {
		if (visible) {
			if (irritableReasonSection == null) {
				irritableReasonSection = binding.irritableReasonStub.inflate();
				irritableReason = irritableReasonSection.findViewWithTag("textEdit");
				TextView reasonLabel = irritableReasonSection.findViewWithTag("reasonLabel");
				// The label is set once, at inflation, from the primary label text plus the reason
				// string joined by a space. If the irritable section was not inflated yet, the
				// layout's own label stays.
				if (irritableSection != null) {
					TextView primaryLabel = irritableSection.findViewWithTag("primaryLabel");
					reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
				}
			}
			irritableReasonSection.setVisibility(View.VISIBLE);
		} else {
			if (irritableReasonSection == null) return;
			irritableReasonSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleIrritableSection(boolean visible, boolean isForMorePage) {
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.irritable))) {
			if (irritableSection == null) {
				irritableSection = (isForMorePage ? binding.moreFeelingsIrritableStub : binding.irritableStub).inflate();
				irritableSection.setTag(isForMorePage);

				irritableCheckbox = findViewById(R.id.irritableCheckbox);
				// Tapping anywhere on the row toggles the checkbox. That fires the checked-change
				// listener below.
				irritableSection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						irritableCheckbox.setChecked(!irritableCheckbox.isChecked());
						hideKeyboard();
					}
				});

				irritableScaleBox = findViewById(R.id.irritableScaleBox);
				irritableScale = findViewById(R.id.irritableScale);
				irritableCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						irritableScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						// The reason section never appears for the more page. The config flag
						// defaults to false when it is absent.
						if (!isForMorePage && app.conf().getBoolean("full_form_enable_irritableReasonSection", false)) {
							setVisibleIrritableReasonSection(isChecked);
						}
					}
				});

				irritableSliderValue = irritableSection.findViewWithTag("seekValue");
				updateSliderValue(irritableScale, tickValuesIrritable, irritableSliderValue);
				irritableScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(irritableScale, tickValuesIrritable, irritableSliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			irritableSection.setVisibility(View.VISIBLE);
		} else {
			if (irritableSection == null) return;
			irritableSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same pattern as the irritable reason section, tied to the joy section.
	 */
	protected void setVisibleJoyReasonSection(boolean visible) {
		if (visible) {
			if (joyReasonSection == null) {
				joyReasonSection = binding.joyReasonStub.inflate();
				joyReason = joyReasonSection.findViewWithTag("textEdit");
				TextView reasonLabel = joyReasonSection.findViewWithTag("reasonLabel");
				if (joySection != null) {
					TextView primaryLabel = joySection.findViewWithTag("primaryLabel");
					reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
				}
			}
			joyReasonSection.setVisibility(View.VISIBLE);
		} else {
			if (joyReasonSection == null) return;
			joyReasonSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same lazy-inflation pattern as the irritable section, for joy.
	 */
	protected void setVisibleJoySection(boolean visible, boolean isForMorePage) {
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.joy))) {
			if (joySection == null) {
				joySection = (isForMorePage ? binding.moreFeelingsJoyStub : binding.joyStub).inflate();
				joySection.setTag(isForMorePage);

				joyCheckbox = findViewById(R.id.joyCheckbox);
				joySection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						joyCheckbox.setChecked(!joyCheckbox.isChecked());
						hideKeyboard();
					}
				});

				joyScale = findViewById(R.id.joyScale);
				joyScaleBox = findViewById(R.id.joyScaleBox);
				joyCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						joyScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						// Reason section only on the main page, and only when this config flag is
						// true (default false).
						if (!isForMorePage && app.conf().getBoolean("full_form_enable_joyReasonSection", false)) {
							setVisibleJoyReasonSection(isChecked);
						}
					}
				});

				joySliderValue = joySection.findViewWithTag("seekValue");
				updateSliderValue(joyScale, tickValuesJoy, joySliderValue);
				joyScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(joyScale, tickValuesJoy, joySliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			joySection.setVisibility(View.VISIBLE);
		} else {
			if (joySection == null) return;
			joySection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Unlike the feeling sections, this one is not filtered by custom feeling names.
	 */
	protected void setVisibleLaxativesSection(boolean visible, boolean isForMorePage) {
		if (visible) {
			if (laxativesSection == null) {
				laxativesSection = (isForMorePage ? binding.moreBehaviorsLaxativesStub : binding.laxativesStub).inflate();

				laxativesYesNo = (RadioGroup) findViewById(R.id.laxativesYesNo);
				laxativesHowMany = (EditText) findViewById(R.id.laxativesHowMany);
				laxativesYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
						// INVISIBLE rather than GONE keeps the count field's space, so the layout
						// does not shift when Yes is toggled.
						laxativesHowMany.setVisibility(checkedId == R.id.laxativesYesNo_Yes ? View.VISIBLE : View.INVISIBLE);
					}
				});
			}
			laxativesSection.setVisibility(View.VISIBLE);
		} else {
			if (laxativesSection == null) return;
			laxativesSection.setVisibility(View.GONE);
		}
		// The more-page variant lives in moreBehaviorsContainer, so backgrounds are refreshed
		// there instead of in content.
		updateSectionBackgrounds(isForMorePage ? binding.moreBehaviorsContainer : binding.content);
	}

	/**
	 * title and subtitle are applied only on the call that inflates the section. Later visible
	 * calls reuse whatever text was set then.
	 */
	protected void setVisibleLevelOfCareChangedSection(boolean visible, String title, String subtitle) {
		if (visible) {
			if (levelOfCareChangedSection == null) {
				levelOfCareChangedSection = binding.levelOfCareChangedSectionStub.inflate();
				levelOfCareChangedYesNo = (RadioGroup) findViewById(R.id.levelOfCareChangedYesNo);
				levelOfCareChangedYesNo_Yes = (RadioButton) findViewById(R.id.levelOfCareChangedYesNo_Yes);
				TextView levelOfCareChangedLabel = (TextView) findViewById(R.id.questionText);
				TextView levelOfCareChangedSecondaryLabel = (TextView) findViewById(R.id.questionSecondaryText);
				// Returns before the section is made visible and before the background update. The
				// section field is already non-null at this point, so the next visible call skips
				// this block.
				if (levelOfCareChangedLabel == null || levelOfCareChangedSecondaryLabel == null) return;
				levelOfCareChangedLabel.setText(title);
				levelOfCareChangedSecondaryLabel.setText(subtitle);
				// The listener only dismisses the keyboard. The chosen answer is read from
				// levelOfCareChangedYesNo elsewhere.
				levelOfCareChangedYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
					}
				});
			}
			levelOfCareChangedSection.setVisibility(View.VISIBLE);
		} else {
			if (levelOfCareChangedSection == null) return;
			levelOfCareChangedSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same pattern as the irritable reason section, tied to the lonely section.
	 */
	protected void setVisibleLonelyReasonSection(boolean visible) {
		if (visible) {
			if (lonelyReasonSection == null) {
				lonelyReasonSection = binding.lonelyReasonStub.inflate();
				lonelyReason = lonelyReasonSection.findViewWithTag("textEdit");
				TextView reasonLabel = lonelyReasonSection.findViewWithTag("reasonLabel");
				// If the lonely section was not inflated first, the reason label keeps its layout
				// text.
				if (lonelySection != null) {
					TextView primaryLabel = lonelySection.findViewWithTag("primaryLabel");
					reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
				}
			}
			lonelyReasonSection.setVisibility(View.VISIBLE);
		} else {
			if (lonelyReasonSection == null) return;
			lonelyReasonSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same lazy-inflation pattern as the irritable section, for lonely.
	 */
	protected void setVisibleLonelySection(boolean visible, boolean isForMorePage) {
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.lonely))) {
			if (lonelySection == null) {
				lonelySection = (isForMorePage ? binding.moreFeelingsLonelyStub : binding.lonelyStub).inflate();
				lonelySection.setTag(isForMorePage);

				lonelyCheckbox = findViewById(R.id.lonelyCheckbox);
				lonelySection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lonelyCheckbox.setChecked(!lonelyCheckbox.isChecked());
						hideKeyboard();
					}
				});

				lonelyScale = findViewById(R.id.lonelyScale);
				lonelyScaleBox = findViewById(R.id.lonelyScaleBox);
				lonelyCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						lonelyScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						// Reason section only on the main page, and only when this config flag is
						// true (default false).
						if (!isForMorePage && app.conf().getBoolean("full_form_enable_lonelyReasonSection", false)) {
							setVisibleLonelyReasonSection(isChecked);
						}
					}
				});

				lonelySliderValue = lonelySection.findViewWithTag("seekValue");
				updateSliderValue(lonelyScale, tickValuesLonely, lonelySliderValue);
				lonelyScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(lonelyScale, tickValuesLonely, lonelySliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			lonelySection.setVisibility(View.VISIBLE);
		} else {
			if (lonelySection == null) return;
			lonelySection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same pattern as the irritable reason section, tied to the loved section.
	 */
	protected void setVisibleLovedReasonSection(boolean visible) {
		if (visible) {
			if (lovedReasonSection == null) {
				lovedReasonSection = binding.lovedReasonStub.inflate();
				lovedReason = lovedReasonSection.findViewWithTag("textEdit");
				TextView reasonLabel = lovedReasonSection.findViewWithTag("reasonLabel");
				if (lovedSection != null) {
					TextView primaryLabel = lovedSection.findViewWithTag("primaryLabel");
					reasonLabel.setText(String.format("%s %s", primaryLabel.getText().toString(), getString(R.string.reason)));
				}
			}
			lovedReasonSection.setVisibility(View.VISIBLE);
		} else {
			if (lovedReasonSection == null) return;
			lovedReasonSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}

	/**
	 * Same lazy-inflation pattern as the irritable section, for loved.
	 */
	protected void setVisibleLovedSection(boolean visible, boolean isForMorePage) {
		if (visible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.loved))) {
			if (lovedSection == null) {
				lovedSection = (isForMorePage ? binding.moreFeelingsLovedStub : binding.lovedStub).inflate();
				lovedSection.setTag(isForMorePage);

				lovedCheckbox = findViewById(R.id.lovedCheckbox);
				lovedSection.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lovedCheckbox.setChecked(!lovedCheckbox.isChecked());
						hideKeyboard();
					}
				});

				lovedScale = findViewById(R.id.lovedScale);
				lovedScaleBox = findViewById(R.id.lovedScaleBox);
				lovedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						lovedScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						// Reason section only on the main page, and only when this config flag is
						// true (default false).
						if (!isForMorePage && app.conf().getBoolean("full_form_enable_lovedReasonSection", false)) {
							setVisibleLovedReasonSection(isChecked);
						}
					}
				});

				lovedSliderValue = lovedSection.findViewWithTag("seekValue");
				updateSliderValue(lovedScale, tickValuesLoved, lovedSliderValue);
				lovedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						updateSliderValue(lovedScale, tickValuesLoved, lovedSliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}
				});
			}
			lovedSection.setVisibility(View.VISIBLE);
		} else {
			if (lovedSection == null) return;
			lovedSection.setVisibility(View.GONE);
		}
		updateSectionBackgrounds(binding.content);
	}
}
