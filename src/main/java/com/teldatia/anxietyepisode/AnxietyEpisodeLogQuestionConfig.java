/*
 * Describes the anxiety-episode log questions for the shared question-config mechanism: server
 * endpoint names, a cache key, the six question keys, which of them start enabled, and a localized
 * label for each. Both key collections are built on first request and kept in static fields that
 * all instances share. getKeys gives the display order, while getDefaultEnabledQuestions gives an
 * unordered set. Labels need the Context passed to the constructor.
 */
package com.teldatia.anxietyepisode;

import android.content.Context;

import com.teldatia.R;
import com.teldatia.logentry.questionconfig.LogQuestionConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AnxietyEpisodeLogQuestionConfig implements LogQuestionConfig {

    /**
     * Used only for string lookups in getKeyLabel.
     */
    private Context mContext;

    /**
     * These values are the same literals the switch in getKeyLabel matches, so changing one means
     * changing the matching case too.
     */
    public static final String PHYSICAL_SYMPTOMS = "physical_symptoms";
    public static final String WORRIES = "worries";
    public static final String SAFETY_BEHAVIORS = "safety_behaviors";
    public static final String DURATION_MINUTES = "duration_minutes";
    public static final String DISTRESS_LEVEL = "distress_level_0_to_10";
    public static final String HOW_HAPPY = "how_happy_with_response_0_to_10";

    public AnxietyEpisodeLogQuestionConfig(Context context) {
        mContext = context;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public String getEndpoint() {
        return "get_anxiety_episode_question_config";
    }

    @Override
    public String saveEndpoint() {
        return "save_cravings_and_urges_question_config";
    }

    @Override
    public String getCachedConfigKey() {
        return "anxiety_episode_enabled_questions_config";
    }

    /**
     * Lazy static caches with no synchronization. Every caller gets the same mutable collection,
     * so changing it changes it for all later callers.
     */
    private static Set<String> sDefaultKeys = null;
    private static ArrayList<String> sKeys = null;

    @Override
    public Set<String> getDefaultEnabledQuestions() {
        if (sDefaultKeys != null) {
            return sDefaultKeys;
        }

        // All six keys start enabled.
        sDefaultKeys = new HashSet<>();
        sDefaultKeys.add(PHYSICAL_SYMPTOMS);
        sDefaultKeys.add(WORRIES);
        sDefaultKeys.add(SAFETY_BEHAVIORS);
        sDefaultKeys.add(DURATION_MINUTES);
        sDefaultKeys.add(DISTRESS_LEVEL);
        sDefaultKeys.add(HOW_HAPPY);

        return sDefaultKeys;
    }

    @Override
    public ArrayList<String> getKeys() {
        if (sKeys != null) {
            return sKeys;
        }

        // The order added here is the order getKeys returns.
        sKeys = new ArrayList<>();
        sKeys.add(PHYSICAL_SYMPTOMS);
        sKeys.add(WORRIES);
        sKeys.add(SAFETY_BEHAVIORS);
        sKeys.add(DURATION_MINUTES);
        sKeys.add(DISTRESS_LEVEL);
        sKeys.add(HOW_HAPPY);

        return sKeys;
    }

    @Override
    public String getKeyLabel(String key) {
        // Matches the key constants by literal and returns an empty string for any other key; a
        // null key makes the string switch throw NullPointerException.
        switch (key) {
            case "physical_symptoms":
                return getContext().getString(R.string.symptoms);
            case "safety_behaviors":
                return getContext().getString(R.string.safety_behaviors);
            case "worries":
                return getContext().getString(R.string.worries);
            case "duration_minutes":
                return getContext().getString(R.string.duration);
            case "distress_level_0_to_10":
                return getContext().getString(R.string.distress_level);
            case "how_happy_with_response_0_to_10":
                return getContext().getString(R.string.how_happy_with_response);
            default:
                return "";
        }
    }
}
