/*
 * Suggested milestones to mark as already done, parsed as plain Milestone objects.
 */
package com.teldatia.jsonmapped.milestones;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class SuggestedCompletedMilestonesResponse {
    @JsonProperty("suggested_completed_milestones")
    public ArrayList<Milestone> suggestedCompletedMilestones;
}
