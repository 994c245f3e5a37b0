package com.teldatia.selfcare;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;

/**
 * Keeps the self-care checklist set up for the user, as the notifications reply gives it
 * ("daily_self_care_data", whose "items" are the names to tick).
 */
public class DailySelfCareHelper {

    private static final String DATA_KEY = "daily_self_care_data_json";

    private final SharedPreferences mConf;

    public DailySelfCareHelper(Context context) {
        mConf = ContextUtil.getApp(context).conf();
    }

    public void save(JsonNode dailySelfCareData) {
        mConf.edit().putString(DATA_KEY, dailySelfCareData.toString()).apply();
    }

    /** The item names in order; none until the server has sent the checklist. */
    public ArrayList<String> getItems() {
        ArrayList<String> items = new ArrayList<>();
        JsonNode data = new SAMapper<JsonNode>().fromJSON(mConf.getString(DATA_KEY, null), JsonNode.class);
        if (data != null && data.path("items").isArray()) {
            for (JsonNode item : data.path("items")) {
                items.add(item.asText());
            }
        }
        return items;
    }
}
