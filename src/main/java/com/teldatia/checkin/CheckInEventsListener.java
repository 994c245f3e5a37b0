package com.teldatia.checkin;

import com.teldatia.activity.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * What the check-in fragments ask of CheckInActivity: moving between steps, handing over what was
 * picked, and posting the check-in.
 */
public interface CheckInEventsListener {
    void switchToAddCustomMoods();

    void switchToEditMoods();

    /** A null activity adds a new one. */
    void switchToAddOrEditActivity(Activity activity);

    void switchToEditActivities();

    void switchToSelectActivities();

    void switchToPostLog(int checkInId);

    void popFragment();

    void addCheckIn();

    void updateSelectedMoods(Date localTime, ArrayList<Mood> newlySelectedMoods, boolean isInPast);

    void updateSelectedActivities(ArrayList<Activity> selectedActivities);

    void updateNote(String text);

    void finish();

    /** Where a downloaded post-log video is kept, or null when it cannot be stored. */
    File getDownloadFile(String urlString);
}
