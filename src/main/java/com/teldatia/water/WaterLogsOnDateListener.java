package com.teldatia.water;

import java.util.Date;

/** Told a day's water totals in ml: toward the goal and other fluids. */
public interface WaterLogsOnDateListener {
    void onLogsLoaded(Date localDate, int progressLogged, int otherFluids);
}
