/*
 * Backend stand-in (not the app's code): the meal log form (LogEntry). A submitted log is kept as
 * a "meals" log, which reaches the devices by sync; an edit (edit_of_meal_id) replaces the old one.
 * The form's data request answers with the account's coping skills (SkillsEndpoints), clinical
 * goals (ReviewAndGoalsEndpoints) and meal plan (MealsAndGroupsEndpoints), as kept by their
 * endpoints, and the exchange targets the care team set in account.data ("exchange_targets").
 * A barcode finds the foods a test listed in the food database (listFood); the dietitian's meal
 * plan is the care team's account.data "patient_meal_plan".
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.MeditationsEndpoints.data;
import static backend.MeditationsEndpoints.list;

public class LogEntryEndpoints {
    /** Per store: the food database's foods (name, servings with calories and protein) by barcode. */
    private static final Map<Store, Map<String, ArrayNode>> FOODS = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        routes.put(p + "submit_meal_log", Backend.addsLog("meals", "meal_id"));
        // Foods of the food database (listFood) with the scanned or typed barcode.
        routes.put(p + "foods_for_barcode", req -> {
            req.account();
            ArrayNode foods = FOODS.computeIfAbsent(req.store, k -> new ConcurrentHashMap<>()).get(req.body.path("barcode").asText().trim());
            return MeditationsEndpoints.ok("foods", foods == null ? Backend.JSON.createArrayNode() : foods);
        });
        // The dietitian's plan of meals by date, as the care team keeps it (account.data "patient_meal_plan").
        routes.put(p + "mealplans/get_patient_meal_plan", req -> MeditationsEndpoints.ok("payload", req.account().data.get("patient_meal_plan")));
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

    /** The food database lists food (name, servings: name, calories, protein) under barcode. */
    public static void listFood(Store store, String barcode, ObjectNode food) {
        FOODS.computeIfAbsent(store, k -> new ConcurrentHashMap<>()).computeIfAbsent(barcode, k -> Backend.JSON.createArrayNode()).add(food);
    }
}
