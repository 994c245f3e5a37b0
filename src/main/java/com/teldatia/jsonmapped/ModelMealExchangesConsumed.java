/*
 * Read from JSON: the meal index, whether meal-by-meal targets apply, each exchange's consumed
 * value with its daily and meal limits, and every exchange's meal-by-meal targets as nested Float
 * lists.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

/** The exchanges a logged meal consumed, with the targets that applied then. */
public class ModelMealExchangesConsumed {
    @JsonProperty("has_meal_by_meal")
    public boolean hasMealByMeal;
    @JsonProperty("meal_idx")
    public int mealIdx;
    @JsonProperty("exchanges_consumed")
    public ArrayList<ModelExchangeTargetAndConsumed> exchangesConsumed;
    @JsonProperty("all_meal_by_meal_targets")
    public ArrayList<ModelExchangeMealByMealTargets> allMealByMealTargets;

    public static class ModelExchangeTargetAndConsumed {
        public String name;
        @JsonProperty("is_fluid_exchange")
        public boolean isFluidExchange;
        /**
         * Boxed Floats, so a value or limit absent from the JSON stays null.
         * ModelSubmitExchangeDetails uses primitive floats that default to 0 instead.
         */
        @JsonProperty("value_consumed")
        public Float valueConsumed;
        @JsonProperty("daily_min")
        public Float dailyMin;
        @JsonProperty("daily_max")
        public Float dailyMax;
        @JsonProperty("meal_min")
        public Float mealMin;
        @JsonProperty("meal_max")
        public Float mealMax;
    }

    public static class ModelExchangeMealByMealTargets {
        public String name;
        @JsonProperty("is_fluid_exchange")
        public boolean isFluidExchange;
        /**
         * A list of lists of Floats; nothing here checks how long the inner lists are or whether
         * their elements are null.
         */
        @JsonProperty("meal_by_meal_min_max_targets")
        public ArrayList<ArrayList<Float>> mealByMealMinMaxTargets;
    }
}
