/*
 * Shows a goal's name and counts how many of the meals passed in achieved a goal with the same
 * name.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.logs.ViewLogs;

import java.util.ArrayList;

/**
 * A clinical goal achieved on a day, with how many of that day's meals achieved it.
 */
public class LogClinicalGoalViewHeader extends RecyclerView.ViewHolder {
    private final TextView mName;
    private final TextView mDetail;

    public LogClinicalGoalViewHeader(View itemView) {
        super(itemView);
        mName = itemView.findViewWithTag("name");
        mDetail = itemView.findViewWithTag("detail");
    }

    public void bind(Context context, ViewLogs.Entry entry, ArrayList<Meal> mealsOnDay) {
        mName.setText(entry.clinicalGoal.name);
        int achieved = 0;
        for (Meal meal : mealsOnDay) {
            for (ClinicalGoal goal : meal.clinicalGoalsAchieved()) {
                // Goals are matched by name, and a meal's goal with a null name never matches.
                if (goal.name != null && goal.name.equals(entry.clinicalGoal.name)) {
                    achieved++;
                    // Stops at the first match, so a meal counts once even if it lists the goal
                    // twice.
                    break;
                }
            }
        }
        // For example, 2 of 3 meals achieving the goal gives "<label>: 2/3".
        mDetail.setText(String.format("%s: %d/%d", context.getString(R.string.clinical_goals_achieved), achieved, mealsOnDay.size()));
    }
}
