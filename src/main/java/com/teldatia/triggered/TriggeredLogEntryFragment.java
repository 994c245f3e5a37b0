/*
 * Shows and submits a form for recording a triggering event. The fragment fills its sections from
 * three view models scoped to the host activity, so values picked in other fragments reach this
 * form through LiveData observers that update the value labels. Which sections are shown depends
 * on the enabled question keys and on the checked contributing factors: updateVisibility combines
 * both, and the key-to-section map must be built first. Editing waits for the stored log and then
 * fills the fields through setupForEdit and fillInWithLog. submit reads the visible widgets into a
 * Jackson ObjectNode and hands it to the view model's addLog, then reacts to the returned request
 * state.
 */
package com.teldatia.triggered;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.databinding.FragmentTriggeredLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.TriggeredLog;
import com.teldatia.feelings.Feeling;
import com.teldatia.helpers.LogEntryOptionsHelper;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.logentry.LogEntryEventListener;
import com.teldatia.logentry.LogEntryFragment;
import com.teldatia.logentry.questionconfig.QuestionConfigViewModel;
import com.teldatia.mytriggers.MyTriggers;
import com.teldatia.relationships.RelationshipsViewModel;
import com.teldatia.review7.util.SaveUtils;
import com.teldatia.safetyplan.SafetyPlanHelper;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.DateHelper;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Overrides hasClickedSubmit and hasSpentSignificantEffort so the LogEntryFragment base can ask
 * about the form's state, and routes all navigation through mListener.
 */
public class TriggeredLogEntryFragment extends LogEntryFragment {
  /**
   * All three view models come from the activity-scoped ViewModelProvider, so sibling fragments of
   * the same activity get the same instances and share their state with this form.
   */
  private QuestionConfigViewModel mConfigViewModel;
  private TriggeredLogEntryViewModel mLogViewModel;
  private RelationshipsViewModel mRelationshipsViewModel;
  /**
   * Stays null for normal logging. When it is set from the "mode_attach_to_log_type" argument,
   * filterVisibilityForAttachType hides sections for the given type and submit skips the post-log
   * screen.
   */
  @Nullable private BaseModel.ModelType mAttachToModelType = null;
  /**
   * Assigned only when the host context passes the instanceof check in onAttach, otherwise left
   * null; every switchTo*, popFragment and finish call below goes through it.
   */
  private TriggeredLogEntryEventListener mListener;
  /**
   * Both lists are built in onViewCreated. A checkbox's label text is the value that is saved, and
   * it is also the value used to re-check the box when a log is loaded, so changing a label
   * changes what matches.
   */
  ArrayList<CheckBox> mContributingFactorCheckBoxes;
  ArrayList<CheckBox> mUrgeCheckboxes;
  /**
   * Set to true around programmatic check() calls so that the segmented listeners in onResume
   * return early instead of opening pickers or changing the date.
   */
  private boolean mIgnoreSegmentedChange;
  /**
   * Maps question keys to section views; it stays null until createKeyToSectionMapping runs.
   */
  private @Nullable Map<String, ViewGroup> mKeyToViewGroupMap;
  private FragmentTriggeredLogEntryBinding binding;

  /**
   * Set on the first submit and never cleared, so it stays true even when the request fails.
   */
  private boolean mHasClickedSubmit = false;

  /**
   * A single formatter for the whole class, fixed to the default locale when the class loads;
   * "h:mm aa" renders 14:05 as "2:05 PM" in English locales.
   */
  private static final SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof LogEntryEventListener) {
      mListener = (TriggeredLogEntryEventListener) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The same factory type is used for each provider, and all three are keyed to the activity
    // rather than the fragment.
    mConfigViewModel = new ViewModelProvider(requireActivity(), new AllFlavorsViewModelFactory(requireActivity()))
            .get(QuestionConfigViewModel.class);
    mLogViewModel = new ViewModelProvider(requireActivity(), new AllFlavorsViewModelFactory(requireActivity()))
            .get(TriggeredLogEntryViewModel.class);
    mRelationshipsViewModel = new ViewModelProvider(requireActivity(), new AllFlavorsViewModelFactory(requireActivity()))
            .get(RelationshipsViewModel.class);

    // Passing the identifier on lets the view model load the log that onViewCreated later observes
    // through getEditLog.
    if (getEditIdentifier() != null) {
      mLogViewModel.setEditIdentifier(getEditIdentifier());
    }

    // Without this key mAttachToModelType stays null, which isAnAttachMode reads as "not
    // attached".
    if (getArguments() != null && getArguments().containsKey("mode_attach_to_log_type")) {
      mAttachToModelType = BaseModel.ModelType.fromInt(getArguments().getInt("mode_attach_to_log_type"));
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentTriggeredLogEntryBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();

    // The listeners are set again on every resume, replacing the earlier instances. Choosing Other
    // opens the who-with picker; any other choice clears and hides the free-text label, so submit
    // falls back to the radio text.
    binding.whoWithSegmented.setOnCheckedChangeListener((group, checkedId) -> {
      if (mIgnoreSegmentedChange) {
        return;
      }
      KeyboardUtil.hideKeyboard(requireContext(), group);

      if (checkedId == binding.whoWithSegmentedOther.getId()) {
        selectWhoWithOther();
      } else {
        binding.whoWithOtherValueLabel.setVisibility(View.GONE);
        binding.whoWithOtherValueLabel.setText("");
      }
    });

    binding.whenSelector.setOnCheckedChangeListener((group, checkedId) -> {
      // avoid double processing this when we set R.id.selectorEarlierToday in button click binding
      if (mIgnoreSegmentedChange) {
        return;
      }

      // use time of previous selection for edit later today
      Calendar savedCal = Calendar.getInstance();
      savedCal.setTime(mLogViewModel.getWhenDate());

      // "Earlier today" keeps today's date but reuses the hour and minute already held. For
      // example, a saved 09:30 on a past day becomes 09:30 today; seconds and milliseconds keep
      // their current values. The time picker then opens so the user can adjust it.
      if (checkedId == R.id.selectorEarlierToday) {
        binding.safetyPlanCardView.setUsePastTense(false);

        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        cal.set(Calendar.HOUR_OF_DAY, savedCal.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, savedCal.get(Calendar.MINUTE));

        mLogViewModel.setWhen(cal.getTime());

        showTimePicker();
      } else if (checkedId == R.id.selectorJustNow) {
        binding.safetyPlanCardView.setUsePastTense(false);

        mLogViewModel.setWhen(new Date());
      } else if (checkedId == R.id.selectorPreviousDay) {
        binding.safetyPlanCardView.setUsePastTense(true);

        showDateTimePicker();
      }
    });

    // INVISIBLE keeps the select button's space in the layout while it is hidden. The skill list
    // is shown only for Yes, and it is hidden again whenever no coping tactics are held, whatever
    // the answer.
    binding.didTrySkillNoYesSegmented.setOnCheckedChangeListener((group, isChecked) -> {
      if (isChecked == R.id.didTrySkillNoYesSegmented_Yes) {
        binding.selectSkillButton.setVisibility(View.VISIBLE);
      } else {
        binding.selectSkillButton.setVisibility(View.INVISIBLE);
      }
      binding.skillTextList.setVisibility(isChecked == R.id.didTrySkillNoYesSegmented_Yes
          ? View.VISIBLE
          : View.GONE);
      if (mLogViewModel.getCopingTacticsValue() == null || mLogViewModel.getCopingTacticsValue().isEmpty()) {
        binding.skillTextList.setVisibility(View.GONE);
      }
    });

    // These four controls only dismiss the keyboard when changed; submit reads their state
    // directly.
    binding.strengthSegmented.setOnCheckedChangeListener((group, isChecked) ->
        KeyboardUtil.hideKeyboard(requireContext(), group));
    binding.didTriggerWinNoYesSegmented.setOnCheckedChangeListener((group, isChecked) ->
        KeyboardUtil.hideKeyboard(requireContext(), group));
    binding.stillFeelingTriggeredSegmented.setOnCheckedChangeListener((group, isChecked) ->
        KeyboardUtil.hideKeyboard(requireContext(), group));
    binding.challengedThinkingSegmented.setOnCheckedChangeListener((group, isChecked) ->
        KeyboardUtil.hideKeyboard(requireContext(), group));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must come before the checkbox and observer setup below, because those paths call
    // updateVisibility.
    createKeyToSectionMapping();

    binding.toolbarLayout.toolbar.setTitle(R.string.trigger_log);
    ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);

    // Both who-with sections start hidden; updateVisibility reveals them only when their key is
    // enabled and the "a person or people" factor is checked.
    binding.whoWithSection.setVisibility(View.GONE);
    binding.whoWithMultiSection.setVisibility(View.GONE);
    binding.whenSelector.setVisibility(mLogViewModel.showWhenSelector()
        ? View.VISIBLE
        : View.GONE);

    // Registers the observer that keeps the when button's text in step with the view model date.
    setupUpdateWhenButtonText();

    // Toggling any contributing factor reruns updateVisibility(null), so the sections that depend
    // on a factor appear or disappear immediately.
    mContributingFactorCheckBoxes = new ArrayList<>();
    mContributingFactorCheckBoxes.add(binding.cbContributingFactorsFeelings);
    mContributingFactorCheckBoxes.add(binding.cbContributingFactorsThoughts);
    mContributingFactorCheckBoxes.add(binding.cbContributingFactorsAPersonOrPeople);
    mContributingFactorCheckBoxes.add(binding.cbContributingFactorsAPlace);
    mContributingFactorCheckBoxes.add(binding.cbContributingFactorsAnActivity);
    mContributingFactorCheckBoxes.add(binding.cbContributingFactorsASituation);
    mContributingFactorCheckBoxes.add(binding.cbContributingFactorsAMemory);
    mContributingFactorCheckBoxes.add(binding.cbContributingFactorsAThing);
    for (CheckBox checkBox : mContributingFactorCheckBoxes) {
      checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        KeyboardUtil.hideKeyboard(requireContext(), buttonView);
        updateVisibility(null);
      });
    }

    // The urge checkboxes have no listeners; their state is read only by checkedUrges at submit
    // time.
    mUrgeCheckboxes = new ArrayList<>();
    mUrgeCheckboxes.add(binding.checkboxUrgeRestrict);
    mUrgeCheckboxes.add(binding.checkboxUrgeBinge);
    mUrgeCheckboxes.add(binding.checkboxUrgePurge);
    mUrgeCheckboxes.add(binding.checkboxUseLaxatives);
    mUrgeCheckboxes.add(binding.checkboxExcessiveExercise);

    // submit sends the activity from this label, not from the view model, so a hidden label means
    // no activity key is saved.
    mLogViewModel.getActivity().observe(getViewLifecycleOwner(), activity -> {
      if (activity != null && !activity.isEmpty()) {
        binding.activityValueLabel.setVisibility(View.VISIBLE);
        binding.activityValueLabel.setText(activity);
      } else {
        binding.activityValueLabel.setVisibility(View.GONE);
        binding.activityValueLabel.setText("");
      }
    });
    binding.activityButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        KeyboardUtil.hideKeyboard(requireContext(), v);
        selectActivity();
      }
    });

    // Same pattern as activity: an empty or null location hides the label, and submit then omits
    // "location".
    mLogViewModel.getLocation().observe(getViewLifecycleOwner(), location -> {
      if (location != null && !location.isEmpty()) {
        binding.locationValueLabel.setVisibility(View.VISIBLE);
        binding.locationValueLabel.setText(location);
      } else {
        binding.locationValueLabel.setVisibility(View.GONE);
        binding.locationValueLabel.setText("");
      }
    });
    binding.locationButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        KeyboardUtil.hideKeyboard(requireContext(), v);
        selectLocation();
      }
    });

    // Every change to the selected feelings updates the count label through updateFeelingUI.
    mLogViewModel.getSelectedFeelings().observe(getViewLifecycleOwner(), this::updateFeelingUI);
    binding.feelingsButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        KeyboardUtil.hideKeyboard(requireContext(), v);
        selectFeeling();
      }
    });

    // The free-text value is shown only while the Other radio is checked. This is why
    // fillInWithLog checks Other before it stores the value.
    mLogViewModel.getWhoWithOther().observe(getViewLifecycleOwner(), otherWho -> {
      if (otherWho != null && !otherWho.isEmpty() && binding.whoWithSegmented.getCheckedRadioButtonId() == binding.whoWithSegmentedOther.getId()) {
        binding.whoWithOtherValueLabel.setVisibility(View.VISIBLE);
        binding.whoWithOtherValueLabel.setText(otherWho);
      } else {
        binding.whoWithOtherValueLabel.setVisibility(View.GONE);
        binding.whoWithOtherValueLabel.setText("");
      }
    });

    binding.submitButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        submit();
      }
    });

    binding.triggerNameHistoryButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        selectTriggerNameHistory();
      }
    });
    // Each non-null history log emitted by the view model triggers the offer to pre-fill the form.
    mLogViewModel.getTriggerHistoryLog().observe(getViewLifecycleOwner(), log -> {
      if (log != null) {
        askToPrePopulateWithHistory(log);
      }
    });

    // If "Previous day" is selected, the date and then the time are asked for. Otherwise "Earlier
    // today" is checked under the guard flag, so the selector listener does not also move the date
    // to today and open a second time picker; only this time picker appears.
    binding.whenButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (binding.whenSelector.getCheckedRadioButtonId() == R.id.selectorPreviousDay) {
          binding.safetyPlanCardView.setUsePastTense(true);

          showDateTimePicker();
        } else {
          binding.safetyPlanCardView.setUsePastTense(false);

          mIgnoreSegmentedChange = true;
          binding.whenSelector.check(R.id.selectorEarlierToday);
          mIgnoreSegmentedChange = false;

          showTimePicker();
        }
      }
    });

    // The event is cleared right after the selections are read, so the same update is not handled
    // again when the observer re-attaches.
    mRelationshipsViewModel.getRelationshipsUpdatedEvent().observe(getViewLifecycleOwner(), relationshipsUpdated -> {
      if (relationshipsUpdated) {
        ArrayList<Relationship> relationshipsList = mRelationshipsViewModel.getSelectedRelationships();
        ArrayList<String> genericRelationshipsList = mRelationshipsViewModel.getSelectedGenericRelationships();
        mRelationshipsViewModel.clearRelationshipsUpdatedEvent();
        updateWhoWithLabelValue(relationshipsList, genericRelationshipsList);
      }
    });

    binding.whoWithMultiSelectButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Relationship choices come back through mRelationshipsViewModel and the event observer
        // above.
        mListener.switchToPeopleSelectList();
      }
    });

    // Paired with createKeyToSectionMapping, which maps behavior_urges only when isTeldaTia is
    // true, so this section stays hidden in the other flavors.
    if (!FlavorHelper.isTeldaTia()) {
      binding.behaviorUrgeSection.setVisibility(View.GONE);
    }

    // Hidden until "Yes" is chosen in didTrySkillNoYesSegmented.
    binding.selectSkillButton.setVisibility(View.INVISIBLE);
    binding.selectSkillButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        mListener.switchToCopingSkills();
      }
    });

    setupCardBackgrounds();

    setupSafetyPlan();

    mLogViewModel.cacheImageAffirmation();

    mLogViewModel.getCopingTactics().observe(getViewLifecycleOwner(), this::updateSkillsTextList);

    // Three cases apply. If editing and the log is not yet loaded, the throbber shows and
    // setupForEdit runs once the log arrives. If the log is already held, only section visibility
    // is restored from its enabled questions. If not editing, neither branch runs.
    if (getEditIdentifier() != null && mLogViewModel.getEditLog().getValue() == null) {
      binding.throbber.throbber.setVisibility(View.VISIBLE);
      mLogViewModel.getEditLog().observe(getViewLifecycleOwner(), this::setupForEdit);
    } else if (mLogViewModel.getEditLog().getValue() != null) {
      updateVisibility(new HashSet<>(mLogViewModel.getEditLog().getValue().enabledQuestions()));
    }

    // Runs only for new logs; updateQuestionVisibility does nothing in edit mode.
    updateQuestionVisibility(false);
  }

  @Override
  protected boolean hasClickedSubmit() {
    return mHasClickedSubmit;
  }

  @Override
  protected boolean hasSpentSignificantEffort() {
    // For example, a trigger name of "work" (4 characters) already counts. So does any notes text
    // longer than 5 characters, or any checked contributing factor.
    if (binding.triggerNameEdit.getText().length() > 3) {
      return true;
    }
    if (binding.thoughts.getText().length() > 5) {
      return true;
    }
    if (!checkedContributingFactors().isEmpty()) {
      return true;
    }
    return false;
  }

  private void selectFeeling() {
    mListener.switchToSelectFeelingsFragment();
  }

  /**
   * Each single-select request sends its option list and a distinct integer; the chosen value
   * comes back through the view model's LiveData, which the label observers watch.
   */
  private void selectLocation() {
    mListener.switchToSingleSelect(LogEntryOptionsHelper.getLocationOptions(getContext()),
        10);
  }
  private void selectActivity() {
    mListener.switchToSingleSelect(LogEntryOptionsHelper.getActivityOptions(getContext()),
        11);
  }
  private void selectWhoWithOther() {
    mListener.switchToSingleSelect(LogEntryOptionsHelper.getWhoWithOtherOptions(getContext()),
            12);
  }

  private void selectTriggerNameHistory() {
    KeyboardUtil.hideKeyboard(getContext(), binding.getRoot());

    // Earlier observers are removed first, and both are removed once the history is shown.
    mLogViewModel.getMyTriggers().removeObservers(getViewLifecycleOwner());
    mLogViewModel.getLatestLogs().removeObservers(getViewLifecycleOwner());
    // The observers are nested, so setupHistory runs only after getMyTriggers and then
    // getLatestLogs have both emitted.
    mLogViewModel.getMyTriggers().observe(getViewLifecycleOwner(), myTriggers -> {
      mLogViewModel.getLatestLogs().removeObservers(getViewLifecycleOwner());
      mLogViewModel.getLatestLogs().observe(getViewLifecycleOwner(), latestLogs -> {
        mLogViewModel.getMyTriggers().removeObservers(getViewLifecycleOwner());
        mLogViewModel.getLatestLogs().removeObservers(getViewLifecycleOwner());
        setupHistory(myTriggers, latestLogs);
      });
    });
  }

  /**
   * Walks latestLogs in order and keeps the first log for each distinct trigger name, so each name
   * maps to the log that appears first. Logs without a name are skipped.
   */
  private void setupHistory(MyTriggers myTriggers,  ArrayList<TriggeredLog> latestLogs) {
    Set<String> knownTriggerNames = new HashSet<>();
    ArrayList<String> triggerNames = new ArrayList<>();
    ArrayList<TriggeredLog> triggerHistoryLogsByName = new ArrayList<>();
    for (TriggeredLog latestLog : latestLogs) {
      if (!latestLog.hasTriggerName()) {
        continue;
      }
      if (knownTriggerNames.contains(latestLog.triggerName())) {
        continue;
      }
      knownTriggerNames.add(latestLog.triggerName());
      triggerNames.add(latestLog.triggerName());
      triggerHistoryLogsByName.add(latestLog);
      // The check runs after an add, so the list stops at 7 distinct names: when the 7th is added
      // the size is 7, which is greater than 6.
      if (triggerNames.size() > 6) {
        break;
      }
    }
    // Only when both sources are empty does the toast show and no picker open.
    if (triggerNames.isEmpty() && (myTriggers == null || myTriggers.myTriggers().isEmpty())) {
      Toast.makeText(getContext(), R.string.no_names_in_log_history, Toast.LENGTH_SHORT).show();
      return;
    }

    // Saved triggers take priority; the recent-name dialog appears only when there are none.
    if (myTriggers != null && !myTriggers.myTriggers().isEmpty()) {
      mListener.switchToSelectTriggerFromHistory(myTriggers);
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
      builder.setNegativeButton(getString(R.string.cancel), null);
      // `which` indexes both lists at once, because each name and its log were added together.
      builder.setItems(triggerNames.toArray(new String[]{}), (dialog, which) -> {
        String selectedTriggerName = triggerNames.get(which);
        TriggeredLog selectedLog = triggerHistoryLogsByName.get(which);
        binding.triggerNameEdit.setText(selectedTriggerName);
        askToPrePopulateWithHistory(selectedLog);
      });
      builder.create().show();
    }
  }

  private void setupSafetyPlan() {
    SafetyPlanHelper helper = new SafetyPlanHelper(getContext());
    // The card is shown only for the BrimeVan flavor with an existing plan and outside attach
    // modes.
    if (!helper.hasSafetyPlan() || isAnAttachMode() || !FlavorHelper.isBrimeVan()) {
      binding.safetyPlanCardView.setVisibility(View.GONE);
    } else {
      binding.safetyPlanCardView.setUseFormSectionHeaderStyle(true);
      binding.safetyPlanCardView.setUsePastTense(false);
      binding.safetyPlanCardView.setOnViewPlanClickListener(v -> {
        mListener.switchToSafetyPlan();
      });
    }
  }

  /**
   * Applied to every direct child of sectionContainer. setBackgroundResource replaces the color
   * set just before it, so the card drawable is the final background.
   */
  private void setupCardBackgrounds() {
    for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
      View view = binding.sectionContainer.getChildAt(i);
      view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_background_color));
      view.setBackgroundResource(R.drawable.log_card_bg);
    }
  }

  /**
   * A null argument falls back to the edit log's enabled questions, or otherwise to the config's
   * current key set.
   */
  private void updateVisibility(@Nullable Set<String> visibilityList) {
    if (visibilityList == null) {
      if (mLogViewModel.getEditLog().getValue() != null) {
        visibilityList = new HashSet<>(mLogViewModel.getEditLog().getValue().enabledQuestions());
      } else {
        visibilityList = mConfigViewModel.getEnabledQuestionKeySet(false).getValue();
      }
    }

    // Shows each mapped section when its key is enabled and hides the rest. The factor checks
    // below then narrow some sections further.
    for (Map.Entry<String, ViewGroup> entry : getKeyToSectionMapping().entrySet()) {
      entry.getValue().setVisibility(visibilityList.contains(entry.getKey()) ? View.VISIBLE : View.GONE);
    }

    ArrayList<String> checkedContributingFactors = checkedContributingFactors();

    // feelingsSection is not in the map, so only the Feelings checkbox controls it.
    binding.feelingsSection.setVisibility(checkedContributingFactors.contains(getString(R.string.feelings)) ? View.VISIBLE : View.GONE);
    // Each of these sections needs both its key and a factor. For example, with "location" enabled
    // but "a place" unchecked, the location section is hidden. Activity is shown for either "an
    // activity" or "a situation".
    if (visibilityList.contains("who_with")) {
      binding.whoWithSection.setVisibility(checkedContributingFactors.contains(getString(R.string.a_person_or_people)) ? View.VISIBLE : View.GONE);
    }
    if (visibilityList.contains("who_with_multi")) {
      binding.whoWithMultiSection.setVisibility(checkedContributingFactors.contains(getString(R.string.a_person_or_people)) ? View.VISIBLE : View.GONE);
    }
    if (visibilityList.contains("activity")) {
      binding.activitySection.setVisibility(checkedContributingFactors.contains(getString(R.string.an_activity)) || checkedContributingFactors.contains(getString(R.string.a_situation)) ? View.VISIBLE : View.GONE);
    }
    if (visibilityList.contains("location")) {
      binding.locationSection.setVisibility(checkedContributingFactors.contains(getString(R.string.a_place)) ? View.VISIBLE : View.GONE);
    }

    // Runs last so the attach-mode hiding overrides any section turned on above.
    filterVisibilityForAttachType();

    binding.getRoot().requestLayout();
  }

  /**
   * Any attach type hides the win and still-triggered sections. The cravings-and-urges type also
   * hides strength and skill, and the anger type also hides challenged thinking and skill.
   */
  private void filterVisibilityForAttachType() {
    if (mAttachToModelType != null) {
      binding.didTriggerWinSection.setVisibility(View.GONE);
      binding.stillFeelingTriggeredSection.setVisibility(View.GONE);
    }
    if (mAttachToModelType == BaseModel.ModelType.CRAVINGS_AND_URGES_LOG) {
      binding.strengthSection.setVisibility(View.GONE);
      binding.didTrySkillSection.setVisibility(View.GONE);
    }
    if (mAttachToModelType == BaseModel.ModelType.ANGER_LOG) {
      binding.challengedThinkingSection.setVisibility(View.GONE);
      binding.didTrySkillSection.setVisibility(View.GONE);
    }
  }

  /**
   * Returns the map itself, which is null until createKeyToSectionMapping runs.
   */
  private Map<String, ViewGroup> getKeyToSectionMapping() {
    return mKeyToViewGroupMap;
  }

  /**
   * This must run before any updateVisibility() call, which reads the map without a null check.
   * behavior_urges is mapped only in the TeldaTia flavor, so other flavors never reveal that
   * section.
   */
  private void createKeyToSectionMapping() {
    final HashMap<String, ViewGroup> map = new HashMap<>();
    map.put("who_with_multi", binding.whoWithMultiSection);
    map.put("who_with", binding.whoWithSection);
    map.put("location", binding.locationSection);
    map.put("activity", binding.activitySection);
    map.put("contributing_feelings", binding.contributingFactorsSection);
    if (FlavorHelper.isTeldaTia()) {
      map.put("behavior_urges", binding.behaviorUrgeSection);
    }
    map.put("challenged_negative_thinking_0_to_10", binding.challengedThinkingSection);
    map.put("did_trigger_win", binding.didTriggerWinSection);
    map.put("still_feeling_triggered", binding.stillFeelingTriggeredSection);
    map.put("used_a_skill", binding.didTrySkillSection);
    map.put("notes_and_thoughts", binding.thoughtsSection);
    mKeyToViewGroupMap = map;
  }

  /**
   * In edit mode the config is never observed, so visibility comes only from the edit log's
   * enabled questions.
   */
  private void updateQuestionVisibility(boolean forceDownload) {
    if (!isEdit()) {
      mConfigViewModel.getEnabledQuestionKeySet(forceDownload).observe(getViewLifecycleOwner(), this::updateVisibility);
    }
  }

  private boolean isAnAttachMode() {
    return mAttachToModelType != null;
  }

  private void setupUpdateWhenButtonText() {
    // For example, a when date at 14:05 produces "2:05 PM" followed by the DateHelper day text,
    // joined with a single space.
    mLogViewModel.getWhen().observe(getViewLifecycleOwner(), new Observer<Date>() {
      @Override
      public void onChanged(Date editedDate) {
        String timeString = sTimeFormat.format(editedDate);
        String dayString = DateHelper.prettyDayOrFormat(getContext(), editedDate, "EEEE MMM d");
        binding.whenButton.setText(String.format("%s %s", timeString, dayString));
      }
    });
  }

  private void showDateTimePicker() {
    // The picker opens on the current when date. The chosen day keeps its previous hour and minute
    // until the time picker that follows updates them.
    Calendar savedTimeCalendar = Calendar.getInstance();
    savedTimeCalendar.setTime(mLogViewModel.getWhenDate());
    DatePickerDialog dialog = new DatePickerDialog(requireContext(), (datePicker, year, month, day) -> {
      Calendar combinedCal = Calendar.getInstance();
      combinedCal.set(year, month, day);
      combinedCal.set(Calendar.HOUR_OF_DAY, savedTimeCalendar.get(Calendar.HOUR_OF_DAY));
      combinedCal.set(Calendar.MINUTE, savedTimeCalendar.get(Calendar.MINUTE));
      mLogViewModel.setWhen(combinedCal.getTime());
      showTimePicker();
    }, savedTimeCalendar.get(Calendar.YEAR), savedTimeCalendar.get(Calendar.MONTH), savedTimeCalendar.get(Calendar.DAY_OF_MONTH));
    // Setting the max date to now blocks future days from being picked.
    dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    dialog.show();
  }

  /**
   * Opens on the current when time in 12-hour mode (false for is24HourView). Only the hour and
   * minute change, so a date chosen just before is kept.
   */
  private void showTimePicker() {
    Calendar cal = Calendar.getInstance();
    cal.setTime(mLogViewModel.getWhenDate());
    TimePickerDialog dialog = new TimePickerDialog(requireContext(), (timePicker, hour, minute) -> {
      cal.set(Calendar.HOUR_OF_DAY, hour);
      cal.set(Calendar.MINUTE, minute);
      mLogViewModel.setWhen(cal.getTime());
    }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);
    dialog.show();
  }

  /**
   * Hides the when selector in edit mode, but the when button still lets the user change the time.
   */
  private void setupForEdit(TriggeredLog log) {
    binding.throbber.throbber.setVisibility(View.GONE);
    binding.whenSelector.setVisibility(View.GONE);

    if (log.answeredTriggerStrength1to10()) {
      // Strength is stored as 1 to 10 and buttons are zero-based, so 7 checks child 6. Values
      // outside the child range are ignored.
      int index = log.triggerStrength1to10() - 1;
      if (index >= 0 && index < binding.strengthSegmented.getChildCount()) {
        ((RadioButton) binding.strengthSegmented.getChildAt(index)).setChecked(true);
      }
    }

    if (log.answeredChallengedNegativeThinking0to10()) {
      // Challenged thinking is stored as 0 to 10, so the value is used directly as the child
      // index.
      int index = log.challengedNegativeThinking0to10();
      if (index >= 0 && index < binding.challengedThinkingSegmented.getChildCount()) {
        ((RadioButton) binding.challengedThinkingSegmented.getChildAt(index)).setChecked(true);
      }
    }

    if (log.answeredDidTriggerWin()) {
      binding.didTriggerWinNoYesSegmented.check(log.didTriggerWin() ? R.id.didTriggerWinNoYesSegmented_Yes : R.id.didTriggerWinNoYesSegmented_No);
    }

    if (log.answeredStillFeelingTriggered()) {
      binding.stillFeelingTriggeredSegmented.check(log.stillFeelingTriggered() ? R.id.stillFeelingTriggeredSegmented_Yes : R.id.stillFeelingTriggeredSegmented_No);
    }

    if (log.answeredUsedASkill()) {
      binding.didTrySkillNoYesSegmented.check(log.usedASkill() ? R.id.didTrySkillNoYesSegmented_Yes : R.id.didTrySkillNoYesSegmented_No);

      // Rebuilds CopingTactic objects from the stored maps' "name", "description" and "examples"
      // entries. Setting them in the view model fires updateSkillsTextList.
      ArrayList<CopingTactic> copingTactics = new ArrayList<>();
      for (Map<String, Object> skillUsedMap : log.skillsUsed()) {
        CopingTactic copingTactic = new CopingTactic();
        copingTactic.name = (String) skillUsedMap.get("name");
        copingTactic.description = (String) skillUsedMap.get("description");

        @SuppressWarnings("unchecked")
        ArrayList<String> examples = (ArrayList<String>)skillUsedMap.get("examples");
        copingTactic.examples = examples;

        copingTactics.add(copingTactic);
      }
      mLogViewModel.setCopingTactics(copingTactics);
    }

    fillInWithLog(log);
  }

  /**
   * Used both for editing and for pre-filling from a history log. Factors are checked before
   * updateVisibility so that the sections which depend on a factor match the loaded answers.
   */
  private void fillInWithLog(TriggeredLog log) {
    binding.triggerNameEdit.setText(log.hasTriggerName() ? log.triggerName() : "");
    if (log.answeredContributingFactors()) {
      ArrayList<String> contributingFactors = log.contributingFactors();
      for (CheckBox cb : mContributingFactorCheckBoxes) {
        cb.setChecked(contributingFactors.contains(cb.getText().toString()));
      }
    }
    updateVisibility(log.hasEnabledQuestions() ? new HashSet<>(log.enabledQuestions()) : null);

    if (log.answeredContributingFeelings()) {
      ArrayList<Feeling>selectedFeelings = Feeling.createFeelingList(getContext(), log.contributingFeelings());
      mLogViewModel.setSelectedFeelings(selectedFeelings);
    } else {
      binding.feelingsValueLabel.setVisibility(View.GONE);
    }
    if (FlavorHelper.isTeldaTia() && log.answeredWhoWith()) {
      // Clears any choice first, so an unmatched value leaves the group at -1 and reaches the
      // Other fallback below.
      binding.whoWithSegmented.check(-1);

      for (int i = 0; i < binding.whoWithSegmented.getChildCount(); i++) {
        View v = binding.whoWithSegmented.getChildAt(i);
        if (v instanceof RadioButton) {
          RadioButton rb = (RadioButton) v;
          if (rb.getText().equals(log.whoWith())) {
            binding.whoWithSegmented.check(rb.getId());
            binding.whoWithOtherValueLabel.setVisibility(View.GONE);
            binding.whoWithOtherValueLabel.setText("");
          }
        }
      }
      // No radio text matched, so Other is checked under the guard flag, which keeps the picker
      // from opening. The raw text is then stored, and the label observer shows it because Other
      // is now checked.
      if (binding.whoWithSegmented.getCheckedRadioButtonId() == -1) {
        mIgnoreSegmentedChange = true;
        binding.whoWithSegmented.check(binding.whoWithSegmentedOther.getId());
        mIgnoreSegmentedChange = false;
        mLogViewModel.setWhoWithOther(log.whoWith());
      }
    } else {
      binding.whoWithOtherValueLabel.setVisibility(View.GONE);
      binding.whoWithOtherValueLabel.setText("");
    }
    if (!FlavorHelper.isTeldaTia() && log.answeredWhoWithMulti()) {
      ArrayList<String> genericRelationshipsList = new ArrayList<>();
      ArrayList<Relationship> selectedRelationshipsList = new ArrayList<>();
      // Entries with a "relationship" value become Relationship objects, entries with only a
      // "name" become generic names, and entries with neither are dropped.
      for(Map<String, Object> map : log.whoWithMulti()) {
        if (map.get("relationship") != null) {
          Relationship relationship = new Relationship();
          relationship.relationship = (String)map.get("relationship");
          relationship.name = (String)map.get("name");
          selectedRelationshipsList.add(relationship);
        } else if (map.get("name") != null) {
          genericRelationshipsList.add((String)map.get("name"));
        }
      }
      mRelationshipsViewModel.setSelectedRelationships(selectedRelationshipsList, genericRelationshipsList);
    }

    if (log.answeredLocation()) {
      mLogViewModel.setLocation(log.location());
    }
    if (log.answeredActivity()) {
      mLogViewModel.setActivity(log.activity());
    }

    if (log.answeredBehaviorUrges()) {
      ArrayList<String> behaviorUrgesList = log.behaviorUrges();
      for (CheckBox cb : mUrgeCheckboxes) {
        cb.setChecked(behaviorUrgesList.contains(cb.getText().toString()));
      }
    }

    if (log.answeredNotesAndThoughts()) {
      binding.thoughts.setText(log.notesAndThoughts());
    } else {
      binding.thoughts.setText("");
    }

    // The on-day state takes precedence over the previous-day state, and the boolean passed sets
    // the card's tense. If neither was answered, the card is hidden, and submit then leaves its
    // key out.
    if (log.answeredSafetyPlanActionStateOnDay()) {
      binding.safetyPlanCardView.setSelectedStatus(log.safetyPlanActionStateOnDay(), false);
    } else if (log.answeredSafetyPlanActionStatePreviousDay()) {
      binding.safetyPlanCardView.setSelectedStatus(log.safetyPlanActionStatePreviousDay(), true);
    } else {
      binding.safetyPlanCardView.setVisibility(View.GONE);
    }
  }

  /**
   * For example, a name "Coach" with relationship "work" becomes "- Coach (work)"; a generic name
   * "Family" becomes "- Family". An empty result hides the label.
   */
  private void updateWhoWithLabelValue(ArrayList<Relationship> relationshipsList, ArrayList<String> genericRelationshipsList) {
    ArrayList<String> resultList = new ArrayList<>();
    for (Relationship relationship : relationshipsList) {
      if (relationship.relationship != null && relationship.relationship.length() > 0) {
        resultList.add(String.format("- %s (%s)", relationship.name, relationship.relationship));
      } else {
        resultList.add(String.format("- %s", relationship.name));
      }
    }
    for (String generic : genericRelationshipsList) {
      resultList.add(String.format("- %s", generic));
    }

    if (resultList.size() == 0) {
      binding.whoWithMultiValueLabel.setVisibility(View.GONE);
    } else {
      binding.whoWithMultiValueLabel.setVisibility(View.VISIBLE);
      binding.whoWithMultiValueLabel.setText(TextUtils.join("\n", resultList));
    }
  }

  /**
   * Returns the checked boxes' label texts in the list order built in onViewCreated.
   * updateVisibility and submit both rely on this.
   */
  ArrayList<String> checkedContributingFactors() {
    ArrayList<String> checkedContributingFactorsList = new ArrayList<>();
    for (CheckBox cb : mContributingFactorCheckBoxes) {
      if (cb.isChecked()) {
        checkedContributingFactorsList.add(cb.getText().toString());
      }
    }
    return checkedContributingFactorsList;
  }

  ArrayList<String> checkedUrges() {
    ArrayList<String> checkedBehaviorUrgesList = new ArrayList<>();
    for (CheckBox cb : mUrgeCheckboxes) {
      if (cb.isChecked()) {
        checkedBehaviorUrgesList.add(cb.getText().toString());
      }
    }
    return checkedBehaviorUrgesList;
  }

  /**
   * Assembles the JSON body from the visible widgets and sends it. New logs navigate from the
   * addedLogId observer, while edits pop the fragment when the request succeeds.
   */
  private void submit() {
    mHasClickedSubmit = true;

    KeyboardUtil.hideKeyboard(requireContext(), binding.getRoot());
    ObjectMapper mapper = new ObjectMapper();
    ObjectNode jsonNode = mapper.createObjectNode();

    // The US locale keeps the digits in ASCII whatever the device locale, for example "2024-03-05
    // 14:05:00".
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    // An edit carries the original id and keeps the original logged_at time; a new log stamps the
    // current time. local_time is always taken from the chosen when date.
    if (isEdit()) {
      jsonNode.put("edit_of_triggered_log_id", mLogViewModel.getEditLog().getValue().rrId());
      jsonNode.put("logged_at_local_time", mLogViewModel.getEditLog().getValue().loggedAtLocalTime());
    } else {
      jsonNode.put("logged_at_local_time", format.format(new Date()));
    }
    jsonNode.put("local_time", format.format(mLogViewModel.getWhenDate()));

    if (!binding.triggerNameEdit.getText().toString().trim().isEmpty()) {
      jsonNode.put("trigger_name", binding.triggerNameEdit.getText().toString().trim());
    }

    // who_with_multi is sent only outside the isTeldaTia flavor, only when its section is visible,
    // and only when at least one relationship or generic name is selected. An empty relationship
    // field is left out of its entry.
    if (!FlavorHelper.isTeldaTia()) {
      if (binding.whoWithMultiSection.getVisibility() == View.VISIBLE &&
          (mRelationshipsViewModel.getSelectedRelationships().size() > 0 || mRelationshipsViewModel.getSelectedGenericRelationships().size() > 0)) {
        ArrayNode arrayNode = mapper.createArrayNode();

        for (Relationship relationship : mRelationshipsViewModel.getSelectedRelationships()) {
          ObjectNode objectNode = mapper.createObjectNode();
          objectNode.put("name", relationship.name);
          if (relationship.relationship != null && relationship.relationship.length() > 0) {
            objectNode.put("relationship", relationship.relationship);
          }
          arrayNode.add(objectNode);
        }

        for (String generic : mRelationshipsViewModel.getSelectedGenericRelationships()) {
          ObjectNode objectNode = mapper.createObjectNode();
          objectNode.put("name", generic);
          arrayNode.add(objectNode);
        }

        jsonNode.put("who_with_multi", arrayNode);
      }
    }

    // If a radio other than Other is checked, its text is sent. If Other is checked with a
    // non-empty visible label, the label text is sent. Otherwise the Other radio's own text is
    // sent.
    if (FlavorHelper.isTeldaTia() && binding.whoWithSection.getVisibility() == View.VISIBLE &&
        binding.whoWithSegmented.getCheckedRadioButtonId() != -1) {
      if (binding.whoWithSegmented.getCheckedRadioButtonId() != R.id.whoWithSegmented_Other) {
        jsonNode.put("who_with", SaveUtils.getTextFromSelected(binding.whoWithSegmented));
      } else if (binding.whoWithOtherValueLabel.getVisibility() == View.VISIBLE && !binding.whoWithOtherValueLabel.getText().toString().isEmpty()) {
        jsonNode.put("who_with", binding.whoWithOtherValueLabel.getText().toString());
      } else {
        jsonNode.put("who_with", SaveUtils.getTextFromSelected(binding.whoWithSegmented));
      }
    }

    // contributing_factors and behavior_urges are always sent, even as empty arrays, regardless of
    // section visibility.
    ArrayNode whatHappenedExtendedArrayNode = mapper.createArrayNode();
    for (String whatHappened : checkedContributingFactors()) {
      whatHappenedExtendedArrayNode.add(whatHappened);
    }
    jsonNode.put("contributing_factors", whatHappenedExtendedArrayNode);

    if (binding.feelingsSection.getVisibility() == View.VISIBLE &&
        mLogViewModel.getSelectedFeelingsValue() != null) {
      jsonNode.put("contributing_feelings", mapper.valueToTree(Feeling.createModelFeelingList(getContext(), mLogViewModel.getSelectedFeelingsValue())));
    }
    // Location and activity require both their section and their value label to be visible, so a
    // hidden section drops a value that was picked earlier.
    if (binding.locationSection.getVisibility() == View.VISIBLE &&
        binding.locationValueLabel.getVisibility() == View.VISIBLE) {
      jsonNode.put("location", binding.locationValueLabel.getText().toString());
    }
    if (binding.activitySection.getVisibility() == View.VISIBLE &&
        binding.activityValueLabel.getVisibility() == View.VISIBLE) {
      jsonNode.put("activity", binding.activityValueLabel.getText().toString());
    }

    ArrayNode behaviorUrgesArrayNode = mapper.createArrayNode();
    for (String whatHappened : checkedUrges()) {
      behaviorUrgesArrayNode.add(whatHappened);
    }
    jsonNode.put("behavior_urges", behaviorUrgesArrayNode);

    // The scale answers are sent only when a value is selected, and the two yes/no answers only
    // when a choice is checked.
    if (binding.strengthSegmented.getSelectedValue() != null) {
      jsonNode.put("trigger_strength_1_to_10", binding.strengthSegmented.getSelectedValue());
    }
    if (binding.challengedThinkingSegmented.getSelectedValue() != null) {
      jsonNode.put("challenged_negative_thinking_0_to_10", binding.challengedThinkingSegmented.getSelectedValue());
    }
    if (binding.didTriggerWinNoYesSegmented.getCheckedRadioButtonId() != -1) {
      jsonNode.put("did_trigger_win", binding.didTriggerWinNoYesSegmented.getCheckedRadioButtonId() == R.id.didTriggerWinNoYesSegmented_Yes);
    }
    if (binding.stillFeelingTriggeredSegmented.getCheckedRadioButtonId() != -1) {
      jsonNode.put("still_feeling_triggered", binding.stillFeelingTriggeredSegmented.getCheckedRadioButtonId() == R.id.stillFeelingTriggeredSegmented_Yes);
    }
    // used_a_skill is sent whenever its section is visible; with no choice made it is saved as
    // false.
    if (binding.didTrySkillSection.getVisibility() == View.VISIBLE) {
      jsonNode.put("used_a_skill", binding.didTrySkillNoYesSegmented.getCheckedRadioButtonId() == R.id.didTrySkillNoYesSegmented_Yes);
    }

    // skills_used requires the list to be visible with text, so answering No, which hides the
    // list, leaves the tactics out.
    if (binding.skillTextList.getVisibility() == View.VISIBLE && !binding.skillTextList.getText().toString().trim().isEmpty()) {
      jsonNode.put("skills_used", mapper.valueToTree(mLogViewModel.getCopingTacticsValue()));
    }

    if (!binding.thoughts.getText().toString().trim().isEmpty()) {
      jsonNode.put("notes_and_thoughts", binding.thoughts.getText().toString().trim());
    }

    if (binding.safetyPlanCardView.getVisibility() == View.VISIBLE) {
      jsonNode.put(binding.safetyPlanCardView.getSaveKey(), binding.safetyPlanCardView.getSelectedStatus());
    }

    // An edit keeps the question set the log was created with, so a later config change does not
    // alter which questions it records.
    ArrayList<String> enabledQuestionKeyList = isEdit() ? mLogViewModel.getEditLog().getValue().enabledQuestions() : mConfigViewModel.getEnabledQuestionKeyList();
    ArrayNode enabledQuestionArrayNode = mapper.createArrayNode();
    for (String questionKey : enabledQuestionKeyList) {
      enabledQuestionArrayNode.add(questionKey);
    }
    jsonNode.put("enabled_questions", enabledQuestionArrayNode);

    binding.throbber.throbber.setVisibility(View.VISIBLE);

    if (!isEdit()) {
      // Earlier observers are removed before adding one, so submitting twice does not navigate
      // twice. In attach mode the new id is received but no navigation happens.
      mLogViewModel.addedLogId().removeObservers(getViewLifecycleOwner());
      mLogViewModel.addedLogId().observe(getViewLifecycleOwner(), newLogId -> {
        if (!isAnAttachMode()) {
          mListener.switchToPostLog(getString(R.string.triggered_log), newLogId);
        }
      });
    }

    mLogViewModel.addLog(jsonNode).observe(getViewLifecycleOwner(), requestState -> {
      binding.throbber.throbber.setVisibility(View.GONE);

      // A failed request shows its message. The "finish" error code also closes the host through
      // mListener, and the request state is cleared after every outcome.
      if (requestState.isSuccess) {
        if (isEdit()) {
          mListener.popFragment();
        }
      } else {
        Toast.makeText(getContext(), requestState.errorMessage, Toast.LENGTH_LONG).show();

        if (requestState.errorCode != null &&
            requestState.errorCode.equals("finish")) {
          mListener.finish();
        }
      }

      mLogViewModel.clearAddRequestState();
    });
  }

  /**
   * One feeling shows its own string; for example, 3 feelings format x_emotions_selected with 3.
   */
  private void updateFeelingUI(ArrayList<Feeling> selectedFeelings) {
    if (selectedFeelings.isEmpty()) {
      binding.feelingsValueLabel.setVisibility(View.GONE);
      binding.feelingsValueLabel.setText("");
    } else {
      binding.feelingsValueLabel.setVisibility(View.VISIBLE);
      if (selectedFeelings.size() == 1) {
        binding.feelingsValueLabel.setText(R.string.one_emotion_selected);
      } else {
        String feelingAmount = String.format(getString(R.string.x_emotions_selected), selectedFeelings.size());
        binding.feelingsValueLabel.setText(feelingAmount);
      }
    }
  }

  /**
   * Lists each tactic as "- name" on its own line; an empty list hides the view, which also keeps
   * skills_used out of submit.
   */
  private void updateSkillsTextList(ArrayList<CopingTactic> selectedSkills) {
    if (selectedSkills.isEmpty()) {
      binding.skillTextList.setVisibility(View.GONE);
    } else {
      binding.skillTextList.setVisibility(View.VISIBLE);
      ArrayList<String> textList = new ArrayList<>();
      for (CopingTactic tactic : selectedSkills) {
        textList.add(String.format("- %s", tactic.name));
      }
      binding.skillTextList.setText(TextUtils.join("\n", textList));
    }
  }

  /**
   * The single button copies every field from the log through fillInWithLog; the cancel button
   * leaves the form unchanged.
   */
  private void askToPrePopulateWithHistory(TriggeredLog log) {
    new ButtonBottomSheetFragment.Builder(getContext())
        .setButtonNames(new int[]{R.string.auto_populate_all_fields})
        .setHasCancelButton(true)
        .setCancelButtonName(R.string.dont_populate_fields)
        .setOnButtonClickedListener(id -> {
          fillInWithLog(log);
        }).show();
  }
}
