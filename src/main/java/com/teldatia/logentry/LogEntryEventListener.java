package com.teldatia.logentry;

/**
 * What a log entry fragment asks of the activity that hosts it.
 */
public interface LogEntryEventListener extends HasPostLog {
    void popFragment();

    void finish();
}
