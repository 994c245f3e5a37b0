/*
 * Text plus has_been_assigned; that flag is primitive, so absence reads as false.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetExpectationMgmtTextFromPhysicianResponse {
    @JsonProperty("has_been_assigned")
    public boolean hasBeenAssigned;
    public String text;
}
