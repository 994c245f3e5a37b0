package com.teldatia.explainers;

import com.teldatia.R;

/**
 * The log types that explain themselves the first time they are chosen. Passed by ordinal.
 */
public enum LogExplainerType {
    TRIGGER(R.string.trigger_log, R.string.trigger_log_explainer),
    EXERCISE(R.string.exercise, R.string.exercise_log_explainer);

    public final int titleRes;
    public final int textRes;

    LogExplainerType(int titleRes, int textRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
    }
}
