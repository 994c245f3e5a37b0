/*
 * Carries one string, the URL from image_affirmation_url.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ImageAffirmationResponse {
    @JsonProperty("image_affirmation_url")
    public String imageAffirmationUrl;
}
