/*
 * Holds twenty-one lists, one per weekday in each of three versions. Every list holds Meal
 * entries, each with a name, a plan type and food strings.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

/** A week of planned meals; the _da and _de days are the Danish and German versions. */
public class MealPlan {
    /**
     * With no JsonProperty here, Jackson uses the field names, suffixes included, as the JSON
     * keys. Any day absent from the JSON stays null, so check each list before looping over it.
     */
    public ArrayList<Meal> monday;
    public ArrayList<Meal> tuesday;
    public ArrayList<Meal> wednesday;
    public ArrayList<Meal> thursday;
    public ArrayList<Meal> friday;
    public ArrayList<Meal> saturday;
    public ArrayList<Meal> sunday;
    public ArrayList<Meal> monday_da;
    public ArrayList<Meal> tuesday_da;
    public ArrayList<Meal> wednesday_da;
    public ArrayList<Meal> thursday_da;
    public ArrayList<Meal> friday_da;
    public ArrayList<Meal> saturday_da;
    public ArrayList<Meal> sunday_da;
    public ArrayList<Meal> monday_de;
    public ArrayList<Meal> tuesday_de;
    public ArrayList<Meal> wednesday_de;
    public ArrayList<Meal> thursday_de;
    public ArrayList<Meal> friday_de;
    public ArrayList<Meal> saturday_de;
    public ArrayList<Meal> sunday_de;

    /**
     * One meal: its name, plan type and the foods as plain strings.
     */
    public static class Meal {
        @JsonProperty("meal_name")
        public String mealName;
        @JsonProperty("plan_type")
        public String planType;
        public ArrayList<String> foods;
    }
}
