/*
 * Wraps stored records of type SLEEP_TRACKING_LOG and derives values from them. Bed and wake times
 * are kept as "yyyy-MM-dd HH:mm" strings and are parsed on every access by time().
 * timeAsleepInMinutes combines both times with the minutes-to-fall-asleep and minutes-after-waking
 * answers. formattedDetail turns that result into hours and minutes, adding the quality score when
 * one was answered. Numeric answers read as -1 when absent, so callers check the matching has…
 * method first.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.sleep.SleepTrackingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** A night's sleep: into and out of bed (yyyy-MM-dd HH:mm), how it went, and what was done before. */
public class SleepTrackingLog extends BaseModel implements IsFormatted {

    public static int latestSleepTrackingLogId(DB db) {
        return latestIdByType(db, ModelType.SLEEP_TRACKING_LOG);
    }

    public SleepTrackingLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.SLEEP_TRACKING_LOG, id, true);
    }

    public SleepTrackingLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public SleepTrackingLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.SLEEP_TRACKING_LOG, id, ownerId, date);
    }

    public boolean allowsEdit() {
        return true;
    }

    /**
     * A new SimpleDateFormat is built per call, and Locale.US keeps parsing the same on any
     * device. A missing key gives "", which fails to parse and returns null, as does any text not
     * in that pattern.
     */
    private Date time(String key) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(stringValueForKey(key, ""));
        } catch (ParseException e) {
            return null;
        }
    }

    /** Into bed; null when not stored. */
    public Date bedtime() {
        return time("into_bed_time");
    }

    /** Out of bed; null when not stored. */
    public Date wakeTime() {
        return time("out_of_bed_time");
    }

    public int minutesUntilAsleep() {
        return intValueForKey("mins_until_asleep", 0);
    }

    public int minutesAfterAwake() {
        return intValueForKey("mins_after_awake", 0);
    }

    /** Time in bed less the minutes to fall asleep and to get up; 0 without both times. */
    public int timeAsleepInMinutes() {
        if (bedtime() == null || wakeTime() == null) {
            return 0;
        }
        // Example: into bed 22:30 and out at 07:00 is 510 minutes; less 20 to fall asleep and 10
        // after waking gives 480. Dividing by 60000 truncates to whole minutes. The max returns 0
        // when the wake time precedes bedtime or the subtracted minutes exceed the span.
        return Math.max(0, (int) ((wakeTime().getTime() - bedtime().getTime()) / 60000) - minutesUntilAsleep() - minutesAfterAwake());
    }

    public boolean hasSleepQuality() {
        return answered("sleep_quality");
    }

    public int sleepQuality() {
        return intValueForKey("sleep_quality", -1);
    }

    public boolean hasHowTiredBefore() {
        return answered("how_tired_before");
    }

    public int howTiredBefore() {
        return intValueForKey("how_tired_before", -1);
    }

    public boolean hasHowTiredAfter() {
        return answered("how_tired_after");
    }

    public int howTiredAfter() {
        return intValueForKey("how_tired_after", -1);
    }

    public boolean hasNotes() {
        return answered("notes");
    }

    public String notes() {
        return stringValueForKey("notes", "");
    }

    public ArrayList<String> tags() {
        return stringArrayListForKey("tags", new ArrayList<String>());
    }

    public boolean didActivity(SleepTrackingHelper.Activity activity) {
        return booleanValueForKey(activity.getId(), false);
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.sleep);
    }

    /** For example "7 h 20 min asleep, quality 4". */
    public CharSequence formattedDetail(Context context) {
        // 480 minutes gives "8 h 0 min asleep"; without both times it reads "0 h 0 min asleep".
        String detail = String.format(Locale.US, "%d h %d min asleep", timeAsleepInMinutes() / 60, timeAsleepInMinutes() % 60);
        return hasSleepQuality() ? detail + ", quality " + sleepQuality() : detail;
    }
}
