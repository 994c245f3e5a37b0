/*
 * Holds the numeric job_id from the reply; it is 0 when the key is missing.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class BulkDeleteJobResponse {
    @JsonProperty("job_id")
    public int jobId;
}
