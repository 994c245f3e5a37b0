/*
 * Builds the form for logging a new anxiety episode or editing an existing one, and submits it as
 * a JSON object. Form values come from the view-binding sections. The episode time and the
 * attached trigger logs live in an activity-scoped view model, so they outlive this fragment's
 * view. The question keys in mKeyToViewGroupMap decide which sections show. For an edit, the
 * enabled keys come from the edited log. For a new entry, they come from the question-config view
 * model. On Done, createAnxietyEpisodeNode gathers every field into a Jackson ObjectNode and hands
 * it to the log view model's addLog. The fragment then reacts to the RequestState it returns.
 */
package com.teldatia.anxietyepisode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAnxietyEpisodeEntryBinding;
import com.teldatia.db.AnxietyEpisodeLog;
import com.teldatia.db.TriggeredLog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logentry.LogEntryFragment;
import com.teldatia.logentry.questionconfig.QuestionConfigViewModel;
import com.teldatia.triggered.TriggeredListItemHolder;
import com.teldatia.triggered.TriggeredViewModel;
import com.teldatia.util.DateHelper;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.views.CheckboxAndOtherLayout;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.RequestState;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class AnxietyEpisodeLogEntryFragment extends LogEntryFragment {

  private FragmentAnxietyEpisodeEntryBinding binding;

  private AnxietyEpisodeLogEntryViewModel mLogViewModel;
  private QuestionConfigViewModel mConfigViewModel;
  private TriggeredViewModel mTriggeredViewModel;
  private AnxietyEpisodeLogEventListener mListener;

  private final ArrayList<TriggeredListItemHolder> triggeredListItemHolders = new ArrayList<>();
  private Map<String, ViewGroup> mKeyToViewGroupMap;
  /**
   * Set on the first Done tap and never cleared, so it stays true even if the request fails.
   */
  private boolean mHasClickedSubmit = false;

  @Override
  public boolean hasClickedSubmit() {
    return mHasClickedSubmit;
  }

  /**
   * Counts raw, untrimmed text length. "calm" (4 characters) does not count, but "tired" (5) does.
   * A single checked symptom does not count, but two do. Any attached trigger log counts on its
   * own.
   */
  @Override public boolean hasSpentSignificantEffort() {
    if (mLogViewModel.getTriggerLogsValue().size() > 0) {
      return true;
    }
    if (binding.worriesEdit.getText().length() > 4) {
      return true;
    }
    if (binding.safetyEdit.getText().length() > 4) {
      return true;
    }
    if (binding.physicalSymptomsContainer.getCheckedValues().size() > 1) {
      return true;
    }
    return false;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The listener is only set when the host activity implements the interface. The trigger dialog
    // and the edit and remove callbacks call it directly.
    if (context instanceof AnxietyEpisodeLogEventListener) {
      mListener = (AnxietyEpisodeLogEventListener) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view models are obtained with the activity as owner, so a recreated fragment in the same
    // activity gets the same instances and their state.
    AllFlavorsViewModelFactory factory = new AllFlavorsViewModelFactory(requireActivity());
    mLogViewModel = new ViewModelProvider(requireActivity(), factory).get(AnxietyEpisodeLogEntryViewModel.class);
    mTriggeredViewModel = new ViewModelProvider(requireActivity(), factory).get(TriggeredViewModel.class);
    mConfigViewModel = new ViewModelProvider(requireActivity(), factory).get(QuestionConfigViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = FragmentAnxietyEpisodeEntryBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.whenSection.onResume();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.toolbarLayout.toolbar.setTitle(R.string.anxiety_episode);
    ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);

    setupCheckboxesWithOther(binding.physicalSymptomsContainer, getPhysicalSensations());

    // Picker changes go into the view model, and the view model's value drives the picker back.
    // The chosen time therefore survives view recreation and is also read by getCandidates.
    binding.whenSection.setOnWhenChangedListener(date -> {
      mLogViewModel.setWhen(date);
    });
    mLogViewModel.getWhen().observe(getViewLifecycleOwner(), date -> {
      binding.whenSection.setPickedDate(date);
    });

    setupTriggerSection();

    binding.doneButton.setOnClickListener(onDoneView -> {
      save();
    });

    // Must run before any updateVisibility call below, since updateVisibility iterates this map.
    createKeyToSectionMapping();

    // The log is only awaited when editing and not yet loaded. If the view model already holds it,
    // only its enabled questions are applied here.
    if (getEditIdentifier() != null && mLogViewModel.getEditLog().getValue() == null) {
      binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
      mLogViewModel.getEditLog().observe(getViewLifecycleOwner(), logEntry -> {
        setupForEdit(logEntry);
      });
    } else {
      if (mLogViewModel.getEditLog().getValue() != null) {
        updateVisibility(new HashSet<String>(mLogViewModel.getEditLog().getValue().enabledQuestions()));
      }
    }

    // Does nothing in edit mode. For new entries it subscribes to the configured question set.
    updateQuestionVisibility(false);
  }

  private void save() {
    mHasClickedSubmit = true;
    hideKeyboard();
    // Only new entries navigate to the post-log screen once the view model publishes the created
    // id. Edits instead pop back when the request succeeds.
    if (isEdit() == false) {
      mLogViewModel.addedLogId().observe(getViewLifecycleOwner(),
          logId -> getListener().switchToPostLog(getString(R.string.anxiety_episode), logId));
    }
    mLogViewModel.addLog(createAnxietyEpisodeNode()).observe(getViewLifecycleOwner(), new Observer<RequestState>() {
      @Override
      public void onChanged(@Nullable RequestState response) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        if (response.isSuccess) {
          if (isEdit()) {
            getListener().popFragment();
          }
        } else {
          Toast.makeText(getContext(), response.errorMessage, Toast.LENGTH_LONG).show();
          if (response.errorCode != null && response.errorCode.equals("finish")) {
            getListener().finish();
          }
        }
        // Reset after every response, success or failure, so the next submission starts from a
        // fresh request state.
        mLogViewModel.clearAddRequestState();
      }
    });
  }

  private void setupForEdit(AnxietyEpisodeLog editLog) {
    binding.throbberLayout.throbber.setVisibility(View.GONE);
    // Only the throbber is hidden for a null log, and the form stays empty.
    if (editLog == null) {
      return;
    }
    updateVisibility(new HashSet<String>(editLog.enabledQuestions()));
    binding.whenSection.setPickedDate(editLog.localtime());
    binding.durationView.setDurationMinutes(editLog.durationMinutes());
    binding.distressScale.selectValue(editLog.distressLevel());
    binding.worriesEdit.setText(editLog.worries());
    binding.physicalSymptomsContainer.setCheckedValues(editLog.physicalSymptoms());
    binding.safetyEdit.setText(editLog.safetyBehaviors());
    // Attached triggers are loaded only when the log has ids. The triggerLogs observer then fills
    // the list section.
    if (editLog.attachedTriggerLogIds().isEmpty() == false) {
      mLogViewModel.loadTriggerLogs(editLog);
    }
    binding.happyScale.selectValue(editLog.howHappyWithResponse());
  }

  private ObjectNode createAnxietyEpisodeNode() {
    AnxietyEpisodeData data = new AnxietyEpisodeData();
    data.localTime = DateHelper.dateTimeString(binding.whenSection.getPickedDate());
    // isHappeningNow is only sent for new entries, so an edit leaves that field unset.
    if (isEdit() == false) {
      data.isHappeningNow = binding.whenSection.isNow();
    }
    data.physicalSymptoms = binding.physicalSymptomsContainer.getCheckedValues();
    data.worries = binding.worriesEdit.getText().toString().trim();
    data.safetyBehaviors = binding.safetyEdit.getText().toString().trim();
    data.durationMinutes = binding.durationView.getDurationMinutes();
    data.distressLevel = binding.distressScale.getSelectedValue();
    data.attachedTriggerLogIds = new ArrayList<>();
    for (TriggeredLog triggerLog : mLogViewModel.getTriggerLogsValue()) {
      data.attachedTriggerLogIds.add(triggerLog.rrId());
    }
    data.howHappyWithResponse = binding.happyScale.getSelectedValue();
    // An edit keeps the original logging time, while a new entry is stamped with the current time.
    data.loggedAtLocalTime = isEdit() ? mLogViewModel.getEditLog().getValue().loggedAtLocalTime() : DateHelper.dateTimeString(new Date());
    if (isEdit()) {
      data.editOfAnxietyEpisodeLogId = mLogViewModel.getEditLog().getValue().rrId();
    }
    ObjectMapper objectMapper = SAMapper.objectMapperInstance();
    ObjectNode node = objectMapper.createObjectNode();
    // Copies the mapped fields of data into the node, and enabled_questions is added separately
    // afterwards.
    node.putAll((ObjectNode) objectMapper.valueToTree(data));
    // An edit reuses the question set the original log was saved with, rather than the current
    // configuration.
    ArrayList<String> enabledQuestionsKeys = isEdit() ? mLogViewModel.getEditLog().getValue().enabledQuestions() : mConfigViewModel.getEnabledQuestionKeyList();
    ArrayNode nodeEnabledQuestions = objectMapper.createArrayNode();
    for (String questionKey : enabledQuestionsKeys) {
      nodeEnabledQuestions.add(questionKey);
    }
    node.put("enabled_questions", nodeEnabledQuestions);
    return node;
  }

  private void setupTriggerSection() {
    mLogViewModel.getTriggerLogs().observe(getViewLifecycleOwner(), (logs) -> {
      updateTriggeredLogs(logs);
    });
    binding.triggerListAddButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        addTrigger();
      }
    });
  }

  private void addTrigger() {
    KeyboardUtil.hideKeyboard(requireContext(), binding.getRoot());
    // Removes earlier observers first. Without this, each earlier tap's observer would also open a
    // dialog when the latest logs change.
    mTriggeredViewModel.getLatestLogs().removeObservers(getViewLifecycleOwner());
    mTriggeredViewModel.getLatestLogs().observe(getViewLifecycleOwner(), (logs) -> {
      showAddTriggerDialog(getCandidates(logs));
    });
  }

  /**
   * Holders are only ever added, never dropped, and are reused by position. With 3 logs and 1
   * holder, two new rows are inflated. Going back down to 2 logs leaves the third holder unused.
   */
  private void updateTriggeredLogs(ArrayList<TriggeredLog> logs) {
    binding.triggerListSection.removeAllViews();
    while (logs.size() > triggeredListItemHolders.size()) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_trigger, binding.triggerListSection, false);
      triggeredListItemHolders.add(new TriggeredListItemHolder(view));
    }
    binding.triggerListSection.setVisibility(logs.isEmpty() ? View.GONE : View.VISIBLE);
    TriggeredListItemHolder.EditOrRemoveListener editOrRemoveListener = new TriggeredListItemHolder.EditOrRemoveListener() {
      @Override public void onEdit(TriggeredLog log) {
        mListener.switchToEditTrigger(log);
      }

      // Builds a new list from the logs captured at bind time, minus the removed one. Setting it
      // fires the triggerLogs observer, which rebuilds the section.
      @Override public void onRemove(TriggeredLog logToRemove) {
        ArrayList<TriggeredLog> newLogs = new ArrayList<>(logs);
        newLogs.remove(logToRemove);
        mLogViewModel.setTriggerLogs(newLogs);
      }
    };
    for (int i = 0; i < logs.size(); i++) {
      triggeredListItemHolders.get(i).bind(logs.get(i), editOrRemoveListener);
      binding.triggerListSection.addView(triggeredListItemHolders.get(i).getView());
    }
  }

  private void showAddTriggerDialog(ArrayList<TriggeredLog> candidates) {
    // Candidates fill the first slots, followed by "add new" and "cancel". With 2 candidates the
    // array has length 4: indexes 0 and 1 are logs, 2 adds new, and 3 cancels.
    String[] options = new String[candidates.size() + 2];
    for (int index = 0; index < candidates.size(); index++) {
      // A null or empty trigger name falls back to the literal label "Trigger".
      if (candidates.get(index).triggerName() == null || candidates.get(index).triggerName().isEmpty()) {
        options[index] = "Trigger";
      } else {
        options[index] = candidates.get(index).triggerName();
      }
    }
    options[options.length - 2] = getString(R.string.add_new_trigger_log);
    options[options.length - 1] = getString(R.string.cancel);
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    builder.setTitle(getString(R.string.add_a_trigger))
        .setItems(options, (dialog, which) -> {
          if (which == options.length - 1) {
            dialog.dismiss();
          } else if (which == options.length - 2) {
            mListener.switchToAddTrigger();
            dialog.dismiss();
          } else {
            // The picked index maps straight back to candidates, since the candidates occupy the
            // leading positions of options.
            mLogViewModel.addTriggeredLog(candidates.get(which));
          }
        })
        .create()
        .show();
  }

  /**
   * forceRefresh is passed through to the config view model. In edit mode, visibility comes only
   * from the edited log's own question set.
   */
  private void updateQuestionVisibility(boolean forceRefresh) {
    if (isEdit() == false) {
      mConfigViewModel.getEnabledQuestionKeySet(forceRefresh).observe(getViewLifecycleOwner(),
          questionKeySet -> {
            updateVisibility(questionKeySet);
          });
    }
  }

  /**
   * Adds one checkbox per choice in list order, then a final "other" checkbox paired with a
   * free-text field for an optional detail.
   */
  private void setupCheckboxesWithOther(CheckboxAndOtherLayout<CheckBox> groupLayout, ArrayList<String> choices) {
    for (String choice : choices) {
      CheckBox checkBox = new CheckBox(getContext());
      checkBox.setText(choice);
      groupLayout.addCheckbox(checkBox);
    }

    CheckBox otherCheckbox = new CheckBox(getContext());
    otherCheckbox.setText(getString(R.string.other));
    EditText otherEditText = new EditText(getContext());
    otherEditText.setHint(R.string.specify_optional);
    groupLayout.addCheckboxWithOther(otherCheckbox, otherEditText);
  }

  /**
   * Collects the rrIds of triggers already attached, so getCandidates can exclude them from the
   * dialog.
   */
  private Set<Integer> getAddedLogIdSet() {
    ArrayList<TriggeredLog> logs = mLogViewModel.getTriggerLogsValue();
    HashSet<Integer> addedLogIdSet = new HashSet<Integer>();
    for (TriggeredLog log : logs) {
      addedLogIdSet.add(log.rrId());
    }
    return addedLogIdSet;
  }

  private ArrayList<TriggeredLog> getCandidates(ArrayList<TriggeredLog> allLogs) {
    Set<Integer> addedLogIdSet = getAddedLogIdSet();
    ArrayList<TriggeredLog> candidates = new ArrayList<TriggeredLog>();
    for (TriggeredLog log : allLogs) {
      if (addedLogIdSet.contains(log.rrId())) {
        continue;
      }
      // Keeps triggers within two whole days of the episode time, in either direction. For an
      // episode on day 10, a trigger on day 8 (2 days) is kept, while one on day 7 (3 days) is
      // skipped.
      if (DateHelper.daysBetweenAbs(log.localtime(), mLogViewModel.getWhenDate()) > 2) {
        continue;
      }
      candidates.add(log);
    }
    return candidates;
  }

  /**
   * The order of these entries is the order of the checkboxes on screen.
   */
  private ArrayList<String> getPhysicalSensations() {
    return new ArrayList<String>() {{
      add(getString(R.string.racing_heart));
      add(getString(R.string.shaking_or_trembling));
      add(getString(R.string.pacing));
      add(getString(R.string.sweating_your_palms));
      add(getString(R.string.clenching_fist_or_jaw));
      add(getString(R.string.headache));
      add(getString(R.string.stomach_ache));
      add(getString(R.string.dizziness));
      add(getString(R.string.muscle_tension));
      add(getString(R.string.pain));
      add(getString(R.string.difficulty_concentrating));
      add(getString(R.string.mind_going_blank));
      add(getString(R.string.fatigue));
      add(getString(R.string.restlessness));
      add(getString(R.string.keyed_up));
      add(getString(R.string.on_edge));
    }};
  }

  private void updateVisibility(Set<String> enabledQuestions) {
    // A null set falls back to the edit log's questions if one is loaded, otherwise to the config
    // view model's current value.
    if (enabledQuestions == null) {
      if (mLogViewModel.getEditLog().getValue() != null) {
        enabledQuestions = new HashSet<String>(mLogViewModel.getEditLog().getValue().enabledQuestions());
      } else {
        enabledQuestions = mConfigViewModel.getEnabledQuestionKeySet(false).getValue();
      }
    }
    // Only sections listed in the key map are toggled. A mapped section whose key is absent from
    // the set is hidden. For example, {"worries"} shows the worries section and hides the other
    // five. Keys in the set with no mapped section are ignored.
    for (Map.Entry<String, ViewGroup> entry : getKeyToSectionMapping().entrySet()) {
      entry.getValue().setVisibility(enabledQuestions.contains(entry.getKey()) ? View.VISIBLE : View.GONE);
    }
  }

  private void hideKeyboard() {
    KeyboardUtil.hideKeyboard(getContext(), binding.worriesEdit);
    KeyboardUtil.hideKeyboard(getContext(), binding.safetyEdit);
  }

  /**
   * These keys are compared against the enabled question keys, so they must match those strings
   * exactly.
   */
  private void createKeyToSectionMapping() {
    mKeyToViewGroupMap = new HashMap<>();
    mKeyToViewGroupMap.put("physical_symptoms", binding.physicalSymptomsSection);
    mKeyToViewGroupMap.put("worries", binding.worriesSection);
    mKeyToViewGroupMap.put("safety_behaviors", binding.safetySection);
    mKeyToViewGroupMap.put("duration_minutes", binding.durationSection);
    mKeyToViewGroupMap.put("distress_level_0_to_10", binding.distressSection);
    mKeyToViewGroupMap.put("how_happy_with_response_0_to_10", binding.happySection);
  }

  private Map<String, ViewGroup> getKeyToSectionMapping() {
    return mKeyToViewGroupMap;
  }

}
