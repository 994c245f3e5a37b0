/*
 * Records one support meeting check-in as a stored record of type SUPPORT_MEETING_CHECK_IN. The
 * accessors read keyed values with fallbacks: -1 for the 1-10 ratings and the edit id, and "" for
 * notes. The answered methods test whether a key is present, so a missing rating is never shown as
 * -1. meeting() rebuilds a typed Meeting from the stored value, and both formatting methods start
 * with the same meeting header. The full form then adds a section for each answered item.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.meetingFinder.Meeting;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

/*
 * When someone attends, they can record their experience, timestamp,
 * and 1-10 ratings for how they felt before and after and motivation
 * after, plus whatever note they feel like.
 */
public class SupportMeetingCheckIn extends BaseModel implements IsFormatted{

    public static int latestSupportMeetingCheckInId(DB db) {
        return latestIdByType(db, ModelType.SUPPORT_MEETING_CHECK_IN);
    }

    /**
     * Loads by id with the key from application.dbCryptoKey().
     */
    public static SupportMeetingCheckIn supportMeetingCheckinWithId(int id, DB db, Application application) {
        return new SupportMeetingCheckIn(db, application.dbCryptoKey(), id);
    }

    public SupportMeetingCheckIn(DB db, String cryptoKey, int eventId) {
        super(db, cryptoKey, ModelType.SUPPORT_MEETING_CHECK_IN, eventId, true);
    }
    public SupportMeetingCheckIn(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /**
     * The date is stored both as mLocaltime and as a yyyy-MM-dd string formatted with Locale.US.
     */
    public SupportMeetingCheckIn(DB db, String cryptoKey, int checkInId, int eventId, Date date) {
        super(db, cryptoKey, ModelType.SUPPORT_MEETING_CHECK_IN, checkInId, eventId);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = date;
        mDate = dateFormat.format(date);
    }

    /**
     * This checks that the key exists rather than its value, because feelingAfter1to10 returns -1
     * both when the key is absent and when -1 is stored.
     */
    public boolean answeredFeelingAfter1to10() {
        return hasKey("feeling_after_1_to_10");
    }

    public boolean answeredFeelingBefore1to10() {
        return hasKey("feeling_before_1_to_10");
    }

    public boolean answeredMotivationAfter1to10() {
        return hasKey("motivation_after_1_to_10");
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so a blank note counts as unanswered.
     */
    public boolean answeredNotesAndThoughts() {
        return !TextUtils.isEmpty(stringValueForKey("notes_and_thoughts", ""));
    }

    public int dayOfWeek() {
        return intValueForKey("day_of_week", 0);
    }

    /**
     * Returns -1 when the record is not flagged as an edit, even if the key is present. It also
     * returns -1 when the key is missing.
     */
    public int editOfSupportMeetingCheckInId() {
        if (!isEditedLog()) {
            return -1;
        }
        return intValueForKey("edit_of_support_meeting_checkin_id", -1);
    }

    public int feelingAfter1to10() {
        return intValueForKey("feeling_after_1_to_10", -1);
    }

    public int feelingBefore1to10() {
        return intValueForKey("feeling_before_1_to_10", -1);
    }

    /**
     * The meeting key must be present, because meeting() returns null otherwise and its fields are
     * read directly. After the header, each answered item adds a blank line, a bold label and its
     * value. For example, if only feeling-before is answered with 3, the result is the header, a
     * blank line, the label, and then "3".
     */
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper fh = new MultilineFormatHelper();
        Meeting meeting = meeting();
        fh.addBoldLine(meeting.meetingName);
        if (meeting.meetingTags != null && !meeting.meetingTags.isEmpty()) {
            fh.addLine(TextUtils.join(", ", meeting.meetingTags));
        }
        fh.addLine(meeting.organization);
        if (meeting.locationName != null) {
            fh.addLine(meeting.locationName);
        }
        if (answeredNotesAndThoughts()) {
            fh.addBlankLine();
            fh.addBoldLine(context.getString(R.string.thoughts_going_through_head));
            fh.addLine(notesAndThoughts());
        }
        if (answeredFeelingBefore1to10()) {
            fh.addBlankLine();
            fh.addBoldLine(context.getString(R.string.feeling_before_1_to_10));
            fh.addLine(String.valueOf(feelingBefore1to10()));
        }
        if (answeredFeelingAfter1to10()) {
            fh.addBlankLine();
            fh.addBoldLine(context.getString(R.string.feeling_after_1_to_10));
            fh.addLine(String.valueOf(feelingAfter1to10()));
        }
        if (answeredMotivationAfter1to10()) {
            fh.addBlankLine();
            fh.addBoldLine(context.getString(R.string.motivation_after_1_10));
            fh.addLine(String.valueOf(motivationAfter1to10()));
        }
        return fh.build();
    }

    /**
     * Only the meeting header, the same lines that formattedDetail begins with.
     */
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper fh = new MultilineFormatHelper();
        Meeting meeting = meeting();
        fh.addBoldLine(meeting.meetingName);
        if (meeting.meetingTags != null && !meeting.meetingTags.isEmpty()) {
            fh.addLine(TextUtils.join(", ", meeting.meetingTags));
        }
        fh.addLine(meeting.organization);
        if (meeting.locationName != null) {
            fh.addLine(meeting.locationName);
        }
        return fh.build();
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public CharSequence listTitle(Context context) {
        return title(context);
    }

    /**
     * An empty or missing value comes back as null, so callers only have to test for null.
     */
    public String loggedAtLocalTime() {
        String timeString = stringValueForKey("logged_at_local_time", "");
        if (!TextUtils.isEmpty(timeString)) {
            return timeString;
        } else {
            return null;
        }
    }

    /**
     * The stored value is written out as JSON and read back with TypeReference<Meeting> to give a
     * typed Meeting. A new mapper is created for the read.
     */
    public Meeting meeting() {
        Object value = valueForKey("meeting");
        if (value == null) {
            return null;
        } else {
            SAMapper mapper = new SAMapper<Meeting>();
            String json = mapper.toJSON(value);
            mapper = new SAMapper<Meeting>();
            return (Meeting)mapper.fromJSON(json, new TypeReference<Meeting>() {});
        }
    }

    public int motivationAfter1to10() {
        return intValueForKey("motivation_after_1_to_10", -1);
    }

    public String notesAndThoughts() {
        return stringValueForKey("notes_and_thoughts", "");
    }

    /**
     * When the key is absent, the default is "0000".
     */
    public String timeHHmm() {
        return stringValueForKey("time_HHmm", "0000");
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.meeting_check_in);
    }

    /**
     * Only a positive day gap counts as a back-log, so zero or a negative gap does not.
     */
    public boolean wasBackLog() {
        return daysBetweenEventAndLog() > 0;
    }

}
