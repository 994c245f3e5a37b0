package com.teldatia.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Puts scheduled activities into the device's calendar.
 */
public class CalendarHelper {
    private static final long EVENT_LENGTH_MS = 60 * 60 * 1000;
    private static final String[] DAY_CODES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    public enum Frequency {
        ONE_OFF("one_off"),
        EVERY_DAY("every_day"),
        EVERY_WEEKDAY("every_weekday"),
        SAME_DAY_EACH_WEEK("same_day_each_week");

        private final String mStr;

        Frequency(String str) {
            mStr = str;
        }

        /**
         * The frequency with this repeat type id, or null for an unknown one.
         */
        public static Frequency fromStr(String str) {
            for (Frequency f : values()) {
                if (f.mStr.equals(str)) {
                    return f;
                }
            }
            return null;
        }
    }

    /**
     * The id of the primary visible calendar (or else the first visible one), or null when there
     * is none or the app may not read calendars.
     */
    public static String getDefaultCalendarId(Context context) {
        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY};
        try (Cursor c = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection,
                CalendarContract.Calendars.VISIBLE + " = 1", null, CalendarContract.Calendars._ID + " ASC")) {
            String first = null;
            while (c != null && c.moveToNext()) {
                if (first == null) {
                    first = c.getString(0);
                }
                if (c.getInt(1) == 1) {
                    return c.getString(0);
                }
            }
            return first;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Values for a one-hour event titled name starting at date in the device's time zone, repeating
     * as frequency says (a null frequency is a one-off event).
     */
    public static ContentValues getActivityValues(Context context, String name, Date date, Frequency frequency) {
        TimeZone tz = TimeZone.getDefault();
        ContentValues values = new ContentValues();
        String calendarId = getDefaultCalendarId(context);
        if (calendarId != null) {
            values.put(CalendarContract.Events.CALENDAR_ID, Long.parseLong(calendarId));
        }
        values.put(CalendarContract.Events.TITLE, name);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
        values.put(CalendarContract.Events.DTSTART, date.getTime());
        String rrule = repeatRule(frequency, date, tz);
        if (rrule == null) {
            values.put(CalendarContract.Events.DTEND, date.getTime() + EVENT_LENGTH_MS);
        } else {
            // A repeating event takes a duration instead of an end.
            values.put(CalendarContract.Events.DURATION, "PT1H");
            values.put(CalendarContract.Events.RRULE, rrule);
        }
        return values;
    }

    /**
     * The RFC 5545 rule for the frequency; for SAME_DAY_EACH_WEEK the day is date's weekday in tz.
     * Null for a one-off.
     */
    static String repeatRule(Frequency frequency, Date date, TimeZone tz) {
        if (frequency == null) {
            return null;
        }
        switch (frequency) {
            case EVERY_DAY:
                return "FREQ=DAILY";
            case EVERY_WEEKDAY:
                return "FREQ=WEEKLY;BYDAY=MO,TU,WE,TH,FR";
            case SAME_DAY_EACH_WEEK:
                Calendar cal = Calendar.getInstance(tz);
                cal.setTime(date);
                return "FREQ=WEEKLY;BYDAY=" + DAY_CODES[cal.get(Calendar.DAY_OF_WEEK) - 1];
            default:
                return null;
        }
    }
}
