/*
 * A topic tag: its tag value and the display_name text for it.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyTopicTag {
    public String tag;
    @JsonProperty("display_name")
    public String displayName;
}
