/*
 * Hosts the prediction follow-up steps in its own child container and acts as their
 * MealPhotoEventListener, so each step's request for the next one comes here rather than to the
 * activity. The dialog opens on the description step, and the quantity step is shown only when a
 * selection was made. Both the skip path and the quantity path lead to intentions when the config
 * flag is set; otherwise the dialog closes. Steps after the first go on the child back stack, so
 * popFragment steps back to the previous one.
 */
package com.teldatia.photosofmeals;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.databinding.DialogFragmentPredictBinding;

/**
 * The log form's follow-up to an uploaded meal photo with predictions: confirm the foods, their
 * quantities and, when linked with Alsana, the meal's intentions, as steps in one dialog. The
 * dismiss listener hears when it closes, whichever step closed it.
 */
public class PredictDialogFragment extends DialogFragment implements MealPhotoEventListener {
    private DialogInterface.OnDismissListener mOnDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    private void show(Fragment step, boolean addToBackStack) {
        // Committing after the state is saved would throw, so the step change is dropped when the
        // dialog is detached or its state is already saved.
        if (!isAdded() || getChildFragmentManager().isStateSaved()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction t = getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, step);
        if (addToBackStack) {
            t.addToBackStack(null);
        }
        t.commit();
    }

    private void intentionsOrClose() {
        // The flag defaults to false when it is absent, so without it the dialog closes right
        // after the foods step.
        if (((Application) requireActivity().getApplication()).conf().getBoolean("linked_with_alsana", false)) {
            show(new ChooseIntentionsFragment(), true);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentPredictBinding binding = DialogFragmentPredictBinding.inflate(inflater, container, false);
        binding.throbber.throbber.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a new dialog adds the first step; after recreation, the child manager restores
        // whichever step was showing.
        if (savedInstanceState == null) {
            show(new PredictDescFragment(), false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the dialog window to fill the screen, once both the dialog and its window
            // exist.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void popFragment() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void switchToPredictQuantity() {
        // The view model is reached through the step now in the container, and the description
        // step sets the selection just before calling this. A null or empty selection skips
        // straight to intentions or closing.
        MealPhotoViewModel vm = ((PredictDescFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container)).viewModel();
        if (vm.getSelectedPredictions() == null || vm.getSelectedPredictions().isEmpty()) {
            switchAfterPredictQuantity();
        } else {
            show(new PredictQuantityFragment(), true);
        }
    }

    @Override
    public void switchAfterSkipPredictions() {
        intentionsOrClose();
    }

    @Override
    public void switchAfterPredictQuantity() {
        intentionsOrClose();
    }

    @Override
    public void switchToSelectIntentions() {
        show(new SelectionIntentionFragment(), true);
    }

    @Override
    public void switchAfterIntentions() {
        dismissAllowingStateLoss();
    }

    // The photo is already taken and uploaded when this dialog opens.
    @Override
    public void takePhoto() {
    }

    @Override
    public void choosePhoto() {
    }

    @Override
    public void uploadPhoto() {
    }

    @Override
    public void switchToExchange() {
    }
}
