package com.teldatia.settings;

import android.content.SharedPreferences;

import com.teldatia.Application;

/**
 * The morning and evening check-in reminders, kept as "morning_checkin_time" and
 * "evening_checkin_time" ("HH:mm") with a "Toggle" flag each: the keys AlarmResetter schedules
 * from. "daily_checkin_reminders_enabled" marks that the defaults were set.
 */
public class RpCheckinReminderTimes {
    private final Application mApp;

    public RpCheckinReminderTimes(Application app) {
        mApp = app;
    }

    /** Morning at 08:00 and evening at 20:00, both on. */
    public void setDefaults() {
        SharedPreferences.Editor edit = mApp.conf().edit();
        edit.putString("morning_checkin_time", "08:00");
        edit.putBoolean("morning_checkin_timeToggle", true);
        edit.putString("evening_checkin_time", "20:00");
        edit.putBoolean("evening_checkin_timeToggle", true);
        edit.putBoolean("daily_checkin_reminders_enabled", true);
        edit.apply();
    }
}
