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
 * get_medications lists with each the doses its schedule's reminder times made due in the last 7
 * days that no dose log answers yet (outstanding), which set_medication_dose answers; a dose taken
 * off schedule is logged with the time the app sent.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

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
        // An edit of a journal sends the log's local_time again: it replaces the log of that time.
        Backend.Handler addFiveMinuteLog = Backend.addsLog("five_minute_logs", "five_minute_log_id");
        routes.put(p + "add_five_minute_log", req -> {
            SettingsEndpoints.deleteLogs(req.account(), "five_minute_logs",
                    old -> old.path("local_time").asText().equals(req.body.path("local_time").asText()));
            return addFiveMinuteLog.handle(req);
        });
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
        routes.put(p + "medications/get_medications", req -> {
            Store.Account a = req.account();
            ArrayNode medications = Backend.JSON.createArrayNode();
            for (JsonNode kept : list(a, "medications")) {
                ObjectNode medication = medications.addObject();
                medication.putAll((ObjectNode) kept);
                medication.putArray("outstanding_medication_doses_last_7_days").addAll(outstandingDoses(a, kept));
            }
            return ok("medications", medications);
        });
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
            JsonNode medication = medication(a, req.body.path("patient_medication_id"));
            if (medication == null) {
                return Backend.reply("error", true);
            }
            ObjectNode dose = fields(req.body);
            dose.put("medication_name", medication.path("medication_name").asText());
            dose.put("localtime", req.body.path("local_time").asText());
            a.addLog("medication_doses", dose);
            return Backend.success();
        });
        // A scheduled dose answered (taken on time, late or skipped): logged as a dose of its time;
        // an answer given before is replaced.
        routes.put(p + "medications/set_medication_dose", req -> {
            Store.Account a = req.account();
            JsonNode scheduled = null;
            for (JsonNode d : list(a, "scheduled_medication_doses")) {
                scheduled = d.path("medication_dose_id").asInt() == req.body.path("medication_dose_id").asInt() ? d : scheduled;
            }
            JsonNode medication = scheduled == null ? null : medication(a, scheduled.path("patient_medication_id"));
            if (medication == null) {
                return Backend.reply("error", true);
            }
            int doseId = scheduled.path("medication_dose_id").asInt();
            SettingsEndpoints.deleteLogs(a, "medication_doses", old -> old.path("medication_dose_id").asInt() == doseId);
            ObjectNode dose = fields(req.body);
            dose.put("patient_medication_id", medication.path("id").asText());
            dose.put("medication_name", medication.path("medication_name").asText());
            dose.put("localtime", scheduled.path("localtime").asText());
            a.addLog("medication_doses", dose);
            return Backend.success();
        });
    }

    /** The account's medication of that id, or null. */
    private static JsonNode medication(Store.Account a, JsonNode id) {
        JsonNode medication = null;
        for (JsonNode m : list(a, "medications")) {
            medication = m.path("id").asText().equals(id.asText()) ? m : medication;
        }
        return medication;
    }

    /**
     * The doses of medication due by its schedule in the last 7 days, up to now, that no dose log
     * answers yet, oldest first. Each dose keeps its id (account.data "scheduled_medication_doses").
     */
    private static List<JsonNode> outstandingDoses(Store.Account a, JsonNode medication) {
        Set<Integer> answered = new HashSet<>();
        for (ObjectNode log : a.logs("medication_doses")) {
            answered.add(log.path("medication_dose_id").asInt());
        }
        List<JsonNode> doses = new ArrayList<>();
        Calendar now = Calendar.getInstance(), weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DATE, -7);
        Calendar day = (Calendar) weekAgo.clone();
        for (int i = 0; i <= 7; i++, day.add(Calendar.DATE, 1)) {
            // Monday 0 .. Sunday 6, as enabled_day_flags_monday_to_sunday counts.
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            for (int hhmm : times(medication.path("schedule"), weekday)) {
                Calendar time = (Calendar) day.clone();
                time.set(Calendar.HOUR_OF_DAY, hhmm / 100);
                time.set(Calendar.MINUTE, hhmm % 100);
                time.set(Calendar.SECOND, 0);
                if (time.after(weekAgo) && !time.after(now)) {
                    JsonNode dose = scheduledDose(a, medication.path("id").asText(),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time.getTime()));
                    if (!answered.contains(dose.path("medication_dose_id").asInt())) {
                        doses.add(dose);
                    }
                }
            }
        }
        return doses;
    }

    /** The reminder times (HHmm as numbers) of a schedule on weekday (Monday 0), as the app saved it. */
    private static List<Integer> times(JsonNode schedule, int weekday) {
        JsonNode definition = schedule.path("schedule_definition");
        List<Integer> times = new ArrayList<>();
        switch (schedule.path("schedule_type").asText()) {
            case "once_per_day":
                times.add(definition.path("time_HHmm").asInt());
                break;
            case "fixed_times_per_day":
                for (JsonNode time : definition.path("times_HHmm")) {
                    times.add(time.asInt());
                }
                break;
            case "fixed_intervals_per_day":
                int interval = definition.path("interval_hours").asInt();
                for (int time = definition.path("start_time_HHmm").asInt(); interval > 0 && time < definition.path("end_time_HHmm").asInt(); time += interval * 100) {
                    times.add(time);
                }
                break;
            case "once_on_custom_days":
                if (definition.path("enabled_day_flags_monday_to_sunday").path(weekday).asBoolean()) {
                    times.add(definition.path("time_HHmm").asInt());
                }
                break;
            default:
                break;
        }
        return times;
    }

    /** The scheduled dose of the medication at localtime, with its medication_dose_id, made on first use. */
    private static JsonNode scheduledDose(Store.Account a, String medicationId, String localtime) {
        ArrayNode scheduled = list(a, "scheduled_medication_doses");
        for (JsonNode dose : scheduled) {
            if (dose.path("patient_medication_id").asText().equals(medicationId) && dose.path("localtime").asText().equals(localtime)) {
                return dose;
            }
        }
        ObjectNode dose = scheduled.addObject();
        dose.put("medication_dose_id", nextId(a));
        dose.put("patient_medication_id", medicationId);
        dose.put("localtime", localtime);
        return dose;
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
