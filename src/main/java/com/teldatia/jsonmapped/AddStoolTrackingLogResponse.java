/*
 * Carries the one URL string read from the reply's next_gif_url key.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddStoolTrackingLogResponse {
    @JsonProperty("next_gif_url")
    public String nextGifURL;
}
