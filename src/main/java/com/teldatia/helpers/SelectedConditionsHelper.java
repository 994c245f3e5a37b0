/*
 * Keeps the selected condition keys as one comma-joined preference string and parses it into an
 * in-memory set. Each condition check reads that set, either by exact key or by substring.
 * saveConditionKeys writes the preference, parses it again, then posts the same keys to the
 * server. On success it runs the callback; on failure it only logs and records an analytics event.
 * Checks see only what the last reload read, so a save made through another instance shows here
 * only after reload().
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.analytics.RRAnalytics;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The health conditions the user selected, as condition keys ("cond_ibs", ...) kept in
 * preferences. Read once on construction; reload() reads them again.
 */
public class SelectedConditionsHelper {
    private static final String TAG = "SelectedConditionsHelper";
    /**
     * Package-private so code in this package can read or write the same preference entry.
     */
    static final String CONF_KEY = "selected_condition_keys";

    public static final String COND_IBS = "cond_ibs";
    public static final String COND_UNC_BARIATRIC_SURGERY = "cond_unc_bariatric_surgery";
    private static final Set<String> EATING_DISORDERS = new HashSet<>(Arrays.asList(
            "cond_anorexia", "cond_bulimia", "cond_binge_eating", "cond_arfid", "cond_osfed"));
    private static final Set<String> DIABETES_TYPE_1_OR_2 = new HashSet<>(Arrays.asList(
            "cond_diabetes_type_1", "cond_diabetes_type_2"));

    private final SharedPreferences mConf;
    /**
     * Replaced by a new set on each reload, so it is never null after construction.
     */
    private Set<String> mKeys;

    public SelectedConditionsHelper(Context context) {
        mConf = Application.getConf(context);
        reload();
    }

    /**
     * Splits on commas, trims each piece and drops blank ones, so "cond_ibs, ,cond_arfid" yields
     * {cond_ibs, cond_arfid}. An absent or empty preference gives an empty set, and duplicate keys
     * collapse into one entry.
     */
    public void reload() {
        String joined = mConf.getString(CONF_KEY, "");
        mKeys = new HashSet<>();
        for (String key : TextUtils.split(joined, ",")) {
            if (!key.trim().isEmpty()) {
                mKeys.add(key.trim());
            }
        }
    }

    public boolean hasCondition(String key) {
        return mKeys.contains(key);
    }

    /** Any bariatric-surgery condition. */
    public boolean hasBariatricCondition() {
        // Matches by substring, so COND_UNC_BARIATRIC_SURGERY counts along with any other key
        // containing "bariatric".
        for (String key : mKeys) {
            if (key.contains("bariatric")) {
                return true;
            }
        }
        return false;
    }

    public boolean hasEatingDisorder() {
        for (String key : mKeys) {
            if (EATING_DISORDERS.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** A low-FODMAP diet is for irritable bowel syndrome. */
    public boolean hasFODMapCondition() {
        return hasCondition(COND_IBS);
    }

    public boolean hasDiabetesType1Or2() {
        for (String key : mKeys) {
            if (DIABETES_TYPE_1_OR_2.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** Any diabetes condition, including gestational and pre-diabetes. */
    public boolean hasADiabetesCond() {
        for (String key : mKeys) {
            if (key.contains("diabetes")) {
                return true;
            }
        }
        return false;
    }

    public boolean isUNCLinked() {
        return hasCondition(COND_UNC_BARIATRIC_SURGERY);
    }

    /**
     * Stores the keys as the selection, then sends them to the server; onSaved runs once the
     * server has them.
     */
    public void saveConditionKeys(List<String> keys, final String screenName, Application app, final Runnable onSaved) {
        // Keys must not contain commas, because reload splits on them. apply() updates the
        // in-memory preferences at once, so the reload right after it reads the new list.
        mConf.edit().putString(CONF_KEY, TextUtils.join(",", keys)).apply();
        reload();

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode body = mapper.createObjectNode();
        ArrayNode array = body.putArray("condition_keys");
        for (String key : keys) {
            array.add(key);
        }
        // The body is {"condition_keys": [...]} with the keys in list order. The local selection
        // is already stored, so it stays when the request fails and onSaved does not run.
        new SAHTTPRequest<>("save_selected_conditions", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse retval, int tag) {
                RRAnalytics.event(screenName, "Success", "SaveConditions", "Coh4ieSh");
                if (onSaved != null) {
                    onSaved.run();
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                LogWrapper.e(TAG, "Saving conditions failed: " + failureType);
                RRAnalytics.event(screenName, "Failed", "SaveConditions", RRAnalytics.serverError(failureType, errorMessage), "Ahx8eeTo");
            }
        }, 1, EmptyResponse.class, app);
    }
}
