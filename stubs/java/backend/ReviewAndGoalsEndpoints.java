/*
 * Backend stand-in (not the app's code): the weekly review (review7/...), clinical and logging
 * goals, and the program of goals and skills.
 *
 * Kept per account: goals in logs("clinical_goals") as the body add_clinical_goal sent, plus "ref"
 * (the reminders endpoint reads them there); goal reviews in logs("goal_set_reviews") (synced);
 * data "logging_goals"; data "program" (the chosen template's modules, start date, check-in days
 * and time); data "review7_reviews" (each review's save_id, number, start date and the screens'
 * answers as review7/save sent them).
 *
 * The server's own content: the program templates (CATALOG), the answers offered for goal
 * reviews (MIDWEEK_OPTIONS) and the review screens' questions. A review's screens are the ones the
 * app says it supports that this stand-in writes, pre-filled from the previous review's answers.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

class ReviewAndGoalsEndpoints {
    static final JsonNode CATALOG = json("[{'id':'regular_eating','name':'Regular eating','modules':["
            + "{'goals':[{'id':'g1','name':'Eat three meals a day','description':'Breakfast, lunch and dinner every day'},"
            + "{'id':'g2','name':'Log every meal','description':'Log each meal within an hour'}],"
            + "'skills':[{'id':'s1','name':'Plan meals ahead'},{'id':'s2','name':'Mindful eating'}]},"
            + "{'goals':[{'id':'g3','name':'Add planned snacks','description':'Two snacks between meals'}],"
            + "'skills':[{'id':'s3','name':'Urge surfing'}]}]},"
            + "{'id':'coping','name':'Coping with urges','modules':["
            + "{'goals':[{'id':'g4','name':'Use a coping skill when an urge comes','description':'Pick one from your list'}],"
            + "'skills':[{'id':'s4','name':'Distraction'},{'id':'s5','name':'Reaching out'}]}]}]");
    static final JsonNode MIDWEEK_OPTIONS = json("['Not started yet','Working on it','Nearly there','Done']");
    static final String DAY = "yyyy-MM-dd";

    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        // Clinical and logging goals
        routes.put(p + "clinical_goals", req -> goals(req.account()));
        routes.put(p + "add_clinical_goal", req -> {
            addGoal(req.account(), req.body);
            return goals(req.account());
        });
        routes.put(p + "save_clinical_goal", req -> {
            Store.Account account = req.account();
            for (ObjectNode goal : account.logs("clinical_goals")) {
                if (goal.path("ref").asText().equals(req.body.path("ref").asText())) {
                    for (String key : new String[]{"name", "description", "dates", "reminders_time"}) {
                        goal.put(key, req.body.get(key));
                    }
                }
            }
            return Backend.success();
        });
        routes.put(p + "delete_clinical_goal", req -> {
            req.account().logs("clinical_goals").removeIf(goal -> goal.path("ref").asText().equals(req.body.path("ref").asText()));
            return Backend.success();
        });
        routes.put(p + "accept_clinical_goals", req -> {
            for (JsonNode goal : req.body.path("clinical_goals")) {
                addGoal(req.account(), goal);
            }
            return Backend.success();
        });
        routes.put(p + "reject_clinical_goals", req -> {
            req.account();
            return Backend.success();
        });
        routes.put(p + "get_logging_goals", req -> ok("logging_goals", req.account().data.get("logging_goals")));
        Backend.Handler saveLoggingGoals = req -> {
            req.account().data.put("logging_goals", req.body.get("logging_goals"));
            return Backend.success();
        };
        routes.put(p + "save_logging_goals", saveLoggingGoals);
        routes.put(p + "accept_logging_goals", saveLoggingGoals);
        routes.put(p + "reject_logging_goals", req -> {
            req.account();
            return Backend.success();
        });
        routes.put(p + "goal_template_categories", req -> {
            ObjectNode reply = Backend.success();
            ArrayNode categories = reply.putArray("categories");
            for (JsonNode template : CATALOG) {
                ArrayNode children = Backend.JSON.createArrayNode();
                for (JsonNode module : template.get("modules")) {
                    children.addAll((ArrayNode) module.get("goals"));
                }
                categories.add(obj("name", template.get("name"), "children", children));
            }
            ArrayNode own = Backend.JSON.createArrayNode();
            for (ObjectNode goal : req.account().logs("clinical_goals")) {
                own.add(obj("name", goal.get("name"), "description", goal.get("description")));
            }
            if (own.size() > 0) {
                categories.add(obj("name", "Your goals", "children", own));
            }
            return reply;
        });
        routes.put(p + "program_and_clinical_goals_for_review", req -> {
            ArrayNode goals = (ArrayNode) goals(req.account()).get("program_goals");
            for (ObjectNode goal : req.account().logs("clinical_goals")) {
                goals.add(obj("name", goal.get("name"), "description", goal.get("description"), "midweek_review_options", MIDWEEK_OPTIONS));
            }
            return ok("goals", goals, "info_html", "<p>How are your goals going this week?</p>",
                    "save_uuid", UUID.randomUUID().toString());
        });
        routes.put(p + "program_goal_reviewed", Backend.addsLog("goal_set_reviews", "goal_set_review_id"));

        // Program of goals and skills
        routes.put(p + "current_program_goals_and_skills_module", req -> program(req.account()));
        routes.put(p + "set_program_of_goals_and_skills", req -> {
            Store.Account account = req.account();
            for (JsonNode template : CATALOG) {
                if (template.get("id").asText().equals(req.body.path("program_template_id").asText())) {
                    ObjectNode program = account.data.putObject("program");
                    program.put("start", new SimpleDateFormat(DAY, Locale.US).format(new Date()));
                    program.put("modules", json(template.get("modules").toString()));
                }
            }
            return program(account);
        });
        routes.put(p + "clear_program_of_goals_and_skills", req -> {
            req.account().data.remove("program");
            return program(req.account());
        });
        routes.put(p + "save_program_of_goals_and_skills_module", req -> {
            ((ArrayNode) req.account().data.path("program").path("modules")).set(req.body.path("module_index").asInt(), req.body.get("module"));
            return Backend.success();
        });
        routes.put(p + "program_checkin_times", req -> {
            JsonNode program = req.account().data.path("program");
            return ok("checkin_days", program.get("checkin_days"), "checkin_time", program.get("checkin_time"));
        });
        routes.put(p + "save_program_checkin_times", req -> {
            if (req.account().data.has("program")) {
                req.account().data.with("program").putAll(obj("checkin_days", req.body.get("checkin_days"), "checkin_time", req.body.get("checkin_time")));
            }
            return program(req.account());
        });

        // Weekly review
        routes.put(p + "review7/review_needed", req -> {
            ArrayNode reviews = reviews(req.account());
            boolean recent = reviews.size() > 0 && daysSince(reviews.get(reviews.size() - 1).get("started").asText()) < 7;
            return ok("review_needed", !recent, "review_number", reviews.size() + 1);
        });
        routes.put(p + "review7/model", ReviewAndGoalsEndpoints::reviewModel);
        // The meal log form asks whether to offer the weekly review: a new review's model when one is due.
        routes.put(p + "should_ask_review7", req -> {
            ArrayNode reviews = reviews(req.account());
            boolean recent = reviews.size() > 0 && daysSince(reviews.get(reviews.size() - 1).get("started").asText()) < 7;
            return recent ? Backend.success() : reviewModel(req);
        });
        routes.put(p + "review7_screened_at_risk", req -> {
            Store.Account account = req.account();
            ObjectNode screening = MeditationsEndpoints.list(account, "review7_at_risk_screenings").addObject();
            screening.put("at_risk_selected_ids", req.body.path("at_risk_selected_ids"));
            screening.put("screened_at", System.currentTimeMillis());
            return Backend.success();
        });
        routes.put(p + "review7/save", req -> {
            for (JsonNode review : reviews(req.account())) {
                if (review.get("save_id").asText().equals(req.body.path("save_id").asText())) {
                    for (Iterator<String> keys = req.body.getFieldNames(); keys.hasNext(); ) {
                        String key = keys.next();
                        if (key.startsWith("save_") && !key.equals("save_id")) {
                            ((ObjectNode) review).with("answers").put(key, req.body.get(key));
                        }
                    }
                    return Backend.success();
                }
            }
            throw new IllegalArgumentException("no review " + req.body.path("save_id").asText());
        });
        routes.put(p + "review7/midweek_goal_reviewed", Backend.addsLog("goal_set_reviews", "goal_set_review_id"));
        routes.put(p + "review7/program/overview", req -> {
            ArrayNode reviews = reviews(req.account());
            ObjectNode reply = Backend.success();
            ObjectNode overview = reply.putObject("overview");
            String first = reviews.size() > 0 ? reviews.get(0).get("started").asText() : new SimpleDateFormat(DAY, Locale.US).format(new Date());
            overview.put("first_date", first);
            overview.put("program_duration_weeks", 8);
            ArrayNode dates = overview.putArray("dates_with_activity");
            ArrayNode weeks = overview.putArray("review_complete_weeks");
            for (JsonNode review : reviews) {
                dates.add(obj("date", review.get("started"), "summary", "Review " + review.get("review_number")));
                weeks.add((int) (daysSince(first) - daysSince(review.get("started").asText())) / 7 + 1);
            }
            overview.put("longest_streak_text", reviews.size() + " reviews");
            overview.put("time_logging_text", daysSince(first) + " days");
            return reply;
        });
    }

    static JsonNode json(String text) {
        try {
            return Backend.JSON.readTree(text.replace('\'', '"'));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An object of key, value pairs. */
    static ObjectNode obj(Object... kv) {
        ObjectNode o = Backend.JSON.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], Backend.JSON.valueToTree(kv[i + 1]));
        }
        return o;
    }

    /** A success reply with key, value pairs. */
    static ObjectNode ok(Object... kv) {
        ObjectNode o = Backend.success();
        o.putAll(obj(kv));
        return o;
    }

    static ArrayNode reviews(Store.Account account) {
        if (!account.data.has("review7_reviews")) {
            account.data.putArray("review7_reviews");
        }
        return (ArrayNode) account.data.get("review7_reviews");
    }

    static long daysSince(String day) throws Exception {
        return (System.currentTimeMillis() - new SimpleDateFormat(DAY, Locale.US).parse(day).getTime()) / 86400000L;
    }

    static void addGoal(Store.Account account, JsonNode body) {
        ObjectNode goal = account.addLog("clinical_goals", body);
        goal.put("ref", String.valueOf(goal.get("id").asInt()));
    }

    /** ClinicalGoalsResponse: the goals, and the checked goals of the program's current module. */
    static ObjectNode goals(Store.Account account) throws Exception {
        ObjectNode reply = Backend.success();
        reply.putArray("clinical_goals").addAll(new ArrayList<JsonNode>(account.logs("clinical_goals")));
        ArrayNode programGoals = reply.putArray("program_goals");
        ObjectNode current = program(account);
        if (current.has("program")) {
            for (JsonNode goal : current.get("program").get("modules").get(current.get("module_index").asInt()).path("goals")) {
                if (goal.path("checked").asBoolean()) {
                    programGoals.add(obj("name", goal.get("name"), "description", catalogGoal(goal.get("id").asText()).get("description"),
                            "midweek_review_options", MIDWEEK_OPTIONS));
                }
            }
        }
        return reply;
    }

    static JsonNode catalogGoal(String id) {
        for (JsonNode goal : CATALOG.findValues("goals")) {
            for (JsonNode g : goal) {
                if (g.get("id").asText().equals(id)) {
                    return g;
                }
            }
        }
        return Backend.JSON.createObjectNode();
    }

    /** CurrentProgramOrTemplates: the program and its module of this week, or the templates. */
    static ObjectNode program(Store.Account account) throws Exception {
        ObjectNode reply = Backend.success();
        JsonNode program = account.data.get("program");
        if (program == null) {
            ArrayNode templates = reply.putArray("program_templates");
            for (JsonNode template : CATALOG) {
                templates.add(obj("id", template.get("id"), "name", template.get("name")));
            }
        } else {
            reply.putObject("program").put("modules", program.get("modules"));
            reply.put("module_index", (int) Math.min(daysSince(program.get("start").asText()) / 7, program.get("modules").size() - 1));
        }
        return reply;
    }

    static JsonNode reviewModel(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        ArrayNode reviews = reviews(account);
        JsonNode last = reviews.size() > 0 ? reviews.get(reviews.size() - 1).path("answers") : Backend.JSON.createObjectNode();
        ObjectNode review = reviews.addObject();
        review.put("save_id", UUID.randomUUID().toString());
        review.put("review_number", reviews.size());
        review.put("started", new SimpleDateFormat(DAY, Locale.US).format(new Date()));

        ObjectNode model = Backend.success();
        model.put("review_number", review.get("review_number"));
        model.put("save_id", review.get("save_id"));
        model.putArray("pre_load_video_asset_ids");
        model.putArray("pre_load_audio_asset_ids");
        ArrayNode screens = model.putArray("screens");
        for (JsonNode supported : req.body.path("supported_screens")) {
            ObjectNode screen = screen(supported.asText(), last);
            if (screen != null) {
                screens.add(screen);
            }
        }
        return model;
    }

    /** The screen named id, or null for one this stand-in doesn't write. */
    static ObjectNode screen(String id, JsonNode last) {
        ObjectNode s;
        switch (id) {
            case "thinking_back":
                s = (ObjectNode) json("{'progress_feeling_options':["
                        + "{'id':'better','text':'Better than I hoped','reflect_header_text':'You had {{count}} wins this week','reflect_header_single_text':'You had {{count}} win this week'},"
                        + "{'id':'as_hoped','text':'About as I hoped','reflect_header_text':'{{count}} things went well','reflect_header_single_text':'{{count}} thing went well'},"
                        + "{'id':'worse','text':'Harder than I hoped','reflect_header_text':'Even so, {{count}} things went well','reflect_header_single_text':'Even so, {{count}} thing went well'}],"
                        + "'reflect_header_text_for_other':'{{count}} things went well','reflect_header_single_text_for_other':'{{count}} thing went well'}");
                break;
            case "reflect":
                s = (ObjectNode) json("{'successes_identified':[],'proud_options':[{'id':'kept_logging','text':'I kept logging'},{'id':'asked_for_help','text':'I asked for help'}],"
                        + "'proud_library_options':[{'id':'tried_new_food','text':'I tried a new food'},{'id':'rested','text':'I rested when I needed to'}],"
                        + "'other_placeholder_text':'Anything else?','others_max_characters':200}");
                String other = last.path("save_reflect").path("other_successes_text").asText();
                if (!other.isEmpty()) {
                    ((ArrayNode) s.get("successes_identified")).add(obj("id", "last_other", "text", other, "text_as_you", other));
                }
                break;
            case "obstacles":
                s = (ObjectNode) json("{'header_text':'What could get in the way this week?','obstacle_options':[{'id':1,'text':'Being busy'},{'id':2,'text':'Eating out'},{'id':3,'text':'Stress'}],'custom_obstacles':[]}");
                for (JsonNode custom : last.path("save_obstacles").path("custom_obstacles")) {
                    ((ArrayNode) s.get("custom_obstacles")).add(custom.get("text"));
                }
                break;
            case "goal_reminders":
                s = (ObjectNode) json("{'frequency_options':[{'id':'daily','text':'Every day'},{'id':'every_other_day','text':'Every other day'},{'id':'never','text':'No reminders'}],"
                        + "'time_of_day_options':[{'id':'0900','text':'9am'},{'id':'1300','text':'1pm'},{'id':'1900','text':'7pm'},{'id':'other','text':'Other'}]}");
                select(s.get("frequency_options"), last.path("save_goal_reminders").path("how_often_id"));
                select(s.get("time_of_day_options"), last.path("save_goal_reminders").path("time_of_day_id"));
                break;
            case "pick_review_day_and_time":
                s = (ObjectNode) json("{'day_options':[{'id':2,'text':'Monday'},{'id':4,'text':'Wednesday'},{'id':6,'text':'Friday'},{'id':1,'text':'Sunday'}],"
                        + "'time_of_day_options':[{'id':'morning','text':'Morning'},{'id':'evening','text':'Evening'}]}");
                select(s.get("day_options"), last.path("save_pick_review_day_and_time").path("day_id"));
                select(s.get("time_of_day_options"), last.path("save_pick_review_day_and_time").path("time_of_day_id"));
                break;
            case "thinking_forward":
                s = (ObjectNode) json("{'feelings_about_next7_days_options':[{'id':'ready','text':'Ready','on_select_text':'Great, let us go!'},{'id':'unsure','text':'Unsure','on_select_text':'One day at a time.'}],"
                        + "'how_helpful_was_review_options':[{'id':'very','text':'Very helpful'},{'id':'not','text':'Not helpful'}],"
                        + "'feedback_question':'What would make the review more helpful?','feedback_placeholder':'Your thoughts','next_button_text':'Finish'}");
                break;
            default:
                return null;
        }
        s.put("id", id);
        return s;
    }

    /** Marks the option whose id is the earlier answer as selected; with none, the first. */
    static void select(JsonNode options, JsonNode answer) {
        for (JsonNode option : options) {
            ((ObjectNode) option).put("selected", answer.isMissingNode() ? option == options.get(0) : option.get("id").asText().equals(answer.asText()));
        }
    }
}
