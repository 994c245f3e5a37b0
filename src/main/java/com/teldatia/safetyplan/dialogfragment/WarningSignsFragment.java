/*
 * Edits the warning-signs step of the safety plan through three text fields that are filled from
 * the plan and written back into it. onSafetyPlanChanged copies the saved signs into the fields.
 * updateSafetyPlan trims the field text and stores it, creating the plan or its warning-signs
 * object when missing.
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
import com.teldatia.databinding.FragmentSafetyPlanThreeTextBinding;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.safetyplan.model.SafetyPlanWarningSigns;

public class WarningSignsFragment extends SafetyPlanBaseDialogFragment {


    /**
     * Assigned in onCreateView; the methods below use it without a null check, so they depend on
     * the layout having been inflated.
     */
    @Nullable
    private FragmentSafetyPlanThreeTextBinding binding;

    @Override
    public SafetyPlanDialogType getDialogType() {
        return SafetyPlanDialogType.WARNING_SIGNS;
    }

    @Override
    protected SafetyPlanDialogType nextDialogType() {
        return SafetyPlanDialogType.COPING_SKILLS;
    }

    @Override
    protected void forceHideKeyboard() {
        // Without an attached activity there is no InputMethodManager to ask, so nothing happens.
        // Each field's window token is passed in turn so the keyboard is hidden whichever field
        // has focus.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.edit1.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.edit2.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.edit3.getWindowToken(), 0);
        }
    }

    @Override
    protected Button getActionButton() {
        return binding.actionButton;
    }


    // ----- Fragment lifecycle methods -----

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSafetyPlanThreeTextBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onSafetyPlanChanged(@Nullable SafetyPlanModel safetyPlan) {
        // Fields are only overwritten when the saved signs report data through hasData; otherwise
        // whatever the fields hold stays.
        if (safetyPlan != null && safetyPlan.warningSigns != null && safetyPlan.warningSigns.hasData()) {
            binding.edit1.setText(safetyPlan.warningSigns.waringSign1);
            binding.edit2.setText(safetyPlan.warningSigns.waringSign2);
            binding.edit3.setText(safetyPlan.warningSigns.waringSign3);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.warning_signs);
        binding.infoText.setText(R.string.warning_signs_info);
    }

    @Override
    protected SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlan) {
        if (safetyPlan == null) {
            safetyPlan = new SafetyPlanModel();
        }
        if (safetyPlan.warningSigns == null) {
            safetyPlan.warningSigns = new SafetyPlanWarningSigns();
        }
        // Text is trimmed before saving, so "  pacing " is stored as "pacing". Other parts of the
        // model are left untouched.
        safetyPlan.warningSigns.waringSign1 = binding.edit1.getText().toString().trim();
        safetyPlan.warningSigns.waringSign2 = binding.edit2.getText().toString().trim();
        safetyPlan.warningSigns.waringSign3 = binding.edit3.getText().toString().trim();
        return safetyPlan;
    }
}
