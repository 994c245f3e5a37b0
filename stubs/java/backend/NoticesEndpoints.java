/*
 * Backend stand-in (not the app's code): the acknowledgements of the home screen's notices.
 * The clinician's side keeps its notices in the account's data "notifications" (as the poll,
 * notifications_from_physician, lists them); each ack removes the notice it names, so the next
 * poll no longer lists it.
 */
package backend;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

import static backend.Backend.success;

class NoticesEndpoints {
    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        // Each ack: the notice types it clears, and the field (request = notice) that names the notice.
        routes.put(p + "ack_physician_to_patient_notification", req -> ack(req, null, "ref"));
        routes.put(p + "ack_appreciation_letter_solicitation_notification", req -> ack(req, Arrays.asList("appreciation_letter_solicitation"), "ref"));
        routes.put(p + "ack_expectation_management_change", req -> ack(req, Arrays.asList("expectation_mgmt_change"), "physician_id"));
        routes.put(p + "ack_log_section_config_change", req -> ack(req, Arrays.asList("log_section_config_changed"), "physician_id"));
        routes.put(p + "ack_log_section_config_suggestion", req -> ack(req, Arrays.asList("log_section_config_suggestion"), "physician_id"));
        routes.put(p + "ack_rp_logging_config_change", req -> ack(req, Arrays.asList("rp_logging_config_changed"), "physician_id"));
        routes.put(p + "ack_meal_plan_changed_v2", req -> ack(req, Arrays.asList("meal_plan_v2_new", "meal_plan_v2_modified", "meal_plan_v2_archived"), null));
        routes.put(p + "ack_rp_audio_lesson_notification", req -> ack(req, Arrays.asList("audio_lesson_available"), null));
        routes.put(p + "ack_comments_by_id", req -> {
            for (JsonNode commentId : req.body.path("comment_ids")) {
                req.body.put("comment_id", commentId.asInt());
                ack(req, Arrays.asList("comment"), "comment_id");
            }
            return success();
        });
    }

    /** Removes the account's notices of types (null: any) whose field equals the request's (null: all of them). */
    private static JsonNode ack(Backend.Request req, List<String> types, String field) throws Backend.AuthFailed {
        Store.Account account = req.account();
        synchronized (account) {
            for (Iterator<JsonNode> notices = AccountEndpoints.array(account.data, "notifications").getElements(); notices.hasNext(); ) {
                JsonNode notice = notices.next();
                if ((types == null || types.contains(notice.path("type").asText()))
                        && (field == null || notice.path(field).asText().equals(req.body.path(field).asText()))) {
                    notices.remove();
                }
            }
        }
        return success();
    }
}
