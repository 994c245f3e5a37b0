/*
 * One group member: boxed id, username, avatar id and an admin flag that reads false when absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupMember {
    public Integer id;
    public String username;
    @JsonProperty("avatar_id")
    public int avatarId;
    @JsonProperty("is_admin")
    public boolean isAdmin;
}
