/*
 * Wraps a cravings-and-urges row of rr_data as a BaseModel of type CRAVINGS_AND_URGES_LOG. Its
 * title comes from a string resource, and its detail is the shared answersText of its stored
 * fields.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.Date;

/** A log of cravings and urges. */
public class CravingsAndUrgesLog extends BaseModel implements IsFormatted {

    public static int latestCravingsAndUrgesLogId(DB db) {
        return latestIdByType(db, ModelType.CRAVINGS_AND_URGES_LOG);
    }

    public CravingsAndUrgesLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.CRAVINGS_AND_URGES_LOG, id, true);
    }

    public CravingsAndUrgesLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public CravingsAndUrgesLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.CRAVINGS_AND_URGES_LOG, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        // Gives the same resource text for every log; the log's own content shows only in the
        // detail.
        return context.getString(R.string.cravings);
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
