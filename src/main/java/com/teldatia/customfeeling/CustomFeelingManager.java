package com.teldatia.customfeeling;

import android.content.SharedPreferences;

import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * The custom feeling definitions, kept as JSON in preferences under "custom_feelings_list": the
 * user's own and the read-only ones a clinician sent. The log form gets only the feelings whose
 * section is on ("full_form_enable_custom_feeling[name]Section", on unless turned off), with the
 * reason switch of the section settings applied.
 */
public class CustomFeelingManager {

    static final String KEY = "custom_feelings_list";

    private final SharedPreferences mConf;

    public CustomFeelingManager(SharedPreferences conf) {
        mConf = conf;
    }

    public List<CustomFeelingDefinition> getCustomFeelingDefns() {
        String json = mConf.getString(KEY, null);
        List<CustomFeelingDefinition> defns = json == null ? null
                : new SAMapper<List<CustomFeelingDefinition>>().fromJSON(json, new TypeReference<List<CustomFeelingDefinition>>() {});
        return defns == null ? new ArrayList<>() : defns;
    }

    public void saveCustomFeelings(List<CustomFeelingDefinition> defns) {
        mConf.edit().putString(KEY, new SAMapper<List<CustomFeelingDefinition>>().toJSON(defns)).apply();
    }

    /**
     * The enabled definitions by name, in list order.
     */
    public Map<String, CustomFeelingDefinition> getCustomFeelingDefnsMap() {
        Map<String, CustomFeelingDefinition> map = new LinkedHashMap<>();
        for (CustomFeelingDefinition defn : getCustomFeelingDefns()) {
            String sectionKey = "full_form_enable_custom_feeling[" + defn.name + "]Section";
            if (defn.name == null || !mConf.getBoolean(sectionKey, true)) {
                continue;
            }
            if (mConf.contains(sectionKey + "Reason")) {
                defn.enableReason = mConf.getBoolean(sectionKey + "Reason", false);
            }
            map.put(defn.name, defn);
        }
        return map;
    }

    public List<String> getCustomFeelingDefnNames() {
        return new ArrayList<>(getCustomFeelingDefnsMap().keySet());
    }

    /**
     * The server's list replaces the read-only definitions; the user's own stay, unless a server
     * one has the same name.
     */
    public void updateReadOnlyDefs(List<CustomFeelingDefinition> serverDefns) {
        if (serverDefns == null) {
            return;
        }
        ArrayList<CustomFeelingDefinition> defns = new ArrayList<>();
        for (CustomFeelingDefinition serverDefn : serverDefns) {
            serverDefn.readOnly = true;
            defns.add(serverDefn);
        }
        for (CustomFeelingDefinition defn : getCustomFeelingDefns()) {
            if (!defn.readOnly && findByName(defns, defn.name) == null) {
                defns.add(defn);
            }
        }
        saveCustomFeelings(defns);
    }

    static CustomFeelingDefinition findByName(List<CustomFeelingDefinition> defns, String name) {
        for (CustomFeelingDefinition defn : defns) {
            if (defn.name != null && defn.name.equals(name)) {
                return defn;
            }
        }
        return null;
    }
}
