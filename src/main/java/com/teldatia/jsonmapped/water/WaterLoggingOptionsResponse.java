/*
 * Unwraps the "water_logging_options" key into a WaterLoggingOptions object.
 */
package com.teldatia.jsonmapped.water;

import org.codehaus.jackson.annotate.JsonProperty;

public class WaterLoggingOptionsResponse {
    @JsonProperty("water_logging_options")
    public WaterLoggingOptions waterLoggingOptions;
}
