/*
 * An array of Review7Goal objects with an HTML info string and a save_uuid string.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class GoalsForReview {
    public Review7Goal[] goals;
    @JsonProperty("info_html")
    public String infoHtml;
    @JsonProperty("save_uuid")
    public String saveUuid;
}
