/*
 * Maps rows of the SQLite table rr_data to log models whose attributes are stored as a JSON map
 * encrypted separately for each row. The static queries append conditions to FROM_RECORD_SQL, and
 * createModel picks a subclass from the data_type column; each row is then read by the cursor
 * constructor, which depends on that column order. Reading and saving both derive an AES key with
 * PBKDF2 from mCryptKey plus the row's own salt, so a row can only be read with the salt it was
 * written with. Attribute access goes through a MapHelper created lazily over mDict. Comments are
 * attached by linkComments or mergeComments. ModelType links each integer data_type to an
 * association string.
 */
package com.teldatia.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.analytics.RRAnalytics;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.type.TypeReference;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class BaseModel {
    /**
     * The cursor constructor reads these columns by position: 0 id, 1 data_type, 2 owner_id, 3
     * date, 4 localtime, 5 salt, 6 sync_data_md5, 7 encrypted_data, 8 associated_data_type, 9
     * associated_id, 10 needs_save_to_server_flag. The string ends in "WHERE " so callers append
     * their conditions directly, with nothing in between.
     */
    static String FROM_RECORD_SQL = "SELECT id, data_type, owner_id, date, localtime, salt, sync_data_md5, encrypted_data, associated_data_type, associated_id, needs_save_to_server_flag FROM rr_data WHERE ";
    /**
     * Its first eleven columns match FROM_RECORD_SQL in the same order, so the cursor constructor
     * reads rows from either query the same way; the two extra columns sit at positions 11 and 12.
     */
    static String FROM_RECORD_WITH_COMMENT_EXTRAS_SQL = "SELECT id, data_type, owner_id, date, localtime, salt, sync_data_md5, encrypted_data, associated_data_type, associated_id, needs_save_to_server_flag, delayed_until, unread_flag FROM rr_data WHERE ";
    private static final String TAG = "BaseModel";
    /**
     * Keys that answersText leaves out of the readable answer list because they hold ids, times,
     * device or account data rather than answers.
     */
    private static final Set<String> BOOKKEEPING_KEYS = new HashSet<>(Arrays.asList("id", "patient_id", "local_time", "local_date",
            "localtime", "lodged_at", "logged_at_local_time", "body_string", "enabled_questions", "is_edited_log", "deletes_offline_local_id",
            "attached_trigger_log_ids", "version", "locale", "locale_country_code", "platform", "app_id", "tenant_id", "tenant_sub_id",
            "is_nourishly", "has_image_locally", "crypto_key", "uuid", "offline_local_id", "server_time"));
    DB mDb;
    ModelType mType;
    /**
     * Row id. Ids from newLocalrrId are zero or negative, and server ids are read from existing
     * rows.
     */
    int mRrid;
    int mOwnerId;
    String mCryptKey;
    /**
     * Day string in yyyy-MM-dd form, bound as-is to the date column on save. It stays null when
     * the row has no usable date.
     */
    String mDate;
    Date mLocaltime;
    /**
     * Sixteen random bytes for new models, or the salt blob of a loaded row. saltedKey mixes it
     * with the crypt key, so replacing it without re-encrypting makes decrypt fail for that row.
     */
    private byte[] mSalt;
    private final int saltLength = 16;
    /**
     * Appended after mCryptKey before key derivation; changing any character changes every derived
     * key and makes all stored rows unreadable.
     */
    private final char[] skey = { 'K', 'E', 'Y', '-', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R' };
    /**
     * Defaults to empty because saveToDbImpl binds it with bindString, which rejects null.
     */
    private String mSyncDataMD5 = "";
    private HashMap<String, Object> mDict;
    /**
     * saveToDbImpl refuses to save while either this flag or mIsTrimmed is true; in this class it
     * is only ever set to false.
     */
    private boolean mTrimmed;
    String mAssociatedType;
    int mAssociatedId;
    /**
     * Set by trimToAttributeSet and removeAttributesToSaveMemory, after which the model holds only
     * part of its attributes and can no longer be saved.
     */
    private boolean mIsTrimmed = false;
    private boolean mIsDeleted = false;

    /**
     * Copy of the row's needs_save_to_server_flag as it was when loaded; saving or
     * markAsSavedToServerAndSave does not update it.
     */
    private boolean mNeedsSaveToServer = false;
    /**
     * Stays null until linkComments or mergeComments assigns it; comments() hides the null from
     * callers.
     */
    private ArrayList<Comment> mComments;
    private MapHelper mMapHelper;
    private BaseModelIdentifier mIdentifier;

    /**
     * The cursor must already be positioned on a row of FROM_RECORD_SQL (or the comment-extras
     * query). Identity fields are filled first, so the analytics calls in the error paths can
     * report rrid and type. A failed decryption gives an empty byte array, and its empty JSON text
     * goes to the parse step; any failure returns early with mDict empty but the other fields set.
     */
    public BaseModel(Cursor cursor, DB db, String cryptKey) {
        mDb = db;
        mCryptKey = cryptKey;
        mTrimmed = false;

        // Column order as in FROM_RECORD_SQL
        mRrid = cursor.getInt(0);
        mType = ModelType.fromInt(cursor.getInt(1));
        mOwnerId = cursor.getInt(2);
        mDict = new HashMap<String, Object>();

        mAssociatedType = cursor.getString(8);
        // getInt on column 9 is wrapped in try/catch, so a failing read gives -1 rather than
        // aborting the whole load.
        try {
            mAssociatedId = cursor.getInt(9);
        } catch (Exception e) {
            mAssociatedId = -1;
        }

        mNeedsSaveToServer = false;
        // The flag is read only when the cursor has column 10 and it holds an integer. A NULL or
        // missing column leaves the model marked as not needing a save.
        if (cursor.getColumnCount() > 10 && cursor.getType(10) == Cursor.FIELD_TYPE_INTEGER) {
            mNeedsSaveToServer = (cursor.getInt(10) != 0);
        }

        String dstr = cursor.getString(3);
        // Values of six characters or fewer, including null, leave mDate null; date() then falls
        // back to the start of localtime's day.
        if (dstr != null && dstr.length() > 6)
            mDate = dstr;

        dstr = cursor.getString(4);
        if (dstr != null && dstr.length() > 6) {
            // Uses the same pattern saveToDbImpl writes, with no zone part, so the text is read in
            // the device's default time zone. A parse failure leaves mLocaltime null.
            DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                mLocaltime = df1.parse(dstr);
            } catch (final ParseException e) {
                e.printStackTrace();
            }
        }
        mSalt = cursor.getBlob(5);
        dstr = cursor.getString(6);
        if (dstr != null)
            mSyncDataMD5 = dstr;
        byte[] encryptedBytes = cursor.getBlob(7);
        // Must run after mSalt is set from column 5, since the key depends on the row's salt.
        byte[] decryptedBytes = decrypt(saltedKey(), encryptedBytes);
        String json = "";

        try {
            json = new String(decryptedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RRAnalytics.event("BaseModel", "Error", "UnsupportedEncoding", RRAnalytics.valueIntAndString(mRrid, modelType().toString()), "jia8Peij");
            e.printStackTrace();
            return;
        }

        HashMap<String, Object> hashMap = null;
        try {
            hashMap = SAMapper.objectMapperInstance().readValue(json,
                    new TypeReference<HashMap<String, Object>>() {
                    });
        } catch (IOException e) {
            RRAnalytics.event("BaseModel", "Error", "JSONToHashMap", RRAnalytics.valueIntAndString(mRrid, modelType().toString()), "oophai0V");
            e.printStackTrace();
            return;
        }

        mDict.putAll(hashMap);
    }

    /**
     * Creates a model that is not yet stored. It gets a fresh 16-byte salt from SecureRandom, and
     * mDate and mLocaltime stay null. saveToDbImpl formats mLocaltime and binds mDate with
     * bindString, so both must be set before saving.
     */
    public BaseModel(DB db, String cryptKey, ModelType type, int rrid, int ownerId) {
        mDb = db;
        mType = type;
        mRrid = rrid;
        mOwnerId = ownerId;
        mCryptKey = cryptKey;
        mDict = new HashMap<String, Object>();
        final SecureRandom random = new SecureRandom();
        mSalt = new byte[saltLength];
        random.nextBytes(mSalt);
        mTrimmed = false;
    }

    /** A new model logged at localtime; its date is localtime's day (yyyy-MM-dd). */
    BaseModel(DB db, String cryptKey, ModelType type, int rrid, int ownerId, Date localtime) {
        this(db, cryptKey, type, rrid, ownerId);
        mLocaltime = localtime;
        // SimpleDateFormat uses the default time zone, so mDate is the calendar day of localtime
        // on the device.
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    /**
     * Creates a random salt first, but when reload is true reloadData replaces it with the stored
     * salt before decrypting. mOwnerId is only set by the reload, so without it the owner id stays
     * 0.
     */
    public BaseModel(DB db, String cryptKey, ModelType type, int rrid,
            boolean reload) {
        mDb = db;
        mType = type;
        mRrid = rrid;
        mCryptKey = cryptKey;
        mDict = new HashMap<String, Object>();
        final SecureRandom random = new SecureRandom();
        mSalt = new byte[saltLength];
        random.nextBytes(mSalt);
        mTrimmed = false;
        if (reload) {
            reloadData();
        }

    }

    @Nullable
    private static BaseModel createModel(Cursor cursor, DB db, Set<String> truncatedAttributeSet, String cryptKey) {
        BaseModel baseModel = null;
        int type = cursor.getInt(1);
        ModelType mType = ModelType.values()[type];
        switch (mType) {
        case MEALS:
            baseModel = new Meal(cursor, db, cryptKey);
            // Only meals are trimmed to truncatedAttributeSet here; the other types keep all
            // attributes. A null set makes trimToAttributeSet return without trimming.
            baseModel.trimToAttributeSet(truncatedAttributeSet);
            break;
        case MEAL_PHOTOS:
            baseModel = new MealPhoto(cursor, db, cryptKey);
            break;
        case EPCOTS:
            baseModel = new EPCOT(cursor, db, cryptKey);
            break;
        case ISOLATED_THOUGHTS:
            baseModel = new IsolatedThought(cursor, db, cryptKey);
            break;
        case SD_EXERCISES:
            baseModel = new SDExercise(cursor, db, cryptKey);
            break;
        case GOAL_SET_REVIEWS:
            baseModel = new GoalSetReview(cursor, db, cryptKey);
            break;
        case DIABETES_FOOT_CARE_CHECK_IN:
            baseModel = new DiabetesFootCareCheckIn(cursor, db, cryptKey);
            break;
        case STOOL_TRACKING_LOG:
            baseModel = new StoolTrackingLog(cursor, db, cryptKey);
            break;
        case BLOOD_GLUCOSE_LOG:
            baseModel = new BloodGlucoseLog(cursor, db, cryptKey);
            break;
        case MEDICATION_DOSE:
            baseModel = new MedicationDose(cursor, db, cryptKey);
            break;
        case SLEEP_TRACKING_LOG:
            baseModel = new SleepTrackingLog(cursor, db, cryptKey);
            break;
        case TRIGGERED_LOG:
            baseModel = new TriggeredLog(cursor, db, cryptKey);
            break;
        case USED_SUBSTANCE_LOG:
            baseModel = new UsedSubstanceLog(cursor, db, cryptKey);
            break;
        case PLACES_TO_AVOID_REGION_EVENT:
            baseModel = new PlacesToAvoidRegionEvent(cursor, db, cryptKey);
            break;

        case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
            baseModel = new WhyNearOrAtPlaceToAvoid(cursor, db, cryptKey);
            break;

        case DYSFUNCTIONAL_THOUGHT_LOG:
            baseModel = new DysfunctionalThoughtLog(cursor, db, cryptKey);
            break;

        case REFUSAL_LOG:
            baseModel = new RefusalLog(cursor, db, cryptKey);
            break;

        case ANGER_LOG:
            baseModel = new AngerLog(cursor, db, cryptKey);
            break;

        case CRAVINGS_AND_URGES_LOG:
            baseModel = new CravingsAndUrgesLog(cursor, db, cryptKey);
            break;

        case FIVE_MINUTE_LOG:
            baseModel = new FiveMinuteLog(cursor, db, cryptKey);
            break;

        case BEACON_MESSAGE:
            baseModel = new BeaconMessage(cursor, db, cryptKey);
            break;

        case DAY_SCHEDULE_CHECKLIST:
            baseModel = new DayScheduleChecklist(cursor, db, cryptKey);
            break;

        case WATER_LOG:
            baseModel = new WaterLog(cursor, db, cryptKey);
            break;
        case DAILY_HYGIENE_CHECKLIST:
            baseModel = new DailyHygieneChecklist(cursor, db, cryptKey);
            break;
        case RELAPSE_WARNINGS_CHECK_IN:
            baseModel = new RelapseWarningsCheckIn(cursor, db, cryptKey);
            break;
        case RP_DAILY_CHECK_IN:
            baseModel = new RpDailyCheckIn(cursor, db, cryptKey);
            break;
        case SUPPORT_MEETING_CHECK_IN:
            baseModel = new SupportMeetingCheckIn(cursor, db, cryptKey);
            break;
        case MOOD_AND_ACTIVITY_CHECK_IN:
            baseModel = new MoodAndActivityCheckIn(cursor, db, cryptKey);
            break;
        case DAILY_SELF_CARE_CHECKLIST:
            baseModel = new DailySelfCareChecklist(cursor, db, cryptKey);
            break;
        case ABSTINENT_OR_NOT_DAY_LOG:
            baseModel = new AbstinentOrNotDayLog(cursor, db, cryptKey);
            break;
        case EXPOSURE_PLAN:
            baseModel = new ExposurePlan(cursor, db, cryptKey);
            break;
        case EXPOSURE_LEARNINGS:
            baseModel = new ExposureLearnings(cursor, db, cryptKey);
            break;
        case ANXIETY_EPISODE:
            baseModel = new AnxietyEpisodeLog(cursor, db, cryptKey);
            break;
        case SHARED_DOCUMENT:
            baseModel = new SharedDocument(cursor, db, cryptKey);
            break;
        case FOOD_EXPOSURE:
            baseModel = new FoodExposureLog(cursor, db, cryptKey);
            break;
        case LISTENED_TO_MEDITATION:
            baseModel = new ListenedToMeditation(cursor, db, cryptKey);
            break;
        case MEDICAL_QUESTIONNAIRE:
            baseModel = new MedicalQuestionnaire(cursor, db, cryptKey);
            break;
        case COMMENTS:
            Comment comment = new Comment(cursor, db, cryptKey);
            // Comments from the caller and replacing comments are left out
            if (!comment.isFromCaller() && !comment.replacesAnotherComment()) {
                baseModel = comment;
            }
            break;
        case COMPLETED_HOMEWORK_ASSIGNMENT:
            baseModel = new CompletedHomeworkAssignment(cursor, db, cryptKey);
            break;
        case DBT_DIARY_CARD:
            baseModel = new DbtDiaryCard(cursor, db, cryptKey);
            break;
        case DELETED_LOGS:
        case RESOLVE_AMBIVALENCE_EXERCISE:
        // baseModel stays null. loadByIds, models and modelsAfterDate skip nulls, but latestLogs,
        // modelsForTypesOnDate, modelsOnDate and modelsFromDate add the result unchecked, so their
        // lists can contain null.
        default:
        }
        return baseModel;
    }

    /**
     * Decrypts with a single AES pass using the key from saltedKey. Every failure, including an
     * empty key from saltedKey, ends in the catch and returns an empty array instead of throwing.
     */
    private byte[] decrypt(byte[] raw, byte[] encrypted) {
        try {
            final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            final Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            final byte[] decrypted = cipher.doFinal(encrypted);
            return decrypted;
        } catch (final Exception e) {
            RRAnalytics.event("BaseModel", "Error", "FailedToDecrypt", RRAnalytics.valueIntAndString(mRrid, modelType().toString()), "yeat4Tee");
            // Decryption can fail for many reasons, e.g. when the key differs from the one the data was encrypted with.
            // In that case an empty byte array is returned.
            if (raw != null && raw.length > 10) {
                Application.incrementFailedDecryptCount();
            }
            return new byte[0];
        }
    }

    /**
     * Runs one DELETE per enum constant, 42 statements in all. Rows whose data_type matches no
     * constant are left in place.
     */
    public static void deleteAllLogData(DB db) {
        // loop through all ModelTypes and delete
        for (final ModelType type : ModelType.values()) {
            deleteWithType(type, db);
        }

    }

    public static void deleteWithId(int rrid, ModelType type, DB db) {
        // Matches both id and data_type, so a row of another type that has the same id is not
        // deleted.
        final SQLiteStatement statement = db.getWritableDatabase().compileStatement("DELETE FROM rr_data WHERE id = ? and data_type = ?");
        statement.bindLong(1, rrid);
        statement.bindLong(2, type.intValue());
        statement.execute();
    }

    public static void deleteWithIdentifier(BaseModelIdentifier identifier, DB db) {
        final SQLiteStatement statement = db.getWritableDatabase().compileStatement("DELETE FROM rr_data WHERE id = ? and data_type = ?");
        statement.bindLong(1, identifier.rrId());
        statement.bindLong(2, identifier.dataType());
        statement.execute();
    }

    public static void deleteWithType(ModelType type, DB db) {
        // Deletes every row of the type, including rows attached to other logs through
        // associated_id.
        final SQLiteStatement statement = db.getWritableDatabase().compileStatement("DELETE FROM rr_data WHERE data_type = ?");
        statement.bindLong(1, type.intValue());
        statement.execute();
    }

    /**
     * On failure it reports the error and returns an empty array, which saveToDbImpl then stores
     * as the encrypted data.
     */
    private byte[] encrypt(byte[] raw, final byte[] clear) {
        try {
            final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            final Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            final byte[] encrypted = cipher.doFinal(clear);
            return encrypted;
        } catch (final Exception e) {
            RRAnalytics.event("BaseModel", "Error", "FailedToEncrypt", RRAnalytics.valueIntAndString(mRrid, modelType().toString()), "poeNu0ku");
            e.printStackTrace();
        }
        // See decrypt statement justification above
        return new byte[0];
    }

    /**
     * localtime is stored as fixed-width text, so sorting the text ascending is also chronological
     * order. SQLite sorts NULL first in ascending order, so if any row has a NULL localtime the
     * method returns null. Rows of every type count.
     */
    public static Date firstDateLogged(DB db) {
        String query = String.format(Locale.US, "SELECT localtime FROM rr_data ORDER BY localtime ASC LIMIT 1");
        SQLiteDatabase rodb = db.getReadableDatabase();
        Cursor cursor = rodb.rawQuery(query, null);
        Date firstLogDate = null;
        while (cursor.moveToNext()) {
            String localtime = cursor.getString(0);
            if (localtime != null && localtime.length() > 6) {
                DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                try {
                    firstLogDate = df1.parse(localtime);
                } catch (final ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return firstLogDate;
    }

    public static List<BaseModel> getUnsavedItems(Application application, BaseModel.ModelType[] modelTypes) {
        ArrayList<BaseModel> baseModels = new ArrayList<>();
        // Builds one placeholder for each requested type, for example three types give "data_type
        // IN (?,?,?)", and the values are bound from intValue.
        final String findUnsavedRecordSql = "%s data_type IN (" + TextUtils.join(",", Collections.nCopies(modelTypes.length, "?")) + ") AND needs_save_to_server_flag = 1 ORDER BY localtime ASC";
        String query = String.format(Locale.US, findUnsavedRecordSql, BaseModel.FROM_RECORD_SQL);
        String[] params = new String[modelTypes.length];
        for (int i = 0; i < modelTypes.length; ++i) {
            params[i] = String.valueOf(modelTypes[i].intValue());
        }
        SQLiteDatabase rodatabase = application.db().getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            // Builds a plain BaseModel rather than a subclass from createModel, so each row of
            // every type is returned, including comments and deleted-log rows.
            baseModels.add(new BaseModel(cursor, application.db(), application.dbCryptoKey()));
        }
        cursor.close();
        return baseModels;
    }

    public static boolean hasRecordWithTypeAndId(ModelType type, int rrId, DB db) {
        // Both values are integers, so they are formatted straight into the SQL.
        String query = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d and id = %d LIMIT 1",
                type.intValue(), rrId);
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, null);
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    public static boolean haveUnsavedItems(Application application) {
        String query = String.format(Locale.US,
                "SELECT id from rr_data WHERE needs_save_to_server_flag = 1 LIMIT 1");

        SQLiteDatabase rodatabase = application.db().getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, null);
        // With LIMIT 1 the count is either 0 or 1.
        boolean haveUnsaved = cursor.getCount() != 0;
        cursor.close();
        return haveUnsaved;
    }

    public static boolean isLoggedOnDate(DB db, Date d, ModelType type) {
        // Selects full rows only to count them. The date is matched as a yyyy-MM-dd string in the
        // device's default time zone through Joda DateTime.
        final String query = String.format(Locale.US,
                "%s data_type = %d and date = ?", BaseModel.FROM_RECORD_SQL, type.intValue());
        DateTime dt = new DateTime(d);
        String dstr = dt.toString("yyyy-MM-dd");
        final String[] params = new String[1];
        params[0] = dstr;
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        boolean isLogged = cursor.getCount() > 0;
        cursor.close();
        return isLogged;
    }

    public static int latestIdByType(DB db, ModelType type) {
        // Returns the largest id of the type, or 0 when there is none. Local ids are zero or
        // negative, so when only local rows exist the result is the one closest to zero.
        String query = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d ORDER BY id DESC LIMIT 1",
                type.intValue());
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, null);
        int latestId = 0;
        while (cursor.moveToNext()) {
            latestId = cursor.getInt(0);
        }
        cursor.close();
        return latestId;
    }

    /**
     * Returns the newest howMany rows by localtime. There is no associated_id filter, so attached
     * rows can appear. The cast to BM is unchecked and fails only when an element is used as a
     * different subclass.
     */
    public static <BM extends BaseModel> ArrayList<BM> latestLogs(ModelType type, DB db, String cryptKey, int howMany) {
        ArrayList<BM> items = new ArrayList<BM>();
        final String query = String.format(Locale.US,
                "%s data_type = %d ORDER BY localtime DESC limit %d", BaseModel.FROM_RECORD_SQL, type.intValue(),
                howMany);
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, null);
        while (cursor.moveToNext()) {
            items.add((BM) createModel(cursor, db, null, cryptKey));
        }
        cursor.close();
        return items;
    }

    @Nullable
    public static <BM extends BaseModel> BM loadById(BaseModelIdentifier identifier, DB db, String cryptKey) {
        BM item = null;
        // associated_id <= 0 leaves out rows attached to another log. Because the loop keeps
        // overwriting item, when several rows match, the last one in newest-first order is
        // returned, which is the oldest.
        final String query = String.format(Locale.US, "%s id = ? AND data_type = ? and associated_id <= 0 ORDER BY localtime DESC",
                BaseModel.FROM_RECORD_SQL);

        final String[] params = new String[2];
        params[0] = String.valueOf(identifier.rrId());
        params[1] = String.valueOf(identifier.dataType());

        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            item = (BM) createModel(cursor, db, null, cryptKey);
        }
        cursor.close();
        return item;
    }

    public static ArrayList<BaseModel> loadByIds(List<BaseModelIdentifier> identifiers, DB db, Set<String> truncatedAttributeSet, String cryptKey) {
        ArrayList<BaseModel> items = new ArrayList<>();
        List<String> idWhereElements = new ArrayList<>();
        for (BaseModelIdentifier ident : identifiers) {
            // Each identifier adds one condition with its integers written into the SQL; for
            // example two identifiers give "(id = 5 AND data_type = 0) OR (id = -7 AND data_type =
            // 2)".
            idWhereElements.add("(id = " + ident.rrId() + " AND data_type = " + ident.dataType() + ")");
        }
        String idWhereClause = TextUtils.join(" OR ", idWhereElements);
        final String query = String.format(Locale.US, "%s %s and associated_id <= 0 ORDER BY localtime DESC",
                BaseModel.FROM_RECORD_SQL, idWhereClause);

        final String[] params = new String[0];
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            final BaseModel model = createModel(cursor, db, truncatedAttributeSet, cryptKey);

            if (model != null) {
                items.add(model);
            }
        }
        cursor.close();
        return items;
    }

    public static ArrayList<BaseModel> models(DB db, int limit, int offset, Set<String> truncatedAttributeSet, String cryptKey, List<ModelType> typesFilter, @Nullable Date sinceDate) {
        ArrayList<BaseModel> items = new ArrayList<BaseModel>();

        // sinceDate adds a strict "date >" test on DateHelper's date string, ending in "and " so
        // the type condition can follow.
        String query = sinceDate != null ? String.format("%s date > '%s' and ", BaseModel.FROM_RECORD_SQL, DateHelper.dateString(sinceDate)) : BaseModel.FROM_RECORD_SQL;
        query = String.format(Locale.US, "%s %s and associated_id <= 0 ORDER BY localtime DESC LIMIT ? OFFSET ?",
                query, multiDatatypeQuery(typesFilter.size()));
        // Parameter layout: one slot per type, each filled from ModelType.toString, which gives
        // its number; then limit, then offset. For two types the array has four entries.
        final String[] params = new String[typesFilter.size() + 2];
        for (int i = 0; i < typesFilter.size(); i++) {
            params[i] = typesFilter.get(i).toString();
        }

        params[params.length - 2] = Integer.toString(limit);
        params[params.length - 1] = Integer.toString(offset);
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            final BaseModel model = createModel(cursor, db, truncatedAttributeSet, cryptKey);

            if (model != null) {
                items.add(model);
            }
        }
        cursor.close();
        return items;
    }

    /**
     * Returns one page of unattached logs of the types whose localtime is at or after afterDate.
     * The comparison works on text because afterDate is formatted in the same pattern as the
     * stored column. Parameters are the types, then the time, limit and offset.
     */
    public static ArrayList<BaseModel> modelsAfterDate(DB db, int limit, int offset, Set<String> truncatedAttributeSet, String cryptKey, List<ModelType> typesFilter, Date afterDate) {
        ArrayList<BaseModel> items = new ArrayList<>();
        final String query = String.format(Locale.US,
                "%s %s and associated_id <= 0 and localtime >= ? ORDER BY localtime DESC LIMIT ? OFFSET ?",
                FROM_RECORD_SQL, multiDatatypeQuery(typesFilter.size()));
        final String[] params = new String[typesFilter.size() + 3];
        for (int i = 0; i < typesFilter.size(); i++) {
            params[i] = typesFilter.get(i).toString();
        }
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        params[params.length - 3] = df1.format(afterDate);
        params[params.length - 2] = Integer.toString(limit);
        params[params.length - 1] = Integer.toString(offset);
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            final BaseModel model = createModel(cursor, db, truncatedAttributeSet, cryptKey);

            if (model != null) {
                items.add(model);
            }
        }
        cursor.close();
        return items;
    }

    /**
     * Uses the 17 types of typesForLogCalendar.
     */
    public static <BM extends BaseModel> ArrayList<BM> modelsForCalendarTypesOnDate(Date date, Set<String> truncatedAttributeSet, DB db, String key) {
        return modelsForTypesOnDate(date, truncatedAttributeSet, BaseModel.typesForLogCalendar(), db, key);
    }

    public static <BM extends BaseModel> ArrayList<BM> modelsForTypesOnDate(Date date, Set<String> truncatedAttributeSet, List<ModelType> typesFilter, DB db, String cryptKey) {
        // Returns rows of the given types dated on date's day, newest first. Rows attached to
        // other logs are not excluded, unlike in models.
        ArrayList<BM> items = new ArrayList<BM>();
        final String query = String.format(Locale.US,
                "%s %s and date = ? ORDER BY localtime DESC",
                BaseModel.FROM_RECORD_SQL, multiDatatypeQuery(typesFilter.size()));
        String[] params = new String[typesFilter.size() + 1];
        for (int i = 0; i < typesFilter.size(); i++) {
            params[i] = typesFilter.get(i).toString();
        }
        DateTime dt = new DateTime(date);
        String dstr = dt.toString("yyyy-MM-dd");
        params[params.length - 1] = dstr;
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            items.add((BM) createModel(cursor, db, truncatedAttributeSet, cryptKey));
        }
        cursor.close();
        return items;
    }

    /**
     * Returns rows of one type on date's day, newest first. The day string comes from Joda in the
     * default time zone, matching how the date column is written.
     */
    public static <BM extends BaseModel> ArrayList<BM> modelsOnDate(Date date, Set<String> truncatedAttributeSet, ModelType type, DB db, String cryptKey) {
        ArrayList<BM> items = new ArrayList<BM>();
        final String query = String.format(Locale.US,
                "%s data_type = %d and date = ? ORDER BY localtime DESC",
                BaseModel.FROM_RECORD_SQL, type.intValue());
        DateTime dt = new DateTime(date);
        String dstr = dt.toString("yyyy-MM-dd");
        final String[] params = new String[1];
        params[0] = dstr;
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            items.add((BM) createModel(cursor, db, truncatedAttributeSet, cryptKey));
        }
        cursor.close();
        return items;
    }

    /* Helpers */

    private static String multiDatatypeQuery(int numTypes) {
        String qstr = TextUtils.join(" or ", Collections.nCopies(numTypes, "data_type = ?"));
        if (numTypes != 1) {
            qstr = "(" + qstr + ")";
        }
        return qstr;
    }

    public static int newLocalrrId(DB db) {
        final Random rand = new Random();
        int nextId = 0;
        boolean keepLooking = true;
        while (keepLooking) {
            // Local ids are negative and must not exist yet
            nextId = (rand.nextInt(Integer.MAX_VALUE) * -1);
            final String query = String.format("SELECT id FROM rr_data WHERE id = ?");
            SQLiteDatabase rodatabase = db.getReadableDatabase();
            String[] params = { String.valueOf(nextId) };
            final Cursor cursor = rodatabase.rawQuery(query, params);
            // The id is checked against rows of every type, and a new candidate is drawn until
            // none matches.
            keepLooking = (cursor.getCount() != 0);
            cursor.close();
        }
        return nextId;
    }

    /**
     * Counts rows of the 27 bulk-delete types whose date lies from startDate to endDate, both
     * included. typesForBulkDelete builds a new list on every call, so the loop rebuilds it for
     * each check. For example the parameter array has 27 + 2 = 29 slots.
     */
    public static int numberOfLogsForBulkDelete(DB db, Date startDate, Date endDate) {
        int number = 0;
        String query = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE data_type IN (" + TextUtils.join(",", Collections.nCopies(typesForBulkDelete().size(), "?")) + ") and date >= ? and date <= ?");
        String[] params = new String[typesForBulkDelete().size() + 2];
        int i;
        for (i = 0; i < typesForBulkDelete().size(); i++) {
            params[i] = String.valueOf(typesForBulkDelete().get(i).intValue());
        }
        // After the loop i equals the type count, so the two dates fill the last two slots in
        // order.
        params[i] = DateHelper.dateString(startDate);
        i++;
        params[i] = DateHelper.dateString(endDate);
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            number = cursor.getInt(0);
        }
        cursor.close();
        return number;
    }

    /**
     * Counts rows of the 28 hiding types dated on or before endDate, with endDate placed in the
     * last parameter slot.
     */
    public static int numberOfLogsForHiding(DB db, Date endDate) {
        int number = 0;
        String query = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE data_type IN (" + TextUtils.join(",", Collections.nCopies(typesForHiding().size(), "?")) + ") and date <= ?");
        String[] params = new String[typesForHiding().size() + 1];
        int i;
        for (i = 0; i < typesForHiding().size(); i++) {
            params[i] = String.valueOf(typesForHiding().get(i).intValue());
        }
        params[i] = DateHelper.dateString(endDate);
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            number = cursor.getInt(0);
        }
        cursor.close();
        return number;
    }

    /**
     * Derives the AES key with PBKDF2WithHmacSHA1 over mCryptKey followed by skey, using the row's
     * salt. Its 128-bit output is 16 bytes, an AES-128 key. Either factory failure returns an
     * empty array, and decrypt or encrypt then fails into its own empty-array path.
     */
    private byte[] saltedKey() {
        final StringBuilder key = new StringBuilder();
        key.append(mCryptKey);
        for (final char c : skey) {
            key.append(c);
        }
        String concatKey = key.toString();
        // Two flavors use 2 iterations and all others use 10. Changing this count, or the flavor,
        // changes every derived key, and rows saved under the old count can no longer be
        // decrypted.
        final int iterations = (FlavorHelper.isNourishly() || FlavorHelper.isMoodLinks()) ? 2 : 10;
        final int outputKeyLength = 128;
        final SecretKeyFactory secretKeyFactory;
        final KeySpec keySpec = new PBEKeySpec(concatKey.toCharArray(), mSalt, iterations, outputKeyLength);
        try {
            secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new byte[0];
        }

        byte[] resultBytes = null;
        try {
            resultBytes = secretKeyFactory.generateSecret(keySpec).getEncoded();
        } catch (final InvalidKeySpecException e) {
            e.printStackTrace();
            return new byte[0];
        }
        final SecretKeySpec result = new SecretKeySpec(resultBytes, "AES");
        return result.getEncoded();
    }

    /**
     * Serializes mDict through MapHelper, encrypts it with the model's current salt, and upserts
     * the row. INSERT OR REPLACE overwrites an existing row that conflicts on a unique key.
     * doSaveLocal is written to needs_save_to_server_flag, and mNeedsSaveToServer is left
     * unchanged. Returns false for trimmed models, null JSON or a failed insert.
     */
    private boolean saveToDbImpl(boolean doSaveLocal) {
        if (mTrimmed || mIsTrimmed) {
            LogWrapper.e("WOOPS", "Can't save a trimmed RR object");
            return false;
        }
        final String json = getJSON();
        if (json == null) {
            return false;
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
        // UTF-8 decoding when the row is read.
        final byte[] jsonBytes = json.getBytes();
        final byte[] bytes = encrypt(saltedKey(), jsonBytes);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        String localtimeStr = df1.format(mLocaltime);

        final SQLiteStatement statement = mDb.getWritableDatabase().compileStatement("INSERT OR REPLACE INTO rr_data " +
                        "(" +
                        "id, " +                            // 1
                        "data_type, " +                  // 2
                        "owner_id, " +                   // 3
                        "date, " +                          // 4
                        "localtime, " +                   // 5
                        "salt, " +                          // 6
                        "sync_data_md5, " +          // 7
                        "encrypted_data, " +         // 8
                        "associated_data_type, " +  // 9
                        "associated_id, " +             // 10
                        "needs_save_to_server_flag " +  // 11
                        ") " +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        statement.bindLong(1, mRrid);
        statement.bindLong(2, mType.intValue());
        statement.bindLong(3, mOwnerId);
        statement.bindString(4, mDate);
        statement.bindString(5, localtimeStr);
        statement.bindBlob(6, mSalt);
        statement.bindString(7, mSyncDataMD5);
        statement.bindBlob(8, bytes);
        // An absent association type is stored as an empty string because bindString rejects null.
        statement.bindString(9, mAssociatedType != null ? mAssociatedType : "");
        statement.bindLong(10, mAssociatedId);
        statement.bindLong(11, doSaveLocal ? 1 : 0);
        final long result = statement.executeInsert();
        return result != -1;
    }

    /**
     * Returns the 27 types that bulk delete counts. The anonymous ArrayList subclass with an
     * instance initializer builds a new, mutable list on every call, so callers such as
     * typesForHiding can add to it without affecting one another.
     */
    public static List<BaseModel.ModelType> typesForBulkDelete() {
        return new ArrayList<ModelType>() {
            {
                add(ModelType.MEALS);
                add(ModelType.ISOLATED_THOUGHTS);
                add(ModelType.EPCOTS);
                add(ModelType.MEAL_PHOTOS);
                add(ModelType.SD_EXERCISES);
                add(ModelType.GOAL_SET_REVIEWS);
                add(ModelType.DIABETES_FOOT_CARE_CHECK_IN);
                add(ModelType.STOOL_TRACKING_LOG);
                add(ModelType.BLOOD_GLUCOSE_LOG);
                add(ModelType.MEDICATION_DOSE);
                add(ModelType.WATER_LOG);
                add(ModelType.SLEEP_TRACKING_LOG);
                add(ModelType.TRIGGERED_LOG);
                add(ModelType.USED_SUBSTANCE_LOG);
                add(ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
                add(ModelType.REFUSAL_LOG);
                add(ModelType.ANGER_LOG);
                add(ModelType.CRAVINGS_AND_URGES_LOG);
                add(ModelType.FIVE_MINUTE_LOG);
                add(ModelType.BEACON_MESSAGE);
                add(ModelType.RP_DAILY_CHECK_IN);
                add(ModelType.SUPPORT_MEETING_CHECK_IN);
                add(ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
                add(ModelType.DAILY_SELF_CARE_CHECKLIST);
                add(ModelType.EXPOSURE_PLAN);
                add(ModelType.EXPOSURE_LEARNINGS);
                add(ModelType.ANXIETY_EPISODE);
            }
        };
    }

    /**
     * The bulk-delete types plus DBT_DIARY_CARD, 28 in all, added to a newly built list.
     */
    public static List<BaseModel.ModelType> typesForHiding() {
        List<ModelType> hidingTypes = BaseModel.typesForBulkDelete();
        hidingTypes.add(ModelType.DBT_DIARY_CARD);
        return hidingTypes;
    }

    /**
     * Returns the 17 types shown on the log calendar, as a new list on each call.
     */
    public static List<BaseModel.ModelType> typesForLogCalendar() {
        return new ArrayList<ModelType>() {
            {
                add(ModelType.MEALS);
                add(ModelType.ISOLATED_THOUGHTS);
                add(ModelType.EPCOTS);
                add(ModelType.MEAL_PHOTOS);
                add(ModelType.SD_EXERCISES);
                add(ModelType.BLOOD_GLUCOSE_LOG);
                add(ModelType.SLEEP_TRACKING_LOG);
                add(ModelType.STOOL_TRACKING_LOG);
                add(ModelType.TRIGGERED_LOG);
                add(ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
                add(ModelType.FIVE_MINUTE_LOG);
                add(ModelType.REFUSAL_LOG);
                add(ModelType.CRAVINGS_AND_URGES_LOG);
                add(ModelType.ANGER_LOG);
                add(ModelType.ANXIETY_EPISODE);
                add(ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
                add(ModelType.DBT_DIARY_CARD);
            }
        };
    }

    public int associatedId() {
        return mAssociatedId;
    }

    public String associatedType() {
        return mAssociatedType;
    }

    public boolean booleanValueForKey(String key, boolean defaultValue) {
        return getMapHelper().booleanValueForKey(key, defaultValue);
    }

    /* Attributes */

    public void bulkSetAttributes(Map<String, Object> hashMap) {
        // Keys already present are overwritten and other keys are kept; nothing is removed.
        mDict.putAll(hashMap);
    }

    /**
     * Converts an object JSON node into a map and merges it. On failure it logs and leaves mDict
     * unchanged.
     */
    public void bulkSetAttributes(JsonNode node) {
        HashMap<String, Object> hashMap;
        try {
            hashMap = SAMapper.objectMapperInstance().readValue(node,
                    new TypeReference<HashMap<String, Object>>() {
                    });
        } catch (IOException e) {
            LogWrapper.e("BaseModel", "Failed to read attributes.", e);
            return;
        }
        mDict.putAll(hashMap);
    }

    /**
     * The base model does not allow editing; isFlagged, logEntryIconResources and thoughts
     * likewise give fixed default answers here.
     */
    public boolean allowsEdit() {
        return false;
    }

    /**
     * Returns the model's own list when it exists, so changes a caller makes to it change the
     * model. Otherwise it returns a new empty list that is not stored.
     */
    public ArrayList<Comment> comments() {
        // If there's no underlying array return an empty one
        if (mComments == null) {
            return new ArrayList<>();
        } else {
            return mComments;
        }
    }

    /**
     * Prefers the stored date string. When there is none, it uses midnight at the start of
     * localtime's day in the default time zone. A parse failure returns null.
     */
    public Date date() {
        try {
            if (mDate == null && mLocaltime != null) {
                DateTime dt = new DateTime(mLocaltime);
                DateTime startOfDay = dt.withTimeAtStartOfDay();
                return startOfDay.toDate();
            } else {
                SimpleDateFormat sdf1d = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                return sdf1d.parse(mDate);
            }
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String dateString() {
        return mDate;
    }

    /// Returns days between the event (if any) defined by the log's attributes and the log date.
    // If no event is defined, returns 0.
    public int daysBetweenEventAndLog() {
        if (loggedAtLocalTime() == null) {
            return 0;
        }
        Date eventTime;
        try {
            eventTime = DateHelper.dateTimeFromString(loggedAtLocalTime());
        } catch (ParseException parseEx) {
            return 0;
        }
        if (eventTime == null) {
            return 0;
        }
        Date logTime = localtime();
        if (logTime == null) {
            return 0;
        }
        DateTime logDateTime = new DateTime(logTime);
        DateTime eventDateTime = new DateTime(eventTime);
        // Days.daysBetween counts whole 24-hour periods, so an event 36 hours before the log gives
        // -1, and the absolute value makes it 1.
        return Math.abs(Days.daysBetween(logDateTime, eventDateTime).getDays());
    }

    /**
     * Returns the live map, not a copy; changes to it change what getJSON returns and what
     * saveToDbImpl stores.
     */
    public HashMap<String, Object> dict() {
        return mDict;
    }

    /**
     * Meals work out their own event time; every other type uses the log's localtime.
     */
    public Date eventAtBestGuess(SimpleDateFormat df) {
        if (modelType() == ModelType.MEALS) {
            Meal meal = (Meal) this;
            return meal.mealAtBestGuess(df);
        } else {
            return mLocaltime;
        }
    }

    public float floatValueForKey(String key, float defaultValue) {
        return getMapHelper().floatValueForKey(key, defaultValue);
    }

    public <T> ArrayList<T> genArrayListForKey(String key, ArrayList<T> defaultValue, Class<T> type) {
        return getMapHelper().arrayListForKey(key, defaultValue, type);
    }

    /**
     * Epoch milliseconds of localtime, or -1 when it is unset.
     */
    public long getDate() {
        if (mLocaltime != null) {
            return mLocaltime.getTime();
        } else {
            return -1;
        }
    }

    public String getJSON() {
        return getMapHelper().getJSON();
    }

    public JsonNode getJsonNode() {
        return getMapHelper().getJsonNode();
    }

    /**
     * Created on first use over the same mDict instance, then reused by every typed getter.
     */
    public MapHelper getMapHelper() {
        if (mMapHelper == null) {
            mMapHelper = new MapHelper(dict());
        }
        return mMapHelper;
    }

    public boolean hasKey(String key) {
        return getMapHelper().hasKey(key);
    }

    /**
     * A map value is returned as the stored instance itself, and a String value is parsed as JSON
     * into a new map; any other value, or none, gives a new empty map.
     */
    public HashMap<String, Object> hashMapValueForKey(String key) {
        Object obj = valueForKey(key);

        HashMap<String, Object> retDict = new HashMap<String, Object>();
        if (obj instanceof HashMap<?, ?>) {
            retDict = ((HashMap<String, Object>) obj);
        } else if (obj instanceof String) {
            TypeReference<HashMap<String, Object>> typeRef = new TypeReference<HashMap<String, Object>>() {
            };
            retDict = new SAMapper<HashMap<String, Object>>().fromJSON((String) obj, typeRef);
        }

        return retDict;
    }

    public boolean isFlagged() {
        return false;
    }

    /** True when key holds a value that is not an empty string or list. */
    boolean answered(String key) {
        Object v = valueForKey(key);
        return v != null && !"".equals(v) && !(v instanceof List && ((List<?>) v).isEmpty());
    }

    /** The id of the log this one replaces (stored under key), or -1 when it is no edit. */
    int editOfId(String key) {
        // Returns intValueForKey(key, -1) only when is_edited_log is true, so a stale id under key
        // is ignored for a log that is not an edit.
        return booleanValueForKey("is_edited_log", false) ? intValueForKey(key, -1) : -1;
    }

    /**
     * The log's answers, one "Label: value" line per answered key in key order, the label made
     * from the key ("how_expressed" gives "How expressed"). Bookkeeping keys are left out.
     */
    CharSequence answersText() {
        StringBuilder sb = new StringBuilder();
        // The TreeSet gives a fixed alphabetical order, so the same answers always produce the
        // same text.
        for (String key : new TreeSet<>(mDict.keySet())) {
            if (!answered(key) || BOOKKEEPING_KEYS.contains(key) || key.startsWith("edit_of_") || key.startsWith("account_v2_")
                    || mDict.get(key) instanceof Map) {
                continue;
            }
            Object v = mDict.get(key);
            if (v instanceof List) {
                ArrayList<String> items = new ArrayList<>();
                for (Object o : (List<?>) v) {
                    // Map items show their "name" entry when it has one, and other items show
                    // their string form, so [{"name":"A"}, 3] becomes "A, 3".
                    items.add(String.valueOf(o instanceof Map && ((Map<?, ?>) o).get("name") != null ? ((Map<?, ?>) o).get("name") : o));
                }
                v = TextUtils.join(", ", items);
            } else if (v instanceof Boolean) {
                v = (Boolean) v ? "Yes" : "No";
            }
            String label = key.replace('_', ' ');
            // Underscores become spaces and only the first letter is capitalised, so "a_b" gives
            // "A b"; lines after the first are preceded by a newline.
            sb.append(sb.length() > 0 ? "\n" : "").append(label.substring(0, 1).toUpperCase(Locale.US)).append(label.substring(1)).append(": ").append(v);
        }
        return sb.toString();
    }

    /** The value under key (an object, or its JSON text) mapped to type; null when absent or unmappable. */
    <T> T objectForKey(String key, Class<T> type) {
        Object v = valueForKey(key);
        try {
            return v instanceof String ? SAMapper.objectMapperInstance().readValue((String) v, type)
                    : v == null ? null : SAMapper.objectMapperInstance().convertValue(v, type);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Deletes the models of type dated on date's day whose id is below rrId. */
    static void deleteOnDateBeforeId(ModelType type, Date date, int rrId, DB db) {
        db.getWritableDatabase().delete("rr_data", "data_type = ? and date = ? and id < ?",
                new String[]{type.toString(), DateHelper.dateString(date), String.valueOf(rrId)});
    }

    /** The models of type whose date lies from start to end (yyyy-MM-dd, both included), oldest first. */
    static <BM extends BaseModel> ArrayList<BM> modelsFromDate(ModelType type, Date start, Date end, DB db, String cryptKey) {
        ArrayList<BM> items = new ArrayList<>();
        Cursor cursor = db.getReadableDatabase().rawQuery(FROM_RECORD_SQL + "data_type = ? and date >= ? and date <= ? ORDER BY localtime",
                new String[]{type.toString(), DateHelper.dateString(start), DateHelper.dateString(end)});
        while (cursor.moveToNext()) {
            items.add((BM) createModel(cursor, db, null, cryptKey));
        }
        cursor.close();
        return items;
    }

    /**
     * Built once from the current id and type and then cached.
     */
    public BaseModelIdentifier identifier() {
        if (mIdentifier == null) {
            mIdentifier = new BaseModelIdentifier(rrId(), modelType());
        }
        return mIdentifier;
    }

    public int intValueForKey(String key, int defaultValue) {
        return getMapHelper().intValueForKey(key, defaultValue);
    }

    public ArrayList<Integer> integerArrayListForKey(String key, ArrayList<Integer> defaultValue) {
        return getMapHelper().integerArrayListForKey(key, defaultValue);
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }

    /**
     * Loads the comments attached to this log, applies each replacing comment's text to the
     * comment it replaces, then keeps only comments that replace nothing. Example: [c1, r1
     * replacing c1 with "b", r2 replacing c1 with "c"] is walked as r2, r1; r2 sets c1 to "c" and
     * marks it, r1 finds c1 marked and skips, and the result is [c1 with text "c"].
     */
    public void linkComments(boolean withAttachments) {
        String assocType = typeForAssociated();
        if (!modelType().supportsComments()) {
            return; // this model object doesn't support comments
        }
        ArrayList<Comment> allComments = Comment.commentsByAssociated(assocType, mRrid, mDb, mCryptKey, withAttachments);

        // Apply replacing comments to the comments they replace, walking the list in reverse
        ArrayList<Comment> commentsToProcess = new ArrayList<>(allComments);
        Collections.reverse(commentsToProcess);
        for (Comment comment : commentsToProcess) {
            if (comment.replacesAnotherComment()) {
                int idToReplace = comment.replacesCommentId();
                Iterator<Comment> outerIter = allComments.iterator();
                while (outerIter.hasNext()) {
                    Comment nextComment = outerIter.next();
                    // The already_replaced marker lets each target take text from at most one
                    // replacing comment, the one processed first in the reversed walk. The marker
                    // is set in that comment's in-memory attributes.
                    if (nextComment.rrId() == idToReplace && nextComment.valueForKey("already_replaced") == null) {
                        nextComment.setText(comment.text());
                        nextComment.setValue("already_replaced", true);
                        break;
                    }
                }
            }
        }

        mComments = new ArrayList<>();
        Iterator<Comment> iterator = allComments.iterator();
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            if (!comment.replacesAnotherComment()) {
                mComments.add(comment);
            }

        }
    }

    public Date localtime() {
        return mLocaltime;
    }

    public ArrayList<Integer> logEntryIconResources() {
        return new ArrayList<>();
    }

    public String loggedAtLocalTime() {
        // An empty or missing value gives null, which daysBetweenEventAndLog treats as having no
        // event.
        String s = stringValueForKey("logged_at_local_time", "");
        return ((s.length() == 0) ? null : s);
    }

    /**
     * Clears the flag only in the database row, through the db argument rather than mDb.
     * mNeedsSaveToServer keeps its old value, so a later saveToDB on this instance writes the old
     * flag back.
     */
    public void markAsSavedToServerAndSave(DB db) {
        final String commitStr = "UPDATE rr_data set needs_save_to_server_flag = 0 where id = ? and data_type = ?";
        final SQLiteStatement statement = db.getWritableDatabase().compileStatement(commitStr);
        statement.bindLong(1, rrId());
        statement.bindLong(2, modelType().intValue());
        statement.execute();
    }

    /* Comments */

    public void mergeComments(ArrayList<Comment> inputComments) {
        ArrayList<Comment> existingComments = mComments;
        // Start with an empty array list with capacity for all comments of both lists.
        ArrayList<Comment> resultsComments = new ArrayList<>(inputComments.size() + existingComments.size());
        int iExisting = 0;
        int iInput = 0;
        while (iExisting < existingComments.size() && iInput < inputComments.size()) {
            Comment existingComment = existingComments.get(iExisting);
            Comment commentInput = inputComments.get(iInput);
            if (existingComment.isBefore(commentInput)) {
                resultsComments.add(existingComments.get(iExisting++));
            } else {
                resultsComments.add(inputComments.get(iInput++));
            }
        }

        // Now append any trailing comments (one array and not the other)
        while (iExisting < existingComments.size()) {
            resultsComments.add(existingComments.get(iExisting++));
        }
        while (iInput < inputComments.size()) {
            resultsComments.add(inputComments.get(iInput++));
        }
        // Keep the merged list without replaced comments
        mComments = Comment.filterReplacedComments(resultsComments);
    }

    public ModelType modelType() {
        return mType;
    }

    public boolean needsSaveToServer() {
        return mNeedsSaveToServer;
    }

    public ArrayList<Object> objectArrayListForKey(String key, ArrayList<Object> defaultValue) {
        return getMapHelper().objectArrayListForKey(key, defaultValue);
    }

    public int ownerId() {
        return mOwnerId;
    }

    /**
     * Reloads the row for mRrid and mType. Its column order differs from FROM_RECORD_SQL: 0
     * owner_id, 1 date, 2 localtime, 3 salt, 4 md5, 5 data, 6 associated type, 7 associated id, 8
     * flag. With no matching row it marks the model deleted and returns false. The decrypted
     * attributes are merged into mDict, so keys no longer in the row stay.
     */
    public boolean reloadData() {
        // get data from rr_data table with id == rrId and this data type
        final String query = String.format(Locale.US, "SELECT owner_id, date, " +
                "localtime, salt, sync_data_md5, encrypted_data, " +
                "associated_data_type, associated_id, needs_save_to_server_flag " +
                "FROM rr_data WHERE id = %d and data_type = %d", mRrid, mType.intValue());
        SQLiteDatabase rodatabase = mDb.getReadableDatabase();
        final Cursor cursor = rodatabase.rawQuery(query, null);

        if (!cursor.moveToNext()) {
            LogWrapper.d("FOO", "no records found");
            mIsDeleted = true;
            cursor.close();
            return false;
        }
        mOwnerId = cursor.getInt(0);
        String dstr = cursor.getString(1);
        if (dstr != null && dstr.length() > 6) {
            mDate = dstr;
        }
        dstr = cursor.getString(2);
        if (dstr != null && dstr.length() > 6) {
            final DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                mLocaltime = df1.parse(dstr);
            } catch (final ParseException e) {
                e.printStackTrace();
            }
        }
        // The stored salt replaces the one from construction before decrypt, since only the row's
        // salt gives the right key.
        mSalt = cursor.getBlob(3);
        dstr = cursor.getString(4);
        if (dstr != null) {
            mSyncDataMD5 = dstr;
        }
        byte[] encryptedBytes = cursor.getBlob(5);
        mAssociatedType = cursor.getString(6);
        try {
            mAssociatedId = cursor.getInt(7);
        } catch (Exception e) {
            mAssociatedId = -1;
        }

        mNeedsSaveToServer = false;
        // Column 8 holds the flag in this query, which is position 10 in FROM_RECORD_SQL.
        if (cursor.getColumnCount() > 8 && cursor.getType(8) == Cursor.FIELD_TYPE_INTEGER) {
            mNeedsSaveToServer = (cursor.getInt(8) != 0);
        }

        byte[] decryptedBytes = decrypt(saltedKey(), encryptedBytes);
        String json = "";
        try {
            json = new String(decryptedBytes, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
            cursor.close();
            return false;
        }
        HashMap<String, Object> hashMap = null;
        try {
            hashMap = SAMapper.objectMapperInstance().readValue(json,
                    new TypeReference<HashMap<String, Object>>() {
                    });
        } catch (IOException e) {
            e.printStackTrace();
            cursor.close();
            return false;
        }

        mDict.putAll(hashMap);
        cursor.close();
        return true;
    }

    /**
     * Marks the model as trimmed even when the list is empty; from then on saveToDbImpl refuses to
     * save it.
     */
    public void removeAttributesToSaveMemory(List<String> keysToRemove) {
        mIsTrimmed = true;
        Iterator<String> iterator = keysToRemove.iterator();
        while (iterator.hasNext()) {
            mDict.remove(iterator.next());
        }
    }

    public int rrId() {
        return mRrid;
    }

    /**
     * Writes the flag as it was loaded, so a row waiting to be sent stays waiting and a sent one
     * is not queued again.
     */
    public boolean saveToDB() {
        return saveToDbImpl(needsSaveToServer());
    }

    /**
     * Always sets the flag to 1, so getUnsavedItems and haveUnsavedItems will find the row.
     */
    public boolean saveToDBLocal() {
        return saveToDbImpl(true);
    }

    public void setValue(String key, Object value) {
        mDict.put(key, value);
    }

    public ArrayList<String> stringArrayListForKey(String key, ArrayList<String> defaultValue) {
        return getMapHelper().stringArrayListForKey(key, defaultValue);
    }

    public String stringValueForKey(String key, String defaultValue) {
        return getMapHelper().stringValueForKey(key, defaultValue);
    }

    public String thoughts() {
        return "";
    }

    /**
     * Keeps only keys in attributeSet. Keys are gathered first and removed afterwards, because
     * removing while iterating the key set would throw ConcurrentModificationException. A null set
     * leaves the model whole and still saveable.
     */
    public void trimToAttributeSet(Set<String> attributeSet) {
        if (attributeSet == null) {
            return;
        }

        mIsTrimmed = true;

        ArrayList<String> keysToRemove = new ArrayList<>();
        Iterator<String> keyIterator = mDict.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            if (!attributeSet.contains(key)) {
                keysToRemove.add(key);
            }
        }
        removeAttributesToSaveMemory(keysToRemove);
    }

    /**
     * The association string that Comment.commentsByAssociated uses with mRrid to find this log's
     * comments.
     */
    public String typeForAssociated() {
        return mType.assocType();
    }

    public Object valueForKey(String key) {
        return getMapHelper().valueForKey(key);
    }

    public static Date firstDateLogged(DB db, List<ModelType> types) {
        // Like the other firstDateLogged, but only rows of the listed types count, each bound by
        // its intValue. A NULL localtime among them sorts first and gives null.
        String query = String.format(Locale.US, "SELECT localtime FROM rr_data WHERE data_type IN (" + TextUtils.join(",", Collections.nCopies(types.size(), "?")) + ") ORDER BY localtime ASC LIMIT 1");

        String[] params = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            params[i] = String.valueOf(types.get(i).intValue());
        }

        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        Date firstLogDate = null;
        while (cursor.moveToNext()) {
            String localtime = cursor.getString(0);
            if (localtime != null && localtime.length() > 6) {
                DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                try {
                    firstLogDate = df1.parse(localtime);
                } catch (final ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return firstLogDate;
    }

    /**
     * The same query as the paged modelsAfterDate, without LIMIT and OFFSET, so every matching
     * unattached row is loaded.
     */
    public static ArrayList<BaseModel> modelsAfterDate(DB db, Set<String> truncatedAttributeSet, String cryptKey, List<ModelType> typesFilter, Date afterDate) {
        ArrayList<BaseModel> items = new ArrayList<>();
        final String query = String.format(Locale.US,
                "%s %s and associated_id <= 0 and localtime >= ? ORDER BY localtime DESC",
                FROM_RECORD_SQL, multiDatatypeQuery(typesFilter.size()));
        final String[] params = new String[typesFilter.size() + 1];
        for (int i = 0; i < typesFilter.size(); i++) {
            params[i] = typesFilter.get(i).toString();
        }
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        params[params.length - 1] = df1.format(afterDate);
        SQLiteDatabase rodatabase = db.getReadableDatabase();
        Cursor cursor = rodatabase.rawQuery(query, params);
        while (cursor.moveToNext()) {
            final BaseModel model = createModel(cursor, db, truncatedAttributeSet, cryptKey);

            if (model != null) {
                items.add(model);
            }
        }
        cursor.close();
        return items;
    }

    /**
     * Each value equals the constant's position in this list, which createModel relies on through
     * values()[type], so new constants must be appended with the next number. toString returns
     * that number, and it is bound as the data_type parameter in several queries.
     */
    public enum ModelType {
        MEALS(0, "meal"),
        ISOLATED_THOUGHTS(1, "thought"),
        EPCOTS(2, "epcot"),
        MEAL_PHOTOS(3, "photo"),
        COMMENTS(4, "comment"),
        SD_EXERCISES(5, "sd_exercise"),
        GOAL_SET_REVIEWS(6, "goal_set_review"),
        DELETED_LOGS(7, "?"),
        DIABETES_FOOT_CARE_CHECK_IN(8, "diabetes_foot_care_check_in"),
        STOOL_TRACKING_LOG(9, "stool_tracking_log"),
        BLOOD_GLUCOSE_LOG(10, "blood_glucose_log"),
        MEDICATION_DOSE(11, "medication_dose"),
        WATER_LOG(12, "water_tracking_log"),
        SLEEP_TRACKING_LOG(13, "sleep_tracking_log"),
        TRIGGERED_LOG(14, "triggered_log"),
        USED_SUBSTANCE_LOG(15, "used_substance_log"),
        DYSFUNCTIONAL_THOUGHT_LOG(16, "dysfunctional_thought_log"),
        REFUSAL_LOG(17, "refusal_log"),
        ANGER_LOG(18, "anger_log"),
        CRAVINGS_AND_URGES_LOG(19, "cravings_and_urges_log"),
        FIVE_MINUTE_LOG(20, "five_minute_log"),
        BEACON_MESSAGE(21, "beacon_message"),
        RESOLVE_AMBIVALENCE_EXERCISE(22, "resolve_ambivalence_exercise"),
        PLACES_TO_AVOID_REGION_EVENT(23, "places_to_avoid_region_event"),
        WHY_NEAR_OR_AT_PLACE_TO_AVOID(24, "why_near_or_at_place_to_avoid"),
        DAY_SCHEDULE_CHECKLIST(25, "day_schedule_checklist"),
        ABSTINENT_OR_NOT_DAY_LOG(26, "abstinent_or_not_day_log"),
        DAILY_HYGIENE_CHECKLIST(27, "daily_hygiene_checklist"),
        RELAPSE_WARNINGS_CHECK_IN(28, "relapse_warnings_check_in"),
        RP_DAILY_CHECK_IN(29, "rp_daily_checkin"),
        SUPPORT_MEETING_CHECK_IN(30, "support_meeting_checkin"),
        MOOD_AND_ACTIVITY_CHECK_IN(31, "mood_and_activity_checkin"),
        DAILY_SELF_CARE_CHECKLIST(32, "daily_self_care_checklist"),
        EXPOSURE_PLAN(33, "exposure_plan"),
        EXPOSURE_LEARNINGS(34, "exposure_learnings"),
        ANXIETY_EPISODE(35, "anxiety_episode_log"),
        SHARED_DOCUMENT(36, "shared_document"),
        FOOD_EXPOSURE(37, "arfid_food_exposure_log"),
        LISTENED_TO_MEDITATION(38, "listened_to_meditation"),
        MEDICAL_QUESTIONNAIRE(39, "medical_questionnaire"),
        COMPLETED_HOMEWORK_ASSIGNMENT(40, "completed_homework_assignment"),
        DBT_DIARY_CARD(41, "dbt_diary_card");

        private final int value;
        private String assocType;

        ModelType(int i, String assocType) {
            value = i;
            this.assocType = assocType;
        }

        /**
         * Matches assocType against each constant; "feeling" and "behavior" also map to MEALS. An
         * unknown string gives null, and a null argument throws NullPointerException.
         */
        public static ModelType fromAssocType(String assocType) {
            for (ModelType modelType : values()) {
                if (assocType.equals(modelType.assocType)) {
                    return modelType;
                }
            }
            if (assocType.equals("feeling") || assocType.equals("behavior")) {
                return MEALS;
            }
            return null;
        }

        /**
         * Any number with no constant falls back to EPCOTS rather than failing, so rows of unknown
         * type load as EPCOTS models.
         */
        public static ModelType fromInt(int i) {
            for (final ModelType e : values()) {
                if (e.value == i) {
                    return e;
                }
            }
            return EPCOTS;
        }

        public String assocType() {
            return assocType;
        }

        public int intValue() {
            return value;
        }

        /**
         * The five listed types return false, so linkComments leaves mComments unset for them; all
         * other types return true.
         */
        public boolean supportsComments() {
            switch (this) {
                case COMMENTS:
                case DELETED_LOGS:
                case RESOLVE_AMBIVALENCE_EXERCISE:
                case ABSTINENT_OR_NOT_DAY_LOG:
                case WATER_LOG:
                    return false;
            }
            return true;
        }


        /**
         * Gives the stored number, for example WATER_LOG gives "12", which is what the queries
         * bind for data_type.
         */
        @Override
        public String toString() {
            return Integer.toString(value);
        }
    }
}
