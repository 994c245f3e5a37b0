package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.Application;

import java.util.Calendar;

/**
 * The six daily meal reminders, kept in preferences as "&lt;Meal&gt;Time" ("HH:mm") and
 * "&lt;Meal&gt;TimeToggle" (on or off), the keys AlarmResetter schedules from.
 */
public class ReminderTimes {
    private static final String[] NAMES = {"Morning", "MidMorning", "Lunch", "AfternoonTea", "Dinner", "Supper"};
    private static final String[] DEFAULT_TIMES = {"08:00", "10:30", "12:30", "15:30", "18:30", "21:00"};
    private static final int MINUTES_IN_DAY = 24 * 60;

    private final SharedPreferences mConf;

    public ReminderTimes(Context context) {
        mConf = Application.getConf(context);
    }

    public int mealReminderCount() {
        return NAMES.length;
    }

    /** The preference key of the reminder's time, also the name it is sent to the server under. */
    public String reminderKeyForIndex(int mealIdx) {
        return NAMES[mealIdx] + "Time";
    }

    public String getTime(int mealIdx, String defaultTime) {
        return mConf.getString(reminderKeyForIndex(mealIdx), defaultTime);
    }

    /** The time of a reminder that is on, else null. */
    public String getReminderTimeIfSet(int mealIdx) {
        return isReminderEnabled(mealIdx) ? getTime(mealIdx, null) : null;
    }

    public boolean isReminderEnabled(int mealIdx) {
        return mConf.getBoolean(reminderKeyForIndex(mealIdx) + "Toggle", false);
    }

    public void enableReminderForMealIndex(int mealIdx, boolean enabled) {
        mConf.edit().putBoolean(reminderKeyForIndex(mealIdx) + "Toggle", enabled).apply();
    }

    /** Writes the default times, each reminder on. */
    public void setDefaults() {
        SharedPreferences.Editor edit = mConf.edit();
        for (int i = 0; i < NAMES.length; i++) {
            edit.putString(reminderKeyForIndex(i), DEFAULT_TIMES[i]);
            edit.putBoolean(reminderKeyForIndex(i) + "Toggle", true);
        }
        edit.apply();
    }

    /**
     * The meal whose time is nearest to now, going round midnight; -1 when no time is set.
     */
    public int nextMealIndex() {
        Calendar now = Calendar.getInstance();
        return nearestMealIndex(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
    }

    int nearestMealIndex(int minuteOfDay) {
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < NAMES.length; i++) {
            int minutes = parseMinutes(getTime(i, null));
            if (minutes < 0) {
                continue;
            }
            int diff = Math.abs(minutes - minuteOfDay);
            int distance = Math.min(diff, MINUTES_IN_DAY - diff);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private static int parseMinutes(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.split(":");
        if (parts.length != 2) {
            return -1;
        }
        try {
            int h = Integer.parseInt(parts[0].trim());
            int m = Integer.parseInt(parts[1].trim());
            return (h < 0 || h > 23 || m < 0 || m > 59) ? -1 : h * 60 + m;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
