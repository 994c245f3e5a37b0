/*
 * Reply holding one preview_url string, bound by @JsonProperty.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PreviewAppreciationLetterResponse {
    @JsonProperty("preview_url")
    public String previewUrl;
}
