/*
 * A review screen with a title, an HTML header, search box placeholder text and the payor names as
 * plain strings.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class PickPayorScreen extends Review7Screen {
    public String title;
    @JsonProperty("header_html")
    public String headerHtml;
    @JsonProperty("search_box_placeholder")
    public String searchBoxPlaceholder;
    public ArrayList<String> payors;
}
