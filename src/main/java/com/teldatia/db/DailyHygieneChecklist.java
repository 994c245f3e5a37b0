/*
 * Wraps a hygiene-checklist row as a BaseModel, with its edit flags and a plain detail built by
 * answersText. deleteOnDateLessThanRRId lets callers drop the earlier checklists of one day and
 * keep the one named by rrId.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

/** A day's hygiene checklist. */
public class DailyHygieneChecklist extends BaseModel implements IsFormatted {

    public static int latestDailyHygieneChecklistId(DB db) {
        return latestIdByType(db, ModelType.DAILY_HYGIENE_CHECKLIST);
    }

    /** Removes the checklists of date's day saved before the one with id rrId (a day has one). */
    public static void deleteOnDateLessThanRRId(Date date, int rrId, DB db, String cryptoKey) {
        // cryptoKey is not passed on, because the deletion selects rows only by type, day and id.
        deleteOnDateBeforeId(ModelType.DAILY_HYGIENE_CHECKLIST, date, rrId, db);
    }

    public DailyHygieneChecklist(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.DAILY_HYGIENE_CHECKLIST, id, true);
    }

    public DailyHygieneChecklist(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public DailyHygieneChecklist(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.DAILY_HYGIENE_CHECKLIST, id, ownerId, date);
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public int editOfDailyHygieneChecklistId() {
        // Reads, through editOfId, the id stored under edit_of_daily_hygiene_checklist_id.
        return editOfId("edit_of_daily_hygiene_checklist_id");
    }

    public CharSequence title(Context context) {
        // A fixed English string, not a resource, so it does not change with the device language.
        return "Hygiene checklist";
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
