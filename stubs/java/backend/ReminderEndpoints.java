/*
 * Backend stand-in (not the app's code): /rr_patient/meal_plan_and_clinical_goals, from which
 * AlarmResetter schedules the meal plan and goal reminders. It answers with the account's meal
 * plan (account.data "meal_plan", MealPlan's JSON: a list of meals per weekday, set by the care
 * team, so null until one is kept) and the goals kept in its "clinical_goals" list (name,
 * description, dates, reminders_time, as add_clinical_goal sent them).
 */
package backend;

import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

class ReminderEndpoints {
    static void register(Map<String, Backend.Handler> routes) {
        routes.put("/rr_patient/meal_plan_and_clinical_goals", ReminderEndpoints::mealPlanAndClinicalGoals);
    }

    static JsonNode mealPlanAndClinicalGoals(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        ObjectNode reply = Backend.success();
        reply.put("meal_plan", account.data.get("meal_plan"));
        reply.putArray("clinical_goals").addAll(new ArrayList<JsonNode>(account.logs("clinical_goals")));
        return reply;
    }
}
