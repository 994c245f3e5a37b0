/*
 * Stores daily logs of whether the patient was abstinent as encrypted records of one model type,
 * and derives streaks and logging gaps from them. Reads go through raw SQL on the record table,
 * with each row wrapped by the cursor constructor. currentStreak and tickOffUntilYesterday load
 * every log, sort the logs newest first, and walk calendar days backward or forward from the
 * newest one. tickOffUntilYesterday builds one server request per unlogged day. Each successful
 * response is turned into a stored log by createFromResponseData, which also deletes the records
 * that the response replaces.
 */
package com.teldatia.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldatia.Application;
import com.teldatia.jsonmapped.abstinenceCalendar.AbstinentOrNotResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class AbstinentOrNotDayLog extends BaseModel {

    /**
     * Cached result of daysSince1970(), where -1 means not yet computed. Only that method writes
     * it, so the value is never recomputed for this object.
     */
    private int mDaysSince1970 = -1;

    public static ArrayList<AbstinentOrNotDayLog> allLogs(DB db, String password) {
        ArrayList<AbstinentOrNotDayLog> allLogs = new ArrayList<>();
        SQLiteDatabase readableDatabase = db.getReadableDatabase();
        // Appends a condition to FROM_RECORD_SQL. Locale.US keeps the type code in ASCII digits,
        // and rows come back newest first by localtime.
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC", FROM_RECORD_SQL, ModelType.ABSTINENT_OR_NOT_DAY_LOG.intValue());
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            allLogs.add(new AbstinentOrNotDayLog(cursor, db, password));
        }
        cursor.close();
        return allLogs;
    }

    /**
     * Builds a log from the response's id, patient id and localDate, copies every response field
     * into its attributes, then saves it. Afterwards it deletes each id in replacesIds. Returns
     * null, with nothing saved, when localDate cannot be parsed.
     */
    public static AbstinentOrNotDayLog createFromResponseData(AbstinentOrNotResponse responseData, DB db, String password) {
        try {
            AbstinentOrNotResponse.AbstinentOrNotDay logData = responseData.log;

            int id = logData.id;
            int patientId = logData.patientId;
            Date date = DateHelper.dateFromString(logData.localDate);
            AbstinentOrNotDayLog log = new AbstinentOrNotDayLog(db, password, id, patientId, date);

            ObjectMapper objectMapper =  new ObjectMapper();
            // Jackson converts the response object into a JSON tree. The cast to ObjectNode holds
            // as long as that object serialises as a JSON object.
            log.bulkSetAttributes((ObjectNode) objectMapper.valueToTree((logData)));
            log.saveToDB();

            for (Integer idReplaced: responseData.replacesIds) {
                deleteWithId(idReplaced, ModelType.ABSTINENT_OR_NOT_DAY_LOG, db);
            }
            return log;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Counts consecutive calendar days, going back from the newest log's day, on which every log
     * was abstinent. Example: logs on day indexes 100 and 99 (abstinent) and 98 (not) give 2, and
     * a day with no log also ends the count. Returns 0 if there are no logs, or if the newest log
     * is more than maxDaysSinceLogging whole days from now.
     */
    public static int currentStreak(DB db, String password, int maxDaysSinceLogging) {
        ArrayList<AbstinentOrNotDayLog> allLogs = allLogs(db, password);
        if (allLogs.isEmpty()) {
            return 0;
        }

        // Sorts by date() descending, because logsOnDaySince1970 stops at the first earlier log
        // and so needs this order.
        Collections.sort(allLogs, new Comparator<AbstinentOrNotDayLog>() {
            @Override
            public int compare(AbstinentOrNotDayLog l1, AbstinentOrNotDayLog l2) {
                Date d1 = l1.date();
                Date d2 = l2.date();
                return d2.compareTo(d1);
            }
        });

        AbstinentOrNotDayLog mostRecentLog = allLogs.get(0);
        DateTime mostRecentLogDT = new DateTime(mostRecentLog.date());
        DateTime now = new DateTime();
        // Math.abs makes a future-dated log count by its distance as well. daysBetween counts
        // whole 24-hour-style days, so a log at midnight yesterday with now at 15:00 gives 1.
        int daysSinceLastEntry = Math.abs(Days.daysBetween(mostRecentLogDT, now).getDays());
        if (daysSinceLastEntry > maxDaysSinceLogging) {
            return 0;
        }

        int streak = 0;
        int nextDayToCheckDaysSince1970 = mostRecentLog.daysSince1970();

        ArrayList<AbstinentOrNotDayLog> logsOnDay = logsOnDaySince1970(nextDayToCheckDaysSince1970, allLogs);
        while (!logsOnDay.isEmpty()) {
            for (AbstinentOrNotDayLog log: logsOnDay) {
                // One non-abstinent log ends the count, and its day is not added.
                if (!log.wasAbstinent()) {
                    return streak;
                }
            }
            streak++;
            nextDayToCheckDaysSince1970--;
            logsOnDay = logsOnDaySince1970(nextDayToCheckDaysSince1970, allLogs);
        }
        return streak;
    }

    /**
     * Counts whole days from local midnight on 1970-01-03 to date(). Logs on the same calendar day
     * share a value, and consecutive days differ by one.
     */
    private int daysSince1970() {
        if (mDaysSince1970 == -1) {
            mDaysSince1970  = Days.daysBetween(new DateTime(1970, 1, 3, 0, 0, 0), new DateTime(date())).getDays();
        }
        return mDaysSince1970;
    }

    /**
     * Gives the calendar days from the newest log's localtime to yesterday. This is 0 when the
     * newest log is from yesterday or there are no logs, 2 when it is three days old, and negative
     * when it is from today.
     */
    public static int daysSinceLastEntry(DB db, String password) {
        ArrayList<AbstinentOrNotDayLog> allLogs = allLogs(db, password);
        if (allLogs.isEmpty()) {
            return 0;
        }

        Collections.sort(allLogs, new Comparator<AbstinentOrNotDayLog>() {
            @Override
            public int compare(AbstinentOrNotDayLog l1, AbstinentOrNotDayLog l2) {
                Date d1 = l1.date();
                Date d2 = l2.date();
                return d2.compareTo(d1);
            }
        });

        AbstinentOrNotDayLog mostRecentLog = allLogs.get(0);
        // LocalDate drops the time of day, so the difference counts calendar dates, not elapsed
        // hours.
        LocalDate mostRecentLogLD = new LocalDate(mostRecentLog.localtime());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        LocalDate yesterday = new LocalDate(calendar.getTime());
        return Days.daysBetween(mostRecentLogLD, yesterday).getDays();
    }

    public static boolean hasEntryForDay(Date day, DB db, String password) {
        return !BaseModel.modelsOnDate(day, null, ModelType.ABSTINENT_OR_NOT_DAY_LOG, db,password).isEmpty();
    }

    public static AbstinentOrNotDayLog latestAbstinentOrNotDayLog(DB db, String password) {
        int id = latestAbstinentOrNotDayLogId(db);
        // An id that is not positive means no log was found, and null is returned.
        if (id > 0) {
            return new AbstinentOrNotDayLog(db, password, id);
        }
        return null;
    }

    public static int latestAbstinentOrNotDayLogId(DB db) {
        return latestIdByType(db, ModelType.ABSTINENT_OR_NOT_DAY_LOG);
    }

    public static ArrayList<AbstinentOrNotDayLog> latestLogs(DB db, String password, int limit) {
        ArrayList<AbstinentOrNotDayLog> allLogs = new ArrayList<>();
        SQLiteDatabase readableDatabase = db.getReadableDatabase();
        // limit is written straight into the query; the newest logs come first.
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d", FROM_RECORD_SQL, ModelType.ABSTINENT_OR_NOT_DAY_LOG.intValue(), limit);
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            allLogs.add(new AbstinentOrNotDayLog(cursor, db, password));
        }
        cursor.close();
        return allLogs;
    }

    public static ArrayList<AbstinentOrNotDayLog> logsForDate(Date date, DB db, String password) {
        return BaseModel.modelsOnDate(date, null, ModelType.ABSTINENT_OR_NOT_DAY_LOG, db,password);
    }

    /**
     * Collects logs whose date is less than one whole day from dt. It scans newest first and stops
     * at the first log a day or more before dt, so allLogs must be sorted by date descending. Logs
     * after dt give a negative distance and are skipped.
     */
    private static ArrayList<AbstinentOrNotDayLog> logsOnDate(DateTime dt, ArrayList<AbstinentOrNotDayLog> allLogs) {
        ArrayList<AbstinentOrNotDayLog> logsOnDate = new ArrayList<>();
        for (AbstinentOrNotDayLog log: allLogs) {
            DateTime logDt = new DateTime(log.date());
            int distanceToCurrentDate = Days.daysBetween(logDt, dt).getDays();
            if (distanceToCurrentDate == 0) {
                logsOnDate.add(log);
            } else if (distanceToCurrentDate > 0) {
                break;
            }
        }
        return logsOnDate;
    }

    /**
     * The input must be sorted newest first. Example: searching day 100 in indexes [101, 100, 100,
     * 99] adds the two 100s and stops at 99.
     */
    private static ArrayList<AbstinentOrNotDayLog> logsOnDaySince1970(int daysSince1970, ArrayList<AbstinentOrNotDayLog> logs) {
        ArrayList<AbstinentOrNotDayLog> logsOnDate = new ArrayList<>();
        for (AbstinentOrNotDayLog log: logs) {
            if (daysSince1970 == log.daysSince1970()) {
                logsOnDate.add(log);
            } else if (daysSince1970 - log.daysSince1970() > 0) {
                break;
            }
        }
        return logsOnDate;
    }

    /**
     * For each day from the day after the newest log's localtime through yesterday, builds an
     * add_abstinent_or_not_day_log request that marks the day abstinent. Example: if the newest
     * log is three days old, requests cover two days ago and yesterday. Each success stores the
     * log and then runs callback, so callback can run once per day. Failures are ignored.
     */
    public static void tickOffUntilYesterday(DB db, String password, Application application, final Runnable callback) {
        ArrayList<AbstinentOrNotDayLog> allLogs = allLogs(db, password);
        if (allLogs.isEmpty()) {
            return;
        }

        Collections.sort(allLogs, new Comparator<AbstinentOrNotDayLog>() {
            @Override
            public int compare(AbstinentOrNotDayLog l1, AbstinentOrNotDayLog l2) {
                Date d1 = l1.date();
                Date d2 = l2.date();
                return d2.compareTo(d1);
            }
        });

        AbstinentOrNotDayLog mostRecentLog = allLogs.get(0);
        LocalDate mostRecentLogLD = new LocalDate(mostRecentLog.localtime()).plusDays(1);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        LocalDate yesterday = new LocalDate(calendar.getTime());

        // Final copies so the anonymous delegate can capture them.
        final DB finalDB = db;
        final String finalPassword = password;
        // The loop includes yesterday itself and does nothing when the newest log is from
        // yesterday or later.
        while (mostRecentLogLD.isBefore(yesterday) || mostRecentLogLD.isEqual(yesterday)) {
            ObjectMapper objectMapper =  new ObjectMapper();
            ObjectNode logDate = objectMapper.createObjectNode();
            logDate.put("date", DateHelper.dateString(mostRecentLogLD.toDate()));
            logDate.put("was_abstinent", true);
            SAHTTPRequest<AbstinentOrNotResponse> request = new SAHTTPRequest<>(
                    "add_abstinent_or_not_day_log",
                    logDate,
                    new SAHTTPDelegate<AbstinentOrNotResponse>() {
                        @Override
                        public void requestSuccess(AbstinentOrNotResponse responseObject, int responseCode) {
                            createFromResponseData(responseObject, finalDB, finalPassword);
                            callback.run();
                        }

                        @Override
                        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int responseCode, HashMap<String, Object> responseMessage) {
                        }
                    },
                    1,
                    AbstinentOrNotResponse.class,
                    application);

            // Moves to the next calendar day; LocalDate keeps this free of time-of-day drift.
            mostRecentLogLD = mostRecentLogLD.plusDays(1);
        }
    }

    public boolean wasAbstinent() {
        // Reads was_abstinent from the record's attributes, with false passed as the fallback.
        return booleanValueForKey("was_abstinent", false);
    }

    // Constructors

    public AbstinentOrNotDayLog(DB db, String dbCryptoKey, int modelId, int patientId, Date localtime) {
        // Sets localtime and derives mDate as yyyy-MM-dd text, formatted in the device's default
        // time zone.
        super(db, dbCryptoKey, ModelType.ABSTINENT_OR_NOT_DAY_LOG, modelId, patientId);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = dateFormatter.format(mLocaltime);
    }

    public AbstinentOrNotDayLog(DB db, String dbCryptoKey, int modelId) {
        // Loads the existing record with this id; latestAbstinentOrNotDayLog uses it.
        super(db, dbCryptoKey, ModelType.ABSTINENT_OR_NOT_DAY_LOG, modelId, true);
    }

    public AbstinentOrNotDayLog(Cursor cursor, DB db, String dbCryptoKey) {
        // Builds the log from the cursor's current row, as allLogs and latestLogs do for each row.
        super(cursor, db, dbCryptoKey);
    }
}
