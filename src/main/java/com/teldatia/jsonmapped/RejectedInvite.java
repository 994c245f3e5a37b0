/*
 * A rejected invite record: a boxed ref, invited_seconds_ago as a Long, and the physician's name,
 * email and reply strings; the boxed fields stay null when absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class RejectedInvite {
    public Integer ref;
    @JsonProperty("invited_seconds_ago")
    public Long invitedSecondsAgo;
    @JsonProperty("physician_name")
    public String physicianName;
    @JsonProperty("physician_email")
    public String physicianEmail;
    @JsonProperty("physician_reply")
    public String physicianReply;
}
