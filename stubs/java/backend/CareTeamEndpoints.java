/*
 * Backend stand-in (not the app's code): the care-team endpoints: clinician links and
 * invites, direct messages with a clinician, team messages (comments), shared documents, video
 * call answers, the support triage tree and tickets. Everything is kept in the account's data
 * (Store.Account.data) and its sync lists ("comments", "shared_documents").
 *
 * The clinician's side has no app here; a test plays it through the public static methods at the
 * end (clinicianInvites, clinicianAnswers, clinicianMessages, teamComment, clinicianShares,
 * clinicianInPersonQrCode: a code for linking in person, supporterLinked).
 * Document files are served for download by a small loopback file server (daemon thread), whose
 * address get_shareable_document_url hands out.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.Backend.JSON;
import static backend.Backend.success;

public class CareTeamEndpoints {
    /** Invite lists of link_data's link_invites, as kept in the account's data. */
    private static final String[] INVITE_LISTS = {"invites_to_accept_or_reject", "outstanding_physician_invites",
            "physician_invites_inform_accepted", "physician_invites_inform_rejected", "dashboard_invites_to_accept_or_reject"};
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static ServerSocket sFileServer;
    /** Per store: the in-person invites clinicians show as QR codes, by lookup id. */
    private static final Map<Store, Map<String, ObjectNode>> IN_PERSON = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        // Links and invites; each change answers with the new link data.
        routes.put(p + "link_data", req -> linkData(req.account()));
        routes.put(p + "invite_physician_by_link_code", req -> invite(req, "physician_link_code", req.body.path("link_code").asText()));
        routes.put(p + "invite_physician_by_email", req -> invite(req, "physician_email", req.body.path("physician_email").asText()));
        routes.put(p + "delete_invite_physician", req -> changeLinks(req, "outstanding_physician_invites", null, "Invite withdrawn"));
        routes.put(p + "accept_invite_patient", req -> changeLinks(req, "invites_to_accept_or_reject", "links", "Linked with"));
        routes.put(p + "reject_invite_patient", req -> changeLinks(req, "invites_to_accept_or_reject", null, "Declined invite from"));
        routes.put(p + "accept_dashboard_invite_patient", req -> changeLinks(req, "dashboard_invites_to_accept_or_reject", "dashboard_links", "Dashboard linked with"));
        routes.put(p + "reject_dashboard_invite_patient", req -> changeLinks(req, "dashboard_invites_to_accept_or_reject", null, "Declined dashboard invite from"));
        routes.put(p + "delete_link", req -> changeLinks(req, "links", null, "Link deleted with"));
        routes.put(p + "delete_dashboard_link", req -> changeLinks(req, "dashboard_links", null, "Dashboard link deleted with"));
        // In person: the patient scans the QR code a clinician shows (clinicianInPersonQrCode).
        routes.put(p + "invite_patient_in_person_invite_details", req -> {
            req.account();
            ObjectNode invite = inPersonInvite(req);
            if (invite == null) {
                return AccountEndpoints.refusal("invalid_qr_code", "This QR code is not a valid invite.");
            }
            ObjectNode reply = success();
            reply.put("invite_data", invite);
            return reply;
        });
        routes.put(p + "accept_invite_patient_in_person", req -> {
            Store.Account a = req.account();
            ObjectNode invite = inPersonInvite(req);
            if (invite == null) {
                return AccountEndpoints.refusal("invalid_qr_code", "This QR code is not a valid invite.");
            }
            if (find(list(a, "links"), "physician_id", invite.path("physician_id").asInt()) == null) {
                addLink(a, "links", invite, "Linked in person with");
            }
            return linkData(a);
        });
        // Sharing a log with supporters: the account's "supporters" (supporterLinked) and
        // its "log_shares" (associated_type, associated_id, supporter_id).
        routes.put(p + "recovery_path/get_log_supporters", req -> {
            Store.Account a = req.account();
            ObjectNode reply = success();
            ArrayNode shared = reply.putArray("shared_with_supporters");
            for (JsonNode supporter : list(a, "supporters")) {
                if (share(a, req.body, supporter.path("supporter_id").asInt()) != null) {
                    shared.add(supporter);
                }
            }
            reply.putArray("all_supporters").addAll(list(a, "supporters"));
            return reply;
        });
        routes.put(p + "recovery_path/share_logs_with_supporters", req -> {
            Store.Account a = req.account();
            ObjectNode reply = success();
            ArrayNode sharedWith = reply.putArray("shared_with_supporter_ids");
            for (JsonNode supporter : list(a, "supporters")) {
                int id = supporter.path("supporter_id").asInt();
                boolean chosen = false;
                for (JsonNode chosenId : req.body.path("supporter_ids")) {
                    chosen |= chosenId.asInt() == id;
                }
                boolean sharedAll = true;
                for (JsonNode log : req.body.path("logs")) {
                    boolean shared = share(a, log, id) != null;
                    if (chosen && !shared) {
                        ObjectNode share = list(a, "log_shares").addObject();
                        share.put("associated_type", log.path("associated_type").asText());
                        share.put("associated_id", log.path("associated_id").asInt());
                        share.put("supporter_id", id);
                    }
                    sharedAll &= chosen || shared;
                }
                if (sharedAll && req.body.path("logs").size() > 0) {
                    sharedWith.add(id);
                }
            }
            return reply;
        });
        routes.put(p + "recovery_path/unshare_log_with_supporter", req -> {
            Store.Account a = req.account();
            JsonNode share = share(a, req.body, req.body.path("supporter_id").asInt());
            for (Iterator<JsonNode> shares = list(a, "log_shares").getElements(); shares.hasNext(); ) {
                if (shares.next() == share) {
                    shares.remove();
                }
            }
            return success();
        });
        routes.put(p + "ack_accept_or_rejected_physician_invite", req -> {
            Store.Account a = req.account();
            take(list(a, "physician_invites_inform_accepted"), "ref", req.body.path("ref").asInt());
            take(list(a, "physician_invites_inform_rejected"), "ref", req.body.path("ref").asInt());
            return success();
        });
        routes.put(p + "set_physician_avatar", req -> {
            ObjectNode link = find(list(req.account(), "links"), "ref", req.body.path("ref").asInt());
            if (link != null) {
                link.put("avatar_id", req.body.path("avatar_id").asInt());
            }
            return success();
        });
        routes.put(p + "link_history", req -> {
            ObjectNode reply = success();
            ArrayNode events = reply.putArray("link_history");
            ArrayNode history = list(req.account(), "link_history");
            for (int i = history.size() - 1; i >= 0; i--) {
                events.add(aged((ObjectNode) history.get(i), "seconds_ago"));
            }
            return reply;
        });
        // The stand-in's clinicians ask for no auto dashboard, extra details or expectation text.
        routes.put(p + "is_auto_dashboard_clinician", req -> success());
        routes.put(p + "get_expectation_management_text_from_physician", req -> success());
        for (String field : new String[]{"save_name_and_avatar", "set_avatar_id", "set_last_name", "set_mobile_phone_number", "set_can_make_video_calls"}) {
            routes.put(p + field, CareTeamEndpoints::keepProfile);
        }
        for (String to : new String[]{"clinician", "mentor", "sponsor"}) {
            routes.put(p + "format_device_sent_emails/rp_invite_from_patient_to_" + to, req -> {
                ObjectNode reply = success();
                reply.put("subject", "Invitation to link from " + req.body.path("from_name").asText());
                reply.put("body", "Dear " + req.body.path("to_name").asText() + ",\n\n" + req.body.path("custom_message").asText()
                        + "\n\nPlease link with me as my " + to + ".\n\n" + req.body.path("from_name").asText());
                return reply;
            });
        }

        // Direct messages with linked clinicians.
        routes.put(p + "all_physician_messages", req -> {
            Store.Account a = req.account();
            ObjectNode reply = success();
            ArrayNode physicians = reply.putArray("linked_physicians");
            for (JsonNode link : list(a, "links")) {
                physicians.add(physician(a, link, -1, -1));
            }
            reply.putArray("all_supporters");
            reply.putArray("group_chat_headers");
            return reply;
        });
        routes.put(p + "physician_messages", req -> {
            Store.Account a = req.account();
            JsonNode link = linkOf(a, req.body.path("physician_id").asInt());
            ObjectNode reply = success();
            reply.put("physician", physician(a, link, req.body.path("min_physician_to_patient_id").asInt(-1),
                    req.body.path("min_patient_to_physician_id").asInt(-1)));
            return reply;
        });
        routes.put(p + "message_physician", req -> {
            Store.Account a = req.account();
            linkOf(a, req.body.path("physician_id").asInt());
            ObjectNode message = addMessage(a, req.body.path("physician_id").asInt(), req.body.path("message_body").asText(), false);
            ObjectNode reply = success();
            reply.put("ref", message.get("ref").asInt());
            return reply;
        });
        routes.put(p + "edit_patient_message", req -> {
            ObjectNode message = find(list(req.account(), "physician_messages"), "ref", req.body.path("ref").asInt());
            if (message != null && !message.path("from_physician").asBoolean()) {
                message.put("text", req.body.path("text").asText());
            }
            return success();
        });
        routes.put(p + "delete_physician_message", req -> {
            take(list(req.account(), "physician_messages"), "ref", req.body.path("ref").asInt());
            return success();
        });
        routes.put(p + "read_all_physician_messages", req -> {
            for (JsonNode message : list(req.account(), "physician_messages")) {
                if (message.path("physician_id").asInt() == req.body.path("physician_id").asInt()) {
                    ((ObjectNode) message).put("read", true);
                }
            }
            return success();
        });
        routes.put(p + "dismissed_messaging_disclaimer", req -> success());
        routes.put(p + "get_messaging_disclaimer", req -> success());

        // Team messages: comments, which reach the devices by sync.
        routes.putIfAbsent(p + "add_comment", CareTeamEndpoints::addComment);
        routes.put(p + "recovery_path/add_supporter_comment", CareTeamEndpoints::addComment);
        routes.put(p + "recovery_path/add_sponsor_comment", CareTeamEndpoints::addComment);
        routes.putIfAbsent(p + "delete_comment", req -> {
            Store.Account a = req.account();
            ObjectNode reply = success();
            ArrayNode deleted = reply.putArray("deleted_comment_ids");
            deleted.add(req.body.path("comment_id").asInt());
            // Edits replace a comment by a new one; deleting the first deletes them all.
            for (int i = 0; i < deleted.size(); i++) {
                for (ObjectNode comment : a.logs("comments")) {
                    if (comment.path("replaces_comment_id").asInt() == deleted.get(i).asInt()) {
                        deleted.add(comment.get("id").asInt());
                    }
                }
            }
            for (JsonNode id : deleted) {
                a.deleteLog("comments", "comment", id.asInt());
            }
            return reply;
        });
        routes.putIfAbsent(p + "ack_all_comments", req -> success());

        // Documents: the patient's uploads, and sharing them with linked clinicians.
        routes.put(p + "upload_shareable_document", req -> {
            Store.Account a = req.account();
            byte[] data = req.files.get("upload");
            if (data == null) {
                throw new IllegalArgumentException("no upload");
            }
            ObjectNode document = list(a, "shareable_documents").addObject();
            document.put("id", nextRef(a));
            document.put("upload_file_name", req.body.path("upload_file_name").asText());
            document.put("file_size_bytes", data.length);
            document.put("local_date", req.body.path("local_date").asText());
            document.put("description", req.body.path("description").asText());
            document.put("file_token", keepFile(data));
            return success();
        });
        routes.put(p + "get_shareable_documents_data", req -> {
            Store.Account a = req.account();
            ObjectNode reply = success();
            ArrayNode documents = reply.putArray("shareable_documents");
            for (JsonNode document : list(a, "shareable_documents")) {
                ObjectNode out = documents.addObject();
                out.putAll((ObjectNode) document);
                out.remove("file_token");
            }
            ArrayNode links = reply.putArray("links");
            for (JsonNode link : list(a, "links")) {
                links.add(aged((ObjectNode) link, "created_seconds_ago"));
            }
            return reply;
        });
        routes.put(p + "delete_shareable_document", req -> {
            take(list(req.account(), "shareable_documents"), "id", req.body.path("shareable_document_id").asInt());
            return success();
        });
        routes.put(p + "share_document", req -> {
            Store.Account a = req.account();
            ObjectNode document = find(list(a, "shareable_documents"), "id", req.body.path("shareable_document_id").asInt());
            if (document == null) {
                throw new IllegalArgumentException("no such document");
            }
            ObjectNode shared = JSON.createObjectNode();
            shared.putAll(document);
            shared.remove("id");
            shared.put("shareable_document_id", document.get("id").asInt());
            shared.put("local_date", req.body.path("local_date").asText());
            shared.put("shared_by_patient", true);
            shared.put("physician_ids", req.body.path("physician_ids"));
            a.addLog("shared_documents", shared);
            return success();
        });
        routes.put(p + "get_shareable_document_url", req -> {
            Store.Account a = req.account();
            String token = null;
            for (ObjectNode shared : a.logs("shared_documents")) {
                if (shared.get("id").asInt() == req.body.path("shared_document_id").asInt()) {
                    token = shared.path("file_token").getTextValue();
                }
            }
            ObjectNode document = find(list(a, "shareable_documents"), "id", req.body.path("shareable_document_id").asInt());
            if (token == null && document != null) {
                token = document.path("file_token").getTextValue();
            }
            if (token == null) {
                throw new IllegalArgumentException("no such document");
            }
            ObjectNode reply = success();
            reply.put("url", fileUrl(token));
            return reply;
        });
        routes.put(p + "ack_shared_document_notification", req -> success());

        // Video calls: what the patient did with each call, by room.
        for (String answer : new String[]{"accept", "decline", "end"}) {
            routes.put(p + answer + "_video_call", req -> {
                req.account().data.with("video_calls").put(req.body.path("jitsi_room_id").asText(), answer);
                return success();
            });
        }

        // Support: the triage tree and the tickets filed from it.
        routes.put(p + "get_support_triage_tree", req -> {
            ObjectNode root = success();
            ArrayNode topics = root.putArray("children");
            if (!req.body.path("exclude_find_clinician").asBoolean()) {
                topic(topics, "Find a clinician", "about:blank");
            }
            topic(topic(topics, "My account", null).putArray("children"), "Logging in", "about:blank");
            topic(topics, "Something else", null);
            return root;
        });
        routes.put(p + "create_support_ticket", req -> {
            Store.Account a = req.account();
            ObjectNode ticket = list(a, "support_tickets").addObject();
            ticket.put("ticket_id", nextRef(a));
            for (String field : new String[]{"email", "message", "topic", "device", "os_version"}) {
                ticket.put(field, req.body.path(field).getTextValue());
            }
            ObjectNode reply = success();
            reply.put("ticket_id", ticket.get("ticket_id").asInt());
            return reply;
        });
    }

    // ----- The clinician's side, for tests

    /** A clinician invites the patient to link; returns the invite (its "ref" is what the app accepts). */
    public static ObjectNode clinicianInvites(Store.Account a, String physicianName, String clinicName, String linkCode, String message) {
        ObjectNode invite = list(a, "invites_to_accept_or_reject").addObject();
        invite.put("ref", nextRef(a));
        invite.put("physician_id", nextRef(a));
        invite.put("physician_name", physicianName);
        invite.put("clinic_name", clinicName);
        invite.put("physician_link_code", linkCode);
        invite.put("custom_message", message);
        invite.put("created_at", now());
        return invite;
    }

    /**
     * The clinician of the patient's outstanding invite ref accepts it (a link, told to the
     * patient) or declines it; returns the link, or null.
     */
    public static ObjectNode clinicianAnswers(Store.Account a, int ref, boolean accept, String reply) {
        ObjectNode invite = take(list(a, "outstanding_physician_invites"), "ref", ref);
        if (invite == null) {
            return null;
        }
        ObjectNode inform = list(a, accept ? "physician_invites_inform_accepted" : "physician_invites_inform_rejected").addObject();
        inform.put("ref", nextRef(a));
        inform.put("physician_name", invite.path("physician_name").getTextValue());
        inform.put("physician_email", invite.path("physician_email").getTextValue());
        inform.put("physician_reply", reply);
        inform.put("created_at", now());
        if (!accept) {
            history(a, "Invite declined by " + invite.path("physician_name").asText());
            return null;
        }
        invite.put("physician_id", nextRef(a));
        return addLink(a, "links", invite, "Linked with");
    }

    /** A clinician the patient is already linked with; returns the link. */
    public static ObjectNode clinicianLinked(Store.Account a, String physicianName, String clinicName) {
        ObjectNode invite = take(list(a, "invites_to_accept_or_reject"), "ref", clinicianInvites(a, physicianName, clinicName, null, null).get("ref").asInt());
        return addLink(a, "links", invite, "Linked with");
    }

    /**
     * A clinician shows a QR code for linking in person (any patient of store's backend may scan
     * it); returns its payload, as the app's scanner reads it.
     */
    public static String clinicianInPersonQrCode(Store store, String physicianName, String clinicName) {
        Map<String, ObjectNode> invites = IN_PERSON.computeIfAbsent(store, k -> new ConcurrentHashMap<>());
        ObjectNode invite = JSON.createObjectNode();
        String id = String.valueOf(invites.size() + 1);
        invite.put("ref", invites.size() + 1);
        invite.put("physician_id", 1000 + invites.size() + 1);
        invite.put("physician_name", physicianName);
        invite.put("clinic_name", clinicName);
        invite.put("qr_code_lookup_secret", UUID.randomUUID().toString().replace("-", ""));
        invites.put(id, invite);
        return "https://links.example/inp/" + id + "/" + invite.get("qr_code_lookup_secret").asText();
    }

    /** A supporter (a friend or relative the patient invited) is linked; returns it as LinkedSupporter. */
    public static ObjectNode supporterLinked(Store.Account a, String name) {
        ObjectNode supporter = list(a, "supporters").addObject();
        supporter.put("supporter_id", nextRef(a));
        supporter.put("name", name);
        supporter.put("supporter_avatar_id", 1);
        return supporter;
    }

    /** A clinic invites the patient to link its dashboard. */
    public static ObjectNode clinicianInvitesDashboard(Store.Account a, String displayName, String clinicName) {
        ObjectNode invite = list(a, "dashboard_invites_to_accept_or_reject").addObject();
        invite.put("ref", nextRef(a));
        invite.put("display_name", displayName);
        invite.put("clinic_name", clinicName);
        invite.put("created_at", now());
        return invite;
    }

    /** A linked clinician writes to the patient; returns the message. */
    public static ObjectNode clinicianMessages(Store.Account a, int physicianId, String text) {
        return addMessage(a, physicianId, text, true);
    }

    /** A team member writes in the team chat; devices get it by sync. */
    public static ObjectNode teamComment(Store.Account a, String clinicianName, String text) {
        ObjectNode comment = JSON.createObjectNode();
        comment.put("text", text);
        comment.put("clinician_name", clinicianName);
        comment.put("from_patient", false);
        comment.put("is_from_caller", false);
        return a.addLog("comments", comment);
    }

    /** A linked clinician shares a file with the patient; devices get it by sync. */
    public static ObjectNode clinicianShares(Store.Account a, int physicianId, String fileName, byte[] data, String localDate) {
        ObjectNode shared = JSON.createObjectNode();
        shared.put("upload_file_name", fileName);
        shared.put("file_size_bytes", data.length);
        shared.put("local_date", localDate);
        shared.put("shared_by_patient", false);
        shared.put("physician_id", physicianId);
        shared.put("file_token", keepFile(data));
        return a.addLog("shared_documents", shared);
    }

    // ----- Helpers

    /** A triage node with a title and, for a help page, its address. */
    private static ObjectNode topic(ArrayNode topics, String title, String resourceUrl) {
        ObjectNode topic = topics.addObject();
        topic.put("title", title);
        topic.put("resource_url", resourceUrl);
        return topic;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The account's list name in its data, made when first used. */
    private static ArrayNode list(Store.Account a, String name) {
        JsonNode list = a.data.get(name);
        return list instanceof ArrayNode ? (ArrayNode) list : a.data.putArray(name);
    }

    /** A new number for refs, physician and document ids, unique within the account. */
    private static int nextRef(Store.Account a) {
        int ref = a.data.path("next_ref").asInt(1);
        a.data.put("next_ref", ref + 1);
        return ref;
    }

    private static ObjectNode find(ArrayNode list, String key, int value) {
        for (JsonNode item : list) {
            if (item.path(key).asInt() == value) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    /** Removes and returns the item whose key is value, or null. */
    private static ObjectNode take(ArrayNode list, String key, int value) {
        for (Iterator<JsonNode> items = list.getElements(); items.hasNext(); ) {
            JsonNode item = items.next();
            if (item.path(key).asInt() == value) {
                items.remove();
                return (ObjectNode) item;
            }
        }
        return null;
    }

    /** A copy as the app reads it: created_at becomes its age in seconds under ageField. */
    private static ObjectNode aged(ObjectNode item, String ageField) {
        ObjectNode copy = JSON.createObjectNode();
        copy.putAll(item);
        copy.put(ageField, now() - item.path("created_at").asLong(now()));
        copy.remove("created_at");
        return copy;
    }

    private static void history(Store.Account a, String description) {
        ObjectNode event = list(a, "link_history").addObject();
        event.put("description", description);
        event.put("created_at", now());
    }

    private static ObjectNode linkData(Store.Account a) {
        ObjectNode reply = success();
        for (String kind : new String[]{"links", "dashboard_links"}) {
            ArrayNode out = reply.putArray(kind);
            for (JsonNode link : list(a, kind)) {
                out.add(aged((ObjectNode) link, "created_seconds_ago"));
            }
        }
        ObjectNode invites = reply.putObject("link_invites");
        for (String kind : INVITE_LISTS) {
            ArrayNode out = invites.putArray(kind);
            for (JsonNode invite : list(a, kind)) {
                out.add(aged((ObjectNode) invite, "invited_seconds_ago"));
            }
        }
        reply.put("avatar_id", a.data.get("avatar_id"));
        reply.put("has_been_linked_at_some_point", a.data.path("has_been_linked_at_some_point").asBoolean());
        reply.put("has_account_v2", true);
        return reply;
    }

    /** A new outstanding invite to a clinician by code or email, or the resent one. */
    private static JsonNode invite(Backend.Request req, String key, String value) throws Backend.AuthFailed {
        Store.Account a = req.account();
        ObjectNode invite = null;
        for (JsonNode old : list(a, "outstanding_physician_invites")) {
            if (value.equalsIgnoreCase(old.path(key).asText())) {
                invite = (ObjectNode) old;
            }
        }
        if (invite == null) {
            invite = list(a, "outstanding_physician_invites").addObject();
            invite.put("ref", nextRef(a));
            history(a, "Invited " + req.body.path("physician_name").asText());
        }
        invite.put(key, value);
        invite.put("physician_name", req.body.path("physician_name").asText());
        invite.put("custom_message", req.body.path("custom_message").asText());
        invite.put("created_at", now());
        return linkData(a);
    }

    /**
     * Takes item "ref" from list "from"; a "to" list gets it as a link (made now). The history
     * notes what happened with whom.
     */
    private static JsonNode changeLinks(Backend.Request req, String from, String to, String what) throws Backend.AuthFailed {
        Store.Account a = req.account();
        ObjectNode item = take(list(a, from), "ref", req.body.path("ref").asInt());
        if (item == null) {
            throw new IllegalArgumentException("no such link or invite");
        }
        if (to != null) {
            addLink(a, to, item, what);
        } else {
            history(a, what + " " + item.path(item.has("physician_name") ? "physician_name" : "clinic_name").asText());
        }
        return linkData(a);
    }

    /** The account's share of the log (associated_type and associated_id of log) with the supporter, or null. */
    private static JsonNode share(Store.Account a, JsonNode log, int supporterId) {
        for (JsonNode share : list(a, "log_shares")) {
            if (share.path("supporter_id").asInt() == supporterId && share.path("associated_id").asInt() == log.path("associated_id").asInt()
                    && share.path("associated_type").asText().equals(log.path("associated_type").asText())) {
                return share;
            }
        }
        return null;
    }

    /** The in-person invite whose lookup id and secret the request carries, as InviteFromPhysician, or null. */
    private static ObjectNode inPersonInvite(Backend.Request req) {
        ObjectNode invite = IN_PERSON.computeIfAbsent(req.store, k -> new ConcurrentHashMap<>()).get(req.body.path("qr_code_lookup_id").asText());
        if (invite == null || !invite.path("qr_code_lookup_secret").asText().equals(req.body.path("qr_code_lookup_secret").asText())) {
            return null;
        }
        ObjectNode data = JSON.createObjectNode();
        data.putAll(invite);
        data.remove("qr_code_lookup_secret");
        data.put("invited_seconds_ago", 0);
        return data;
    }

    private static ObjectNode addLink(Store.Account a, String list, ObjectNode from, String what) {
        ObjectNode link = list(a, list).addObject();
        link.put("ref", nextRef(a));
        for (String field : new String[]{"physician_id", "physician_name", "physician_link_code", "clinic_name", "display_name"}) {
            if (from.has(field)) {
                link.put(field, from.get(field));
            }
        }
        if (list.equals("links")) {
            link.put("avatar_id", 4);
            // A linked clinician's team can be written to.
            a.data.with("sync_flags").put("can_send_team_messages", true);
        }
        link.put("created_at", now());
        a.data.put("has_been_linked_at_some_point", true);
        history(a, what + " " + link.path(link.has("physician_name") ? "physician_name" : "clinic_name").asText());
        return link;
    }

    private static JsonNode linkOf(Store.Account a, int physicianId) {
        ObjectNode link = find(list(a, "links"), "physician_id", physicianId);
        if (link == null) {
            throw new IllegalArgumentException("not linked with " + physicianId);
        }
        return link;
    }

    private static ObjectNode addMessage(Store.Account a, int physicianId, String text, boolean fromPhysician) {
        ObjectNode message = list(a, "physician_messages").addObject();
        message.put("ref", nextRef(a));
        message.put("physician_id", physicianId);
        message.put("text", text);
        message.put("from_physician", fromPhysician);
        message.put("read", !fromPhysician);
        message.put("created_at", now());
        return message;
    }

    /** The clinician with their messages, only those above the given refs (-1: all) on each side. */
    private static ObjectNode physician(Store.Account a, JsonNode link, int minFromPhysician, int minFromPatient) {
        ObjectNode physician = JSON.createObjectNode();
        for (String field : new String[]{"physician_id", "physician_name", "avatar_id"}) {
            physician.put(field, link.get(field));
        }
        physician.put("can_patient_send_messages", true);
        ArrayNode messages = physician.putArray("messages");
        int unread = 0;
        for (JsonNode message : list(a, "physician_messages")) {
            boolean fromPhysician = message.path("from_physician").asBoolean();
            if (message.path("physician_id").asInt() != link.path("physician_id").asInt()
                    || message.path("ref").asInt() <= (fromPhysician ? minFromPhysician : minFromPatient)) {
                continue;
            }
            ObjectNode out = aged((ObjectNode) message, "seconds_ago");
            out.remove("read");
            messages.add(out);
            physician.put("last_message_seconds_ago", out.get("seconds_ago").asLong());
            unread += fromPhysician && !message.path("read").asBoolean() ? 1 : 0;
        }
        physician.put("unread_count", unread);
        return physician;
    }

    /** Team, supporter or sponsor comment from the patient; replies with the kept comment. */
    private static JsonNode addComment(Backend.Request req) throws Backend.AuthFailed {
        ObjectNode fields = JSON.createObjectNode();
        fields.putAll(req.body);
        fields.put("from_patient", true);
        fields.put("is_from_caller", true);
        for (String ids : new String[]{"supporter_ids", "sponsor_ids"}) {
            if (fields.has(ids)) {
                fields.put("shared_with_" + ids, fields.remove(ids));
            }
        }
        ObjectNode comment = JSON.createObjectNode();
        comment.putAll(req.account().addLog("comments", fields));
        comment.put("created_seconds_ago", 0);
        ObjectNode reply = success();
        reply.put("comment", comment);
        return reply;
    }

    /** Name, last name, avatar, phone number or video-call ability the app sent, kept. */
    private static JsonNode keepProfile(Backend.Request req) throws Backend.AuthFailed {
        Store.Account a = req.account();
        for (String field : new String[]{"patient_name", "patient_last_name", "last_name", "phone_number", "can_make_video_calls"}) {
            if (req.body.has(field)) {
                a.data.put(field, req.body.get(field));
            }
        }
        if (req.body.has("avatar_id")) {
            a.data.put("avatar_id", req.body.path("avatar_id").asInt());
        }
        return success();
    }

    private static String keepFile(byte[] data) {
        String token = UUID.randomUUID().toString();
        FILES.put(token, data);
        return token;
    }

    /** The download address of a kept file, on the loopback file server (started once). */
    private static synchronized String fileUrl(String token) throws IOException {
        if (sFileServer == null) {
            sFileServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(CareTeamEndpoints::serveFiles, "care-team-files");
            thread.setDaemon(true);
            thread.start();
        }
        return "http://" + sFileServer.getInetAddress().getHostAddress() + ":" + sFileServer.getLocalPort() + "/files/" + token;
    }

    private static void serveFiles() {
        while (true) {
            try (Socket socket = sFileServer.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] requestLine = String.valueOf(in.readLine()).split(" ");
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    // The request's headers are read and ignored.
                }
                byte[] data = requestLine.length > 1 && requestLine[1].startsWith("/files/") ? FILES.get(requestLine[1].substring(7)) : null;
                OutputStream out = socket.getOutputStream();
                out.write(((data == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Length: "
                        + (data == null ? 0 : data.length) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (data != null) {
                    out.write(data);
                }
                out.flush();
            } catch (IOException e) {
                // One failed download; keep serving.
            }
        }
    }
}
