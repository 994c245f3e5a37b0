/*
 * A review screen pairing day choices that have integer ids with time-of-day choices that have
 * string ids.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class PickReviewDayAndTimeScreen extends Review7Screen {
    @JsonProperty("day_options")
    public ArrayList<OptionWithIntId> dayOptions;
    @JsonProperty("time_of_day_options")
    public ArrayList<Option> timeOfDayOptions;
}
