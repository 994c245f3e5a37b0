package com.teldatia.anger;

import org.codehaus.jackson.annotate.JsonProperty;

/** The reply to add_anger_log: the id the server gave the log. */
public class AddAngerLogResponse {
    @JsonProperty("anger_log_id")
    public int angerLogId;
}
