/*
 * Wraps one stored blood glucose reading and formats it for display, with static helpers to load
 * records by id, the newest one, or a page ordered by localtime. The stored measurement is an
 * integer treated as mg/dL. It is converted to mmol/L only for display, when the preferred unit in
 * the "com.teldatia.preferences" shared preferences is exactly "mmol/L". The range checks read
 * their lower and upper bounds from the same preferences and always compare against the stored
 * mg/dL value. formattedDetail colours the value by that range check and adds the note on a second
 * line.
 */
package com.teldatia.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.teldatia.Application;
import com.teldatia.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BloodGlucoseLog extends BaseModel implements IsFormatted {
    public BloodGlucoseLog(DB db, String dbCryptoKey, int id) {
        super(db, dbCryptoKey, ModelType.BLOOD_GLUCOSE_LOG, id, true);
    }

    public BloodGlucoseLog(Cursor c, DB db, String dbCryptoKey) {
        super(c, db, dbCryptoKey);
    }

    /**
     * Builds a record from explicit ids; mDate is localtime's calendar day as yyyy-MM-dd,
     * formatted with Locale.US so the digits are ASCII on any device.
     */
    public BloodGlucoseLog(DB db, String dbCryptoKey, int uniqueId, int serverId, Date localtime) {
        super(db, dbCryptoKey, ModelType.BLOOD_GLUCOSE_LOG, uniqueId, serverId);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = dateFormat.format(localtime);
    }

    @Override
    public boolean allowsEdit() {
        return true;
    }

    /**
     * Pages through readings newest first; for example amount 20 and offset 40 returns the third
     * page of twenty rows.
     */
    public static ArrayList<BloodGlucoseLog> bgLogs(DB db, int amount, int offset, String dbCryptoKey) {
        ArrayList<BloodGlucoseLog> arrayList = new ArrayList<>();
        String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC LIMIT %d OFFSET %d",
                FROM_RECORD_SQL, ModelType.BLOOD_GLUCOSE_LOG.intValue(), amount, offset);
        Cursor c = db.getReadableDatabase().rawQuery(query, null);
        while (c.moveToNext()) {
            arrayList.add(new BloodGlucoseLog(c, db, dbCryptoKey));
        }
        c.close();
        return arrayList;
    }

    /**
     * Adds a fixed amount to the descent of each line the span covers, which opens extra space
     * below that line.
     */
    private static class MyLineHeightSpan implements LineHeightSpan {
        private final int height;
        MyLineHeightSpan(int height) {
            this.height = height;
        }
        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
            fm.descent += height;
        }
    }

    public static BloodGlucoseLog bloodGlucoseLogWithId(int id, DB db, Application application) {
        return new BloodGlucoseLog(db, application.dbCryptoKey(), id);
    }

    /**
     * Falls back to "mg/dL" when no unit has been saved.
     */
    public static String bloodGlucoseUnit(Context context) {
        final SharedPreferences sharedPrefs =
                context.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
        return sharedPrefs.getString("blood_glucose_preferred_unit",
                "mg/dL");
    }

    public static boolean hasBloodGlucoseLogWithId(int id, DB db) {
        return hasRecordWithTypeAndId(ModelType.BLOOD_GLUCOSE_LOG, id, db);
    }

    /**
     * Any id of zero or below means no reading exists, so the result can be null.
     */
    public static BloodGlucoseLog latestBloodGlucoseLog(DB db, String dbCryptoKey) {
        int id = latestBloodGlucoseLogId(db);
        if (id > 0) {
            return new BloodGlucoseLog(db, dbCryptoKey, id);
        } else {
            return null;
        }
    }

    public static int latestBloodGlucoseLogId(DB db) {
        return latestIdByType(db, ModelType.BLOOD_GLUCOSE_LOG);
    }

    /**
     * Only the exact string "mmol/L" turns on conversion; any other stored unit shows the raw
     * integer.
     */
    public static boolean needsConversion(Context context) {
        return bloodGlucoseUnit(context).equals("mmol/L");
    }

    public int bloodGlucoseMeasurement() {
        return intValueForKey("blood_glucose_measurement", 0);
    }

    /**
     * For example, a stored 126 shows as "7.0" when mmol/L is preferred (126 / 18 = 7.0, one
     * decimal) and as "126" otherwise.
     */
    public String bloodGlucoseMeasurementInDisplayUnits(Context context) {
        if (needsConversion(context)) {
            return String.format(Locale.US, "%.1f", convertToMmolPerL(bloodGlucoseMeasurement()));
        } else {
            return String.format(Locale.US, "%d", bloodGlucoseMeasurement());
        }
    }

    /**
     * The cast truncates toward zero rather than rounding, so 5.55 mmol/L gives 99.9 and is stored
     * as 99, while 7.0 gives exactly 126.
     */
    public static int convertToMgdL(float mmolPerL) {
        return (int) (mmolPerL * 18.0);
    }

    /**
     * Float division keeps the fraction; 100 mg/dL gives about 5.56, which the display formats as
     * "5.6".
     */
    public static float convertToMmolPerL(int mgdL) {
        return ((float)mgdL) / 18;
    }

    /**
     * Returns -1 both for an unedited log and for an edited log with no stored source id.
     */
    public int editOfBloodGlucoseLogId() {
        if (!isEditedLog()) {
            return -1;
        }
        return intValueForKey("edit_of_blood_glucose_log_id", -1);
    }

    /**
     * The value and unit are one string joined by a space, for example "126 mg/dL". Colour, bold
     * and 1.3x size cover only the value (0 to 3), and the gray span starts one past the value's
     * length (4 to 9) so the space is left unstyled. The range colour always uses the stored mg/dL
     * value, even when mmol/L is displayed.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        ArrayList<SpannableString> lines = new ArrayList<>();
        CharSequence charSequence;
        SpannableString line;
        String bloodGlucoseMeasurement = bloodGlucoseMeasurementInDisplayUnits(context);
        String leftPadTemplate = "%s %s";
        String s = String.format(leftPadTemplate, bloodGlucoseMeasurement, bloodGlucoseUnit(context));
        SpannableString spannableString = new SpannableString(s);

        int color = isInRange(context) ? R.color.bg_in_range : R.color.bg_out_of_range;
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                0, bloodGlucoseMeasurement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                0, bloodGlucoseMeasurement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f),
                0, bloodGlucoseMeasurement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_54)),
                bloodGlucoseMeasurement.length() + 1, // add 1 for extra space
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lines.add(spannableString);
        if (hasNote()) {
            // When there is a note, the first line gets 20 extra descent so the note sits visibly
            // apart from the reading.
            spannableString.setSpan(new MyLineHeightSpan(20), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lines.add(new SpannableString(note()));
        }

        charSequence = lines.get(0);
        for (int i = 1; i < lines.size(); i++) {
            line = lines.get(i);
            charSequence = android.text.TextUtils.concat(
                    charSequence, new SpannableString("\n"), line);
        }
        return charSequence;
    }

    /**
     * note() defaults to null, so both the null and empty checks are needed.
     */
    public boolean hasNote() {
        return note() != null && !note().isEmpty();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return formattedDetail(context);
    }

    /**
     * With the default bounds of 80 and 130, a reading of 75 is labelled low and 140 high; "?" is
     * used if neither comparison holds.
     */
    public SpannableString inRangeTextFormatted(Context context) {
        String s;
        int color;
        if (isInRange(context)) {
            s = context.getString(R.string.in_range);
            color = R.color.bg_in_range;

        } else {
            SharedPreferences sharedPrefs =
                    context.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
            int lower = sharedPrefs.getInt("daily_blood_glucose_range_lower",
                    80);
            int upper = sharedPrefs.getInt("daily_blood_glucose_range_upper",
                    130);
            color = R.color.bg_out_of_range;
            if (bloodGlucoseMeasurement() < lower) {
                s = context.getString(R.string.low);
            } else if (bloodGlucoseMeasurement() > upper) {
                s = context.getString(R.string.high);
            } else {
                s = "?";
            }
        }
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /**
     * Both bounds are inclusive, so with the defaults a reading of exactly 80 or 130 counts as in
     * range.
     */
    public boolean isInRange(Context context) {
        SharedPreferences sharedPrefs =
                context.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
        int lower = sharedPrefs.getInt("daily_blood_glucose_range_lower",
                80);
        int upper = sharedPrefs.getInt("daily_blood_glucose_range_upper",
                130);

        return bloodGlucoseMeasurement() >= lower && bloodGlucoseMeasurement() <= upper;
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    /**
     * Adds a cloud-off icon only when needsSaveToServer is true; otherwise the list is empty.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources() {
        ArrayList<Integer> iconResources = new ArrayList<>();
        if (needsSaveToServer()) {
            iconResources.add(R.drawable.ic_cloud_off_black_60dp);
        }
        return iconResources;
    }

    public String note() {
        return stringValueForKey("note", null);
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.blood_glucose);
    }
}
