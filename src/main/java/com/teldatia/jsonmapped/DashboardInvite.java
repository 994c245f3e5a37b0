/*
 * Holds one dashboard invite as Jackson reads it from JSON. Snake_case keys such as
 * invited_seconds_ago map onto the camel-case fields.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class DashboardInvite {
    public Integer ref;
    @JsonProperty("display_name")
    public String displayName;
    @JsonProperty("clinic_name")
    public String clinicName;
    @JsonProperty("custom_message")
    public String customMessage;
    @JsonProperty("invited_seconds_ago")
    public Long invitedSecondsAgo;
}
