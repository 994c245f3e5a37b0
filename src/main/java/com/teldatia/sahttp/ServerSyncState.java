package com.teldatia.sahttp;

/** Where saving a log to the server stands. */
public enum ServerSyncState {
    SYNCING,
    SUCCESS,
    FAILED
}
