/*
 * The base for every review screen. It holds the id sent in the JSON and turns it into a
 * ScreenType by comparing it with each enum constant's screen name. Subclasses add the fields a
 * given screen needs, and getScreenType works the same for all of them.
 */
package com.teldatia.jsonmapped.review7;

import org.codehaus.jackson.annotate.JsonIgnore;

/** One screen of the weekly review; the subclass is chosen by id (Review7ModelDeserializer). */
public class Review7Screen {
    public String id;

    /**
     * Jackson skips this derived getter, so it is not written out as a "screenType" property.
     */
    @JsonIgnore
    public ScreenType getScreenType() {
        // A linear scan with an exact, case-sensitive match: "pick_payor" returns PICK_PAYOR,
        // while "Pick_Payor" or an unknown id finds nothing. A null id also finds nothing, because
        // equals(null) is false.
        for (ScreenType type : ScreenType.values()) {
            if (type.screenName.equals(id)) {
                return type;
            }
        }
        // Reached for any id not listed in the enum, so callers must handle null.
        return null;
    }

    /**
     * Every screen name below is distinct, so at most one constant can match. A new screen id
     * needs a constant here, or getScreenType returns null for it.
     */
    public enum ScreenType {
        BREAK_BETTER_PHOTO("break_better_photo"),
        SELF_ESTEEM("self_esteem"),
        DEEP_BREATHING("deep_breathing"),
        EDEQ("edeq"),
        MENTAL_EXERCISE("mental_exercise"),
        FILL_GAPS("fill_gaps"),
        COPING_SKILLS("coping_skills"),
        MESSAGE_TO_YOURSELF("message_to_yourself"),
        RESEARCH_CONSENT("research_consent"),
        RANDOMIZED_RESULT("randomized_result"),
        PROGRAM_DESCRIPTION("program_description"),
        PROGRAM_DESCRIPTION_SCREEN_2("program_description_screen_2"),
        DEMOGRAPHICS("demographics"),
        PICK_PAYOR("pick_payor"),
        PICK_GOALS("pick_goals"),
        COPING_SKILLS_REVIEW("coping_skills_review"),
        REASONS_TO_RECOVER("reasons_to_recover"),
        REASONS_TO_RECOVER_REMINDER("reasons_to_recover_reminder"),
        GOALS_REVIEW("goals_review"),
        SAVE_SUCCESSES("save_successes"),
        LIFE_BALANCE("life_balance"),
        BREAK_NATURE_RELAX("break_nature_relax"),
        THINKING_FORWARD("thinking_forward"),
        EVENTS_CHART("events_chart"),
        THINKING_BACK("thinking_back"),
        INSIGHT_CHART("insight_chart"),
        OBSTACLES("obstacles"),
        PICK_REVIEW_DAY_AND_TIME("pick_review_day_and_time"),
        RISK_ASSESSMENT("risk_assessment"),
        REFLECT("reflect"),
        CAPTURE_EMAIL("capture_email"),
        GOAL_REMINDERS("goal_reminders"),
        COMPLETE("complete");

        private final String screenName;

        ScreenType(String screenName) {
            this.screenName = screenName;
        }

        /**
         * The string that getScreenType compares against a screen's id.
         */
        public String getScreenName() {
            return screenName;
        }
    }
}
