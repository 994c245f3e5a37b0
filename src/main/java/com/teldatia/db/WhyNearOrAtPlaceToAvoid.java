/*
 * Wraps stored records of type WHY_NEAR_OR_AT_PLACE_TO_AVOID. For display it pairs a fixed English
 * title with answersText() of the stored answers.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

/** Why the patient was near or at a place to avoid. */
public class WhyNearOrAtPlaceToAvoid extends BaseModel implements IsFormatted {

    public static int latestWhyNearOrAtPlaceToAvoidId(DB db) {
        return latestIdByType(db, ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID);
    }

    /**
     * Loads by id through the base constructor; the other two constructors build from a cursor row
     * or from an owner and date.
     */
    public WhyNearOrAtPlaceToAvoid(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID, id, true);
    }

    public WhyNearOrAtPlaceToAvoid(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public WhyNearOrAtPlaceToAvoid(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        return "Near a place to avoid";
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
