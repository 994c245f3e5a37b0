package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.util.DateHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * A drink: amount (ml), beverage, container and whether it counts toward the water goal (at the
 * top level or under "details"). A day's logs are shown together, loaded into the first of them.
 */
public class WaterLog extends BaseModel implements IsFormatted {
    private ArrayList<WaterLog> mLogsOnDay = new ArrayList<>();

    public static int latestWaterLogId(DB db) {
        return latestIdByType(db, ModelType.WATER_LOG);
    }

    public static ArrayList<WaterLog> waterLogsOnDate(Date date, DB db, String cryptoKey) {
        return modelsOnDate(date, null, ModelType.WATER_LOG, db, cryptoKey);
    }

    /** The newest n logs, newest first. */
    public static ArrayList<WaterLog> lastNLogs(int n, DB db, String cryptoKey) {
        return latestLogs(ModelType.WATER_LOG, db, cryptoKey, n);
    }

    public WaterLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.WATER_LOG, id, true);
    }

    public WaterLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public WaterLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.WATER_LOG, id, ownerId, date);
    }

    /** A log for the day localDate (yyyy-MM-dd). */
    public WaterLog(DB db, String cryptoKey, int id, int ownerId, String localDate) throws ParseException {
        this(db, cryptoKey, id, ownerId, DateHelper.dateFromString(localDate));
    }

    private Object detail(String key) {
        Object details = valueForKey("details");
        return hasKey(key) || !(details instanceof Map) ? valueForKey(key) : ((Map<?, ?>) details).get(key);
    }

    public int amount() {
        return intValueForKey("amount", 0);
    }

    public String beverage() {
        return detail("beverage") == null ? "" : detail("beverage").toString();
    }

    public String container() {
        return detail("container") == null ? "" : detail("container").toString();
    }

    public boolean countsTowardGoal() {
        return "true".equals(String.valueOf(detail("counts_toward_goal")));
    }

    public void loadLogsOnDay(DB db, String cryptoKey) {
        mLogsOnDay = waterLogsOnDate(date(), db, cryptoKey);
    }

    public void clearLogsOnDay() {
        mLogsOnDay = new ArrayList<>();
    }

    public ArrayList<WaterLog> getLogsOnDay() {
        return mLogsOnDay;
    }

    /** Millilitres on the day (loaded logs) that count toward the goal. */
    public int getDailyAmountTowardsGoal() {
        return dailyAmount(true);
    }

    public int getDailyOtherFluids() {
        return dailyAmount(false);
    }

    private int dailyAmount(boolean towardGoal) {
        int total = 0;
        for (WaterLog log : mLogsOnDay) {
            total += log.countsTowardGoal() == towardGoal ? log.amount() : 0;
        }
        return total;
    }

    public CharSequence title(Context context) {
        return "Water";
    }

    /** The day's total when loaded, else this drink. */
    public CharSequence formattedDetail(Context context) {
        return mLogsOnDay.isEmpty() ? String.format(Locale.US, "%d ml %s", amount(), beverage())
                : String.format(Locale.US, "%d ml toward goal, %d ml other", getDailyAmountTowardsGoal(), getDailyOtherFluids());
    }
}
