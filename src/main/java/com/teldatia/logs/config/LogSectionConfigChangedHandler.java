/*
 * Applies a server notification's log configuration to local preferences and tracks which changes
 * the user has not yet acknowledged. calculateChangesSinceAck loads the stored map of
 * unacknowledged changes. It writes each known section flag from the notification into preferences
 * and records the flips, then applies custom feeling and custom question toggles through their
 * managers. handleChanges then either stores the updated map or, when nothing changed and nothing
 * is pending, sends an acknowledgement request; shouldAddToLocalNotifications reports the same
 * condition. calculateChangesSinceAck must run first, because the other two read mChangesSinceAck,
 * which stays null until then.
 */
package com.teldatia.logs.config;

import android.content.SharedPreferences;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customquestions.CustomQuestionManager;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class LogSectionConfigChangedHandler {
    /**
     * True once a section flag flipped, or a custom definition was added or removed, while
     * processing the current notification.
     */
    private boolean mConfigChanged = false;
    /**
     * Maps a config key to the value it changed to and that is not yet acknowledged; a key whose
     * value flips back is dropped again, so the map holds only net changes.
     */
    private HashMap<String, Boolean> mChangesSinceAck;
    private Notification mNotification;
    private SharedPreferences mConf;

    private SharedPreferences conf() {
        return mConf;
    }

    public LogSectionConfigChangedHandler(Notification notification, SharedPreferences conf) {
        mNotification = notification;
        mConf = conf;
    }


    /**
     * For each logConfig key of the form custom_feeling[name], finds the server definition with
     * that name and merges it into the stored list. Active replaces a stored entry with the same
     * name or appends it; inactive removes it. Example: "custom_feeling[Calm]" set to "true" with
     * no stored "Calm" appends it and records that key as true. Replacing an existing entry is not
     * counted as a change.
     */
    private void handleCustomFeelingsNotification() {
        // The greedy group takes everything between the first bracket and the final one, so
        // "custom_feeling[a]b]" yields the name "a]b".
        Pattern p = Pattern.compile("^custom_feeling\\[(.*)\\]$");
        boolean customFeelingActive;

        for (String key : mNotification.logConfig.keySet()) {
            Object objValue = mNotification.logConfig.get(key);
            // Values may arrive either as Boolean or as "true"/"false" strings.
            if (objValue != null &&  objValue.getClass().equals(Boolean.class)) {
                customFeelingActive = (Boolean)objValue;
            } else if (objValue != null && objValue.getClass().equals(String.class)) {
                // Only the exact string "true" counts as active; "TRUE" or "yes" count as
                // inactive.
                customFeelingActive = objValue.equals("true");
            } else {
                continue;
            }

            // Without definitions in the notification there is nothing to add or replace, so the
            // toggle is ignored.
            if (mNotification.customFeelingDefinitions == null) {
                continue;
            }

            Matcher m = p.matcher(key);
            if (m.find()) {
                String customFeelingName = m.group(1);
                CustomFeelingDefinition customFeelingDefn = null;
                for (CustomFeelingDefinition cd : mNotification.customFeelingDefinitions) {
                    if (cd.name != null && cd.name.equals(customFeelingName)) {
                        cd.readOnly = true; // locked if sent from server
                        customFeelingDefn = cd;
                        break;
                    }
                }
                if (customFeelingDefn == null) {
                    continue;
                }

                boolean foundCustomFeeling = false;
                CustomFeelingManager manager = new CustomFeelingManager(conf());
                // A new ArrayList lets the ListIterator set and remove entries; changes reach
                // storage only through saveCustomFeelings below.
                ArrayList<CustomFeelingDefinition> mutableCustomFeelingDefns = new ArrayList<>(manager.getCustomFeelingDefns());
                ListIterator<CustomFeelingDefinition> iterator = mutableCustomFeelingDefns.listIterator();
                while (iterator.hasNext()) {
                    CustomFeelingDefinition cfd = iterator.next();
                    if (cfd.name != null && cfd.name.equals(customFeelingDefn.name)) {
                        if (customFeelingActive) {
                            // Swaps in the server's read-only definition but leaves mConfigChanged
                            // and the map alone.
                            iterator.set(customFeelingDefn);
                        } else {
                            iterator.remove();
                            // Removing a custom feeling is a visible change that should be ack'ed.
                            mChangesSinceAck.put(key, false);
                            mConfigChanged = true;
                        }
                        foundCustomFeeling = true;
                        break;
                    }
                }

                // An inactive toggle for a feeling that is not stored changes nothing.
                if (!foundCustomFeeling && customFeelingActive) {
                    mutableCustomFeelingDefns.add(customFeelingDefn);
                    mChangesSinceAck.put(key, true);
                    mConfigChanged = true;
                }

                // Saved for every matching key, even when the list is unchanged.
                manager.saveCustomFeelings(mutableCustomFeelingDefns);
            }
        }
    }

    /**
     * Same merge as for custom feelings, applied to keys of the form custom_question[name] and the
     * question definitions and manager.
     */
    private void handleCustomQuestionsNotification() {
        Pattern p = Pattern.compile("^custom_question\\[(.*)\\]$");
        boolean customQuestionActive;

        for (String key : mNotification.logConfig.keySet()) {
            Object objValue = mNotification.logConfig.get(key);
            // Values may arrive either as Boolean or as "true"/"false" strings.
            if (objValue != null &&  objValue.getClass().equals(Boolean.class)) {
                customQuestionActive = (Boolean)objValue;
            } else if (objValue != null && objValue.getClass().equals(String.class)) {
                // Only the exact string "true" counts as active.
                customQuestionActive = objValue.equals("true");
            } else {
                continue;
            }

            if (mNotification.customQuestionDefinitions == null) {
                continue;
            }

            Matcher m = p.matcher(key);
            if (m.find()) {
                String customQuestionName = m.group(1);
                CustomQuestionDefinition customQuestionDefn = null;
                for (CustomQuestionDefinition cd : mNotification.customQuestionDefinitions) {
                    if (cd.name != null && cd.name.equals(customQuestionName)) {
                        cd.readOnly = true; // locked if sent from server
                        customQuestionDefn = cd;
                        break;
                    }
                }
                if (customQuestionDefn == null) {
                    continue;
                }

                boolean foundCustomQuestion = false;
                CustomQuestionManager manager = new CustomQuestionManager(conf());
                ArrayList<CustomQuestionDefinition> mutableCustomQuestionDefns = new ArrayList<>(manager.getCustomQuestionDefns());
                ListIterator<CustomQuestionDefinition> iterator = mutableCustomQuestionDefns.listIterator();
                while (iterator.hasNext()) {
                    CustomQuestionDefinition cfd = iterator.next();
                    if (cfd.name != null && cfd.name.equals(customQuestionDefn.name)) {
                        if (customQuestionActive) {
                            iterator.set(customQuestionDefn);
                        } else {
                            // Removal is recorded with the value false under the full config key.
                            iterator.remove();
                            // Removing a custom question is a visible change that should be ack'ed.
                            mChangesSinceAck.put(key, false);
                            mConfigChanged = true;
                        }
                        foundCustomQuestion = true;
                        break;
                    }
                }

                // An inactive toggle for a question that is not stored is a no-op.
                if (!foundCustomQuestion && customQuestionActive) {
                    mutableCustomQuestionDefns.add(customQuestionDefn);
                    mChangesSinceAck.put(key, true);
                    mConfigChanged = true;
                }

                // Saved for every matching key, even when nothing changed.
                manager.saveCustomQuestions(mutableCustomQuestionDefns);
            }
        }
    }

    /**
     * When the notification is not a log-section change or has no logConfig, the map is reset to
     * empty and mConfigChanged keeps its previous value. In that case handleChanges sends an
     * acknowledgement unless an earlier run had set the flag.
     */
    public void calculateChangesSinceAck() {
        if (!mNotification.isLogSectionConfigChanged() || mNotification.logConfig == null) {
            mChangesSinceAck = new HashMap<>();
            return;
        }

        // The default "{}" makes the first run start with an empty map.
        String changesSinceAckJSON = conf().getString("log_section_changes_since_ack", "{}");
        TypeReference<HashMap<String, Boolean>> typeRef = new TypeReference<HashMap<String, Boolean>>(){};
        try {
            mChangesSinceAck = new SAMapper<HashMap<String, Boolean>>().fromJSON(changesSinceAckJSON, typeRef);
        } catch (Exception e) {
            // Stored JSON that cannot be parsed discards all pending changes.
            mChangesSinceAck = new HashMap<>();
        }

        mConfigChanged = false;
        String[] rrShared = Application.logSectionKeys();
        ArrayList<String> logSectionActiveVars = new ArrayList<>();
        for (String s : rrShared) {
            logSectionActiveVars.add(s);
        }
        // These extra section keys apply only to this flavor, and the ARFID keys only when the
        // device language is English, for example any "en" locale.
        if (FlavorHelper.isTeldaTia()) {
            logSectionActiveVars.add("logging_enable_triggered");
            logSectionActiveVars.add("logging_enable_stool");
            logSectionActiveVars.add("logging_enable_sleep");
            logSectionActiveVars.add("logging_enable_medications");
            String lang = Locale.getDefault().getLanguage();
            if (lang.equals("en")) {
                logSectionActiveVars.add("logging_enable_arfidFoodExposure");
                logSectionActiveVars.add("mealDuration");
                logSectionActiveVars.add("wasRegularFood");
                logSectionActiveVars.add("arfidWhoWith");
                logSectionActiveVars.add("arfidPhysicalSensations");
                logSectionActiveVars.add("chewedBitesDuration");
                logSectionActiveVars.add("arfidDistressScale");
                logSectionActiveVars.add("arfidFoodLooksLike");
                logSectionActiveVars.add("arfidFoodFeelsLike");
                logSectionActiveVars.add("arfidFoodSmellsLike");
                logSectionActiveVars.add("arfidFoodTastesLike");
                logSectionActiveVars.add("arfidFoodTextureLike");
            }
        }
        for (String key : logSectionActiveVars) {
            // Keys missing from logConfig, or with non-Boolean non-String values, leave their
            // preference untouched.
            Object objValue = mNotification.logConfig.get(key);
            boolean logSectionActive;
            // Values may arrive either as Boolean or as "true"/"false" strings.
            if (objValue != null &&  objValue.getClass().equals(Boolean.class)) {
                logSectionActive = (Boolean)objValue;
            } else if (objValue != null && objValue.getClass().equals(String.class)) {
                logSectionActive = objValue.equals("true");
            } else {
                continue;
            }
            // For example "mealDuration" is stored as "full_form_enable_mealDurationSection",
            // while "logging_enable_sleep" keeps its own name.
            String prefKey = "full_form_enable_" + key + "Section";
            // logging_enable keys are stored under their own name
            if (key.startsWith("logging_enable")){
                prefKey = key;
            }
            // Skips a write when the preference already holds this value.
            if (conf().contains(prefKey) && conf().getBoolean(prefKey, false) == logSectionActive) {
                continue;
            }
            // Reads existence and the old value before writing, because the write below would hide
            // them.
            boolean prefExists = conf().contains(prefKey);
            boolean oldValue = conf().getBoolean(prefKey, false);
            SharedPreferences.Editor edit = conf().edit();
            edit.putBoolean(prefKey, logSectionActive);
            edit.apply();

            // A first-time write, where the preference did not exist, is not treated as a change.
            // Example: stored false and server true puts key→true in the map; a later notification
            // back to false finds key→true, which differs, and removes the key, while
            // mConfigChanged is still set for that run.
            if (prefExists && oldValue != logSectionActive) {
                mConfigChanged = true;
                if (!mChangesSinceAck.containsKey(key)) {
                    mChangesSinceAck.put(key, logSectionActive);
                } else {
                    if (mChangesSinceAck.get(key) != logSectionActive) {
                        mChangesSinceAck.remove(key);
                    }
                }
            }
        }

        // The custom handlers run last and add to the same map and flag.
        handleCustomFeelingsNotification();
        handleCustomQuestionsNotification();
    }

    /**
     * With any change or pending entry, the map is stored as JSON for later runs. Otherwise an
     * acknowledgement request is created with the notification's physician id, and its response
     * goes to app.devNullDelegate.
     */
    public void handleChanges(Application app) {
        if (mConfigChanged || !mChangesSinceAck.isEmpty()) {
            SharedPreferences.Editor edit = conf().edit();
            String changesSinceAckJSON = new SAMapper<HashMap<String, Boolean>>().toJSON(mChangesSinceAck);
            edit.putString("log_section_changes_since_ack", changesSinceAckJSON);
            edit.apply();
        } else {
            ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
            postData.put("physician_id", mNotification.physicianId);
            new SAHTTPRequest<>("ack_log_section_config_change", postData, app.devNullDelegate, 0, EmptyResponse.class, app);
        }
    }

    /**
     * The same condition handleChanges uses to decide between storing the map and acknowledging.
     */
    public boolean shouldAddToLocalNotifications() {
        return mConfigChanged || !mChangesSinceAck.isEmpty();
    }
}
