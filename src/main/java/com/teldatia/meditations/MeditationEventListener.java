package com.teldatia.meditations;

import com.teldatia.jsonmapped.meditation.Meditation;

/**
 * Implemented by the activity that hosts MeditationParentDialogFragment; told of each meditation
 * the dialog saved or deleted on the server.
 */
public interface MeditationEventListener {
    void meditationAdded(Meditation meditation);

    void meditationDeleted(String ref);

    void onEdit(String ref, Meditation meditation);
}
