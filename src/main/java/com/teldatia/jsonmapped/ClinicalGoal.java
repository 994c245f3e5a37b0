/*
 * One goal with its name, description, date strings, reminder time string and an achieved flag
 * that defaults to false.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ClinicalGoal {
    public String ref;
    public String name;
    public String description;
    public ArrayList<String> dates;
    @JsonProperty("reminders_time")
    public String remindersTime;
    public boolean achieved;
}
