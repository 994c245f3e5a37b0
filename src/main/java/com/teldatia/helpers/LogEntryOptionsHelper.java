package com.teldatia.helpers;

import android.content.Context;

import com.teldatia.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The choices a log form offers for where the user was, what they were doing and who they were
 * with.
 */
public class LogEntryOptionsHelper {

    private static ArrayList<String> options(Context context, int arrayRes) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayRes)));
    }

    public static ArrayList<String> getLocationOptions(Context context) {
        return options(context, R.array.location_list);
    }

    public static ArrayList<String> getActivityOptions(Context context) {
        return options(context, R.array.activity_list);
    }

    public static ArrayList<String> getWhoWithOtherOptions(Context context) {
        return options(context, R.array.who_list);
    }
}
