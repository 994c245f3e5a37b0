/*
 * Wraps a single NyGroupModel read from the the_group key.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NySaveGroupResponse {
    @JsonProperty("the_group")
    public NyGroupModel theGroup;
}
