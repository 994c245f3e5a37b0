/*
 * Backend stand-in (not the app's code): the referral search, the German treatment options, the
 * smiley rating and the NPS answers.
 *
 * The clinician directory and the German treatment options come from outside the app; a test
 * plays that side with listClinician and listTreatmentOption (per backend, by its Store). The
 * search form is built from the listed clinicians. A search hands the app the directory's
 * address (a small loopback server); the app fetches it and uploads what it got, and the search
 * filters those uploaded clinicians by the form's fields. The help centre's search (articles a test
 * lists with listHelpArticle) is served there too. Ratings, NPS answers, new-patient
 * requests and notify requests are kept in the account's data.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static backend.Backend.JSON;
import static backend.Backend.success;

public class OtherScreensEndpoints {
    /** Optional filters of the search form: key (a clinician's list, top level or in lead_preferences), label, multiple. */
    private static final Object[][] FILTERS = {
            {"insurance_accepted", "Insurance", true},
            {"age_ranges", "Age Group", true},
            {"telemedicine_or_local", "Telehealth", false},
            {"treatment_settings", "Level of Care", true},
            {"conditions_treated", "Conditions Treated", true},
            {"payments_accepted", "Payment Options", true},
    };
    /** Per backend (Store): "directory" (listed clinicians) and "treatment_options". */
    private static final Map<String, ObjectNode> LISTED = new ConcurrentHashMap<>();
    private static HttpServer sDirectoryServer;

    static void register(Map<String, Backend.Handler> routes) {
        String p = "/rr_patient/";
        String r = p + "referrals/";
        routes.put(r + "get_referrals_search_configuration", req -> {
            req.account();
            ObjectNode reply = success();
            reply.put("referral_search_parameters_data", searchConfiguration(directory(req.store)));
            return reply;
        });
        routes.put(r + "initiate_search_for_clinician", req -> {
            req.account();
            ObjectNode pair = JSON.createObjectNode();
            pair.put("ref", "directory");
            pair.put("url", directoryUrl(req.store));
            ObjectNode reply = success();
            reply.putArray("ref_url_pairs").add(pair);
            return reply;
        });
        routes.put(r + "search_for_clinician", req -> {
            req.account();
            ObjectNode reply = success();
            reply.put("clinicians", search(req.body));
            return reply;
        });
        routes.put(r + "send_new_patient_request", req -> keepForClinician(req, "new_patient_requests"));
        routes.put(r + "notify_when_clinician_accepting_new_patients", req -> keepForClinician(req, "accepting_new_patients_notifications"));
        routes.put(p + "german_referral_flow_content_v2", req -> {
            req.account();
            ObjectNode reply = success();
            reply.put("treatment_options", listed(req.store, "treatment_options"));
            return reply;
        });
        routes.put(p + "smiley_rating", req -> keep(req, "smiley_ratings"));
        routes.put(p + "save_nps_answers", req -> keep(req, "nps_answers"));
    }

    /**
     * Lists a clinician in the directory of store's backend (the directory's side) and returns it
     * with its referral_target_entity_id and its locations' referral_target_location_id. Fields:
     * those of the app's ReferralSearchResult plus "profession" and "specialties" (searched).
     */
    public static ObjectNode listClinician(Store store, ObjectNode clinician) {
        ArrayNode directory = directory(store);
        synchronized (directory) {
            clinician.put("referral_target_entity_id", directory.size() + 1);
            int locationId = 1;
            for (JsonNode location : clinician.path("locations")) {
                ((ObjectNode) location).put("referral_target_location_id", (directory.size() + 1) * 100 + locationId++);
            }
            directory.add(clinician);
        }
        return clinician;
    }

    /** Adds one German treatment option (the content side). */
    public static void listTreatmentOption(Store store, String name, String summaryDescription, String linkUri) {
        ObjectNode option = listed(store, "treatment_options").addObject();
        option.put("name", name);
        option.put("summary_description", summaryDescription);
        option.put("link_uri", linkUri);
    }

    private static ArrayNode listed(Store store, String key) {
        ObjectNode lists = LISTED.computeIfAbsent(token(store), k -> JSON.createObjectNode());
        synchronized (lists) {
            return lists.get(key) instanceof ArrayNode ? (ArrayNode) lists.get(key) : lists.putArray(key);
        }
    }

    private static ArrayNode directory(Store store) {
        return listed(store, "directory");
    }

    private static String token(Store store) {
        return Integer.toHexString(System.identityHashCode(store));
    }

    /** The address where the app fetches store's directory. */
    private static String directoryUrl(Store store) throws IOException {
        directory(store);
        return server() + "/directory/" + token(store);
    }

    /**
     * Adds one article to the help centre (the help centre's side); a help search finds it by a
     * word of its name or answer sample.
     */
    public static void listHelpArticle(Store store, String name, String answerSample, String url) {
        ObjectNode article = listed(store, "help_articles").addObject();
        article.put("name", name);
        article.put("answer_sample", answerSample);
        article.put("url", url);
    }

    /** The address of store's help centre, which the app's help search (help.app.example) stands for. */
    public static String helpCenterUrl(Store store) throws IOException {
        listed(store, "help_articles");
        return server() + "/help/" + token(store);
    }

    /** The loopback server of the directory and the help centre, started once. */
    private static synchronized String server() throws IOException {
        if (sDirectoryServer == null) {
            sDirectoryServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            sDirectoryServer.createContext("/directory/", exchange -> {
                ObjectNode lists = LISTED.get(exchange.getRequestURI().getPath().substring("/directory/".length()));
                send(exchange, lists == null ? JSON.createArrayNode() : lists.get("directory"));
            });
            // /help/<store>/<locale>/search?query=...: the articles with a word of the query.
            sDirectoryServer.createContext("/help/", exchange -> {
                String[] path = exchange.getRequestURI().getPath().split("/");
                ObjectNode lists = LISTED.get(path[2]);
                String query = exchange.getRequestURI().getQuery();
                query = query == null ? "" : URLDecoder.decode(query.replaceAll(".*\\bquery=([^&]*).*", "$1"), "UTF-8").toLowerCase(Locale.ROOT);
                ArrayNode found = JSON.createArrayNode();
                for (JsonNode article : lists == null ? JSON.createArrayNode() : lists.path("help_articles")) {
                    String text = (article.path("name").asText() + " " + article.path("answer_sample").asText()).toLowerCase(Locale.ROOT);
                    boolean matches = false;
                    for (String word : query.split("\\W+")) {
                        matches |= !word.isEmpty() && text.contains(word);
                    }
                    if (matches) {
                        ObjectNode question = found.addObject().putObject("question");
                        question.putAll((ObjectNode) article);
                        question.put("host", "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                                + exchange.getLocalAddress().getPort() + "/help/" + path[2]);
                    }
                }
                send(exchange, found);
            });
            sDirectoryServer.start();
        }
        InetSocketAddress address = sDirectoryServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    private static void send(HttpExchange exchange, JsonNode reply) throws IOException {
        byte[] out = JSON.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The search form: professions and specialties, zip, and the filters the clinicians offer. */
    private static ObjectNode searchConfiguration(ArrayNode directory) {
        ObjectNode data = JSON.createObjectNode();
        ObjectNode professions = data.putObject("professions");
        professions.put("key", "professions");
        professions.put("label_text", "Profession");
        professions.put("select_speciality_button_text", "Select Specialty");
        ArrayNode checkboxes = professions.putArray("checkboxes");
        ArrayNode specialties = professions.putArray("select_speciality_options");
        ObjectNode locations = data.putObject("locations");
        locations.put("key", "zip_code");
        locations.put("label_text", "Zip Code");
        ObjectNode optional = data.putObject("optional_filters");
        optional.put("label_text", "Optional Filters");
        ArrayNode filters = optional.putArray("filters");
        synchronized (directory) {
            for (String profession : distinct(directory, "profession")) {
                ObjectNode checkbox = checkboxes.addObject();
                checkbox.put("value", profession);
                checkbox.put("label_text", profession);
            }
            for (String specialty : distinct(directory, "specialties")) {
                ObjectNode option = specialties.addObject();
                option.put("value", specialty);
                option.put("label_text", specialty);
            }
            for (Object[] filter : FILTERS) {
                Set<String> options = distinct(directory, (String) filter[0]);
                if (!options.isEmpty()) {
                    ObjectNode entry = filters.addObject();
                    entry.put("key", (String) filter[0]);
                    entry.put("label_text", (String) filter[1]);
                    entry.put("allow_multiple_selection", (Boolean) filter[2]);
                    ArrayNode values = entry.putArray("options");
                    options.forEach(values::add);
                }
            }
        }
        return data;
    }

    /** A clinician's values for key: a text, a list, or a list in lead_preferences. */
    private static Set<String> values(JsonNode node, String key) {
        JsonNode value = node.has(key) ? node.get(key) : node.path("lead_preferences").path(key);
        Set<String> values = new LinkedHashSet<>();
        if (value.isTextual()) {
            values.add(value.asText());
        }
        for (JsonNode item : value.isArray() ? value : JSON.createArrayNode()) {
            values.add(item.asText());
        }
        return values;
    }

    private static Set<String> distinct(ArrayNode clinicians, String key) {
        Set<String> all = new LinkedHashSet<>();
        for (JsonNode clinician : clinicians) {
            all.addAll(values(clinician, key));
        }
        return all;
    }

    /**
     * The uploaded clinicians (search_result_payloads, "error" ones left out) that match: any
     * profession or specialty asked for, a location near the zip (same first three digits) or in
     * its state, and for each filter sent, one of its values.
     */
    private static ArrayNode search(ObjectNode body) throws IOException {
        ArrayNode found = JSON.createArrayNode();
        ArrayNode uploaded = JSON.createArrayNode();
        for (JsonNode payload : body.path("search_result_payloads")) {
            if (!"error".equals(payload.asText())) {
                uploaded.addAll((ArrayNode) JSON.readTree(payload.asText()));
            }
        }
        Set<String> professions = values(body, "professions");
        String zip = body.path("zip_code").asText().trim();
        String near = zip.length() < 3 ? zip : zip.substring(0, 3);
        Set<String> states = new LinkedHashSet<>();
        for (JsonNode clinician : uploaded) {
            for (JsonNode location : clinician.path("locations")) {
                if (location.path("zip").asText().startsWith(near)) {
                    states.add(location.path("state").asText());
                }
            }
        }
        for (JsonNode clinician : uploaded) {
            boolean matches = professions.isEmpty() || !disjoint(professions, values(clinician, "profession"))
                    || !disjoint(professions, values(clinician, "specialties"));
            if (!zip.isEmpty()) {
                boolean nearby = "nearby".equals(body.path("location_specifier").asText());
                boolean located = false;
                for (JsonNode location : clinician.path("locations")) {
                    located |= nearby ? location.path("zip").asText().startsWith(near) : states.contains(location.path("state").asText());
                }
                matches &= located;
            }
            for (Object[] filter : FILTERS) {
                if (body.has((String) filter[0])) {
                    matches &= !disjoint(values(body, (String) filter[0]), values(clinician, (String) filter[0]));
                }
            }
            if (matches) {
                found.add(clinician);
            }
        }
        return found;
    }

    private static boolean disjoint(Set<String> a, Set<String> b) {
        for (String value : a) {
            if (b.contains(value)) {
                return false;
            }
        }
        return true;
    }

    /** Keeps a request about a listed clinician (by referral target or Monarch id) in the account's data. */
    private static JsonNode keepForClinician(Backend.Request req, String key) throws Backend.AuthFailed {
        boolean listed = false;
        for (JsonNode clinician : directory(req.store)) {
            listed |= req.body.has("monarch_clinician_id")
                    ? clinician.path("monarch_clinician_id").asText().equals(req.body.path("monarch_clinician_id").asText())
                    : clinician.path("referral_target_entity_id").asLong() == req.body.path("referral_target_entity_id").asLong();
        }
        if (!listed) {
            throw new IllegalArgumentException("no such clinician");
        }
        return keep(req, key);
    }

    /** Keeps the request's own fields in the account's data under key. */
    static JsonNode keep(Backend.Request req, String key) throws Backend.AuthFailed {
        ObjectNode kept = JSON.createObjectNode();
        for (Iterator<String> fields = req.body.getFieldNames(); fields.hasNext(); ) {
            String field = fields.next();
            if (!Store.REQUEST_FIELDS.contains(field)) {
                kept.put(field, req.body.get(field));
            }
        }
        kept.put("server_time", System.currentTimeMillis());
        MeditationsEndpoints.list(req.account(), key).add(kept);
        return success();
    }
}
