/*
 * Edits the professionals section of the shared safety plan: two clinicians and an emergency care
 * service, each held in a contact editor. The base class observes the view model's plan and calls
 * onSafetyPlanChanged to fill the editors. When the action button is pressed, the base class saves
 * the plan returned by updateSafetyPlan. Contacts buttons use selectContact to pick a phone
 * contact into the tapped editor. After a successful save the suicide-prevention step follows when
 * Next is shown; otherwise the dialog is dismissed.
 */
package com.teldatia.safetyplan.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.databinding.FragmentProfessionalFragmentBinding;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.safetyplan.model.SafetyPlanProfessionals;
import com.teldatia.util.OnSingleClickListener;

public class ProfessionalsFragment extends SafetyPlanBaseDialogFragment {

    /**
     * Set in onCreateView and read directly everywhere else, so those calls assume the view has
     * been inflated.
     */
    @Nullable
    private FragmentProfessionalFragmentBinding binding;

    @Override
    protected void forceHideKeyboard() {
        if(getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Every field here is a contact editor, so each one hides its own inputs using the
            // shared manager.
            binding.editClinician1.forceHideKeyboard(inputMethodManager);
            binding.editClinician2.forceHideKeyboard(inputMethodManager);
            binding.editEmergencyCare.forceHideKeyboard(inputMethodManager);
        }
    }

    @Override
    protected Button getActionButton() {
        return binding.actionButton;
    }

    @Override
    protected SafetyPlanDialogType nextDialogType() {
        // Followed only when the show-next flag is set; otherwise a successful save dismisses the
        // dialog.
        return SafetyPlanDialogType.SUICIDE_PREVENTION;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the returned root is added to the container by the
        // fragment machinery.
        binding = FragmentProfessionalFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onSafetyPlanChanged(SafetyPlanModel safetyPlanModel) {
        if(safetyPlanModel != null) {
            // A plan without a professionals section leaves the editors as they are.
            if(safetyPlanModel.professionals != null) {
                binding.editClinician1.setContact(safetyPlanModel.professionals.clinician1);
                binding.editClinician2.setContact(safetyPlanModel.professionals.clinician2);
                binding.editEmergencyCare.setContact(safetyPlanModel.professionals.emergencyCareService);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class must register its plan observer and action button handler before the
        // step-specific setup below.
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.professionals);
        binding.infoText.setText(R.string.professionals_info);

        // The tapped editor is passed along so the picker result is written into the matching
        // field.
        binding.editClinician1.setOnContactsClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectContact(binding.editClinician1);
            }
        });

        binding.editClinician2.setOnContactsClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectContact(binding.editClinician2);
            }
        });

        binding.editEmergencyCare.setOnContactsClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectContact(binding.editEmergencyCare);
            }
        });
    }

    @Override
    protected SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlanModel) {
        // Create a SafetyPlanModel with default values if one wasn't loaded
        if(safetyPlanModel == null) {
            safetyPlanModel = new SafetyPlanModel();
        }

        // Create a SafetyPlanProfessionals object if there wasn't one loaded
        if(safetyPlanModel.professionals == null) {
            safetyPlanModel.professionals = new SafetyPlanProfessionals();
        }

        // Each editor receives the stored contact and returns its replacement; a non-null model is
        // changed in place and also returned to the base class for saving.
        safetyPlanModel.professionals.clinician1 = binding.editClinician1.updateContact(safetyPlanModel.professionals.clinician1);
        safetyPlanModel.professionals.clinician2 = binding.editClinician2.updateContact(safetyPlanModel.professionals.clinician2);
        safetyPlanModel.professionals.emergencyCareService = binding.editEmergencyCare.updateContact(safetyPlanModel.professionals.emergencyCareService);

        return safetyPlanModel;
    }

    @Override
    public SafetyPlanDialogType getDialogType() {
        // Must agree with the PROFESSIONALS case that the parent uses to build this fragment.
        return SafetyPlanDialogType.PROFESSIONALS;
    }

}
