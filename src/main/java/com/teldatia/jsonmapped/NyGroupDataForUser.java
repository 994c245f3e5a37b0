/*
 * Reply for one user's group view: username, avatar id, whether a group profile is set up, the
 * joined groups as NyGroupModel, and pending invites.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupDataForUser {
    public String username;
    @JsonProperty("avatar_id")
    public int avatarId;
    @JsonProperty("has_groups_profile_setup")
    public boolean hasGroupsProfileSetup;
    @JsonProperty("user_groups")
    public ArrayList<NyGroupModel> userGroups;
    public ArrayList<NyGroupInvite> invites;
}
