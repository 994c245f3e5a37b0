/*
 * A progress-feeling choice with an id, its text, and two reflect header texts, a general one and
 * a single one.
 */
package com.teldatia.jsonmapped.review7;

import org.codehaus.jackson.annotate.JsonProperty;

public class ThinkBackOption {
    public String id;
    public String text;
    @JsonProperty("reflect_header_text")
    public String reflectHeaderText;
    @JsonProperty("reflect_header_single_text")
    public String reflectHeaderSingleText;
}
