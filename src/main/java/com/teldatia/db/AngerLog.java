/*
 * Reads one anger log record of type ANGER_LOG through the key-value accessors inherited from
 * BaseModel. Most questions pair an answered check with a getter that passes a fallback value. A
 * record is loaded by id, built from a database cursor, or created with an owner and date, and the
 * static helpers find the newest stored id. Attached trigger logs are stored as integer ids and
 * turned into TriggeredLog objects only when attachedTriggerLogs is called with a database and the
 * application.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.Application;
import com.teldatia.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/** An anger log: what was felt, thought and done, and the trigger logs attached to it. */
public class AngerLog extends BaseModel implements IsFormatted {

    public static int latestAngerLogId(DB db) {
        return latestIdByType(db, ModelType.ANGER_LOG);
    }

    /** Null when no anger log from the server (id above 0) is stored. */
    public static AngerLog latestAngerLog(DB db, String cryptoKey) {
        int latestId = latestAngerLogId(db);
        // Ids of 0 or below count as no log, so the constructor runs only for a positive id.
        return latestId > 0 ? new AngerLog(db, cryptoKey, latestId) : null;
    }

    public AngerLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.ANGER_LOG, id, true);
    }

    public AngerLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public AngerLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.ANGER_LOG, id, ownerId, date);
    }

    /**
     * Every anger log may be edited; the answer does not depend on stored fields.
     */
    public boolean allowsEdit() {
        return true;
    }

    public boolean answeredSensations() {
        return answered("sensations");
    }

    public ArrayList<String> sensations() {
        return stringArrayListForKey("sensations", new ArrayList<String>());
    }

    public boolean answeredWhoAtMulti() {
        return answered("who_with_multi");
    }

    /** Each entry has a name and, for a known relationship, its relationship. */
    public ArrayList<Map<String, Object>> whoWithMulti() {
        // The raw ArrayList cast is unchecked, so an element that is not a Map fails only when a
        // caller reads it as one.
        return (ArrayList) objectArrayListForKey("who_with_multi", new ArrayList<Object>());
    }

    public boolean answeredThoughts() {
        return answered("thoughts");
    }

    public String thoughts() {
        return stringValueForKey("thoughts", "");
    }

    public boolean answeredHowExpressed() {
        return answered("how_expressed");
    }

    public String howExpressed() {
        return stringValueForKey("how_expressed", "");
    }

    public boolean answeredStrength1to10() {
        return answered("strength_1_to_10");
    }

    public int strength1to10() {
        // The fallback -1 lies outside the 1 to 10 scale.
        return intValueForKey("strength_1_to_10", -1);
    }

    public int durationMinutes() {
        // Falls back to 0 rather than -1 and has no answered check, so a missing duration reads as
        // zero minutes.
        return intValueForKey("duration_minutes", 0);
    }

    public boolean answeredConstructiveResponses() {
        return answered("constructive_responses");
    }

    public ArrayList<String> constructiveResponses() {
        return stringArrayListForKey("constructive_responses", new ArrayList<String>());
    }

    public boolean answeredHowHappyWithResponse0to10() {
        return answered("how_happy_with_response_0_to_10");
    }

    public int howHappyWithResponse0to10() {
        // The fallback -1 lies below the 0 to 10 scale, so 0 remains a real answer.
        return intValueForKey("how_happy_with_response_0_to_10", -1);
    }

    public boolean answeredTimeOverHowRespond() {
        return answered("time_over_how_respond");
    }

    public String timeOverHowRespond() {
        return stringValueForKey("time_over_how_respond", "");
    }

    public boolean wasLoggedInTheMoment() {
        return booleanValueForKey("was_logged_in_the_moment", false);
    }

    public boolean hasAttachedTriggerLogIds() {
        return answered("attached_trigger_log_ids");
    }

    public ArrayList<TriggeredLog> attachedTriggerLogs(DB db, Application app) {
        // Reads the stored id list, with an empty list as fallback, and passes it with db and app
        // to TriggeredLog.triggeredLogsWithIds. Nothing is cached here, so each call resolves the
        // logs again.
        return TriggeredLog.triggeredLogsWithIds(integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>()), db, app);
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.anger_log);
    }

    public CharSequence formattedDetail(Context context) {
        // The context is not used; the detail is BaseModel's answersText.
        return answersText();
    }
}
