package com.teldatia.thought;

import com.teldatia.activity.Activity;

import java.util.ArrayList;

/**
 * What the thought form asks of its host: picking and ordering the affected activities, and
 * closing.
 */
public interface ThoughtEntryEventListener {
    void switchToSelectActivities();

    void switchToReorderActivities(ArrayList<Activity> activities);

    void finish();
}
