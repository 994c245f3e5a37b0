/*
 * One point for the events chart: a local date string, a float feeling value and the
 * "has_disordered" flag.
 */
package com.teldatia.jsonmapped.review7;

import com.teldatia.util.DateHelper;
import java.util.Date;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class EventsChartDatum {
    @JsonProperty("local_date")
    public String localDate;
    @JsonProperty("feeling_scale")
    public float feelingScale;
    @JsonProperty("has_disordered")
    public boolean hasDisordered;

    @JsonIgnore
    public Date getDate() {
        return DateHelper.dateFromStringNoThrow(localDate);
    }
}
