package com.teldatia;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.MealLog;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.OnSingleClickListener;
import java.util.Date;
import java.util.Map;

/**
 * Screen for logging or editing a meal entry. Each optional section is inflated from its stub the
 * first time it is shown, then only toggled between visible and gone.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
        SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

	@InjectExtra(optional = true, value = "bariatricSelectedMealPlanJSON")
	protected String bariatricSelectedMealPlanJSON;
	@InjectExtra(optional = true, value = "mealIndex")
	protected Integer mealIndex;
	@InjectExtra(optional = true, value = "entryDate")
	protected Date entryDate;
	@SuppressLint("SetJavaScriptEnabled")
	private LogEntryBinding binding;
	private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;

	protected View whoWithSection;
	protected RadioGroup whoWithOpts;
	protected View whoWithOtherSection;
	protected RadioGroup whoWithOtherOpts;

	private Meal editMeal;
	/**
	 * Tracks whether a when dialog has been opened, so dismissDialog is only attempted after that.
	 */
	private boolean hasShownWhenDialog = false;
	private java.util.Date otherDate = null;

	protected boolean hasManuallySetWhen = false;
	protected boolean ignoreWhenChange = false;
	private boolean mTitleSetToMealName = false;

	protected View urgesSection;
	protected CheckBox urgesCheckbox;
	protected View urgesScaleBox;
	protected SeekBar urgesScale;
	protected TextView urgesSliderValue;
	private static Integer[] tickValuesUrges;

	protected View whichMealSection;

	protected RadioGroup whichMealOpts;
	protected RadioButton whichMealOpts_Morning;
	protected RadioButton whichMealOpts_MidMorning;
	protected RadioButton whichMealOpts_Lunch;
	protected RadioButton whichMealOpts_AfternoonTea;
	protected RadioButton whichMealOpts_Dinner;
	protected RadioButton whichMealOpts_Supper;
	protected RadioButton whichMealOpts_Other;

	protected View whenEditSection;
	protected View whenSection;
	protected RadioGroup whenOpts;
	protected RadioButton whenOpts_5min;
	protected RadioButton whenOpts_10min;
	protected RadioButton whenOpts_30min;
	protected RadioButton whenOpts_Other;
	protected View whenOtherSection;
	protected Button whenOtherButton;

	protected View whereSection;
	protected RadioGroup whereOpts;

	protected View weightYourselfSection;
	protected RadioGroup weightYourselfYesNo;
	protected RadioButton weightYourselfYesNo_Yes;
	protected RadioButton weightYourselfYesNo_No;

	/**
	 * Set around selections made in code, so the meal listener skips the title and plan resets.
	 */
	boolean ignoreMealCheckChange = false;

	protected void setVisibleUrgesSection(boolean visible) {

		// The built-in urges section is skipped when a custom feeling already uses the urges name.
		// The map is only read when visible is true, and it must be non-null then.
		if (visible &&
				!mCustomFeelingDefnsMap.keySet().contains(getString(R.string.urges))) {
			if (urgesSection == null) {
				urgesSection = binding.urgesStub.inflate();
				urgesCheckbox = findViewById(R.id.urgesCheckbox);
				urgesSection.setOnClickListener((v) -> {
					urgesCheckbox.setChecked(!urgesCheckbox.isChecked());
					hideKeyboard();
				});

				urgesScale = findViewById(R.id.urgesScale);
				urgesScaleBox = findViewById(R.id.urgesScaleBox);
				urgesCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						hideKeyboard();
						urgesScaleBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						if (app.conf().getBoolean("full_form_enable_urgesReasonSection", false))
							setVisibleUrgesReasonSection(isChecked);
					}
				});

				urgesSliderValue = urgesSection.findViewWithTag("seekValue");
				// The label is filled once before the listener exists, so it matches the slider's
				// initial position.
				updateSliderValue(urgesScale, tickValuesUrges, urgesSliderValue);
				urgesScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
						updateSliderValue(urgesScale, tickValuesUrges, urgesSliderValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});
			}
			urgesSection.setVisibility(View.VISIBLE);
		} else {
			// Hiding a section that was never inflated does nothing, and section backgrounds are
			// not recomputed.
			if (urgesSection == null) return;
			urgesSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWeightYourselfSection(boolean visible, boolean moreBehaviors) {
		if (visible) {
			if (weightYourselfSection == null) {
				// The stub is chosen only on first inflation. Later calls reuse that section
				// whatever moreBehaviors is, though they restyle the container passed in.
				weightYourselfSection = (moreBehaviors ?
						binding.moreBehaviorsWeightYourselfStub : binding.weightYourselfStub).inflate();
				weightYourselfYesNo = findViewById(R.id.weightYourselfYesNo);
				weightYourselfYesNo_No = findViewById(R.id.weightYourselfYesNo_No);
				weightYourselfYesNo_Yes = findViewById(R.id.weightYourselfYesNo_Yes);
				weightYourselfYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radioGroup, int i) {
						hideKeyboard();
					}
				});
			}
			weightYourselfSection.setVisibility(View.VISIBLE);
		} else {
			if (weightYourselfSection == null) return;
			weightYourselfSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(moreBehaviors ? binding.moreBehaviorsContainer : binding.content);
	}

	@SuppressWarnings("unused")
	protected void setVisibleWhenCardSection(boolean visible) {
		binding.whenSection.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected void setVisibleWhenEditSection(boolean visible) {
		if (visible) {
			if (whenEditSection == null) {
				whenEditSection = binding.whenEditStub.inflate();
				// editMeal must be non-null before this section is first shown. A skipped meal
				// changes the label to ask when it should have been eaten.
				if (editMeal.wasSkipped()) {
					TextView whenEditLabel = findViewById(R.id.whenEditLabel);
					if (whenEditLabel != null) whenEditLabel.setText(R.string.when_should_you_have_eaten);
				}
			}
			whenEditSection.setVisibility(View.VISIBLE);
		} else {
			if (whenEditSection == null) return;
			whenEditSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhenOtherSection(boolean visible) {
		if (visible) {
			if (whenOtherSection == null) {
				whenOtherSection = binding.whenOtherStub.inflate();
				whenOtherButton = findViewById(R.id.whenOtherButton);
				whenOtherButton.setOnClickListener(new OnSingleClickListener() {
					@Override
					public void onSingleClick(View sender) {
						// Showing a dialog while fragment transactions are not allowed would fail,
						// so the click is ignored.
						if (isBadStateForFragmentTransaction()) {
							return;
						}
						showDialog(0);
						hasShownWhenDialog = true;
					}
				});
			}
			whenOtherSection.setVisibility(View.VISIBLE);
		} else {
			if (whenOtherSection == null) return;
			whenOtherSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhenSection(boolean visible) {
		// Residential mode always hides this section, even when visible is requested.
		if (visible && app.isERCResidential()) {
			visible = false;
		}
		if (visible) {
			if (whenSection == null) {
				whenSection = binding.whenStub.inflate();
				whenOpts = findViewById(R.id.whenOpts);
				whenOpts_5min = findViewById(R.id.whenOpts_5min);
				whenOpts_10min = findViewById(R.id.whenOpts_10min);
				whenOpts_30min = findViewById(R.id.whenOpts_30min);
				whenOpts_Other = findViewById(R.id.whenOpts_Other);
				// Backfilled or edited entries start on Other with the entry date shown. The Other
				// section must be inflated before whenOtherButton is used. Other is checked before
				// the listener is attached, so no dialog opens and hasManuallySetWhen stays false.
				if (isBackFill() || editMeal != null) {
					setVisibleWhenOtherSection(true);
					whenOtherButton.setText(formattedOtherDate(getEntryDate()));
					whenOpts_Other.setChecked(true);
				}

				whenOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Set while the selection is changed in code, so those changes are not
						// taken as a manual choice of time.
						if (ignoreWhenChange)
							return;

						hasManuallySetWhen = true;

						// show editable section only for the other choice
						if (group.getCheckedRadioButtonId() == R.id.whenOpts_Other) {
							setVisibleWhenOtherSection(true);
							// Clear any earlier custom date so a fresh one must be picked from the
							// dialog.
							otherDate = null;
							if (!isBadStateForFragmentTransaction()) {
								if (!FlavorHelper.isNourishly()) {
									showDialog(0);
									hasShownWhenDialog = true;
								} else {
									// Button 0 ("earlier today") opens dialog 0 and button 1 opens
									// dialog 1. Cancelling opens no dialog, and the Other section
									// stays visible.
									new ButtonBottomSheetFragment.Builder(LogEntry.this)
											.setButtonNames(new int[]{
													R.string.earlier_today,
													R.string.a_previous_day})
											.setHasCancelButton(true)
											.setOnButtonClickedListener(integer -> {
												if (integer == 0) {
													showDialog(0);
													hasShownWhenDialog = true;
												} else {
													showDialog(1);
													hasShownWhenDialog = true;
												}
											})
											.show();
								}
							}
						} else {
							setVisibleWhenOtherSection(false);
							// dismissDialog throws if dialog 0 was never shown. The flag avoids
							// most of those calls, and the catch absorbs the rest.
							if (hasShownWhenDialog) {
								try {
									dismissDialog(0);
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								}
							}
						}

						hideKeyboard();
					}
				});
			}
			whenSection.setVisibility(View.VISIBLE);
		} else {
			if (whenSection == null) return;
			whenSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhereSection(boolean visible) {
		if (visible && app.isERCResidential()) {
			visible = false;
		}
		if (visible) {
			if (whereSection == null) {
				whereSection = binding.whereStub.inflate();
				whereOpts = findViewById(R.id.whereOpts);

				whereOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
					}
				});

			}
			whereSection.setVisibility(View.VISIBLE);
		} else {
			if (whereSection == null) return;
			whereSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhichMealSection(boolean visible) {
		if (visible && app.isERCResidential()) {
			visible = false;
		}
		if (visible) {
			if (whichMealSection == null) {
				whichMealSection = binding.whichMealStub.inflate();

				whichMealOpts = findViewById(R.id.whichMealOpts);
				whichMealOpts_Morning = findViewById(R.id.whichMealOpts_Morning);
				whichMealOpts_MidMorning = findViewById(R.id.whichMealOpts_MidMorning);
				whichMealOpts_Lunch = findViewById(R.id.whichMealOpts_Lunch);
				whichMealOpts_AfternoonTea = findViewById(R.id.whichMealOpts_AfternoonTea);
				whichMealOpts_Dinner = findViewById(R.id.whichMealOpts_Dinner);
				whichMealOpts_Supper = findViewById(R.id.whichMealOpts_Supper);
				whichMealOpts_Other = findViewById(R.id.whichMealOpts_SnackOther);

				final MealNames mealNames = new MealNames(this);
				whichMealOpts_Morning.setText(mealNames.mealName0());
				whichMealOpts_MidMorning.setText(mealNames.mealName1());
				whichMealOpts_Lunch.setText(mealNames.mealName2());
				whichMealOpts_AfternoonTea.setText(mealNames.mealName3());
				whichMealOpts_Dinner.setText(mealNames.mealName4());
				whichMealOpts_Supper.setText(mealNames.mealName5());

				// Runs once for the initial selection, since the listener below is not attached
				// yet.
				updateMealPhotoAndExchangeSections();

				whichMealOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
						configureMealPlannerSections();
						updateMealPhotoAndExchangeSections();
						if (FlavorHelper.isNourishly()) {
							updateNourishlyMealIndex();
						}
						if (isLinkedWithAlsana()) updateFuelAndPortionSections();

						// Checks made while this flag is set still update the dependent sections,
						// but they keep the title and the bariatric meal plan.
						if (!ignoreMealCheckChange) {
							// Any meal the user picks drops the meal plan passed in with the
							// launch extras.
							bariatricSelectedMealPlanJSON = null;
							if (FlavorHelper.isNourishly()) {
								if (editMeal == null) {
									resetTitle(selectedRadioText(whichMealOpts));
									mTitleSetToMealName = true;
								}
							} else {
								if (checkedId == R.id.whichMealOpts_SnackOther) {
									pickOtherMealType();
								} else {
									// Picking a fixed meal puts the Other button back to its snack
									// hint, replacing any custom name shown there.
									whichMealOpts_Other.setText(R.string.meal_name_hint_snack);
									if (editMeal == null) {
										resetTitle(selectedRadioText(whichMealOpts));
										mTitleSetToMealName = true;
									}
								}
							}
						}
					}
				});

				int currentlyLoggedMealIndex = -1;
				Date entryDate = getEntryDate();
				Drawable doneIcon = this.app.getResources().getDrawable(R.drawable.ic_done_black_24dp);

				MealLog mealLogs = new MealLog(this);

				// Meal slots are indices 0 to 5, matching mealName0 to mealName5. After the loop,
				// currentlyLoggedMealIndex holds the highest index logged on the entry day, or -1
				// if none.
				for (int i = 0; i < 6; i++) {
					boolean hasBeenLogged = mealLogs.hasMealBeenLoggedOnDay(i, entryDate);
					if (hasBeenLogged) {
						RadioButton mealRadio = findViewById(indexToMealViewId(i));
						if (mealRadio != null) {
							mealRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, doneIcon, null);
						}
						currentlyLoggedMealIndex = i;
					}
				}

				// With no meal index passed in, Morning is checked quietly so the group has a
				// selection, then the default is computed. If the default ends up out of range,
				// Morning stays checked.
				if (mealIndex == null) {
					// get next meal index and use that as default
					ignoreMealCheckChange = true;
					whichMealOpts_Morning.setChecked(true);
					ignoreMealCheckChange = false;

					int defaultSelectedMeal = new ReminderTimes(this).nextMealIndex();

					// don't default to a meal that has already been logged on this day
					if (currentlyLoggedMealIndex >= 0) {
						if (currentlyLoggedMealIndex >= defaultSelectedMeal) {
							defaultSelectedMeal = currentlyLoggedMealIndex + 1;
						}
					}

					mealIndex = defaultSelectedMeal;
				}
				// An out-of-range index leaves the current selection unchanged.
				if (0 <= mealIndex && mealIndex < 6) {
					setCheckedMealByIndex(mealIndex);
				}
			}
			whichMealSection.setVisibility(View.VISIBLE);
		} else {
			if (whichMealSection == null) return;
			whichMealSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhoWithOtherSection(boolean visible) {
		if (visible) {
			if (whoWithOtherSection == null) {
				whoWithOtherSection = binding.whoWithOtherStub.inflate();
				whoWithOtherOpts = findViewById(R.id.whoWithOtherOpts);
			}
			whoWithOtherSection.setVisibility(View.VISIBLE);
		} else {
			if (whoWithOtherSection == null) return;
			whoWithOtherSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

	protected void setVisibleWhoWithSection(boolean visible) {
		if (visible && app.isERCResidential()) {
			visible = false;
		}
		if (visible) {
			if (whoWithSection == null) {
				whoWithSection = binding.whoWithStub.inflate();
				whoWithOpts = findViewById(R.id.whoWithOpts);

				whoWithOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						hideKeyboard();
						// show / hide other section
						setVisibleWhoWithOtherSection(group.getCheckedRadioButtonId() == R.id.whoWithOpts_other);
					}
				});
			}
			whoWithSection.setVisibility(View.VISIBLE);
		} else {
			if (whoWithSection == null) return;
			whoWithSection.setVisibility(View.GONE);
		}

		updateSectionBackgrounds(binding.content);
	}

}
