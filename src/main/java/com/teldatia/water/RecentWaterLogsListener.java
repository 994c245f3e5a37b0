package com.teldatia.water;

import com.teldatia.db.WaterLog;

import java.util.List;

/** Told the most recent distinct water logs, newest first. */
public interface RecentWaterLogsListener {
    void onLogsLoaded(List<WaterLog> recentLogs);
}
