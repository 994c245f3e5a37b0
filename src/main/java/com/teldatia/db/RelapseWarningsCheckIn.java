/*
 * Wraps a stored RELAPSE_WARNINGS_CHECK_IN record. It can find the newest id, and it gives list
 * screens a fixed English title and the generic answer text.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

/** A check-in on relapse warning signs. */
public class RelapseWarningsCheckIn extends BaseModel implements IsFormatted {

    public static int latestRelapseWarningsCheckInId(DB db) {
        return latestIdByType(db, ModelType.RELAPSE_WARNINGS_CHECK_IN);
    }

    public RelapseWarningsCheckIn(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.RELAPSE_WARNINGS_CHECK_IN, id, true);
    }

    public RelapseWarningsCheckIn(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public RelapseWarningsCheckIn(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.RELAPSE_WARNINGS_CHECK_IN, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        // A fixed English string that does not use context.
        return "Relapse warnings check-in";
    }

    public CharSequence formattedDetail(Context context) {
        // Delegates to BaseModel.answersText.
        return answersText();
    }
}
