package com.teldatia.milestones;

import com.teldatia.jsonmapped.milestones.Milestone;

/**
 * The row buttons of an editable milestone list; index is the milestone's position in the list.
 */
interface OnMilestoneActionListener<M extends Milestone> {
    void delete(M milestone, int milestoneIndex);

    void edit(M milestone, int milestoneIndex);

    void setDate(M milestone, int milestoneIndex);
}
