/*
 * Has the same shape as ModelMealExchangesConsumed but shorter keys: exchanges, value and targets.
 * Its values and limits are primitive floats, so one never set is sent as 0.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

/** The exchanges entered for one meal, as the log request sends them. */
public class ModelSubmitExchangeDetails {
    @JsonProperty("has_meal_by_meal")
    public boolean hasMealByMeal;
    @JsonProperty("meal_idx")
    public int mealIdx;
    public ArrayList<ModelSubmitExchanges> exchanges;
    @JsonProperty("all_meal_by_meal_targets")
    public ArrayList<ModelSubmitMealTargets> allMealByMealTargets;

    public static class ModelSubmitExchanges {
        public String name;
        @JsonProperty("is_fluid_exchange")
        public boolean isFluidExchange;
        public float value;
        @JsonProperty("daily_min")
        public float dailyMin;
        @JsonProperty("daily_max")
        public float dailyMax;
        @JsonProperty("meal_min")
        public float mealMin;
        @JsonProperty("meal_max")
        public float mealMax;
    }

    public static class ModelSubmitMealTargets {
        public String name;
        @JsonProperty("is_fluid_exchange")
        public boolean isFluidExchange;
        /**
         * Nested boxed Float lists, so inner elements may be null.
         */
        public ArrayList<ArrayList<Float>> targets;
    }
}
