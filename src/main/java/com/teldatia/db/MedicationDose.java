/*
 * Wraps a stored MEDICATION_DOSE record. It can find the newest id, and it gives list screens a
 * resource-based title and the generic answer text.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.Date;

/** A medication dose taken (or skipped). */
public class MedicationDose extends BaseModel implements IsFormatted {

    public static int latestMedicationDoseId(DB db) {
        return latestIdByType(db, ModelType.MEDICATION_DOSE);
    }

    public MedicationDose(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.MEDICATION_DOSE, id, true);
    }

    public MedicationDose(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public MedicationDose(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.MEDICATION_DOSE, id, ownerId, date);
    }

    public CharSequence title(Context context) {
        // The title comes from a string resource, so it follows the device locale.
        return context.getString(R.string.medication);
    }

    public CharSequence formattedDetail(Context context) {
        // Delegates to BaseModel.answersText instead of formatting any dose fields of its own.
        return answersText();
    }
}
