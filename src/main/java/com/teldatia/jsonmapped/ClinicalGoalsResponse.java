/*
 * Pairs the clinical_goals list with a separate program_goals list, each mapped by Jackson from a
 * snake_case key.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ClinicalGoalsResponse {
    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;
    @JsonProperty("program_goals")
    public ArrayList<ProgramGoal> programGoals;
}
