/*
 * Backend stand-in (not the app's code): settings: the log form's section
 * configuration, notification and affirmation preferences, the More/Settings search keywords and
 * the searches made, the count of direct messages before a date, and the bulk delete of logs
 * between two dates; the move to another compliance region, the conditions picked, the
 * clinicians' custom questions and the developer settings' calls. Kept in each account's data
 * under "settings".
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.AccountEndpoints.array;
import static backend.AccountEndpoints.o;
import static backend.Backend.success;

public class SettingsEndpoints {
    /** The search keywords of the More and Settings entries: entry id, then its keywords. */
    static final String[][] KEYWORDS = {
            {"settings_check_in_settings", "logging", "tracking", "logs", "feelings", "sections"},
            {"settings_notification_preferences", "notifications", "email", "push", "alerts"},
            {"settings_wallpapers", "wallpapers", "background", "pictures", "home"},
            {"settings_affirmations", "affirmations", "encouragement"},
            {"settings_passcode", "passcode", "lock", "pin", "privacy", "security"},
            {"settings_dark_mode", "dark", "mode", "theme", "night"},
            {"nav_account", "account", "email", "password", "login"},
            {"nav_profile", "profile", "name", "avatar", "age"},
    };

    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        routes.put(p + "save_log_question_configuration", req -> {
            settings(req.account()).with("log_question_configuration").putAll((ObjectNode) req.body.path("config"));
            return success();
        });
        for (String kind : new String[]{"notification", "affirmation"}) {
            routes.put(p + "get_" + kind + "_preferences", req -> {
                ObjectNode reply = success();
                reply.putAll(settings(req.account()).with(kind + "_preferences"));
                return reply;
            });
            routes.put(p + "save_" + kind + "_preferences", req -> {
                ObjectNode preferences = settings(req.account()).with(kind + "_preferences");
                preferences.putAll(req.body);
                preferences.remove(Store.REQUEST_FIELDS);
                return success();
            });
        }
        routes.put(p + "allow_disable_food_and_drink_required", req -> o(success(), "allow", settings(req.account()).path("allow_disable_food_and_drink_required").asBoolean()));
        routes.put(p + "get_patient_more_and_settings_search_keywords", req -> {
            req.account();
            ArrayNode entries = Backend.JSON.createArrayNode();
            for (String[] entry : KEYWORDS) {
                ArrayNode keywords = o(entries.addObject(), "entry_id", entry[0]).putArray("keywords");
                for (int i = 1; i < entry.length; i++) {
                    keywords.add(entry[i]);
                }
            }
            return o(success(), "entries", entries);
        });
        routes.put(p + "record_more_and_settings_search_term", req -> {
            ObjectNode search = array(settings(req.account()), "searches").addObject();
            search.putAll(req.body);
            search.remove(Store.REQUEST_FIELDS);
            return success();
        });
        routes.put(p + "count_of_direct_messages_before_date", req -> {
            String before = req.body.path("before_date").asText();
            int count = 0;
            for (JsonNode message : req.account().data.path("physician_messages")) {
                count += day(new Date(message.path("created_at").asLong() * 1000)).compareTo(before) <= 0 ? 1 : 0;
            }
            return o(success(), "count", count);
        });
        routes.put(p + "start_bulk_delete_logs_job", req -> {
            Store.Account account = req.account();
            String from = req.body.path("from_date").asText(), to = req.body.path("to_date").asText();
            for (String[] list : Sync.LISTS) {
                if (list.length < 3 || list[0].equals("shared_documents")) {
                    continue;
                }
                deleteLogs(account, list[0], log -> {
                    String date = AccountEndpoints.text(log.path(list[2]), log.path("server_time").asText());
                    date = date.length() >= 10 ? date.substring(0, 10) : date;
                    return date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
                });
            }
            ArrayNode jobs = array(settings(account), "bulk_delete_jobs");
            jobs.addObject().put("from_date", from);
            return o(success(), "job_id", jobs.size());
        });
        // Compliance region: the move of the account to the other region's servers,
        // checked by its password, is done at once; the poll then reports it completed.
        routes.put(p + "move_account_to_different_compliance_region", req -> {
            Store.Account account = req.account();
            ObjectNode acc = AccountEndpoints.acc(account);
            if (acc.has("password") && !acc.get("password").asText().equals(req.body.path("patient_password").asText())) {
                return AccountEndpoints.refusal("existing_account_auth_failed", "Existing Account Auth Failed");
            }
            String region = req.body.path("destination_region").asText();
            if (!region.equals("europe") && !region.equals("us")) {
                throw new IllegalArgumentException("no such region " + region);
            }
            o(settings(account), "compliance_region", region, "compliance_region_move_completed", true);
            return success();
        });
        routes.put(p + "moving_account_to_different_compliance_region", req -> {
            ObjectNode settings = settings(req.account());
            return o(success(), "still_going", false, "completed", settings.path("compliance_region_move_completed").asBoolean());
        });
        // The conditions the user picked (condition_keys), and the log configuration's custom
        // feelings and questions that linked clinicians defined (account.data "custom_feelings",
        // "custom_questions", kept by the care team's side).
        routes.put(p + "save_selected_conditions", req -> {
            settings(req.account()).put("selected_conditions", req.body.path("condition_keys"));
            return success();
        });
        routes.put(p + "all_physician_custom_question_definitions", req -> {
            Store.Account account = req.account();
            return o(success(), "custom_feelings", MeditationsEndpoints.data(account, "custom_feelings"),
                    "custom_questions", MeditationsEndpoints.data(account, "custom_questions"));
        });
        // Developer settings: the recovery check-ins (deleted as logs are, so devices learn it),
        // their time shift, the audio lessons done a day earlier, and the app desires.
        routes.put(p + "recovery_path/delete_all_checkins", req -> {
            deleteLogs(req.account(), "rp_daily_checkins", checkin -> true);
            return success();
        });
        routes.put(p + "recovery_path/delete_latest_rp_checkin", req -> {
            Store.Account account = req.account();
            List<ObjectNode> checkins = account.logs("rp_daily_checkins");
            if (checkins.isEmpty()) {
                return o(success(), "id", null);
            }
            int id = checkins.get(checkins.size() - 1).get("id").asInt();
            account.deleteLog("rp_daily_checkins", logType("rp_daily_checkins"), id);
            return o(success(), "id", id);
        });
        routes.put(p + "recovery_path/time_shift_all_checkins", req -> {
            Store.Account account = req.account();
            for (ObjectNode checkin : account.logs("rp_daily_checkins")) {
                String time = AccountEndpoints.text(checkin.path("local_time"), checkin.path("server_time").asText());
                checkin.put("local_time", shift(time, "yyyy-MM-dd HH:mm:ss", -req.body.path("hours").asInt()));
            }
            return success();
        });
        routes.put(p + "recovery_path/time_shift_skipped_and_completed_audio_lessons_back_24_hours", req -> {
            Store.Account account = req.account();
            for (String kind : new String[]{"completed_lessons", "skipped_lessons"}) {
                for (JsonNode lesson : MeditationsEndpoints.list(account, kind)) {
                    ((ObjectNode) lesson).put("local_date", shift(lesson.path("local_date").asText(), "yyyy-MM-dd", -24));
                }
            }
            return success();
        });
        routes.put(p + "recovery_path/save_recovery_app_desires", req -> {
            settings(req.account()).put("recovery_app_desires", req.body.path("desire_ids"));
            return success();
        });
        routes.put(p + "check_bulk_delete_logs_job_status", req -> {
            boolean known = req.body.path("job_id").asInt() >= 1 && req.body.path("job_id").asInt() <= settings(req.account()).path("bulk_delete_jobs").size();
            return o(success(), "is_still_running", false, "is_completed", known);
        });
    }

    /** The log_type a deletion of a log of list names (the app's BaseModel.ModelType assocType). */
    static String logType(String list) {
        switch (list) {
            case "meal_photos":
                return "photo";
            case "water_logs":
                return "water_tracking_log";
            case "exposure_learnings":
                return list;
            default:
                return list.substring(0, list.length() - 1);
        }
    }

    /** Deletes the account's logs of list that which picks, as the app's deletes do (devices learn it by sync). */
    static void deleteLogs(Store.Account account, String list, Predicate<ObjectNode> which) {
        for (ObjectNode log : new ArrayList<>(account.logs(list))) {
            if (which.test(log)) {
                account.deleteLog(list, logType(list), log.get("id").asInt());
            }
        }
    }

    /** time (in format) moved by hours; an unreadable time stays as it is. */
    private static String shift(String time, String format, int hours) {
        try {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            return parser.format(new Date(parser.parse(time).getTime() + hours * 3600000L));
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static ObjectNode settings(Store.Account account) {
        return account.data.with("settings");
    }
}
