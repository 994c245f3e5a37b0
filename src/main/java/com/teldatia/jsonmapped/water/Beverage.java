/*
 * A drink choice with a name, an image and a list of container type keys as strings.
 */
package com.teldatia.jsonmapped.water;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class Beverage {
    public String name;
    public String image;
    @JsonProperty("container_types_keys")
    public ArrayList<String> containerTypesKeys;
}
