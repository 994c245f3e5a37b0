package com.teldatia.jsonmapped.dynamicsurveys;

import org.codehaus.jackson.annotate.JsonProperty;

/** One row of a survey: a question, a section heading, info or the submit row. */
public class Entry {
    public String id;
    public String type;
    public String text;
    public Boolean required;
    public String answer;
    @JsonProperty("show_required")
    public boolean showRequired;
}
