/*
 * Describes one exchange by name, with flags for whether it allows a range and whether it is a
 * fluid exchange.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class ExchangeDefinition {
    public String name;
    @JsonProperty("allow_range")
    public boolean allowRange;
    @JsonProperty("is_fluid_exchange")
    public Boolean isFluidExchange;

    /**
     * Only Boolean.TRUE counts, so a missing or null is_fluid_exchange reads as false without
     * unboxing a null.
     */
    @JsonIgnore
    public boolean isFluidExchange() {
        return Boolean.TRUE.equals(isFluidExchange);
    }
}
