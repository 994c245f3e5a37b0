/*
 * Wraps a stored record of type TRIGGERED_LOG and reads its answers from the keyed values held by
 * BaseModel, using typed lookups that fall back to a given default. Each field has an "answered"
 * predicate that decides whether it counts as filled in. formattedDetail and formattedDetailShort
 * use those predicates to build multiline text, with a bold heading and then the values for each
 * answered field. Static helpers load logs from the database: one by id, several by ids, the
 * latest, or a limited batch newest first. Instances come from an id, a cursor row, or a new
 * unsaved record dated at a timestamp.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.triggered.ModelFeeling;
import com.teldatia.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class TriggeredLog extends BaseModel implements IsFormatted {
    /**
     * Returns -1 when the log is not marked as edited, and also when the id lookup falls back to
     * its default, so -1 is the one "no original log" value callers can test for.
     */
    int editOfTriggeredLogId() {
        if (!isEditedLog()) {
            return -1;
        }

        return intValueForKey("edit_of_triggered_log_id", -1);
    }
    /**
     * Checks only that the key exists, so a stored empty list still counts here, while
     * enabledQuestions() gives the stored list or a fresh empty one.
     */
    public boolean hasEnabledQuestions() {
        return hasKey("enabled_questions");
    }
    public ArrayList<String> enabledQuestions() {
        return stringArrayListForKey("enabled_questions", new ArrayList<String>());
    }

    boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /**
     * True only when the base class reports a positive day gap between event and logging; for
     * example, an event logged two days later gives 2 and counts as backlog, while 0 or a negative
     * gap does not.
     */
    public boolean wasBacklog() {
        if (daysBetweenEventAndLog() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Unchecked cast of the raw stored value; it can come back null, which is why
     * answeredWhoWithMulti tests for null before calling isEmpty.
     */
    public ArrayList<Map<String, Object>> whoWithMulti() {
        return (ArrayList<Map<String, Object>>) valueForKey("who_with_multi");
    }

    public String whoWith() {
        return stringValueForKey("who_with", "");
    }

    public ArrayList<String> contributingFactors() {
        return stringArrayListForKey("contributing_factors", new ArrayList<String>());
    }

    /**
     * Always returns a list, never null: it is empty when nothing is stored or when Jackson
     * parsing yields null, so callers can iterate without checks.
     */
    public ArrayList<ModelFeeling> contributingFeelings() {
        ArrayList<Object> raw = objectArrayListForKey("contributing_feelings", new ArrayList<>());
        if (raw == null || raw.isEmpty()) {
            return new ArrayList<>();
        }
        // round-trip through JSON to turn the raw maps into ModelFeeling objects
        String serialized = new SAMapper<ArrayList<Object>>().toJSON(raw);
        ArrayList<ModelFeeling> contributingFeelings = new SAMapper<ArrayList<ModelFeeling>>().fromJSON(serialized, new TypeReference<ArrayList<ModelFeeling>>() { });
        // Covers a parse that produced no list, keeping the never-null contract that
        // formattedDetail relies on.
        if (contributingFeelings == null) {
            contributingFeelings = new ArrayList<>();
        }

        return contributingFeelings;
    }

    public String triggerName() {
        return stringValueForKey("trigger_name", "");
    }

    /**
     * Relies on the empty-string default, so a missing key and a stored empty name both count as
     * no trigger name.
     */
    public boolean hasTriggerName() {
        return ! triggerName().isEmpty();
    }

    public String location() {
        return stringValueForKey("location", "");
    }

    public String activity() {
        return stringValueForKey("activity", "");
    }
    public boolean answeredActivity() {
        return ! activity().isEmpty();
    }
    public boolean answeredLocation() {
        return ! location().isEmpty();
    }

    public ArrayList<String> behaviorUrges() {
        return stringArrayListForKey("behavior_urges", new ArrayList<String>());
    }
    /**
     * The -1 default is never displayed, because the formatters print this value only after
     * answeredTriggerStrength1to10 confirms the raw key is present.
     */
    public int triggerStrength1to10() {
        return intValueForKey("trigger_strength_1_to_10", -1);
    }
    public int challengedNegativeThinking0to10() {
        return intValueForKey("challenged_negative_thinking_0_to_10", -1);
    }

    /**
     * False is also the default, so answeredStillFeelingTriggered is what tells a stored false
     * apart from a missing answer.
     */
    public boolean stillFeelingTriggered() { return booleanValueForKey("still_feeling_triggered", false); }

    /**
     * Like stillFeelingTriggered, the false default means answeredDidTriggerWin is what separates
     * "no" from "not answered".
     */
    public boolean didTriggerWin() {
        return booleanValueForKey("did_trigger_win", false);
    }

    /**
     * answeredSkillsTheyWillTry calls isEmpty directly on this result, so it depends on the map
     * helper returning a non-null list.
     */
    public ArrayList<LinkedHashMap<String, Object>> skillsTheyWillTry() {
        return getMapHelper().hashMapArrayListForKey("skills_they_will_try");
    }

    /**
     * Stored skills are ignored unless used_a_skill is true, and a missing list becomes an empty
     * one, so callers can test size() safely.
     */
    public ArrayList<Map<String, Object>> skillsUsed() {
        if (usedASkill()) {
            @SuppressWarnings("unchecked")
            ArrayList<Map<String, Object>> res = (ArrayList<Map<String, Object>>) valueForKey("skills_used");
            if (res != null) {
                return res;
            }
        }
        return new ArrayList<Map<String, Object>>();
    }

    public boolean usedASkill() {
        return booleanValueForKey("used_a_skill", false);
    }

    public String notesAndThoughts() {
        return stringValueForKey("notes_and_thoughts", "");
    }
    public boolean answeredNotesAndThoughts() {
        return ! notesAndThoughts().isEmpty();
    }

    public boolean answeredWhoWith() {
        return ! whoWith().isEmpty();
    }

    /**
     * Calls whoWithMulti twice; each call re-reads and re-casts the stored value.
     */
    public boolean answeredWhoWithMulti() {
        return whoWithMulti() != null && ! whoWithMulti().isEmpty();
    }

    /**
     * The raw-key null test comes first so that an absent key is never answered, even though
     * behaviorUrges() would supply an empty default list.
     */
    public boolean answeredBehaviorUrges() {
        return valueForKey("behavior_urges") != null && behaviorUrges().size() > 0;
    }
    public boolean answeredContributingFactors() {
        return valueForKey("contributing_factors") != null && contributingFactors().size() > 0;
    }
    public boolean answeredContributingFeelings() {
        return valueForKey("contributing_feelings") != null && contributingFeelings().size() > 0;
    }
    /**
     * Presence-only check: a stored 0 or any other number counts as answered, unlike the string
     * fields, which must be non-empty.
     */
    public boolean answeredTriggerStrength1to10() {
        return valueForKey("trigger_strength_1_to_10") != null;
    }
    public boolean answeredChallengedNegativeThinking0to10() {
        return valueForKey("challenged_negative_thinking_0_to_10") != null;
    }
    public boolean answeredDidTriggerWin() {
        return valueForKey("did_trigger_win") != null;
    }
    public boolean answeredSkillsTheyWillTry() {
        return ! skillsTheyWillTry().isEmpty();
    }
    public boolean answeredUsedASkill() {
        return valueForKey("used_a_skill") != null;
    }
    public boolean answeredStillFeelingTriggered() {
        return valueForKey("still_feeling_triggered") != null;
    }
    /**
     * TextUtils.isEmpty treats null and "" alike; the getters below default to null rather than
     * "", so both cases land here as unanswered.
     */
    public boolean answeredSafetyPlanActionStateOnDay() {
        return !TextUtils.isEmpty(safetyPlanActionStateOnDay());
    }
    public boolean answeredSafetyPlanActionStatePreviousDay() {
        return !TextUtils.isEmpty(safetyPlanActionStatePreviousDay());
    }

    public String safetyPlanActionStateOnDay() {
        return stringValueForKey("safety_plan_action_state_on_day", null);
    }

    public String safetyPlanActionStatePreviousDay() {
        return stringValueForKey("safety_plan_action_state_previous_day", null);
    }

    public TriggeredLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.TRIGGERED_LOG, id, true);
    }

    // makes a new, unsaved, empty TriggeredLog dated at timestamp
    public TriggeredLog(DB db, String cryptoKey, int recordId, int userId, Date timestamp) {
        // The final constructor flag differs from the load-by-id constructor above; this one also
        // records the owning user id.
        super(db, cryptoKey, ModelType.TRIGGERED_LOG, recordId, userId);
        // Locale.US keeps the year-month-day key in ASCII digits whatever the device locale is, so
        // stored date strings compare and sort consistently.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = timestamp;
        mDate = dateFormat.format(timestamp);
    }

    // construct from an existing record in the db
    public TriggeredLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /**
     * Returns at most limit logs ordered by localtime, newest first, each built from its cursor
     * row. A limit of 0 yields an empty list, and in SQLite a negative LIMIT means no bound.
     */
    public static ArrayList<TriggeredLog> latestLogs(DB db, String cryptoKey, int limit) {
        ArrayList<TriggeredLog> results = new ArrayList<TriggeredLog>();
        // Locale.US keeps the interpolated type number and limit in ASCII digits so the SQL stays
        // valid on any device locale.
        String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d", FROM_RECORD_SQL, ModelType.TRIGGERED_LOG.intValue(), limit);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        TriggeredLog triggeredLog;
        while(cursor.moveToNext()) {
            triggeredLog = new TriggeredLog(cursor, db, cryptoKey);
            results.add(triggeredLog);
        }
        // The cursor is closed only after every row has been turned into a TriggeredLog, because
        // the cursor constructor reads from the current row.
        cursor.close();

        return results;
    }

    /**
     * Returns null unless latestTriggeredLogId gives a positive id, so callers must handle the
     * no-logs case.
     */
    public static TriggeredLog latestTriggeredLog(DB db, String cryptoKey) {
        int latestTriggeredLogId = latestTriggeredLogId(db);
        if (latestTriggeredLogId > 0) {
            return new TriggeredLog(db, cryptoKey, latestTriggeredLogId);
        } else {
            return null;
        }
    }

    public static int latestTriggeredLogId(DB db) {
        return latestIdByType(db, ModelType.TRIGGERED_LOG);
    }

    /**
     * Builds the model straight from the id without checking that a record exists, unlike
     * triggeredLogsWithIds, which drops ids that loadById cannot resolve.
     */
    public static TriggeredLog triggeredLogWithId(int id, DB db, Application app) {
        return new TriggeredLog(db, app.dbCryptoKey(), id);
    }

    public static ArrayList<TriggeredLog> triggeredLogsWithIds(ArrayList<Integer> ids, DB db, Application app) {
        ArrayList<TriggeredLog> results = new ArrayList<>();

        // The result keeps the order of ids, minus any that loadById returns null for; duplicate
        // ids produce duplicate entries.
        for (int id : ids) {
            BaseModel model = BaseModel.loadById(new BaseModelIdentifier(id, ModelType.TRIGGERED_LOG), db, app.dbCryptoKey());
            if (model != null) {
                results.add((TriggeredLog) model);
            }
        }
        return results;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.triggered_log);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    /**
     * The list holds the cloud-off icon only while the log still needs saving to the server;
     * otherwise it is empty.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources() {
        ArrayList<Integer> results = new ArrayList<>();
        if (needsSaveToServer()) {
            results.add(R.drawable.ic_cloud_off_black_60dp);
        }
        return results;
    }

    /**
     * Sections follow a fixed order, and each is emitted only when its answered predicate holds.
     * addBlankLineIfNotEmpty separates sections without adding a leading blank line when the first
     * printed section is not the trigger name. The "  " argument indents value lines under their
     * bold heading.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper mfh = new MultilineFormatHelper();

        if (hasTriggerName()) {
            mfh.addBoldLine(context.getString(R.string.trigger_name));
            mfh.addLine(triggerName(), "  ");
        }

        if (answeredContributingFactors()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.contributing_factors));
            for (String cf : contributingFactors()) {
                mfh.addLine(cf, "  ");
            }
        }
        if (answeredWhoWith()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.trigger_who_with));
            mfh.addLine(whoWith(), "  ");
        }

        // Both the single who-with text and the multi-contact list can print, each under the same
        // heading; a contact prints as "name (relationship)", as the name alone, or not at all
        // when it has no name.
        if (answeredWhoWithMulti()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.trigger_who_with));
            for (Map<String, Object> contact : whoWithMulti()) {
                if (contact.get("name") != null && contact.get("relationship") != null) {
                    mfh.addLine(String.format("%s (%s)", contact.get("name"), contact.get("relationship")));
                } else if (contact.get("name") != null) {
                    mfh.addLine((String) contact.get("name"));
                }
            }
        }

        if (answeredActivity()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.trigger_activity));
            mfh.addLine(activity(), "  ");
        }
        if (answeredLocation()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.trigger_location));
            mfh.addLine(location(), "  ");
        }
        if (answeredContributingFeelings()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.contributing_feelings));
            // Each feeling prints as "displayName (tickName)"; contributingFeelings() is parsed
            // again here after the answered check has already parsed it once.
            for (ModelFeeling cf : contributingFeelings()) {
                mfh.addLine(String.format("%s (%s)", cf.displayName, cf.tickName), "  ");
            }
        }
        if (answeredBehaviorUrges()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.trigger_behavior_urges));
            for (String cf : behaviorUrges()) {
                mfh.addLine(cf, "  ");
            }
        }
        if (answeredTriggerStrength1to10()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.trigger_strength));
            mfh.addLine(String.format(Locale.US, "%d", triggerStrength1to10()), "  ");
        }
        if (answeredChallengedNegativeThinking0to10()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.challenged_negative_thinking));
            mfh.addLine(String.format(Locale.US, "%d", challengedNegativeThinking0to10()), "  ");
        }
        if (answeredDidTriggerWin()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.did_trigger_win));
            mfh.addLine(didTriggerWin() ? context.getString(R.string.yes) : context.getString(R.string.no), "  ");
        }

        if (answeredSkillsTheyWillTry()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.suggested_skills_either_used_or));
            // Every skill is preceded by a blank line, then its name followed by the will-try text
            // in brackets with its first letter uppercased. String.valueOf turns a missing value
            // into "null" rather than failing.
            for (HashMap<String, Object> skill : skillsTheyWillTry()) {
                mfh.addBlankLine();
                String willTryWithPrefix = String.format(" [%s]", StringUtil.firstUpper(String.valueOf(skill.get("will_try_button_text"))));
                mfh.addLine(skill.get("name") + willTryWithPrefix);
                mfh.addLine(String.valueOf(skill.get("description")));
            }
        }

        // Four outcomes: no skill used prints "no"; exactly one skill prints a singular heading
        // and its name; several print a plural heading and a dash list; a true flag with no stored
        // list prints only "yes". skillsUsed() is re-read on each call.
        if (answeredUsedASkill()) {
            mfh.addBlankLineIfNotEmpty();
            if (usedASkill()) {
                if (skillsUsed().size() == 1) {
                    mfh.addBoldLine(context.getString(R.string.skill_tried));
                    mfh.addLine((String) skillsUsed().get(0).get("name"));
                } else if (skillsUsed().size() > 1) {
                    mfh.addBoldLine(context.getString(R.string.skills_tried));
                    for (Map<String, Object> skill : skillsUsed()) {
                        String skillName = String.valueOf(skill.get("name"));
                        mfh.addLine(String.format("- %s", skillName));
                    }
                } else {
                    mfh.addBoldLine(context.getString(R.string.used_a_skill));
                    mfh.addLine(context.getString(R.string.yes));
                }
            } else {
                mfh.addBoldLine(context.getString(R.string.did_try_coping_skill));
                mfh.addLine(context.getString(R.string.no));
            }
        }

        if (answeredNotesAndThoughts()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.thoughts));
            mfh.addLine(notesAndThoughts(), "  ");
        }

        // The previous-day state prints before the on-day state, and both use the same heading, so
        // when both are answered the heading appears twice.
        if (answeredSafetyPlanActionStatePreviousDay()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.safety_plan_action_state));
            mfh.addLine(safetyPlanActionStatePreviousDay(), "  ");
        }

        if (answeredSafetyPlanActionStateOnDay()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.safety_plan_action_state));
            mfh.addLine(safetyPlanActionStateOnDay(), "  ");
        }

        return mfh.build();
    }

    /**
     * Compact variant covering trigger name, factors, urges, strength, win and skills. Skills are
     * listed by name only, under a different heading than in formattedDetail.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper mfh = new MultilineFormatHelper();

        if (hasTriggerName()) {
            mfh.addBoldLine(context.getString(R.string.trigger_name));
            mfh.addLine(triggerName(), "  ");
        }

        if (answeredContributingFactors()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.contributing_factors));
            for (String cf : contributingFactors()) {
                mfh.addLine(cf, "  ");
            }
        }
        if (answeredBehaviorUrges()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.trigger_behavior_urges));
            for (String cf : behaviorUrges()) {
                mfh.addLine(cf, "  ");
            }
        }
        if (answeredTriggerStrength1to10()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.trigger_strength));
            mfh.addLine(String.format(Locale.US, "%d", triggerStrength1to10()), "  ");
        }
        if (answeredDidTriggerWin()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.did_trigger_win));
            mfh.addLine(didTriggerWin() ? context.getString(R.string.yes) : context.getString(R.string.no), "  ");
        }
        if (answeredSkillsTheyWillTry()) {
            mfh.addBlankLineIfNotEmpty();
            mfh.addBoldLine(context.getString(R.string.skills_to_try));
            for (HashMap<String, Object> skill : skillsTheyWillTry()) {
                mfh.addLine(String.valueOf(skill.get("name")), "  ");
            }
        }

        return mfh.build();
    }
}
