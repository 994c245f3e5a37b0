/*
 * A success with an id, its text, and a second wording keyed "text_as_you".
 */
package com.teldatia.jsonmapped.review7;

import org.codehaus.jackson.annotate.JsonProperty;

public class SuccessText {
    public String id;
    public String text;
    @JsonProperty("text_as_you")
    public String textAsYou;
}
