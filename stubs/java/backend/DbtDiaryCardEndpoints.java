/*
 * Backend stand-in (not the app's code): the DBT diary card.
 *
 * The care team's catalog is account.data "dbt_diary_card_definitions" (DBTDiaryCardDefinitions'
 * JSON: feelings_and_emotions, urges_and_behaviors and skills_used, each with its "id"), absent
 * until a test (or a run) keeps it; so are "dbt_allow_thought_logs" and "dbt_allow_coping_skills".
 * Everything else comes from what the app sent:
 * - save_dbt_diary_card_config: a section's enabled ids, or reminder_times_HHmm, kept in
 *   account.data "dbt_diary_card_config" by section key; a section never saved has all enabled.
 * - add/save/delete_custom_dbt_behavior: the patient's own behaviors; an added one is enabled.
 * - add_dbt_diary_card: the card, kept in the "dbt_diary_cards" sync list (an edit replaces the
 *   card it edits), which sync brings to the devices.
 * The data replies are DBTDiaryCardData's JSON: config, and definitions whose items carry
 * "enabled", the enabled feelings first in their saved order.
 */
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

class DbtDiaryCardEndpoints {
    static final String[] SECTIONS = {"feelings_and_emotions", "urges_and_behaviors", "skills_used"};

    static void register(Map<String, Backend.Handler> routes) {
        routes.put("/rr_patient/get_dbt_diary_card_data", req -> data(req.account()));
        routes.put("/rr_patient/save_dbt_diary_card_config", req -> {
            Store.Account account = req.account();
            ObjectNode saved = account.data.with("dbt_diary_card_config");
            for (String key : SECTIONS) {
                if (req.body.get(key) instanceof ObjectNode) {
                    saved.with(key).putAll((ObjectNode) req.body.get(key));
                }
            }
            if (req.body.has("reminder_times_HHmm")) {
                saved.put("reminder_times_HHmm", req.body.get("reminder_times_HHmm"));
            }
            return data(account);
        });
        routes.put("/rr_patient/add_custom_dbt_behavior", req -> {
            Store.Account account = req.account();
            ObjectNode behavior = Backend.JSON.createObjectNode();
            behavior.put("name", req.body.path("name").asText());
            behavior.put("is_urge_only", req.body.path("is_urge_only").asBoolean());
            int id = account.addLog("dbt_custom_behaviors", behavior).get("id").asInt();
            JsonNode enabled = account.data.with("dbt_diary_card_config").with("urges_and_behaviors").get("enabled_custom_behavior_ids");
            if (enabled instanceof ArrayNode) {
                ((ArrayNode) enabled).add("c" + id);
            }
            return data(account);
        });
        routes.put("/rr_patient/save_custom_dbt_behavior", req -> {
            Store.Account account = req.account();
            ObjectNode behavior = customBehavior(account, req.body.path("custom_behavior_id").asText());
            behavior.put("name", req.body.path("name").asText());
            behavior.put("is_urge_only", req.body.path("is_urge_only").asBoolean());
            return data(account);
        });
        routes.put("/rr_patient/delete_custom_dbt_behavior", req -> {
            Store.Account account = req.account();
            ObjectNode behavior = customBehavior(account, req.body.path("custom_behavior_id").asText());
            account.logs("dbt_custom_behaviors").remove(behavior);
            return data(account);
        });
        routes.put("/rr_patient/add_dbt_diary_card", Backend.addsLog("dbt_diary_cards", "patient_dbt_diary_card_id"));
    }

    static ObjectNode customBehavior(Store.Account account, String behaviorId) {
        for (ObjectNode behavior : account.logs("dbt_custom_behaviors")) {
            if (("c" + behavior.get("id").asInt()).equals(behaviorId)) {
                return behavior;
            }
        }
        throw new IllegalArgumentException("no custom behavior " + behaviorId);
    }

    static ObjectNode data(Store.Account account) throws IOException {
        JsonNode catalog = account.data.get("dbt_diary_card_definitions");
        ObjectNode defs = catalog instanceof ObjectNode ? (ObjectNode) Backend.JSON.readTree(catalog.toString()) : Backend.JSON.createObjectNode();
        ObjectNode saved = account.data.with("dbt_diary_card_config");
        ObjectNode reply = Backend.success();
        ObjectNode config = reply.putObject("config");
        ArrayNode sections = config.putArray("sections");
        for (String key : SECTIONS) {
            ObjectNode section = defs.with(key);
            if (!section.has("id")) {
                section.put("id", key);
            }
            sections.addObject().put("id", section.get("id").asText());
        }

        ObjectNode feelings = defs.with("feelings_and_emotions");
        ArrayNode enabledFeelings = enable(items(feelings, "feelings"), "feeling_id", saved.with("feelings_and_emotions").get("enabled_feeling_ids"));
        ((ObjectNode) sections.get(0)).put("enabled_feeling_ids", enabledFeelings);
        List<JsonNode> ordered = new ArrayList<>();
        for (JsonNode id : enabledFeelings) {
            for (JsonNode feeling : items(feelings, "feelings")) {
                if (feeling.path("feeling_id").asText().equals(id.asText())) {
                    ordered.add(feeling);
                }
            }
        }
        for (JsonNode feeling : items(feelings, "feelings")) {
            if (!feeling.path("enabled").asBoolean()) {
                ordered.add(feeling);
            }
        }
        feelings.putArray("feelings").addAll(ordered);

        ObjectNode behaviors = defs.with("urges_and_behaviors");
        ObjectNode savedBehaviors = saved.with("urges_and_behaviors");
        ArrayNode custom = items(behaviors, "custom_behaviors");
        for (ObjectNode own : account.logs("dbt_custom_behaviors")) {
            ObjectNode behavior = custom.addObject();
            behavior.put("behavior_id", "c" + own.get("id").asInt());
            behavior.put("name", own.get("name"));
            behavior.put("is_urge_only", own.get("is_urge_only"));
            behavior.put("owned_by_patient", true);
        }
        ((ObjectNode) sections.get(1)).put("enabled_behavior_ids", enable(items(behaviors, "behaviors"), "behavior_id", savedBehaviors.get("enabled_behavior_ids")));
        ((ObjectNode) sections.get(1)).put("enabled_custom_behavior_ids", enable(custom, "behavior_id", savedBehaviors.get("enabled_custom_behavior_ids")));

        ArrayNode categories = ((ObjectNode) sections.get(2)).putArray("skill_categories");
        for (JsonNode category : items(defs.with("skills_used"), "categories")) {
            String categoryId = category.path("id").asText();
            JsonNode savedIds = null;
            for (JsonNode savedCategory : saved.with("skills_used").path("categories")) {
                if (savedCategory.path("id").asText().equals(categoryId)) {
                    savedIds = savedCategory.get("enabled_skill_ids");
                }
            }
            ObjectNode configCategory = categories.addObject();
            configCategory.put("id", categoryId);
            configCategory.put("enabled_skill_ids", enable(items((ObjectNode) category, "skills"), "skill_id", savedIds));
        }
        config.put("reminder_times_HHmm", saved.has("reminder_times_HHmm") ? saved.get("reminder_times_HHmm") : Backend.JSON.createArrayNode());

        reply.put("definitions", defs);
        reply.put("allow_thought_logs", account.data.path("dbt_allow_thought_logs").asBoolean());
        reply.put("allow_coping_skills", account.data.path("dbt_allow_coping_skills").asBoolean());
        return reply;
    }

    /** The owner's list field, made an empty list when missing. */
    static ArrayNode items(ObjectNode owner, String field) {
        return owner.get(field) instanceof ArrayNode ? (ArrayNode) owner.get(field) : owner.putArray(field);
    }

    /**
     * Marks each item "enabled" when its id is in savedIds (every item when none were saved) and
     * returns the enabled ids, in savedIds' order.
     */
    static ArrayNode enable(ArrayNode items, String idField, JsonNode savedIds) {
        ArrayNode enabled = Backend.JSON.createArrayNode();
        if (savedIds instanceof ArrayNode) {
            for (JsonNode id : savedIds) {
                for (JsonNode item : items) {
                    if (item.path(idField).asText().equals(id.asText())) {
                        enabled.add(id.asText());
                    }
                }
            }
        }
        for (JsonNode item : items) {
            boolean on = !(savedIds instanceof ArrayNode);
            for (JsonNode id : enabled) {
                on |= id.asText().equals(item.path(idField).asText());
            }
            ((ObjectNode) item).put("enabled", on);
            if (!(savedIds instanceof ArrayNode)) {
                enabled.add(item.path(idField).asText());
            }
        }
        return enabled;
    }
}
