/*
 * Maps a reply that holds a single boxed id, left null when the key is absent.
 */
package com.teldatia.jsonmapped.checkin;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddCheckInResponse {
    @JsonProperty("mood_and_activity_checkin_id")
    public Integer moodAndActivityCheckinId;
}
