/*
 * Edits the distractions section of the shared safety plan: two contacts and two free-text places
 * or settings. The base class observes the view model's plan and calls onSafetyPlanChanged to fill
 * the four fields. When the action button is pressed, updateSafetyPlan copies the fields into the
 * cached plan and the base class saves it. Contact buttons go through selectContact and the
 * contact picker. After a successful save the sequence moves on to the ask-for-help step when Next
 * is shown; otherwise the dialog is dismissed.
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
import com.teldatia.databinding.FragmentSafetyPlanDistractionsBinding;
import com.teldatia.safetyplan.model.SafetyPlanDistractions;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.util.OnSingleClickListener;

public class DistractionsFragment extends SafetyPlanBaseDialogFragment {

    @Nullable
    private FragmentSafetyPlanDistractionsBinding binding;

    @Override
    protected void forceHideKeyboard() {
        if(getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The plain text fields hide the keyboard here, while the contact editors are handed
            // the manager to hide their own inputs.
            inputMethodManager.hideSoftInputFromWindow(binding.editPlaceOrSetting1.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(binding.editPlaceOrSetting2.getWindowToken(), 0);

            binding.editContact1.forceHideKeyboard(inputMethodManager);
            binding.editContact2.forceHideKeyboard(inputMethodManager);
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
        return SafetyPlanDialogType.ASK_FOR_HELP;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned root is attached by the fragment machinery, hence attachToParent is false.
        binding = FragmentSafetyPlanDistractionsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onSafetyPlanChanged(SafetyPlanModel safetyPlanModel) {
        if(safetyPlanModel != null) {
            // A plan without a distractions section leaves the fields untouched rather than
            // cleared.
            if(safetyPlanModel.distractions != null) {
                binding.editContact1.setContact(safetyPlanModel.distractions.contact1);
                binding.editContact2.setContact(safetyPlanModel.distractions.contact2);
                binding.editPlaceOrSetting1.setText(safetyPlanModel.distractions.placeOrSetting1);
                binding.editPlaceOrSetting2.setText(safetyPlanModel.distractions.placeOrSetting2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class registers the plan and save observers and configures the action button
        // here, so this call has to come before the listeners below.
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.distractions);
        binding.infoText.setText(R.string.distractions_info);

        // Binds the picker result to this editor; the base class remembers it until the contact
        // comes back.
        binding.editContact1.setOnContactsClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            selectContact(binding.editContact1);
            }
        });

        binding.editContact2.setOnContactsClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectContact(binding.editContact2);
            }
        });
    }

    @Override
    protected SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlanModel) {
        // Create a SafetyPlanModel with default values if one wasn't loaded
        if(safetyPlanModel == null) {
            safetyPlanModel = new SafetyPlanModel();
        }

        // Create a SafetyPlanDistraction object if there wasn't one loaded
        if(safetyPlanModel.distractions == null) {
            safetyPlanModel.distractions = new SafetyPlanDistractions();
        }

        // Each editor gets the previous contact and its return value replaces it in the section.
        safetyPlanModel.distractions.contact1 = binding.editContact1.updateContact(safetyPlanModel.distractions.contact1);
        safetyPlanModel.distractions.contact2 = binding.editContact2.updateContact(safetyPlanModel.distractions.contact2);
        // Trimmed before storing, so " park " is saved as "park" and a field holding only spaces
        // is saved as an empty string.
        safetyPlanModel.distractions.placeOrSetting1 = binding.editPlaceOrSetting1.getText().toString().trim();
        safetyPlanModel.distractions.placeOrSetting2 = binding.editPlaceOrSetting2.getText().toString().trim();

        return safetyPlanModel;
    }

    @Override
    public SafetyPlanDialogType getDialogType() {
        // Must agree with the DISTRACTIONS case that the parent uses to create this fragment.
        return SafetyPlanDialogType.DISTRACTIONS;
    }

}
