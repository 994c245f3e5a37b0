/*
 * Backend stand-in (not the app's code): meal plans, exchanges, meal photos, bariatric stages,
 * the daily schedule and community groups.
 *
 * What the care team provides is read from account.data, absent until a test (or a run) keeps it:
 * "meal_plan" (MealPlan's JSON), "exchange_definitions" and "bariatric_stages" (BariatricStage's
 * JSON, a list). Everything else comes from what the app sent:
 * - meal plans: an accepted or saved plan becomes "meal_plan" (filled in with the six meals of
 *   each day when asked); custom exchange types join the definitions.
 * - meal photos: an upload keeps a meal_photos log (its fields, photo_timestamp from lodged_at,
 *   hunger_response from its extras); annotations and intentions replace that log by a new one
 *   (the old id deleted, so sync brings the change). The predictions offered for a new photo are
 *   the annotations last saved for a photo of the same meal.
 * - the daily schedule: scheduled activities with their repeat rule, and the days taken out of a
 *   repeat; a day's schedule is every activity that falls on it, by start time. Checklists are
 *   day_schedule_checklists logs.
 * - groups are shared by all accounts of the store: a group keeps its members (patient ids), its
 *   messages and its invites (to an email, seen by the account whose data "email" it is). A
 *   member's name and avatar are their groups profile. Topic tags are the server's fixed list.
 *   Uploaded group images are the stock logos offered; their bytes are kept but not served.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Registers the meal plan, meal photo, bariatric, daily schedule and group handlers into the route
 * map, keyed by path. Most handlers read or change the requesting account's data or logs and
 * answer with a reply built from Backend.success(). Groups, invites, uploaded image bytes and one
 * shared id counter live in a Groups object per Store. The synchronized groups() makes that object
 * on first use, and a WeakHashMap holds it, so it is dropped along with its store. Group handlers
 * find their group through memberGroup or adminGroup, which throw IllegalArgumentException for a
 * non-member or non-admin. The public groupsOf, invitesOf, groupMadeBy and memberPosts let a test
 * act as another member on that same state.
 */
public class MealsAndGroupsEndpoints {
    private static final String P = "/rr_patient/";
    private static final String G = "/nourishly_groups/";
    private static final String[][] TOPICS = {{"recovery", "Recovery"}, {"nutrition", "Nutrition"},
            {"family", "Family and friends"}, {"movement", "Movement"}};

    /** The groups of one store. */
    private static class Groups {
        int nextId = 1;
        final List<ObjectNode> groups = new ArrayList<>();
        final List<ObjectNode> invites = new ArrayList<>();
        final Map<Integer, Store.Account> accounts = new HashMap<>();
        final Map<String, byte[]> images = new HashMap<>();
    }

    private static final Map<Store, Groups> GROUPS = new WeakHashMap<>();

    static void register(Map<String, Backend.Handler> routes) {
        // Meal plan and exchanges
        routes.put(P + "meal_plan", req -> {
            Store.Account account = req.account();
            ObjectNode reply = Backend.success();
            JsonNode plan = account.data.get("meal_plan");
            reply.put("meal_plan", req.body.path("fill_in_meals").asInt() == 1 ? filledIn(plan) : plan);
            reply.put("exchange_definitions", definitions(account));
            return reply;
        });
        routes.put(P + "save_meal_plan", req -> {
            req.account().data.put("meal_plan", req.body.get("meal_plan"));
            return Backend.success();
        });
        routes.put(P + "add_custom_exchange_type", req -> {
            Store.Account account = req.account();
            ObjectNode definition = definitions(account).addObject();
            definition.put("name", req.body.path("exchange_name").asText());
            definition.put("allow_range", false);
            definition.put("is_fluid_exchange", req.body.has("is_fluid_exchange"));
            ObjectNode reply = Backend.success();
            reply.put("exchange_definitions", definitions(account));
            return reply;
        });
        routes.put(P + "print_request", req -> {
            req.account().addLog("print_requests", req.body);
            return Backend.success();
        });
        routes.put(P + "accept_meal_plan", req -> {
            req.account().data.put("meal_plan", req.body.get("meal_plan"));
            return Backend.success();
        });
        routes.put(P + "reject_meal_plan", req -> {
            req.account().addLog("rejected_meal_plans", req.body);
            return Backend.success();
        });
        routes.put(P + "ack_meal_plan_changed", req -> {
            req.account();
            return Backend.success();
        });

        // Meals logged offline that reached the server already (their offline id is the meal's
        // deletes_offline_local_id): the device drops its offline copies.
        routes.put(P + "cleanup_offline_meal_id_mappings", req -> {
            Store.Account account = req.account();
            ArrayNode toDelete = Backend.JSON.createArrayNode();
            for (JsonNode entry : req.body.path("offline_entries")) {
                for (ObjectNode meal : account.logs("meals")) {
                    if (meal.has("deletes_offline_local_id") && meal.get("deletes_offline_local_id").asInt() == entry.path("offline_id").asInt()) {
                        toDelete.add(entry.path("offline_id").asInt());
                        break;
                    }
                }
            }
            ObjectNode reply = Backend.success();
            reply.put("meal_ids_to_delete", toDelete);
            return reply;
        });

        // Meal photos
        routes.put(P + "upload_encrypted_meal_photo", MealsAndGroupsEndpoints::uploadMealPhoto);
        routes.put(P + "save_meal_photo_annotations", req -> {
            ObjectNode changes = Backend.JSON.createObjectNode();
            changes.put("annotations", req.body.get("meal_photo_annotations"));
            if (req.body.has("meal_photo_note")) {
                changes.put("note", req.body.get("meal_photo_note"));
            }
            return updateMealPhoto(req, changes);
        });
        routes.put(P + "save_meal_photo_intentions_for_this_meal", req -> {
            ObjectNode changes = Backend.JSON.createObjectNode();
            changes.put("intentions", req.body.path("intentions_for_this_meal").asText());
            return updateMealPhoto(req, changes);
        });
        routes.put(P + "save_auto_detection_settings", req -> {
            req.account().data.put("auto_detection_settings", req.body.get("auto_detection_settings"));
            return Backend.success();
        });

        // Bariatric
        routes.put(P + "get_bariatric_stages_data", req -> {
            Store.Account account = req.account();
            ObjectNode reply = Backend.success();
            ArrayNode stages = reply.putObject("bariatric_stages").putArray("stages");
            if (account.data.has("bariatric_stages")) {
                stages.addAll((ArrayNode) account.data.get("bariatric_stages"));
            }
            return reply;
        });
        routes.put(P + "save_patient_bariatric_plan_data", req -> {
            ObjectNode plan = Backend.JSON.createObjectNode();
            plan.putAll(req.body);
            plan.remove(Store.REQUEST_FIELDS);
            req.account().data.put("bariatric_plan", plan);
            return Backend.success();
        });

        // Daily schedule
        routes.put(P + "recovery_path/scheduled_activities_by_date", req -> daySchedule(req.account(), req.body.path("date").asText()));
        routes.put(P + "recovery_path/add_scheduled_activity", req -> {
            Store.Account account = req.account();
            ObjectNode activity = (ObjectNode) req.body.get("scheduled_activity");
            int ref = account.data.path("next_scheduled_activity_ref").asInt(1);
            account.data.put("next_scheduled_activity_ref", ref + 1);
            activity.put("ref", ref);
            activities(account).add(activity);
            return daySchedule(account, req.body.path("date").asText());
        });
        routes.put(P + "recovery_path/edit_scheduled_activity", req -> {
            Store.Account account = req.account();
            ObjectNode activity = (ObjectNode) req.body.get("scheduled_activity");
            ArrayNode all = activities(account);
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).path("ref").asInt() == activity.path("ref").asInt()) {
                    activity.put("skipped_dates", all.get(i).get("skipped_dates"));
                    all.set(i, activity);
                }
            }
            return daySchedule(account, req.body.path("date").asText());
        });
        routes.put(P + "recovery_path/delete_scheduled_activity", req -> {
            Store.Account account = req.account();
            ArrayNode all = activities(account);
            for (int i = all.size() - 1; i >= 0; i--) {
                ObjectNode activity = (ObjectNode) all.get(i);
                if (activity.path("ref").asInt() == req.body.path("scheduled_activity_id").asInt()) {
                    if (req.body.path("including_repeats").asBoolean()) {
                        all.remove(i);
                    } else {
                        (activity.has("skipped_dates") ? (ArrayNode) activity.get("skipped_dates") : activity.putArray("skipped_dates"))
                                .add(req.body.path("date").asText());
                    }
                }
            }
            return daySchedule(account, req.body.path("date").asText());
        });
        routes.put(P + "add_day_schedule_checklist", Backend.addsLog("day_schedule_checklists", "day_schedule_checklist_id"));

        // Groups
        routes.put(G + "groups_data_for_user", MealsAndGroupsEndpoints::groupsDataForUser);
        routes.put(G + "save_groups_profile", req -> {
            Store.Account account = req.account();
            ObjectNode profile = account.data.putObject("groups_profile");
            profile.put("username", req.body.path("username").asText());
            profile.put("avatar_id", req.body.path("avatar_id").asInt(1));
            return Backend.success();
        });
        routes.put(G + "discover_groups", req -> {
            Store.Account account = req.account();
            Groups g = groups(req.store);
            String search = req.body.path("search").asText().toLowerCase(Locale.ROOT);
            List<String> tags = new ArrayList<>();
            req.body.path("topic_tags").forEach(t -> tags.add(t.asText()));
            ObjectNode reply = Backend.success();
            ArrayNode found = reply.putArray("groups");
            for (ObjectNode group : g.groups) {
                boolean matchesTags = tags.isEmpty();
                for (JsonNode t : group.path("topic_tags")) {
                    matchesTags |= tags.contains(t.asText());
                }
                String text = (group.path("name").asText() + " " + group.path("description").asText()).toLowerCase(Locale.ROOT);
                if (!group.path("is_private").asBoolean() && member(group, account) == null && matchesTags && text.contains(search)) {
                    found.add(groupModel(group, account));
                }
            }
            reply.put("topic_tags", topicTags());
            return reply;
        });
        routes.put(G + "add_group", req -> {
            Store.Account account = req.account();
            Groups g = groups(req.store);
            ObjectNode group = Backend.JSON.createObjectNode();
            group.put("id", g.nextId++);
            setGroupData(group, req.body.path("group_data"));
            ObjectNode admin = group.putArray("members").addObject();
            admin.put("id", account.patientId);
            admin.put("is_admin", true);
            group.putArray("messages");
            g.accounts.put(account.patientId, account);
            g.groups.add(group);
            ObjectNode reply = Backend.success();
            ArrayNode userGroups = reply.putArray("user_groups");
            for (ObjectNode each : g.groups) {
                if (member(each, account) != null) {
                    ObjectNode userGroup = userGroups.addObject();
                    for (String f : new String[]{"id", "name", "description", "is_private", "logo_image_url", "topic_tags"}) {
                        userGroup.put(f, each.get(f));
                    }
                }
            }
            return reply;
        });
        routes.put(G + "save_group", req -> {
            Store.Account account = req.account();
            ObjectNode group = adminGroup(req, account);
            setGroupData(group, req.body.path("group_data"));
            ObjectNode reply = Backend.success();
            reply.put("the_group", groupModel(group, account));
            return reply;
        });
        routes.put(G + "validate_image_url", req -> {
            req.account();
            String url = req.body.path("image_url").asText();
            ObjectNode reply = Backend.success();
            reply.put("is_valid", url.startsWith("https://") || url.startsWith("http://"));
            return reply;
        });
        routes.put(G + "upload_group_image", req -> {
            req.account();
            Groups g = groups(req.store);
            String name = "group_images/" + req.body.path("uuid").asText() + ".jpg";
            g.images.put(name, req.files.get("uploaded"));
            ObjectNode reply = Backend.success();
            reply.put("image_url", G + name);
            return reply;
        });
        routes.put(G + "all_stock_group_logo_urls", req -> {
            req.account();
            ObjectNode reply = Backend.success();
            reply.put("base_url", G);
            ArrayNode images = reply.putArray("images");
            groups(req.store).images.keySet().forEach(images::add);
            return reply;
        });
        routes.put(G + "group_admin_panel_data", req -> {
            Store.Account account = req.account();
            ObjectNode group = adminGroup(req, account);
            Groups g = groups(req.store);
            ObjectNode reply = Backend.success();
            reply.put("members", members(g, group));
            reply.put("topic_tags", topicTags());
            ArrayNode flagged = reply.putArray("flagged_messages");
            for (JsonNode m : group.path("messages")) {
                if (m.path("flagged").asBoolean()) {
                    flagged.add(message(g, m));
                }
            }
            return reply;
        });
        routes.put(G + "add_admin_user_for_group", req -> {
            ObjectNode member = member(adminGroup(req, req.account()), req.body.path("group_user_id").asInt());
            if (member != null) {
                member.put("is_admin", true);
            }
            return Backend.success();
        });
        routes.put(G + "remove_user_from_group", req -> {
            removeMember(adminGroup(req, req.account()), req.body.path("group_user_id").asInt());
            return Backend.success();
        });
        routes.put(G + "remove_message", req -> {
            ArrayNode messages = (ArrayNode) adminGroup(req, req.account()).get("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).path("id").asInt() == req.body.path("message_id").asInt()) {
                    messages.remove(i);
                }
            }
            return Backend.success();
        });
        routes.put(G + "unflag_message", req -> flagMessage(adminGroup(req, req.account()), req.body, false));
        routes.put(G + "flag_message", req -> flagMessage(memberGroup(req, req.account()), req.body, true));
        routes.put(G + "send_invite", req -> {
            Store.Account account = req.account();
            ObjectNode group = memberGroup(req, account);
            Groups g = groups(req.store);
            for (JsonNode recipient : req.body.path("recipients")) {
                ObjectNode invite = Backend.JSON.createObjectNode();
                invite.put("id", g.nextId++);
                invite.put("group_id", group.path("id").asInt());
                invite.put("from", account.patientId);
                invite.put("to_email", recipient.path("email").asText().trim().toLowerCase(Locale.ROOT));
                invite.put("sent_ms", System.currentTimeMillis());
                g.invites.add(invite);
            }
            return Backend.success();
        });
        routes.put(G + "join_group", req -> {
            Store.Account account = req.account();
            ObjectNode group = group(groups(req.store), req.body.path("group_id").asInt());
            if (group == null || group.path("is_private").asBoolean()) {
                throw new IllegalArgumentException("no public group " + req.body.path("group_id"));
            }
            join(groups(req.store), group, account);
            return Backend.success();
        });
        routes.put(G + "leave_group", req -> {
            Store.Account account = req.account();
            removeMember(memberGroup(req, account), account.patientId);
            return Backend.success();
        });
        routes.put(G + "accept_invite", req -> answerInvite(req, true));
        routes.put(G + "reject_invite", req -> answerInvite(req, false));
        routes.put(G + "group_messages", req -> groupMessages(req, memberGroup(req, req.account())));
        routes.put(G + "post_message", req -> {
            Store.Account account = req.account();
            ObjectNode group = memberGroup(req, account);
            ObjectNode message = ((ArrayNode) group.get("messages")).addObject();
            message.put("id", groups(req.store).nextId++);
            message.put("author", account.patientId);
            message.put("text", req.body.path("text").asText());
            message.put("created_ms", System.currentTimeMillis());
            return groupMessages(req, group);
        });
    }

    /* Another member's side, played by a test */

    /** The store's groups as kept: fields, "members" ({id, is_admin}) and "messages" ({id, author, text, flagged}). */
    public static List<ObjectNode> groupsOf(Store store) {
        return groups(store).groups;
    }

    /** The invites sent ({group_id, from, to_email}). */
    public static List<ObjectNode> invitesOf(Store store) {
        return groups(store).invites;
    }

    /** A group that account made (its admin), named name, with account's groups profile username. */
    public static ObjectNode groupMadeBy(Store store, Store.Account account, String username, String name, boolean isPrivate) {
        Groups g = groups(store);
        profileNamed(account, username);
        ObjectNode group = Backend.JSON.createObjectNode();
        group.put("id", g.nextId++);
        group.put("name", name);
        group.put("is_private", isPrivate);
        group.put("logo_image_url", "https://example.org/" + name + ".png");
        group.putArray("topic_tags");
        group.putArray("members");
        group.putArray("messages");
        join(g, group, account);
        member(group, account).put("is_admin", true);
        g.groups.add(group);
        return group;
    }

    private static void profileNamed(Store.Account account, String username) {
        account.data.putObject("groups_profile").put("username", username);
    }

    /** account (named username in groups) joins group and posts text there. */
    public static void memberPosts(Store store, Store.Account account, String username, ObjectNode group, String text) {
        profileNamed(account, username);
        join(groups(store), group, account);
        ObjectNode message = ((ArrayNode) group.get("messages")).addObject();
        message.put("id", groups(store).nextId++);
        message.put("author", account.patientId);
        message.put("text", text);
        message.put("created_ms", System.currentTimeMillis());
    }

    /** The plan (or an empty one) with each weekday holding the six meals, planned ones kept. */
    private static ObjectNode filledIn(JsonNode plan) {
        ObjectNode filled = Backend.JSON.createObjectNode();
        if (plan != null && plan.isObject()) {
            filled.putAll((ObjectNode) plan);
        }
        for (String day : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            ArrayNode meals = filled.putArray(day);
            for (int i = 0; i < 6; i++) {
                JsonNode planned = null;
                for (JsonNode meal : plan == null ? Backend.JSON.createArrayNode() : plan.path(day)) {
                    if (meal.path("meal_name").asText().equals("_meal_name_" + i)) {
                        planned = meal;
                    }
                }
                if (planned == null) {
                    ObjectNode empty = Backend.JSON.createObjectNode();
                    empty.put("meal_name", "_meal_name_" + i);
                    empty.putArray("foods");
                    planned = empty;
                }
                meals.add(planned);
            }
        }
        return filled;
    }

    private static ArrayNode definitions(Store.Account account) {
        if (!account.data.has("exchange_definitions")) {
            account.data.putArray("exchange_definitions");
        }
        return (ArrayNode) account.data.get("exchange_definitions");
    }

    /* Meal photos */

    private static JsonNode uploadMealPhoto(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        ObjectNode fields = Backend.JSON.createObjectNode();
        for (String f : new String[]{"uuid", "meal_name", "crypto_key", "offline_local_id"}) {
            if (req.body.has(f)) {
                fields.put(f, req.body.get(f));
            }
        }
        fields.put("photo_timestamp", req.body.path("lodged_at").asText());
        if (req.body.has("associated_meal_id_reference")) {
            fields.put("associated_meal_id_reference", req.body.path("associated_meal_id_reference").asInt());
        }
        if (req.body.has("extras")) {
            JsonNode extras = req.body.get("extras").isTextual() ? Backend.JSON.readTree(req.body.get("extras").asText()) : req.body.get("extras");
            fields.put("extras", extras);
            if (extras.path("hunger_response").isInt()) {
                fields.put("hunger_response", extras.get("hunger_response").asInt());
            }
        }
        ArrayNode predictions = Backend.JSON.createArrayNode();
        if ("1".equals(req.body.path("needs_auto_annotations").asText())) {
            for (ObjectNode photo : account.logs("meal_photos")) {
                if (photo.path("meal_name").equals(fields.path("meal_name")) && photo.has("annotations")) {
                    predictions.removeAll();
                    predictions.addAll((ArrayNode) photo.get("annotations"));
                }
            }
        }
        ObjectNode photo = account.addLog("meal_photos", fields);
        ObjectNode reply = Backend.success();
        reply.put("meal_photo_id", photo.get("id").asInt());
        reply.put("predictions", predictions);
        return reply;
    }

    /** Replaces the photo (by its id or any id it had) with a copy carrying changes, under a new id. */
    private static JsonNode updateMealPhoto(Backend.Request req, ObjectNode changes) throws Exception {
        Store.Account account = req.account();
        int id = req.body.path("meal_photo_id").asInt();
        for (ObjectNode photo : new ArrayList<>(account.logs("meal_photos"))) {
            boolean match = photo.path("id").asInt() == id;
            for (JsonNode old : photo.path("previous_ids")) {
                match |= old.asInt() == id;
            }
            if (match) {
                ObjectNode copy = Backend.JSON.createObjectNode();
                copy.putAll(photo);
                copy.putAll(changes);
                ArrayNode previous = copy.putArray("previous_ids");
                photo.path("previous_ids").forEach(previous::add);
                previous.add(photo.get("id").asInt());
                copy.remove("deletes_offline_local_id");
                account.deleteLog("meal_photos", "meal_photo", photo.get("id").asInt());
                account.addLog("meal_photos", copy);
                ObjectNode reply = Backend.success();
                reply.put("meal_photo_id", id);
                return reply;
            }
        }
        throw new IllegalArgumentException("no meal photo " + id);
    }

    /* Daily schedule */

    private static ArrayNode activities(Store.Account account) {
        if (!account.data.has("scheduled_activities")) {
            account.data.putArray("scheduled_activities");
        }
        return (ArrayNode) account.data.get("scheduled_activities");
    }

    private static boolean fallsOn(JsonNode activity, String date) throws ParseException {
        String first = activity.path("first_date").asText();
        for (JsonNode skipped : activity.path("skipped_dates")) {
            if (skipped.asText().equals(date)) {
                return false;
            }
        }
        if (date.compareTo(first) < 0) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        day.setTime(format.parse(date));
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTime(format.parse(first));
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        switch (activity.path("repeat_type_id").asText()) {
            case "every_day":
                return true;
            case "every_weekday":
                return weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY;
            case "same_day_each_week":
                return weekday == firstDay.get(Calendar.DAY_OF_WEEK);
            default:
                return date.equals(first);
        }
    }

    private static JsonNode daySchedule(Store.Account account, String date) throws ParseException {
        List<JsonNode> onDate = new ArrayList<>();
        for (JsonNode activity : activities(account)) {
            if (fallsOn(activity, date)) {
                ObjectNode shown = Backend.JSON.createObjectNode();
                shown.putAll((ObjectNode) activity);
                shown.remove("skipped_dates");
                onDate.add(shown);
            }
        }
        onDate.sort(Comparator.comparing(a -> a.path("start_time_hhmm").asText()));
        ObjectNode reply = Backend.success();
        ObjectNode schedule = reply.putObject("day_schedule");
        schedule.put("date", date);
        schedule.putArray("activities").addAll(onDate);
        return reply;
    }

    /* Groups */

    private static synchronized Groups groups(Store store) {
        return GROUPS.computeIfAbsent(store, s -> new Groups());
    }

    private static ArrayNode topicTags() {
        ArrayNode tags = Backend.JSON.createArrayNode();
        for (String[] t : TOPICS) {
            ObjectNode tag = tags.addObject();
            tag.put("tag", t[0]);
            tag.put("display_name", t[1]);
        }
        return tags;
    }

    private static ObjectNode group(Groups g, int id) {
        for (ObjectNode group : g.groups) {
            if (group.path("id").asInt() == id) {
                return group;
            }
        }
        return null;
    }

    private static ObjectNode member(ObjectNode group, int patientId) {
        for (JsonNode m : group.path("members")) {
            if (m.path("id").asInt() == patientId) {
                return (ObjectNode) m;
            }
        }
        return null;
    }

    private static ObjectNode member(ObjectNode group, Store.Account account) {
        return member(group, account.patientId);
    }

    private static void removeMember(ObjectNode group, int patientId) {
        ArrayNode members = (ArrayNode) group.get("members");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).path("id").asInt() == patientId) {
                members.remove(i);
            }
        }
    }

    private static void join(Groups g, ObjectNode group, Store.Account account) {
        g.accounts.put(account.patientId, account);
        if (member(group, account) == null) {
            ObjectNode m = ((ArrayNode) group.get("members")).addObject();
            m.put("id", account.patientId);
            m.put("is_admin", false);
        }
    }

    /** The group of the request's "group_id" when the account is in it. */
    private static ObjectNode memberGroup(Backend.Request req, Store.Account account) {
        ObjectNode group = group(groups(req.store), req.body.path("group_id").asInt());
        if (group == null || member(group, account) == null) {
            throw new IllegalArgumentException("not a member of group " + req.body.path("group_id"));
        }
        return group;
    }

    /** The group of the request's "group_id" when the account is one of its admins. */
    private static ObjectNode adminGroup(Backend.Request req, Store.Account account) {
        ObjectNode group = memberGroup(req, account);
        if (!member(group, account).path("is_admin").asBoolean()) {
            throw new IllegalArgumentException("not an admin of group " + req.body.path("group_id"));
        }
        return group;
    }

    private static void setGroupData(ObjectNode group, JsonNode data) {
        for (String f : new String[]{"name", "description", "is_private", "logo_image_url", "topic_tags"}) {
            if (data.has(f)) {
                group.put(f, data.get(f));
            }
        }
    }

    private static JsonNode profile(Store.Account account) {
        return account.data.path("groups_profile");
    }

    private static ObjectNode groupModel(ObjectNode group, Store.Account viewer) {
        ObjectNode model = Backend.JSON.createObjectNode();
        for (String f : new String[]{"id", "name", "description", "is_private", "logo_image_url", "topic_tags"}) {
            model.put(f, group.get(f));
        }
        int count = group.path("members").size();
        model.put("members_string", count == 1 ? "1 member" : count + " members");
        ObjectNode me = member(group, viewer);
        model.put("is_admin", me != null && me.path("is_admin").asBoolean());
        return model;
    }

    private static ArrayNode members(Groups g, ObjectNode group) {
        ArrayNode members = Backend.JSON.createArrayNode();
        for (JsonNode m : group.path("members")) {
            JsonNode profile = profile(g.accounts.get(m.path("id").asInt()));
            ObjectNode member = members.addObject();
            member.put("id", m.path("id").asInt());
            member.put("username", profile.path("username").asText());
            member.put("avatar_id", profile.path("avatar_id").asInt(1));
            member.put("is_admin", m.path("is_admin").asBoolean());
        }
        return members;
    }

    private static ObjectNode message(Groups g, JsonNode m) {
        JsonNode profile = profile(g.accounts.get(m.path("author").asInt()));
        ObjectNode message = Backend.JSON.createObjectNode();
        message.put("id", m.path("id").asInt());
        message.put("username", profile.path("username").asText());
        message.put("avatar_id", profile.path("avatar_id").asInt(1));
        message.put("text", m.path("text").asText());
        message.put("created_seconds_ago", (System.currentTimeMillis() - m.path("created_ms").asLong()) / 1000);
        return message;
    }

    private static JsonNode flagMessage(ObjectNode group, JsonNode body, boolean flagged) {
        for (JsonNode m : group.path("messages")) {
            if (m.path("id").asInt() == body.path("message_id").asInt()) {
                ((ObjectNode) m).put("flagged", flagged);
            }
        }
        return Backend.success();
    }

    private static JsonNode groupMessages(Backend.Request req, ObjectNode group) {
        Groups g = groups(req.store);
        ObjectNode reply = Backend.success();
        ArrayNode messages = reply.putArray("messages");
        for (JsonNode m : group.path("messages")) {
            messages.add(message(g, m));
        }
        reply.put("members", members(g, group));
        return reply;
    }

    private static JsonNode groupsDataForUser(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        Groups g = groups(req.store);
        g.accounts.put(account.patientId, account);
        if (!account.data.has("groups_profile") && req.body.path("auto_setup_profile").asBoolean()) {
            ObjectNode profile = account.data.putObject("groups_profile");
            profile.put("username", "Member " + account.patientId);
            profile.put("avatar_id", 1);
        }
        ObjectNode reply = Backend.success();
        reply.put("username", profile(account).path("username").asText());
        reply.put("avatar_id", profile(account).path("avatar_id").asInt(0));
        reply.put("has_groups_profile_setup", account.data.has("groups_profile"));
        ArrayNode userGroups = reply.putArray("user_groups");
        for (ObjectNode group : g.groups) {
            if (member(group, account) != null) {
                userGroups.add(groupModel(group, account));
            }
        }
        ArrayNode invites = reply.putArray("invites");
        String email = account.data.path("email").asText().trim().toLowerCase(Locale.ROOT);
        for (ObjectNode invite : g.invites) {
            ObjectNode group = group(g, invite.path("group_id").asInt());
            if (!email.isEmpty() && email.equals(invite.path("to_email").asText()) && group != null && member(group, account) == null) {
                ObjectNode shown = invites.addObject();
                shown.put("id", invite.path("id").asInt());
                shown.put("group_name", group.path("name").asText());
                shown.put("from_username", profile(g.accounts.get(invite.path("from").asInt())).path("username").asText());
                shown.put("seconds_ago", (System.currentTimeMillis() - invite.path("sent_ms").asLong()) / 1000);
                shown.put("group", groupModel(group, account));
            }
        }
        return reply;
    }

    private static JsonNode answerInvite(Backend.Request req, boolean accept) throws Exception {
        Store.Account account = req.account();
        Groups g = groups(req.store);
        String email = account.data.path("email").asText().trim().toLowerCase(Locale.ROOT);
        for (ObjectNode invite : new ArrayList<>(g.invites)) {
            if (invite.path("id").asInt() == req.body.path("group_invite_id").asInt() && email.equals(invite.path("to_email").asText())) {
                g.invites.remove(invite);
                ObjectNode group = group(g, invite.path("group_id").asInt());
                if (accept && group != null) {
                    join(g, group, account);
                }
                return Backend.success();
            }
        }
        throw new IllegalArgumentException("no invite " + req.body.path("group_invite_id"));
    }
}
