/*
 * A review screen listing identified successes, two sets of proud options, placeholder text for an
 * "other" entry and a character limit for it.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ReflectScreen extends Review7Screen {
    @JsonProperty("successes_identified")
    public ArrayList<SuccessText> successesIdentified;
    @JsonProperty("proud_options")
    public ArrayList<Option> proudOptions;
    @JsonProperty("proud_library_options")
    public ArrayList<Option> proudLibraryOptions;
    @JsonProperty("other_placeholder_text")
    public String otherPlaceholderText;
    /**
     * This is primitive, so a reply without "others_max_characters" leaves the limit at 0.
     */
    @JsonProperty("others_max_characters")
    public int othersMaxCharacters;
}
