/*
 * One flag, has_marketing_consent; a missing key leaves it false.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class GDPRHasMarketingConsent {
    @JsonProperty("has_marketing_consent")
    public boolean hasMarketingConsent;
}
