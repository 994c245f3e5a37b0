/*
 * Wraps a diabetes foot-care check-in row as a BaseModel. It has a fixed English title, and its
 * detail is the shared answersText of its stored fields.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

/** A diabetes foot care check-in. */
public class DiabetesFootCareCheckIn extends BaseModel implements IsFormatted {

    public static int latestDiabetesFootCareCheckInId(DB db) {
        return latestIdByType(db, ModelType.DIABETES_FOOT_CARE_CHECK_IN);
    }

    public DiabetesFootCareCheckIn(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.DIABETES_FOOT_CARE_CHECK_IN, id, true);
    }

    public DiabetesFootCareCheckIn(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public DiabetesFootCareCheckIn(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.DIABETES_FOOT_CARE_CHECK_IN, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        // A literal string, not a resource, so it is not translated.
        return "Foot care check-in";
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
