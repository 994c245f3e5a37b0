/*
 * Backend stand-in (not the app's code): the deletes of the Logs tab and of each log's own view.
 * Each removes log "id" from its sync list and records the deletion, which the account's
 * devices apply by sync (Backend.deletesLog).
 */
package backend;

import java.util.Map;

class LogsEndpoints {
    /** Each delete endpoint and the sync list of its logs. */
    private static final String[][] DELETES = {
            {"delete_anger_log", "anger_logs"},
            {"delete_anxiety_episode_log", "anxiety_episode_logs"},
            {"delete_beacon_message", "beacon_messages"},
            {"delete_blood_glucose_log", "blood_glucose_logs"},
            {"delete_cravings_and_urges_log", "cravings_and_urges_logs"},
            {"delete_diabetes_foot_care_check_in", "diabetes_foot_care_check_ins"},
            {"delete_dysfunctional_thought_log", "dysfunctional_thought_logs"},
            {"delete_epcot", "epcots"},
            {"delete_exposure_learnings", "exposure_learnings"},
            {"delete_exposure_plan", "exposure_plans"},
            {"delete_five_minute_log", "five_minute_logs"},
            {"delete_isolated_thought_log", "thoughts"},
            {"delete_meal_log", "meals"},
            {"delete_meal_photo", "meal_photos"},
            {"delete_medication_dose", "medication_doses"},
            {"delete_mood_and_activity_checkin", "mood_and_activity_checkins"},
            {"delete_refusal_log", "refusal_logs"},
            {"delete_sd_exercise", "sd_exercises"},
            {"delete_sleep_tracking_log", "sleep_tracking_logs"},
            {"delete_stool_tracking_log", "stool_tracking_logs"},
            {"delete_triggered_log", "triggered_logs"},
            {"delete_used_substance_log", "used_substance_logs"},
            {"delete_water_log", "water_logs"},
    };

    static void register(Map<String, Backend.Handler> routes) {
        for (String[] delete : DELETES) {
            routes.put("/rr_patient/" + delete[0], Backend.deletesLog(delete[1], SettingsEndpoints.logType(delete[1])));
        }
    }
}
