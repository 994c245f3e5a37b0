/*
 * Wraps a day-schedule row as a BaseModel. Unlike the other checklists, it records the checklists
 * it replaces as a list of ids rather than a single id. Its detail is answersText.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;

/** The checklist of a day's scheduled activities. */
public class DayScheduleChecklist extends BaseModel implements IsFormatted {

    public static int latestDayScheduleChecklistId(DB db) {
        return latestIdByType(db, ModelType.DAY_SCHEDULE_CHECKLIST);
    }

    public DayScheduleChecklist(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.DAY_SCHEDULE_CHECKLIST, id, true);
    }

    public DayScheduleChecklist(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public DayScheduleChecklist(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.DAY_SCHEDULE_CHECKLIST, id, ownerId, date);
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /** The checklists this one replaces. */
    public ArrayList<Integer> editOfDayScheduleChecklistIds() {
        // Each call passes its own new empty list as the default.
        return integerArrayListForKey("edit_of_day_schedule_checklist_ids", new ArrayList<Integer>());
    }

    public CharSequence title(Context context) {
        // A fixed English title, not a resource.
        return "Day schedule";
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
