/*
 * Wraps a stored LISTENED_TO_MEDITATION record. getMeditation deserializes the stored meditation,
 * and IsFormatted supplies a resource-based title and the generic answer text.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.jsonmapped.meditation.Meditation;

import java.util.Date;

/** A meditation the patient listened to; "meditation" holds the meditation itself. */
public class ListenedToMeditation extends BaseModel implements IsFormatted {

    /**
     * The newest id of this type, found through BaseModel.latestIdByType.
     */
    public static int latestListenedToMeditationId(DB db) {
        return latestIdByType(db, ModelType.LISTENED_TO_MEDITATION);
    }

    public ListenedToMeditation(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.LISTENED_TO_MEDITATION, id, true);
    }

    public ListenedToMeditation(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public ListenedToMeditation(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.LISTENED_TO_MEDITATION, id, ownerId, date);
    }

    /** Null when the log names no meditation. */
    public Meditation getMeditation() {
        // Maps the stored "meditation" value into a Meditation through objectForKey.
        return objectForKey("meditation", Meditation.class);
    }

    public CharSequence title(Context context) {
        // The title comes from a string resource, so it follows the device locale.
        return context.getString(R.string.listened_to_meditation);
    }

    public CharSequence formattedDetail(Context context) {
        // Delegates to BaseModel.answersText and does not use the meditation.
        return answersText();
    }
}
