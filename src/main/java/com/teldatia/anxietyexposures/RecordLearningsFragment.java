/*
 * Shows a form for recording what was learned after an anxiety exposure, either as a new entry for
 * the exposure passed in the child arguments or as an edit of an existing learnings record named
 * by an identifier. onCreate reads the arguments and gets the activity-scoped view model.
 * onViewCreated wires the save button, observes the save and sync results, and in edit mode fills
 * the form from the stored record. save builds a RecordedLearnings from the form and passes it to
 * the view model with the identifier, which is null for a new entry. New entries close on save
 * success, edits only on sync success.
 */
package com.teldatia.anxietyexposures;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentRecordLearningBinding;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.ExposureLearnings;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.jsonmapped.anxietyexposures.RecordedLearnings;
import com.teldatia.review7.util.SaveUtils;
import com.teldatia.sahttp.ServerSyncState;
import com.teldatia.util.DateHelper;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.viewmodel.MoodLinksViewModelFactory;

import java.util.Date;

public class RecordLearningsFragment extends RRDialogChildFragment<ExposuresDialogType> {

    private AnxietyExposure mExposure;
    /**
     * Set only from the "exposure_identifier" argument; when it is present the fragment is in edit
     * mode (see isEdit).
     */
    private BaseModelIdentifier mExposureLearningsIdentifier;

    private AnxietyExposuresViewModel mViewModel;

    private FragmentRecordLearningBinding binding;

    /**
     * Record loaded through the view model in edit mode; createRecordedLearnings reads its time,
     * name and id, so save waits until it has arrived.
     */
    private ExposureLearnings mLearningsToEdit;

    private boolean isEdit() {
        return mExposureLearningsIdentifier != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getChildArguments() != null && getChildArguments().containsKey("anxiety_exposure_arg")) {
            mExposure = getChildArguments().getParcelable("anxiety_exposure_arg");
        }

        if (getChildArguments() != null && getChildArguments().containsKey("exposure_identifier")) {
            mExposureLearningsIdentifier = getChildArguments().getParcelable("exposure_identifier");
        }

        if (getActivity() == null) return;

        // The view model is scoped to the hosting activity, so every fragment of that activity
        // asking for this class gets the same instance.
        mViewModel = ViewModelProviders.of(getActivity(), new MoodLinksViewModelFactory(getActivity()))
                .get(AnxietyExposuresViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecordLearningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.post_exposure_learnings);

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // Any state other than SUCCESS, including null, shows the network failure dialog, whose
        // retry calls save again. In edit mode SUCCESS is ignored here, because closing waits for
        // the sync result observed below.
        mViewModel.addLearningsState.observe(this, new Observer<AnxietyExposuresViewModel.SaveState>() {
            @Override
            public void onChanged(@Nullable AnxietyExposuresViewModel.SaveState saveState) {
                if (saveState == AnxietyExposuresViewModel.SaveState.SUCCESS) {
                    if (!isEdit()) {
                        getListener().dismiss();
                    }
                    return;
                }
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                }).show();
            }
        });

        if (isEdit()) {
            // Edits close only once the server sync reports SUCCESS; any other sync state shows
            // the edit-failed alert and leaves the form open for another try.
            mViewModel.syncState.observe(this, new Observer<ServerSyncState>() {
                @Override
                public void onChanged(@Nullable ServerSyncState serverSyncState) {
                    if (serverSyncState == ServerSyncState.SUCCESS) {
                        getListener().dismiss();
                    } else {
                        showEditFailedDialog();
                    }
                }
            });
        }

        if (mExposureLearningsIdentifier != null) {
            // Each emission replaces the record kept for save and refills every field from it.
            mViewModel.getExposureLearnings(mExposureLearningsIdentifier).observe(this, new Observer<ExposureLearnings>() {
                @Override
                public void onChanged(@Nullable ExposureLearnings learnings) {
                    mLearningsToEdit = learnings;

                    binding.exposureName.setText(learnings.exposureName());
                    binding.beginningSudsScale.selectValue(learnings.beginningSuds());
                    binding.middleSudsScale.selectValue(learnings.middleSuds());
                    binding.endSudsScale.selectValue(learnings.endSuds());

                    SaveUtils.setSelectedFromText(binding.achieveGoalsSelector, learnings.didAchieveGoals());
                    binding.learnFromExposureEdit.setText(learnings.whatDidYouLearn());

                    SaveUtils.setSelectedFromText(binding.thoughtsCorrectSelector, learnings.werePredictionsCorrect());
                    binding.surprisedEdit.setText(learnings.whatSurprisedYou());

                    binding.activityAfter.setText(learnings.valuedActivity());
                    binding.durationView.setDurationMinutes(learnings.durationMinutes());
                    binding.engageNextEdit.setText(learnings.howEngageNext());
                    binding.updatedEdit.setText(learnings.howMakeMoreEffective());
                }
            });
        } else {
            // New entries only show the name of the exposure passed in the arguments; all other
            // fields start empty.
            binding.exposureName.setText(mExposure.name);
        }
    }

    private void save() {
        // In edit mode before the record has loaded there is nothing to copy time, name and id
        // from, so a tap does nothing.
        if (isEdit() && mLearningsToEdit == null) return;
        mViewModel.addOrEditLearnings(createRecordedLearnings(), mExposureLearningsIdentifier);
    }

    private RecordedLearnings createRecordedLearnings() {
        RecordedLearnings learnings = new RecordedLearnings();

        // Edits keep the stored record's local time and exposure name; new entries are stamped
        // with the current time and take the exposure's name.
        learnings.localTime = DateHelper.dateTimeString(isEdit() ? mLearningsToEdit.localtime() : new Date());
        learnings.exposureName = isEdit() ? mLearningsToEdit.exposureName() : mExposure.name;

        // Unselected scales and selectors leave the matching RecordedLearnings field at its
        // default instead of writing null into it.
        if (binding.beginningSudsScale.getSelectedValue() != null) learnings.beginningSuds = binding.beginningSudsScale.getSelectedValue();
        if (binding.middleSudsScale.getSelectedValue() != null) learnings.middleSuds = binding.middleSudsScale.getSelectedValue();
        if (binding.endSudsScale.getSelectedValue() != null) learnings.endSuds = binding.endSudsScale.getSelectedValue();

        String achieveGoalAnswer = SaveUtils.getTextFromSelected(binding.achieveGoalsSelector);
        if (achieveGoalAnswer != null) learnings.didAchieveGoals = achieveGoalAnswer;

        // TextUtils.isEmpty only checks for zero length, so text of just spaces passes and is
        // stored as an empty string after trim; truly empty fields keep their default.
        if (!TextUtils.isEmpty(binding.learnFromExposureEdit.getText())) {
            learnings.whatDidYouLearn = binding.learnFromExposureEdit.getText().toString().trim();
        }

        String predictionsCorrectAnswer = SaveUtils.getTextFromSelected(binding.thoughtsCorrectSelector);
        if (predictionsCorrectAnswer != null) learnings.werePredictionsCorrect = predictionsCorrectAnswer;

        if (!TextUtils.isEmpty(binding.surprisedEdit.getText())) {
            learnings.whatSurprisedYou = binding.surprisedEdit.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(binding.activityAfter.getText())) {
            learnings.valuedActivity = binding.activityAfter.getText().toString().trim();
        }

        // Copied without a check, unlike the other fields, so whatever the duration view reports
        // is always stored.
        learnings.activityDurationMinutes = binding.durationView.getDurationMinutes();

        if (!TextUtils.isEmpty(binding.engageNextEdit.getText())) {
            learnings.howEngageNext = binding.engageNextEdit.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(binding.updatedEdit.getText())) {
            learnings.howMakeMoreEffective = binding.updatedEdit.getText().toString().trim();
        }

        if (isEdit()) {
            // Carrying the loaded record's id ties the saved entry to the one being edited.
            learnings.editOfExposureLearningsId = mLearningsToEdit.rrId();
        }

        return learnings;
    }

    private void showEditFailedDialog() {
        // Without a context the fragment is detached, so no alert is shown; the OK button only
        // dismisses.
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        builder.setTitle(R.string.hmmm);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    @Override
    public ExposuresDialogType getDialogType() {
        return ExposuresDialogType.RECORD_LEARNINGS;
    }
}
