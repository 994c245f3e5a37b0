/*
 * Reply with one is_valid flag, which reads false when the key is absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ValidateImageUrlResponse {
    @JsonProperty("is_valid")
    public boolean isValid;
}
