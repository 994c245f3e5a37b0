/*
 * Guides the user through logging a drink: they pick a beverage, then a container, then how much
 * of it they drank, then adjust the amount on a circular seek bar and submit it through the host
 * activity's WaterEventListener. Beverage options load first from a JSON file cache and are then
 * replaced by a fetched copy, unless the user has already picked a beverage. Totals for the chosen
 * date arrive asynchronously, and the goal button shows them plus the pending seek bar amount.
 * Seek bar progress is held in display units, and in litres it is scaled by 1000 so that integer
 * progress keeps millilitre precision.
 */
package com.teldatia.water;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.teldatia.R;
import com.teldatia.databinding.FragmentAddWaterIntakeBinding;
import com.teldatia.db.WaterLog;
import com.teldatia.helpers.JSONFileCacheHelper;
import com.teldatia.jsonmapped.water.Beverage;
import com.teldatia.jsonmapped.water.ContainerType;
import com.teldatia.jsonmapped.water.WaterLoggingOptions;
import com.teldatia.units.MetricImperialConversion;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.water.WaterTrackingHelper.WaterLogUnit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AddWaterIntakeFragment extends Fragment implements WaterLoggingOptionsFetchedListener {
    private static final String TAG = AddWaterIntakeFragment.class.getSimpleName();

    /**
     * Number of recent logs requested for the "log again" row.
     */
    private static final int NUM_RECENT_LOGS = 4;

    /**
     * Cache file name. Its contents fill the beverage buttons before the fetched options arrive.
     */
    private static final String WATER_LOGGING_OPTIONS_FILENAME = "water_logging_options";

    /**
     * Set in onCreateView. Every UI helper reads it, so none may run before the view exists.
     */
    private FragmentAddWaterIntakeBinding binding;
    /**
     * Host activity, set in onAttach only when the context implements WaterEventListener. All
     * fetching of progress, recent logs and options, and every add, goes through it.
     */
    private WaterEventListener mEventListener;
    /**
     * One callback is reused for every date change. It drops results whose date no longer equals
     * mWhenDate, so a slow reply for an earlier date can't overwrite newer totals.
     */
    private WaterLogsOnDateListener mOnWaterLogsDateListener;
    /**
     * Built in onViewCreated. onResume and the unit and conversion logic depend on it.
     */
    private WaterTrackingHelper mTrackingHelper;

    private JSONFileCacheHelper<WaterLoggingOptions> mCacheHelper;

    // Whether the user has interacted with the UI by selecting a beverage
    // If so, then we can skip the async "get options" response
    private boolean mHasUserInteracted = false;
    // Date of water log currently being added
    private Date mWhenDate;
    // Overall progress logged on the current date
    private int mProgressLoggedOnDate;
    // Overall "other" fluids consumed (non-water fluids) on the current date
    private int mOtherFluidsOnDate;
    /**
     * Options used to render buttons: the cached copy at first, replaced by the fetched copy only
     * while mHasUserInteracted is false.
     */
    private WaterLoggingOptions mWaterLoggingOptions;

    // Currently selected beverage
    private Beverage mSelectedBeverage;
    // Currently selected container type
    private ContainerType mSelectedContainerType;
    // Currently selected proportion of the container consumed
    private AmountProportion mAmountProportion;

    public AddWaterIntakeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the context doesn't implement the interface, the field stays null.
        if (context instanceof WaterEventListener) {
            mEventListener = (WaterEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentAddWaterIntakeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The unit label still shows the unit the seek bar was set up with. Comparing it with the
        // helper's current unit detects a unit preference change made while paused.
        WaterLogUnit actualUnit = mTrackingHelper.getUnitFromText(binding.seekBarUnit.getText().toString());
        if (mTrackingHelper.getUnit() != actualUnit) {
            // Prefs have changed while the activity is in the background
            // Convert the current seek bar values to new units
            // Case where ml -> L, goal of 3L, water log of 125 ml
            WaterLogUnit oldUnit = actualUnit;
            // Litre progress is stored ×1000, so 1250 becomes 1.25 L. Other units are used as they
            // are.
            float oldProgress = actualUnit == WaterLogUnit.L ? ((float) binding.seekBar.getProgress()) / 1000 : binding.seekBar.getProgress();
            binding.seekBar.setMax(mTrackingHelper.getLogMax());
            binding.seekBarUnit.setText(mTrackingHelper.getUnitText());
            // The value is normalised to ml using the old unit, converted into the new unit, then
            // ×1000 again if the new unit is L. If 125 ml converts to 0.125 L, the progress
            // becomes 125.
            float mlProgress = mTrackingHelper.convertToML(oldProgress, oldUnit);
            float newVal = mTrackingHelper.convertToUnit(mlProgress);
            newVal = mTrackingHelper.getUnit() == WaterLogUnit.L ? newVal * 1000 : newVal;

            // The int cast drops any fraction. handleProgressChange is called directly so the
            // value label and goal text are refreshed at once.
            binding.seekBar.setProgress((int) newVal);
            handleProgressChange((int) newVal);
        } else {
            // Unit unchanged, so only the goal text is refreshed in case the totals changed.
            updateGoalProgress();
        }
        // Lets each log-again button recompute its shown amount, for example in a new unit.
        refreshRecentLogs();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTrackingHelper = new WaterTrackingHelper(getContext());
        // An "entryDateMs" argument preselects the date; without it the entry is dated now.
        if (getArguments() != null && getArguments().containsKey("entryDateMs")) {
            mWhenDate = new Date(getArguments().getLong("entryDateMs"));
            if (DateHelper.isToday(mWhenDate)) {
                // The radio listener is only attached further down, so these check calls don't
                // trigger a fetch. handleDateChange below does the first one.
                binding.whenSelector.check(binding.selectorToday.getId());
            } else if (DateHelper.isYesterday(mWhenDate)) {
                binding.whenSelector.check(binding.selectorYesterday.getId());
            } else {
                // Dates older than yesterday use the Other option, whose label is set to that
                // date.
                binding.whenSelector.check(binding.selectorOther.getId());
                updateOtherWhen();
            }
        } else {
            mWhenDate = new Date();
        }
        mOnWaterLogsDateListener = new WaterLogsOnDateListener() {
            @Override
            public void onLogsLoaded(Date localDate, int progressLogged, int otherFluids) {
                // Results are ignored when the fragment is detached, when the activity is in a bad
                // state, or when the date is stale.
                if (getContext() != null &&
                        !ContextUtil.findRRBaseActivity(getContext()).isBadStateForFragmentTransaction() &&
                        localDate.equals(mWhenDate)) {
                    mProgressLoggedOnDate = progressLogged;
                    mOtherFluidsOnDate = otherFluids;
                    updateGoalProgress();
                }
            }
        };
        // First progress fetch for the initial date. Later fetches follow each date change.
        handleDateChange();

        // Recent logs are fetched once per view creation and rendered in updateRecentLogs.
        mEventListener.fetchRecentLogs(NUM_RECENT_LOGS, new RecentWaterLogsListener() {
            @Override
            public void onLogsLoaded(List<WaterLog> recentLogs) {
                updateRecentLogs(recentLogs);
            }
        });

        binding.goalButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                mEventListener.showGoal();
            }
        });
        // A click, not a check change, opens the picker, so tapping Other again while it is
        // selected can still choose a different past date.
        binding.selectorOther.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showDatePicker();
            }
        });
        // Only Today and Yesterday are handled here. An Other date only exists once the picker
        // callback sets it.
        binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int optionId) {
                if (optionId == binding.selectorToday.getId()) {
                    mWhenDate = DateHelper.today();
                    handleDateChange();
                } else if (optionId == binding.selectorYesterday.getId()) {
                    mWhenDate = DateHelper.yesterday();
                    handleDateChange();
                }
            }
        });

        mCacheHelper = new JSONFileCacheHelper<>(getContext(), WATER_LOGGING_OPTIONS_FILENAME);
        // Read synchronously so beverage buttons can show before the async options fetch returns.
        mWaterLoggingOptions = mCacheHelper.fetchFromCache(WaterLoggingOptions.class);

        // With nothing selected this shows the beverage types and the log-again row.
        updateVisibleSections();

        // Create beverage type buttons and add them to view
        updateBeverageTypes();

        // Convert AmountProportion to BeverageInfoButtons
        for (AmountProportion proportion : AmountProportion.values()) {
            // Proportion buttons are built once. Their ids are the localised labels, which
            // fromString maps back to the enum.
            BeverageInfoButton btn = new BeverageInfoButton(getContext());
            btn.setId(proportion.getString(getContext()))
                    .setText(proportion.getString(getContext()))
                    .setImage(null)
                    .setCancelable(false)
                    .setOnBeverageClickListener(new BeverageInfoButton.OnBeverageClickListener() {
                        @Override
                        public void onClick(String id) {
                            Log.d(TAG, "Amount proportion clicked");
                            mAmountProportion = AmountProportion.fromString(getContext(), id);
                            BeverageInfoButton newBtn = new BeverageInfoButton(getContext());
                            newBtn.setId(id)
                                    .setText(mAmountProportion.getString(getContext()))
                                    .setImage(null)
                                    .setCancelable(true)
                                    .setOnCancelListener(new BeverageInfoButton.OnCancelListener() {
                                        @Override
                                        public void onCancel(String id) {
                                            mAmountProportion = null;
                                            // The proportion chip sits at index 2 because chips
                                            // are added in order: beverage at 0, container at 1,
                                            // then proportion. The proportion step is only
                                            // reachable after the other two.
                                            binding.selectedInfoContainer.removeViewAt(2);
                                            updateVisibleSections();
                                        }
                                    });
                            binding.selectedInfoContainer.addView(newBtn);
                            // Presets the seek bar from the container volume times the chosen
                            // fraction. This happens before the seek bar section is made visible.
                            setProgressForProportion();
                            updateVisibleSections();
                        }
                    });
            binding.amountConsumedContainer.addView(btn);
        }

        // Async fetch. The reply comes back through onWaterLoggingOptionsFetched.
        mEventListener.fetchWaterLoggingOptions(this);

        // Set up circular seek bar
        binding.seekBar.setLockEnabled(true);
        // The maximum depends on the current unit. onResume resets it when the unit changes.
        binding.seekBar.setMax(mTrackingHelper.getLogMax());
        binding.seekBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar seekbar, int progress, boolean fromUser) {
                // Runs for programmatic setProgress calls too, so presets and unit conversions
                // also refresh the label and goal text.
                handleProgressChange(progress);
            }

            @Override public void onStartTrackingTouch(CircularSeekBar seekbar) {}
            @Override public void onStopTrackingTouch(CircularSeekBar seekbar) {}
        });
        binding.seekBarUnit.setText(mTrackingHelper.getUnitText());

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request amount is in millilitres. Ounce progress is converted to ml, litre
                // progress is already ml because of the ×1000 scale, and ml is used as it is. The
                // result is rounded to a whole number.
                float addVal = mTrackingHelper.getUnit() == WaterLogUnit.OZ ? MetricImperialConversion.convertFlOzToMl(binding.seekBar.getProgress()): binding.seekBar.getProgress();
                int amount = Math.round(addVal);
                // Reads both selections, which are set whenever the add button is visible, since
                // it only appears once all three choices exist.
                ObjectNode requestData = createRequestData(amount, mSelectedBeverage.name, mSelectedContainerType.name);
                // Both totals already include the seek bar amount, because the seek bar is visible
                // while the add button is.
                mEventListener.addWaterLog(requestData, getGoalProgress(), getOtherProgress());
            }
        });
    }

    @Override
    public void onWaterLoggingOptionsFetched(WaterLoggingOptions options) {
        // The async reply can arrive after the fragment has detached or while transactions are
        // unsafe.
        if (getContext() == null ||
                ContextUtil.findRRBaseActivity(getContext()).isBadStateForFragmentTransaction()) {
            return;
        }
        // Cached on every accepted reply, so the next screen starts from the newest options even
        // when this one keeps its current buttons.
        mCacheHelper.cacheObject(options);
        // Rebuilding the type buttons after a pick would discard the list the user chose from.
        if (!mHasUserInteracted) {
            mWaterLoggingOptions = options;
            updateBeverageTypes();
        }
    }

    private void refreshRecentLogs() {
        // Every child here is a LogAgainButton, because updateRecentLogs adds nothing else.
        for (int i = 0; i < binding.logAgainContainer.getChildCount(); ++i) {
            LogAgainButton button = (LogAgainButton) binding.logAgainContainer.getChildAt(i);
            button.refreshAmount();
        }
    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        now.setTime(mWhenDate);
        DatePickerDialog datePicker = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // The month is zero-based, matching what DatePicker passes in.
                calendar.set(year, month, day);
                // Retain the time of day from what was showing before
                calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                mWhenDate = calendar.getTime();
                updateOtherWhen();
                handleDateChange();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so future dates can't be chosen.
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePicker.show();
    }

    private void updateOtherWhen() {
        // Abbreviated weekday, abbreviated month and two-digit day in the default locale.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd");
        binding.selectorOther.setText(dateFormat.format(mWhenDate));
    }

    public void handleDateChange() {
        // The reply goes to mOnWaterLogsDateListener, which discards it if mWhenDate has changed
        // since.
        mEventListener.fetchProgress(mWhenDate, mOnWaterLogsDateListener);
    }

    /**
     * Sections follow a fixed sequence decided by which selections are still null, checked in
     * order: beverage, then container, then proportion. Each state shows exactly one input step.
     */
    private void updateVisibleSections() {
        if (mSelectedBeverage == null && mSelectedContainerType == null &&
                mAmountProportion == null) {
            hideSelectedInfoSection();
            showTypeSection();
            hideContainerSection();
            hideAmountConsumedSection();
            hideCircularSeekAmount();
            showLogAgainSection();
            hideAddButton();
        } else if (mSelectedContainerType == null && mAmountProportion == null) {
            showSelectedInfoSection();
            hideTypeSection();
            showContainerSection();
            hideAmountConsumedSection();
            hideCircularSeekAmount();
            hideLogAgainSection();
            hideAddButton();
        } else if (mAmountProportion == null) {
            showSelectedInfoSection();
            hideTypeSection();
            hideContainerSection();
            showAmountConsumedSection();
            hideCircularSeekAmount();
            hideLogAgainSection();
            hideAddButton();
        } else {
            showSelectedInfoSection();
            hideTypeSection();
            hideContainerSection();
            hideAmountConsumedSection();
            showCircularSeekAmount();
            hideLogAgainSection();
            showAddButton();
        }

        // Seek bar visibility feeds getGoalProgress, so the goal text must be recomputed after the
        // sections change.
        updateGoalProgress();
    }

    private void updateBeverageTypes() {
        if (mWaterLoggingOptions != null && mWaterLoggingOptions.beverages != null) {
            // Cleared first because this runs again when the fetched options replace the cached
            // ones.
            binding.beverageTypeContainer.removeAllViews();
            for (Beverage beverage : mWaterLoggingOptions.beverages) {
                BeverageInfoButton btn = new BeverageInfoButton(getContext());
                btn.setId(beverage.name)
                        .setText(beverage.name)
                        .setImage(beverage.image)
                        .setCancelable(false)
                        .setOnBeverageClickListener(new BeverageInfoButton.OnBeverageClickListener() {
                            @Override
                            public void onClick(String id) {
                                // Locks in the current options; later fetch replies are cached but
                                // not applied.
                                mHasUserInteracted = true;
                                // Null if no beverage in the current options has this name.
                                mSelectedBeverage = getBeverage(id);
                                BeverageInfoButton newBtn = new BeverageInfoButton(getContext());
                                newBtn.setId(mSelectedBeverage.name)
                                        .setText(mSelectedBeverage.name)
                                        .setImage(mSelectedBeverage.image)
                                        .setCancelable(true)
                                        .setOnCancelListener(new BeverageInfoButton.OnCancelListener() {
                                            @Override
                                            public void onCancel(String id) {
                                                mSelectedBeverage = null;
                                                mSelectedContainerType = null;
                                                mAmountProportion = null;
                                                updateVisibleSections();
                                                // Cancelling the beverage resets all three choices
                                                // and removes every chip, including the container
                                                // and proportion chips.
                                                binding.selectedInfoContainer.removeAllViews();
                                            }
                                        });
                                binding.selectedInfoContainer.addView(newBtn);
                                updateVisibleSections();
                                // Container buttons are rebuilt for the newly chosen beverage.
                                updateContainerOptions();
                            }
                        });
                binding.beverageTypeContainer.addView(btn);
            }
        }
    }

    private void updateContainerOptions() {
        binding.containerTypeContainer.removeAllViews();
        if (mSelectedBeverage != null && mWaterLoggingOptions != null) {
            // Keys index the shared container map. Keys without an entry are skipped rather than
            // shown.
            for (String id : mSelectedBeverage.containerTypesKeys) {
                ContainerType containerType = mWaterLoggingOptions.containerTypes.get(id);
                if (containerType == null) {
                    continue;
                }
                BeverageInfoButton btn = new BeverageInfoButton(getContext());
                btn.setId(id)
                        .setText(containerType.name)
                        .setImage(containerType.image)
                        .setCancelable(false)
                        .setOnBeverageClickListener(new BeverageInfoButton.OnBeverageClickListener() {
                            @Override
                            public void onClick(String id) {
                                Log.d(TAG, "Container clicked: " + id);
                                // Looked up by key again, so the chip shows the same container as
                                // the button.
                                mSelectedContainerType = mWaterLoggingOptions.containerTypes.get(id);
                                BeverageInfoButton newBtn = new BeverageInfoButton(getContext());
                                newBtn.setId(id)
                                        .setText(mSelectedContainerType.name)
                                        .setImage(mSelectedContainerType.image)
                                        .setCancelable(true)
                                        .setOnCancelListener(new BeverageInfoButton.OnCancelListener() {
                                            @Override
                                            public void onCancel(String id) {
                                                mSelectedContainerType = null;
                                                mAmountProportion = null;
                                                // Keeps only the beverage chip at index 0 and drops
                                                // the container and any proportion chip.
                                                while (binding.selectedInfoContainer.getChildCount() > 1) {
                                                    binding.selectedInfoContainer.removeViewAt(1);
                                                }
                                                updateVisibleSections();
                                            }
                                        });
                                binding.selectedInfoContainer.addView(newBtn);
                                updateVisibleSections();
                            }
                        });
                binding.containerTypeContainer.addView(btn);
            }
        }
    }

    /**
     * Linear search by name, which is also each beverage button's id. The first match wins if
     * names repeat.
     */
    private Beverage getBeverage(String id) {
        if (mWaterLoggingOptions == null || mWaterLoggingOptions.beverages == null) {
            return null;
        }
        for (Beverage beverage : mWaterLoggingOptions.beverages) {
            if (beverage.name.equals(id)) {
                return beverage;
            }
        }
        return null;
    }

    private void hideTypeSection() {
        binding.typeText.setVisibility(View.GONE);
        binding.beverageTypeContainer.setVisibility(View.GONE);
    }

    private void showTypeSection() {
        binding.typeText.setVisibility(View.VISIBLE);
        binding.beverageTypeContainer.setVisibility(View.VISIBLE);
    }
    private void hideSelectedInfoSection() {
        binding.selectedInfoContainer.setVisibility(View.GONE);
    }
    private void showSelectedInfoSection() {
        binding.selectedInfoContainer.setVisibility(View.VISIBLE);
    }
    private void hideContainerSection() {
        binding.containerText.setVisibility(View.GONE);
        binding.containerTypeContainer.setVisibility(View.GONE);
    }
    private void showContainerSection() {
        binding.containerText.setVisibility(View.VISIBLE);
        binding.containerTypeContainer.setVisibility(View.VISIBLE);
    }
    private void hideAmountConsumedSection() {
        binding.amountConsumedText.setVisibility(View.GONE);
        binding.amountConsumedContainer.setVisibility(View.GONE);
    }
    private void showAmountConsumedSection() {
        binding.amountConsumedText.setVisibility(View.VISIBLE);
        binding.amountConsumedContainer.setVisibility(View.VISIBLE);
    }
    private void hideLogAgainSection() {
        binding.logAgainText.setVisibility(View.GONE);
        binding.logAgainContainer.setVisibility(View.GONE);
    }
    private void showLogAgainSection() {
        binding.logAgainText.setVisibility(View.VISIBLE);
        binding.logAgainContainer.setVisibility(View.VISIBLE);
    }
    private void showCircularSeekAmount() {
        binding.seekBar.setVisibility(View.VISIBLE);
        binding.seekBarValue.setVisibility(View.VISIBLE);
        binding.seekBarUnit.setVisibility(View.VISIBLE);
    }
    private void hideCircularSeekAmount() {
        binding.seekBar.setVisibility(View.GONE);
        binding.seekBarValue.setVisibility(View.GONE);
        binding.seekBarUnit.setVisibility(View.GONE);
    }
    private void showAddButton() {
        binding.addButton.setVisibility(View.VISIBLE);
    }
    private void hideAddButton() {
        binding.addButton.setVisibility(View.GONE);
    }

    private void setProgressForProportion() {
        // Example: factor 0.5 with a 500 ml container gives 250 ml. That is converted into the
        // current unit and scaled ×1000 for litres to match the seek bar scale.
        float proportion = mAmountProportion.getFactor();
        float progress = proportion * Integer.valueOf(mSelectedContainerType.volumeMl);
        float convertedProgress = mTrackingHelper.convertToUnit(progress);
        convertedProgress = mTrackingHelper.getUnit() == WaterLogUnit.L ? convertedProgress * 1000 : convertedProgress;

        binding.seekBar.setProgress((int) convertedProgress);
    }

    public void handleProgressChange(int progress) {
        // In litres the label divides by 1000, so progress 1250 shows "1.25".
        if (mTrackingHelper.getUnit() == WaterLogUnit.L) {
            binding.seekBarValue.setText(String.valueOf(((float) progress) / 1000));
        } else {
            binding.seekBarValue.setText(String.valueOf(progress));
        }

        // Goal text includes the seek bar amount, so it must follow every change.
        updateGoalProgress();
    }

    private void updateRecentLogs(List<WaterLog> logs) {
        if (getContext() == null ||
                ContextUtil.findRRBaseActivity(getContext()).isBadStateForFragmentTransaction()) {
            return;
        }
        // An empty list hides the section and returns early, leaving any earlier buttons in the
        // container.
        if (logs.isEmpty()) {
            binding.logAgainText.setVisibility(View.GONE);
            binding.logAgainContainer.setVisibility(View.GONE);
            return;
        }
        binding.logAgainContainer.removeAllViews();
        for (WaterLog log : logs) {
            LogAgainButton btn = new LogAgainButton(getContext());
            btn.setWaterLog(log).setOnClickListener(new LogAgainButton.OnClickListener() {
                @Override
                public void onClick(WaterLog log) {
                    // Repeats the logged amount, beverage and container, dated with the currently
                    // selected date.
                    ObjectNode requestData = createRequestData(log.amount(), log.beverage(), log.container());
                    float amountGoal = getGoalProgress();
                    float amountOther = getOtherProgress();
                    // Adds the log's amount to whichever total its beverage feeds, so the host
                    // receives totals that already include the new entry.
                    if (mTrackingHelper.countsTowardGoal(log.beverage())) {
                        amountGoal += mTrackingHelper.convertToUnit(log.amount());
                    } else {
                        amountOther += mTrackingHelper.convertToUnit(log.amount());
                    }
                    mEventListener.addWaterLog(requestData, amountGoal, amountOther);
                }
            });
            binding.logAgainContainer.addView(btn);
        }
        binding.logAgainText.setVisibility(View.VISIBLE);
        binding.logAgainContainer.setVisibility(View.VISIBLE);
    }

    private void updateGoalProgress() {
        // Litres are shown as floats in a litre-specific string. Other units are truncated to
        // whole numbers and the unit text is inserted twice.
        if (mTrackingHelper.getUnit() == WaterLogUnit.L) {
            float progress = getGoalProgress();
            float goal = mTrackingHelper.goalInUnit();
            binding.goalButton.setText(
                    getString(R.string.progress_amount_goal_liter, progress, goal));
        } else {
            int progress = (int) getGoalProgress();
            int goal = (int) mTrackingHelper.goalInUnit();
            String unit = mTrackingHelper.getUnitText();
            binding.goalButton.setText(getString(R.string.progress_amount_goal, progress, unit, goal, unit));
        }
    }

    /**
     * The date's goal total in the display unit, plus the seek bar amount while it is visible and
     * the selected beverage counts toward the goal.
     */
    private float getGoalProgress() {
        float added = 0;
        if (binding.seekBar.getVisibility() == View.VISIBLE &&
                mTrackingHelper.countsTowardGoal(mSelectedBeverage)) {
            added = mTrackingHelper.getUnit() == WaterLogUnit.L ? ((float) binding.seekBar.getProgress()) / 1000 : binding.seekBar.getProgress();
        }

        return mTrackingHelper.convertToUnit(mProgressLoggedOnDate) + added;
    }

    /**
     * Counterpart of getGoalProgress for fluids that don't count toward the goal. The seek bar
     * amount lands in exactly one of the two totals.
     */
    private float getOtherProgress() {
        float added = 0;
        if (binding.seekBar.getVisibility() == View.VISIBLE &&
                !mTrackingHelper.countsTowardGoal(mSelectedBeverage)) {
            added = mTrackingHelper.getUnit() == WaterLogUnit.L ? ((float) binding.seekBar.getProgress()) / 1000 : binding.seekBar.getProgress();
        }

        return mTrackingHelper.convertToUnit(mOtherFluidsOnDate) + added;
    }

    /**
     * Builds {amount, details: {beverage, container, counts_toward_goal}, local_date}. The date
     * comes from mWhenDate at call time.
     */
    private ObjectNode createRequestData(int amount, String beverageName, String containerName) {
        ObjectNode data = new ObjectMapper().createObjectNode();
        data.put("amount", amount);
        ObjectNode details = data.objectNode();
        details.put("beverage", beverageName);
        details.put("container", containerName);
        details.put("counts_toward_goal", mTrackingHelper.countsTowardGoal(beverageName));
        data.put("details", details);
        data.put("local_date", DateHelper.dateString(mWhenDate));

        return data;
    }
}
