package com.teldatia.anxietyepisode;

import com.teldatia.db.TriggeredLog;
import com.teldatia.logentry.LogEntryEventListener;

/**
 * What the anxiety episode form asks of its host: adding a new trigger log or editing an attached
 * one.
 */
public interface AnxietyEpisodeLogEventListener extends LogEntryEventListener {
    void switchToAddTrigger();

    void switchToEditTrigger(TriggeredLog triggeredLog);
}
