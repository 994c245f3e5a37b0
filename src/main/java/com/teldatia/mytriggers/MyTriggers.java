package com.teldatia.mytriggers;

import android.content.Context;

import com.teldatia.R;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The user's triggers (recovery_path/get_my_triggers), in one list whose order within each
 * category is the order the user set.
 */
public class MyTriggers {
    @JsonProperty("my_triggers")
    public ArrayList<MyTrigger> triggers = new ArrayList<>();

    /** The categories, in display order; categoryNames gives their labels in the same order. */
    public static ArrayList<String> categoryIds() {
        return new ArrayList<>(Arrays.asList("people", "places", "situations_or_activities", "internal_feelings_and_symptoms", "things"));
    }

    public static ArrayList<String> categoryNames(Context context) {
        return new ArrayList<>(Arrays.asList(
                context.getString(R.string.a_person_or_people),
                context.getString(R.string.a_place),
                context.getString(R.string.an_activity),
                context.getString(R.string.feelings),
                context.getString(R.string.a_thing)));
    }

    public ArrayList<MyTrigger> myTriggers() {
        return triggers;
    }

    public void addTrigger(MyTrigger trigger) {
        triggers.add(trigger);
    }

    public void replaceTrigger(int index, MyTrigger trigger) {
        triggers.set(index, trigger);
    }

    public void removeTrigger(int index) {
        triggers.remove(index);
    }

    public ArrayList<MyTrigger> triggersForCategory(String categoryId) {
        ArrayList<MyTrigger> result = new ArrayList<>();
        for (MyTrigger trigger : triggers) {
            if (categoryId.equals(trigger.categoryId)) {
                result.add(trigger);
            }
        }
        return result;
    }

    /** Puts the category's triggers in the given order, in the places its triggers held. */
    public void setTriggersForCategory(String categoryId, ArrayList<MyTrigger> ordered) {
        int next = 0;
        for (int i = 0; i < triggers.size() && next < ordered.size(); i++) {
            if (categoryId.equals(triggers.get(i).categoryId)) {
                triggers.set(i, ordered.get(next++));
            }
        }
    }
}
