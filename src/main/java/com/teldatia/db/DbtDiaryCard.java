/*
 * Wraps a DBT diary card row. Static helpers find cards by latest id, by day, by date range and by
 * the neighbouring day. The instance getters map the stored JSON into a DBTDiaryCardEntry through
 * SAMapper on every call and return new lists.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** A day's DBT diary card; its attributes are a DBTDiaryCardData.DBTDiaryCardEntry. */
public class DbtDiaryCard extends BaseModel implements IsFormatted {

    public static int latestDbtDiaryCardId(DB db) {
        return latestIdByType(db, ModelType.DBT_DIARY_CARD);
    }

    /** Null when no card from the server (id above 0) is stored. */
    public static DbtDiaryCard latestDbtDiaryCard(DB db, String cryptoKey) {
        int latestId = latestDbtDiaryCardId(db);
        // A latest id of 0 or below is treated as no card and yields null.
        return latestId > 0 ? new DbtDiaryCard(db, cryptoKey, latestId) : null;
    }

    /** The newest cards by time, at most limit. */
    public static ArrayList<DbtDiaryCard> latestLogs(DB db, String cryptoKey, int limit) {
        return latestLogs(ModelType.DBT_DIARY_CARD, db, cryptoKey, limit);
    }

    /** The card for date's day, or null. */
    public static DbtDiaryCard dbtDiaryCardOnDate(Date date, DB db, String cryptoKey) {
        ArrayList<DbtDiaryCard> cards = modelsOnDate(date, null, ModelType.DBT_DIARY_CARD, db, cryptoKey);
        // If several cards share the day, the first row the query returns is used.
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** The cards dated from start to end, both days included. */
    public static ArrayList<DbtDiaryCard> dbtDiaryCardsFromDate(Date start, Date end, DB db, String cryptoKey) {
        return modelsFromDate(ModelType.DBT_DIARY_CARD, start, end, db, cryptoKey);
    }

    public static Date earliestDbtDiaryCardDate(DB db) {
        // The single type is wrapped in a list because firstDateLogged takes a list of types.
        return firstDateLogged(db, Collections.singletonList(ModelType.DBT_DIARY_CARD));
    }

    /** The id of the card on the nearest earlier day, or -1. */
    public static int previousDbtDiaryCardId(BaseModel card, DB db) {
        return adjacentCardId(card, db, "<", "DESC");
    }

    /** The id of the card on the nearest later day, or -1. */
    public static int nextDbtDiaryCardId(BaseModel card, DB db) {
        return adjacentCardId(card, db, ">", "ASC");
    }

    private static int adjacentCardId(BaseModel card, DB db, String comparison, String order) {
        // Only the two callers supply comparison and order, as fixed text; the type and the date
        // go in as bound parameters. The dates are compared as TEXT, so day order holds only while
        // stored dates share one fixed-width format such as yyyy-MM-dd. The comparison is strict,
        // so a card on the same date is never returned.
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT id FROM rr_data WHERE data_type = ? and date " + comparison
                + " ? ORDER BY date " + order + " LIMIT 1", new String[]{ModelType.DBT_DIARY_CARD.toString(), card.dateString()});
        // With no neighbour the result is -1, and the cursor is closed before returning in both
        // cases.
        int id = cursor.moveToNext() ? cursor.getInt(0) : -1;
        cursor.close();
        return id;
    }

    public DbtDiaryCard(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.DBT_DIARY_CARD, id, true);
    }

    public DbtDiaryCard(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public DbtDiaryCard(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.DBT_DIARY_CARD, id, ownerId, date);
    }

    /** A card for the day localDate (yyyy-MM-dd), logged at date. */
    public DbtDiaryCard(DB db, String cryptoKey, int id, int ownerId, Date date, String localDate) {
        this(db, cryptoKey, id, ownerId, date);
        // Replaces mDate after the chained constructor runs, so the card's day comes from
        // localDate and not from date.
        mDate = localDate;
    }

    public boolean allowsEdit() {
        return true;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public int editOfPatientDbtDiaryCardId() {
        return editOfId("edit_of_patient_dbt_diary_card_id");
    }

    private DBTDiaryCardData.DBTDiaryCardEntry entry() {
        // Parses the whole JSON again on each call; a null result becomes an empty entry, so the
        // getters below never get null from here.
        DBTDiaryCardData.DBTDiaryCardEntry entry = new SAMapper<DBTDiaryCardData.DBTDiaryCardEntry>().fromJSON(getJSON(), DBTDiaryCardData.DBTDiaryCardEntry.class);
        return entry != null ? entry : new DBTDiaryCardData.DBTDiaryCardEntry();
    }

    private static <T> ArrayList<T> list(List<T> items) {
        // Copies into a new list and turns a missing list into an empty one, so callers can change
        // the result without affecting anything else.
        return items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    public ArrayList<DBTDiaryCardData.DBTDiaryCardEntryFeeling> feelingsAndEmotions() {
        return list(entry().feelings);
    }

    public ArrayList<DBTDiaryCardData.DBTDiaryCardEntryBehavior> urgesAndBehaviors() {
        return list(entry().behaviors);
    }

    public ArrayList<DBTDiaryCardData.DBTDiaryCardEntrySkillUsed> skillsUsed() {
        return list(entry().skillsUsed);
    }

    public boolean hasSkillsUsed() {
        // Parses the JSON and copies the list just to test for emptiness.
        return !skillsUsed().isEmpty();
    }

    public ArrayList<String> notesAndThoughts() {
        return list(entry().notesAndThoughts);
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.dbt_diary_card);
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
