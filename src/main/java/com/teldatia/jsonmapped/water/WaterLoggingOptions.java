/*
 * Holds the drink list and, from "container_types", a map from string keys to ContainerType.
 */
package com.teldatia.jsonmapped.water;

import java.util.ArrayList;
import java.util.HashMap;
import org.codehaus.jackson.annotate.JsonProperty;

public class WaterLoggingOptions {
    public ArrayList<Beverage> beverages;
    @JsonProperty("container_types")
    public HashMap<String, ContainerType> containerTypes;
}
