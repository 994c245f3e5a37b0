/*
 * Joins the assigned and self-help tactic data with a separate program_skills list of CopingTactic
 * objects.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTacticsResponse {
    @JsonProperty("coping_tactic_data")
    public CopingTacticData copingTacticData;
    @JsonProperty("program_skills")
    public ArrayList<CopingTactic> programSkills;
}
