/*
 * Lets the user tick which goals and skills of one module are active. The module arrives as JSON,
 * and its goals and skills fill two multiple-choice lists whose positions match the module's
 * lists. A selector shows one list at a time. Done copies each list's ticks back onto the module
 * by position and returns the module as JSON.
 */
package com.teldatia.programgoalsskills.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ProgramTuneModuleBinding;
import com.teldatia.jsonmapped.ProgramModule;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.NullSafe;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All goals and skills of a module, to tick the ones to work on. Done returns result 1 with the
 * module, ticks applied, as "moduleJSON".
 */
public class ProgramTuneModule extends RRNoDrawActivity {
    private ProgramTuneModuleBinding binding;

    @InjectExtra("moduleJSON")
    protected String moduleJSON;

    @InjectExtra(value = "show_goals_first", optional = true)
    protected Boolean showGoalsFirst;

    private ProgramModule module;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProgramTuneModuleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.program_of_skills_and_goals));

        // The parsed module is kept for done(), which writes the ticks back into this same object.
        module = new SAMapper<ProgramModule>().fromJSON(moduleJSON, ProgramModule.class);
        List<String> goalNames = new ArrayList<>();
        for (ProgramModule.ProgramGoal goal : NullSafe.emptyIfNull(module.goals)) {
            goalNames.add(goal.name);
        }
        List<String> skillNames = new ArrayList<>();
        for (ProgramModule.ProgramSkill skill : NullSafe.emptyIfNull(module.skills)) {
            skillNames.add(skill.name);
        }
        fill(binding.listViewGoals, goalNames);
        fill(binding.listViewSkills, skillNames);
        // Positions in each list match the indexes in module.goals and module.skills because the
        // names were added in the same order. Ticks are set after fill(), so the choice mode is
        // already in place.
        for (int i = 0; i < goalNames.size(); i++) {
            binding.listViewGoals.setItemChecked(i, module.goals.get(i).checked);
        }
        for (int i = 0; i < skillNames.size(); i++) {
            binding.listViewSkills.setItemChecked(i, module.skills.get(i).checked);
        }

        // The listener is set before the check() below, so that first check already decides which
        // list is visible.
        binding.selector.setOnCheckedChangeListener((group, checkedId) -> {
            boolean goals = checkedId == R.id.selectorGoals;
            binding.listViewGoals.setVisibility(goals ? View.VISIBLE : View.GONE);
            binding.listViewSkills.setVisibility(goals ? View.GONE : View.VISIBLE);
        });
        // Only an explicit false shows skills first; a missing extra (null) or true shows goals.
        binding.selector.check(Boolean.FALSE.equals(showGoalsFirst) ? R.id.selectorSkills : R.id.selectorGoals);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });
    }

    private void fill(ListView listView, List<String> names) {
        // Multiple-choice mode makes the list keep a checked state per position, which
        // setItemChecked and isItemChecked read.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void done() {
        // emptyIfNull bounds the loop, so a module without a goals list skips it and never touches
        // module.goals.
        for (int i = 0; i < NullSafe.emptyIfNull(module.goals).size(); i++) {
            module.goals.get(i).checked = binding.listViewGoals.isItemChecked(i);
        }
        for (int i = 0; i < NullSafe.emptyIfNull(module.skills).size(); i++) {
            module.skills.get(i).checked = binding.listViewSkills.isItemChecked(i);
        }
        Intent result = new Intent();
        // The whole module is serialized again, including the fields this screen does not change.
        result.putExtra("moduleJSON", new SAMapper<ProgramModule>().toJSON(module));
        // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK.
        setResult(1, result);
        finish();
        transitionPopVertical();
    }
}
