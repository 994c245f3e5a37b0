/*
 * Wraps a stored PLACES_TO_AVOID_REGION_EVENT record. It can find the newest id, and it gives list
 * screens a fixed title and the generic answer text.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

/** An entry into or exit from a place the patient avoids. */
public class PlacesToAvoidRegionEvent extends BaseModel implements IsFormatted {

    public static int latestPlacesToAvoidRegionEventId(DB db) {
        return latestIdByType(db, ModelType.PLACES_TO_AVOID_REGION_EVENT);
    }

    public PlacesToAvoidRegionEvent(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.PLACES_TO_AVOID_REGION_EVENT, id, true);
    }

    public PlacesToAvoidRegionEvent(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public PlacesToAvoidRegionEvent(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.PLACES_TO_AVOID_REGION_EVENT, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        // A fixed English string that does not use context.
        return "Place to avoid";
    }

    public CharSequence formattedDetail(Context context) {
        // Delegates to BaseModel.answersText; any region details appear only as far as that text
        // includes them.
        return answersText();
    }
}
