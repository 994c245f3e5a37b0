/*
 * Stock group logos: a base_url string and a list of image strings.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupStockLogosResponse {
    @JsonProperty("base_url")
    public String baseURL;
    public ArrayList<String> images;
}
