/*
 * Wraps a completed-homework row of rr_data as a BaseModel. It reads the assignment's name and
 * type from the decrypted fields and builds a display title and detail from them. The info text is
 * not stored and is held only by this object, so formattedDetail includes it only after
 * setAssignmentInfoText has been called on the same instance.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;

import java.util.Date;

/** A homework assignment the patient completed, as the server records it. */
public class CompletedHomeworkAssignment extends BaseModel implements IsFormatted {
    /**
     * Stays null until it is set, and while null it adds no line to the detail.
     */
    private String mAssignmentInfoText;

    public static int latestCompletedHomeworkAssignmentId(DB db) {
        return latestIdByType(db, ModelType.COMPLETED_HOMEWORK_ASSIGNMENT);
    }

    public CompletedHomeworkAssignment(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.COMPLETED_HOMEWORK_ASSIGNMENT, id, true);
    }

    public CompletedHomeworkAssignment(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public CompletedHomeworkAssignment(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.COMPLETED_HOMEWORK_ASSIGNMENT, id, ownerId, date);
    }

    public String assignmentType() {
        return stringValueForKey("assignment_type", "");
    }

    /** The stored name, else the type, else the generic label. */
    public String assignmentName(Context context) {
        // The fallback argument is computed before the lookup, so context is used, and must be
        // usable, even when a name is stored.
        return stringValueForKey("assignment_name", answered("assignment_type") ? assignmentType() : context.getString(R.string.homework));
    }

    /** The assignment's description from the server's homework list; shown, not stored. */
    public void setAssignmentInfoText(String text) {
        mAssignmentInfoText = text;
    }

    public CharSequence title(Context context) {
        return assignmentName(context);
    }

    public CharSequence formattedDetail(Context context) {
        // For example, name "Journal" with info "Write daily" gives "Journal\nWrite daily"; with
        // no info the result is just "Journal".
        String detail = assignmentName(context) + (mAssignmentInfoText == null ? "" : "\n" + mAssignmentInfoText);
        CharSequence answers = answersText();
        // The answers go on a new line only when there are some, so the detail never ends with a
        // bare newline.
        return answers.length() == 0 ? detail : detail + "\n" + answers;
    }
}
