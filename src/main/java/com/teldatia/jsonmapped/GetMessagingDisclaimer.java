/*
 * A messaging disclaimer string and whether it may be dismissed; LinkedPhysician carries the same
 * two keys.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetMessagingDisclaimer {
    @JsonProperty("messaging_disclaimer")
    public String messagingDisclaimer;
    @JsonProperty("allow_dismiss_messaging_disclaimer")
    public boolean allowDismissMessagingDisclaimer;
}
