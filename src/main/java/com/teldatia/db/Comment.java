package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.jsonmapped.WireComment;
import com.teldatia.util.DateHelper;
import com.vdurmont.emoji.EmojiManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.node.NullNode;
import org.joda.time.DateTime;

public class Comment extends BaseModel {

    // properties not saved to database - used for view counters
    private boolean unreadFlag;


    public Comment(DB db, String key, int rrId, int ownerId, Date localtime,
                   String associatedType, int associatedId) {
        super(db, key, ModelType.COMMENTS, rrId, ownerId);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        // mDate uses the device's default time zone. Locale.US keeps the digits ASCII for the date
        // comparisons in SQL.
        mDate = sdf.format(localtime);
        mAssociatedId = associatedId;
        mAssociatedType = associatedType;
    }


    // ############################# Static Data Methods #############################


    public static ArrayList<Comment> all(DB db, String key,
                                           boolean includeDelayed, Date updatedSince) {
        ArrayList<Comment> comments = new ArrayList<>();
        String fromSQL = BaseModel.FROM_RECORD_WITH_COMMENT_EXTRAS_SQL;
        if (updatedSince != null) {
            // The extra condition ends in "and" because the base fragment expects further
            // conditions to be appended, with data_type always coming last.
            fromSQL = String.format("%s date > '%s' and ", fromSQL, DateHelper.dateString(updatedSince));
        }
        // ORDER BY id is required by filterReplacedComments, which treats the reversed list as
        // newest first.
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY id",
                fromSQL, ModelType.COMMENTS.intValue());

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, key);
            // Column 12 is read as the unread flag and column 11 as delayed_until. Both depend on
            // the column order of FROM_RECORD_WITH_COMMENT_EXTRAS_SQL, so reordering that select
            // list breaks these reads. Passing false keeps the flag in memory only.
            comment.setUnreadFlag(cursor.getInt(12) == 1, false);

            // filter out delayed and shared_document comments
            int delayUntil = cursor.getInt(11);
            // delayed_until is in epoch seconds. A comment stays hidden until that second has
            // strictly passed, unless includeDelayed is set.
            if (includeDelayed || delayUntil < System.currentTimeMillis() / 1000L) {
                // Shared-document comments are excluded even when includeDelayed is true.
                if (comment.isAssociatedASharedDocument()) continue;

                comments.add(comment);
            }
        }
        cursor.close();
        return filterReplacedComments(comments);
    }

    public static Comment commentWithId(int rrId, DB db, String key) {
        String sql = String.format(Locale.US, "%s id = ? AND data_type = ?" +
                "ORDER BY localtime DESC", BaseModel.FROM_RECORD_SQL);
        String[] colMatch = new String[] { String.valueOf(rrId),
                String.valueOf(ModelType.COMMENTS) };
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, colMatch);

        Comment comment = null;
        // If several rows match, the last one read is returned.
        while (cursor.moveToNext()) {
            comment = new Comment(cursor, db, key);
        }
        cursor.close();
        return comment;
    }

    public static ArrayList<Comment> commentsByAssociated(String type, int id,
                                                              DB db, String key, boolean includeDelayed) {
        ArrayList<Comment> comments = new ArrayList<>();
        // The associated type is bound as a parameter, while the integer id is formatted directly
        // into the SQL.
        String sql = String.format(Locale.US, "%s data_type = %d and associated_data_type = ? " +
                        "and associated_id = %d ORDER BY id",
                BaseModel.FROM_RECORD_WITH_COMMENT_EXTRAS_SQL,
                ModelType.COMMENTS.intValue(), id);
        String[] colMatch = new String[] { type };
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, colMatch);

        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, key);
            comment.setUnreadFlag(cursor.getInt(12) == 1, false);

            // remove delayed comments
            int delayUntil = cursor.getInt(11);
            if (includeDelayed || delayUntil < System.currentTimeMillis() / 1000L) {
                comments.add(comment);
            }
        }
        cursor.close();
        return comments;
    }

    public static int countClinicalTeamCommentsExcludingDelayed(DB db, String key) {
        int count = 0;
        String sql = String.format(Locale.US, "%s data_type = %d and delayed_until < %d " +
                        "and is_replacement_flag = 0", FROM_RECORD_WITH_COMMENT_EXTRAS_SQL,
                ModelType.COMMENTS.intValue(), System.currentTimeMillis() / 1000L);

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, key);
            // This filter reads stored attributes per row after the query, so the SQL alone cannot
            // produce this count.
            if (comment.sharedWithTreatmentTeam() && !comment.isAssociatedASharedDocument()) {
                count++;
            }
        }
        cursor.close();

        return count;
    }

    /**
     * Unlike countClinicalTeamCommentsExcludingDelayed, this count includes shared-document
     * comments and ignores treatment-team visibility.
     */
    public static int countExcludingDelayed(DB db) {
        String sql = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE " +
               "data_type = %d and delayed_until < %d and is_replacement_flag = 0",
                ModelType.COMMENTS.intValue(), System.currentTimeMillis() / 1000L);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        int count = 0;
        // count(*) always yields a row; the default of 0 only covers an empty cursor.
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static Comment createFromResponseData(WireComment data, DB db, String key) {
        // The creation time is rebuilt from the server's relative age, so it does not depend on
        // agreement between the device and server clocks. With created_seconds_ago of 90,
        // localtime is now minus 90 seconds.
        DateTime dateTime = (new DateTime()).minusSeconds(data.created_seconds_ago);
        String associated_type = null;
        // -1 marks "no association", and hasAssociated treats it that way. A type that arrives
        // without an id is also dropped.
        int associated_id = -1;
        if (data.associated_type != null && data.associated_id != null) {
            associated_type = data.associated_type;
            associated_id = data.associated_id;
        }
        Comment comment = new Comment(db, key, data.id, data.patient_id,
                dateTime.toDate(), associated_type, associated_id);

        Map<String, Object> attrs = new HashMap<>();

        attrs.put("clinician_id", data.clinician_id);
        attrs.put("clinician_name", data.clinician_name);
        attrs.put("clinician_avatar_id", data.clinician_avatar_id);
        attrs.put("from_patient", data.from_patient);
        attrs.put("is_from_caller", data.is_from_caller);
        attrs.put("text", data.text);
        attrs.put("local_date", data.local_date);
        attrs.put("replaces_comment_id", data.replaces_comment_id);
        attrs.put("delay_show_patient_seconds", data.delay_show_patient_seconds);

        // The dictionary entries are added last, so they override any explicit field that has the
        // same key.
        attrs.putAll(data.getDict());

        comment.bulkSetAttributes(attrs);
        boolean result = comment.saveToDB();
        // When the save fails, null is returned and the replacement flag is never set.
        if (!result) {
            return null;
        }

        // The flag update targets the row by id, so it has to run after the row has been saved.
        if (comment.replacesAnotherComment()) {
            setIsReplacementFlag(db, comment.rrId());
        }

        return comment;
    }

    public static ArrayList<Comment> filterReplacedComments(ArrayList<Comment> comments) {
        // Replacements are applied newest first: the list arrives in ascending id order, so
        // reversing it puts the highest id first. For comment 5 with replacements 8 and 9 that
        // both target 5, comment 9 is seen first and its text lands on 5.
        ArrayList<Comment> reversedComments = new ArrayList<Comment>(comments);
        Collections.reverse(reversedComments);

        // walk backwards to find replaced comments, and push them forward
        for (Comment comment : reversedComments) {
            if (!comment.replacesAnotherComment()) continue;

            int rrId = comment.replacesCommentId();
            for (Comment c : comments) {
                if (c.rrId() != rrId) continue;
                // The already_replaced marker makes the newest replacement win. In the example, 8
                // finds comment 5 already marked and leaves its text alone.
                if (c.hasKey("already_replaced")) continue;

                c.setText(comment.text());
                c.setValue("already_replaced", true);
                break;
            }
        }

        // loop over all comments, filter out replacement comments
        ArrayList<Comment> filteredComments = new ArrayList<Comment>();
        // Replacement comments are dropped only after their text has been copied onto the target,
        // so this loop must stay after the one above.
        for (Comment comment : comments) {
            if (comment.replacesAnotherComment()) continue;
            filteredComments.add(comment);
        }

        return filteredComments;
    }

    public static int latestCommentId(DB db) {
        return latestIdByType(db, ModelType.COMMENTS);
    }

    /**
     * Only comments whose delay has passed are marked read, so delayed ones still appear as unread
     * once they become visible.
     */
    public static void markAllReadExcludingDelayed(DB db) {
        String sql = String.format(Locale.US, "UPDATE rr_data SET unread_flag = 0 WHERE " +
                "data_type = %d and unread_flag = 1 and delayed_until < %d",
                ModelType.COMMENTS.intValue(), System.currentTimeMillis() / 1000L);
        db.getWritableDatabase().execSQL(sql);
    }

    public static void markCommentRead(DB db, int id) {
        String sql = String.format(Locale.US, "UPDATE rr_data SET unread_flag = 0 WHERE id = %d " +
                "and data_type = %d", id, ModelType.COMMENTS.intValue());
        db.getWritableDatabase().execSQL(sql);
    }

    public static void markCommentsRead(DB db, ArrayList<Integer> ids) {
        // SQLite's default limit on bound parameters is 999. Above that, ids are written into the
        // statement text instead, and null entries are skipped.
        if (ids.size() > 999) {
            StringBuffer strIds = new StringBuffer();
            strIds.append("UPDATE rr_data SET unread_flag = 0 WHERE id IN (");
            boolean first = true;
            for (Integer id : ids) {
                if (id == null) continue;

                if (!first) {
                    strIds.append(",");
                }
                strIds.append(id);
                first = false;
            }
            strIds.append(String.format(Locale.US, ") and data_type = %d",
                    ModelType.COMMENTS.intValue()));
            String sql = strIds.toString();
            db.getWritableDatabase().execSQL(sql);

        } else {
            String sql = String.format(Locale.US, "UPDATE rr_data SET unread_flag = 0 WHERE " +
                            "id IN (" + TextUtils.join(",", Collections.nCopies(ids.size(), "?")) +
                            ") and data_type = %d", ModelType.COMMENTS.intValue());
            db.getWritableDatabase().execSQL(sql, ids.toArray());
        }
    }

    /**
     * Log comments are the ones with an associated type. The date bound is inclusive.
     */
    public static int numberOfLogCommentsBefore(DB db, Date date) {
        String sql = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE " +
                        "data_type = %d and date <= ? and associated_data_type is not null",
                ModelType.COMMENTS.intValue());
        String[] colMatch = new String[] { DateHelper.dateString(date) };
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, colMatch);
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Team messages are comments with no associated type. Comments created without an association
     * fall here.
     */
    public static int numberOfTeamMessagesBefore(DB db, Date date) {
        String sql = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE " +
                        "data_type = %d and date <= ? and associated_data_type is null",
                ModelType.COMMENTS.intValue());
        String[] colMatch = new String[] { DateHelper.dateString(date) };
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, colMatch);
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static void setIsReplacementFlag(DB db, int id) {
        String sql = String.format(Locale.US, "UPDATE rr_data SET is_replacement_flag = 1 " +
                "WHERE id = %d and data_type = %d", id, ModelType.COMMENTS.intValue());
        db.getWritableDatabase().execSQL(sql);
    }

    public static void setUnreadAndDelayUntil(DB db, int id, long timestamp) {
        // The unread and delay values are set together. Unread counts require delayed_until < now,
        // so the comment is counted only after the timestamp, given in epoch seconds.
        String sql = String.format(Locale.US, "UPDATE rr_data SET unread_flag = 1, delayed_until = %d " +
                        "WHERE id = %d and data_type = %d", timestamp, id,
                ModelType.COMMENTS.intValue());
        db.getWritableDatabase().execSQL(sql);
    }

    public static CommentData sponsorCommentData(DB db, String key, Integer sponsorId) {
        CommentData commentData = new CommentData(sponsorId);

        String sql = String.format(Locale.US, "%s data_type = %d and is_replacement_flag = 0 " +
                        "ORDER BY id", BaseModel.FROM_RECORD_WITH_COMMENT_EXTRAS_SQL,
                ModelType.COMMENTS.intValue());
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, key);
            comment.setUnreadFlag(cursor.getInt(12) == 1, false);

            // A comment counts for the sponsor if the sponsor owns it or it is shared with them.
            // Delayed comments are counted too.
            if (comment.ownerId() == sponsorId) {
                commentData.updateForComment(comment);

            } else if (comment.sharedWithSponsorIds().contains(sponsorId)) {
                commentData.updateForComment(comment);
            }
        }
        cursor.close();

        return commentData;
    }

    public static Map<Integer, CommentData> supporterCommentData(DB db, String key,
                                                                 ArrayList<Integer> allSupporterIds) {
        // Every requested id gets an entry, even with no comments: the count is 0 and
        // lastMessageSecondsAgo is null.
        Map<Integer, CommentData> commentsData = new HashMap<>();
        for(Integer id : allSupporterIds) {
            commentsData.put(id, new CommentData(id));
        }

        String sql = String.format(Locale.US, "%s data_type = %d and is_replacement_flag = 0 " +
                        "ORDER BY id", BaseModel.FROM_RECORD_WITH_COMMENT_EXTRAS_SQL,
                ModelType.COMMENTS.intValue());
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, key);
            comment.setUnreadFlag(cursor.getInt(12) == 1, false);

            // Supporter-written comments count only for their author. Other comments count for
            // each shared supporter id, and ids outside allSupporterIds are ignored.
            if (comment.isFromSupporter()) {
                if (commentsData.containsKey(comment.supporterId())) {
                    commentsData.get(comment.supporterId()).updateForComment(comment);
                }

            } else {
                for (Integer id : comment.sharedWithSupporterIds()) {
                    if (commentsData.containsKey(id)) {
                        commentsData.get(id).updateForComment(comment);
                    }
                }
            }
        }
        cursor.close();

        return commentsData;
    }

    public static int unreadClinicalTeamCommentsCountExcludingDelayed(DB db, String key) {
        int count = 0;
        String sql = String.format(Locale.US, "%s data_type = %d and delayed_until < %d " +
                        "and unread_flag = 1 and is_replacement_flag = 0",
                FROM_RECORD_WITH_COMMENT_EXTRAS_SQL, ModelType.COMMENTS.intValue(),
                System.currentTimeMillis() / 1000L);

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {

            Comment comment = new Comment(cursor, db, key);
            if (comment.sharedWithTreatmentTeam() && !comment.isAssociatedASharedDocument()) {
                count++;
            }
        }
        cursor.close();
        return count;
    }

    public static int unreadCountExcludingDelayed(DB db) {
        String sql = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE " +
                        "data_type = %d and delayed_until < %d and unread_flag = 1 and " +
                        "is_replacement_flag = 0",
                ModelType.COMMENTS.intValue(), System.currentTimeMillis() / 1000L);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }


    // ############################# Instance Data Methods #############################


    public String authorName(Context context) {
        // Caller and patient checks come before the supporter check, so a dummy always shows the
        // "you" label.
        if (isFromCaller() || isFromPatient()) {
            return context.getString(R.string.you);
        }
        if (isFromSupporter()) {
            return supporterName();
        }
        return stringValueForKey("clinician_name", "");
    }

    public int avatarId(Context context) {
        if (isFromPatient()) {
            return Application.getConf(context).getInt("patient_avatar_id", 3);
        }
        if (isFromSupporter()) {
            return supporterAvatarId();
        }
        return intValueForKey("clinician_avatar_id", 4);
    }

    public boolean hasAssociated() {
        // An association requires both a positive id and a non-empty type.
        return mAssociatedId > 0 && mAssociatedType != null && mAssociatedType.length() > 0;
    }

    public float imageAffirmationHeight() {
        // Returns -1 when the height is unset.
        return intValueForKey("image_height", -1);
    }

    public String imageAffirmationUrl() {
        // Returns an empty string when the comment is not an image affirmation.
        if (!isImageAffirmation()) return "";

        int imgId = intValueForKey("image_affirmation_id", -1);
        return String.format(Locale.US, "https://cdn.example/motivational_images/%d.jpeg", imgId);
    }

    public float imageAffirmationWidth() {
        return intValueForKey("image_width", -1);
    }

    public boolean isAfter(Comment c) {
        // Equal dates are neither before nor after.
        return getDate() > c.getDate();
    }

    public boolean isAssociatedAAngerLog() {
        return hasAssociated() && mAssociatedType.equals("anger_log");
    }

    public boolean isAssociatedAAnxietyEpisodeLog() {
        return hasAssociated() && mAssociatedType.equals("anxiety_episode_log");
    }

    public boolean isAssociatedABeaconMessage() {
        return hasAssociated() && mAssociatedType.equals("beacon_message");
    }

    public boolean isAssociatedABloodGlucoseLog() {
        return hasAssociated() && mAssociatedType.equals("blood_glucose_log");
    }

    public boolean isAssociatedACravingsAndUrgesLog() {
        return hasAssociated() && mAssociatedType.equals("cravings_and_urges_log");
    }

    public boolean isAssociatedADailyHygieneChecklist() {
        return hasAssociated() && mAssociatedType.equals("daily_hygiene_checklist");
    }

    public boolean isAssociatedADailySelfCareChecklist() {
        return hasAssociated() && mAssociatedType.equals("daily_self_care_checklist");
    }

    public boolean isAssociatedADiabetesFootCareCheckIn() {
        return hasAssociated() && mAssociatedType.equals("diabetes_foot_care_check_in");
    }

    public boolean isAssociatedADysfunctionalThoughtLog() {
        return hasAssociated() && mAssociatedType.equals("dysfunctional_thought_log");
    }

    public boolean isAssociatedAEPCOT() {
        return hasAssociated() && mAssociatedType.equals("epcot");
    }

    public boolean isAssociatedAExposureLearnings() {
        return hasAssociated() && mAssociatedType.equals("exposure_learnings");
    }

    public boolean isAssociatedAExposurePlan() {
        return hasAssociated() && mAssociatedType.equals("exposure_plan");
    }

    public boolean isAssociatedAFiveMinuteLog() {
        return hasAssociated() && mAssociatedType.equals("five_minute_log");
    }

    public boolean isAssociatedAGoalSetReview() {
        return hasAssociated() && mAssociatedType.equals("goal_set_review");
    }

    public boolean isAssociatedAMealLog() {
        return hasAssociated() && mAssociatedType.equals("meal");
    }

    public boolean isAssociatedAMealPhoto() {
        return hasAssociated() && mAssociatedType.equals("photo");
    }

    public boolean isAssociatedAMedicationDose() {
        return hasAssociated() && mAssociatedType.equals("medication_dose");
    }

    public boolean isAssociatedAMoodAndActivityCheckin() {
        return hasAssociated() && mAssociatedType.equals("mood_and_activity_checkin");
    }

    public boolean isAssociatedARefusalLog() {
        return hasAssociated() && mAssociatedType.equals("refusal_log");
    }

    public boolean isAssociatedARpDailyCheckin() {
        return hasAssociated() && mAssociatedType.equals("rp_daily_checkin");
    }

    public boolean isAssociatedASDExercise() {
        return hasAssociated() && mAssociatedType.equals("sd_exercise");
    }

    public boolean isAssociatedASharedDocument() {
        return hasAssociated() && mAssociatedType.equals("shared_document");
    }

    public boolean isAssociatedASleepTrackingLog() {
        return hasAssociated() && mAssociatedType.equals("sleep_tracking_log");
    }

    public boolean isAssociatedAStoolTrackingLog() {
        return hasAssociated() && mAssociatedType.equals("stool_tracking_log");
    }

    public boolean isAssociatedASupportMeetingCheckin() {
        return hasAssociated() && mAssociatedType.equals("support_meeting_checkin");
    }

    public boolean isAssociatedAThoughtLog() {
        return hasAssociated() && mAssociatedType.equals("thought");
    }

    public boolean isAssociatedATriggeredLog() {
        return hasAssociated() && mAssociatedType.equals("triggered_log");
    }

    public boolean isAssociatedAUsedSubstanceLog() {
        return hasAssociated() && mAssociatedType.equals("used_substance_log");
    }

    public boolean isBefore(Comment c) {
        return getDate() < c.getDate();
    }

    public boolean isDummy() {
        // A dummy has both owner and id set to -1, and it is treated as coming from both the
        // patient and the caller.
        return mOwnerId == -1 && mRrid == -1;
    }

    public boolean isFromCaller() {
        return isDummy() || booleanValueForKey("is_from_caller", false);
    }

    public boolean isFromPatient() {
        return isDummy() || booleanValueForKey("from_patient", false);
    }

    public boolean isFromSupporter() {
        return booleanValueForKey("from_supporter", false);
    }

    public boolean isImageAffirmation() {
        int imgId = intValueForKey("image_affirmation_id", -1);
        int imgWidth = intValueForKey("image_width", -1);
        int imgHeight = intValueForKey("image_height", -1);
        // All three values must be positive. A missing key reads as -1 and fails the check.
        return imgId > 0 && imgWidth > 0 && imgHeight > 0;
    }

    public boolean isOnlyEmojis() {
        // Guards against a null text before the emoji check.
        if (text() == null) return false;
        return EmojiManager.isOnlyEmojis(text());
    }

    public boolean replacesAnotherComment() {
        Object obj = valueForKey("replaces_comment_id");
        // A JSON null parsed by Jackson arrives as a NullNode, and it counts as "no replacement",
        // the same as a missing key.
        return obj != null && !(obj instanceof NullNode);
    }

    public int replacesCommentId() {
        return intValueForKey("replaces_comment_id", -1);
    }

    public void setText(String text) {
        setValue("text", text);
    }

    public void setUnreadFlag(boolean flag, boolean updateDb) {
        unreadFlag = flag;
        if (updateDb) {
            Comment.markCommentRead(mDb, mRrid);
        }
    }

    public ArrayList<Integer> sharedWithSponsorIds() {
        return integerArrayListForKey("shared_with_sponsor_ids", new ArrayList<Integer>());
    }

    public boolean sharedWithSponsors() {
        ArrayList<Integer> ids = sharedWithSponsorIds();
        return !ids.isEmpty();
    }

    public ArrayList<Integer> sharedWithSupporterIds() {
        return integerArrayListForKey("shared_with_supporter_ids", new ArrayList<Integer>());
    }

    public boolean sharedWithSupporters() {
        // A supporter-written comment counts as shared with supporters even when its shared list
        // is empty.
        if (isFromSupporter()) return true;

        ArrayList<Integer> ids = sharedWithSupporterIds();
        return !ids.isEmpty();
    }

    public boolean sharedWithTreatmentTeam() {
        if (FlavorHelper.isBrimeVan()) {
            // In this flavor a missing key means the comment is shared; every other flavor always
            // shares.
            return booleanValueForKey("shared_with_treatment_team", true);
        }
        return true;
    }

    public int supporterAvatarId() {
        return intValueForKey("supporter_avatar_id", 4);
    }

    public int supporterId() {
        return intValueForKey("supporter_id", 0);
    }

    public String supporterName() {
        return stringValueForKey("supporter_name", null);
    }

    public String text() {
        return stringValueForKey("text", "");
    }

    public boolean unreadFlag() {
        return unreadFlag;
    }


    // ############################# Initializer #############################


    public Comment(Cursor cursor, DB db, String key) {
        super(cursor, db, key);
    }


    // ############################# Helper Classes #############################


    public static class CommentData {
        public Integer personId;
        public Integer messageCount = 0;
        public Integer unreadMessageCount = 0;
        public Integer lastMessageSecondsAgo = null;


        public CommentData(Integer personId) {
            this.personId = personId;
        }

        public void updateForComment(Comment comment) {
            // Every comment passed in is counted, including delayed ones, because the callers do
            // not filter on delay.
            this.messageCount += 1;
            this.unreadMessageCount += comment.unreadFlag() ? 1 : 0;
            // getDate() is in epoch milliseconds. A comment from 90,000 ms ago gives 90. The
            // smallest value, meaning the most recent comment, is kept.
            Long commentSecondsAgo = (new Date().getTime() - comment.getDate()) / 1000;
            if (this.lastMessageSecondsAgo == null ||
                    commentSecondsAgo < this.lastMessageSecondsAgo) {
                this.lastMessageSecondsAgo = commentSecondsAgo.intValue();
            }
        }
    }
}
