/*
 * Shows the activities from CheckInActivityHelper in selectable mode with no click listener, so a
 * tap toggles an item and getSelectedActivities returns the toggled ones in list order.
 */
package com.teldatia.activity;

import android.content.Context;

import com.teldatia.checkin.CheckInActivityHelper;

import java.util.ArrayList;

/**
 * The user's activities as a grid to pick from.
 */
public class SelectActivityAdapter extends ViewHasNameAndIconAdapter<Activity> {

    public SelectActivityAdapter(Context context, CheckInActivityHelper helper) {
        super(context, helper.getActivities(), null);
        setSelectable(true);
    }

    public ArrayList<Activity> getSelectedActivities() {
        return getSelected();
    }
}
