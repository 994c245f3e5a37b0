/*
 * Reads and writes the check-in mood list, the set of hidden mood ids and the activity list as
 * JSON strings in the app's shared preferences, and falls back to built-in lists when parsing
 * gives null. Every getter parses a fresh list, so a caller edits its own copy and must hand it
 * back through saveMoods or saveActivities for the change to last. addMood and saveActivity follow
 * that read, change and save pattern themselves. Only getEnabledMoods filters out hidden moods;
 * getMoods returns them too, in their stored order.
 */
package com.teldatia.checkin;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.R;
import com.teldatia.activity.Activity;
import com.teldatia.activity.HasNameAndIcon;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * The moods and activities a check-in offers, in the user's order, kept on the device. Until the
 * user edits them they are the built-in ones; hidden moods stay in the list but are not offered.
 */
public class CheckInActivityHelper {

    /**
     * Icons are kept as drawable name strings, not resource ids, because Mood keeps its icon as a
     * name and that name is what gets written to JSON.
     */
    public static final String[] MOOD_ICONS = {"emote_very_happy", "emote_smile", "emote_flat", "emote_unhappy", "emote_sad", "emote_crying"};
    public static final String[] ACTIVITY_ICONS = {"log_menu_enjoyable_activities", "log_exercise_icon", "dashboard_icon",
            "log_thoughts_icon", "log_coping_tactic_icon", "menu_icon_documents", "launch_emoji", "log_urges_icon"};

    /**
     * Moods and hidden ids live under separate keys, so hiding a mood never removes it from the
     * ordered list.
     */
    private static final String MOODS_KEY = "checkin_moods_json";
    private static final String HIDDEN_MOODS_KEY = "checkin_hidden_mood_ids_json";
    private static final String ACTIVITIES_KEY = "checkin_activities_json";

    private final Context mContext;
    /**
     * All reads and writes go through the application's own preferences, so every helper instance
     * sees the same stored lists.
     */
    private final SharedPreferences mConf;

    public CheckInActivityHelper(Context context) {
        mContext = context;
        mConf = ContextUtil.getApp(context).conf();
    }

    /** An id for a mood or activity the user adds. */
    public static String newCustomId() {
        // The id is the prefix plus the current time in milliseconds; at 12345 ms it would be
        // "custom_12345".
        return "custom_" + System.currentTimeMillis();
    }

    /**
     * The fixed-size list from Arrays.asList is copied into an ArrayList so callers such as
     * addMood can append to it. Names come from string resources, so this needs the context and
     * cannot be static.
     */
    private ArrayList<Mood> defaultMoods() {
        return new ArrayList<>(Arrays.asList(
                new Mood("happy", mContext.getString(R.string.happy), "emote_very_happy"),
                new Mood("excited", mContext.getString(R.string.excited), "emote_smile"),
                new Mood("ok", mContext.getString(R.string.ok), "emote_flat"),
                new Mood("tired", mContext.getString(R.string.tired), "emote_flat"),
                new Mood("bored", mContext.getString(R.string.bored), "emote_flat"),
                new Mood("stressed", mContext.getString(R.string.stressed), "emote_unhappy"),
                new Mood("anxious", mContext.getString(R.string.anxious), "emote_unhappy"),
                new Mood("angry", mContext.getString(R.string.angry), "emote_unhappy"),
                new Mood("sad", mContext.getString(R.string.sad), "emote_sad"),
                new Mood("lonely", mContext.getString(R.string.lonely), "emote_crying")));
    }

    /**
     * Static because the names here are literal strings, not resources.
     */
    private static ArrayList<Activity> defaultActivities() {
        return new ArrayList<>(Arrays.asList(
                new Activity("work", "Work", "dashboard_icon"),
                new Activity("exercise", "Exercise", "log_exercise_icon"),
                new Activity("family", "Family", "log_menu_enjoyable_activities"),
                new Activity("friends", "Friends", "launch_emoji"),
                new Activity("relaxing", "Relaxing", "log_coping_tactic_icon"),
                new Activity("hobbies", "Hobbies", "log_thoughts_icon"),
                new Activity("chores", "Chores", "menu_icon_documents")));
    }

    public ArrayList<Mood> getMoods() {
        // With nothing stored, getString yields null, and a null parse result selects the built-in
        // list.
        ArrayList<Mood> moods = new SAMapper<ArrayList<Mood>>().fromJSON(mConf.getString(MOODS_KEY, null), new TypeReference<ArrayList<Mood>>() {});
        return moods != null ? moods : defaultMoods();
    }

    public HashSet<String> getHiddenMoodIds() {
        // An empty set means every mood is offered.
        HashSet<String> ids = new SAMapper<HashSet<String>>().fromJSON(mConf.getString(HIDDEN_MOODS_KEY, null), new TypeReference<HashSet<String>>() {});
        return ids != null ? ids : new HashSet<String>();
    }

    /** The moods offered in a check-in, in order. */
    public ArrayList<Mood> getEnabledMoods() {
        // The hidden set is read once before the loop; contains on a HashSet keeps each check
        // cheap.
        HashSet<String> hidden = getHiddenMoodIds();
        ArrayList<Mood> enabled = new ArrayList<>();
        for (Mood mood : getMoods()) {
            if (!hidden.contains(mood.id)) {
                enabled.add(mood);
            }
        }
        return enabled;
    }

    public void saveMoods(ArrayList<Mood> moods, HashSet<String> hiddenIds) {
        // Both keys go into one editor so they are applied together; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        mConf.edit()
                .putString(MOODS_KEY, new SAMapper<ArrayList<Mood>>().toJSON(moods))
                .putString(HIDDEN_MOODS_KEY, new SAMapper<HashSet<String>>().toJSON(hiddenIds))
                .apply();
    }

    /** A new mood goes last and is offered at once. */
    public void addMood(Mood mood) {
        // When nothing is stored yet, this reads the defaults, so the built-in list plus the new
        // mood becomes the stored list.
        ArrayList<Mood> moods = getMoods();
        moods.add(mood);
        saveMoods(moods, getHiddenMoodIds());
    }

    public ArrayList<Activity> getActivities() {
        ArrayList<Activity> activities = new SAMapper<ArrayList<Activity>>().fromJSON(mConf.getString(ACTIVITIES_KEY, null), new TypeReference<ArrayList<Activity>>() {});
        return activities != null ? activities : defaultActivities();
    }

    public void saveActivities(ArrayList<Activity> activities) {
        mConf.edit().putString(ACTIVITIES_KEY, new SAMapper<ArrayList<Activity>>().toJSON(activities)).apply();
    }

    /** Replaces the activity with the same id, or adds it last. */
    public void saveActivity(Activity activity) {
        ArrayList<Activity> activities = getActivities();
        for (int i = 0; i < activities.size(); i++) {
            // Ids are compared with equals, so only the first match is replaced; for example,
            // saving an activity with id "work" overwrites the default Work entry in place and
            // keeps its position.
            if (activities.get(i).id.equals(activity.id)) {
                activities.set(i, activity);
                saveActivities(activities);
                return;
            }
        }
        // No id matched, so the activity goes to the end.
        activities.add(activity);
        saveActivities(activities);
    }

    /** True when one of items already has this name, whatever its case. */
    public static boolean nameTaken(List<? extends HasNameAndIcon> items, String name) {
        for (HasNameAndIcon item : items) {
            // Names are not trimmed before comparing, so "work" matches "Work" but "Work " does
            // not.
            if (item.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
