/*
 * Wraps a stored FIVE_MINUTE_LOG record and reads its morning or evening answers from the
 * attribute map through BaseModel's typed getters. Each text answer falls back to an empty string.
 * The static helpers find the newest stored log. title and formattedDetail let list screens show
 * it through IsFormatted, choosing the heading from is_morning_log.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

/** A quick morning log (gratitude, intentions, affirmation) or evening log (reflection). */
public class FiveMinuteLog extends BaseModel implements IsFormatted {

    public static int latestFiveMinuteLogId(DB db) {
        return latestIdByType(db, ModelType.FIVE_MINUTE_LOG);
    }

    /** Null when no log from the server (id above 0) is stored. */
    public static FiveMinuteLog latestFiveMinuteLog(DB db, String cryptoKey) {
        int latestId = latestFiveMinuteLogId(db);
        // An id of 0 or below gives null instead of a model, so callers must check for null before
        // using the result.
        return latestId > 0 ? new FiveMinuteLog(db, cryptoKey, latestId) : null;
    }

    /**
     * Builds the log from the stored record with this id, with the type fixed to FIVE_MINUTE_LOG.
     */
    public FiveMinuteLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.FIVE_MINUTE_LOG, id, true);
    }

    /**
     * Builds the log from the cursor's current row; this constructor does not check the row's
     * type, so the caller must place the cursor on a five-minute log.
     */
    public FiveMinuteLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /**
     * Creates a log with this id for ownerId, dated date, with the type fixed to FIVE_MINUTE_LOG.
     */
    public FiveMinuteLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.FIVE_MINUTE_LOG, id, ownerId, date);
    }

    /**
     * Returns true for every instance, whatever its contents.
     */
    public boolean allowsEdit() {
        return true;
    }

    /**
     * A missing or unreadable flag counts as false, so title then shows the evening heading.
     */
    public boolean isMorningLog() {
        return booleanValueForKey("is_morning_log", false);
    }

    public String morningGrateful1() {
        return stringValueForKey("morning_grateful_1", "");
    }

    public String morningGrateful2() {
        return stringValueForKey("morning_grateful_2", "");
    }

    public String morningGrateful3() {
        return stringValueForKey("morning_grateful_3", "");
    }

    public String morningMakeGreat1() {
        return stringValueForKey("morning_make_great_1", "");
    }

    public String morningMakeGreat2() {
        return stringValueForKey("morning_make_great_2", "");
    }

    public String morningMakeGreat3() {
        return stringValueForKey("morning_make_great_3", "");
    }

    public String morningIAm() {
        return stringValueForKey("morning_i_am", "");
    }

    public String eveningAmazingToday() {
        return stringValueForKey("evening_amazing_today", "");
    }

    public String eveningReflectMakeBetter() {
        return stringValueForKey("evening_reflect_make_better", "");
    }

    /**
     * The heading does not depend on context: it is one of two fixed English strings, chosen by
     * isMorningLog.
     */
    public CharSequence title(Context context) {
        return isMorningLog() ? "Quick Morning Log" : "Quick Evening Log";
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
