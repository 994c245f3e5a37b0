/*
 * A review screen carrying two option lists, read from "frequency_options" and
 * "time_of_day_options".
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class GoalRemindersScreen extends Review7Screen {
    @JsonProperty("frequency_options")
    public ArrayList<Option> frequencyOptions;
    @JsonProperty("time_of_day_options")
    public ArrayList<Option> timeOfDayOptions;
}
