package com.teldatia.dysfunctionalthought;

import com.teldatia.logentry.LogEntryEventListener;

/**
 * What the dysfunctional thought form asks of its host: the feelings picker.
 */
public interface DysfunctionalThoughtLogEntryEventListener extends LogEntryEventListener {
    void switchToSelectFeelingsFragment();
}
