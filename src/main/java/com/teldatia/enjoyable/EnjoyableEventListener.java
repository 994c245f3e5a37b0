package com.teldatia.enjoyable;

import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse.EnjoyableActivity;

import java.util.ArrayList;

/**
 * Implemented by the host of the planner's fragments and dialog.
 */
public interface EnjoyableEventListener {
    void planNewActivity();

    void recordActivity();

    void editActivity(EnjoyableActivity enjoyableActivity);

    void reviewActivity(EnjoyableActivity enjoyableActivity);

    /** The server's list after a change; showReviewedList opens the list at its reviewed section. */
    void updateEnjoyableActivities(ArrayList<EnjoyableActivity> activities, boolean showReviewedList);
}
