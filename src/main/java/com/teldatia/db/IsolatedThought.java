/*
 * Wraps a stored ISOLATED_THOUGHTS record: the free-text thoughts, the list of activities
 * converted to Activity, and a flag that can be read and set. Its list detail is the thought text
 * itself.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.activity.Activity;

import java.util.ArrayList;
import java.util.Date;

/** A thought log: the thoughts and the activities that affected them; the patient can flag it. */
public class IsolatedThought extends BaseModel implements IsFormatted {

    public static int latestIsolatedThoughtId(DB db) {
        return latestIdByType(db, ModelType.ISOLATED_THOUGHTS);
    }

    /**
     * Takes the decryption key from app so callers need not pass it; id is unboxed to int, so it
     * must not be null.
     */
    public static IsolatedThought newIsolatedThoughtWithId(Integer id, DB db, Application app) {
        return new IsolatedThought(db, app.dbCryptoKey(), id);
    }

    public IsolatedThought(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.ISOLATED_THOUGHTS, id, true);
    }

    public IsolatedThought(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public IsolatedThought(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.ISOLATED_THOUGHTS, id, ownerId, date);
    }

    /**
     * Returns an empty string when no thoughts are stored.
     */
    public String thoughts() {
        return stringValueForKey("thoughts", "");
    }

    /**
     * Checked separately from affectedBy, which falls back to its empty default list whether or
     * not the question was answered.
     */
    public boolean hasAnsweredAffectedBy() {
        return answered("activities");
    }

    /** The activities that affected the thoughts. */
    public ArrayList<Activity> affectedBy() {
        // Each stored element is converted to Activity; the new empty list is the fallback.
        return genArrayListForKey("activities", new ArrayList<Activity>(), Activity.class);
    }

    /**
     * A missing flag reads as false.
     */
    public boolean isFlagged() {
        return booleanValueForKey("flagged", false);
    }

    public void setFlagged(boolean flagged) {
        // Stores a Boolean under "flagged", which isFlagged reads back.
        setValue("flagged", flagged);
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.thought_log);
    }

    public CharSequence formattedDetail(Context context) {
        // The list detail is the raw thought text, empty when none was entered.
        return thoughts();
    }
}
