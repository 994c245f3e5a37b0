package com.teldatia.milestones;

import com.teldatia.jsonmapped.milestones.Milestone;

import java.util.ArrayList;

/**
 * A milestone with a check mark, for lists where the user ticks milestones off.
 */
class CheckableMilestone {
    final Milestone milestone;
    boolean checked;

    CheckableMilestone(Milestone milestone) {
        this.milestone = milestone;
    }

    /** All unchecked, in the same order; a null list gives an empty one. */
    static ArrayList<CheckableMilestone> createCheckableMilestones(ArrayList<Milestone> milestones) {
        ArrayList<CheckableMilestone> checkable = new ArrayList<>();
        if (milestones != null) {
            for (Milestone milestone : milestones) {
                checkable.add(new CheckableMilestone(milestone));
            }
        }
        return checkable;
    }
}
