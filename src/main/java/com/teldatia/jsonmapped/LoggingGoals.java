/*
 * Four int logging counts, main meals and snacks each split into weekday and weekend; missing keys
 * read as 0.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoggingGoals {
    @JsonProperty("weekday_main_meals")
    public int weekdayMainMeals;
    @JsonProperty("weekday_snacks")
    public int weekdaySnacks;
    @JsonProperty("weekend_main_meals")
    public int weekendMainMeals;
    @JsonProperty("weekend_snacks")
    public int weekendSnacks;
}
