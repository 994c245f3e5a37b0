/*
 * Whether to show the question, and its top and bottom text strings.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LevelOfCareQuestion {
    public boolean show;
    @JsonProperty("text_top")
    public String textTop;
    @JsonProperty("text_bottom")
    public String textBottom;
}
