/*
 * Wraps a stored MOOD_AND_ACTIVITY_CHECK_IN record. The moods and activities are converted into
 * Mood and Activity lists. A static query returns the check-ins over a date range. IsFormatted
 * supplies a resource title and the generic answer text.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.activity.Activity;
import com.teldatia.checkin.Mood;

import java.util.ArrayList;
import java.util.Date;

/** A check-in of the patient's moods and activities, with an optional note. */
public class MoodAndActivityCheckIn extends BaseModel implements IsFormatted {

    public static int latestMoodAndActivityCheckInId(DB db) {
        return latestIdByType(db, ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
    }

    /** The check-ins dated from start to end, both days included. */
    public static ArrayList<MoodAndActivityCheckIn> findByDateRange(Date start, Date end, DB db, String cryptoKey) {
        // Passing the type fixes the query to check-ins, so the generic result needs no cast here.
        return modelsFromDate(ModelType.MOOD_AND_ACTIVITY_CHECK_IN, start, end, db, cryptoKey);
    }

    public MoodAndActivityCheckIn(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.MOOD_AND_ACTIVITY_CHECK_IN, id, true);
    }

    public MoodAndActivityCheckIn(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public MoodAndActivityCheckIn(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.MOOD_AND_ACTIVITY_CHECK_IN, id, ownerId, date);
    }

    public ArrayList<Mood> moods() {
        // Each stored entry is converted to Mood; the new empty list is the fallback.
        return genArrayListForKey("moods", new ArrayList<Mood>(), Mood.class);
    }

    public ArrayList<Activity> activities() {
        // Each stored entry is converted to Activity; the new empty list is the fallback.
        return genArrayListForKey("activities", new ArrayList<Activity>(), Activity.class);
    }

    public CharSequence title(Context context) {
        // The title comes from a string resource, so it follows the device locale.
        return context.getString(R.string.check_in);
    }

    public CharSequence formattedDetail(Context context) {
        // Delegates to BaseModel.answersText, not to moods or activities.
        return answersText();
    }
}
