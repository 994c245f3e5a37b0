/*
 * Wraps an eating-pathology questionnaire row. Static helpers fetch the latest questionnaire, the
 * two newest or all of them, and previousEpcot steps back by localtime. Instance getters read the
 * numbered answers, the optional answer maps and six subscale scores. Each score is offered raw,
 * as text, and standardized against a fixed mean and standard deviation through sd, and
 * formattedDetail lists the raw scores.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * An eating-pathology questionnaire (EPSI, or EPCOT when is_epcot_7): answers "question_N", the
 * six subscale scores "score_*", and optional additional and HMSA answers (maps of question id to
 * answer text).
 */
public class EPCOT extends BaseModel implements IsFormatted {

    public static int latestEpcotId(DB db) {
        return latestIdByType(db, ModelType.EPCOTS);
    }

    /** Null when no questionnaire from the server (id above 0) is stored. */
    public static EPCOT latestEpcot(DB db, Application app) {
        int latestId = latestEpcotId(db);
        // A latest id of 0 or below yields null.
        return latestId > 0 ? new EPCOT(db, app.dbCryptoKey(), latestId) : null;
    }

    /** The two newest questionnaires, newest first (fewer when fewer are stored). */
    public static ArrayList<EPCOT> latestTwoEpcot(DB db, String cryptoKey) {
        return latestLogs(ModelType.EPCOTS, db, cryptoKey, 2);
    }

    /** Every questionnaire, newest first. */
    public static ArrayList<EPCOT> allEpcots(DB db, String cryptoKey) {
        // Integer.MAX_VALUE as the limit means no practical cap.
        return latestLogs(ModelType.EPCOTS, db, cryptoKey, Integer.MAX_VALUE);
    }

    /**
     * The boxed id is unboxed for the constructor, so a null id throws NullPointerException.
     */
    public static EPCOT newEPCOTWithId(Integer id, DB db, Application app) {
        return new EPCOT(db, app.dbCryptoKey(), id);
    }

    public EPCOT(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.EPCOTS, id, true);
    }

    public EPCOT(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public EPCOT(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.EPCOTS, id, ownerId, date);
    }

    /** The questionnaire taken just before this one, or null. */
    public EPCOT previousEpcot() {
        // FROM_RECORD_SQL selects full rows so that the cursor can build an EPCOT directly.
        // localtime() is formatted as yyyy-MM-dd'T'HH:mm:ss with Locale.US and compared as text,
        // so the stored column must use the same format for the order to hold. The strict < leaves
        // out a questionnaire with the same time.
        Cursor cursor = mDb.getReadableDatabase().rawQuery(FROM_RECORD_SQL + "data_type = ? and localtime < ? ORDER BY localtime DESC LIMIT 1",
                new String[]{ModelType.EPCOTS.toString(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(localtime())});
        // Only the first row is read, which after the descending sort is the nearest earlier one.
        EPCOT previous = cursor.moveToNext() ? new EPCOT(cursor, mDb, mCryptKey) : null;
        cursor.close();
        return previous;
    }

    public boolean isEPCOT7() {
        return booleanValueForKey("is_epcot_7", false);
    }

    /** The answer to standard question number (1-45), or -1. */
    public int scoreForQuestion(int number) {
        // For example, number 12 reads the key "question_12".
        return scoreForStandardQuestion("question_" + number);
    }

    /** The answer to the standard question with id "question_N", or -1. */
    public int scoreForStandardQuestion(String questionId) {
        return intValueForKey(questionId, -1);
    }

    public boolean hasAdditionalQuestions() {
        return hasKey("additional_questions");
    }

    public TreeMap<String, String> getAdditionalQuestions() {
        return answers("additional_questions");
    }

    public boolean hasHMSAQuestions() {
        return hasKey("hmsa_questions");
    }

    public TreeMap<String, String> getHMSAQuestions() {
        return answers("hmsa_questions");
    }

    private TreeMap<String, String> answers(String key) {
        TreeMap<String, String> answers = new TreeMap<>();
        // When objectForKey gives null, the result is an empty map.
        Map<?, ?> map = objectForKey(key, Map.class);
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                // Keys and values are turned into strings with String.valueOf, so a null value
                // becomes "null". The TreeMap sorts keys as text, so "q10" comes before "q2".
                answers.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return answers;
    }

    public int scoreBodyDissatisfaction() {
        // A missing score reads as 0, unlike a missing question answer, which reads as -1.
        return intValueForKey("score_body_dissatisfaction", 0);
    }

    public int scoreBingeEating() {
        return intValueForKey("score_binge_eating", 0);
    }

    public int scoreCognitiveRestraint() {
        return intValueForKey("score_cognitive_restraint", 0);
    }

    public int scorePurging() {
        return intValueForKey("score_purging", 0);
    }

    public int scoreRestricting() {
        return intValueForKey("score_restricting", 0);
    }

    public int scoreExcessiveExercise() {
        return intValueForKey("score_excessive_exercise", 0);
    }

    public String scoreBodyDissatisfactionFormatted() {
        return String.valueOf(scoreBodyDissatisfaction());
    }

    public String scoreBingeEatingFormatted() {
        return String.valueOf(scoreBingeEating());
    }

    public String scoreCognitiveRestraintFormatted() {
        return String.valueOf(scoreCognitiveRestraint());
    }

    public String scorePurgingFormatted() {
        return String.valueOf(scorePurging());
    }

    public String scoreRestrictingFormatted() {
        return String.valueOf(scoreRestricting());
    }

    public String scoreExcessiveExerciseFormatted() {
        return String.valueOf(scoreExcessiveExercise());
    }

    /*
     * The standardized scores (standard deviations from the norm), with the same mean and standard
     * deviation per subscale that the questionnaire screens use.
     */

    private static String sd(int score, double mean, double sd) {
        // For example, body dissatisfaction 23 gives (23 - 15.44) / 7.69 ≈ 0.98, shown as "+1.0
        // SD". %+ always prints the sign, and Locale.US keeps the dot as the decimal point.
        return String.format(Locale.US, "%+.1f SD", (score - mean) / sd);
    }

    public String sdBodyDissatisfactionFormatted() {
        return sd(scoreBodyDissatisfaction(), 15.44, 7.69);
    }

    public String sdBingeEatingFormatted() {
        return sd(scoreBingeEating(), 11.51, 7.12);
    }

    public String sdCognitiveRestraintFormatted() {
        return sd(scoreCognitiveRestraint(), 4.93, 3.21);
    }

    public String sdPurgingFormatted() {
        // For example, a purging score of 0 gives (0 - 1.85) / 3.56 ≈ -0.52, shown as "-0.5 SD".
        return sd(scorePurging(), 1.85, 3.56);
    }

    public String sdRestrictingFormatted() {
        return sd(scoreRestricting(), 5.82, 5.18);
    }

    public String sdExcessiveExerciseFormatted() {
        return sd(scoreExcessiveExercise(), 4.36, 4.85);
    }

    public CharSequence title(Context context) {
        // Fixed strings chosen by the is_epcot_7 flag.
        return isEPCOT7() ? "EPCOT" : "EPSI";
    }

    public CharSequence formattedDetail(Context context) {
        // Locale.US fixes the digits; missing scores appear as 0.
        return String.format(Locale.US, "Body dissatisfaction %d, binge eating %d, cognitive restraint %d, purging %d, restricting %d, excessive exercise %d",
                scoreBodyDissatisfaction(), scoreBingeEating(), scoreCognitiveRestraint(), scorePurging(), scoreRestricting(), scoreExcessiveExercise());
    }
}
