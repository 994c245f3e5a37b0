/*
 * Two nullable poll flags, still_going and completed; each stays null when absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class MoveComplianceRegionPollResponse {
    @JsonProperty("still_going")
    public Boolean stillGoing;
    public Boolean completed;
}
