/*
 * Two primitive flags that say whether the job is still running or has completed.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheckBulkDeleteJobStatusResponse {
    @JsonProperty("is_still_running")
    public boolean isStillRunning;
    @JsonProperty("is_completed")
    public boolean isCompleted;
}
