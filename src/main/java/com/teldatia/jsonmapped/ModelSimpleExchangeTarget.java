/*
 * An exchange's name, fluid flag, and min and max targets as primitive floats that read as 0 when
 * missing.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ModelSimpleExchangeTarget {
    public String name;
    @JsonProperty("is_fluid_exchange")
    public boolean isFluidExchange;
    @JsonProperty("target_min")
    public float targetMin;
    @JsonProperty("target_max")
    public float targetMax;
}
