/*
 * Pulls patient records from a server over HTTP and stores them in the local encrypted database,
 * one page per request. beginSync starts a SyncJob on a new thread. doSyncStep reads the highest
 * stored id of every record type, posts them with the device credentials to "/rr_patient/sync" and
 * checks the JSON reply. requestSuccess then passes each reply array, in a fixed order, to its
 * create method, which parses a timestamp, builds the model, fills it from the JSON, saves it and
 * adds to the shared syncedCount. A true "has_more" chains a new job; otherwise the delegate and
 * the listeners are told the result on the main thread, and a create method that returns false
 * ends the page with no callback.
 */
package com.teldatia.sahttp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.teldatia.Application;
import com.teldatia.db.AbstinentOrNotDayLog;
import com.teldatia.db.AngerLog;
import com.teldatia.db.AnxietyEpisodeLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BeaconMessage;
import com.teldatia.db.BloodGlucoseLog;
import com.teldatia.db.Comment;
import com.teldatia.db.CompletedHomeworkAssignment;
import com.teldatia.db.CravingsAndUrgesLog;
import com.teldatia.db.DB;
import com.teldatia.db.DailyHygieneChecklist;
import com.teldatia.db.DailySelfCareChecklist;
import com.teldatia.db.DayScheduleChecklist;
import com.teldatia.db.DbtDiaryCard;
import com.teldatia.db.DeletedLog;
import com.teldatia.db.DiabetesFootCareCheckIn;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.db.EPCOT;
import com.teldatia.db.ExposureLearnings;
import com.teldatia.db.ExposurePlan;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.db.FoodExposureLog;
import com.teldatia.db.GoalSetReview;
import com.teldatia.db.IsolatedThought;
import com.teldatia.db.ListenedToMeditation;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.db.MedicalQuestionnaire;
import com.teldatia.db.MedicationDose;
import com.teldatia.db.MoodAndActivityCheckIn;
import com.teldatia.db.PlacesToAvoidRegionEvent;
import com.teldatia.db.RefusalLog;
import com.teldatia.db.RelapseWarningsCheckIn;
import com.teldatia.db.ResolveAmbivalenceExercise;
import com.teldatia.db.RpDailyCheckIn;
import com.teldatia.db.SDExercise;
import com.teldatia.db.SharedDocument;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.db.StoolTrackingLog;
import com.teldatia.db.SupportMeetingCheckIn;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.UsedSubstanceLog;
import com.teldatia.db.WaterLog;
import com.teldatia.db.WhyNearOrAtPlaceToAvoid;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.UpdateStorageAsyncTask;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;

/**
 * Holds the state of the sync in progress: one live job, one one-shot delegate, a running record
 * count and a storage-refresh flag. Worker threads and main-thread runnables both read and write
 * these fields.
 */
public class SyncWithServer {
    /**
     * One-shot callback tied to a single beginSync call. It is told the result at most once,
     * either on completion, on failure or when a newer beginSync replaces it, and is then set to
     * null. requestSuccess also tests it with instanceof Activity to reach the Application.
     */
    public interface SyncDelegateActivity {
        void syncFinished(boolean success, int syncedCount);
    }

    /**
     * Long-lived observer, called on the main thread after every sync that reports success or
     * failure, until it is unregistered. It receives the same count as the delegate.
     */
    public interface SyncListener {
        void syncFinished(boolean success, int syncedCount);
    }

    /**
     * Gives access to the shared preferences through conf(), to the account credentials sent with
     * each request, and to UpdateStorageAsyncTask.
     */
    private Application app;
    /**
     * Set by beginSync and cleared after its single callback. The UI runnables read it, and the
     * worker thread reads it in requestSuccess for the use_epcot_7 setting.
     */
    private SyncDelegateActivity delegate;
    /**
     * Records saved since the last beginSync. Chained has_more jobs do not reset it, so the total
     * spans every page: three meals on the first page and two comments on the second report 5.
     */
    private int syncedCount = 0;
    /**
     * Set when meal photos arrive or a meal photo is deleted, and only cleared by beginSync. It
     * therefore survives page chaining, and the storage update runs once, after the last page.
     */
    private boolean mUpdateStorageOnComplete = false;
    /**
     * A copy-on-write set lets notifyListeners iterate while a listener registers or unregisters
     * during its own callback. Adding the same listener twice keeps only one entry.
     */
    private CopyOnWriteArraySet<SyncListener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * Bound to the main looper in the constructor, so every completion callback posted through it
     * runs on the UI thread, whichever thread the job finished on.
     */
    private Handler mUIHandler;
    /**
     * The job whose results count. beginSync replaces it, and a has_more page replaces it with the
     * next job. It stays non-null after a sync ends, so the next beginSync calls stop on a job
     * that has already finished.
     */
    private SyncJob currentJob;
    /**
     * Stored here and not in the job, so every chained page posts to the URL given to the most
     * recent beginSync.
     */
    private String serverBaseUrl;

    /**
     * The handler always uses the main looper, so the object can be built on any thread.
     */
    public SyncWithServer(Application app) {
        this.app = app;
        this.mUIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only called from runnables posted to mUIHandler, so listeners run on the main thread and
     * read syncedCount as it stands at that moment.
     */
    private void notifyListeners(boolean success) {
        for (SyncListener listener : mListeners) {
            listener.syncFinished(success, syncedCount);
        }
    }

    /**
     * Starts a fresh sync and cancels any earlier one. The old delegate is told success with the
     * count reached so far, and the old job is only flagged. Its thread keeps running, but its
     * callbacks and page chaining are suppressed. The counters are reset and a new job runs on a
     * new thread.
     */
    public void beginSync(String serverBaseUrl, String cryptKey, DB db, SyncDelegateActivity delegate) {
        // Also true after a completed sync. In that case the delegate is already null, so only the
        // harmless stop call runs.
        if (currentJob != null) {
            if (this.delegate != null) {
                this.delegate.syncFinished(true, syncedCount);
                this.delegate = null;
            }
            // Takes the same lock as the chaining block in requestSuccess. If the old job chained
            // first, currentJob is already the new page's job and that job is the one stopped. If
            // stop comes first, the chaining check sees mStop and does not start a job.
            synchronized (this) {
                currentJob.stop();
            }
        }

        // The new delegate replaces the old one only after the old one has been told, so no caller
        // misses its one callback.
        this.delegate = delegate;
        this.serverBaseUrl = serverBaseUrl;
        // A new sync counts from zero. Only here and at the next line are the shared counters
        // reset, never between chained pages.
        syncedCount = 0;
        mUpdateStorageOnComplete = false;

        // Each job gets its own key and DB reference, and chained jobs pass the same pair on.
        currentJob = new SyncJob(cryptKey, db);
        (new Thread(currentJob)).start();
    }

    /**
     * Listeners receive every later result, success or failure, on the main thread, until they are
     * removed.
     */
    public void registerListener(SyncListener listener) {
        mListeners.add(listener);
    }

    /**
     * Removing a listener that was never added has no effect on the set.
     */
    public void unregisterListener(SyncListener listener) {
        mListeners.remove(listener);
    }

    /**
     * One request-and-response page. It runs on its own thread and ends by reporting, by starting
     * the next page's job, or by stopping silently.
     */
    private class SyncJob implements Runnable {
        /**
         * Passed to every model constructor and static delete, so all writes of a page go to the
         * same database.
         */
        private DB db;
        /**
         * Passed to each model so that it can encrypt or decrypt its stored fields.
         */
        private String cryptKey;
        /**
         * Volatile because stop() is called from another thread while this job's thread checks the
         * flag.
         */
        private volatile boolean mStop = false;

        SyncJob(String cryptKey, DB db) {
            this.db = db;
            this.cryptKey = cryptKey;
        }

        /**
         * Saves server anger logs. Most create methods share this pattern: a missing or non-array
         * node returns false, which ends requestSuccess for the whole page. Each element needs id,
         * patient_id and local_time keys. A JSON-null time or an unparseable time skips that
         * element without marking failure. A failed save marks failure but the loop goes on, so
         * the other elements are still stored.
         */
        private boolean createAngerLogs(JsonNode newAngerLogs) {
            boolean failure = false;
            // findValue returns null when the key is absent, so the server must send this key,
            // possibly as an empty array, for the page to continue.
            if (newAngerLogs == null || !newAngerLogs.isArray()) {
                return false;
            }
            // A new formatter per call matters because SimpleDateFormat is not thread-safe and a
            // stopped job may still run next to its replacement. It parses in the device's default
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newAngerLogs) {
                // get returns null for a missing key, so these keys are required. asInt gives 0
                // for a value that is not numeric.
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                // A JSON-null local_time means the element is ignored entirely: it is not saved,
                // counted or marked as a failure.
                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        // DateFormat.parse reads from the start of the string and may stop before
                        // its end. Trailing text after the seconds is therefore ignored.
                        createdAt = sdf.parse(datetimeStr);

                        // If the server names a local row in deletes_offline_local_id, that row of
                        // the same type is removed before the server's copy is saved, so the
                        // record is not stored twice.
                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.ANGER_LOG, db);
                        }
                        AngerLog al = new AngerLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        // A failed save makes this method return false after the loop, which ends
                        // the page in requestSuccess with no callback to the delegate or the
                        // listeners.
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            // Counted only on a successful save. Skipped and failed elements add
                            // nothing.
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            // True when every attempted save succeeded, even if some elements were skipped for
            // their time.
            return !failure;
        }

        /**
         * Saves abstinent-or-not day logs keyed by local_date rather than local_time. It then
         * compares each day against the sobriety clock start stored in preferences and can set a
         * preference flag. Unlike the common pattern, it has no deletes_offline_local_id step.
         */
        private boolean createAbstinentOrNotDayLog(JsonNode newAbstinentOrNotDayLogs) {
            boolean failure = false;
            if (newAbstinentOrNotDayLogs == null || !newAbstinentOrNotDayLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newAbstinentOrNotDayLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_date").isNull()) {
                    String datetimeStr = mealJSON.get("local_date").asText();
                    // A date-only value D becomes "D 00:00:00", so the shared full format places
                    // the day at local midnight.
                    datetimeStr += " 00:00:00";
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        // createdAt is the day's midnight. The clock comparisons below use it, so
                        // a day counts as after the start only when its midnight is strictly later
                        // than the start time.
                        createdAt = sdf.parse(datetimeStr);
                        AbstinentOrNotDayLog al = new AbstinentOrNotDayLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }

                        // Read again for every element. A missing preference, or one that
                        // DateHelper cannot parse, leaves startTime null and skips the check.
                        String sobrietyClocksStartTimeString = app.conf().getString("sobriety_clocks_start_date_time", null);
                        Date startTime = null;
                        // The ParseException is only printed, so a bad stored value never stops
                        // the save loop.
                        if (sobrietyClocksStartTimeString != null) {
                            try {
                                startTime = DateHelper.dateTimeFromString(sobrietyClocksStartTimeString);
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }
                        }

                        // Flag an abstinent day before the clock start, or a slip after it
                        if (startTime != null) {
                            // Both branches set the same preference to true, and nothing here
                            // clears it. Example with a clock start at midnight of day 10: an
                            // abstinent day 9 gives start > createdAt and sets the flag. A slip on
                            // day 10 compares equal and does not set it. A slip on day 11 sets it.
                            if (al.wasAbstinent()) {
                                if (startTime.compareTo(createdAt) > 0) {
                                    app.conf().edit().putBoolean("added_slip_after_sobriety_clock_start_date", true).apply();
                                }
                            } else {
                                // Strict comparison: a slip whose midnight equals the start time
                                // is not after it.
                                if (createdAt.compareTo(startTime) > 0) {
                                    app.conf().edit().putBoolean("added_slip_after_sobriety_clock_start_date", true).apply();
                                }
                            }
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves triggered logs using the common pattern: required keys, a skip on a null or
         * unparseable local_time, an optional offline-row delete, and failure that only ends the
         * page once the loop is done.
         */
        private boolean createTriggeredLogs(JsonNode newTriggeredLogs) {
            boolean failure = false;
            if (newTriggeredLogs == null || !newTriggeredLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newTriggeredLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.TRIGGERED_LOG, db);
                        }
                        TriggeredLog al = new TriggeredLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves exposure plans with the common pattern, then removes the plan that an edited log
         * supersedes.
         */
        private boolean createExposurePlans(JsonNode newExposurePlanLogs) {
            boolean failure = false;
            if (newExposurePlanLogs == null || !newExposurePlanLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newExposurePlanLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.EXPOSURE_PLAN, db);
                        }
                        ExposurePlan al = new ExposurePlan(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }

                        // Runs after the save attempt whether or not it succeeded, so a failed
                        // save still deletes the superseded row.
                        if (al.isEditedLog()) {
                            BaseModel.deleteWithId(al.editOfExposurePlanId(), BaseModel.ModelType.EXPOSURE_PLAN, db);
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves exposure learnings with the common pattern. Like exposure plans, an edited entry
         * deletes the row it replaces after the save attempt.
         */
        private boolean createExposureLearnings(JsonNode newExposureLearnings) {
            boolean failure = false;
            if (newExposureLearnings == null || !newExposureLearnings.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newExposureLearnings) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.EXPOSURE_LEARNINGS, db);
                        }
                        ExposureLearnings al = new ExposureLearnings(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }

                        // The superseded id comes from the freshly filled model, so it depends on
                        // bulkSetAttributes having run first.
                        if (al.isEditedLog()) {
                            BaseModel.deleteWithId(al.editOfExposureLearningsId(), BaseModel.ModelType.EXPOSURE_LEARNINGS, db);
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves day schedule checklists with the common pattern. An edited checklist can supersede
         * several earlier rows, and each is deleted in turn.
         */
        private boolean createDayScheduleChecklists(JsonNode newDayScheduleChecklistLogs) {
            boolean failure = false;
            if (newDayScheduleChecklistLogs == null || !newDayScheduleChecklistLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newDayScheduleChecklistLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST, db);
                        }
                        DayScheduleChecklist al = new DayScheduleChecklist(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }

                        // Every id in the list is deleted, whatever the outcome of the save above.
                        if (al.isEditedLog()) {
                            for (Integer oldId: al.editOfDayScheduleChecklistIds()) {
                                BaseModel.deleteWithId(oldId, BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST, db);
                            }
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves anxiety episode logs with the common pattern and removes the superseded log when
         * an edit is received.
         */
        private boolean createAnxietyEpisodeLogs(JsonNode newAnxietyEpisodeLogs) {
            boolean failure = false;
            if (newAnxietyEpisodeLogs == null || !newAnxietyEpisodeLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newAnxietyEpisodeLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.ANXIETY_EPISODE, db);
                        }
                        AnxietyEpisodeLog al = new AnxietyEpisodeLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }

                        // No check for a positive id here, unlike the support meeting and diary
                        // card methods.
                        if (al.isEditedLog()) {
                            BaseModel.deleteWithId(al.editOfAnxietyEpisodeLogId(), BaseModel.ModelType.ANXIETY_EPISODE, db);
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves shared documents from local_date using a date-only format, so each falls at local
         * midnight.
         */
        private boolean createSharedDocuments(JsonNode newSharedDocuments) {
            boolean failure = false;
            if (newSharedDocuments == null || !newSharedDocuments.isArray()) {
                // An absent or non-array node returns true here, so a reply without this key does
                // not end the page. Five other create methods share this rule.
                return true;
            }
            // Date-only pattern, so local_date must be in "yyyy-MM-dd" form. Any time part after
            // it is ignored by the prefix parse.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            for (JsonNode mealJSON: newSharedDocuments) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_date").isNull()) {
                    String datetimeStr = mealJSON.get("local_date").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.SHARED_DOCUMENT, db);
                        }
                        SharedDocument al = new SharedDocument(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves support meeting check-ins with the common pattern. A superseded check-in is
         * removed only when its id is positive.
         */
        private boolean createSupportMeetingCheckIns(JsonNode newSupportMeetingCheckInLogs) {
            boolean failure = false;
            if (newSupportMeetingCheckInLogs == null || !newSupportMeetingCheckInLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newSupportMeetingCheckInLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN, db);
                        }
                        SupportMeetingCheckIn al = new SupportMeetingCheckIn(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }

                        // The positive-id test avoids a delete call when an edit flag arrives with
                        // an id of 0 or below.
                        if (al.isEditedLog() && al.editOfSupportMeetingCheckInId() > 0) {
                            BaseModel.deleteWithId(al.editOfSupportMeetingCheckInId(), BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN, db);
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves daily check-ins using the shared parse and save steps, with no offline-row delete
         * and no edit handling.
         */
        private boolean createRpDailyCheckIns(JsonNode newRpDailyCheckInLogs) {
            boolean failure = false;
            if (newRpDailyCheckInLogs == null || !newRpDailyCheckInLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newRpDailyCheckInLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);
                        RpDailyCheckIn al = new RpDailyCheckIn(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves mood and activity check-ins with the common pattern, including the optional
         * offline-row delete.
         */
        private boolean createMoodAndActivityCheckIns(JsonNode newMoodAndActivityCheckInLogs) {
            boolean failure = false;
            if (newMoodAndActivityCheckInLogs == null || !newMoodAndActivityCheckInLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newMoodAndActivityCheckInLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN, db);
                        }
                        MoodAndActivityCheckIn al = new MoodAndActivityCheckIn(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves meditation listening records with the common pattern.
         */
        private boolean createListenedToMeditations(JsonNode newListenedToMeditationsLogs) {
            boolean failure = false;
            if (newListenedToMeditationsLogs == null || !newListenedToMeditationsLogs.isArray()) {
                // Returns true when the key is absent, so a missing array lets the rest of the
                // page continue.
                return true;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newListenedToMeditationsLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.LISTENED_TO_MEDITATION, db);
                        }
                        ListenedToMeditation al = new ListenedToMeditation(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves medical questionnaires from local_date parsed as a bare date, which places each at
         * local midnight.
         */
        private boolean createMedicalQuestionnaires(JsonNode newMedicalQuestionnaireLogs) {
            boolean failure = false;
            if (newMedicalQuestionnaireLogs == null || !newMedicalQuestionnaireLogs.isArray()) {
                return true;
            }
            // Date-only format. An absent node returns true above, so the page goes on without
            // questionnaires.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            for (JsonNode mealJSON: newMedicalQuestionnaireLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_date").isNull()) {
                    String datetimeStr = mealJSON.get("local_date").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.MEDICAL_QUESTIONNAIRE, db);
                        }
                        MedicalQuestionnaire al = new MedicalQuestionnaire(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves diary cards keyed by local_date. An absent node returns true. Each card is stamped
         * at 23:00 on its day, and the raw date string also goes to the constructor.
         */
        private boolean createDbtDiaryCards(JsonNode newDbtDiaryCardLogs) {
            boolean failure = false;
            if (newDbtDiaryCardLogs == null || !newDbtDiaryCardLogs.isArray()) {
                return true;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newDbtDiaryCardLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_date").isNull()) {
                    String datetimeStr = mealJSON.get("local_date").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        // A local_date D becomes "D 23:00:00", so the card sorts at 11 PM on its
                        // own day rather than at midnight.
                        createdAt = sdf.parse(datetimeStr + " 23:00:00");

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DBT_DIARY_CARD, db);
                        }
                        // Gets the untouched date string as well as the derived Date, so the model
                        // can keep the day exactly as the server sent it.
                        DbtDiaryCard al = new DbtDiaryCard(db, cryptKey, id, patientId, createdAt, datetimeStr);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                        // A superseded card is removed only when its id is positive, and only
                        // after the save attempt.
                        if (al.isEditedLog() && al.editOfPatientDbtDiaryCardId() > 0) {
                            BaseModel.deleteWithId(al.editOfPatientDbtDiaryCardId(), BaseModel.ModelType.DBT_DIARY_CARD, db);
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves five-minute logs with the common pattern.
         */
        private boolean createFiveMinuteLogs(JsonNode newFiveMinuteLogs) {
            boolean failure = false;
            if (newFiveMinuteLogs == null || !newFiveMinuteLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newFiveMinuteLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.FIVE_MINUTE_LOG, db);
                        }
                        FiveMinuteLog al = new FiveMinuteLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves ambivalence exercises with the common pattern.
         */
        private boolean createResolveAmbivalenceExercises(JsonNode newResolveAmbivalenceExercises) {
            boolean failure = false;
            if (newResolveAmbivalenceExercises == null || !newResolveAmbivalenceExercises.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newResolveAmbivalenceExercises) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.RESOLVE_AMBIVALENCE_EXERCISE, db);
                        }
                        ResolveAmbivalenceExercise al = new ResolveAmbivalenceExercise(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves region events with the common pattern. The variable is named differently, but the
         * steps are the same.
         */
        private boolean createPlacesToAvoidRegionEvents(JsonNode newPlacesToAvoidRegionEvents) {
            boolean failure = false;
            if (newPlacesToAvoidRegionEvents == null || !newPlacesToAvoidRegionEvents.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newPlacesToAvoidRegionEvents) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT, db);
                        }
                        PlacesToAvoidRegionEvent ptar = new PlacesToAvoidRegionEvent(db, cryptKey, id, patientId, createdAt);
                        ptar.bulkSetAttributes(mealJSON);
                        if (!ptar.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }


        /**
         * Saves used-substance logs with the common pattern, including the optional offline-row
         * delete.
         */
        private boolean createUsedSubstanceLogs(JsonNode newUsedSubstanceLogs) {
            boolean failure = false;
            if (newUsedSubstanceLogs == null || !newUsedSubstanceLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newUsedSubstanceLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.USED_SUBSTANCE_LOG, db);
                        }
                        UsedSubstanceLog al = new UsedSubstanceLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves cravings and urges logs with the common pattern.
         */
        private boolean createCravingsAndUrgesLogs(JsonNode newCravingsAndUrgesLogs) {
            boolean failure = false;
            if (newCravingsAndUrgesLogs == null || !newCravingsAndUrgesLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newCravingsAndUrgesLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.CRAVINGS_AND_URGES_LOG, db);
                        }
                        CravingsAndUrgesLog al = new CravingsAndUrgesLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves beacon messages with the common pattern.
         */
        private boolean createBeaconMessages(JsonNode newBeaconMessages) {
            boolean failure = false;
            if (newBeaconMessages == null || !newBeaconMessages.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newBeaconMessages) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.BEACON_MESSAGE, db);
                        }
                        BeaconMessage bm = new BeaconMessage(db, cryptKey, id, patientId, createdAt);
                        bm.bulkSetAttributes(mealJSON);
                        if (!bm.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves comments, whose time is relative rather than a date string. It also marks new
         * comments from others as unread, and can hide them until a delay has passed. Required
         * keys: id, patient_id, created_seconds_ago, associated_type, associated_id,
         * deletes_comment_id, replaces_comment_id and is_from_caller.
         */
        private boolean createComments(JsonNode newComments) {
            if (newComments == null || !newComments.isArray()) {
                return false;
            }
            boolean failure = false;
            for (JsonNode jsonComment : newComments) {
                int id = jsonComment.get("id").getIntValue();
                int patientId = jsonComment.get("patient_id").getIntValue();

                // The creation time is the device's current time minus the server's age in
                // seconds. With created_seconds_ago = 90, the comment is dated 90 seconds before
                // this line runs.
                DateTime dt = new DateTime();
                dt = dt.minusSeconds(jsonComment.get("created_seconds_ago").getIntValue());

                String assocType = null;
                int assocId = -1;

                // The association is kept only when both type and id are non-null. Otherwise the
                // comment is saved with a null type and an id of -1.
                if (!jsonComment.get("associated_type").isNull() && !jsonComment.get("associated_id").isNull()) {
                    assocType = jsonComment.get("associated_type").getTextValue();
                    assocId = jsonComment.get("associated_id").getIntValue();
                }

                // Read with get and not guarded by has, so deletes_comment_id must be present,
                // even if its value is null.
                if (!jsonComment.get("deletes_comment_id").isNull()) {
                    BaseModel.deleteWithId(jsonComment.get("deletes_comment_id").getIntValue(), BaseModel.ModelType.COMMENTS, db);
                }

                // The comment is built with the computed Date and its association before the
                // remaining fields are copied from the JSON.
                Comment c = new Comment(db, cryptKey, id, patientId, dt.toDate(), assocType, assocId);
                c.bulkSetAttributes(jsonComment);

                // A failed save skips the unread and replacement marking for this comment. The
                // page still ends after the loop.
                if (!c.saveToDB()) {
                    failure = true;
                    continue;
                }
                syncedCount += 1;

                // Reloads the saved row so that intValueForKey below reads the stored delay rather
                // than the raw JSON.
                c.reloadData();

                // New comments from others become unread, optionally hidden until a delay has passed
                if (jsonComment.get("replaces_comment_id").isNull() && !jsonComment.get("is_from_caller").getBooleanValue()) {
                    // A delay of 0 or less, including a missing key, marks the comment unread with
                    // a visible-at value of 0.
                    long delaySeconds = c.intValueForKey("delay_show_patient_seconds", 0);
                    if (delaySeconds > 0) {
                        long nowInSeconds = System.currentTimeMillis() / 1000;
                        // The visible-at time is 10 seconds earlier than the exact delay. With now
                        // = 1000 and a delay of 300, it is 1290, not 1300.
                        long visibleAt = nowInSeconds + delaySeconds - 10;
                        Comment.setUnreadAndDelayUntil(db, id, visibleAt);
                    } else {
                        // A value of 0 marks the comment unread with no hiding time.
                        Comment.setUnreadAndDelayUntil(db, id, 0);
                    }
                }

                // Applies to any comment whose model reports that it replaces another, including
                // the caller's own comments.
                if (c.replacesAnotherComment()) {
                    Comment.setIsReplacementFlag(db, id);
                }
            }
            return !failure;
        }

        /**
         * Saves isolated thoughts timed by lodged_at. Unlike the common pattern, an unparseable
         * time marks failure, so a bad date ends the page after the loop.
         */
        private boolean createThoughts(JsonNode newThoughts) {
            if (newThoughts == null || !newThoughts.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            boolean failure = false;
            for (JsonNode jsonThought : newThoughts) {
                int id = jsonThought.get("id").getIntValue();
                int patientId = jsonThought.get("patient_id").getIntValue();

                String lodged_at = jsonThought.get("lodged_at").getTextValue();
                Date ca;
                try {
                    // lodged_at must be a text node in the full format. Other node types give a
                    // null text value.
                    ca = sdf.parse(lodged_at);
                } catch (ParseException e) {
                    // Counts as failure, unlike most methods, where a bad time is skipped
                    // silently.
                    failure = true;
                    continue;
                }

                // The offline-row delete happens after the time has parsed, so a bad time leaves
                // the local row in place.
                if (jsonThought.has("deletes_offline_local_id") && !jsonThought.get("deletes_offline_local_id").isNull()) {
                    BaseModel.deleteWithId(jsonThought.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.ISOLATED_THOUGHTS, db);
                }
                IsolatedThought t = new IsolatedThought(db, cryptKey, id, patientId, ca);
                t.bulkSetAttributes(jsonThought);

                if (!t.saveToDB()) {
                    failure = true;
                } else {
                    syncedCount += 1;
                }
            }
            return !failure;
        }

        /**
         * Saves completed homework assignments with the common pattern. An absent node returns
         * true, so it never ends the page by itself.
         */
        private boolean createCompletedHomeworkAssignments(JsonNode newCompletedHomeworkAssignments) {
            if (newCompletedHomeworkAssignments == null || !newCompletedHomeworkAssignments.isArray()) {
                return true;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            boolean failure = false;
            for (JsonNode checklistJSON: newCompletedHomeworkAssignments) {
                int id = checklistJSON.get("id").asInt();
                int patientId = checklistJSON.get("patient_id").asInt();

                if (!checklistJSON.get("local_time").isNull()) {
                    String datetimeStr = checklistJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (checklistJSON.has("deletes_offline_local_id") && ! checklistJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(checklistJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.COMPLETED_HOMEWORK_ASSIGNMENT, db);
                        }

                        CompletedHomeworkAssignment dhc = new CompletedHomeworkAssignment(db, cryptKey, id, patientId, createdAt);
                        dhc.bulkSetAttributes(checklistJSON);
                        if (!dhc.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves hygiene checklists with the common pattern. It calls an extra static delete with
         * the new row's date and server id, and removes a superseded checklist after the save
         * attempt.
         */
        private boolean createDailyHygieneChecklists(JsonNode newDailyHygieneChecklists) {
            boolean failure = false;
            if (newDailyHygieneChecklists == null || !newDailyHygieneChecklists.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode checklistJSON: newDailyHygieneChecklists) {
                int id = checklistJSON.get("id").asInt();
                int patientId = checklistJSON.get("patient_id").asInt();

                if (!checklistJSON.get("local_time").isNull()) {
                    String datetimeStr = checklistJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (checklistJSON.has("deletes_offline_local_id") && ! checklistJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(checklistJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST, db);
                        }

                        // Runs before the new row is built and saved, and takes the parsed date,
                        // the server id, the DB and the key.
                        DailyHygieneChecklist.deleteOnDateLessThanRRId(createdAt, id, db, cryptKey);

                        DailyHygieneChecklist dhc = new DailyHygieneChecklist(db, cryptKey, id, patientId, createdAt);
                        dhc.bulkSetAttributes(checklistJSON);
                        if (!dhc.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }

                        // The superseded checklist is deleted even when the save above failed.
                        if (dhc.isEditedLog()) {
                            BaseModel.deleteWithId(dhc.editOfDailyHygieneChecklistId(), BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST, db);
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves self-care checklists exactly as hygiene checklists are saved: offline delete,
         * date-based static delete, save, then superseded-row delete.
         */
        private boolean createDailySelfCareChecklists(JsonNode newDailySelfCareChecklists) {
            boolean failure = false;
            if (newDailySelfCareChecklists == null || !newDailySelfCareChecklists.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode checklistJSON: newDailySelfCareChecklists) {
                int id = checklistJSON.get("id").asInt();
                int patientId = checklistJSON.get("patient_id").asInt();

                if (!checklistJSON.get("local_time").isNull()) {
                    String datetimeStr = checklistJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (checklistJSON.has("deletes_offline_local_id") && ! checklistJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(checklistJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST, db);
                        }

                        // Called with the new row's date and server id before the new checklist is
                        // constructed.
                        DailySelfCareChecklist.deleteOnDateLessThanRRId(createdAt, id, db, cryptKey);

                        DailySelfCareChecklist dhc = new DailySelfCareChecklist(db, cryptKey, id, patientId, createdAt);
                        dhc.bulkSetAttributes(checklistJSON);
                        if (!dhc.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }

                        if (dhc.isEditedLog()) {
                            BaseModel.deleteWithId(dhc.editOfDailySelfCareChecklistId(), BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST, db);
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves EPCOT entries from local_time with the common parse and save steps, and no
         * offline-row delete.
         */
        private boolean createEpcots(JsonNode epcots) {
            boolean failure = false;
            if (epcots == null || !epcots.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode epcotJSON : epcots) {
                int id = epcotJSON.get("id").asInt();
                int patientId = epcotJSON.get("patient_id").asInt();

                if (!epcotJSON.get("local_time").isNull()) {
                    String datetimeStr = epcotJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);
                        EPCOT e = new EPCOT(db, cryptKey, id, patientId, createdAt);
                        e.bulkSetAttributes(epcotJSON);
                        // Successful saves here leave syncedCount unchanged. A failed save still
                        // ends the page after the loop.
                        if (!e.saveToDB()) {
                            failure = true;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves meal photos timed by photo_timestamp. A null or unparseable time counts as
         * failure. Each photo is stored as having no local image, and any non-empty array
         * schedules a storage update at the end of the sync.
         */
        private boolean createMealPhotos(JsonNode mealPhotos) {
            if (mealPhotos == null || !mealPhotos.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            boolean failure = false;
            for (JsonNode mealPhotoJSON : mealPhotos) {
                int id = mealPhotoJSON.get("id").getIntValue();
                int patientId = mealPhotoJSON.get("patient_id").getIntValue();

                String photo_timestamp = mealPhotoJSON.get("photo_timestamp").getTextValue();
                if (photo_timestamp != null) {
                    // One replaceAll pass turns each pair of spaces into one, so "D  10:00:00"
                    // becomes "D 10:00:00" and matches the format.
                    photo_timestamp = photo_timestamp.replaceAll("  ", " ");
                }
                // A missing timestamp is a failure, which ends the page once the loop finishes.
                if (photo_timestamp == null) {
                    failure = true;
                    continue;
                }

                Date ca;
                try {
                    ca = sdf.parse(photo_timestamp);
                } catch (ParseException e) {
                    failure = true;
                    continue;
                }
                MealPhoto mp = new MealPhoto(db, cryptKey, id, patientId, ca);
                mp.bulkSetAttributes(mealPhotoJSON);
                // Set after bulkSetAttributes, so it overrides whatever the JSON contained.
                mp.setHasImageLocally(false);

                // The offline-row delete comes after the model is built but before it is saved.
                if (mealPhotoJSON.has("deletes_offline_local_id") && !mealPhotoJSON.get("deletes_offline_local_id").isNull()) {
                    BaseModel.deleteWithId(mealPhotoJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.MEAL_PHOTOS, db);
                }

                if (!mp.saveToDB()) {
                    failure = true;
                } else {
                    syncedCount += 1;
                }
            }

            // Set from the array size, not from the saves, so an array whose elements all fail
            // still sets the flag.
            if (mealPhotos.size() > 0) {
                mUpdateStorageOnComplete = true;
            }

            return !failure;
        }

        /**
         * Saves SD exercises from local_time. Double spaces are collapsed first, and an
         * unparseable time counts as failure.
         */
        private boolean createSDExercises(JsonNode newExercises) {
            if (newExercises == null || !newExercises.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            boolean failure = false;
            for (JsonNode sdExerciseJSON : newExercises) {
                int id = sdExerciseJSON.get("id").getIntValue();
                int patientId = sdExerciseJSON.get("patient_id").getIntValue();

                String local_time = sdExerciseJSON.get("local_time").getTextValue();
                if (local_time != null) {
                    // One replaceAll pass: two spaces become one, and three spaces become two.
                    local_time = local_time.replaceAll("  ", " ");
                }
                Date ca;
                try {
                    ca = sdf.parse(local_time);
                } catch (ParseException e) {
                    failure = true;
                    continue;
                }
                SDExercise m = new SDExercise(db, cryptKey, id, patientId, ca);
                m.bulkSetAttributes(sdExerciseJSON);
                if (!m.saveToDB()) {
                    failure = true;
                } else {
                    syncedCount += 1;
                }
            }
            return !failure;
        }

        /**
         * Saves goal set reviews timed by the lodged_at key, despite the local variable's name. A
         * parse failure counts as failure and ends the page after the loop.
         */
        private boolean createGoalSetReviews(JsonNode newObjs) {
            if (newObjs == null || !newObjs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            boolean failure = false;
            for (JsonNode sdExerciseJSON : newObjs) {
                int id = sdExerciseJSON.get("id").getIntValue();
                int patientId = sdExerciseJSON.get("patient_id").getIntValue();

                // lodged_at must be a text node in "yyyy-MM-dd HH:mm:ss" form.
                String local_time = sdExerciseJSON.get("lodged_at").getTextValue();
                Date ca;
                try {
                    ca = sdf.parse(local_time);
                } catch (ParseException e) {
                    failure = true;
                    continue;
                }
                GoalSetReview m = new GoalSetReview(db, cryptKey, id, patientId, ca);
                m.bulkSetAttributes(sdExerciseJSON);
                if (!m.saveToDB()) {
                    failure = true;
                } else {
                    syncedCount += 1;
                }
            }
            return !failure;
        }

        /**
         * Saves food exposure logs. An absent node returns true, a null local_time is skipped, and
         * an unparseable time is skipped without marking failure.
         */
        private boolean createFoodExposureLogs(JsonNode newFoodExposureLogs) {
            if (newFoodExposureLogs == null || !newFoodExposureLogs.isArray()) {
                return true;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            boolean failure = false;
            for (JsonNode objJSON : newFoodExposureLogs) {
                int id = objJSON.get("id").asInt();
                int patientId = objJSON.get("patient_id").asInt();

                // An early continue replaces the nested if used by the other methods, but the
                // effect is the same skip.
                if (objJSON.get("local_time").isNull()) {
                    continue;
                }

                String localTimeStr = objJSON.get("local_time").asText();
                if (localTimeStr != null) {
                    Date lodgedAt;
                    try {
                        lodgedAt = sdf.parse(localTimeStr);
                    } catch (ParseException e) {
                        // Skipped silently: no failure flag and no offline-row delete.
                        continue;
                    }
                    if (objJSON.has("deletes_offline_local_id") && ! objJSON.get("deletes_offline_local_id").isNull()) {
                        BaseModel.deleteWithId(objJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.FOOD_EXPOSURE, db);
                    }

                    FoodExposureLog m = new FoodExposureLog(db, cryptKey, id, patientId, lodgedAt);
                    m.bulkSetAttributes(objJSON);
                    if (!m.saveToDB()) {
                        failure = true;
                    } else {
                        syncedCount += 1;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves meals timed by lodged_at, with double spaces collapsed. When the JSON marks a meal
         * as an edit, the earlier meal is deleted before the new one is saved.
         */
        private boolean createMeals(JsonNode meals) {
            boolean failure = false;
            if (meals == null || !meals.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON : meals) {
                int id = mealJSON.get("id").getIntValue();
                int patientId = mealJSON.get("patient_id").getIntValue();

                String lodged_at = mealJSON.get("lodged_at").getTextValue();
                if (lodged_at != null) {
                    // One replaceAll pass: each pair of spaces becomes a single space before
                    // parsing.
                    lodged_at = lodged_at.replaceAll("  ", " ");
                }
                Date ca;
                try {
                    ca = sdf.parse(lodged_at);
                } catch (ParseException e) {
                    failure = true;
                    continue;
                }

                if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                    BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.MEALS, db);
                }

                Meal m = new Meal(db, cryptKey, id, patientId, ca);
                m.bulkSetAttributes(mealJSON);
                // -1 means the meal is not an edit. Unlike exposure plans, the old meal is removed
                // before the save, so it is gone even if the save fails.
                if (m.editIdOfMeal() != -1) {
                    BaseModel.deleteWithId(m.editIdOfMeal(), BaseModel.ModelType.MEALS, db);
                }

                if (!m.saveToDB()) {
                    failure = true;
                } else {
                    syncedCount += 1;
                }
            }
            return !failure;
        }

        /**
         * Saves stool tracking logs with the common parse and save steps, and no offline-row
         * delete.
         */
        private boolean createStoolTrackingLogs(JsonNode newStoolTrackingLogs) {
            boolean failure = false;
            if (newStoolTrackingLogs == null || !newStoolTrackingLogs.isArray()) {
                return false;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newStoolTrackingLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        StoolTrackingLog al = new StoolTrackingLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves blood glucose logs with the common pattern, including the optional offline-row
         * delete.
         */
        private boolean createBloodGlucoseLogs(JsonNode newBGLogs) {
            boolean failure = false;
            if (newBGLogs == null || !newBGLogs.isArray()) {
                return false;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newBGLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.BLOOD_GLUCOSE_LOG, db);
                        }

                        BloodGlucoseLog al = new BloodGlucoseLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves foot care check-ins with the common parse and save steps.
         */
        private boolean createDiabetesFootCareCheckIns(JsonNode newDFCLabs) {
            boolean failure = false;
            if (newDFCLabs == null || !newDFCLabs.isArray()) {
                return false;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newDFCLabs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);
                        DiabetesFootCareCheckIn al = new DiabetesFootCareCheckIn(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        // As with EPCOT, successful saves here do not change syncedCount.
                        if (!al.saveToDB()) {
                            failure = true;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves medication doses from the "localtime" key, spelled without an underscore, at
         * minute precision.
         */
        private boolean createMedicationDoses(JsonNode newMedicationDoseLogs) {
            boolean failure = false;
            if (newMedicationDoseLogs == null || !newMedicationDoseLogs.isArray()) {
                return false;
            }

            // Minute precision. Because parse reads a prefix, a value with seconds, such as "D
            // 08:30:15", is read as 08:30 and the ":15" is ignored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            for (JsonNode mealJSON: newMedicationDoseLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                // This key differs from the local_time used elsewhere. A reply using local_time
                // would make get return null here.
                if (!mealJSON.get("localtime").isNull()) {
                    String datetimeStr = mealJSON.get("localtime").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);
                        MedicationDose al = new MedicationDose(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves water logs from local_date. No Date is parsed here: the raw string goes to the
         * WaterLog constructor.
         */
        private boolean createWaterLogs(JsonNode waterLogs) {
            boolean failure = false;
            if (waterLogs == null || !waterLogs.isArray()) {
                return false;
            }

            for (JsonNode mealJSON: waterLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_date").isNull()) {
                    String datetimeStr = mealJSON.get("local_date").asText();
                    if (datetimeStr == null) {
                        continue;
                    }

                    try {
                        // This try can only catch ParseException because WaterLog's constructor,
                        // bulkSetAttributes or saveToDB declares it. Such an error skips the
                        // element without marking failure.
                        WaterLog al = new WaterLog(db, cryptKey, id, patientId, datetimeStr);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        // A skipped water log is neither counted nor treated as a failure.
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves sleep logs timed by into_bed_time at minute precision.
         */
        private boolean createSleepTrackingLogs(JsonNode sleepTrackingLogs) {
            boolean failure = false;
            if (sleepTrackingLogs == null || !sleepTrackingLogs.isArray()) {
                return false;
            }

            for (JsonNode mealJSON: sleepTrackingLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                // A JSON-null into_bed_time skips the element. The key itself must be present.
                if (!mealJSON.get("into_bed_time").isNull()) {
                    String datetimeStr = mealJSON.get("into_bed_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        // A new formatter for each element. The result is the same as one per
                        // call, since the pattern never changes.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                        createdAt = sdf.parse(datetimeStr);
                        SleepTrackingLog al = new SleepTrackingLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves why-near-or-at-place records with the common parse and save steps, and no
         * offline-row delete.
         */
        private boolean createWhyNearOrAtPlaceToAvoids(JsonNode newWhyNearOrAtPlaceToAvoids) {
            boolean failure = false;
            if (newWhyNearOrAtPlaceToAvoids == null || !newWhyNearOrAtPlaceToAvoids.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newWhyNearOrAtPlaceToAvoids) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);
                        WhyNearOrAtPlaceToAvoid al = new WhyNearOrAtPlaceToAvoid(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves dysfunctional thought logs with the common pattern, including the optional
         * offline-row delete.
         */
        private boolean createDysfunctionalThoughtLogs(JsonNode newDysfunctionalThoughtLogs) {
            boolean failure = false;
            if (newDysfunctionalThoughtLogs == null || !newDysfunctionalThoughtLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newDysfunctionalThoughtLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG, db);
                        }

                        DysfunctionalThoughtLog al = new DysfunctionalThoughtLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves refusal logs with the common pattern.
         */
        private boolean createRefusalLogs(JsonNode newRefusalLogs) {
            boolean failure = false;
            if (newRefusalLogs == null || !newRefusalLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newRefusalLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);

                        if (mealJSON.has("deletes_offline_local_id") && ! mealJSON.get("deletes_offline_local_id").isNull()) {
                            BaseModel.deleteWithId(mealJSON.get("deletes_offline_local_id").getIntValue(), BaseModel.ModelType.REFUSAL_LOG, db);
                        }

                        RefusalLog al = new RefusalLog(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Saves relapse warning check-ins with the common parse and save steps.
         */
        private boolean createRelapseWarningsCheckIns(JsonNode newRelapseWarningsCheckInLogs) {
            boolean failure = false;
            if (newRelapseWarningsCheckInLogs == null || !newRelapseWarningsCheckInLogs.isArray()) {
                return false;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (JsonNode mealJSON: newRelapseWarningsCheckInLogs) {
                int id = mealJSON.get("id").asInt();
                int patientId = mealJSON.get("patient_id").asInt();

                if (!mealJSON.get("local_time").isNull()) {
                    String datetimeStr = mealJSON.get("local_time").asText();
                    if (datetimeStr == null) {
                        continue;
                    }
                    Date createdAt;

                    try {
                        createdAt = sdf.parse(datetimeStr);
                        RelapseWarningsCheckIn al = new RelapseWarningsCheckIn(db, cryptKey, id, patientId, createdAt);
                        al.bulkSetAttributes(mealJSON);
                        if (!al.saveToDB()) {
                            failure = true;
                        } else {
                            syncedCount += 1;
                        }
                    } catch (ParseException pe) {
                        continue;
                    }
                }
            }
            return !failure;
        }

        /**
         * Applies server deletions. Each entry names a record type and id to remove locally, and
         * is then itself saved as a DeletedLog. That advances latest_deleted_log_id, so the next
         * request starts after it.
         */
        private boolean processDeletedLogs(JsonNode newDeletedLogs) {
            boolean failure = false;
            if (newDeletedLogs == null || !newDeletedLogs.isArray()) {
                return false;
            }
            for (JsonNode deletedLog : newDeletedLogs) {
                int id = deletedLog.get("id").getIntValue();
                int patientId = deletedLog.get("patient_id").getIntValue();

                String logTypeStr = deletedLog.get("log_type").getTextValue();
                int logId = deletedLog.get("log_id").getIntValue();
                // A type that fromAssocType does not know yields null. Only the literal
                // "meal_photo" is mapped by hand below.
                BaseModel.ModelType logType = BaseModel.ModelType.fromAssocType(logTypeStr);

                // An unknown type is only logged. The DeletedLog below is still saved, so that
                // deletion is not requested again.
                if (logType == null) {
                    if ("meal_photo".equals(logTypeStr)) {
                        logType = BaseModel.ModelType.MEAL_PHOTOS;
                    } else {
                        Log.w("SyncWithServer", "Unexpected delete log type: " + logTypeStr);
                    }
                }

                // A deleted meal photo needs the storage update at the end of the sync, just like
                // a new one.
                if (logType == BaseModel.ModelType.MEAL_PHOTOS) {
                    mUpdateStorageOnComplete = true;
                }

                // Guards the delete, since deleteWithId needs a known type.
                if (logType != null) {
                    BaseModel.deleteWithId(logId, logType, db);
                }


                // Saved whether or not the target row existed or its type was known. A successful
                // save adds to syncedCount.
                DeletedLog m = new DeletedLog(db, cryptKey, id, patientId);
                if (!m.saveToDB()) {
                    failure = true;
                } else {
                    syncedCount += 1;
                }
            }
            return !failure;
        }

        /**
         * Builds and sends one page request, then routes the reply to requestFailed or
         * requestSuccess. It runs on the job's thread and blocks on the network call.
         */
        private void doSyncStep() {
            // Each value is the highest id of that type now stored. A chained job reads them after
            // the previous page was saved, so its request reflects every row stored so far.
            int latest_meal_id = Meal.latestMealId(db);
            int latest_thought_log_id = IsolatedThought.latestIsolatedThoughtId(db);
            int latest_epcot_id = EPCOT.latestEpcotId(db);
            int latest_meal_photo_id = MealPhoto.latestMealPhotoId(db);
            int latest_comment_id = Comment.latestCommentId(db);
            int latest_sd_exercise_id = SDExercise.latestSDExerciseId(db);
            int latest_goal_set_review_id = GoalSetReview.latestGoalSetReviewId(db);
            int latest_deleted_log_id = DeletedLog.latestDeletedLogId(db);
            int latest_diabetes_foot_care_check_in_id = DiabetesFootCareCheckIn.latestDiabetesFootCareCheckInId(db);
            int latest_stool_tracking_log_id = StoolTrackingLog.latestStoolTrackingId(db);
            int latest_blood_glucose_log_id = BloodGlucoseLog.latestBloodGlucoseLogId(db);
            int latest_medication_dose_id = MedicationDose.latestMedicationDoseId(db);
            int latest_water_log_id = WaterLog.latestWaterLogId(db);
            int latest_sleep_tracking_log_id = SleepTrackingLog.latestSleepTrackingLogId(db);
            int latest_triggered_log_id = TriggeredLog.latestTriggeredLogId(db);
            int latest_anger_log_id = AngerLog.latestAngerLogId(db);
            int latest_day_schedule_checklist_id = DayScheduleChecklist.latestDayScheduleChecklistId(db);
            int latest_cravings_and_urges_log_id = CravingsAndUrgesLog.latestCravingsAndUrgesLogId(db);
            int latest_used_substance_log_id = UsedSubstanceLog.latestUsedSubstanceLogId(db);
            int latest_places_to_avoid_region_event_id = PlacesToAvoidRegionEvent.latestPlacesToAvoidRegionEventId(db);
            int latest_why_near_or_at_place_to_avoid_id = WhyNearOrAtPlaceToAvoid.latestWhyNearOrAtPlaceToAvoidId(db);
            int latest_completed_homework_assignment_id = CompletedHomeworkAssignment.latestCompletedHomeworkAssignmentId(db);
            int latest_dysfunctional_thought_log_id = DysfunctionalThoughtLog.latestDysfunctionalThoughtLogId(db);
            int latest_refusal_log_id = RefusalLog.latestRefusalLogId(db);
            int latest_five_minute_log_id = FiveMinuteLog.latestFiveMinuteLogId(db);
            int latest_resolve_ambivalence_exercise_id = ResolveAmbivalenceExercise.latestResolveAmbivalenceExerciseLogId(db);
            int latest_beacon_message_id = BeaconMessage.latestBeaconMessageId(db);
            int latest_abstinent_or_not_day_log_id = AbstinentOrNotDayLog.latestAbstinentOrNotDayLogId(db);
            int latest_daily_hygiene_checklist_id = DailyHygieneChecklist.latestDailyHygieneChecklistId(db);
            int latest_rp_daily_checkin_id = RpDailyCheckIn.latestRpDailyCheckInId(db);
            int latest_relapse_warnings_check_in_id = RelapseWarningsCheckIn.latestRelapseWarningsCheckInId(db);
            int latest_support_meeting_checkin_id = SupportMeetingCheckIn.latestSupportMeetingCheckInId(db);
            int latest_mood_and_activity_checkin_id = MoodAndActivityCheckIn.latestMoodAndActivityCheckInId(db);
            int latest_daily_self_care_checklist_id = DailySelfCareChecklist.latestDailySelfCareChecklistId(db);
            int latest_exposure_plan_id = ExposurePlan.latestExposurePlanId(db);
            int latest_exposure_learnings_id = ExposureLearnings.latestExposureLearningsId(db);
            int latest_anxiety_episode_log_id = AnxietyEpisodeLog.latestAnxietyEpisodeLogId(db);
            int latest_shared_document_id = SharedDocument.latestSharedDocumentId(db);
            int latest_arfid_food_exposure_log_id = FoodExposureLog.latestFoodExposureLogId(db);
            int latest_listened_to_meditation_log_id = ListenedToMeditation.latestListenedToMeditationId(db);
            int latest_medical_questionnaire_id = MedicalQuestionnaire.latestMedicalQuestionnaireId(db);
            int latest_dbt_diary_card_id = DbtDiaryCard.latestDbtDiaryCardId(db);

            // Every latest_* field is sent on every request, even for types the patient never
            // uses.
            ObjectMapper om = SAMapper.objectMapperInstance();
            ObjectNode request = om.createObjectNode();
            request.put("latest_meal_id", latest_meal_id);
            request.put("latest_thought_log_id", latest_thought_log_id);
            request.put("latest_epcot_id", latest_epcot_id);
            request.put("latest_meal_photo_id", latest_meal_photo_id);
            request.put("latest_comment_id", latest_comment_id);
            request.put("latest_sd_exercise_id", latest_sd_exercise_id);
            request.put("latest_goal_set_review_id", latest_goal_set_review_id);
            request.put("latest_deleted_log_id", latest_deleted_log_id);
            request.put("latest_diabetes_foot_care_check_in_id", latest_diabetes_foot_care_check_in_id);
            request.put("latest_stool_tracking_log_id", latest_stool_tracking_log_id);
            request.put("latest_blood_glucose_log_id", latest_blood_glucose_log_id);
            request.put("latest_medication_dose_id", latest_medication_dose_id);
            request.put("latest_water_log_id", latest_water_log_id);
            request.put("latest_sleep_tracking_log_id", latest_sleep_tracking_log_id);
            request.put("latest_triggered_log_id", latest_triggered_log_id);
            request.put("latest_anger_log_id", latest_anger_log_id);
            request.put("latest_day_schedule_checklist_id", latest_day_schedule_checklist_id);
            request.put("latest_cravings_and_urges_log_id", latest_cravings_and_urges_log_id);
            request.put("latest_used_substance_log_id", latest_used_substance_log_id);
            request.put("latest_places_to_avoid_region_event_id", latest_places_to_avoid_region_event_id);
            request.put("latest_why_near_or_at_place_to_avoid_id", latest_why_near_or_at_place_to_avoid_id);
            request.put("latest_dysfunctional_thought_log_id", latest_dysfunctional_thought_log_id);
            request.put("latest_refusal_log_id", latest_refusal_log_id);
            request.put("latest_five_minute_log_id", latest_five_minute_log_id);
            request.put("latest_beacon_message_id", latest_beacon_message_id);
            request.put("latest_resolve_ambivalence_exercise_id", latest_resolve_ambivalence_exercise_id);
            request.put("latest_abstinent_or_not_day_log_id", latest_abstinent_or_not_day_log_id);
            request.put("latest_daily_hygiene_checklist_id", latest_daily_hygiene_checklist_id);
            request.put("latest_rp_daily_checkin_id", latest_rp_daily_checkin_id);
            request.put("latest_relapse_warnings_check_in_id", latest_relapse_warnings_check_in_id);
            request.put("latest_support_meeting_checkin_id", latest_support_meeting_checkin_id);
            request.put("latest_mood_and_activity_checkin_id", latest_mood_and_activity_checkin_id);
            request.put("latest_daily_self_care_checklist_id", latest_daily_self_care_checklist_id);
            request.put("latest_exposure_plan_id", latest_exposure_plan_id);
            request.put("latest_exposure_learnings_id", latest_exposure_learnings_id);
            request.put("latest_anxiety_episode_log_id", latest_anxiety_episode_log_id);
            request.put("latest_shared_document_id", latest_shared_document_id);
            request.put("latest_arfid_food_exposure_log_id", latest_arfid_food_exposure_log_id);
            request.put("latest_listened_to_meditation_id", latest_listened_to_meditation_log_id);
            request.put("latest_medical_questionnaire_id", latest_medical_questionnaire_id);
            request.put("latest_completed_homework_assignment_id", latest_completed_homework_assignment_id);
            request.put("latest_dbt_diary_card_id", latest_dbt_diary_card_id);
            // The device credentials travel in the body of each page request.
            request.put("account_v2_device_uuid", app.accountV2DeviceUuid());
            request.put("account_v2_long_lived_secret", app.accountV2LongLivedSecret());
            // Always true, telling the server that this client handles floating-point values.
            request.put("supports_float_exchanges", true);

            // Uses the base URL of the most recent beginSync, so chained pages follow a changed
            // URL.
            String postURL = serverBaseUrl + "/rr_patient/sync";
            // A null response, whatever its cause, is reported as a connection issue.
            String response = Http.getInstance().postJSON(request.toString(), postURL);
            // Each failure path calls requestFailed, which posts the false result only if the job
            // has not been stopped.
            if (response == null) {
                requestFailed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, null);
                return;
            }

            // Relaxed settings: unknown properties are allowed, and a single value is accepted
            // where an array is expected.
            ObjectMapper mapper = SAMapper.objectMapperInstance();

            // Set on the instance SAMapper returns, before the reply is read.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

            JsonNode root;
            try {
                // A reply that is not valid JSON is printed and reported as a parse issue.
                root = mapper.readTree(response);
            } catch (IOException e) {
                e.printStackTrace();
                requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            // Only the presence of the key matters. Auth is checked first, so a reply with both
            // auth_failed and success still fails as auth.
            if (root.has("auth_failed")) {
                requestFailed(SAHTTPDelegate.FailureType.AUTH_FAILED, null);
                return;
            }

            // The error_message text, if the key exists, is passed along as the debug message. A
            // non-text node yields null.
            if (root.has("error")) {
                JsonNode messageNode = root.get("error_message");
                String message = null;
                if (messageNode != null) {
                    message = messageNode.getTextValue();
                }

                requestFailed(SAHTTPDelegate.FailureType.BAD_REQUEST, message);
                return;
            }

            // A reply with no error and no success key is also a failure. Any value under success
            // counts as success.
            if (!root.has("success")) {
                JsonNode messageNode = root.get("error_message");
                String message = null;
                if (messageNode != null) {
                    message = messageNode.getTextValue();
                }
                requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS, message);
                return;
            }

            // Runs on this worker thread, so all database writes of the page happen off the main
            // thread.
            requestSuccess(root);
        }

        /**
         * The whole page, request and all saves, runs on the thread started by beginSync or by a
         * previous page.
         */
        @Override
        public void run() {
            doSyncStep();
        }

        /**
         * Only sets the flag. The HTTP call and any create loop already running finish normally.
         * The flag is checked only at the start of requestFailed and requestSuccess and before
         * chaining.
         */
        public void stop() {
            mStop = true;
        }

        /**
         * Reports failure once: the delegate gets false with the current count and is cleared,
         * then every listener gets false.
         */
        public void requestFailed(SAHTTPDelegate.FailureType type, String debugMessage) {
            // A stopped job stays silent, because beginSync has already told its delegate.
            if (mStop) {
                return;
            }
            // Posted rather than called directly, so delegate and listener code runs on the main
            // thread.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) {
                        delegate.syncFinished(false, syncedCount);
                        delegate = null;
                    }
                    notifyListeners(false);
                }
            });
        }

        /**
         * Applies one reply page. It updates two settings, saves each record type in a fixed
         * order, then chains the next page or reports success. An early return from any create
         * method leaves the delegate and listeners uncalled.
         */
        public void requestSuccess(JsonNode rootNode) {
            // A stopped job saves nothing from this reply. It still starts the storage update if
            // the shared flag is set.
            if (mStop) {
                if (mUpdateStorageOnComplete) {
                    UpdateStorageAsyncTask asyncTask = new UpdateStorageAsyncTask(app);
                    asyncTask.execute();
                }
                return;
            }

            // findValue searches the whole tree and returns the first match, so a key nested
            // inside a record would also match. The preference is written only when it is absent
            // or differs.
            JsonNode canSendTeamMessagesNode = rootNode.findValue("can_send_team_messages");
            // The stored value is compared using a default of false, but contains() catches the
            // first write even when the server sends false.
            if (canSendTeamMessagesNode != null && app != null && (!app.conf().contains("can_send_team_messages") || app.conf().getBoolean("can_send_team_messages", false) != canSendTeamMessagesNode.asBoolean())) {
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putBoolean("can_send_team_messages", canSendTeamMessagesNode.asBoolean());
                editor.apply();
            }

            // Applied only when the delegate is an Activity. With listeners only, or a
            // non-Activity delegate, the setting is ignored.
            JsonNode useEpcot7Node = rootNode.findValue("use_epcot_7");
            if (useEpcot7Node != null) {
                // Runs on the worker thread and reaches the Application through the delegate
                // Activity rather than the app field.
                if (delegate != null && delegate instanceof Activity) {
                    ((com.teldatia.Application)((Activity)delegate).getApplication()).setUseEpcot7(useEpcot7Node.asBoolean());
                }
            }

            // Types are applied in this order. A false from any method stops here, so types
            // further down are not saved on this page. The latest ids sent next time reflect only
            // what was stored.
            JsonNode newMealsNode = rootNode.findValue("new_meals");
            // createMeals returns false for an absent key. Most types here behave the same way,
            // while six return true when the key is missing.
            if (!createMeals(newMealsNode)) {
                return;
            }


            JsonNode newThoughtsNode = rootNode.findValue("new_thoughts");
            if (!createThoughts(newThoughtsNode)) {
                return;
            }

            JsonNode epcotsNode = rootNode.findValue("new_epcots");
            if (!createEpcots(epcotsNode)) {
                return;
            }

            JsonNode newMealPhotosNode = rootNode.findValue("new_meal_photos");
            if (!createMealPhotos(newMealPhotosNode)) {
                return;
            }

            JsonNode newSDExercises = rootNode.findValue("new_sd_exercises");
            if (!createSDExercises(newSDExercises)) {
                return;
            }

            JsonNode newComments = rootNode.findValue("new_comments");
            if (!createComments(newComments)) {
                return;
            }

            JsonNode newGoalSetReviews = rootNode.findValue("new_goal_set_reviews");
            if (!createGoalSetReviews(newGoalSetReviews)) {
                return;
            }

            JsonNode newDiabetesFootCareCheckIns = rootNode.findValue("new_diabetes_foot_care_check_ins");
            if (!createDiabetesFootCareCheckIns(newDiabetesFootCareCheckIns)) {
                return;
            }


            JsonNode newStoolTrackingLogs = rootNode.findValue("new_stool_tracking_logs");
            if (!createStoolTrackingLogs(newStoolTrackingLogs)) {
                return;
            }

            // Holds blood glucose logs despite its name, and is fed to createBloodGlucoseLogs.
            JsonNode newDFCLogs = rootNode.findValue("new_blood_glucose_logs");
            if (!createBloodGlucoseLogs(newDFCLogs)) {
                return;
            }

            JsonNode newMedicationDoseLogs = rootNode.findValue("new_medication_doses");
            if (!createMedicationDoses(newMedicationDoseLogs)) {
                return;
            }

            JsonNode newWaterLogs = rootNode.findValue("new_water_logs");
            if (!createWaterLogs(newWaterLogs)) {
                return;
            }

            JsonNode newSleepTrackingLogs = rootNode.findValue("new_sleep_tracking_logs");
            if (!createSleepTrackingLogs(newSleepTrackingLogs)) {
                return;
            }

            JsonNode newTriggeredLogs = rootNode.findValue("new_triggered_logs");
            if (!createTriggeredLogs(newTriggeredLogs)) {
                return;
            }

            JsonNode newAngerLogs = rootNode.findValue("new_anger_logs");
            if (!createAngerLogs(newAngerLogs)) {
                return;
            }

            JsonNode newDayScheduleChecklistLogs = rootNode.findValue("new_day_schedule_checklists");
            if (!createDayScheduleChecklists(newDayScheduleChecklistLogs)) {
                return;
            }

            JsonNode newDailyHygieneChecklists = rootNode.findValue("new_daily_hygiene_checklists");
            if (!createDailyHygieneChecklists(newDailyHygieneChecklists)) {
                return;
            }

            JsonNode newCravingsAndUrgesLogs = rootNode.findValue("new_cravings_and_urges_logs");
            if (!createCravingsAndUrgesLogs(newCravingsAndUrgesLogs)) {
                return;
            }

            JsonNode newUsedSubstanceLogs = rootNode.findValue("new_used_substance_logs");
            if (!createUsedSubstanceLogs(newUsedSubstanceLogs)) {
                return;
            }

            // After this method, the sobriety flag preference may have changed during this page.
            JsonNode newAbstinentOrNotDayLogs = rootNode.findValue("new_abstinent_or_not_day_logs");
            if (!createAbstinentOrNotDayLog(newAbstinentOrNotDayLogs)) {
                return;
            }

            JsonNode newPlacesToAvoidRegionEvents = rootNode.findValue("new_places_to_avoid_region_events");
            if (!createPlacesToAvoidRegionEvents(newPlacesToAvoidRegionEvents)) {
                return;
            }

            JsonNode newBeaconMessages = rootNode.findValue("new_beacon_messages");
            if (!createBeaconMessages(newBeaconMessages)) {
                return;
            }

            JsonNode newWhyNearOrAtPlaceToAvoids = rootNode.findValue("new_why_near_or_at_place_to_avoids");
            if (!createWhyNearOrAtPlaceToAvoids(newWhyNearOrAtPlaceToAvoids)) {
                return;
            }

            JsonNode newDysfunctionalThoughtLogs = rootNode.findValue("new_dysfunctional_thought_logs");
            if (!createDysfunctionalThoughtLogs(newDysfunctionalThoughtLogs)) {
                return;
            }

            JsonNode newRefusalLogs = rootNode.findValue("new_refusal_logs");
            if (!createRefusalLogs(newRefusalLogs)) {
                return;
            }

            JsonNode newRpDailyCheckInLogs = rootNode.findValue("new_rp_daily_checkins");
            if (!createRpDailyCheckIns(newRpDailyCheckInLogs)) {
                return;
            }

            JsonNode newRelapseWarningsCheckInLogs = rootNode.findValue("new_relapse_warnings_check_ins");
            if (!createRelapseWarningsCheckIns(newRelapseWarningsCheckInLogs)) {
                return;
            }

            JsonNode newFiveMinuteLogs = rootNode.findValue("new_five_minute_logs");
            if (!createFiveMinuteLogs(newFiveMinuteLogs)) {
                return;
            }

            JsonNode newResolveAmbivalenceExercises = rootNode.findValue("new_resolve_ambivalence_exercises");
            if (!createResolveAmbivalenceExercises(newResolveAmbivalenceExercises)) {
                return;
            }

            JsonNode newSupportMeetingCheckInLogs = rootNode.findValue("new_support_meeting_checkins");
            if (!createSupportMeetingCheckIns(newSupportMeetingCheckInLogs)) {
                return;
            }

            JsonNode newMoodAndActivityCheckInLogs = rootNode.findValue("new_mood_and_activity_checkins");
            if (!createMoodAndActivityCheckIns(newMoodAndActivityCheckInLogs)) {
                return;
            }

            JsonNode newDailySelfCareChecklists = rootNode.findValue("new_daily_self_care_checklists");
            if (!createDailySelfCareChecklists(newDailySelfCareChecklists)) {
                return;
            }

            JsonNode newExposurePlanLogs = rootNode.findValue("new_exposure_plans");
            if (!createExposurePlans(newExposurePlanLogs)) {
                return;
            }

            JsonNode newExposureLearnings = rootNode.findValue("new_exposure_learnings");
            if (!createExposureLearnings(newExposureLearnings)) {
                return;
            }

            JsonNode newAnxietyEpisodeLogs = rootNode.findValue("new_anxiety_episode_logs");
            if (!createAnxietyEpisodeLogs(newAnxietyEpisodeLogs)) {
                return;
            }

            JsonNode newSharedDocuments = rootNode.findValue("new_shared_documents");
            if (!createSharedDocuments(newSharedDocuments)) {
                return;
            }

            // The reply key carries an arfid prefix, while the create method and model class do
            // not.
            JsonNode newFoodExposureLogs = rootNode.findValue("new_arfid_food_exposure_logs");
            if (!createFoodExposureLogs(newFoodExposureLogs)) {
                return;
            }

            JsonNode newListenedToMeditationsLogs = rootNode.findValue("new_listened_to_meditations");
            if (!createListenedToMeditations(newListenedToMeditationsLogs)) {
                return;
            }

            JsonNode newMedicalQuestionnaireLogs = rootNode.findValue("new_medical_questionnaires");
            if (!createMedicalQuestionnaires(newMedicalQuestionnaireLogs)) {
                return;
            }

            JsonNode newCompletedHomeworkAssignments = rootNode.findValue("new_completed_homework_assignments");
            if (!createCompletedHomeworkAssignments(newCompletedHomeworkAssignments)) {
                return;
            }

            JsonNode newDbtDiaryCardLogs = rootNode.findValue("new_dbt_diary_cards");
            if (!createDbtDiaryCards(newDbtDiaryCardLogs)) {
                return;
            }



            // Deletions are applied after all creations of the page, so a record created and
            // deleted in the same reply ends up removed.
            JsonNode newDeletedLogs = rootNode.findValue("new_deleted_logs");
            if (!processDeletedLogs(newDeletedLogs)) {
                return;
            }

            // getBooleanValue is false for a non-boolean node, so only a JSON true chains another
            // page.
            JsonNode hasMore = rootNode.findValue("has_more");
            boolean shouldRestartSyncIgnoringImageStorage = false;
            // Storage refresh, syncedCount and the delegate all carry over to the next job, which
            // reports for the whole sync.
            if (hasMore != null && hasMore.getBooleanValue()) {
                shouldRestartSyncIgnoringImageStorage = true;
            }

            // More pages pending: run another sync job instead of finishing
            if (shouldRestartSyncIgnoringImageStorage) {
                // Takes the same lock as beginSync, so replacing currentJob and stopping a job
                // cannot interleave.
                synchronized (SyncWithServer.this) {
                    // Checked again under the lock, since beginSync may have stopped this job
                    // while its records were being saved.
                    if (mStop) {
                        return;
                    }
                    // The new job reuses this job's key and DB and runs on a new thread, while
                    // this thread ends.
                    currentJob = new SyncJob(cryptKey, db);
                    (new Thread(currentJob)).start();
                }
                // No callback here. The final page's job reports once for the whole chain.
                return;
            }

            // Reached only on the last page, so photos from earlier pages trigger one storage
            // update at the end.
            if (mUpdateStorageOnComplete) {
                UpdateStorageAsyncTask asyncTask = new UpdateStorageAsyncTask(app);
                asyncTask.execute();
            }

            // Posted to the main thread: the delegate gets true with the total count across all
            // pages and is cleared, then every listener is notified.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) {
                        delegate.syncFinished(true, syncedCount);
                        delegate = null;
                    }

                    notifyListeners(true);
                }
            });
        }
    }

}
