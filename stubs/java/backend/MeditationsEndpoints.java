/*
 * Backend stand-in (not the app's code): meditations, audio lessons and milestones.
 *
 * What the care team provides is read from account.data, absent until a test (or a run) keeps it:
 * "meditation_library" (scenes as MeditationLibraryEntry's JSON, each with its "audio_options"),
 * "breathing_exercise_config", "generic_info_text_library", "audio_lesson_defs",
 * "audio_lesson_sequence_options" and "milestone_library" (categories with their milestones).
 * Everything else comes from what the app sent:
 * - meditations: add/edit_meditation keep {"meditation": ...} as a packaged meditation with a ref,
 *   its scene as "video" and its audio option as "audio"; meditation_watched keeps a
 *   listened_to_meditations log, which sync brings to the devices.
 * - audio lessons: the chosen sequence, and the lessons completed (with the quiz answers) or skipped.
 * - milestones: upcoming and completed milestones with their notes, and the completed-milestones
 *   screener answers; the care team keeps "suggested_completed_milestones",
 *   "suggested_uncompleted_milestones", "milestones_screener_def" and "milestones_wizard_copy".
 */
package backend;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Maps each app request path to a handler that reads and changes the account's data object in
 * place and answers with a success reply from Backend.success, sometimes with extra fields. The
 * helpers do the shared work: list creates a missing array the first time it is asked for, remove
 * takes out the first entry whose field matches as text, and fields copies a request body without
 * the request fields. nextId keeps a single next_id counter, starting at 1, that numbers
 * meditation refs, milestone ids and note ids alike. Lookups by milestone or note id throw
 * IllegalArgumentException when nothing matches. Saved meditations and completed milestones are
 * put at the front of their lists.
 */
class MeditationsEndpoints {
    static void register(Map<String, Backend.Handler> routes) {
        routes.put("/rr_patient/get_patient_created_meditations", MeditationsEndpoints::patientMeditations);
        routes.put("/rr_patient/get_meditation_library", req -> ok("meditation_library", library(req.account())));
        routes.put("/rr_patient/add_meditation", MeditationsEndpoints::saveMeditation);
        routes.put("/rr_patient/edit_meditation", MeditationsEndpoints::saveMeditation);
        routes.put("/rr_patient/delete_meditation", req -> {
            remove(list(req.account(), "packaged_meditations"), "ref", req.body.path("meditation_ref"));
            return Backend.success();
        });
        routes.put("/rr_patient/meditation_watched", MeditationsEndpoints::meditationWatched);

        routes.put("/rr_patient/recovery_path/audio_lessons_data", req -> lessonsData(req.account()));
        routes.put("/rr_patient/recovery_path/save_preferred_audio_lesson_sequence", req -> {
            req.account().data.put("preferred_audio_lesson_sequence_id", req.body.path("preferred_audio_lesson_sequence").asText());
            return lessonsData(req.account());
        });
        routes.put("/rr_patient/recovery_path/restart_audio_lessons", req -> {
            req.account().data.remove(Arrays.asList("preferred_audio_lesson_sequence_id", "completed_lessons", "skipped_lessons"));
            return Backend.success();
        });
        routes.put("/rr_patient/recovery_path/complete_audio_lesson", req -> lessonDone(req, "completed_lessons"));
        routes.put("/rr_patient/recovery_path/skip_audio_lesson", req -> lessonDone(req, "skipped_lessons"));

        routes.put("/rr_patient/milestones/get_milestones", MeditationsEndpoints::milestones);
        routes.put("/rr_patient/milestones/milestone_library", req -> ok("categories", data(req.account(), "milestone_library")));
        routes.put("/rr_patient/milestones/add_new_uncompleted_milestone", req -> {
            Store.Account account = req.account();
            ObjectNode milestone = fields(req.body);
            milestone.put("milestone_id", nextId(account));
            list(account, "uncompleted_milestones").add(milestone);
            return ok("uncompleted_milestones", list(account, "uncompleted_milestones"));
        });
        routes.put("/rr_patient/milestones/complete_a_milestone", req -> {
            Store.Account account = req.account();
            ObjectNode milestone = remove(list(account, "uncompleted_milestones"), "milestone_id", req.body.path("uncompleted_milestone_id"));
            if (milestone == null) {
                throw new IllegalArgumentException("no such milestone");
            }
            milestone.remove(Arrays.asList("target_local_date", "on_track"));
            milestone.put("completed_local_date", req.body.path("completed_local_date").asText());
            // Newest first: the list screen shows the first completed milestone as the latest.
            list(account, "completed_milestones").insert(0, milestone);
            return Backend.success();
        });
        routes.put("/rr_patient/milestones/add_new_note_to_uncompleted_milestone", req -> addNote(req, "uncompleted"));
        routes.put("/rr_patient/milestones/add_new_note_to_completed_milestone", req -> addNote(req, "completed"));
        routes.put("/rr_patient/milestones/get_uncompleted_milestone_notes", req -> notes(req, "uncompleted"));
        routes.put("/rr_patient/milestones/get_completed_milestone_notes", req -> notes(req, "completed"));
        routes.put("/rr_patient/milestones/save_milestone_note", req -> {
            note(req).put("text", req.body.path("text").asText());
            return Backend.success();
        });
        routes.put("/rr_patient/milestones/delete_milestone_note", req -> {
            note(req);
            for (String kind : Arrays.asList("completed", "uncompleted")) {
                for (JsonNode milestone : list(req.account(), kind + "_milestones")) {
                    if (milestone.get("notes") instanceof ArrayNode) {
                        remove((ArrayNode) milestone.get("notes"), "note_id", req.body.path("note_id"));
                    }
                }
            }
            return Backend.success();
        });
        routes.put("/rr_patient/milestones/save_uncompleted_milestone", req -> {
            ObjectNode milestone = req.body.has("uncompleted_milestone_id") ? milestone(req, "uncompleted") : null;
            if (milestone == null) {
                milestone = list(req.account(), "uncompleted_milestones").addObject();
                milestone.put("milestone_id", nextId(req.account()));
            }
            milestone.put("name", req.body.get("milestone_name"));
            milestone.put("description", req.body.get("milestone_description"));
            milestone.put("target_local_date", req.body.get("target_local_date"));
            return ok("uncompleted_milestones", list(req.account(), "uncompleted_milestones"));
        });
        routes.put("/rr_patient/milestones/update_milestone_on_track_status", req -> {
            milestone(req, "uncompleted").put("on_track", req.body.path("is_on_track").asBoolean());
            return Backend.success();
        });
        routes.put("/rr_patient/milestones/delete_uncompleted_milestone", req -> {
            remove(list(req.account(), "uncompleted_milestones"), "milestone_id", milestone(req, "uncompleted").get("milestone_id"));
            return ok("uncompleted_milestones", list(req.account(), "uncompleted_milestones"));
        });
        routes.put("/rr_patient/milestones/uncomplete_a_milestone", req -> {
            ObjectNode milestone = milestone(req, "completed");
            remove(list(req.account(), "completed_milestones"), "milestone_id", milestone.get("milestone_id"));
            milestone.remove("completed_local_date");
            list(req.account(), "uncompleted_milestones").add(milestone);
            return Backend.success();
        });
        routes.put("/rr_patient/milestones/bulk_set_completed_milestones", req -> bulkSet(req, "completed"));
        routes.put("/rr_patient/milestones/bulk_set_uncompleted_milestones", req -> bulkSet(req, "uncompleted"));
        routes.put("/rr_patient/milestones/get_suggested_completed_milestones",
                req -> ok("suggested_completed_milestones", data(req.account(), "suggested_completed_milestones")));
        routes.put("/rr_patient/milestones/get_suggested_uncompleted_milestones",
                req -> ok("suggested_uncompleted_milestones", data(req.account(), "suggested_uncompleted_milestones")));
        routes.put("/rr_patient/milestones/get_milestones_screener_def", req -> {
            ObjectNode reply = Backend.success();
            reply.putAll((ObjectNode) (req.account().data.has("milestones_screener_def") ? req.account().data.get("milestones_screener_def") : Backend.JSON.createObjectNode()));
            return reply;
        });
        routes.put("/rr_patient/milestones/save_completed_milestones_screener", req -> {
            req.account().data.put("completed_milestones_screener", fields(req.body));
            return Backend.success();
        });
    }

    /** A success reply with one field. */
    static ObjectNode ok(String key, JsonNode value) {
        ObjectNode reply = Backend.success();
        reply.put(key, value);
        return reply;
    }

    /** The account's array under key, made empty the first time. */
    static ArrayNode list(Store.Account account, String key) {
        return account.data.get(key) instanceof ArrayNode ? (ArrayNode) account.data.get(key) : account.data.putArray(key);
    }

    /** What the care team set under key, or an empty list. */
    static JsonNode data(Store.Account account, String key) {
        return account.data.has(key) ? account.data.get(key) : Backend.JSON.createArrayNode();
    }

    /** Removes and returns the first entry whose field equals value, or null. */
    static ObjectNode remove(ArrayNode list, String field, JsonNode value) {
        for (Iterator<JsonNode> it = list.iterator(); it.hasNext(); ) {
            JsonNode entry = it.next();
            if (entry.path(field).asText().equals(value.asText())) {
                it.remove();
                return (ObjectNode) entry;
            }
        }
        return null;
    }

    /** A copy of an object's fields, without those describing a request. */
    static ObjectNode fields(JsonNode body) {
        ObjectNode copy = Backend.JSON.createObjectNode();
        copy.putAll((ObjectNode) body);
        copy.remove(Store.REQUEST_FIELDS);
        return copy;
    }

    static int nextId(Store.Account account) {
        int id = account.data.path("next_id").asInt(1);
        account.data.put("next_id", id + 1);
        return id;
    }

    /** The scenes, each carrying the patient's breathing exercise settings for its overlay. */
    static ArrayNode library(Store.Account account) {
        ArrayNode scenes = Backend.JSON.createArrayNode();
        for (JsonNode scene : data(account, "meditation_library")) {
            ObjectNode copy = fields(scene);
            if (!copy.has("breathing_exercise_config")) {
                copy.put("breathing_exercise_config", account.data.get("breathing_exercise_config"));
            }
            scenes.add(copy);
        }
        return scenes;
    }

    static JsonNode patientMeditations(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        ObjectNode reply = Backend.success();
        reply.put("packaged_meditations", list(account, "packaged_meditations"));
        reply.put("meditation_library", library(account));
        reply.put("breathing_exercise_config", account.data.get("breathing_exercise_config"));
        reply.put("generic_info_text_library", data(account, "generic_info_text_library"));
        reply.put("maximum_info_text_length", account.data.path("maximum_info_text_length").asInt(165));
        return reply;
    }

    /** Adds (no ref) or replaces (ref) a packaged meditation from the scene and audio it names. */
    static JsonNode saveMeditation(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        ObjectNode meditation = fields(req.body.get("meditation"));
        for (JsonNode scene : library(account)) {
            if (scene.path("video_id").asText().equals(meditation.path("video_id").asText())) {
                meditation.put("video", scene);
                for (JsonNode audio : scene.path("audio_options")) {
                    if (audio.path("audio_id").asText().equals(meditation.path("audio_id").asText())) {
                        meditation.put("audio", audio);
                    }
                }
            }
        }
        ArrayNode saved = list(account, "packaged_meditations");
        if (meditation.has("ref")) {
            if (remove(saved, "ref", meditation.get("ref")) == null) {
                throw new IllegalArgumentException("no meditation " + meditation.get("ref"));
            }
        } else {
            meditation.put("ref", "meditation-" + nextId(account));
        }
        saved.insert(0, meditation);
        return ok("packaged_meditation", meditation);
    }

    static JsonNode meditationWatched(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        ObjectNode log = Backend.JSON.createObjectNode();
        // The app sends "yyyy-MM-dd'T'HH:mm:ss"; the synced log's local_time has a space.
        log.put("local_time", req.body.path("local_time_stamp").asText().replace('T', ' '));
        for (JsonNode meditation : list(account, "packaged_meditations")) {
            if (meditation.path("ref").asText().equals(req.body.path("ref").asText())) {
                log.put("meditation", meditation);
            }
        }
        account.addLog("listened_to_meditations", log);
        return Backend.success();
    }

    static JsonNode lessonsData(Store.Account account) {
        ObjectNode reply = Backend.success();
        reply.put("audio_lesson_defs", data(account, "audio_lesson_defs"));
        reply.put("sequence_options", data(account, "audio_lesson_sequence_options"));
        reply.put("preferred_audio_lesson_sequence_id", account.data.get("preferred_audio_lesson_sequence_id"));
        reply.put("completed_lessons", list(account, "completed_lessons"));
        reply.put("skipped_lessons", list(account, "skipped_lessons"));
        reply.put("make_all_available", account.data.path("make_all_available").asBoolean());
        return reply;
    }

    static JsonNode lessonDone(Backend.Request req, String key) throws Exception {
        Store.Account account = req.account();
        remove(list(account, "completed_lessons"), "lesson_id", req.body.path("lesson_id"));
        remove(list(account, "skipped_lessons"), "lesson_id", req.body.path("lesson_id"));
        list(account, key).add(fields(req.body));
        return Backend.success();
    }

    static JsonNode milestones(Backend.Request req) throws Exception {
        Store.Account account = req.account();
        ObjectNode reply = Backend.success();
        reply.put("completed_milestones", list(account, "completed_milestones"));
        reply.put("uncompleted_milestones", list(account, "uncompleted_milestones"));
        reply.put("wizard_copy", account.data.has("milestones_wizard_copy") ? account.data.get("milestones_wizard_copy") : Backend.JSON.createObjectNode());
        return reply;
    }

    /** The milestone of kind ("completed" or "uncompleted") that the request names by id. */
    static ObjectNode milestone(Backend.Request req, String kind) throws Exception {
        for (JsonNode milestone : list(req.account(), kind + "_milestones")) {
            if (milestone.path("milestone_id").asInt() == req.body.path(kind + "_milestone_id").asInt()) {
                return (ObjectNode) milestone;
            }
        }
        throw new IllegalArgumentException("no such milestone");
    }

    static JsonNode addNote(Backend.Request req, String kind) throws Exception {
        ObjectNode note = Backend.JSON.createObjectNode();
        note.put("note_id", nextId(req.account()));
        note.put("text", req.body.path("text").asText());
        note.put("local_time", req.body.path("local_time").asText());
        ObjectNode milestone = milestone(req, kind);
        (milestone.get("notes") instanceof ArrayNode ? (ArrayNode) milestone.get("notes") : milestone.putArray("notes")).add(note);
        return Backend.success();
    }

    /** The note (of any milestone) that the request names by note_id. */
    static ObjectNode note(Backend.Request req) throws Exception {
        for (String kind : Arrays.asList("completed", "uncompleted")) {
            for (JsonNode milestone : list(req.account(), kind + "_milestones")) {
                for (JsonNode note : milestone.path("notes")) {
                    if (note.path("note_id").asInt() == req.body.path("note_id").asInt()) {
                        return (ObjectNode) note;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no such note");
    }

    /** Replaces the kind's milestones with the list sent, giving the new ones an id. */
    static JsonNode bulkSet(Backend.Request req, String kind) throws Exception {
        ArrayNode milestones = list(req.account(), kind + "_milestones");
        milestones.removeAll();
        for (JsonNode sent : req.body.path(kind + "_milestones")) {
            ObjectNode milestone = fields(sent);
            if (!milestone.path("milestone_id").isInt()) {
                milestone.put("milestone_id", nextId(req.account()));
            }
            milestones.add(milestone);
        }
        return ok(kind + "_milestones", milestones);
    }

    static JsonNode notes(Backend.Request req, String kind) throws Exception {
        JsonNode notes = milestone(req, kind).get("notes");
        return ok("notes", notes == null ? Backend.JSON.createArrayNode() : notes);
    }
}
