/*
 * One group message: sender name and avatar, text, optional image URL and a created_seconds_ago
 * count (0 when absent).
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupMessage {
    public Integer id;
    public String username;
    @JsonProperty("avatar_id")
    public int avatarId;
    public String text;
    @JsonProperty("image_url")
    public String imageUrl;
    @JsonProperty("created_seconds_ago")
    public long createdSecondsAgo;
}
