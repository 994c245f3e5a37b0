/*
 * Wraps a stored FOOD_EXPOSURE record: it finds the newest id, offers BaseModel's three ways of
 * building a model, and gives list screens a title and detail through IsFormatted.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.Date;

/** A food exposure log. */
public class FoodExposureLog extends BaseModel implements IsFormatted {

    public static int latestFoodExposureLogId(DB db) {
        return latestIdByType(db, ModelType.FOOD_EXPOSURE);
    }

    public FoodExposureLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.FOOD_EXPOSURE, id, true);
    }

    public FoodExposureLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public FoodExposureLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.FOOD_EXPOSURE, id, ownerId, date);
    }

    /**
     * The title comes from a string resource, so it follows the device locale.
     */
    public CharSequence title(Context context) {
        return context.getString(R.string.food_exposure);
    }

    /**
     * Delegates to BaseModel.answersText instead of formatting any fields of its own.
     */
    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
