/*
 * Backend stand-in (not the app's code): a small HTTP server on loopback that answers the app's
 * server calls from what the app sent before, kept in memory (Store). Written from the app's
 * callers; only the endpoints the app calls.
 *
 * Run: java backend.Backend [port]   (port 0 or none: a free one; the port is printed)
 * Point the app at it: ServerSetting localhost (2) and its port (ServerSetting.setLocalhostPort).
 *
 * Adding endpoints: write a class with "static void register(Map<String, Handler> routes)" that
 * puts path -> handler (paths as the app posts them, e.g. "/rr_patient/add_anger_log"), and call
 * it in Backend's constructor. A handler reads req.body (JSON, url-encoded or multipart fields),
 * req.account() (the caller's account, or an auth_failed reply) and req.store, and returns the
 * reply; success() starts one, addsLog and deletesLog make the usual log endpoints. A log kept in
 * the account's sync list (e.g. "anger_logs") reaches every device of the account by sync.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class Backend {
    public static final ObjectMapper JSON = new ObjectMapper();

    /** Answers one request; returns the reply's JSON. */
    public interface Handler {
        JsonNode handle(Request req) throws Exception;
    }

    /** Thrown when a request's account credentials don't match an account. */
    public static class AuthFailed extends Exception {
    }

    public static class Request {
        public final String path;
        public final ObjectNode body;
        /** Multipart file parts by field name. */
        public final Map<String, byte[]> files;
        public final Store store;

        Request(String path, ObjectNode body, Map<String, byte[]> files, Store store) {
            this.path = path;
            this.body = body;
            this.files = files;
            this.store = store;
        }

        /** The account whose device uuid and secret the request carries. */
        public Store.Account account() throws AuthFailed {
            Store.Account account = store.account(body.path("account_v2_device_uuid").asText(), body.path("account_v2_long_lived_secret").asText());
            if (account == null) {
                throw new AuthFailed();
            }
            return account;
        }
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        Sync.register(routes);
        ReminderEndpoints.register(routes);
        CareTeamEndpoints.register(routes);
        MeditationsEndpoints.register(routes);
        MealsAndGroupsEndpoints.register(routes);
        ReviewAndGoalsEndpoints.register(routes);
        SkillsEndpoints.register(routes);
        DbtDiaryCardEndpoints.register(routes);
        QuestionnairesEndpoints.register(routes);
        OtherScreensEndpoints.register(routes);
        LogEntryEndpoints.register(routes);
        LogTypesEndpoints.register(routes);
        AccountEndpoints.register(routes);
        SettingsEndpoints.register(routes);
        LogsEndpoints.register(routes);
        NoticesEndpoints.register(routes);
        MoreMenuEndpoints.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        WallpapersEndpoints.register(server);
        server.start();
    }

    /** Starts a backend with an empty store on loopback; port 0 picks a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** Adds or replaces an endpoint (e.g. from a test). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static ObjectNode success() {
        return reply("success", true);
    }

    /**
     * An add endpoint: keeps the body as a log of list (Store.Account.addLog) and replies success
     * with the new id under idField (e.g. "add_anger_log": addsLog("anger_logs", "anger_log_id")).
     */
    public static Handler addsLog(String list, String idField) {
        return req -> {
            ObjectNode reply = success();
            reply.put(idField, req.account().addLog(list, req.body).get("id").asInt());
            return reply;
        };
    }

    /** A delete endpoint: removes log "id" of list; devices learn it as a deleted logType by sync. */
    public static Handler deletesLog(String list, String logType) {
        return req -> {
            req.account().deleteLog(list, logType, req.body.path("id").asInt());
            return success();
        };
    }

    /** A reply with one field. */
    public static ObjectNode reply(String key, Object value) {
        return JSON.valueToTree(Collections.singletonMap(key, value));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonNode reply;
        int status = 200;
        try {
            Map<String, byte[]> files = new HashMap<>();
            ObjectNode body = parse(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes(), files);
            Handler handler = routes.get(path);
            if (handler == null) {
                status = 404;
                reply = error("no endpoint " + path);
            } else {
                reply = handler.handle(new Request(path, body, files, store));
            }
        } catch (AuthFailed e) {
            reply = reply("auth_failed", true);
        } catch (Exception e) {
            status = 500;
            reply = error(String.valueOf(e));
        }
        // A text reply (e.g. "success" of a form post) goes out as plain text.
        byte[] out = reply.isTextual() ? reply.getTextValue().getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static ObjectNode error(String message) {
        ObjectNode error = reply("error", true);
        error.put("error_message", message);
        return error;
    }

    /** The body's fields: a JSON object, url-encoded fields, or multipart fields (files apart). */
    static ObjectNode parse(String contentType, byte[] data, Map<String, byte[]> files) throws IOException {
        String type = contentType == null ? "" : contentType;
        String text = new String(data, StandardCharsets.UTF_8);
        ObjectNode body = JSON.createObjectNode();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String latin = new String(data, StandardCharsets.ISO_8859_1);
            for (String part : latin.split(boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                byte[] value = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, headerEnd).contains("filename=")) {
                    files.put(name, value);
                } else {
                    body.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].length() > 0) {
                    body.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        } else if (text.trim().startsWith("{")) {
            body = (ObjectNode) JSON.readTree(text);
        }
        return body;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + backend.server.getAddress());
    }
}
