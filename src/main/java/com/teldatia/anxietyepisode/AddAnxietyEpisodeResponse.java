package com.teldatia.anxietyepisode;

import com.teldatia.sahttp.SAHTTPDelegate;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * The reply to add_anxiety_episode_log. A failed request is reported as one with success false
 * and the failure's type.
 */
public class AddAnxietyEpisodeResponse {
    public boolean success = true;
    @JsonIgnore
    public SAHTTPDelegate.FailureType failureType;
}
