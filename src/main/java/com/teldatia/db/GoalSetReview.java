/*
 * Wraps a stored GOAL_SET_REVIEWS record. It can find the newest id, report whether a review
 * exists on a given date, and give list screens a fixed title and the generic answer text.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import java.util.Date;

/** A review of the goals set for a period. */
public class GoalSetReview extends BaseModel implements IsFormatted {

    public static int latestGoalSetReviewId(DB db) {
        return latestIdByType(db, ModelType.GOAL_SET_REVIEWS);
    }

    /**
     * The argument order here is (date, db), while the inherited helper takes (db, date, type);
     * this method fixes the type to GOAL_SET_REVIEWS.
     */
    public static boolean isLoggedOnDate(Date date, DB db) {
        return isLoggedOnDate(db, date, ModelType.GOAL_SET_REVIEWS);
    }

    public GoalSetReview(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.GOAL_SET_REVIEWS, id, true);
    }

    public GoalSetReview(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public GoalSetReview(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.GOAL_SET_REVIEWS, id, ownerId, date);
    }

    /**
     * A fixed English string that does not use context, unlike the resource-based titles of
     * several sibling models.
     */
    public CharSequence title(Context context) {
        return "Goal review";
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
