/*
 * Reads one stored anxiety episode of type ANXIETY_EPISODE through BaseModel's key-value
 * accessors. Each field gets a fallback: -1 for the 0 to 10 scales, 0 for duration, and false,
 * empty strings or empty lists otherwise. Unlike AngerLog, it returns attached trigger log ids as
 * raw integers. It also records which questions were enabled and whether this log is an edit of an
 * earlier one.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.ArrayList;
import java.util.Date;

/** An anxiety episode: worries, symptoms, safety behaviours, distress and attached trigger logs. */
public class AnxietyEpisodeLog extends BaseModel implements IsFormatted {

    public static int latestAnxietyEpisodeLogId(DB db) {
        return latestIdByType(db, ModelType.ANXIETY_EPISODE);
    }

    public AnxietyEpisodeLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.ANXIETY_EPISODE, id, true);
    }

    public AnxietyEpisodeLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public AnxietyEpisodeLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.ANXIETY_EPISODE, id, ownerId, date);
    }

    public boolean allowsEdit() {
        return true;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public int editOfAnxietyEpisodeLogId() {
        // Read through BaseModel's editOfId instead of intValueForKey, so the value for a missing
        // key is whatever that helper returns.
        return editOfId("edit_of_anxiety_episode_log_id");
    }

    public ArrayList<String> enabledQuestions() {
        return stringArrayListForKey("enabled_questions", new ArrayList<String>());
    }

    public int durationMinutes() {
        return intValueForKey("duration_minutes", 0);
    }

    public int distressLevel() {
        // Stored under distress_level_0_to_10; the fallback -1 lies outside that scale.
        return intValueForKey("distress_level_0_to_10", -1);
    }

    public String worries() {
        return stringValueForKey("worries", "");
    }

    public ArrayList<String> physicalSymptoms() {
        return stringArrayListForKey("physical_symptoms", new ArrayList<String>());
    }

    public String safetyBehaviors() {
        return stringValueForKey("safety_behaviors", "");
    }

    public ArrayList<Integer> attachedTriggerLogIds() {
        // Returns ids only; unlike AngerLog, turning them into trigger logs is left to the caller.
        return integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>());
    }

    public int howHappyWithResponse() {
        return intValueForKey("how_happy_with_response_0_to_10", -1);
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.anxiety_episode);
    }

    public CharSequence formattedDetail(Context context) {
        // The context is not used; the detail is BaseModel's answersText.
        return answersText();
    }
}
