/*
 * Shows a form for planning an anxiety exposure: either a new plan for the exposure passed in the
 * child arguments, or an edit of a stored plan when a plan identifier is passed. onCreate reads
 * those arguments and gets the activity-scoped view model. onViewCreated builds the checkbox
 * groups and wires the buttons, and when editing it fills every field from the observed stored
 * plan. Save gathers the form into a data object through createExposurePlan and hands it to the
 * view model with the identifier, which is null for a new plan. Results come back through LiveData
 * observers, which dismiss the dialog, prompt the user or offer a retry.
 */
package com.teldatia.anxietyexposures;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentPlanExposureBinding;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.ExposurePlan;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.feelings.Feeling;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.jsonmapped.anxietyexposures.ExposurePlanData;
import com.teldatia.review7.util.SaveUtils;
import com.teldatia.sahttp.ServerSyncState;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.views.CheckboxAndOtherLayout;
import com.teldatia.viewmodel.MoodLinksViewModelFactory;

import java.util.ArrayList;
import java.util.Date;

public class PlanExposureFragment extends RRDialogChildFragment<ExposuresDialogType> {

    /**
     * The exposure a new plan is for, read from the "anxiety_exposure_arg" child argument; it
     * supplies the name of a new plan.
     */
    private AnxietyExposure mExposure;
    /**
     * The stored plan being edited. It stays null until the observer in onViewCreated delivers it,
     * which is why the save button checks it before saving an edit.
     */
    private ExposurePlan mPlanToEdit;
    /**
     * Filled on first use by getApp and reused after that.
     */
    private Application mApp;
    private AnxietyExposuresViewModel mViewModel;
    /**
     * Set only when editing. isEdit is defined by it, and it is passed to the view model on every
     * save.
     */
    private BaseModelIdentifier mExposurePlanIdentifier;
    private FragmentPlanExposureBinding binding;
    /**
     * Feelings currently chosen. When editing they are replaced by the stored plan's feelings, and
     * they are also replaced by any list found under "selected_feelings_arg" in the child
     * arguments.
     */
    ArrayList<Feeling> mSelectedFeelings = new ArrayList<>();
    
    public PlanExposureFragment() {

    }

    /**
     * Looks the application up from the context once and caches it.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both arguments are optional. A missing key leaves the field null, and a null identifier
        // means a new plan is being made.
        if (getChildArguments() != null && getChildArguments().containsKey("anxiety_exposure_arg")) {
            mExposure = getChildArguments().getParcelable("anxiety_exposure_arg");
        }

        if (getChildArguments() != null && getChildArguments().containsKey("exposure_identifier")) {
            mExposurePlanIdentifier = getChildArguments().getParcelable("exposure_identifier");
        }

        // Without an activity the view model is not obtained, so mViewModel stays null.
        if (getActivity() == null) {
            return;
        }

        // Scoped to the activity so that other fragments of the same activity get the same
        // instance and its LiveData.
        mViewModel = ViewModelProviders.of(getActivity(), new MoodLinksViewModelFactory(getActivity())).get(AnxietyExposuresViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPlanExposureBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up Toolbar.
        binding.toolbarLayout.toolbar.setTitle(R.string.plan_exposure);
        binding.sudsInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToastStyleDialog(getString(R.string.suds_is_a_scale_used));
            }
        });
        // Each group gets its fixed options followed by a final Other box with a free-text field.
        setupCheckboxesWithOther(binding.sudsFactorsContainer, getSUDSFactors());
        binding.selectFeelingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the feelings screen is pushed so it does not stay open
                // over that screen.
                KeyboardUtil.hideKeyboard(getContext(), view);
                selectFeeling();
            }
        });
        setupCheckboxesWithOther(binding.physicalSensationsContainer, getPhysicalSensations());
        setupCheckboxesWithOther(binding.urgesContainer, getUrges());
        binding.exposureTypeInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToastStyleDialog(getString(R.string.exposure_type_info));
            }
        });
        setupCheckboxesWithOther(binding.avoidingBehaviorsContainer, getAvoidingBehaviors());

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sanity check:
                if (isEdit() && mPlanToEdit == null) {
                    GenericNetworkFailureDialog.createDialog(getContext(), getString(R.string.something_went_wrong), null).show();
                    return;
                }

                save();
            }
        });

        // In edit mode every stored field is copied into its view each time the plan LiveData
        // emits. A new plan only shows the exposure's name.
        if (mExposurePlanIdentifier != null) {
            mViewModel.getExposurePlan(mExposurePlanIdentifier).observe(getViewLifecycleOwner(), new Observer<ExposurePlan>() {
                @Override
                public void onChanged(@Nullable ExposurePlan plan) {
                    mPlanToEdit = plan;

                    binding.exposureName.setText(plan.exposureName());
                    binding.sudsScale.selectValue(mPlanToEdit.currentSuds0To10());
                    binding.sudsFactorsContainer.setCheckedValues(mPlanToEdit.contributingFactors());
                    binding.sudsThoughtsEdit.setText(mPlanToEdit.currentThoughts());
                    // Converts the stored feelings into Feeling objects. updateSelectedFeelings
                    // then refreshes the count text, but it first prefers any selection already
                    // present in the child arguments.
                    mSelectedFeelings = Feeling.createFeelingList(getContext(), mPlanToEdit.currentFeelings());
                    updateSelectedFeelings();
                    binding.physicalSensationsContainer.setCheckedValues(mPlanToEdit.physicalSensations());
                    binding.urgesContainer.setCheckedValues(mPlanToEdit.currentUrges());
                    binding.valuesEdit.setText(mPlanToEdit.exposureValues());
                    // The three single-choice selectors are restored by matching the stored text
                    // against their options.
                    SaveUtils.setSelectedFromText(binding.exposureSettingSelector, mPlanToEdit.exposureSetting());
                    SaveUtils.setSelectedFromText(binding.exposureTypeSelector, mPlanToEdit.exposureType());
                    SaveUtils.setSelectedFromText(binding.doneBeforeSelector, mPlanToEdit.doneExposureBefore());
                    binding.thoughtsEmotionsBehaviorsEdit.setText(mPlanToEdit.todaysFocus());
                    binding.specificFearsEdit.setText(mPlanToEdit.fearsAndCoreBeliefs());
                    binding.durationView.setDurationMinutes(mPlanToEdit.durationMinutes());
                    binding.peakSudsScale.selectValue(mPlanToEdit.expectedPeakSuds());
                    binding.avoidingBehaviorsContainer.setCheckedValues(mPlanToEdit.howAvoidingEmotions());
                    binding.returnAttentionEdit.setText(mPlanToEdit.howReturnAttentionToTask());
                    binding.predictionsEdit.setText(mPlanToEdit.predictionsThoughts());
                }
            });
        } else {
            binding.exposureName.setText(mExposure.name);
        }

        // Reports the result of addOrEditExposurePlan. On SUCCESS a new plan shows a reminder to
        // record learnings and dismisses when OK is pressed. An edit does nothing here, because
        // closing is left to the syncState observer below. Any other state offers a retry that
        // calls save again with the current form contents.
        mViewModel.addPlanSaveState.observe(getViewLifecycleOwner(), new Observer<AnxietyExposuresViewModel.SaveState>() {
            @Override
            public void onChanged(@Nullable AnxietyExposuresViewModel.SaveState saveState) {
                if (saveState == AnxietyExposuresViewModel.SaveState.SUCCESS) {
                    // If this was not an edit, show a prompt to record learnings.
                    if (!isEdit()) {
                       new AlertDialog.Builder(getContext())
                               .setMessage(R.string.dont_forget_record_learnings)
                               .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       getListener().dismiss();
                                   }
                               }).show();
                    }
                } else {
                    GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            save();
                        }
                    }).show();
                }
            }
        });

        if (isEdit()) {
            // Registered only for edits: SUCCESS dismisses the dialog, and any other state,
            // including null, shows the edit failure dialog.
            mViewModel.syncState.observe(getViewLifecycleOwner(), new Observer<ServerSyncState>() {
                @Override
                public void onChanged(@Nullable ServerSyncState serverSyncState) {
                    if (serverSyncState == ServerSyncState.SUCCESS) {
                        // Dismiss automatically now that edits are complete.
                        getListener().dismiss();
                    } else {
                        showEditFailedDialog();
                    }
                }
            });
        }
    }


    /**
     * Labels are built from string resources on each call, so they follow the current locale.
     */
    private ArrayList<String> getSUDSFactors() {
        return new ArrayList<String>() {{
            add(getString(R.string.sleep));
            add(getString(R.string.medication_compliance));
            add(getString(R.string.recent_stressful_events));
        }};
    }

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

    private ArrayList<String> getUrges() {
        return new ArrayList<String>() {{
            add(getString(R.string.avoid));
            add(getString(R.string.escape));
            add(getString(R.string.distract));
            add(getString(R.string.hide));
            add(getString(R.string.run));
            add(getString(R.string.curl_up_in_a_ball));
            add(getString(R.string.cry));
        }};
    }

    private ArrayList<String> getAvoidingBehaviors() {
        return new ArrayList<String>() {{
            add(getString(R.string.daydreaming));
            add(getString(R.string.listening_to_music));
            add(getString(R.string.counting));
            add(getString(R.string.holding_a_safe_object));
            add(getString(R.string.engaging_with_your_smart_phone));
            add(getString(R.string.fidgeting));
            add(getString(R.string.thinking_of_a_safe_person_or_place));
            add(getString(R.string.repeating_mantras));
        }};
    }

    /**
     * Adds one checkbox per label in list order, then a final Other checkbox paired with an
     * optional text field. For example, the three SUDS factors produce four boxes.
     */
    private void setupCheckboxesWithOther(CheckboxAndOtherLayout<CheckBox> activityCheckbox, ArrayList<String> activities) {
        // Add activities.
        for (String activity : activities) {
            CheckBox checkbox = new CheckBox(getContext());
            checkbox.setText(activity);
            activityCheckbox.addCheckbox(checkbox);
        }

        // Add last activity with other text field.
        CheckBox checkbox = new CheckBox(getContext());
        checkbox.setText(getString(R.string.other));
        EditText editText = new EditText(getContext());
        editText.setHint(R.string.specify_optional);
        activityCheckbox.addCheckboxWithOther(checkbox, editText);
    }

    /**
     * Runs when new child arguments arrive, such as a selection under "selected_feelings_arg", so
     * the count text stays current.
     */
    @Override
    protected void updateChildArguments(Bundle extras) {
        super.updateChildArguments(extras);
        updateSelectedFeelings();
    }

    /**
     * Takes the selection from the child arguments when the key is present. It then shows empty
     * text for none, a fixed message for one, and a formatted count otherwise; for example, 3
     * feelings fills the plural string with 3.
     */
    private void updateSelectedFeelings() {
        if (getChildArguments() != null && (getChildArguments().containsKey("selected_feelings_arg"))) {
            mSelectedFeelings = getChildArguments().getParcelableArrayList("selected_feelings_arg");
        }

        // The argument may hold a null list, which is shown the same as an empty one.
        if (mSelectedFeelings == null || mSelectedFeelings.isEmpty()) {
            binding.feelingsSelectedText.setText("");
        } else {
            if (mSelectedFeelings.size() == 1) {
                binding.feelingsSelectedText.setText(R.string.one_feeling_selected);
            } else {
                binding.feelingsSelectedText.setText(getString(R.string.x_feelings_selected, mSelectedFeelings.size()));
            }
        }
    }

    /**
     * Passes the current selection under the same key that updateSelectedFeelings later reads
     * back.
     */
    private void selectFeeling() {
        Bundle selectFeelingsExtras = new Bundle();
        selectFeelingsExtras.putParcelableArrayList("selected_feelings_arg", mSelectedFeelings);
        getListener().addFragment(ExposuresDialogType.SELECT_FEELINGS, selectFeelingsExtras);
    }

    @Override
    public ExposuresDialogType getDialogType() {
        return ExposuresDialogType.PLAN_EXPOSURE;
    }

    /**
     * Edit mode depends only on whether a plan identifier argument was supplied, not on whether
     * the plan has loaded.
     */
    private boolean isEdit() {
        return mExposurePlanIdentifier != null;
    }

    /**
     * Builds the data from the current form on every call, so a retry sends whatever the views
     * hold at that moment.
     */
    private void save() {
        mViewModel.addOrEditExposurePlan(createExposurePlan(), mExposurePlanIdentifier);
    }

    /**
     * Reads every form view into a new data object. Text fields and selectors are set only when
     * they are non-empty or non-null, so blank inputs leave the object's defaults, while the
     * checkbox groups and the duration are always copied.
     */
    private ExposurePlanData createExposurePlan() {
        ExposurePlanData exposurePlanData = new ExposurePlanData();

        // Edits keep the stored plan's original time and name, while new plans use the current
        // time and the exposure's name.
        exposurePlanData.localTime = DateHelper.dateTimeString(isEdit() ? mPlanToEdit.localtime() : new Date());
        exposurePlanData.exposureName = isEdit() ? mPlanToEdit.exposureName() : mExposure.name;

        // A scale with nothing selected returns null, and currentSuds then keeps its default.
        if (binding.sudsScale.getSelectedValue() != null) {
            exposurePlanData.currentSuds = binding.sudsScale.getSelectedValue();
        }

        exposurePlanData.contributingFactors = binding.sudsFactorsContainer.getCheckedValues();

        // The text is trimmed after the emptiness check, so input of only spaces is stored as an
        // empty string rather than left unset.
        if (!TextUtils.isEmpty(binding.sudsThoughtsEdit.getText())) {
            exposurePlanData.currentThoughts = binding.sudsThoughtsEdit.getText().toString().trim();
        }

        // An empty selection leaves currentFeelings unset rather than setting an empty list.
        if (!mSelectedFeelings.isEmpty()) {
            exposurePlanData.currentFeelings = Feeling.createModelFeelingList(getContext(), this.mSelectedFeelings);
        }

        exposurePlanData.physicalSensations = binding.physicalSensationsContainer.getCheckedValues();
        exposurePlanData.currentUrges = binding.urgesContainer.getCheckedValues();

        if (!TextUtils.isEmpty(binding.valuesEdit.getText())) {
            exposurePlanData.exposureValues = binding.valuesEdit.getText().toString().trim();
        }

        String setting = SaveUtils.getTextFromSelected(binding.exposureSettingSelector);
        if (setting != null) {
            exposurePlanData.exposureSetting = setting;
        }

        String type = SaveUtils.getTextFromSelected(binding.exposureTypeSelector);
        if (type != null) {
            exposurePlanData.exposureType = type;
        }

        String doneBefore = SaveUtils.getTextFromSelected(binding.doneBeforeSelector);
        if (doneBefore != null) {
            exposurePlanData.doneExposureBefore = doneBefore;
        }

        if (!TextUtils.isEmpty(binding.thoughtsEmotionsBehaviorsEdit.getText())) {
            exposurePlanData.todaysFocus = binding.thoughtsEmotionsBehaviorsEdit.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(binding.specificFearsEdit.getText())) {
            exposurePlanData.fearsAndCoreBeliefs = binding.specificFearsEdit.getText().toString().trim();
        }

        exposurePlanData.durationMinutes = binding.durationView.getDurationMinutes();

        if (binding.peakSudsScale.getSelectedValue() != null) {
            exposurePlanData.expectedPeakSuds = binding.peakSudsScale.getSelectedValue();
        }

        exposurePlanData.howAvoidingEmotions = binding.avoidingBehaviorsContainer.getCheckedValues();

        if (!TextUtils.isEmpty(binding.returnAttentionEdit.getText())) {
            exposurePlanData.howReturnAttentionToTask = binding.returnAttentionEdit.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(binding.predictionsEdit.getText())) {
            exposurePlanData.predictionsThoughts = binding.predictionsEdit.getText().toString().trim();
        }

        // Marks the data as an edit of the stored plan's id, which only works once mPlanToEdit has
        // loaded.
        if (isEdit()) {
            exposurePlanData.editOfExposurePlanId = mPlanToEdit.rrId();
        }

        return exposurePlanData;
    }

    /**
     * Shows a short info message in a cancellable dialog that uses the toast layout.
     */
    private void showToastStyleDialog(String message) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.toast_view, null);
        TextView messageView = dialogView.findViewById(R.id.message);
        messageView.setText(message);

        AlertDialog newDialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .setCancelable(true)
                .create();

        // No dimming behind the "toast" style dialog.
        newDialog.getWindow().setDimAmount(0.0f);
        newDialog.show();
    }

    private void showEditFailedDialog() {
        // Returns early when the fragment is detached, because the builder needs a context.
        if (getContext() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        builder.setTitle(R.string.hmmm);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }
}
