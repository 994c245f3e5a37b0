/*
 * Maps a JSON object whose "uncompleted_milestones" array becomes a list of UncompletedMilestone
 * items.
 */
package com.teldatia.jsonmapped.milestones;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class UncompletedMilestonesResponse {
    @JsonProperty("uncompleted_milestones")
    public ArrayList<UncompletedMilestone> uncompletedMilestones;
}
