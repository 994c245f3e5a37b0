/*
 * Response body carrying the user_groups list, bound to NyUserGroup entries through @JsonProperty.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class NyAddGroupResponse {
    @JsonProperty("user_groups")
    public ArrayList<NyUserGroup> userGroups;
}
