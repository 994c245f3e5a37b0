/*
 * Milestones split into completed and uncompleted lists, each parsed into its own subclass, plus
 * copy text for the wizard.
 */
package com.teldatia.jsonmapped.milestones;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class MilestonesResponse {
    @JsonProperty("completed_milestones")
    public ArrayList<CompletedMilestone> completedMilestones;
    @JsonProperty("uncompleted_milestones")
    public ArrayList<UncompletedMilestone> uncompletedMilestones;
    @JsonProperty("wizard_copy")
    public WizardCopy wizardCopy;

    /**
     * Three text strings under their snake_case keys, used as they are.
     */
    public static class WizardCopy {
        @JsonProperty("get_started")
        public String getStarted;
        @JsonProperty("bulk_completed_info")
        public String bulkCompletedInfo;
        @JsonProperty("completed_suggestions_info")
        public String completedSuggestionsInfo;
    }
}
