/*
 * A selectable choice with a string id, text, a selected flag and "on_select_text".
 */
package com.teldatia.jsonmapped.review7;

import org.codehaus.jackson.annotate.JsonProperty;

public class Option {
    public String id;
    public String text;
    public boolean selected;
    @JsonProperty("on_select_text")
    public String onSelectText;
}
