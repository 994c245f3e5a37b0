/*
 * Suggested milestones not yet done, parsed as plain Milestone objects without target dates.
 */
package com.teldatia.jsonmapped.milestones;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class SuggestedUncompletedMilestonesResponse {
    @JsonProperty("suggested_uncompleted_milestones")
    public ArrayList<Milestone> suggestedUncompletedMilestones;
}
