/*
 * Wraps stored records of type USED_SUBSTANCE_LOG, which allow editing. Besides the shared
 * constructors, it resolves two lists kept in the record. attached_trigger_log_ids becomes
 * TriggeredLog objects loaded through the app's database. plan_voice_recording_uuids becomes file
 * paths under the app's files directory. The has… checks tell whether each list was answered
 * before a caller resolves it.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.Application;
import com.teldatia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/** A log of substance use, with attached trigger logs and the voice recordings of the patient's plan. */
public class UsedSubstanceLog extends BaseModel implements IsFormatted {

    public static int latestUsedSubstanceLogId(DB db) {
        return latestIdByType(db, ModelType.USED_SUBSTANCE_LOG);
    }

    public UsedSubstanceLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.USED_SUBSTANCE_LOG, id, true);
    }

    public UsedSubstanceLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public UsedSubstanceLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.USED_SUBSTANCE_LOG, id, ownerId, date);
    }

    public boolean allowsEdit() {
        return true;
    }

    public boolean hasAttachedTriggerLogIds() {
        return answered("attached_trigger_log_ids");
    }

    public ArrayList<TriggeredLog> attachedTriggerLogs(Application app) {
        // An absent key reads as an empty list before it reaches triggeredLogsWithIds, with the
        // app supplying both the database and itself.
        return TriggeredLog.triggeredLogsWithIds(integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>()), app.db(), app);
    }

    public boolean hasPlanVoiceRecordingUuids() {
        return answered("plan_voice_recording_uuids");
    }

    /** The files (in the app's files directory, uuid.m4a) of the plan's voice recordings. */
    public ArrayList<String> planRecordingFilenames(Context context) {
        ArrayList<String> filenames = new ArrayList<>();
        for (String uuid : stringArrayListForKey("plan_voice_recording_uuids", new ArrayList<String>())) {
            // Each uuid maps to "<uuid>.m4a" in getFilesDir(); the paths are built whether or not
            // the files exist.
            filenames.add(new File(context.getFilesDir(), uuid + ".m4a").getPath());
        }
        return filenames;
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.used_substance);
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
