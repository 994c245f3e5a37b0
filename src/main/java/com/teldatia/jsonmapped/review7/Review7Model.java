/*
 * The top-level weekly review reply: a success flag, the review number, a save id, video and audio
 * asset ids to preload, and the screens as Review7Screen objects.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;

/** A weekly review: its screens in order, read by Review7ModelDeserializer. */
@JsonDeserialize(using = Review7ModelDeserializer.class)
public class Review7Model {
    /**
     * The field names apply when Jackson writes this class. Reading goes through the custom
     * deserializer, so the names matter there only as far as it follows them.
     */
    public boolean success;
    @JsonProperty("review_number")
    public int reviewNumber;
    @JsonProperty("save_id")
    public String saveId;
    @JsonProperty("pre_load_video_asset_ids")
    public ArrayList<String> preLoadVideoAssetIds;
    @JsonProperty("pre_load_audio_asset_ids")
    public ArrayList<String> preLoadAudioAssetIds;
    public ArrayList<Review7Screen> screens;
}
