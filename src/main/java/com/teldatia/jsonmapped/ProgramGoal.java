/*
 * Goal with a name, a description and the midweek_review_options strings; it is a separate type
 * from ProgramModule.ProgramGoal.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ProgramGoal {
    public String name;
    public String description;
    @JsonProperty("midweek_review_options")
    public ArrayList<String> midweekReviewOptions;
}
