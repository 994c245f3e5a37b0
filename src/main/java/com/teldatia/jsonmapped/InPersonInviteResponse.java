/*
 * Wraps one InviteFromPhysician under the invite_data key.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class InPersonInviteResponse {
    @JsonProperty("invite_data")
    public InviteFromPhysician inviteData;
}
