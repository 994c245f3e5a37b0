/*
 * A review screen listing progress-feeling options, each with its own reflect headers. It also
 * carries the general and single reflect header texts used for an "other" answer.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ThinkingBackScreen extends Review7Screen {
    @JsonProperty("progress_feeling_options")
    public ArrayList<ThinkBackOption> progressFeelingOptions;
    @JsonProperty("reflect_header_text_for_other")
    public String reflectHeaderTextForOther;
    @JsonProperty("reflect_header_single_text_for_other")
    public String reflectHeaderSingleTextForOther;
}
