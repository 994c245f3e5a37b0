/*
 * Reply holding one day log (id, patient id, local date) plus replaces_ids, a list of Integer ids;
 * missing ints read as 0.
 */
package com.teldatia.jsonmapped.abstinenceCalendar;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class AbstinentOrNotResponse {
    public AbstinentOrNotDay log;
    @JsonProperty("replaces_ids")
    public ArrayList<Integer> replacesIds;

    public static class AbstinentOrNotDay {
        public int id;
        @JsonProperty("patient_id")
        public int patientId;
        @JsonProperty("local_date")
        public String localDate;
    }
}
