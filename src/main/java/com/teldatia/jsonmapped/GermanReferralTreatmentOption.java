/*
 * One treatment option: its name, a summary description and a link URI, all strings.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class GermanReferralTreatmentOption {
    public String name;
    @JsonProperty("summary_description")
    public String summaryDescription;
    @JsonProperty("link_uri")
    public String linkUri;
}
