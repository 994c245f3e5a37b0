/*
 * Draws a row of marks for a day's meal or snack logging goal, followed by the done and goal
 * counts.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.logs.ViewLogs;

/**
 * A day's logging goal for main meals or snacks: how many were logged against the goal.
 */
public class LogGoalEntryViewHolder extends RecyclerView.ViewHolder {
    private final TextView mText;
    private final TextView mChecks;

    public LogGoalEntryViewHolder(View itemView) {
        super(itemView);
        mText = itemView.findViewWithTag("text");
        mChecks = itemView.findViewWithTag("checks");
    }

    public void bind(Context context, ViewLogs.Entry entry) {
        mText.setText(entry.isLoggingGoalSnacks ? R.string.snack : R.string.meal);
        StringBuilder checks = new StringBuilder();
        // There is one mark per goal slot, or per logged item when more were logged than the goal:
        // ticks for done, circles for the rest. For example, goal 3 with 1 done gives "✓○○ 1/3",
        // and 4 done gives "✓✓✓✓ 4/3".
        for (int i = 0; i < Math.max(entry.loggingCheckMarks, entry.loggingDone); i++) {
            checks.append(i < entry.loggingDone ? "\u2713" : "\u25cb");
        }
        mChecks.setText(String.format("%s %d/%d", checks, entry.loggingDone, entry.loggingCheckMarks));
    }
}
