/*
 * Backend stand-in (not the app's code): the accounts and what each one's devices sent, in
 * memory, shared by all endpoints.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class Store {
    /** Request fields that describe the request, not the log. */
    static final List<String> REQUEST_FIELDS = Arrays.asList("account_v2_device_uuid", "account_v2_long_lived_secret",
            "account_v2_patient_uuid", "version", "locale", "locale_country_code", "platform", "app_id", "tenant_id",
            "tenant_sub_id", "is_nourishly", "body_string", "offline_local_id");

    private final Map<String, Account> mDevices = new HashMap<>();
    private final Map<String, String> mSecrets = new HashMap<>();
    private int mNextId = 1;

    /** One patient: their devices (uuid to secret), their logs by sync list, and free-form data. */
    public class Account {
        public final int patientId;
        /** Anything other endpoints keep for the account (settings, profile, ...). */
        public final ObjectNode data = Backend.JSON.createObjectNode();
        private final Map<String, List<ObjectNode>> mLogs = new HashMap<>();

        Account(int patientId) {
            this.patientId = patientId;
        }

        /**
         * Keeps a log the app sent in list (a sync list: "anger_logs", "meals", ...) and returns it
         * with its new id, patient_id and server_time. An "edit_of_..." id (or list of ids) above 0
         * marks it is_edited_log and replaces those logs; offline_local_id (the id the device gave
         * it while offline) becomes deletes_offline_local_id.
         */
        public ObjectNode addLog(String list, JsonNode fields) {
            synchronized (Store.this) {
                ObjectNode log = Backend.JSON.createObjectNode();
                log.putAll((ObjectNode) fields);
                if (fields.has("offline_local_id")) {
                    log.put("deletes_offline_local_id", fields.get("offline_local_id").asInt());
                }
                log.remove(REQUEST_FIELDS);
                for (Iterator<String> keys = fields.getFieldNames(); keys.hasNext(); ) {
                    String key = keys.next();
                    JsonNode value = fields.get(key);
                    for (JsonNode id : value.isArray() ? value : Collections.singletonList(value)) {
                        if (key.startsWith("edit_of_") && id.asInt() > 0) {
                            log.put("is_edited_log", true);
                            logs(list).removeIf(old -> old.get("id").asInt() == id.asInt());
                        }
                    }
                }
                log.put("id", mNextId++);
                log.put("patient_id", patientId);
                log.put("server_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                logs(list).add(log);
                return log;
            }
        }

        /** Removes log id from list and records the deletion (deleted_logs, log_type) for sync. */
        public void deleteLog(String list, String logType, int id) {
            synchronized (Store.this) {
                logs(list).removeIf(log -> log.get("id").asInt() == id);
                ObjectNode deletion = Backend.JSON.createObjectNode();
                deletion.put("log_type", logType);
                deletion.put("log_id", id);
                addLog("deleted_logs", deletion);
            }
        }

        /** The list's logs, oldest first (the store's own list). */
        public List<ObjectNode> logs(String list) {
            synchronized (Store.this) {
                return mLogs.computeIfAbsent(list, k -> new ArrayList<>());
            }
        }
    }

    /** A new account whose device is uuid with secret. */
    public synchronized Account register(String uuid, String secret) {
        Account account = new Account(mNextId++);
        addDevice(account, uuid, secret);
        return account;
    }

    /** Lets another device (e.g. a new install) act for account. */
    public synchronized void addDevice(Account account, String uuid, String secret) {
        mDevices.put(uuid, account);
        mSecrets.put(uuid, secret);
    }

    /**
     * The account of device uuid when secret is its secret, else null. The app makes its device
     * uuid and secret itself on install, so a device's first request opens a new account for it.
     */
    public synchronized Account account(String uuid, String secret) {
        if (uuid.isEmpty() || secret.isEmpty()) {
            return null;
        }
        if (!mDevices.containsKey(uuid)) {
            register(uuid, secret);
        }
        return secret.equals(mSecrets.get(uuid)) ? mDevices.get(uuid) : null;
    }
}
