/*
 * Supplies the log viewer's configuration: ten tabs, each a two-element array of a fixed key and
 * its title localised through the given context, plus a flag that turns photos on unconditionally.
 */
package com.teldatia.moodlinks;

import android.content.Context;

import com.teldatia.R;
import com.teldatia.logs.ViewLogs;

public class ViewLogsConfigurator implements ViewLogs.Configurator {

    @Override
    public String[][] getTabs(Context context) {
        // Position 0 of each row is the constant key and position 1 is the display text, so only
        // the text changes with locale.
        return new String[][]  {
                { "allLogs", context.getString(R.string.all_logs) },
                { "checkins", context.getString(R.string.check_ins) },
                { "exposures", context.getString(R.string.exposures) },
                { "thoughts", context.getString(R.string.thoughts) },
                { "quickJournals", context.getString(R.string.quick_journal) },
                { "triggers", context.getString(R.string.triggers) },
                { "feelings", context.getString(R.string.feelings) },
                { "goals", context.getString(R.string.goals) },
                { "sleep", context.getString(R.string.sleep) },
                { "exercise", context.getString(R.string.exercise) }
        };
    }

    @Override
    public boolean photosAlwaysOn() { return true; }
}
