/*
 * Edits the coping-skills section of a safety plan as one step of the plan's dialog sequence, on
 * the shared three-text layout. It overrides SafetyPlanBaseDialogFragment's hooks. onCreateView
 * inflates the binding and onViewCreated sets the title and info text. onSafetyPlanChanged fills
 * the three fields from a plan that has data, and updateSafetyPlan writes them back into the plan.
 * nextDialogType names DISTRACTIONS as the step that follows.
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
import com.teldatia.safetyplan.model.SafetyPlanCopingSkills;
import com.teldatia.safetyplan.model.SafetyPlanModel;

/**
 * Dialog step holding three things to do alone to take the mind off problems. The step after this
 * one is DISTRACTIONS.
 */
public class CopingSkillsFragment extends SafetyPlanBaseDialogFragment {

    /**
     * Set in onCreateView; the other methods use it without a null check, so they expect the view
     * to exist already.
     */
    @Nullable
    private FragmentSafetyPlanThreeTextBinding binding;

    @Override
    public SafetyPlanDialogType getDialogType() {
        return SafetyPlanDialogType.COPING_SKILLS;
    }

    @Override
    protected SafetyPlanDialogType nextDialogType() {
        return SafetyPlanDialogType.DISTRACTIONS;
    }

    @Override
    protected void forceHideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard through each field's window token; flag 0 asks for no
            // special hide behaviour.
            imm.hideSoftInputFromWindow(binding.edit1.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.edit2.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.edit3.getWindowToken(), 0);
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
        // A plan whose skills are all null or empty leaves the fields untouched, so text already
        // typed is kept; for example, strategy1 = "" with strategy2 and strategy3 null skips all
        // three setText calls.
        if (safetyPlan != null && safetyPlan.copingSkills != null && safetyPlan.copingSkills.hasData()) {
            binding.edit1.setText(safetyPlan.copingSkills.strategy1);
            binding.edit2.setText(safetyPlan.copingSkills.strategy2);
            binding.edit3.setText(safetyPlan.copingSkills.strategy3);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.coping_skills);
        binding.infoText.setText(R.string.coping_skills_info);
    }

    @Override
    protected SafetyPlanModel updateSafetyPlan(SafetyPlanModel safetyPlan) {
        // A missing plan or section is created here, so the result is never null and always
        // carries a copingSkills object.
        if (safetyPlan == null) {
            safetyPlan = new SafetyPlanModel();
        }
        if (safetyPlan.copingSkills == null) {
            safetyPlan.copingSkills = new SafetyPlanCopingSkills();
        }
        // Text is trimmed, so a field holding only spaces is stored as "" and then counts as unset
        // in hasData.
        safetyPlan.copingSkills.strategy1 = binding.edit1.getText().toString().trim();
        safetyPlan.copingSkills.strategy2 = binding.edit2.getText().toString().trim();
        safetyPlan.copingSkills.strategy3 = binding.edit3.getText().toString().trim();
        return safetyPlan;
    }
}
