/*
 * Wraps a thought-record row as an editable BaseModel. Each question has an answeredX check and a
 * getter that read the same JSON key. Each getter passes a default: "" for text, -1 for the 0-10
 * ratings and a new empty list for lists. answeredX is therefore how callers tell an unanswered
 * question from one whose value looks like the default.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.triggered.ModelFeeling;

import java.util.ArrayList;
import java.util.Date;

/** A dysfunctional thought record: the situation, the thought, the evidence and a rational answer. */
public class DysfunctionalThoughtLog extends BaseModel implements IsFormatted {

    public static int latestDysfunctionalThoughtLogId(DB db) {
        return latestIdByType(db, ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
    }

    public DysfunctionalThoughtLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.DYSFUNCTIONAL_THOUGHT_LOG, id, true);
    }

    public DysfunctionalThoughtLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public DysfunctionalThoughtLog(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.DYSFUNCTIONAL_THOUGHT_LOG, id, ownerId, date);
    }

    public boolean allowsEdit() {
        return true;
    }

    public ArrayList<String> enabledQuestions() {
        // The question keys stored as enabled, or a new empty list when none are stored.
        return stringArrayListForKey("enabled_questions", new ArrayList<String>());
    }

    public boolean answeredSituation() {
        return answered("situation");
    }

    public String situation() {
        return stringValueForKey("situation", "");
    }

    public boolean answeredAutomaticThought() {
        return answered("automatic_thought");
    }

    public String automaticThought() {
        return stringValueForKey("automatic_thought", "");
    }

    public boolean answeredBeliefInAutomaticThought() {
        return answered("belief_in_automatic_thought_0_to_10");
    }

    public int beliefInAutomaticThought0to10() {
        // -1, outside the 0 to 10 range named by the key, stands for no rating.
        return intValueForKey("belief_in_automatic_thought_0_to_10", -1);
    }

    public boolean answeredFeelings() {
        return answered("feelings");
    }

    public ArrayList<ModelFeeling> feelings() {
        // Each element of the stored array is decoded as a ModelFeeling through
        // genArrayListForKey.
        return genArrayListForKey("feelings", new ArrayList<ModelFeeling>(), ModelFeeling.class);
    }

    public boolean answeredDistortions() {
        return answered("distortions");
    }

    public ArrayList<String> distortions() {
        return stringArrayListForKey("distortions", new ArrayList<String>());
    }

    public boolean answeredOtherWays() {
        return answered("other_ways_to_view_situation");
    }

    public String otherWays() {
        return stringValueForKey("other_ways_to_view_situation", "");
    }

    public boolean answeredSayFriend() {
        return answered("what_would_you_say_to_a_friend");
    }

    public String sayFriend() {
        return stringValueForKey("what_would_you_say_to_a_friend", "");
    }

    public boolean answeredEvidenceFor() {
        return answered("what_evidence_for_thought");
    }

    public String evidenceFor() {
        return stringValueForKey("what_evidence_for_thought", "");
    }

    public boolean answeredEvidenceAgainst() {
        return answered("what_evidence_against_thought");
    }

    public String evidenceAgainst() {
        return stringValueForKey("what_evidence_against_thought", "");
    }

    public boolean answeredMostLikely() {
        return answered("what_is_most_likely_to_happen");
    }

    public String mostLikely() {
        return stringValueForKey("what_is_most_likely_to_happen", "");
    }

    public boolean answeredHelpingOrHurting() {
        return answered("helping_or_hurting_recovery_goal");
    }

    public String helpingOrHurting() {
        return stringValueForKey("helping_or_hurting_recovery_goal", "");
    }

    public boolean answeredAlternateThoughts() {
        return answered("alternate_thoughts");
    }

    public String alternateThoughts() {
        return stringValueForKey("alternate_thoughts", "");
    }

    public boolean answeredBeliefInRationalThoughts() {
        return answered("belief_in_rational_thoughts_0_to_10");
    }

    public int beliefInRationalThoughts0to10() {
        // -1 again stands for no rating.
        return intValueForKey("belief_in_rational_thoughts_0_to_10", -1);
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.dysfunctional_thought_log);
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }

    /** The situation alone, for one-line lists. */
    public CharSequence formattedDetailShort(Context context) {
        // Gives "" when no situation is stored, because that is the getter's default.
        return situation();
    }
}
