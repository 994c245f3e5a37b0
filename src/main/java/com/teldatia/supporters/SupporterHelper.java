/*
 * Keeps supporter flags and a review timestamp in the app's shared preferences, and sends two
 * server requests about one log: fetching its supporters, and unsharing it from one supporter.
 * Both requests identify the log with the same body built from a BaseModelIdentifier and report
 * back through OnSupportersFetched or OnLogUnshared. A successful fetch marks supporters as
 * checked and, when the user has any, sets the has-had-supporter flag. The 48-hour check reads the
 * stored review time and starts the clock on first use.
 */
package com.teldatia.supporters;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.Application;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.jsonmapped.LinkedSupporter;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.LogWrapper;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's supporters (people a log can be shared with): what the app remembers about them and
 * the server requests about sharing one log.
 */
public class SupporterHelper {
    private static final String TAG = "SupporterHelper";
    private static final String CLINICIAN_LINKS_COUNT = "clinician_links_count";
    private static final String HAS_HAD_SUPPORTER = "has_had_supporter";
    private static final String SUPPORTERS_CHECKED = "supporters_checked";
    private static final String LAST_REVIEW_TIME = "supporter_last_review_time_ms";
    /**
     * 172800 seconds, compared with lastReviewSecondsAgo, which is also in seconds.
     */
    private static final long SECONDS_IN_48_HOURS = 48 * 60 * 60;

    public interface OnSupportersFetched {
        void supportersFetched(ArrayList<LinkedSupporter> sharedWithSupporters, ArrayList<LinkedSupporter> allSupporters);

        void fetchFailed(SAHTTPDelegate.FailureType failureType);
    }

    public interface OnLogUnshared {
        void logUnsharedWithSupporter(BaseModelIdentifier baseModelIdentifier, int supporterId);

        void unsharedFailed(SAHTTPDelegate.FailureType type);
    }

    private final Application mApp;
    /**
     * Every flag read and write goes through these preferences; writes use apply, so the new value
     * is visible at once and saved to disk in the background.
     */
    private final SharedPreferences mConf;

    public SupporterHelper(Context context) {
        mApp = ContextUtil.getApp(context);
        mConf = Application.getConf(context);
    }

    public void setClinicianLinksCount(int count) {
        mConf.edit().putInt(CLINICIAN_LINKS_COUNT, count).apply();
    }

    public boolean hasHadSupporter() {
        return mConf.getBoolean(HAS_HAD_SUPPORTER, false);
    }

    public void setHasHadSupporter() {
        // Only ever set to true; nothing here clears it.
        mConf.edit().putBoolean(HAS_HAD_SUPPORTER, true).apply();
    }

    public boolean supportersNeverChecked() {
        // True until the first successful fetch, since only the fetch success handler writes
        // SUPPORTERS_CHECKED.
        return !mConf.getBoolean(SUPPORTERS_CHECKED, false);
    }

    /** The user has just reviewed the logs shared with supporters. */
    public void setLastReviewNow() {
        mConf.edit().putLong(LAST_REVIEW_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Seconds since the last review. Before any review the clock starts at the first call, so a
     * new user is not asked at once.
     */
    public int lastReviewSecondsAgo() {
        // Checked with contains because getLong's default of 0 would otherwise make a user who has
        // never reviewed look decades overdue and pass the 48-hour check at once.
        if (!mConf.contains(LAST_REVIEW_TIME)) {
            setLastReviewNow();
            return 0;
        }
        long ms = System.currentTimeMillis() - mConf.getLong(LAST_REVIEW_TIME, 0);
        // Clamped at 0 so a clock set back gives no negative age; the int holds ages up to about
        // 68 years.
        return (int) Math.max(0, ms / 1000);
    }

    public boolean lastReviewMoreThan48Hours() {
        // Example: a review 49 hours ago gives 176400 seconds, which is more than 172800, so the
        // result is true; at exactly 48 hours it is false.
        return lastReviewSecondsAgo() > SECONDS_IN_48_HOURS;
    }

    /**
     * Unsharing adds supporter_id to this same body.
     */
    private static ObjectNode logNode(ObjectMapper mapper, BaseModelIdentifier identifier) {
        ObjectNode body = mapper.createObjectNode();
        body.put("associated_id", identifier.rrId());
        body.put("associated_type", identifier.modelType().assocType());
        return body;
    }

    /** The supporters the log is shared with, and all of the user's supporters. */
    public void fetchSupportersForLog(BaseModelIdentifier identifier, final OnSupportersFetched listener) {
        final ObjectMapper mapper = new ObjectMapper();
        // Unknown fields in supporter objects are ignored instead of making that supporter's
        // conversion fail.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        new SAHTTPRequest<>("recovery_path/get_log_supporters", logNode(mapper, identifier), new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode retval, int tag) {
                // A missing or non-array field gives an empty list rather than an error.
                ArrayList<LinkedSupporter> shared = supporters(mapper, retval.get("shared_with_supporters"));
                ArrayList<LinkedSupporter> all = supporters(mapper, retval.get("all_supporters"));
                // Marked checked only on success; a failed fetch leaves supportersNeverChecked
                // true.
                mConf.edit().putBoolean(SUPPORTERS_CHECKED, true).apply();
                if (!all.isEmpty()) {
                    setHasHadSupporter();
                }
                listener.supportersFetched(shared, all);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                listener.fetchFailed(failureType);
            }
        }, 1, JsonNode.class, mApp);
    }

    private static ArrayList<LinkedSupporter> supporters(ObjectMapper mapper, JsonNode array) {
        ArrayList<LinkedSupporter> list = new ArrayList<>();
        if (array == null || !array.isArray()) {
            return list;
        }
        for (JsonNode node : array) {
            // Each element is converted on its own, so an unreadable supporter is logged and
            // skipped while the rest are still returned.
            try {
                list.add(mapper.readValue(node, LinkedSupporter.class));
            } catch (IOException e) {
                LogWrapper.e(TAG, "Unreadable supporter", e);
            }
        }
        return list;
    }

    /** Stops sharing the log with one supporter. */
    public void unsharedLogWith(final BaseModelIdentifier identifier, final int supporterId, final OnLogUnshared listener) {
        // This mapper only builds the request body; the response is used only to tell success from
        // failure.
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode body = logNode(mapper, identifier);
        body.put("supporter_id", supporterId);
        new SAHTTPRequest<>("recovery_path/unshare_log_with_supporter", body, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode retval, int tag) {
                // Passes back the identifier and supporter id the caller gave, not values from the
                // response.
                listener.logUnsharedWithSupporter(identifier, supporterId);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                listener.unsharedFailed(failureType);
            }
        }, 1, JsonNode.class, mApp);
    }
}
