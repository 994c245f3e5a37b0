package com.teldatia.triggered;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A feeling as logs store it: its id, the name shown, its strength from 0 to 1 and the label of
 * that strength.
 */
public class ModelFeeling {
    @JsonProperty("id")
    public String theId;
    @JsonProperty("display_name")
    public String displayName;
    public float value;
    @JsonProperty("tick_name")
    public String tickName;
}
