/*
 * One invite sent to a physician by email, with link code, custom message and age in seconds. ref
 * is a primitive int, so a missing key reads as 0.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class InviteToPhysician {
    public int ref;
    @JsonProperty("physician_name")
    public String physicianName;
    @JsonProperty("physician_email")
    public String physicianEmail;
    @JsonProperty("physician_link_code")
    public String physicianLinkCode;
    @JsonProperty("custom_message")
    public String customMessage;
    @JsonProperty("invited_seconds_ago")
    public Long invitedSecondsAgo;
}
