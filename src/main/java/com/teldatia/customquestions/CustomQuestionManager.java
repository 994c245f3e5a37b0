/*
 * Stores the whole list of custom question definitions as one JSON string under a single
 * preferences key. Each read parses that string again, and each save replaces it. The update
 * method merges a server list into the stored list through these two calls and uses the name
 * lookup to settle clashes.
 */
package com.teldatia.customquestions;

import android.content.SharedPreferences;

import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * The custom question definitions, kept as JSON in preferences under "custom_questions_list":
 * the user's own and the read-only ones a clinician sent.
 */
public class CustomQuestionManager {

    static final String KEY = "custom_questions_list";

    private final SharedPreferences mConf;

    public CustomQuestionManager(SharedPreferences conf) {
        mConf = conf;
    }

    public List<CustomQuestionDefinition> getCustomQuestionDefns() {
        String json = mConf.getString(KEY, null);
        List<CustomQuestionDefinition> defns = json == null ? null
                : new SAMapper<List<CustomQuestionDefinition>>().fromJSON(json, new TypeReference<List<CustomQuestionDefinition>>() {});
        // An absent key and a null parse result both give an empty list, so callers never get
        // null.
        return defns == null ? new ArrayList<>() : defns;
    }

    public void saveCustomQuestions(List<CustomQuestionDefinition> defns) {
        // The editor's apply() updates the in-memory preferences at once and writes them to disk
        // in the background.
        mConf.edit().putString(KEY, new SAMapper<List<CustomQuestionDefinition>>().toJSON(defns)).apply();
    }

    /**
     * The server's list replaces the read-only definitions; the user's own stay, unless a server
     * one has the same name.
     */
    public void updateReadOnlyDefs(List<CustomQuestionDefinition> serverDefns) {
        // A null server list leaves storage unchanged. An empty list removes every stored
        // read-only definition.
        if (serverDefns == null) {
            return;
        }
        ArrayList<CustomQuestionDefinition> defns = new ArrayList<>();
        for (CustomQuestionDefinition serverDefn : serverDefns) {
            // This sets the flag on the caller's own objects, not on copies.
            serverDefn.readOnly = true;
            defns.add(serverDefn);
        }
        // Server entries come first, followed by the kept user entries in stored order; stored
        // read-only entries are dropped here. Example: stored [Mood (user), Sleep (read-only)]
        // with server [Mood] gives [Mood (read-only)].
        for (CustomQuestionDefinition defn : getCustomQuestionDefns()) {
            if (!defn.readOnly && findByName(defns, defn.name) == null) {
                defns.add(defn);
            }
        }
        saveCustomQuestions(defns);
    }

    static CustomQuestionDefinition findByName(List<CustomQuestionDefinition> defns, String name) {
        for (CustomQuestionDefinition defn : defns) {
            // A null name never matches, so a user entry with no name is always kept.
            if (defn.name != null && defn.name.equals(name)) {
                return defn;
            }
        }
        return null;
    }
}
