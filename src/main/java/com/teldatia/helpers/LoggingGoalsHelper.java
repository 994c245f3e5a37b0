package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.Application;
import com.teldatia.jsonmapped.LoggingGoals;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.LogWrapper;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.HashMap;

/**
 * How many main meals and snacks a day the user aims to log, weekdays and weekends. The server
 * holds them; the last ones seen are kept in preferences for use offline.
 */
public class LoggingGoalsHelper {
    private static final String TAG = "LoggingGoalsHelper";
    private static final String CONF_KEY = "logging_goals_json";
    /** The goal for a group nobody has set, as ManageGoals sends it. */
    private static final int DEFAULT_GOAL = 3;

    public interface LoggingGoalsFetchListener {
        void onLoggingGoalsFetched(LoggingGoals goals);
    }

    public interface LoggingGoalsSaveListener {
        void onLoggingGoalsSaved(boolean success);
    }

    private final Application mApp;
    private final SharedPreferences mConf;
    private final ObjectMapper mMapper = new ObjectMapper();

    public LoggingGoalsHelper(Context context) {
        mApp = ContextUtil.getApp(context);
        mConf = Application.getConf(context);
        mMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * The cached goals, or null when none are cached; with withDefaults, the default goals then.
     */
    public LoggingGoals fetchFromCache(boolean withDefaults) {
        String json = mConf.getString(CONF_KEY, null);
        if (json != null) {
            try {
                return mMapper.readValue(json, LoggingGoals.class);
            } catch (IOException e) {
                LogWrapper.e(TAG, "Unreadable cached goals", e);
            }
        }
        if (!withDefaults) {
            return null;
        }
        LoggingGoals goals = new LoggingGoals();
        goals.weekdayMainMeals = DEFAULT_GOAL;
        goals.weekdaySnacks = DEFAULT_GOAL;
        goals.weekendMainMeals = DEFAULT_GOAL;
        goals.weekendSnacks = DEFAULT_GOAL;
        return goals;
    }

    private void cache(LoggingGoals goals) {
        try {
            mConf.edit().putString(CONF_KEY, mMapper.writeValueAsString(goals)).apply();
        } catch (IOException e) {
            LogWrapper.e(TAG, "Could not cache goals", e);
        }
    }

    /** Goals a clinician set, as a notification brings them. */
    public void setLoggingGoalsFromNotification(LoggingGoals goals) {
        if (goals != null) {
            cache(goals);
        }
    }

    /**
     * Asks the server for the goals; the listener gets them, or the cached ones (defaults filled
     * in) when the request fails.
     */
    public void fetchAsync(final LoggingGoalsFetchListener listener) {
        new SAHTTPRequest<>("get_logging_goals", null, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode retval, int tag) {
                JsonNode node = retval.get("logging_goals");
                if (node != null && !node.isNull()) {
                    try {
                        cache(mMapper.readValue(node, LoggingGoals.class));
                    } catch (IOException e) {
                        LogWrapper.e(TAG, "Unreadable goals from server", e);
                    }
                }
                listener.onLoggingGoalsFetched(fetchFromCache(true));
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                listener.onLoggingGoalsFetched(fetchFromCache(true));
            }
        }, 1, JsonNode.class, mApp);
    }

    /** Sends the goals to the server; they are cached once it has them. */
    public void saveLoggingGoals(final LoggingGoals goals, final LoggingGoalsSaveListener listener) {
        ObjectNode body = mMapper.createObjectNode();
        body.put("logging_goals", mMapper.valueToTree(goals));
        new SAHTTPRequest<>("save_logging_goals", body, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode retval, int tag) {
                cache(goals);
                listener.onLoggingGoalsSaved(true);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                listener.onLoggingGoalsSaved(false);
            }
        }, 1, JsonNode.class, mApp);
    }
}
