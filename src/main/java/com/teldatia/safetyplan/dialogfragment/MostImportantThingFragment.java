/*
 * Edits the single most-important-thing entry of the shared safety plan, as the final step of the
 * sequence. The base class feeds loaded plans to onSafetyPlanChanged and, on the action button,
 * saves the plan returned by updateSafetyPlan. Because nextDialogType returns null, the base class
 * labels the button Done and dismisses the dialog after a successful save, whatever the show-next
 * flag says.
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
import com.teldatia.databinding.FragmentMostImportantThingBinding;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.safetyplan.model.SafetyPlanMostImportantThing;

public class MostImportantThingFragment extends SafetyPlanBaseDialogFragment {

    /**
     * Assigned in onCreateView; the other methods use it directly and rely on that having
     * happened.
     */
    @Nullable
    private FragmentMostImportantThingBinding binding;

    @Override
    protected void forceHideKeyboard() {
        if(getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only one text field exists here, so hiding the keyboard from its window is enough.
            inputMethodManager.hideSoftInputFromWindow(binding.edit1.getWindowToken(), 0);
        }
    }

    @Override
    protected Button getActionButton() {
        return binding.actionButton;
    }

    @Override
    protected SafetyPlanDialogType nextDialogType() {
        // This is the last dialog
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment machinery attaches the returned root, so attachToParent is false.
        binding = FragmentMostImportantThingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onSafetyPlanChanged(SafetyPlanModel safetyPlanModel) {
        if(safetyPlanModel != null) {
            // With no stored section, the field keeps its current text.
            if (safetyPlanModel.mostImportantThing != null) {
                binding.edit1.setText(safetyPlanModel.mostImportantThing.thing);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers the base class's observers and button handler before the title and info text
        // are set.
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.most_important_thing);
        binding.infoText.setText(R.string.most_important_thing_info);
    }

    @Override
    protected SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlanModel) {
        // Create a SafetyPlanModel with default values if one wasn't loaded
        if(safetyPlanModel == null) {
            safetyPlanModel = new SafetyPlanModel();
        }

        // Create a SafetyPlanMostImportantThing object if there wasn't one loaded
        if(safetyPlanModel.mostImportantThing == null) {
            safetyPlanModel.mostImportantThing = new SafetyPlanMostImportantThing();
        }

        // Trimmed before saving; a text made only of spaces is stored as an empty string.
        safetyPlanModel.mostImportantThing.thing = binding.edit1.getText().toString().trim();

        return safetyPlanModel;
    }

    @Override
    public SafetyPlanDialogType getDialogType() {
        // Must match the MOST_IMPORTANT_THING case the parent creates this fragment for.
        return SafetyPlanDialogType.MOST_IMPORTANT_THING;
    }

}
