/*
 * Describes the questions of a dysfunctional-thought log to the shared question-config machinery.
 * It gives the fixed display order of all question keys, the subset enabled by default for the
 * running app flavor, a localized label for each key, and the cache key and endpoint names used to
 * load and save a user's choices. The key list and the default set are each built once on first
 * use and kept in static fields, so every instance returns the same collection objects. A caller
 * that modifies a returned collection changes it for all later callers.
 */
package com.teldatia.dysfunctionalthought;

import android.content.Context;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.logentry.questionconfig.LogQuestionConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DysfunctionalThoughtConfig implements LogQuestionConfig {

    /**
     * These string values are the entries placed in the ordered key list and the default set, and
     * the values getKeyLabel switches on.
     */
    public static final String AUTOMATIC_THOUGHT = "automatic_thought";
    public static final String BELIEF_IN_AUTOMATIC_THOUGHT_0_TO_10 = "belief_in_automatic_thought_0_to_10";
    public static final String FEELINGS = "feelings";
    public static final String DISTORTIONS = "distortions";
    public static final String OTHER_WAYS_TO_VIEW_SITUATION = "other_ways_to_view_situation";
    public static final String WHAT_EVIDENCE_FOR_THOUGHT = "what_evidence_for_thought";
    public static final String WHAT_EVIDENCE_AGAINST_THOUGHT = "what_evidence_against_thought";
    public static final String WHAT_IS_MOST_LIKELY_TO_HAPPEN = "what_is_most_likely_to_happen";
    public static final String HELPER_OR_HURTING_GOAL = "helping_or_hurting_recovery_goal";
    public static final String ALTERNATE_THOUGHTS = "alternate_thoughts";
    public static final String BELIEF_IN_RATIONAL_THOUGHTS_0_TO_10 = "belief_in_rational_thoughts_0_to_10";
    public static final String WHAT_WOULD_YOU_SAY_TO_A_FRIEND = "what_would_you_say_to_a_friend";

    private static final String DYSFUNCTIONAL_THOUGHT_ENABLED_QUESTIONS_CONFIG = "dysfunctional_thoughts_enabled_questions_config";
    /**
     * Null until the first getKeys call, then shared by all instances.
     */
    private static ArrayList<String> sKeys;
    /**
     * Null until the first getDefaultEnabledQuestions call, then shared by all instances.
     */
    private static Set<String> sDefaultKeys;

    /**
     * Used only to resolve label strings in getKeyLabel.
     */
    private final Context mContext;

    public DysfunctionalThoughtConfig(Context context) {
        this.mContext = context;
    }

    private Context getContext() {
        return this.mContext;
    }

    @Override
    public String getCachedConfigKey() {
        return DYSFUNCTIONAL_THOUGHT_ENABLED_QUESTIONS_CONFIG;
    }

    @Override
    public String getEndpoint() {
        return "get_dysfunctional_thought_question_config";
    }

    @Override
    public String saveEndpoint() {
        return "save_dysfunctional_thought_question_config";
    }

    @Override
    public Set<String> getDefaultEnabledQuestions() {
        // After the first call the cached set is returned as is, so the flavor checks below run
        // only once per process.
        if (DysfunctionalThoughtConfig.sDefaultKeys != null) {
            return DysfunctionalThoughtConfig.sDefaultKeys;
        }

        // The set is stored before it is filled. If none of the flavor checks match, it stays
        // empty, and that empty set is cached and returned on every later call.
        DysfunctionalThoughtConfig.sDefaultKeys = new HashSet<>();

        // TeldaTia and MoodLinks share one default set. BrimeVan replaces the situation
        // and evidence questions with HELPER_OR_HURTING_GOAL. WHAT_WOULD_YOU_SAY_TO_A_FRIEND and
        // WHAT_IS_MOST_LIKELY_TO_HAPPEN are in no default set.
        if (FlavorHelper.isTeldaTia() || FlavorHelper.isMoodLinks()) {
            DysfunctionalThoughtConfig.sDefaultKeys.add(AUTOMATIC_THOUGHT);
            DysfunctionalThoughtConfig.sDefaultKeys.add(BELIEF_IN_AUTOMATIC_THOUGHT_0_TO_10);
            DysfunctionalThoughtConfig.sDefaultKeys.add(FEELINGS);
            DysfunctionalThoughtConfig.sDefaultKeys.add(DISTORTIONS);
            DysfunctionalThoughtConfig.sDefaultKeys.add(OTHER_WAYS_TO_VIEW_SITUATION);
            DysfunctionalThoughtConfig.sDefaultKeys.add(WHAT_EVIDENCE_FOR_THOUGHT);
            DysfunctionalThoughtConfig.sDefaultKeys.add(WHAT_EVIDENCE_AGAINST_THOUGHT);
            DysfunctionalThoughtConfig.sDefaultKeys.add(ALTERNATE_THOUGHTS);
            DysfunctionalThoughtConfig.sDefaultKeys.add(BELIEF_IN_RATIONAL_THOUGHTS_0_TO_10);

        } else if (FlavorHelper.isBrimeVan()) {
            DysfunctionalThoughtConfig.sDefaultKeys.add(AUTOMATIC_THOUGHT);
            DysfunctionalThoughtConfig.sDefaultKeys.add(BELIEF_IN_AUTOMATIC_THOUGHT_0_TO_10);
            DysfunctionalThoughtConfig.sDefaultKeys.add(FEELINGS);
            DysfunctionalThoughtConfig.sDefaultKeys.add(DISTORTIONS);
            DysfunctionalThoughtConfig.sDefaultKeys.add(HELPER_OR_HURTING_GOAL);
            DysfunctionalThoughtConfig.sDefaultKeys.add(ALTERNATE_THOUGHTS);
            DysfunctionalThoughtConfig.sDefaultKeys.add(BELIEF_IN_RATIONAL_THOUGHTS_0_TO_10);
        }

        // One flavor branch yields 9 keys and the other 7, all drawn from the 12 keys in getKeys.
        return DysfunctionalThoughtConfig.sDefaultKeys;
    }

    @Override
    public ArrayList<String> getKeys() {
        // Built lazily on first call. The list holds every key, including ones in no default set,
        // so it is a superset of any default set.
        if (DysfunctionalThoughtConfig.sKeys == null) {
            DysfunctionalThoughtConfig.sKeys = new ArrayList<>();

            // Ordered list of Dysfunctional Thought keys
            DysfunctionalThoughtConfig.sKeys.add(AUTOMATIC_THOUGHT);
            DysfunctionalThoughtConfig.sKeys.add(BELIEF_IN_AUTOMATIC_THOUGHT_0_TO_10);
            DysfunctionalThoughtConfig.sKeys.add(FEELINGS);
            DysfunctionalThoughtConfig.sKeys.add(DISTORTIONS);
            DysfunctionalThoughtConfig.sKeys.add(OTHER_WAYS_TO_VIEW_SITUATION);
            // List position sets question order. This key sits between the situation and evidence
            // questions even though it is enabled by no default.
            DysfunctionalThoughtConfig.sKeys.add(WHAT_WOULD_YOU_SAY_TO_A_FRIEND);
            DysfunctionalThoughtConfig.sKeys.add(WHAT_EVIDENCE_FOR_THOUGHT);
            DysfunctionalThoughtConfig.sKeys.add(WHAT_EVIDENCE_AGAINST_THOUGHT);
            DysfunctionalThoughtConfig.sKeys.add(WHAT_IS_MOST_LIKELY_TO_HAPPEN);
            // Placed after the likely-outcome question, so one flavor's default questions keep the
            // same relative order as in the full list.
            DysfunctionalThoughtConfig.sKeys.add(HELPER_OR_HURTING_GOAL);
            DysfunctionalThoughtConfig.sKeys.add(ALTERNATE_THOUGHTS);
            DysfunctionalThoughtConfig.sKeys.add(BELIEF_IN_RATIONAL_THOUGHTS_0_TO_10);
        }

        return DysfunctionalThoughtConfig.sKeys;
    }

    @Override
    public String getKeyLabel(String key) {
        // A Java switch on a String throws NullPointerException for a null key. A non-null key
        // matching no case falls through to the empty string below.
        switch (key) {
            case AUTOMATIC_THOUGHT:
                return this.getContext().getString(R.string.automatic_thought);
            case BELIEF_IN_AUTOMATIC_THOUGHT_0_TO_10:
                return this.getContext().getString(R.string.belief_in_automatic_thought);
            case FEELINGS:
                return this.getContext().getString(R.string.feelings);
            case DISTORTIONS:
                return this.getContext().getString(R.string.distortions);
            case OTHER_WAYS_TO_VIEW_SITUATION:
                return this.getContext().getString(R.string.other_ways_to_view_it);
            case WHAT_EVIDENCE_FOR_THOUGHT:
                return this.getContext().getString(R.string.what_evidence);
            case WHAT_EVIDENCE_AGAINST_THOUGHT:
                return this.getContext().getString(R.string.what_evidence_against);
            case WHAT_IS_MOST_LIKELY_TO_HAPPEN:
                return this.getContext().getString(R.string.what_is_likely_to_happen);
            case HELPER_OR_HURTING_GOAL:
                return this.getContext().getString(R.string.helping_or_hurting_recovery_goal);
            case ALTERNATE_THOUGHTS:
                return this.getContext().getString(R.string.alternate_thoughts);
            case BELIEF_IN_RATIONAL_THOUGHTS_0_TO_10:
                return this.getContext().getString(R.string.belief_in_rational_thoughts);
            case WHAT_WOULD_YOU_SAY_TO_A_FRIEND:
                return this.getContext().getString(R.string.what_would_you_say_to_a_friend);
        }
        // Reached for any key not listed above, for example a key the server returns that this
        // config does not know.
        return "";
    }

}
