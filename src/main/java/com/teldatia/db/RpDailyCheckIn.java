/*
 * Wraps stored records of type RP_DAILY_CHECK_IN through BaseModel's lookups and constructors. For
 * display it pairs a fixed, localized title with whatever answersText() renders from the stored
 * answers.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.Date;

/** A daily relapse-prevention check-in. */
public class RpDailyCheckIn extends BaseModel implements IsFormatted {

    /**
     * Delegates to latestIdByType with this model's type, so only check-ins are considered.
     */
    public static int latestRpDailyCheckInId(DB db) {
        return latestIdByType(db, ModelType.RP_DAILY_CHECK_IN);
    }

    public RpDailyCheckIn(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.RP_DAILY_CHECK_IN, id, true);
    }

    public RpDailyCheckIn(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public RpDailyCheckIn(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.RP_DAILY_CHECK_IN, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.check_in);
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
