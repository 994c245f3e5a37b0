/*
 * One exchange's figures for a date: the count on that date, daily min and max, and a list of meal
 * min/max entries. The primitive floats read as 0 when missing.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ModelExchangeDayTarget {
    public String name;
    @JsonProperty("is_fluid_exchange")
    public boolean isFluidExchange;
    @JsonProperty("count_on_date")
    public float countOnDate;
    @JsonProperty("daily_min")
    public float dailyMin;
    @JsonProperty("daily_max")
    public float dailyMax;
    @JsonProperty("meal_targets")
    public ArrayList<ModelExchangeMealMinMax> mealTargets;
}
