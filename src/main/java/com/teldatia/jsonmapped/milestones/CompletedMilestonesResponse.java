/*
 * Reply listing only completed milestones, each parsed as a CompletedMilestone.
 */
package com.teldatia.jsonmapped.milestones;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class CompletedMilestonesResponse {
    @JsonProperty("completed_milestones")
    public ArrayList<CompletedMilestone> completedMilestones;
}
