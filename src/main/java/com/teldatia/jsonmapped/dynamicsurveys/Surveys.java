/*
 * A list of surveys plus one string that names the survey to complete, both under snake_case keys.
 */
package com.teldatia.jsonmapped.dynamicsurveys;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class Surveys {
    @JsonProperty("survey_to_complete")
    public String surveyToComplete;
    @JsonProperty("survey_list")
    public ArrayList<Survey> surveyList;
}
