/*
 * Backend stand-in (not the app's code): questionnaires and surveys. EDE-Q and CIA
 * answers (form posts, resent whole at every step under one save_uuid) are kept in the account's
 * data; EPCOT/EPSI answers become a log of the "epcots" sync list with the six subscale scores
 * summed from them; medical questionnaires a log of "medical_questionnaires". Dynamic surveys,
 * research demographics, the UnitedHealthcare member details and survey answers, and the
 * post-discharge offer's answers are kept in the account's data.
 *
 * The UnitedHealthcare survey to take is set by the care team's side; a test plays it with
 * offerUnitedHealthcareSurvey.
 */
package backend;

import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.Backend.success;

public class QuestionnairesEndpoints {
    /** EPCOT/EPSI subscales: score field and the question numbers summed into it. */
    private static final Object[][] SUBSCALES = {
            {"score_body_dissatisfaction", new int[]{1, 12, 18, 23, 24, 25, 34}},
            {"score_binge_eating", new int[]{3, 9, 19, 28, 37, 39, 44, 45}},
            {"score_cognitive_restraint", new int[]{2, 21, 40}},
            {"score_purging", new int[]{11, 13, 16, 17, 27, 42}},
            {"score_restricting", new int[]{4, 6, 10, 33, 36, 43}},
            {"score_excessive_exercise", new int[]{5, 8, 22, 31, 41}},
    };

    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        routes.put("/save_edeq", req -> keepBySaveUuid(req, "edeq_answers"));
        routes.put("/save_cia", req -> keepBySaveUuid(req, "cia_answers"));
        routes.put("/save_epcot", QuestionnairesEndpoints::saveEpcot);
        routes.put(p + "save_epcot", QuestionnairesEndpoints::saveEpcot);
        routes.put(p + "save_medical_questionnaire", req -> {
            Store.Account a = req.account();
            a.logs("medical_questionnaires").removeIf(l -> l.path("save_uuid").equals(req.body.path("save_uuid")));
            a.addLog("medical_questionnaires", req.body);
            return success();
        });
        routes.put(p + "submit_dynamic_survey", req -> {
            MeditationsEndpoints.list(req.account(), "completed_surveys").add(req.body.path("completed_survey"));
            return success();
        });
        routes.put(p + "enrole_in_stanford_research_1", req -> {
            req.account().data.put("stanford_research_demographics", req.body.path("demographics"));
            return success();
        });

        String u = p + "united_healthcare/";
        routes.put(u + "get_survey", req -> {
            JsonNode survey = req.account().data.path("united_healthcare_survey");
            if (survey.isMissingNode()) {
                throw new IllegalStateException("no survey offered");
            }
            ObjectNode reply = success();
            reply.put("survey_json", survey.asText());
            reply.put("save_uuid", UUID.randomUUID().toString());
            return reply;
        });
        routes.put(u + "save_survey", req -> keepBySaveUuid(req, "united_healthcare_survey_answers"));
        routes.put(u + "dont_ask_for_survey", req -> flag(req, "united_healthcare_dont_ask_for_survey"));
        routes.put(u + "dev_time_shift_surveys", req -> {
            ObjectNode data = req.account().data;
            data.put("united_healthcare_time_shift_days", data.path("united_healthcare_time_shift_days").asInt() + req.body.path("days").asInt());
            return success();
        });
        routes.put(u + "save_member_details", req -> {
            req.account().data.put("united_healthcare_member", req.body);
            return success();
        });
        routes.put(u + "not_a_member", req -> flag(req, "united_healthcare_not_a_member"));

        routes.put(p + "ack_schoen_klinik_post_discharge_notification", req -> flag(req, "post_discharge_acked_" + req.body.path("ref").asInt()));
        routes.put(p + "schoen_klinik_post_discharge_not_interested", req -> flag(req, "post_discharge_not_interested_" + req.body.path("ref").asInt()));
        routes.put(p + "schoen_klinik_post_discharge_create_link", req -> {
            flag(req, "post_discharge_link_" + req.body.path("ref").asInt());
            ObjectNode reply = success();
            reply.put("link_details", "Your link with the clinic (offer " + req.body.path("ref").asInt() + ") is created. The clinic's team will see your progress from now on.");
            return reply;
        });
    }

    /** The care team offers this survey (SurveyQuestions JSON) to the account. */
    public static void offerUnitedHealthcareSurvey(Store.Account account, String surveyJson) {
        account.data.put("united_healthcare_survey", surveyJson);
    }

    private static JsonNode flag(Backend.Request req, String key) throws Backend.AuthFailed {
        req.account().data.put(key, true);
        return success();
    }

    /** Keeps the request's fields under key, one entry per save_uuid, the latest replacing the one before. */
    private static JsonNode keepBySaveUuid(Backend.Request req, String key) throws Backend.AuthFailed {
        ObjectNode data = req.account().data;
        ObjectNode kept = data.path(key).isObject() ? (ObjectNode) data.get(key) : data.putObject(key);
        ObjectNode answers = Backend.JSON.createObjectNode();
        answers.putAll(req.body);
        answers.remove(Store.REQUEST_FIELDS);
        kept.put(req.body.path("save_uuid").asText(), answers);
        return success();
    }

    /** Keeps the answers as an epcot log with its subscale scores; a resend under the same save_uuid replaces it. */
    private static JsonNode saveEpcot(Backend.Request req) throws Backend.AuthFailed {
        Store.Account a = req.account();
        ObjectNode epcot = Backend.JSON.createObjectNode();
        epcot.putAll(req.body);
        for (Object[] subscale : SUBSCALES) {
            int score = 0;
            for (int q : (int[]) subscale[1]) {
                score += Math.max(0, epcot.path("question_" + q).asInt(-1));
            }
            epcot.put((String) subscale[0], score);
        }
        epcot.put("is_epcot_7", epcot.path("is_epcot_7").asText().matches("1|true"));
        a.logs("epcots").removeIf(l -> l.path("save_uuid").equals(req.body.path("save_uuid")));
        a.addLog("epcots", epcot);
        return success();
    }
}
