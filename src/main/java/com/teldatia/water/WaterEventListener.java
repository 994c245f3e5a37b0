package com.teldatia.water;

import java.util.Date;

import org.codehaus.jackson.node.ObjectNode;

/**
 * What the water fragments ask of their host: loading and sending logs and opening the goal
 * settings.
 */
public interface WaterEventListener {
    /** Sends a log; the progress values, in the display unit, are shown once it is done. */
    void addWaterLog(ObjectNode data, float goalProgress, float otherProgress);

    void fetchProgress(Date date, WaterLogsOnDateListener listener);

    void fetchRecentLogs(int numLogs, RecentWaterLogsListener listener);

    void fetchWaterLoggingOptions(WaterLoggingOptionsFetchedListener listener);

    void showGoal();
}
