/*
 * Reuses the accept-or-reject screen for logging goals by overriding its four hooks. One
 * LoggingGoals object, parsed from loggingGoalsJSON, feeds both the four rows shown (a label plus
 * a count) and the body sent on accept. The answer goes to accept_logging_goals or
 * reject_logging_goals.
 */
package com.teldatia.goals;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.jsonmapped.LoggingGoals;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

/** Shows the meals and snacks a day a clinician suggests logging, to accept or reject. */
public class LoggingGoalsAcceptOrReject extends ClinicalGoalsAcceptOrReject {
    @InjectExtra("loggingGoalsJSON")
    protected String loggingGoalsJSON;

    /**
     * Parses afresh on each call, so rows and putGoals each work on their own object.
     */
    private LoggingGoals goals() {
        return new SAMapper<LoggingGoals>().fromJSON(loggingGoalsJSON, LoggingGoals.class);
    }

    @Override
    protected List<String[]> rows() {
        LoggingGoals goals = goals();
        List<String[]> rows = new ArrayList<>();
        // Counts appear as text in the description slot; for example, a weekday main-meal goal of
        // 3 shows as "3".
        rows.add(new String[]{"Main meals on weekdays", String.valueOf(goals.weekdayMainMeals)});
        rows.add(new String[]{"Snacks on weekdays", String.valueOf(goals.weekdaySnacks)});
        rows.add(new String[]{"Main meals on weekends", String.valueOf(goals.weekendMainMeals)});
        rows.add(new String[]{"Snacks on weekends", String.valueOf(goals.weekendSnacks)});
        return rows;
    }

    @Override
    protected int titleId() {
        return R.string.new_logging_goals;
    }

    @Override
    protected String goalsKind() {
        return "logging_goals";
    }

    @Override
    protected void putGoals(ObjectNode body) {
        body.put("logging_goals", SAMapper.objectMapperInstance().valueToTree(goals()));
    }
}
