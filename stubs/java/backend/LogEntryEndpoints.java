/*
 * Backend stand-in (not the app's code): the meal log form (LogEntry). A submitted log is kept as
 * a "meals" log, which reaches the devices by sync; an edit (edit_of_meal_id) replaces the old one.
 * The form's data request answers with the account's coping skills (SkillsEndpoints), clinical
 * goals (ReviewAndGoalsEndpoints) and meal plan (MealsAndGroupsEndpoints), as kept by their
 * endpoints, and the exchange targets the care team set in account.data ("exchange_targets").
 */
package backend;

import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.MeditationsEndpoints.data;
import static backend.MeditationsEndpoints.list;

class LogEntryEndpoints {
    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        routes.put(p + "submit_meal_log", Backend.addsLog("meals", "meal_id"));
        routes.put(p + "coping_tactic_clinical_goal_data_and_meal_plan", req -> {
            Store.Account a = req.account();
            ObjectNode reply = Backend.success();
            ObjectNode tactics = reply.putObject("coping_tactic_data");
            tactics.put("assigned_coping_tactics", data(a, "assigned_coping_tactics"));
            tactics.put("self_help_coping_tactics", list(a, "self_help_coping_tactics"));
            reply.putArray("clinical_goals").addAll(new ArrayList<JsonNode>(a.logs("clinical_goals")));
            reply.put("meal_plan", a.data.get("meal_plan"));
            // Exchange targets are off unless the care team set them (account.data "exchange_targets").
            reply.put("exchange_targets", a.data.has("exchange_targets") ? a.data.get("exchange_targets")
                    : (JsonNode) Backend.reply("is_enabled", false));
            return reply;
        });
    }
}
