/*
 * Backend stand-in (not the app's code): the other log types - anger, anxiety episode, blood
 * glucose, sleep, stool, water, exercise, five-minute journal, triggered, thought, dysfunctional
 * thought, mood and activity check-in, self-care checklist - and medications with their doses.
 *
 * Each log is kept in its sync list (Sync.LISTS), so the account's devices get it by sync. What
 * only the care team or the server's catalogue provides is fixed here: the water form's beverages
 * and containers, and a reward GIF per stool log (on an example host) while the user's
 * preference, from set_stool_tracking_preferences, asks for one. Question configs are answered
 * from account.data "<config>_enabled_questions" when kept, else the app keeps its defaults.
 * Medications are kept in account.data "medications" with a dosage_string made from what was sent;
 * no reminders run here, so none has outstanding doses and each dose is logged off schedule.
 */
package backend;

import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.MeditationsEndpoints.fields;
import static backend.MeditationsEndpoints.list;
import static backend.MeditationsEndpoints.nextId;
import static backend.MeditationsEndpoints.ok;
import static backend.MeditationsEndpoints.remove;

class LogTypesEndpoints {
    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        routes.put(p + "add_anger_log", Backend.addsLog("anger_logs", "anger_log_id"));
        routes.put(p + "add_anxiety_episode_log", Backend.addsLog("anxiety_episode_logs", "anxiety_episode_log_id"));
        routes.put(p + "add_blood_glucose_log", Backend.addsLog("blood_glucose_logs", "blood_glucose_log_id"));
        routes.put(p + "add_sleep_tracking_log", Backend.addsLog("sleep_tracking_logs", "sleep_tracking_log_id"));
        routes.put(p + "add_water_log", Backend.addsLog("water_logs", "water_log_id"));
        routes.put(p + "add_five_minute_log", Backend.addsLog("five_minute_logs", "five_minute_log_id"));
        routes.put(p + "add_triggered_log", Backend.addsLog("triggered_logs", "triggered_log_id"));
        routes.put(p + "add_isolated_thought_log", Backend.addsLog("thoughts", "thought_log_id"));
        routes.put(p + "add_dysfunctional_thought_log", Backend.addsLog("dysfunctional_thought_logs", "dysfunctional_thought_log_id"));
        routes.put(p + "add_mood_and_activity_checkin", Backend.addsLog("mood_and_activity_checkins", "mood_and_activity_checkin_id"));
        routes.put(p + "add_daily_self_care_checklist", Backend.addsLog("daily_self_care_checklists", "daily_self_care_checklist_id"));
        // The exercise comes as one object; favourites are the list the app last saved.
        routes.put(p + "add_sd_exercise_log", req -> ok("sd_exercise_id", req.account().addLog("sd_exercises", req.body.path("sd_exercise")).get("id")));
        routes.put(p + "get_sd_exercise_favorites", req -> ok("entries", list(req.account(), "sd_exercise_favorites")));
        routes.put(p + "set_sd_exercise_favorites", req -> {
            req.account().data.put("sd_exercise_favorites", req.body.path("sd_exercise_favorites"));
            return Backend.success();
        });
        routes.put(p + "image_affirmation_for_feelings_only_log", req -> ok("image_affirmation_url", null));
        for (String config : new String[]{"anxiety_episode", "triggered", "dysfunctional_thought"}) {
            routes.put(p + "get_" + config + "_question_config", req -> {
                JsonNode kept = req.account().data.get(config + "_enabled_questions");
                return kept == null ? Backend.success() : ok("enabled_questions", kept);
            });
        }
        // Stool: a GIF after each log while the user wants one.
        routes.put(p + "set_stool_tracking_preferences", req -> {
            req.account().data.put("show_post_log_gifs", req.body.path("show_post_log_gifs").asBoolean(true));
            return Backend.success();
        });
        routes.put(p + "add_stool_tracking_log", req -> {
            Store.Account a = req.account();
            ObjectNode reply = ok("stool_tracking_log_id", a.addLog("stool_tracking_logs", req.body).get("id"));
            reply.put("next_gif_url", a.data.path("show_post_log_gifs").asBoolean(true) ? nextGif(a) : null);
            return reply;
        });
        routes.put(p + "get_next_stool_tracking_gif_url", req -> {
            ObjectNode reply = Backend.success();
            reply.put("next_gif_url", nextGif(req.account()));
            return reply;
        });
        routes.put(p + "water_logging_options", req -> ok("water_logging_options", Backend.JSON.readTree(WATER_OPTIONS)));
        routes.put(p + "get_post_mood_and_activity_checkin_data", req -> {
            ObjectNode reply = Backend.success();
            reply.put("has_already_been_seen", false);
            reply.put("tree_completed", false);
            return reply;
        });
        // Medications
        routes.put(p + "medications/get_medications", req -> ok("medications", list(req.account(), "medications")));
        routes.put(p + "medications/add_medication", req -> {
            Store.Account a = req.account();
            ObjectNode medication = medication(req.body);
            medication.put("id", String.valueOf(nextId(a)));
            list(a, "medications").add(medication);
            return Backend.success();
        });
        routes.put(p + "medications/save_medication", req -> {
            ArrayNode medications = list(req.account(), "medications");
            remove(medications, "id", req.body.path("medication").path("id"));
            medications.add(medication(req.body));
            return Backend.success();
        });
        routes.put(p + "medications/delete_medication", req -> {
            remove(list(req.account(), "medications"), "id", req.body.path("medication_id"));
            return Backend.success();
        });
        routes.put(p + "medications/medication_taken_off_schedule", req -> {
            Store.Account a = req.account();
            JsonNode medication = null;
            for (JsonNode m : list(a, "medications")) {
                medication = m.path("id").asText().equals(req.body.path("patient_medication_id").asText()) ? m : medication;
            }
            if (medication == null) {
                return Backend.reply("error", true);
            }
            ObjectNode dose = fields(req.body);
            dose.put("medication_name", medication.path("medication_name").asText());
            dose.put("localtime", req.body.path("local_time").asText());
            a.addLog("medication_doses", dose);
            return Backend.success();
        });
    }

    private static final String WATER_OPTIONS = "{\"beverages\": ["
            + "{\"name\": \"Water\", \"container_types_keys\": [\"glass\", \"bottle\"]},"
            + "{\"name\": \"Coffee\", \"container_types_keys\": [\"cup\"]}],"
            + "\"container_types\": {\"glass\": {\"name\": \"Glass\", \"volume_ml\": 250},"
            + "\"bottle\": {\"name\": \"Bottle\", \"volume_ml\": 500}, \"cup\": {\"name\": \"Cup\", \"volume_ml\": 200}}}";

    private static String nextGif(Store.Account a) {
        return "https://gifs.example/stool/" + nextId(a) + ".gif";
    }

    /** The medication the app sent, with the dosage text the list shows, e.g. "2 pills". */
    private static ObjectNode medication(JsonNode body) {
        ObjectNode medication = (ObjectNode) body.path("medication");
        float quantity = Float.parseFloat(medication.path("dosage_quantity").asText());
        medication.put("dosage_quantity", quantity);
        medication.put("dosage_string", medication.path("dosage_quantity").asText().replaceAll("\\.0$", "") + " " + medication.path("dosage_type").asText());
        medication.putArray("outstanding_medication_doses_last_7_days");
        return medication;
    }
}
