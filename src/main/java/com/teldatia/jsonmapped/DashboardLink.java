/*
 * Holds one dashboard link read from JSON. createdSecondsAgo is a primitive long, so a missing key
 * leaves it at 0.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class DashboardLink {
    public Integer ref;
    @JsonProperty("display_name")
    public String displayName;
    @JsonProperty("clinic_name")
    public String clinicName;
    @JsonProperty("created_seconds_ago")
    public long createdSecondsAgo;
}
