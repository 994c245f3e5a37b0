/*
 * Shows and submits a form for recording a dysfunctional thought: a situation, an automatic
 * thought with a belief rating, feelings, distortion checkboxes, several reframing questions and a
 * belief rating for rational thoughts. onCreate gets two activity-scoped view models, and
 * onViewCreated wires the listeners, builds the distortion checkboxes, fills the form from the
 * edit log when editing, and shows only the sections whose question keys are enabled. submit()
 * checks the required fields, builds a Jackson JSON object from the visible, non-empty answers
 * plus the enabled question keys, and passes it to the log view model. The observed request state
 * then drives the throbber, error toasts and navigation through the host listener. The single
 * mToast field lets each new info or error toast cancel the one before it.
 */
package com.teldatia.dysfunctionalthought;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.databinding.FragmentDysfunctionalThoughtLogEntryBinding;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.feelings.Feeling;
import com.teldatia.logentry.LogEntryEventListener;
import com.teldatia.logentry.LogEntryFragment;
import com.teldatia.logentry.questionconfig.QuestionConfigViewModel;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class DysfunctionalThoughtLogEntryFragment extends LogEntryFragment {

    /**
     * Set in onCreateView; every other method reaches its views through it, so none of them may
     * run before the view exists.
     */
    private FragmentDysfunctionalThoughtLogEntryBinding binding;
    /**
     * The host activity, cast in onAttach; used for all navigation (post-log screen, feelings
     * picker, popping and finishing). Stays null when the host is not a LogEntryEventListener.
     */
    private DysfunctionalThoughtLogEntryEventListener mListener;
    private DysfunctionalLogEntryViewModel mLogViewModel;
    /**
     * Becomes true on the first submit attempt, even one stopped by validation, and is reported
     * through hasClickedSubmit().
     */
    private boolean mHasClickedSubmit = false;
    /**
     * The log being edited, set only by setupForEdit; submit reads its rrId and enabledQuestions,
     * so in edit mode it must be loaded before submitting.
     */
    private DysfunctionalThoughtLog mForEdit;
    /**
     * Filled in label order by setupDistortionCheckboxes; read both when restoring an edit and
     * when building the submitted distortions array.
     */
    private ArrayList<CheckBox> mDistortedCheckboxes;
    /**
     * Maps each question key, which is also the JSON key sent on submit, to the section it shows
     * or hides; the situation section has no entry, so it is never hidden.
     */
    private Map<String, ViewGroup> mKeyToViewGroupMap;
    private QuestionConfigViewModel mConfigViewModel;
    /**
     * Shared by every toast in this fragment so that a new one cancels the previous one instead of
     * queuing behind it.
     */
    private Toast mToast;

    /**
     * Inflates one checkbox row without attaching it, so the explicit addView at the end is what
     * adds it. The title is stored both as text and as tag: submit reads the tag and setupForEdit
     * compares the text, so the two must stay equal.
     */
    private void addDistortionCheckbox(LayoutInflater inflater, String title, final String description) {
        View view = inflater.inflate(R.layout.checkbox_and_info_button, binding.identifyDistoritionsCheckboxContainer,
                false);
        final CheckBox checkBox = view.findViewById(R.id.checkbox);
        checkBox.setText(title);
        checkBox.setTag(title);
        // Checking or unchecking a distortion hides the soft keyboard so that it does not cover
        // the list.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                KeyboardUtil.hideKeyboard(getContext(), buttonView));
        mDistortedCheckboxes.add(checkBox);

        ImageButton button = view.findViewById(R.id.infoButton);
        // The info button shows the distortion's description as a long toast, cancelling any toast
        // still on screen.
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                KeyboardUtil.hideKeyboard(getContext(), view);
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(getContext(), description, Toast.LENGTH_LONG);
                mToast.show();
            }
        });
        binding.identifyDistoritionsCheckboxContainer.addView(view);
    }

    /**
     * Builds a new list of the nine free-text fields on each call; used only by
     * hasSpentSignificantEffort.
     */
    private ArrayList<EditText> allEditTexts() {
        ArrayList<EditText> allEditTexts = new ArrayList<>();
        allEditTexts.add(binding.situationEdit);
        allEditTexts.add(binding.automaticThoughtEdit);
        allEditTexts.add(binding.alternateThoughtsEdit);
        allEditTexts.add(binding.otherWaysEdit);
        allEditTexts.add(binding.sayFriendEdit);
        allEditTexts.add(binding.evidenceForEdit);
        allEditTexts.add(binding.evidenceAgainstEdit);
        allEditTexts.add(binding.mostLikelyEdit);
        allEditTexts.add(binding.helpingOrHurtingEdit);
        return allEditTexts;
    }

    /**
     * Builds twelve key-to-section entries. It must run before updateVisibility, which walks this
     * map, so onViewCreated calls it first.
     */
    private void createKeyToSectionMapping() {
        mKeyToViewGroupMap = new HashMap<>();
        mKeyToViewGroupMap.put("automatic_thought", binding.automaticThoughtSection);
        mKeyToViewGroupMap.put("belief_in_automatic_thought_0_to_10", binding.beliefInAutomaticThoughtSection);
        mKeyToViewGroupMap.put("feelings", binding.feelingsSection);
        mKeyToViewGroupMap.put("distortions", binding.identifyDistortionsSection);
        mKeyToViewGroupMap.put("other_ways_to_view_situation", binding.otherWaysSection);
        mKeyToViewGroupMap.put("what_would_you_say_to_a_friend", binding.sayFriendSection);
        mKeyToViewGroupMap.put("what_evidence_for_thought", binding.evidenceForSection);
        mKeyToViewGroupMap.put("what_evidence_against_thought", binding.evidenceAgainstSection);
        mKeyToViewGroupMap.put("what_is_most_likely_to_happen", binding.mostLikelySection);
        mKeyToViewGroupMap.put("helping_or_hurting_recovery_goal", binding.helpingOrHurtingSection);
        mKeyToViewGroupMap.put("alternate_thoughts", binding.alternateThoughtsSection);
        mKeyToViewGroupMap.put("belief_in_rational_thoughts_0_to_10",
                binding.beliefInRationalThoughtsSection);
    }

    private Map<String, ViewGroup> getKeyToSectionMapping() {
        return mKeyToViewGroupMap;
    }

    @Override
    protected boolean hasClickedSubmit() {
        return mHasClickedSubmit;
    }

    /**
     * Counts as significant effort once any one of the nine fields holds more than five
     * characters: "tired" (5) is not enough, "tired!" (6) is. The length is untrimmed, so spaces
     * count too.
     */
    @Override
    protected boolean hasSpentSignificantEffort() {
        ArrayList<EditText> editTextList = allEditTexts();
        for (EditText editText : editTextList) {
            if (editText.getText().length() > 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only VISIBLE passes; both GONE and INVISIBLE count as hidden, and hidden sections are left
     * out of the submitted JSON.
     */
    private boolean isVisible(ViewGroup viewGroup) {
        return viewGroup.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without this check mListener stays null, and the navigation calls later in this fragment
        // depend on it.
        if (context instanceof LogEntryEventListener) {
            mListener = (DysfunctionalThoughtLogEntryEventListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the activity's ViewModelProvider, so their state outlives a
        // recreated fragment view, and the edit log and selected feelings persist across it.
        mConfigViewModel = new ViewModelProvider(getActivity(),
                new AllFlavorsViewModelFactory(getActivity()))
                .get(QuestionConfigViewModel.class);
        mLogViewModel = new ViewModelProvider(getActivity(),
                new AllFlavorsViewModelFactory(getActivity()))
                .get(DysfunctionalLogEntryViewModel.class);
        // The edit identifier goes to the view model here, before onViewCreated reads getEditLog.
        if ((getEditIdentifier() != null)) {
            mLogViewModel.setEditIdentifier(getEditIdentifier());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is what the fragment displays.
        binding = FragmentDysfunctionalThoughtLogEntryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Gives each direct child of sectionContainer, meaning each question card, the card
     * background.
     */
    private void setupCardBackgrounds() {
        for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
            View cardView = binding.sectionContainer.getChildAt(i);
            cardView.setBackgroundColor(ContextCompat.getColor(
                    getContext(), R.color.primary_background_color));
            cardView.setBackgroundResource(
                    R.drawable.log_card_bg);
        }
    }

    /**
     * Labels and descriptions are paired by index, so both arrays must keep the same order. Each
     * label becomes the checkbox text and the submitted value, and each description becomes the
     * info toast.
     */
    private void setupDistortionCheckboxes() {
        String[] labels = {
                "All or nothing thinking",
                "Overgeneralization",
                "Mental filter",
                "Discounting the positives",
                "Mind reading",
                "Fortune telling",
                "Personalization",
                "Magnification or minimization",
                "Emotional reasoning",
                "\"Should\" statements",
                "Labeling and mislabeling",
        };

        String[] descriptions = {
                "You look at things in absolute, black-and white categories",
                "You view a negative event as a never-ending pattern of defeat.",
                "You dwell on the negatives and ignore the positives.",
                "You insist that your accomplishments or positive qualities \"don’t count.\"",
                "You assume that people are reacting negatively to you when there’s no definite " +
                        "evidence for this",
                "You arbitrarily predict that things will turn out badly.",
                "You feel personally responsible for situations that are beyond your control",
                "You blow things up way out of proportion or you shrink their importance " +
                        "inappropriately.",
                "You reason from how you feel. \"I feel like an idiot, so I really must be one.\" " +
                        "Or, \"I don’t feel like doing it, so I’ll put it off.\"",
                "You criticize yourself or other people with \"shoulds\" or \"shouldn’ts.\" " +
                        "\"Musts,\" \"oughts,\" and \"have tos\" are similar offenders",
                "You identify with your shortcomings. Instead of saying, \"I made a mistake,\" you " +
                        "tell yourself, \"I’m a jerk,\" \"a fool,\" \"a loser.\"",
        };
        // A fresh list on each call; onViewCreated calls this every time the view is built, so the
        // list only holds checkboxes of the current view.
        mDistortedCheckboxes = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < labels.length; i++) {
            addDistortionCheckbox(inflater, labels[i], descriptions[i]);
        }
    }

    /**
     * Fills the form from a stored log and hides the throbber shown while loading. Only questions
     * the log marks as answered are written, so the others keep their empty defaults.
     */
    private void setupForEdit(DysfunctionalThoughtLog responseData) {
        binding.throbber.throbber.setVisibility(View.GONE);
        mForEdit = responseData;
        if (mForEdit.answeredSituation()) {
            binding.situationEdit.setText(mForEdit.situation());
        }
        if (mForEdit.answeredAutomaticThought()) {
            binding.automaticThoughtEdit.setText(mForEdit.automaticThought());
        }
        if (mForEdit.answeredBeliefInAutomaticThought()) {
            // The rating doubles as the child index in the segmented group: a rating of 7 checks
            // the eighth child. Values outside 0 to childCount-1 are skipped and leave nothing
            // checked.
            int initialValue = mForEdit.beliefInAutomaticThought0to10();
            if (initialValue >= 0 && initialValue < binding.beliefInAutomaticThoughtSegmented.getChildCount()) {
                RadioButton button = (RadioButton) binding.beliefInAutomaticThoughtSegmented.getChildAt(initialValue);
                button.setChecked(true);
            }
        }
        // Restored feelings go into the view model instead of straight into the label; the
        // observer from onViewCreated then updates feelingsValueLabel through updateFeelingUI.
        if (mForEdit.answeredFeelings()) {
            ArrayList<Feeling> previouslySetAnswers = Feeling.createFeelingList(getContext(),
                    mForEdit.feelings());
            mLogViewModel.setSelectedFeelings(previouslySetAnswers);
        } else {
            binding.feelingsValueLabel.setVisibility(View.GONE);
        }
        if (mForEdit.answeredDistortions()) {
            ArrayList<String> previousDistortions = mForEdit.distortions();
            // Every box is set, unchecked when absent, matching by the visible label, which must
            // equal the stored distortion string exactly.
            for (CheckBox box : mDistortedCheckboxes) {
                box.setChecked(previousDistortions.contains(box.getText().toString()));
            }
        }
        if (mForEdit.answeredOtherWays()) {
            binding.otherWaysEdit.setText(mForEdit.otherWays());
        }
        if (mForEdit.answeredSayFriend()) {
            binding.sayFriendEdit.setText(mForEdit.sayFriend());
        }
        if (mForEdit.answeredEvidenceFor()) {
            binding.evidenceForEdit.setText(mForEdit.evidenceFor());
        }
        if (mForEdit.answeredEvidenceAgainst()) {
            binding.evidenceAgainstEdit.setText(mForEdit.evidenceAgainst());
        }
        if (mForEdit.answeredMostLikely()) {
            binding.mostLikelyEdit.setText(mForEdit.mostLikely());
        }
        if (mForEdit.answeredHelpingOrHurting()) {
            binding.helpingOrHurtingEdit.setText(mForEdit.helpingOrHurting());
        }
        if (mForEdit.answeredAlternateThoughts()) {
            binding.alternateThoughtsEdit.setText(mForEdit.alternateThoughts());
        }
        if (mForEdit.answeredBeliefInRationalThoughts()) {
            int initialValue = mForEdit.beliefInRationalThoughts0to10();
            if (initialValue >= 0 && initialValue < binding.beliefInRationalThoughtsSegmented.getChildCount()) {
                RadioButton button = (RadioButton) binding.beliefInRationalThoughtsSegmented.getChildAt(initialValue);
                button.setChecked(true);
            }
        }
        // Visibility comes from the questions saved with the log, not from the current
        // configuration, so an edit shows the same questions as the original entry.
        Set<String> enabledQuestionSet = new HashSet<>(mForEdit.enabledQuestions());
        updateVisibility(enabledQuestionSet);
    }

    /**
     * Validates, serialises the visible answers to JSON and submits them, then reacts to the
     * request state.
     */
    private void submit() {
        mHasClickedSubmit = true;
        // The situation is always required; since its field is at the top, the scroll view returns
        // to 0,0 and the keyboard opens on it.
        if (binding.situationEdit.getText().toString().trim().isEmpty()) {
            binding.situationEdit.requestFocus();
            KeyboardUtil.showKeyboard(getContext(), binding.situationEdit);
            binding.scrollView.smoothScrollTo(0, 0);
            return;
        }
        // Alternate thoughts are required only when their section is shown; a hidden section never
        // blocks submission.
        if (binding.alternateThoughtsEdit.getText().toString().trim().isEmpty() && isVisible(binding.alternateThoughtsSection)) {
            binding.alternateThoughtsEdit.requestFocus();
            KeyboardUtil.showKeyboard(getContext(), binding.alternateThoughtsEdit);
            return;
        }
        KeyboardUtil.hideKeyboard(getContext(), binding.getRoot());
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        // An edit carries the original log's id so that the submission refers back to it.
        if (isEdit()) {
            node.put("edit_of_dysfunctional_thought_log_id", mForEdit.rrId());
        }
        // Formats the current device time as "yyyy-MM-dd HH:mm:ss" with Locale.US, so the digits
        // and separators stay ASCII whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String dateString = dateFormat.format(new Date());
        node.put("local_time", dateString);
        if (!binding.situationEdit.getText().toString().trim().isEmpty()) {
            node.put("situation", binding.situationEdit.getText().toString().trim());
        }
        if (!binding.automaticThoughtEdit.getText().toString().trim().isEmpty() && isVisible(binding.automaticThoughtSection)) {
            node.put("automatic_thought", binding.automaticThoughtEdit.getText().toString().trim());
        }
        // getSelectedValue is null when no rating is chosen, in which case the key is left out of
        // the JSON.
        if (binding.beliefInAutomaticThoughtSegmented.getSelectedValue() != null && isVisible(binding.beliefInAutomaticThoughtSection)) {
            node.put("belief_in_automatic_thought_0_to_10",
                    binding.beliefInAutomaticThoughtSegmented.getSelectedValue());
        }
        // Feelings are written whenever the section is visible, even as an empty list when none
        // were chosen.
        if (isVisible(binding.feelingsSection)) {
            node.put("feelings",
                    mapper.valueToTree(Feeling.createModelFeelingList(getContext(),
                            mLogViewModel.getSelectedFeelingsValue())));
        }
        if (!binding.alternateThoughtsEdit.getText().toString().trim().isEmpty() && isVisible(binding.alternateThoughtsSection)) {
            node.put("alternate_thoughts", binding.alternateThoughtsEdit.getText().toString().trim());
        }
        if (binding.beliefInRationalThoughtsSegmented.getSelectedValue() != null && isVisible(binding.beliefInRationalThoughtsSection)) {
            node.put("belief_in_rational_thoughts_0_to_10",
                    binding.beliefInRationalThoughtsSegmented.getSelectedValue());
        }
        // Distortions are written as an array of checkbox tags whenever the section is visible, so
        // no checked boxes gives an empty array rather than a missing key.
        if (isVisible(binding.identifyDistortionsSection)) {
            ArrayNode distortions = mapper.createArrayNode();
            for (CheckBox checkbox : mDistortedCheckboxes) {
                if (checkbox.isChecked()) {
                    distortions.add((String) checkbox.getTag());
                }
            }
            node.put("distortions", distortions);
        }
        if (!binding.otherWaysEdit.getText().toString().trim().isEmpty() && isVisible(binding.otherWaysSection)) {
            node.put("other_ways_to_view_situation",
                    binding.otherWaysEdit.getText().toString().trim());
        }
        if (!binding.sayFriendEdit.getText().toString().trim().isEmpty() && isVisible(binding.sayFriendSection)) {
            node.put("what_would_you_say_to_a_friend",
                    binding.sayFriendEdit.getText().toString().trim());
        }
        if (!binding.evidenceForEdit.getText().toString().trim().isEmpty() && isVisible(binding.evidenceForSection)) {
            node.put("what_evidence_for_thought",
                    binding.evidenceForEdit.getText().toString().trim());
        }
        if (!binding.evidenceAgainstEdit.getText().toString().trim().isEmpty() && isVisible(binding.evidenceAgainstSection)) {
            node.put("what_evidence_against_thought",
                    binding.evidenceAgainstEdit.getText().toString().trim());
        }
        if (!binding.mostLikelyEdit.getText().toString().trim().isEmpty() && isVisible(binding.mostLikelySection)) {
            node.put("what_is_most_likely_to_happen",
                    binding.mostLikelyEdit.getText().toString().trim());
        }
        if (!binding.helpingOrHurtingEdit.getText().toString().trim().isEmpty() && isVisible(binding.helpingOrHurtingSection)) {
            node.put("helping_or_hurting_recovery_goal",
                    binding.helpingOrHurtingEdit.getText().toString().trim());
        }
        // Edits resend the original enabled questions, while new entries send the current
        // configuration's keys, matching the sections shown on screen.
        ArrayList<String> enabledQuestions = isEdit() ? mForEdit.enabledQuestions() :
                mConfigViewModel.getEnabledQuestionKeyList();
        ArrayNode enabledQuestionsNode = mapper.createArrayNode();
        for (String question : enabledQuestions) {
            enabledQuestionsNode.add(question);
        }
        node.put("enabled_questions", enabledQuestionsNode);
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // For new entries, the post-log screen opens with the id the view model reports. Removing
        // earlier observers first stops repeated submits from stacking navigation callbacks.
        if (!isEdit()) {
            mLogViewModel.addedLogId().removeObservers(getViewLifecycleOwner());
            mLogViewModel.addedLogId().observe(getViewLifecycleOwner(), id ->
                    mListener.switchToPostLog(getString(R.string.dysfunctional_thought_record), id));
        }
        // On completion the throbber hides. A successful edit pops this fragment; a failure shows
        // the error message and closes the host when errorCode is "finish". The request state is
        // cleared at the end so that the next submit starts fresh.
        mLogViewModel.addLog(node).observe(getViewLifecycleOwner(), requestState -> {
            binding.throbber.throbber.setVisibility(View.GONE);
            if (requestState.isSuccess) {
                if (isEdit()) {
                    mListener.popFragment();
                }
            } else {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(getContext(), requestState.errorMessage, Toast.LENGTH_LONG);
                mToast.show();
                if ((requestState.errorCode != null) && requestState.errorCode.equals("finish")) {
                    mListener.finish();
                }
            }
            mLogViewModel.clearAddRequestState();
        });
    }

    /**
     * Hides and empties the label when no feelings are chosen, uses the singular string for
     * exactly one, and otherwise formats the count into x_emotions_selected, so three feelings put
     * 3 into that string.
     */
    private void updateFeelingUI(ArrayList<Feeling> feelings) {
        if (feelings.isEmpty()) {
            binding.feelingsValueLabel.setVisibility(View.GONE);
            binding.feelingsValueLabel.setText("");
        } else {
            binding.feelingsValueLabel.setVisibility(View.VISIBLE);
            if (feelings.size() == 1) {
                binding.feelingsValueLabel.setText(R.string.one_emotion_selected);
            } else {
                String feelingLabel = String.format(getString(R.string.x_emotions_selected), feelings.size());
                binding.feelingsValueLabel.setText(feelingLabel);
            }
        }
    }

    /**
     * Wires the form each time the view is created; the key map must exist before any visibility
     * update, and the checkboxes before setupForEdit.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createKeyToSectionMapping();
        binding.toolbarLayout.toolbar.setTitle(R.string.dysfunctional_thought_record);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                DysfunctionalThoughtLogEntryFragment.this.submit();
            }
        });
        // Tied to the view lifecycle, so the label follows feelings set elsewhere, such as on the
        // feelings screen, while this view exists.
        mLogViewModel.getSelectedFeelings().observe(getViewLifecycleOwner(), selectedFeelings ->
                updateFeelingUI(selectedFeelings));
        binding.feelingsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                KeyboardUtil.hideKeyboard(getContext(), view);
                mListener.switchToSelectFeelingsFragment();
            }
        });
        binding.automaticThoughtsInfoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                KeyboardUtil.hideKeyboard(getContext(), view);
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(getContext(), R.string.write_negative_feeling_preceded,
                        Toast.LENGTH_LONG);
                mToast.show();
            }
        });
        binding.beliefInAutomaticThoughtSegmented.setOnCheckedChangeListener((group, checkedId) ->
                KeyboardUtil.hideKeyboard(getContext(), group));
        binding.beliefInRationalThoughtsSegmented.setOnCheckedChangeListener((group, checkedId) ->
                KeyboardUtil.hideKeyboard(getContext(), group));

        setupDistortionCheckboxes();
        // Load and fill the form only the first time. Once the edit log is cached in the view
        // model, a new instance fills the form from it, and otherwise only visibility is
        // reapplied, using mForEdit from the earlier setupForEdit() on this instance.
        if ((getEditIdentifier() != null) && (mLogViewModel.getEditLog().getValue() == null)) {
            // The throbber stays up until the edit log arrives; setupForEdit hides it.
            binding.throbber.throbber.setVisibility(View.VISIBLE);
            mLogViewModel.getEditLog().observe(getViewLifecycleOwner(), editLog -> {
                setupForEdit(editLog);
            });
        } else if (mLogViewModel.getEditLog().getValue() != null) {
            if (mForEdit == null) {
                setupForEdit(mLogViewModel.getEditLog().getValue());
            } else {
                updateVisibility(new HashSet<>(mForEdit.enabledQuestions()));
            }
        }
        // Runs after the form is filled, so every card, including any hidden by visibility, gets
        // the same background.
        setupCardBackgrounds();
        mLogViewModel.cacheImageAffirmation();
        // Applies the question configuration to new entries; in edit mode this does nothing, so
        // the visibility set from the edit log is kept.
        updateQuestionVisibility(false);
    }

    /**
     * The fromNetwork flag is passed through to the config view model; the only call here passes
     * false. Each call adds another view-lifecycle observer.
     */
    private void updateQuestionVisibility(boolean fromNetwork) {
        if (!isEdit()) {
            mConfigViewModel.getEnabledQuestionKeySet(fromNetwork)
                    .observe(getViewLifecycleOwner(), enabledQuestions -> updateVisibility(enabledQuestions));
        }
    }

    private void updateVisibility(Set<String> enabledQuestions) {
        for (Map.Entry<String, ViewGroup> entry : getKeyToSectionMapping().entrySet()) {
            // Sections whose key is missing from the set become GONE, so they take no space and
            // are left out of the submission.
            entry.getValue().setVisibility(enabledQuestions.contains(entry.getKey()) ? View.VISIBLE : View.GONE);
        }
        // Asks for a fresh layout pass on the whole form after many sections may have changed
        // visibility at once.
        binding.getRoot().requestLayout();
    }
}
