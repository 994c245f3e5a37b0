/*
 * Posts a JSON body to the patient REST API on a background task and turns the JSON reply into a
 * typed result or a categorized failure for the delegate. Each constructor records the delegate,
 * tag, result class and preferences. It builds the URL by putting paths without a leading slash
 * under /rr_patient/ and starts Task with that URL and an ObjectNode body. Task fills in
 * credentials, patient uuid, locale and tenant fields and posts through Http, then reads flags in
 * the reply on the main thread. When no Application is given, the credentials come from the stored
 * preferences.
 */
package com.teldatia.sahttp;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.LogWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class SAHTTPRequest<T> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private SAHTTPDelegate<T> delegate;
    private int tag;
    private Class<T> clazz;
    private Application app;
    private SharedPreferences conf;

    /**
     * Uses the app's server base URL and adds a version field only when a body is passed. It does
     * not check the pending hosting flag.
     */
    public SAHTTPRequest(String restPath, ObjectNode body, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz, Application app) {
        this.delegate = delegate;
        this.tag = tag;
        this.clazz = clazz;
        this.app = app;
        this.conf = app.conf();

        if (body != null) {
            body.put("version", app.version());
        }

        String fullEndpoint = restPath;
        if (!restPath.startsWith("/")) {
            fullEndpoint = "/rr_patient/" + restPath;
        }

        new Task().execute(app.serverBaseUrl() + fullEndpoint, body);
    }

    /**
     * Uses an explicit base URL. While pending_use_europe_hosting is true, nothing is sent and the
     * delegate gets NO_NET_CONNECTION before the constructor returns.
     */
    public SAHTTPRequest(String restPath, ObjectNode body, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz, String baseUrl, Application app) {
        this.delegate = delegate;
        this.tag = tag;
        this.clazz = clazz;
        this.app = app;
        this.conf = app.conf();

        if (conf != null && conf.getBoolean("pending_use_europe_hosting", false)) {
            if (delegate != null) {
                delegate.requestFailed(SAHTTPDelegate.FailureType.NO_NET_CONNECTION, null, tag, null);
            }
            return;
        }

        String fullEndpoint = restPath;
        if (!restPath.startsWith("/")) {
            fullEndpoint = "/rr_patient/" + restPath;
        }

        new Task().execute(baseUrl + fullEndpoint, body);

    }

    /**
     * Works without an Application: app stays null and doInBackground reads the credentials from
     * these preferences. Unless a device uuid is stored, nothing is sent and the delegate is never
     * called.
     */
    public SAHTTPRequest(String restPath, ObjectNode body, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz, String baseUrl, SharedPreferences sharedPreferences) {
        this.delegate = delegate;
        this.tag = tag;
        this.clazz = clazz;
        this.app = null;
        this.conf = sharedPreferences;

        if (conf != null && conf.getBoolean("pending_use_europe_hosting", false)) {
            if (delegate != null) {
                delegate.requestFailed(SAHTTPDelegate.FailureType.NO_NET_CONNECTION, null, tag, null);
            }
            return;
        }

        if (conf != null && conf.getString("account_v2_device_uuid", null) != null) {
            String fullEndpoint = restPath;
            if (!restPath.startsWith("/")) {
                fullEndpoint = "/rr_patient/" + restPath;
            }
            new Task().execute(baseUrl + fullEndpoint, body);
        }

    }

    /**
     * params are the URL and the ObjectNode body, which may be null. doInBackground runs off the
     * main thread and onPostExecute runs on it.
     */
    private class Task extends AsyncTask<Object, Void, String> {

        private boolean isJSON(String s) {
            return (s.length() > 0 && s.startsWith("{") | s.startsWith("["));
        }

        @Override
        protected String doInBackground(Object... params) {
            // Any other argument count returns null, which onPostExecute reports as
            // CONNECTION_ISSUE.
            if (params.length != 2) {
                return null;
            }

            String url = (String)params[0];
            ObjectNode body = (ObjectNode) params[1];
            // A null body becomes an empty object so the standard fields below can still be added.
            if (body == null) {
                body = new ObjectNode(JsonNodeFactory.instance);
            }

            if(FlavorHelper.isNourishly()){
                body.put("is_nourishly", true);
            }

            // Credentials come from preferences only when there is no Application. Missing
            // preference values are sent as empty strings, and with neither source no credential
            // fields are added.
            if (app == null && conf != null) {
                body.put("account_v2_device_uuid", conf.getString("account_v2_device_uuid", ""));
                body.put("account_v2_long_lived_secret", conf.getString("account_v2_long_lived_secret", ""));
            } else if (app != null){
                body.put("account_v2_device_uuid", app.accountV2DeviceUuid());
                body.put("account_v2_long_lived_secret", app.accountV2LongLivedSecret());
            }

            // The patient uuid is added only with an Application and only when it is longer than
            // 20 characters, so the empty default is never sent.
            if (app != null) {
                String patient_uuid = app.conf().getString("patient_uuid", "");
                if (patient_uuid.length() > 20) {
                    body.put("account_v2_patient_uuid", app.conf().getString("patient_uuid", ""));
                }
            }

            // Language and country come from the device default locale when the task runs, and the
            // country is skipped only if getCountry returns null.
            Locale locale = Locale.getDefault();
            body.put("locale", locale.getLanguage());
            body.put("platform", "android");
            body.put("app_id", "com.moodlinks");
            body.put("tenant_id", FlavorHelper.tenantId());
            body.put("tenant_sub_id", FlavorHelper.tenantSubId());
            if (locale.getCountry() != null) {
                body.put("locale_country_code", locale.getCountry());
            }

            Http task = Http.getInstance();
            // The body is sent as a JSON string. A null reply reaches onPostExecute as
            // CONNECTION_ISSUE.
            return task.postJSON(body.toString(), url);
        }

        @Override
        protected void onPostExecute(String s) {
            // The delegate is cleared after this callback so this request cannot call it again.
            if (s == null) {
                delegate.requestFailed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, null, tag, null);
                delegate = null;
            } else {
                // The mapper from SAMapper is set here to ignore unknown keys and to accept a
                // single value where an array is expected.
                ObjectMapper objectMapper = SAMapper.objectMapperInstance();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
                objectMapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY,
                        true);

                JsonNode root = null;
                try {
                    // A reply that does not parse as JSON is reported as RESPONSE_PARSE_ISSUE.
                    root = objectMapper.readTree(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    delegate.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null, tag, null);
                    return;
                }

                // needs_reauth comes before every other key and ends handling with no delegate
                // callback. Without an Application the reply is dropped.
                if (root.has("needs_reauth")) {
                    if (app != null) {
                        app.needsReauth();
                    }
                    return;
                }

                // The hosting flags take effect without ending the handling and only with an
                // Application. If both are present, the US check runs last and Europe hosting ends
                // up off.
                if (root.has("force_europe_hosting")) {
                    if (app != null) {
                        app.setUseEuropeHosting(true);
                    }
                }

                if (root.has("force_us_hosting")) {
                    if (app != null) {
                        app.setUseEuropeHosting(false);
                    }
                }

                // Outcomes are checked in this order: auth_failed, then error, then a missing
                // success key, and otherwise success. The failure cases hand over the whole reply
                // as a HashMap.
                if (root.has("auth_failed")) {
                    delegate.requestFailed(SAHTTPDelegate.FailureType.AUTH_FAILED, null, tag, objectMapper.convertValue(root, HashMap.class));

                } else if (root.has("error")) {

                    JsonNode errorNode = root.get("error_message");
                    // Falls back to error_detail.message when error_message is absent. For
                    // example, an error reply whose error_detail holds message x gives error x. If
                    // error_detail lacks a message key, get returns null and error stays null.
                    if (errorNode == null && root.has("error_detail")) {
                        errorNode = root.get("error_detail").get("message");
                    }
                    String error = null;
                    if (errorNode != null) {
                        error = errorNode.getTextValue();
                    }
                    delegate.requestFailed(SAHTTPDelegate.FailureType.BAD_REQUEST, error, tag, objectMapper.convertValue(root, HashMap.class));

                } else if (!root.has("success")) {

                    JsonNode errorNode = root.get("error_message");
                    String error = null;
                    if (errorNode != null) {
                        error = errorNode.getTextValue();
                    }
                    delegate.requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS, error, tag, objectMapper.convertValue(root, HashMap.class));

                } else {

                    if (!root.has("success")) {

                        JsonNode errorNode = root.get("error_message");
                        String error = null;
                        if (errorNode != null) {
                            error = errorNode.getTextValue();
                        }
                        delegate.requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS, error, tag, objectMapper.convertValue(root, HashMap.class));
                        return;
                    }

                    try {
                        // Maps the whole reply onto clazz, and unknown keys are ignored.
                        T returnVal = objectMapper.readValue(root, clazz);

                        // Clears the stored patient uuid after a success only when an Application
                        // is present, the only case in which doInBackground sends it.
                        String patientUuid = conf.getString("patient_uuid", "");
                        if (app != null && patientUuid.length() > 20) {
                            conf.edit().remove("patient_uuid").apply();
                        }

                        delegate.requestSuccess(returnVal, tag);
                        delegate = null;
                    } catch (IOException e) {
                        LogWrapper.e("RESPONSE", s);
                        e.printStackTrace();
                        delegate.requestFailed(SAHTTPDelegate.FailureType.FAILED_TO_MAP, null, tag, objectMapper.convertValue(root, HashMap.class));
                    }

                }
            }
        }
    }
}
