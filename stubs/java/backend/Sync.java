/*
 * Backend stand-in (not the app's code): /rr_patient/sync, which sends a device the account's logs
 * newer than the latest id it has of each kind (SyncWithServer's latest_*_id -> new_* lists).
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

class Sync {
    /** Most logs of one kind per reply; more set has_more and come on the next page. */
    static final int PAGE = 100;

    /**
     * Each list: its name (reply key new_NAME), the request's latest-id key, and the date keys the
     * app reads (filled from server_time when the app sent none).
     */
    static final String[][] LISTS = {
            {"meals", "latest_meal_id", "lodged_at"},
            {"thoughts", "latest_thought_log_id", "lodged_at"},
            {"epcots", "latest_epcot_id", "local_time"},
            {"meal_photos", "latest_meal_photo_id", "photo_timestamp"},
            {"comments", "latest_comment_id"},
            {"sd_exercises", "latest_sd_exercise_id", "local_time"},
            {"goal_set_reviews", "latest_goal_set_review_id", "lodged_at"},
            {"deleted_logs", "latest_deleted_log_id"},
            {"diabetes_foot_care_check_ins", "latest_diabetes_foot_care_check_in_id", "local_time"},
            {"stool_tracking_logs", "latest_stool_tracking_log_id", "local_time"},
            {"blood_glucose_logs", "latest_blood_glucose_log_id", "local_time"},
            {"medication_doses", "latest_medication_dose_id", "localtime"},
            {"water_logs", "latest_water_log_id", "local_date"},
            {"sleep_tracking_logs", "latest_sleep_tracking_log_id", "into_bed_time"},
            {"triggered_logs", "latest_triggered_log_id", "local_time"},
            {"anger_logs", "latest_anger_log_id", "local_time"},
            {"day_schedule_checklists", "latest_day_schedule_checklist_id", "local_time"},
            {"daily_hygiene_checklists", "latest_daily_hygiene_checklist_id", "local_time"},
            {"cravings_and_urges_logs", "latest_cravings_and_urges_log_id", "local_time"},
            {"used_substance_logs", "latest_used_substance_log_id", "local_time"},
            {"abstinent_or_not_day_logs", "latest_abstinent_or_not_day_log_id", "local_date"},
            {"places_to_avoid_region_events", "latest_places_to_avoid_region_event_id", "local_time"},
            {"beacon_messages", "latest_beacon_message_id", "local_time"},
            {"why_near_or_at_place_to_avoids", "latest_why_near_or_at_place_to_avoid_id", "local_time"},
            {"dysfunctional_thought_logs", "latest_dysfunctional_thought_log_id", "local_time"},
            {"refusal_logs", "latest_refusal_log_id", "local_time"},
            {"rp_daily_checkins", "latest_rp_daily_checkin_id", "local_time"},
            {"relapse_warnings_check_ins", "latest_relapse_warnings_check_in_id", "local_time"},
            {"five_minute_logs", "latest_five_minute_log_id", "local_time"},
            {"resolve_ambivalence_exercises", "latest_resolve_ambivalence_exercise_id", "local_time"},
            {"support_meeting_checkins", "latest_support_meeting_checkin_id", "local_time"},
            {"mood_and_activity_checkins", "latest_mood_and_activity_checkin_id", "local_time"},
            {"daily_self_care_checklists", "latest_daily_self_care_checklist_id", "local_time"},
            {"exposure_plans", "latest_exposure_plan_id", "local_time"},
            {"exposure_learnings", "latest_exposure_learnings_id", "local_time"},
            {"anxiety_episode_logs", "latest_anxiety_episode_log_id", "local_time"},
            {"shared_documents", "latest_shared_document_id", "local_date"},
            {"arfid_food_exposure_logs", "latest_arfid_food_exposure_log_id", "local_time"},
            {"listened_to_meditations", "latest_listened_to_meditation_id", "local_time"},
            {"medical_questionnaires", "latest_medical_questionnaire_id", "local_date"},
            {"completed_homework_assignments", "latest_completed_homework_assignment_id", "local_time"},
            {"dbt_diary_cards", "latest_dbt_diary_card_id", "lodged_at", "local_date"},
    };

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("/rr_patient/sync", Sync::sync);
    }

    /** The account's logs the device lacks, and account.data's "sync_flags" (e.g. can_send_team_messages). */
    static JsonNode sync(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        ObjectNode reply = Backend.success();
        if (account.data.get("sync_flags") instanceof ObjectNode) {
            reply.putAll((ObjectNode) account.data.get("sync_flags"));
        }
        boolean hasMore = false;
        for (String[] list : LISTS) {
            int latestId = req.body.path(list[1]).asInt();
            ArrayNode logs = reply.putArray("new_" + list[0]);
            for (ObjectNode log : account.logs(list[0])) {
                if (log.get("id").asInt() > latestId) {
                    if (logs.size() == PAGE) {
                        hasMore = true;
                        break;
                    }
                    logs.add(withAppFields(log, list));
                }
            }
        }
        reply.put("has_more", hasMore);
        return reply;
    }

    /** The log with the fields the app's sync reads without checking them present. */
    private static ObjectNode withAppFields(ObjectNode log, String[] list) throws ParseException {
        ObjectNode out = Backend.JSON.createObjectNode();
        out.putAll(log);
        Date serverTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(log.get("server_time").asText());
        for (int i = 2; i < list.length; i++) {
            if (out.path(list[i]).isMissingNode() || out.get(list[i]).isNull()) {
                String format = list[i].equals("local_date") ? "yyyy-MM-dd" : list[i].equals("localtime") || list[i].equals("into_bed_time") ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
                out.put(list[i], new SimpleDateFormat(format, Locale.US).format(serverTime));
            }
        }
        if (list[0].equals("comments")) {
            out.put("created_seconds_ago", (int) ((System.currentTimeMillis() - serverTime.getTime()) / 1000));
            for (String key : new String[]{"associated_type", "associated_id", "deletes_comment_id", "replaces_comment_id"}) {
                out.put(key, out.get(key));
            }
            out.put("is_from_caller", out.path("is_from_caller").asBoolean());
        }
        return out;
    }
}
