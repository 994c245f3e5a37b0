/*
 * Backend stand-in (not the app's code): skills and plans - anxiety exposures, safety plan,
 * reasons to recover, resolve ambivalence, enjoyable activities, words that describe you,
 * relationships, coping skills, my triggers, appreciation letters and homework.
 *
 * What the care team provides is read from account.data, absent until a test (or a run) keeps it:
 * "reasons_to_recover_domains" (DomainOption's JSON), "resolve_ambivalence_screens"
 * (ResolveAmbivalenceScreenData's JSON), "assigned_coping_tactics", "coping_tactic_template_groups"
 * (each {name, templates}), "program_skills", "appreciation_letter_assets" (image_urls,
 * message_titles, message_templates, max_message_length) and "assignable_homeworks" (type_id,
 * title, ...). Everything else comes from what the app sent; plans, learnings and ambivalence
 * exercises are logs that reach the devices by sync. A homework counts as completed once the app
 * has saved its work (its type_id names it: safety_plan, words_that_describe_you, ...).
 */
package backend;

import java.net.URLEncoder;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.MeditationsEndpoints.data;
import static backend.MeditationsEndpoints.fields;
import static backend.MeditationsEndpoints.list;
import static backend.MeditationsEndpoints.nextId;
import static backend.MeditationsEndpoints.ok;
import static backend.MeditationsEndpoints.remove;

class SkillsEndpoints {
    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        // Anxiety exposures
        routes.put(p + "get_anxiety_exposures", req -> ok("exposures", list(req.account(), "anxiety_exposures")));
        routes.put(p + "save_anxiety_exposures", req -> keep(req, "anxiety_exposures", req.body.path("exposures")));
        routes.put(p + "add_exposure_plan", Backend.addsLog("exposure_plans", "exposure_plan_id"));
        routes.put(p + "add_exposure_learnings", Backend.addsLog("exposure_learnings", "exposure_learnings_id"));
        // Safety plan
        routes.put(p + "get_safety_plan", req -> ok("safety_plan", req.account().data.get("safety_plan")));
        routes.put(p + "save_safety_plan", req -> {
            done(req.account(), "safety_plan");
            return keep(req, "safety_plan", req.body.path("safety_plan"));
        });
        routes.put(p + "share_safety_plan_with_team", req -> {
            JsonNode plan = req.account().data.path("safety_plan");
            if (plan instanceof ObjectNode) {
                ((ObjectNode) plan).put("share_safety_plan_with_team", true);
            }
            return Backend.success();
        });
        // Reasons to recover
        routes.put(p + "recovery_path/default_reasons_to_recover_domains", req -> ok("domains", data(req.account(), "reasons_to_recover_domains")));
        routes.put(p + "recovery_path/get_reasons_to_stay_in_recovery", req -> {
            Store.Account a = req.account();
            ObjectNode reply = ok("reasons_to_recover", list(a, "reasons_to_recover"));
            reply.put("share_reasons_to_recover_with_team", a.data.path("share_reasons_to_recover_with_team").asBoolean());
            return reply;
        });
        routes.put(p + "recovery_path/set_reasons_to_stay_in_recovery", req -> {
            done(req.account(), "reasons_to_recover");
            return keep(req, "reasons_to_recover", req.body.path("picked_domains"));
        });
        routes.put(p + "recovery_path/share_reasons_to_recover_with_team", req -> keep(req, "share_reasons_to_recover_with_team", Backend.JSON.valueToTree(true)));
        // Resolve ambivalence
        routes.put(p + "get_resolve_ambivalence_data", req -> {
            ObjectNode screenData = Backend.JSON.createObjectNode();
            screenData.put("screens", req.account().data.path("resolve_ambivalence_screens"));
            return ok("screen_data", screenData);
        });
        routes.put(p + "save_resolve_ambivalence_exercise", req -> {
            Store.Account a = req.account();
            ObjectNode log = a.addLog("resolve_ambivalence_exercises", req.body);
            done(a, "resolve_ambivalence");
            ObjectNode reply = ok("completed", Backend.JSON.valueToTree(true));
            reply.put("resolve_ambivalence_exercise_id", log.get("id").asInt());
            return reply;
        });
        // Words that describe you
        routes.put(p + "recovery_path/get_words_that_describe_you", req -> ok("words_that_describe_you", req.account().data.get("words_that_describe_you")));
        routes.put(p + "recovery_path/set_words_that_describe_you", req -> {
            done(req.account(), "words_that_describe_you");
            return keep(req, "words_that_describe_you", fields(req.body));
        });
        // Enjoyable activities: each kept with a ref; every change answers with the whole list.
        routes.put(p + "get_enjoyable_activities", req -> activities(req.account()));
        routes.put(p + "add_scheduled_enjoyable_activity", req -> {
            Store.Account a = req.account();
            ObjectNode activity = fields(req.body);
            JsonNode edited = activity.remove("edit_of_patient_enjoyable_activity_id");
            activity.put("ref", edited != null ? edited.asInt() : nextId(a));
            activity.put("has_been_reviewed", false);
            if (edited != null) {
                remove(list(a, "enjoyable_activities"), "ref", edited);
            }
            list(a, "enjoyable_activities").add(activity);
            return activities(a);
        });
        routes.put(p + "add_completed_enjoyable_activity", req -> {
            Store.Account a = req.account();
            ObjectNode activity = fields(req.body);
            activity.put("ref", nextId(a));
            activity.put("schedule_specific_date_time", req.body.path("activity_completed_at_localtime").asText());
            activity.put("has_been_reviewed", true);
            list(a, "enjoyable_activities").add(activity);
            return activities(a);
        });
        routes.put(p + "delete_enjoyable_activity", req -> {
            remove(list(req.account(), "enjoyable_activities"), "ref", req.body.path("patient_enjoyable_activity_id"));
            return activities(req.account());
        });
        Backend.Handler review = req -> {
            Store.Account a = req.account();
            for (JsonNode activity : list(a, "enjoyable_activities")) {
                if (activity.path("ref").asInt() == req.body.path("enjoyable_activity_id").asInt()) {
                    ((ObjectNode) activity).putAll(fields(req.body));
                    ((ObjectNode) activity).put("has_been_reviewed", true);
                }
            }
            return activities(a);
        };
        routes.put(p + "review_completed_scheduled_enjoyable_activity", review);
        routes.put(p + "review_non_completed_scheduled_enjoyable_activity", review);
        // Relationships and triggers
        routes.put(p + "recovery_path/get_interpersonal_relationships", req -> ok("relationships", list(req.account(), "relationships")));
        routes.put(p + "recovery_path/save_interpersonal_relationships", req -> {
            keep(req, "relationships", req.body.path("relationships"));
            return ok("relationships", list(req.account(), "relationships"));
        });
        routes.put(p + "recovery_path/get_my_triggers", req -> ok("my_triggers", list(req.account(), "my_triggers")));
        routes.put(p + "recovery_path/save_my_triggers", req -> keep(req, "my_triggers", req.body.path("my_triggers")));
        // Coping skills
        routes.put(p + "coping_tactic_data", req -> {
            Store.Account a = req.account();
            ObjectNode tactics = Backend.JSON.createObjectNode();
            tactics.put("assigned_coping_tactics", data(a, "assigned_coping_tactics"));
            tactics.put("self_help_coping_tactics", list(a, "self_help_coping_tactics"));
            tactics.put("template_groups", data(a, "coping_tactic_template_groups"));
            ObjectNode reply = ok("coping_tactic_data", tactics);
            reply.put("program_skills", data(a, "program_skills"));
            return reply;
        });
        routes.put(p + "save_coping_tactics", req -> keep(req, "self_help_coping_tactics", req.body.path("self_help_coping_tactics")));
        routes.put(p + "get_post_log_coping_skills_setting", req -> ok("show_post_log_coping_skills",
                Backend.JSON.valueToTree(req.account().data.path("show_post_log_coping_skills").asBoolean(true))));
        routes.put(p + "save_post_log_coping_skills_setting", req -> keep(req, "show_post_log_coping_skills", req.body.path("show_post_log_coping_skills")));
        // Appreciation letters: the preview is a page of the letter as sent.
        routes.put(p + "appreciation_letter_image_and_text_assets", req -> {
            ObjectNode reply = Backend.success();
            if (req.account().data.get("appreciation_letter_assets") instanceof ObjectNode) {
                reply.putAll((ObjectNode) req.account().data.get("appreciation_letter_assets"));
            }
            return reply;
        });
        routes.put(p + "preview_appreciation_letter", req -> {
            String html = "<html><body>" + (req.body.path("image_url").isTextual() ? "<img width=\"100%\" src=\"" + req.body.path("image_url").asText() + "\">" : "")
                    + "<h2>" + escape(req.body.path("title").asText()) + "</h2><p>" + escape(req.body.path("body_message").asText()) + "</p></body></html>";
            return ok("preview_url", Backend.JSON.valueToTree("data:text/html;charset=utf-8," + URLEncoder.encode(html, "UTF-8").replace("+", "%20")));
        });
        routes.put(p + "send_appreciation_letter", req -> {
            list(req.account(), "appreciation_letters").add(fields(req.body));
            return Backend.success();
        });
        // Homework
        routes.put(p + "get_homework_assignments", req -> {
            Store.Account a = req.account();
            ArrayNode homeworks = Backend.JSON.createArrayNode();
            for (JsonNode homework : data(a, "assignable_homeworks")) {
                ObjectNode copy = Backend.JSON.createObjectNode();
                copy.putAll((ObjectNode) homework);
                copy.put("completed", a.data.path("completed_homework").path(homework.path("type_id").asText()).asBoolean());
                homeworks.add(copy);
            }
            ObjectNode screenData = Backend.JSON.createObjectNode();
            screenData.put("top_text", a.data.path("homework_top_text").asText());
            screenData.put("assignable_homeworks", homeworks);
            return ok("screen_data", screenData);
        });
    }

    /** Keeps value under key in account.data and replies success. */
    private static ObjectNode keep(Backend.Request req, String key, JsonNode value) throws Backend.AuthFailed {
        req.account().data.put(key, value.isMissingNode() ? Backend.JSON.createArrayNode() : value);
        return Backend.success();
    }

    /** Marks the homework of typeId as done; the first time, devices get it as a completed assignment log. */
    private static void done(Store.Account a, String typeId) {
        JsonNode completed = a.data.get("completed_homework");
        ObjectNode done = completed instanceof ObjectNode ? (ObjectNode) completed : a.data.putObject("completed_homework");
        if (!done.has(typeId)) {
            a.addLog("completed_homework_assignments", Backend.reply("assignment_type", typeId));
        }
        done.put(typeId, true);
    }

    private static ObjectNode activities(Store.Account a) {
        return ok("enjoyable_activities", list(a, "enjoyable_activities"));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
