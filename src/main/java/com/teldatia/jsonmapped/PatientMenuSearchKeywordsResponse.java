/*
 * Search keyword data: each Entry pairs an entry_id string with its list of keywords.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class PatientMenuSearchKeywordsResponse {
    public ArrayList<Entry> entries;

    public static class Entry {
        @JsonProperty("entry_id")
        public String entryId;
        public ArrayList<String> keywords;
    }
}
