/*
 * One meeting from a finder result: its name, tags, organization and location name, mapped by
 * Jackson.
 */
package com.teldatia.jsonmapped.meetingFinder;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class Meeting {
    @JsonProperty("meeting_name")
    public String meetingName;
    @JsonProperty("meeting_tags")
    public ArrayList<String> meetingTags;
    public String organization;
    @JsonProperty("location_name")
    public String locationName;
}
