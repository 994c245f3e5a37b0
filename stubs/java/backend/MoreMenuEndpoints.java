/*
 * Backend stand-in (not the app's code): the More menu's affirmation collection and support
 * message. The likes are the account's data "likes" (id, text or image_url), in the
 * user's order; an affirmation is liked outside these screens, which a test plays with like().
 * A support message is kept with the account (data "support_messages").
 */
package backend;

import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.Backend.success;
import static backend.MeditationsEndpoints.list;
import static backend.MeditationsEndpoints.nextId;
import static backend.MeditationsEndpoints.ok;
import static backend.MeditationsEndpoints.remove;

public class MoreMenuEndpoints {
    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        routes.put(p + "your_likes", req -> ok("likes", list(req.account(), "likes")));
        routes.put(p + "delete_like", req -> {
            if (remove(list(req.account(), "likes"), "id", req.body.path("like_id")) == null) {
                throw new IllegalArgumentException("no such like");
            }
            return success();
        });
        // The new order lists each like once; likes it leaves out keep their place at the end.
        routes.put(p + "reorder_likes", req -> {
            ArrayNode likes = list(req.account(), "likes");
            ArrayNode ordered = Backend.JSON.createArrayNode();
            for (JsonNode id : req.body.path("like_ids")) {
                ObjectNode like = remove(likes, "id", id);
                if (like != null) {
                    ordered.add(like);
                }
            }
            ordered.addAll(likes);
            likes.removeAll();
            likes.addAll(ordered);
            return success();
        });
        routes.put(p + "contact_support", req -> {
            if (req.body.path("message").asText().trim().isEmpty()) {
                throw new IllegalArgumentException("no message");
            }
            return OtherScreensEndpoints.keep(req, "support_messages");
        });
    }

    /** The user likes an affirmation (a text, or an image at imageUrl); returns the like. */
    public static ObjectNode like(Store.Account account, String text, String imageUrl) {
        ObjectNode like = list(account, "likes").addObject();
        like.put("id", nextId(account));
        like.put("text", text);
        like.put("image_url", imageUrl);
        return like;
    }
}
