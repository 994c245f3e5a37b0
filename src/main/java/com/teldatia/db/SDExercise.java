/*
 * Wraps stored exercise records of type SD_EXERCISES. Static helpers query by that type: the
 * latest id, whether one exists on a date, and the recent list. The three constructors load by id,
 * read a cursor row, or start a record for an owner and date. formattedDetail builds one line from
 * the exercise_type_name, duration_minutes, intensity and description keys.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** An exercise session: its type, minutes, intensity and description. */
public class SDExercise extends BaseModel implements IsFormatted {

    public static int latestSDExerciseId(DB db) {
        return latestIdByType(db, ModelType.SD_EXERCISES);
    }

    public static boolean isLoggedOnDate(Date date, DB db) {
        return isLoggedOnDate(db, date, ModelType.SD_EXERCISES);
    }

    /** The 20 newest exercises, newest first. */
    public static ArrayList<SDExercise> getRecentExercises(DB db, String cryptoKey) {
        // The limit of 20 is fixed here; a caller wanting a different count has to call latestLogs
        // itself.
        return latestLogs(ModelType.SD_EXERCISES, db, cryptoKey, 20);
    }

    public SDExercise(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.SD_EXERCISES, id, true);
    }

    public SDExercise(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public SDExercise(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.SD_EXERCISES, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.exercise);
    }

    /** For example "Running, 30 min, intensity 3: around the park". */
    public CharSequence formattedDetail(Context context) {
        StringBuilder sb = new StringBuilder(stringValueForKey("exercise_type_name", ""));
        // A zero or missing value (read as 0) leaves its part out, so a record with only a type
        // name yields just the name. With 45 and 2 the line reads "Type, 45 min, intensity 2".
        if (intValueForKey("duration_minutes", 0) > 0) {
            sb.append(String.format(Locale.US, ", %d min", intValueForKey("duration_minutes", 0)));
        }
        if (intValueForKey("intensity", 0) > 0) {
            sb.append(String.format(Locale.US, ", intensity %d", intValueForKey("intensity", 0)));
        }
        // The description is appended after ": " only when it was answered; concatenating sb uses
        // the builder's current text.
        return answered("description") ? sb + ": " + stringValueForKey("description", "") : sb.toString();
    }
}
