package com.teldatia.settings;

import android.content.SharedPreferences;

import com.teldatia.Application;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Applies a clinician's logging-and-tracking config ("logging_enable_" keys, stored under their
 * own names) to local preferences, the way LogSectionConfigChangedHandler does for log sections.
 * Net flips since the last acknowledgement are kept in "rp_logging_changes_since_ack" for
 * RpLoggingConfigurationChanged; with none pending the server is acked at once.
 * calculateChangesSinceAck must run first.
 */
public class RPLoggingConfigChangedHandler {
    static final String CHANGES_PREF = "rp_logging_changes_since_ack";

    private final Notification mNotification;
    private final Application mApp;
    private HashMap<String, Boolean> mChangesSinceAck;
    private boolean mConfigChanged = false;

    public RPLoggingConfigChangedHandler(Notification notification, Application app) {
        mNotification = notification;
        mApp = app;
    }

    public void calculateChangesSinceAck() {
        SharedPreferences conf = mApp.conf();
        try {
            mChangesSinceAck = new SAMapper<HashMap<String, Boolean>>().fromJSON(conf.getString(CHANGES_PREF, "{}"), new TypeReference<HashMap<String, Boolean>>() {});
        } catch (Exception e) {
            mChangesSinceAck = new HashMap<>();
        }
        if (mChangesSinceAck == null) {
            mChangesSinceAck = new HashMap<>();
        }

        SharedPreferences.Editor edit = conf.edit();
        for (Map.Entry<String, String> entry : mNotification.logConfig.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith("logging_enable_") || entry.getValue() == null) {
                continue;
            }
            // Values arrive as "true"/"false" strings.
            boolean active = entry.getValue().equals("true");
            boolean existed = conf.contains(key);
            if (existed && conf.getBoolean(key, false) == active) {
                continue;
            }
            edit.putBoolean(key, active);
            // A first-time value is stored but is no change to tell of.
            if (existed) {
                mConfigChanged = true;
                // A second, opposite flip returns to the acked state.
                if (mChangesSinceAck.containsKey(key)) {
                    mChangesSinceAck.remove(key);
                } else {
                    mChangesSinceAck.put(key, active);
                }
            }
        }
        edit.apply();
    }

    public void handleChanges(Application app) {
        if (shouldAddToLocalNotifications()) {
            app.conf().edit().putString(CHANGES_PREF, new SAMapper<HashMap<String, Boolean>>().toJSON(mChangesSinceAck)).apply();
        } else {
            ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
            postData.put("physician_id", mNotification.physicianId);
            new SAHTTPRequest<>("ack_rp_logging_config_change", postData, app.devNullDelegate, 0, EmptyResponse.class, app);
        }
    }

    public boolean shouldAddToLocalNotifications() {
        return mConfigChanged || !mChangesSinceAck.isEmpty();
    }
}
