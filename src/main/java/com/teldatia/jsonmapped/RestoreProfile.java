/*
 * One restorable profile summary: patient uid, log and link counts, created and last-log day
 * counts, and a locked flag; missing ints read as 0.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class RestoreProfile {
    @JsonProperty("patient_uid")
    public String patientUid;
    @JsonProperty("log_count")
    public int logCount;
    @JsonProperty("link_count")
    public int linkCount;
    @JsonProperty("created_days_ago")
    public int createdDaysAgo;
    @JsonProperty("last_log_days_ago")
    public int lastLogDaysAgo;
    public boolean locked;
}
