/*
 * Pairs a MealPlan with a list of ExchangeDefinition entries from exchange_definitions.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class MealPlanResponse {
    @JsonProperty("meal_plan")
    public MealPlan mealPlan;
    @JsonProperty("exchange_definitions")
    public ArrayList<ExchangeDefinition> exchangeDefinitions;
}
