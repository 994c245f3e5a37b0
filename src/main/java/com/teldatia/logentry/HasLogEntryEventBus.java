package com.teldatia.logentry;

/**
 * A log form whose parts (views, dialogs) pass events to each other through one bus.
 */
public interface HasLogEntryEventBus {
    LogEntryEventBus getEventBus();
}
