/*
 * One group invite: id, group name, sender, a seconds_ago count (0 when absent) and the full
 * NyGroupModel it refers to.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupInvite {
    public Integer id;
    @JsonProperty("group_name")
    public String groupName;
    @JsonProperty("from_username")
    public String fromUsername;
    @JsonProperty("seconds_ago")
    public long secondsAgo;
    public NyGroupModel group;
}
