/*
 * Builds one analytics event from a category, action, label, extra attributes and session details.
 * It stamps the event with the app id, the build number and the current time, in both device-local
 * and GMT form. The event can be serialized through its JSON-annotated fields, flattened by asMap
 * or reduced to a short message by crashalyticsMessage. overrideTimestamp replaces the event time
 * after construction.
 */
package com.teldatia.jsonmapped;

import android.text.TextUtils;

import com.teldatia.BuildConfig;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.annotate.JsonProperty;

public class AnalyticEvent {
    /**
     * Each field's JsonProperty key matches the key that asMap writes for it, so both outputs use
     * the same names.
     */
    @SuppressWarnings("unused")
    @JsonProperty("session_id")
    private String sessionId;
    @SuppressWarnings("unused")
    @JsonProperty("session_start_timestamp_utc")
    private String sessionStartTimestampUTC;
    @SuppressWarnings("unused")
    @JsonProperty("session_start_timestamp_local")
    private String sessionStartTimestampLocal;
    @SuppressWarnings("unused")
    @JsonProperty("event_category_string")
    private String category;
    @SuppressWarnings("unused")
    @JsonProperty("event_action_string")
    private String action;
    @SuppressWarnings("unused")
    @JsonProperty("event_label_string")
    private String label;
    @SuppressWarnings("unused")
    @JsonProperty("application_id_string")
    private String applicationId;
    @SuppressWarnings("unused")
    @JsonProperty("application_build_string")
    private String applicationBuild;
    @SuppressWarnings("unused")
    @JsonProperty("event_timestamp_device_local")
    private String eventLocalTimestamp;
    @SuppressWarnings("unused")
    @JsonProperty("event_timestamp_device_utc")
    private String eventUTCTimestamp;
    @SuppressWarnings("unused")
    @JsonProperty("event_attrs")
    private Map<String, Object> eventAttrs;
    @SuppressWarnings("unused")
    @JsonProperty("grep_code")
    private String grepCode;

    @SuppressWarnings("unused")
    public AnalyticEvent() {
        // for deserialization
    }

    public AnalyticEvent(
            String category,
            String action,
            String label,
            Map<String, Object> data,
            String sessionId,
            Date sessionStartTimestamp,
            String grepCode) {
        // One formatter serves both zones: the local strings must be produced before setTimeZone
        // switches it to GMT below, or they would come out in GMT too.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        this.category = category;
        this.action = action;
        this.label = label;
        this.sessionId = sessionId;
        this.sessionStartTimestampLocal = format.format(sessionStartTimestamp);
        this.applicationId = "PatientAndroid";
        // The version code is written in decimal with a US locale, so a code of 42 becomes the
        // ASCII string 42 whatever the device locale.
        this.applicationBuild = String.format(Locale.US, "%d", BuildConfig.VERSION_CODE);
        this.eventLocalTimestamp = format.format(new Date());
        this.eventAttrs = data;
        this.grepCode = grepCode;

        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.eventUTCTimestamp = format.format(new Date());
        this.sessionStartTimestampUTC = format.format(sessionStartTimestamp);
    }

    public Map<String, Object> asMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("session_id", this.sessionId);
        map.put("session_start_timestamp_utc", this.sessionStartTimestampUTC);
        map.put("session_start_timestamp_local", this.sessionStartTimestampLocal);
        map.put("event_category_string", this.category);
        map.put("event_action_string", this.action);
        map.put("event_label_string", this.label);
        map.put("application_id_string", this.applicationId);
        map.put("application_build_string", this.applicationBuild);
        map.put("event_timestamp_device_local", this.eventLocalTimestamp);
        map.put("event_timestamp_device_utc", this.eventUTCTimestamp);
        map.put("grep_code", this.grepCode);

        // Attributes are merged last, so an attribute whose key equals one of the fixed keys
        // replaces that fixed value.
        map.putAll(this.eventAttrs);
        return map;
    }

    /**
     * Joins whichever of category, action, label and grep code are non-null with ::. For example,
     * login, tap, null and G7 give login::tap::G7; if all four are null the result is an empty
     * string.
     */
    public String crashalyticsMessage() {
        ArrayList<String> parts = new ArrayList<>();
        if (this.category != null) {
            parts.add(this.category);
        }
        if (this.action != null) {
            parts.add(this.action);
        }
        if (this.label != null) {
            parts.add(this.label);
        }
        if (this.grepCode != null) {
            parts.add(this.grepCode);
        }
        return TextUtils.join("::", parts);
    }

    /**
     * Only the event timestamps change; the session start timestamps keep the values set at
     * construction.
     */
    public void overrideTimestamp(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        this.eventLocalTimestamp = format.format(date);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.eventUTCTimestamp = format.format(date);
    }
}
