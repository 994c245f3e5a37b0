/*
 * Wraps a stored RESOLVE_AMBIVALENCE_EXERCISE record whose payload is deserialized into
 * ResolveAmbivalenceData's exercise type. The static lookup scans stored exercises newest first
 * and keeps the first one whose tenant matches. exerciseForEditing hands the payload to an editor,
 * tagged with this record's id. formattedReasons renders the numbered reasons of steps 1 to 4 as
 * plain text or HTML. Unlike its siblings, it does not implement IsFormatted.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.resolveambivalence.ResolveAmbivalenceData;

import java.util.ArrayList;
import java.util.Date;

/**
 * A resolve-ambivalence exercise; "patient_resolve_ambivalence_exercise" holds the exercise data
 * (the pros and cons the patient ranked at each step).
 */
public class ResolveAmbivalenceExercise extends BaseModel {

    public static int latestResolveAmbivalenceExerciseLogId(DB db) {
        return latestIdByType(db, ModelType.RESOLVE_AMBIVALENCE_EXERCISE);
    }

    /** The newest exercise done under tenantId (or under no tenant), or null. */
    public static ResolveAmbivalenceExercise latestResolveAmbivalenceExerciseLog(DB db, String cryptoKey, String tenantId) {
        // The query is FROM_RECORD_SQL followed directly by this condition; rows come newest first
        // by localtime, so the first match is the latest.
        Cursor cursor = db.getReadableDatabase().rawQuery(FROM_RECORD_SQL + "data_type = ? ORDER BY localtime DESC",
                new String[]{ModelType.RESOLVE_AMBIVALENCE_EXERCISE.toString()});
        ResolveAmbivalenceExercise latest = null;
        // The loop stops at the first match, so no older rows are turned into models.
        while (latest == null && cursor.moveToNext()) {
            ResolveAmbivalenceExercise exercise = new ResolveAmbivalenceExercise(cursor, db, cryptoKey);
            // Values are compared as text: tenantId "5" matches a stored number 5. A record
            // without tenant_id defaults to the wanted text and always matches. A null tenantId
            // becomes "null" on both sides.
            if (String.valueOf(tenantId).equals(exercise.stringValueForKey("tenant_id", String.valueOf(tenantId)))) {
                latest = exercise;
            }
        }
        // The cursor is closed once the scan ends, whether or not a match was found.
        cursor.close();
        return latest;
    }

    public ResolveAmbivalenceExercise(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.RESOLVE_AMBIVALENCE_EXERCISE, id, true);
    }

    public ResolveAmbivalenceExercise(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public ResolveAmbivalenceExercise(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.RESOLVE_AMBIVALENCE_EXERCISE, id, ownerId, date);
    }

    private ResolveAmbivalenceData.ResolveAmbivalenceExercise exercise() {
        ResolveAmbivalenceData.ResolveAmbivalenceExercise exercise = objectForKey("patient_resolve_ambivalence_exercise",
                ResolveAmbivalenceData.ResolveAmbivalenceExercise.class);
        // When objectForKey returns null, a new empty exercise is used, so callers below never get
        // null.
        return exercise != null ? exercise : new ResolveAmbivalenceData.ResolveAmbivalenceExercise();
    }

    /** The exercise data, marked as an edit of this exercise. */
    public ResolveAmbivalenceData.ResolveAmbivalenceExercise exerciseForEditing() {
        ResolveAmbivalenceData.ResolveAmbivalenceExercise exercise = exercise();
        // Marks the returned object as an edit, and rrId ties it to this stored record.
        exercise.isBeingEdited = true;
        exercise.rrId = rrId();
        return exercise;
    }

    /** The reasons entered at steps 1 to 4, one a line, each step's list after a blank line (HTML breaks when html). */
    public CharSequence formattedReasons(Context context, Application app, boolean html) {
        ResolveAmbivalenceData.ResolveAmbivalenceExercise exercise = exercise();
        ArrayList<String> steps = new ArrayList<>();
        // There are always four steps; a step with no entries still adds an empty string, so its
        // separators stay.
        for (int step = 1; step <= 4; step++) {
            ArrayList<String> reasons = new ArrayList<>();
            for (ResolveAmbivalenceData.ResolveAmbivalenceProCon reason : exercise.entriesForStep(step)) {
                if (!TextUtils.isEmpty(reason.text)) {
                    // Numbering counts only non-empty reasons, so the entries "x", "", "y" become
                    // "1. x" and "2. y".
                    reasons.add((reasons.size() + 1) + ". " + reason.text);
                }
            }
            steps.add(TextUtils.join(html ? "<br>" : "\n", reasons));
        }
        // With reasons only at step 1 ("a", "b"), the plain-text result is "1. a\n2. b" followed
        // by three "\n\n" separators around the empty steps.
        return TextUtils.join(html ? "<br><br>" : "\n\n", steps);
    }
}
