/*
 * A container with a name, an image and an integer volume in millilitres.
 */
package com.teldatia.jsonmapped.water;

import org.codehaus.jackson.annotate.JsonProperty;

public class ContainerType {
    public String name;
    public String image;
    @JsonProperty("volume_ml")
    public int volumeMl;
}
