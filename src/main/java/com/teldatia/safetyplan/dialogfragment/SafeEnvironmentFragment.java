/*
 * Edits the safe-environment section of a safety plan as one step of the plan's dialog sequence.
 * It reuses the three-text layout with the third section hidden. It overrides
 * SafetyPlanBaseDialogFragment's hooks. onCreateView inflates the binding and onViewCreated sets
 * the title and info text and hides section3. onSafetyPlanChanged copies plan1 and plan2 into the
 * first two fields, and updateSafetyPlan writes them back. nextDialogType names
 * MOST_IMPORTANT_THING as the step that follows.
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
import com.teldatia.safetyplan.model.SafetyPlanSafeEnvironment;

/**
 * Dialog step holding two steps that make the surroundings safer, on the three-text layout with
 * its third section hidden. The step after this one is MOST_IMPORTANT_THING.
 */
public class SafeEnvironmentFragment extends SafetyPlanBaseDialogFragment {

    /**
     * Set in onCreateView; the other methods use it without a null check, so they expect the view
     * to exist already.
     */
    @Nullable
    private FragmentSafetyPlanThreeTextBinding binding;

    @Override
    public SafetyPlanDialogType getDialogType() {
        return SafetyPlanDialogType.SAFE_ENVIRONMENT;
    }

    @Override
    protected SafetyPlanDialogType nextDialogType() {
        return SafetyPlanDialogType.MOST_IMPORTANT_THING;
    }

    @Override
    protected void forceHideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only the two visible fields are covered here; the hidden third field takes no input.
            imm.hideSoftInputFromWindow(binding.edit1.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.edit2.getWindowToken(), 0);
        }
    }

    @Override
    protected Button getActionButton() {
        return binding.actionButton;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSafetyPlanThreeTextBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onSafetyPlanChanged(@Nullable SafetyPlanModel safetyPlan) {
        // A section with both plans null or empty leaves the fields as they are; for example,
        // plan1 = "" and plan2 = null changes nothing on screen.
        if (safetyPlan != null && safetyPlan.safeEnvironment != null && safetyPlan.safeEnvironment.hasData()) {
            binding.edit1.setText(safetyPlan.safeEnvironment.plan1);
            binding.edit2.setText(safetyPlan.safeEnvironment.plan2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.environment);
        binding.infoText.setText(R.string.safe_environment_info);
        // The section has only two plans, so the layout's third section is hidden, and edit3 is
        // never read or written.
        binding.section3.setVisibility(View.GONE);
    }

    @Override
    protected SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlan) {
        // A missing plan or section is created here, so the result is never null and always holds
        // a safeEnvironment.
        if (safetyPlan == null) {
            safetyPlan = new SafetyPlanModel();
        }
        if (safetyPlan.safeEnvironment == null) {
            safetyPlan.safeEnvironment = new SafetyPlanSafeEnvironment();
        }
        // Trimmed text means whitespace-only input is saved as "", which hasData treats as unset.
        safetyPlan.safeEnvironment.plan1 = binding.edit1.getText().toString().trim();
        safetyPlan.safeEnvironment.plan2 = binding.edit2.getText().toString().trim();
        return safetyPlan;
    }
}
