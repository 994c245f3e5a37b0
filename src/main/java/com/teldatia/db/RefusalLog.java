/*
 * Wraps a stored REFUSAL_LOG record. It can find the newest id, and it gives list screens a
 * resource-based title and the generic answer text.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.Date;

/** A log of a refusal. */
public class RefusalLog extends BaseModel implements IsFormatted {

    public static int latestRefusalLogId(DB db) {
        return latestIdByType(db, ModelType.REFUSAL_LOG);
    }

    public RefusalLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.REFUSAL_LOG, id, true);
    }

    public RefusalLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public RefusalLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.REFUSAL_LOG, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        // The title comes from a string resource, so it follows the device locale.
        return context.getString(R.string.refusal_log);
    }

    public CharSequence formattedDetail(Context context) {
        // Delegates to BaseModel.answersText.
        return answersText();
    }
}
