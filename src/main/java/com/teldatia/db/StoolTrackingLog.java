/*
 * Wraps a stored record of type STOOL_TRACKING_LOG and reads its stool type, note and tags from
 * the record's keyed values. Static helpers look up the newest record of this type and load
 * records by id. The formatting methods turn those values into localized text for display. The
 * stool type id indexes StoolTrackingHelper.StoolType, and the description, indication and title
 * strings all come from that constant.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.stool.StoolTrackingHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class StoolTrackingLog extends BaseModel implements IsFormatted {

    public static boolean hasStoolTrackingLogWithId(int id, DB db) {
        return hasRecordWithTypeAndId(ModelType.STOOL_TRACKING_LOG, id, db);
    }

    public static int latestStoolTrackingId(DB db) {
        return latestIdByType(db, ModelType.STOOL_TRACKING_LOG);
    }

    /**
     * A latest id of 0 or less means there is no record, so null is returned instead of loading
     * one.
     */
    public static StoolTrackingLog latestStoolTrackingLog(DB db, String cryptoKey) {
        int latestId = latestStoolTrackingId(db);
        if (latestId > 0) {
            return new StoolTrackingLog(db, cryptoKey, latestId);
        } else {
            return null;
        }
    }

    /**
     * Same load as the three-argument constructor, but the key comes from
     * application.dbCryptoKey().
     */
    public static StoolTrackingLog stoolTrackingLogWithId(int id, DB db, Application application) {
        return new StoolTrackingLog(db, application.dbCryptoKey(), id);
    }

    public StoolTrackingLog(DB db, String cryptoKey, int eventId) {
        super(db, cryptoKey, ModelType.STOOL_TRACKING_LOG, eventId, true);
    }
    public StoolTrackingLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public boolean allowsEdit() {
        return true;
    }

    /**
     * The date is kept both as mLocaltime and as a yyyy-MM-dd string. Locale.US keeps the digits
     * and format fixed whatever the device locale is.
     */
    public StoolTrackingLog(DB db, String cryptoKey, int logId, int eventId, Date date) {
        super(db, cryptoKey, ModelType.STOOL_TRACKING_LOG, logId, eventId);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = date;
        mDate = dateFormat.format(date);
    }

    public String descriptionText(Context context) {
        return context.getString(getStoolType().getDescriptionId());
    }

    /**
     * The description always comes first, so strings.get(0) always exists. The note and tags
     * follow only when present. TextUtils.concat joins the parts with newlines and keeps any
     * spans.
     */
    public CharSequence formattedDetail(Context context) {
        ArrayList<SpannableString> strings = new ArrayList<>();

        strings.add(new SpannableString(descriptionText(context)));

        if (hasNote()) {
            strings.add(new SpannableString(note()));
        }

        if (hasTags()) {
            strings.add(new SpannableString(tagsString(context)));
        }

        CharSequence detail = strings.get(0);
        for (int i = 1; i < strings.size(); i++) {
            detail = TextUtils.concat(detail, new SpannableString("\n"), strings.get(i));
        }
        return detail;
    }

    /**
     * The short form is identical to the full detail.
     */
    public CharSequence formattedDetailShort(Context context) {
        return formattedDetail(context);
    }

    /**
     * A missing note (null) and an empty one both count as no note.
     */
    public boolean hasNote() {
        return (note() != null && !note().isEmpty());
    }

    public boolean hasTags() {
        return !tags().isEmpty();
    }

    public String indication(Context context) {
        return context.getString(getStoolType().getIndicationId());
    }

    public CharSequence listTitle(Context context) {
        return title(context);
    }

    public ArrayList<Integer> logEntryIconResources() {
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.log_stool);
        if (isFlagged()) icons.add(R.drawable.black_flag);
        return icons;
    }

    public String note() {
        return stringValueForKey("note", null);
    }

    public int stoolTypeId() {
        return intValueForKey("stool_type", 0);
    }

    /**
     * A missing key gives a new empty list. Otherwise the stored value is cast to
     * ArrayList<String>, so it must already have that type.
     */
    public ArrayList<String> tags() {
        Object tagsValue = valueForKey("tags");
        if (tagsValue == null) {
            return new ArrayList<String>();
        } else {
            return (ArrayList<String>) tagsValue;
        }
    }

    /**
     * The tag count picks the plural form, and the tags are joined with ", ". For example, tags a
     * and b give quantity 2 and the argument "a, b".
     */
    String tagsString(Context context) {
        return context.getResources().getQuantityString(R.plurals.tags_colon_list, tags().size(), TextUtils.join(", ", tags()));
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.stool_tracking_indication, new StoolTrackingHelper(context).getPreferredStoolTerminology(), indication(context));
    }

    /**
     * stoolTypeId is used as an ordinal into StoolType.values(). A missing key gives 0, the first
     * constant. The id must lie between 0 and values().length - 1.
     */
    private StoolTrackingHelper.StoolType getStoolType() {
        return StoolTrackingHelper.StoolType.values()[stoolTypeId()];
    }

}
