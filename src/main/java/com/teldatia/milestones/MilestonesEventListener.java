package com.teldatia.milestones;

import android.os.Bundle;

import com.teldatia.jsonmapped.milestones.CompletedMilestone;
import com.teldatia.jsonmapped.milestones.LibraryCategory;
import com.teldatia.jsonmapped.milestones.UncompletedMilestone;

/**
 * Implemented by the activity that hosts the milestone fragments; each call moves to another
 * milestone screen.
 */
public interface MilestonesEventListener {
    void showMilestonesList();

    void showQuestionnaire();

    void showBulkCompleted();

    void showLibraryCategories(boolean useBulk);

    void showLibraryCategory(LibraryCategory category, boolean useBulk);

    /** Null adds a new milestone. */
    void addEditUncompletedMilestone(UncompletedMilestone milestone);

    /** Null adds a new milestone to the wizard's list. */
    void showEditBulkUncompletedMilestone(UncompletedMilestone milestone);

    void addUncompletedMilestoneNote(UncompletedMilestone milestone);

    /** The arguments of a CompletedMilestoneFragment. */
    void showCompletedMilestone(Bundle arguments);

    void showCompletedMilestoneNotes(CompletedMilestone milestone);

    /** Back to the screen before the current one. */
    void popFragment();
}
