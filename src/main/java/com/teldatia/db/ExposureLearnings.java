/*
 * Wraps an exposure-learnings row as an editable BaseModel. Each getter reads one JSON key with a
 * default: "" for text, -1 for the three SUDS ratings and 0 for the activity duration. The edit
 * flags link it to the record it replaces, and its title and detail come from a string resource
 * and answersText.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.Date;

/** What the patient recorded after an anxiety exposure. */
public class ExposureLearnings extends BaseModel implements IsFormatted {

    public static int latestExposureLearningsId(DB db) {
        return latestIdByType(db, ModelType.EXPOSURE_LEARNINGS);
    }

    public ExposureLearnings(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.EXPOSURE_LEARNINGS, id, true);
    }

    public ExposureLearnings(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public ExposureLearnings(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.EXPOSURE_LEARNINGS, id, ownerId, date);
    }

    public boolean allowsEdit() {
        return true;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public int editOfExposureLearningsId() {
        // Reads, through editOfId, the id stored under edit_of_exposure_learnings_id.
        return editOfId("edit_of_exposure_learnings_id");
    }

    public String exposureName() {
        return stringValueForKey("exposure_name", "");
    }

    public int beginningSuds() {
        // -1 marks a rating that was not recorded, so it can be told apart from a rating of 0.
        return intValueForKey("beginning_suds", -1);
    }

    public int middleSuds() {
        return intValueForKey("middle_suds", -1);
    }

    public int endSuds() {
        return intValueForKey("end_suds", -1);
    }

    public String didAchieveGoals() {
        return stringValueForKey("did_achieve_goals", "");
    }

    public String whatDidYouLearn() {
        return stringValueForKey("what_did_you_learn", "");
    }

    public String werePredictionsCorrect() {
        return stringValueForKey("were_predictions_correct", "");
    }

    public String whatSurprisedYou() {
        return stringValueForKey("what_surprised_you", "");
    }

    public String valuedActivity() {
        return stringValueForKey("valued_activity", "");
    }

    public int durationMinutes() {
        // The key is activity_duration_minutes, not the duration_minutes used by ExposurePlan; a
        // missing value reads as 0, the same as zero minutes.
        return intValueForKey("activity_duration_minutes", 0);
    }

    public String howEngageNext() {
        return stringValueForKey("how_engage_next", "");
    }

    public String howMakeMoreEffective() {
        return stringValueForKey("how_make_more_effective", "");
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.exposure_learnings);
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
