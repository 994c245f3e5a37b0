package com.teldatia.anxietyexposures;

/**
 * Told when the sync that follows a saved plan or learnings record has succeeded.
 */
public interface SyncSuccessListener {
    void onSyncSuccess();
}
