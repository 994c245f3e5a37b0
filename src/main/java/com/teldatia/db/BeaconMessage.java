/*
 * Wraps one stored beacon-message record, reading its fields through the inherited key lookups and
 * turning them into styled display text. Static helpers load a record by id, the newest one, or
 * the newest N rows by localtime. formattedDetail and formattedMessageDetail prefer the actual
 * message body and actual recipients and fall back to the suggested body and selected recipients
 * when those are empty. formattedDetailShort always shows the suggested values. Each display
 * method builds a list of SpannableString lines and joins them with newlines through
 * TextUtils.concat, so bold spans on individual lines are kept in the result.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class BeaconMessage extends BaseModel implements IsFormatted {
    public BeaconMessage(DB db, String dbCryptoKey, int id) {
        super(db, dbCryptoKey, ModelType.BEACON_MESSAGE, id, true);
    }

    public BeaconMessage(Cursor c, DB db, String dbCryptoKey) {
        super(c, db, dbCryptoKey);
    }

    /**
     * Builds a record from explicit ids; mDate is the calendar day of localtime in yyyy-MM-dd
     * form, formatted with Locale.US so the digits stay ASCII whatever the device locale.
     */
    public BeaconMessage(DB db, String dbCryptoKey, int uniqueId, int serverId, Date localtime) {
        super(db, dbCryptoKey, ModelType.BEACON_MESSAGE, uniqueId, serverId);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = dateFormat.format(localtime);
    }

    public static BeaconMessage beaconMessageWithId(int id, DB db, Application application) {
        return new BeaconMessage(db, application.dbCryptoKey(), id);
    }

    /**
     * The span covers the whole line from 0 to its length with no flags, so the entire heading
     * renders bold.
     */
    private SpannableString boldLine(String line) {
        SpannableString spannableString = new SpannableString(line);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, line.length(), 0);
        return spannableString;
    }

    /**
     * Any id of zero or below is treated as no record, so callers must handle a null result.
     */
    public static BeaconMessage latestBeaconMessage(DB db, String dbCryptoKey) {
        int id = latestBeaconMessageId(db);
        if (id > 0) {
            return new BeaconMessage(db, dbCryptoKey, id);
        } else {
            return null;
        }
    }

    public static int latestBeaconMessageId(DB db) {
        return latestIdByType(db, ModelType.BEACON_MESSAGE);
    }

    /**
     * The query text is appended directly after FROM_RECORD_SQL, so that prefix must end where a
     * condition can follow; rows come newest first and at most messageCount are returned, each
     * built from the cursor row.
     */
    public static ArrayList<BeaconMessage> latestMessages(DB db, String dbCryptoKey, int messageCount) {
        ArrayList<BeaconMessage> list = new ArrayList<>();
        String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                FROM_RECORD_SQL, ModelType.BEACON_MESSAGE.intValue(), messageCount);
        Cursor c = db.getReadableDatabase().rawQuery(query, null);
        while (c.moveToNext()) {
            list.add(new BeaconMessage(c, db, dbCryptoKey));
        }
        c.close();
        return list;
    }

    /**
     * Adds a two-space indent, used for recipient lines so they sit under their bold heading.
     */
    private SpannableString normalLine(String line) {
        String leftPad = "  ";
        return new SpannableString(String.format("%s%s", leftPad, line));
    }

    private SpannableString normalLineNoIndent(String line) {
        return new SpannableString(line);
    }

    /**
     * Defaults to an empty string rather than null, which lets hasActualMessageBody call isEmpty
     * directly.
     */
    public String actualMessageBody() {
        return stringValueForKey("actual_message_body", "");
    }

    /**
     * The stored value is a decoded list of maps; it is written back to JSON and read again as a
     * typed list so each entry becomes a Relationship. A missing value gives an empty list.
     */
    public ArrayList<Relationship> actualRecipients() {
        ArrayList<LinkedHashMap<String, Object>> lhmArrayList =
                (ArrayList<LinkedHashMap<String, Object>>)valueForKey("actual_recipients");
        if (lhmArrayList == null) {
            return new ArrayList<>();
        } else {
            SAMapper<ArrayList<LinkedHashMap<String, Object>>> mapper = new SAMapper<>();
            String json = mapper.toJSON(lhmArrayList);
            SAMapper<ArrayList<Relationship>> mapper2 = new SAMapper<>();
            return mapper2.fromJSON(json,
                    new TypeReference<ArrayList<Relationship>>(){});
        }
    }

    /**
     * Null name or relationship fields are replaced with "?" on the passed objects themselves, so
     * the caller's Relationship instances are changed. Each entry becomes an indented line such as
     * "  - Ann (sister)".
     */
    void addRecipientLines(ArrayList<SpannableString> lines, ArrayList<Relationship> relationships) {
        for (Relationship r : relationships) {
            if (r.name == null) {
                r.name = "?";
            }
            if (r.relationship == null) {
                r.relationship = "?";
            }
            lines.add(normalLine(String.format("- %s (%s)", r.name, r.relationship)));
        }
    }

    /**
     * The message section is followed by one blank line, then the recipients section. For example,
     * with no actual body and no actual recipients the output is: Suggested message heading,
     * blank, suggested body, blank, edited notice, blank, Selected recipients heading, blank, one
     * line per recipient, and a trailing blank line.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        ArrayList<SpannableString> lines = new ArrayList<>();
        CharSequence charSequence;
        SpannableString line;
        SpannableString empty = new SpannableString("");
        if (hasActualMessageBody()) {
            lines.add(boldLine(context.getString(R.string.message)));
            lines.add(empty);
            lines.add(normalLineNoIndent(actualMessageBody()));
        } else {
            lines.add(boldLine(context.getString(R.string.suggested_message)));
            lines.add(empty);
            lines.add(normalLineNoIndent(suggestedMessageBody()));
            lines.add(empty);
            lines.add(normalLineNoIndent(context.getString(R.string.may_have_been_edited)));
        }
        lines.add(empty);
        if (hasActualRecipients()) {
            lines.add(boldLine(context.getString(R.string.recipients)));
            lines.add(empty);
            addRecipientLines(lines, actualRecipients());
        } else {
            lines.add(boldLine(context.getString(R.string.selected_recipients)));
            lines.add(empty);
            addRecipientLines(lines, selectedRecipients());
            lines.add(empty);
        }


        if (lines.isEmpty()) {
            return new SpannableString("");
        } else {
            charSequence = lines.get(0);
            // A newline goes between consecutive entries only, so an empty entry becomes a blank
            // line; for example ["Message", "", "Hi"] becomes "Message\n\nHi".
            for (int i = 1; i < lines.size(); i++) {
                line = lines.get(i);
                charSequence = android.text.TextUtils.concat(charSequence, new SpannableString("\n"), line);
            }
            return charSequence;
        }
    }

    /**
     * Always uses the suggested body and selected recipients, even when actual values exist, and
     * marks each heading with a bold, indented note. Null recipient fields become empty strings in
     * local variables, so unlike addRecipientLines the Relationship objects are left unchanged.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        String leftPad = "  ";
        MultilineFormatHelper helper = new MultilineFormatHelper();

        helper.addBoldLine(context.getString(R.string.suggested_message));
        helper.addBoldLine(context.getString(R.string.may_have_been_edited_before_sending), leftPad);
        helper.addBlankLine();

        helper.addLine(suggestedMessageBody());
        helper.addBlankLine();

        helper.addBoldLine(context.getString(R.string.selected_recipients));
        helper.addBoldLine(context.getString(R.string.may_have_been_changed_before_sending), leftPad);
        helper.addBlankLine();

        for (Relationship r : selectedRecipients()) {
            String name = r.name == null ? "" : r.name;
            String relationship = r.relationship == null ? "" : r.relationship;
            helper.addLine(String.format("- %s (%s)", name, relationship));
        }

        helper.addBlankLine();

        return helper.build();
    }

    /**
     * Same message section as formattedDetail but without recipients; the edited notice is bold
     * here, while formattedDetail shows it as plain text.
     */
    public CharSequence formattedMessageDetail(Context context) {
        ArrayList<SpannableString> lines = new ArrayList<>();
        CharSequence charSequence;

        SpannableString empty = new SpannableString("");
        if (hasActualMessageBody()) {
            lines.add(boldLine(context.getString(R.string.message)));
            lines.add(empty);
            lines.add(normalLineNoIndent(actualMessageBody()));
        } else {
            lines.add(boldLine(context.getString(R.string.suggested_message)));
            lines.add(empty);
            lines.add(normalLineNoIndent(suggestedMessageBody()));
            lines.add(empty);
            lines.add(boldLine(context.getString(R.string.may_have_been_edited)));
        }

        if (lines.isEmpty()) {
            return new SpannableString("");
        } else {
            charSequence = lines.get(0);
            for (int i = 1; i < lines.size(); i++) {
                SpannableString line = lines.get(i);
                charSequence = android.text.TextUtils.concat(charSequence, new SpannableString("\n"), line);
            }
            return charSequence;
        }
    }

    public boolean hasActualMessageBody() {
        return !actualMessageBody().isEmpty();
    }

    /**
     * The raw key is checked first, so the JSON round trip in actualRecipients runs only when a
     * value is stored.
     */
    public boolean hasActualRecipients() {
        return valueForKey("actual_recipients") != null && !actualRecipients().isEmpty();
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    /**
     * Each map is passed straight to the Relationship constructor, unlike actualRecipients, which
     * converts through JSON.
     */
    public ArrayList<Relationship> selectedRecipients() {
        ArrayList<Relationship> relationships = new ArrayList<>();
        for(LinkedHashMap<String, Object> lhm : selectedRecipientsListOfMap()) {
            relationships.add(new Relationship(lhm));
        }
        return relationships;
    }

    /**
     * Any value that is not an ArrayList, including null, gives an empty list; the element types
     * are not checked.
     */
    public ArrayList<LinkedHashMap<String, Object>> selectedRecipientsListOfMap() {
        Object jsonDecoded = valueForKey("selected_recipients");
        if (jsonDecoded instanceof ArrayList) {
            return (ArrayList<LinkedHashMap<String, Object>>)jsonDecoded;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Defaults to an empty string, so the display methods never receive null here.
     */
    public String suggestedMessageBody() {
        return stringValueForKey("suggested_message_body", "");
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.beacon_message);
    }
}
