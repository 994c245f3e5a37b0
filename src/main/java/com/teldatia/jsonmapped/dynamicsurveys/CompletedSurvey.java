/*
 * A finished survey's id and name together with its answers, one id/answer pair per entry.
 */
package com.teldatia.jsonmapped.dynamicsurveys;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class CompletedSurvey {
    @JsonProperty("survey_id")
    public String surveyId;
    @JsonProperty("survey_name")
    public String surveyName;
    public ArrayList<EntryAnswer> answers;
}
