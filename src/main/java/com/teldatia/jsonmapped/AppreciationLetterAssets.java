/*
 * Jackson fills lists of image URLs, message titles and templates, and a length limit, from
 * snake_case keys.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class AppreciationLetterAssets {
    @JsonProperty("image_urls")
    public ArrayList<String> imageUrls;
    @JsonProperty("message_titles")
    public ArrayList<String> messageTitles;
    @JsonProperty("message_templates")
    public ArrayList<String> messageTemplates;
    /**
     * This is a primitive int, so a missing key leaves it at 0.
     */
    @JsonProperty("max_message_length")
    public int maxMessageLength;
}
