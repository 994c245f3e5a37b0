/*
 * Lists the goals and skills ticked in the program's current module, fetched from the server on
 * create. load() shows the throbber and requests the current program. On success it fills the list
 * with the ticked goals followed by the ticked skills. On failure it hides the throbber and offers
 * a retry that runs load() again. Done only closes the screen.
 */
package com.teldatia.programgoalsskills;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ProgramGoalsAndSkillsWeekBinding;
import com.teldatia.jsonmapped.CurrentProgramOrTemplates;
import com.teldatia.jsonmapped.ProgramModule;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.NullSafe;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The goals and skills picked for this week's module of the program. */
public class ProgramGoalsAndSkillsWeek extends RRNoDrawActivity {
    private ProgramGoalsAndSkillsWeekBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept in a field because the request callbacks in load() use its throbber
        // and list.
        binding = ProgramGoalsAndSkillsWeekBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.goals_for_this_week));
        registerThrobber(binding.throbber.throbber);
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
                transitionPopVertical();
            }
        });
        // Loading starts after the throbber is registered and the Done button is wired, so the
        // screen is usable while the request is pending.
        load();
    }

    private void load() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("current_program_goals_and_skills_module", null, new SAHTTPDelegate<CurrentProgramOrTemplates>() {
            @Override
            public void requestSuccess(CurrentProgramOrTemplates response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                List<String> rows = new ArrayList<>();
                // A reply with no program still sets an adapter, just one with no rows.
                if (response.program != null) {
                    // moduleIndex picks the current module from the program's modules. Goals and
                    // skills left unticked there are not shown, and a null goals or skills list
                    // counts as empty.
                    ProgramModule module = response.program.modules.get(response.moduleIndex);
                    for (ProgramModule.ProgramGoal goal : NullSafe.emptyIfNull(module.goals)) {
                        if (goal.checked) {
                            // Each row is the label from resources, then ": ", then the name. All
                            // goals come before all skills because the loops run in that order.
                            rows.add(getString(R.string.goals) + ": " + goal.name);
                        }
                    }
                    for (ProgramModule.ProgramSkill skill : NullSafe.emptyIfNull(module.skills)) {
                        if (skill.checked) {
                            rows.add(getString(R.string.skills) + ": " + skill.name);
                        }
                    }
                }
                binding.listView.setAdapter(new ArrayAdapter<>(ProgramGoalsAndSkillsWeek.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                // The throbber is hidden before the retry prompt, so it does not stay up while the
                // prompt waits.
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> load());
            }
        }, 1, CurrentProgramOrTemplates.class, app);
    }
}
