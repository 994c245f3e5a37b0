/*
 * One established link to a physician: ids, names, link code, clinic, avatar, age in seconds, and
 * out-of-office and after-hours flags.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class Link {
    public Integer ref;
    @JsonProperty("physician_id")
    public Integer physicianId;
    @JsonProperty("physician_name")
    public String physicianName;
    @JsonProperty("physician_link_code")
    public String physicianLinkCode;
    @JsonProperty("clinic_name")
    public String clinicName;
    @JsonProperty("avatar_id")
    public Integer avatarId;
    /**
     * Primitive, so it reads as 0 when the key is missing, unlike the boxed fields here, which
     * stay null.
     */
    @JsonProperty("created_seconds_ago")
    public long createdSecondsAgo;
    @JsonProperty("is_currently_out_of_office")
    public Boolean isCurrentlyOutOfOffice;
    @JsonProperty("is_currently_after_hours")
    public Boolean isCurrentlyAfterHours;
}
