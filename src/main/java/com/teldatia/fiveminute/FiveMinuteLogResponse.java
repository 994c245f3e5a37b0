package com.teldatia.fiveminute;

import org.codehaus.jackson.annotate.JsonProperty;

/** The reply to add_five_minute_log: the id the server gave the log. */
public class FiveMinuteLogResponse {
    @JsonProperty("five_minute_log_id")
    public int logId;
}
