/*
 * Wraps a self-care-checklist row. Its "items" list of maps is rendered by items in one of two
 * ways: the checked names only, or every name marked with a check or a cross. Like the hygiene
 * checklist, it can delete the earlier checklists of a day and reports whether it edits another
 * one.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.Date;
import java.util.Map;

/**
 * A day's self-care checklist: "items", each with a "name" and whether it was "checked".
 */
public class DailySelfCareChecklist extends BaseModel implements IsFormatted {

    public static int latestDailySelfCareChecklistId(DB db) {
        return latestIdByType(db, ModelType.DAILY_SELF_CARE_CHECKLIST);
    }

    /** Removes the checklists of date's day saved before the one with id rrId (a day has one). */
    public static void deleteOnDateLessThanRRId(Date date, int rrId, DB db, String cryptoKey) {
        deleteOnDateBeforeId(ModelType.DAILY_SELF_CARE_CHECKLIST, date, rrId, db);
    }

    public DailySelfCareChecklist(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.DAILY_SELF_CARE_CHECKLIST, id, true);
    }

    public DailySelfCareChecklist(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public DailySelfCareChecklist(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.DAILY_SELF_CARE_CHECKLIST, id, ownerId, date);
    }

    public boolean allowsEdit() {
        return true;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public int editOfDailySelfCareChecklistId() {
        return editOfId("edit_of_daily_self_care_checklist_id");
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.self_care_checklist);
    }

    /** The checked items, one a line. */
    public CharSequence formattedDetail(Context context) {
        return items(false);
    }

    /** Every item, each marked checked or not. */
    public CharSequence formattedDetailWithNonChecked(Context context) {
        return items(true);
    }

    /**
     * Walks the items in stored order. Only a "checked" value equal to Boolean.TRUE counts, so a
     * missing or non-boolean value reads as unchecked.
     */
    private CharSequence items(boolean withNonChecked) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> item : getMapHelper().hashMapArrayListForKey("items")) {
            boolean checked = Boolean.TRUE.equals(item.get("checked"));
            if (checked || withNonChecked) {
                // A newline goes before every item but the first, and a missing name appends
                // "null". For example, with A checked and B not, false gives "A" and true gives "✓
                // A\n✗ B".
                sb.append(sb.length() > 0 ? "\n" : "").append(withNonChecked ? (checked ? "\u2713 " : "\u2717 ") : "").append(item.get("name"));
            }
        }
        // Empty when no item qualifies, for instance when no items are stored.
        return sb.toString();
    }
}
