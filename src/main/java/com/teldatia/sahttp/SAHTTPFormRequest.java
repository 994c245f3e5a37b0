/*
 * Posts a multipart form to the patient REST API on a background task and turns the JSON reply
 * into either a typed result or a categorized failure for the delegate. A constructor stores the
 * delegate, tag, result class and preferences. It may fail at once while a hosting switch is
 * pending, and otherwise starts Task with the full URL and the body builder. Task adds device
 * credentials, locale and tenant parts through addStandardParts and posts through HttpUpload. On
 * the main thread it reads flags in the reply and then maps the reply onto the given class.
 */
package com.teldatia.sahttp;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.upload.HttpUpload;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * T is the type a successful reply is mapped to through clazz. tag is passed back unchanged on
 * every delegate call, so one delegate can tell its requests apart.
 */
public class SAHTTPFormRequest<T> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private SAHTTPDelegate<T> delegate;
    private int tag;
    private Class<T> clazz;
    private Application app;
    private SharedPreferences conf;

    /**
     * Appends the parts every request carries and returns the builder, starting a fresh one from
     * HttpUpload when body is null. The patient uuid part is added only when the stored value is
     * longer than 20 characters, so the empty default is never sent.
     */
    public static MultipartBody.Builder addStandardParts(Application app, MultipartBody.Builder body){
        app.conf();
        if (body==null){
            body=HttpUpload.getNewBuilder();
        }
        if(FlavorHelper.isNourishly()){
            body.addFormDataPart("is_nourishly", String.valueOf(true));
        }
        body.addFormDataPart("account_v2_device_uuid", app.accountV2DeviceUuid());
        body.addFormDataPart("account_v2_long_lived_secret", app.accountV2LongLivedSecret());
        String patient_uuid = app.conf().getString("patient_uuid", "");
        if (patient_uuid.length() > 20) {
            body.addFormDataPart("account_v2_patient_uuid", app.conf().getString("patient_uuid", ""));
        }
        // Language and country come from the device default locale at call time. The country part
        // is skipped only when getCountry returns null.
        Locale locale = Locale.getDefault();
        body.addFormDataPart("locale", locale.getLanguage());
        body.addFormDataPart("platform", "android");
        body.addFormDataPart("app_id", "com.moodlinks");
        body.addFormDataPart("tenant_id", FlavorHelper.tenantId());
        body.addFormDataPart("tenant_sub_id", FlavorHelper.tenantSubId());
        if (locale.getCountry() != null) {
            body.addFormDataPart("locale_country_code", locale.getCountry());
        }

        return body;
    }

    /**
     * Resolves against the server base URL configured on the app.
     */
    public static String getFullUrl(String restPath, Application app) {
        return getFullUrl(restPath, app.serverBaseUrl());
    }

    /**
     * A path that starts with a slash is used as given, and any other path goes under
     * /rr_patient/. With base B, path login gives B/rr_patient/login, while /api/x gives B/api/x.
     */
    public static String getFullUrl(String restPath, String hostBaseUrl) {
        String fullEndpoint = restPath;
        if (!restPath.startsWith("/")) {
            fullEndpoint = "/rr_patient/" + restPath;
        }
        return hostBaseUrl+fullEndpoint;
    }

    /**
     * Sends to an explicit base URL. While the pending_use_europe_hosting preference is true,
     * nothing is sent and the delegate, if any, gets NO_NET_CONNECTION before the constructor
     * returns.
     */
    public SAHTTPFormRequest(String restPath, MultipartBody.Builder body, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz,
                             String baseUrl, Application app) {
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

        new Task().execute(getFullUrl(restPath, baseUrl), body);
    }

    /**
     * Does not check the pending hosting flag. It adds a version part only when a builder is
     * passed; a null builder is replaced later in the task without a version part.
     */
    public SAHTTPFormRequest(String restPath, MultipartBody.Builder bodyArg, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz, Application app) {
        this.delegate = delegate;
        this.tag = tag;
        this.clazz = clazz;
        this.app = app;
        this.conf = app.conf();

        MultipartBody.Builder body = bodyArg;

        if (body != null) {
            body.addFormDataPart("version", app.version());
        }

        new Task().execute(getFullUrl(restPath, app), body);
    }

    /**
     * Takes preferences instead of an Application, so app stays null. The task starts only when a
     * device uuid is stored; otherwise nothing is sent and the delegate is never called.
     */
    public SAHTTPFormRequest(String restPath, ObjectNode body, SAHTTPDelegate<T> delegate, int tag, Class<T> clazz, String baseUrl, SharedPreferences sharedPreferences) {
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
            new Task().execute(getFullUrl(restPath, baseUrl), body);
        }
    }

    /**
     * Posts off the main thread in doInBackground, and AsyncTask runs onPostExecute on the main
     * thread, where the delegate is called. params are the URL string and the body builder, which
     * may be null.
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
            // Without an Application, or with a body that is not a multipart builder, the task
            // returns null and is reported as CONNECTION_ISSUE. A null body passes this check and
            // is replaced in addStandardParts.
            if (app == null || (params[1] != null && !(params[1] instanceof MultipartBody.Builder))) {
                return null;
            }
            MultipartBody.Builder body = (MultipartBody.Builder) params[1];

            body = addStandardParts(app, body);

            HttpUpload task = HttpUpload.getInstance();
            // The returned string is the raw reply body; a null value is handled in onPostExecute
            // as CONNECTION_ISSUE.
            return task.postUploadBody(url, body);
        }

        @Override
        protected void onPostExecute(String s) {
            // Null covers a failed post and every early return in doInBackground. The delegate is
            // cleared afterwards so this request cannot call it again.
            if (s == null) {
                delegate.requestFailed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, null, tag, null);
                delegate = null;
            } else {
                // The mapper from SAMapper is set here to ignore unknown keys and to accept a
                // single value where the target expects an array.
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

                // needs_reauth comes before every other key: the app is told to reauthenticate and
                // the delegate gets no callback. Without an Application the reply is dropped.
                if (root.has("needs_reauth")) {
                    if (app != null) {
                        app.needsReauth();
                    }
                    return;
                }

                // The hosting flags take effect without ending the handling. If both are present,
                // the US check runs last, so Europe hosting ends up off.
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
                // success key, and otherwise success. The failure cases pass the whole reply as a
                // HashMap so callers can read extra fields.
                if (root.has("auth_failed")) {
                    delegate.requestFailed(SAHTTPDelegate.FailureType.AUTH_FAILED, null, tag, objectMapper.convertValue(root, HashMap.class));

                } else if (root.has("error")) {

                    // When error_message is missing, error stays null; getTextValue also gives
                    // null for a non-string value.
                    JsonNode errorNode = root.get("error_message");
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
                        // Maps the whole reply, success key included, onto clazz; unknown keys are
                        // ignored by the setting above.
                        T returnVal = objectMapper.readValue(root, clazz);

                        // After a successful mapping, a stored patient uuid longer than 20
                        // characters is removed, so addStandardParts sends it only until the first
                        // successful reply.
                        String patientUuid = conf.getString("patient_uuid", "");
                        if (patientUuid.length() > 20) {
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
