/*
 * Dialog child screen that either adds a new anxiety exposure or edits the description of an
 * existing one. It edits when an exposure arrives in the arguments under "anxiety_exposure_arg".
 * Done validates both text fields, shows the throbber, and hands the current exposure list plus
 * the new or edited exposure to the activity-scoped AnxietyExposuresViewModel. The outcome returns
 * through the model's saveResult LiveData. Success either closes the dialog or, for a new exposure
 * with "planning now" answered yes, switches the parent dialog to the plan screen. A duplicate
 * name or a failure shows an alert, and failure offers a retry that repeats save. Each handled
 * result is then acknowledged with saveResultHandled.
 */
package com.teldatia.anxietyexposures;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentAddOrEditExposureBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.viewmodel.MoodLinksViewModelFactory;

import java.util.List;

public class AddOrEditExposureFragment extends RRDialogChildFragment<ExposuresDialogType> {

    /**
     * Shared with the activity and its other fragments through ViewModelProvider; assigned in
     * onCreate.
     */
    private AnxietyExposuresViewModel mModel;

    private FragmentAddOrEditExposureBinding binding;

    /**
     * Non-null means edit mode, in which the name cannot be changed.
     */
    private AnxietyExposure mExposureForEdit;

    @Override
    public ExposuresDialogType getDialogType() {
        return ExposuresDialogType.ADD_OR_EDIT;
    }

    private boolean isEdit() {
        return mExposureForEdit != null;
    }

    private boolean isValid() {
        // Without a context no alert can be built, so the input counts as invalid.
        if (getContext() == null) {
            return false;
        }

        // Name is checked before description, so one tap shows at most one alert.
        if (TextUtils.isEmpty(binding.editName.getText())) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.oops)
                    .setMessage(R.string.exposure_name_is_required)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return false;
        }

        if (TextUtils.isEmpty(binding.editDescr.getText())) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.oops)
                    .setMessage(R.string.description_required)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return false;
        }

        return true;
    }

    private void onAddSuccess(AnxietyExposure addedExposure) {
        Bundle args = new Bundle();
        // Passed under the same key onCreate reads, so the plan screen receives the added
        // exposure.
        args.putParcelable("anxiety_exposure_arg", addedExposure);

        // Only reachable in add mode, because the selector is hidden when editing.
        if (binding.planningNowSelector.isYes()) {
            getListener().switchFragment(ExposuresDialogType.PLAN_EXPOSURE, args);
        } else {
            getListener().dismiss();
        }
    }

    private void onDuplicate() {
        if (getContext() == null) {
            return;
        }

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.oops)
                .setMessage(R.string.an_anxiety_exposure_with_this_name_already_exists)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void onEditSuccess() {
        getListener().dismiss();
    }

    private void onSaveFailure() {
        // Retry calls save again, reading the current field values and showing the throbber again.
        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
            @Override
            public void retry() {
                save();
            }
        }).show();
    }

    private void save() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        // An edit changes only the description, because the name field is disabled.
        if (isEdit()) {
            mExposureForEdit.description = binding.editDescr.getText().toString();
            // observeOnce takes a single value of the exposure list, so the model receives the
            // full list together with the exposure.
            LiveDataUtils.observeOnce(this, mModel.getExposures(), new Observer<List<AnxietyExposure>>() {
                @Override
                public void onChanged(@Nullable List<AnxietyExposure> anxietyExposures) {
                    mModel.editExposure(anxietyExposures, mExposureForEdit);
                }
            });
        } else {
            final AnxietyExposure anxietyExposureToAdd = new AnxietyExposure();
            anxietyExposureToAdd.name = binding.editName.getText().toString();
            anxietyExposureToAdd.description = binding.editDescr.getText().toString();
            LiveDataUtils.observeOnce(this, mModel.getExposures(), new Observer<List<AnxietyExposure>>() {
                @Override
                public void onChanged(@Nullable List<AnxietyExposure> anxietyExposures) {
                    mModel.addExposure(anxietyExposures, anxietyExposureToAdd);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the view exists, so isEdit is settled by the time onViewCreated sets titles
        // and fields.
        if (getArguments() != null && getArguments().containsKey("anxiety_exposure_arg")) {
            mExposureForEdit = getArguments().getParcelable("anxiety_exposure_arg");
        }

        if (getActivity() == null) {
            return;
        }

        // The activity's ViewModel, the one the exposure list watches. It stays null when there is no activity.
        mModel = new ViewModelProvider(getActivity(), new MoodLinksViewModelFactory(getActivity())).get(AnxietyExposuresViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddOrEditExposureBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(isEdit() ? R.string.edit_exposure : R.string.add_exposure);
        binding.nameInfo.setText(isEdit() ? R.string.exposure_name_not_editable : R.string.give_a_name_to_this_exposure);

        if (isEdit()) {
            binding.editName.setText(mExposureForEdit.name);
            binding.editName.setEnabled(false);
            // Keeps the disabled name text black instead of the disabled color.
            binding.editName.setTextColor(getContext().getResources().getColor(R.color.all_black));
            binding.editDescr.setText(mExposureForEdit.description);
            binding.planningNowText.setVisibility(View.GONE);
            binding.planningNowSelector.setVisibility(View.GONE);
        }

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    save();
                }
            }
        });

        // A new observer receives the current value at once. Returning on null or DONE keeps that
        // value from firing an action when no new save has finished.
        mModel.saveResult.observe(this, new Observer<AnxietyExposuresViewModel.SaveResult>() {
            @Override
            public void onChanged(@Nullable AnxietyExposuresViewModel.SaveResult saveResult) {
                if (saveResult == null || saveResult.saveState == AnxietyExposuresViewModel.SaveState.DONE) {
                    return;
                }

                binding.throbber.throbber.setVisibility(View.GONE);

                if (saveResult.saveState == AnxietyExposuresViewModel.SaveState.SUCCESS) {
                    if (isEdit()) {
                        onEditSuccess();
                    } else {
                        onAddSuccess(saveResult.addedOrEditedExposure);
                    }
                } else if (saveResult.saveState == AnxietyExposuresViewModel.SaveState.DUPLICATE) {
                    onDuplicate();
                } else {
                    onSaveFailure();
                }

                // Acknowledged only after acting, so the model is told the result has been
                // handled.
                mModel.saveResultHandled();
            }
        });
    }

}
