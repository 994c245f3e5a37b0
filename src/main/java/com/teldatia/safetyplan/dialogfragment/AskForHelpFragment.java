/*
 * Edits the three ask-for-help contacts of the shared safety plan as one step of the safety plan
 * dialog sequence. The base class observes the view model's plan, caches it and calls
 * onSafetyPlanChanged to fill the three contact editors. When the action button is pressed, the
 * base class passes that cached plan through updateSafetyPlan and hands the result to the view
 * model to save. A tapped contacts button passes its editor to selectContact, which opens the
 * contact picker and writes the chosen name and number back into that same editor.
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
import com.teldatia.databinding.FragmentSafetyPlanAskForHelpBinding;
import com.teldatia.safetyplan.model.SafetyPlanAskForHelp;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.util.OnSingleClickListener;

public class AskForHelpFragment extends SafetyPlanBaseDialogFragment {

    @Nullable
    private FragmentSafetyPlanAskForHelpBinding binding;

    @Override
    protected void forceHideKeyboard() {
        // Skipped when detached from an activity; otherwise each contact editor's window loses the
        // keyboard before the base class switches steps.
        if(getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(binding.editContact1.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(binding.editContact2.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(binding.editContact3.getWindowToken(), 0);
        }
    }

    @Override
    protected Button getActionButton() {
        // The base class labels this button Next or Done and attaches the save handler to it.
        return binding.actionButton;
    }

    @Override
    protected SafetyPlanDialogType nextDialogType() {
        // Used only when the show-next flag is set: after a successful save the base class
        // switches to this step instead of dismissing.
        return SafetyPlanDialogType.PROFESSIONALS;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentSafetyPlanAskForHelpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onSafetyPlanChanged(SafetyPlanModel safetyPlanModel) {
        if(safetyPlanModel != null) {
            // With no ask-for-help section stored, the editors keep whatever they already show.
            if(safetyPlanModel.askForHelp != null) {
                binding.editContact1.setContact(safetyPlanModel.askForHelp.contact1);
                binding.editContact2.setContact(safetyPlanModel.askForHelp.contact2);
                binding.editContact3.setContact(safetyPlanModel.askForHelp.contact3);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first: the base class registers the plan observer that drives
        // onSafetyPlanChanged and wires up the action button.
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.ask_for_help);
        binding.infoText.setText(R.string.ask_for_help_info);

        // Each listener passes its own editor, so the picked contact lands in the field whose
        // button was tapped.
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
        binding.editContact3.setOnContactsClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectContact(binding.editContact3);
            }
        });
    }

    @Override
    protected SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlanModel) {
        // Create a SafetyPlanModel with default values if one wasn't loaded
        if(safetyPlanModel == null) {
            safetyPlanModel = new SafetyPlanModel();
        }

        // Create a SafetyPlanAskForHelp object if there wasn't one loaded
        if(safetyPlanModel.askForHelp == null) {
            safetyPlanModel.askForHelp = new SafetyPlanAskForHelp();
        }

        // Each editor receives the stored contact and its return value replaces it; a non-null
        // model is changed in place, so the base class's cached plan carries these edits too.
        safetyPlanModel.askForHelp.contact1 = binding.editContact1.updateContact(safetyPlanModel.askForHelp.contact1);
        safetyPlanModel.askForHelp.contact2 = binding.editContact2.updateContact(safetyPlanModel.askForHelp.contact2);
        safetyPlanModel.askForHelp.contact3 = binding.editContact3.updateContact(safetyPlanModel.askForHelp.contact3);

        return safetyPlanModel;
    }

    @Override
    public SafetyPlanDialogType getDialogType() {
        // Must match the ASK_FOR_HELP case the parent uses to build this fragment.
        return SafetyPlanDialogType.ASK_FOR_HELP;
    }

}
