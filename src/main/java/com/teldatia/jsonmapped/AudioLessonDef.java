package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonDef {
    public String id;
    public String name;
    @JsonProperty("available_day_offset")
    public int availableDayOffset;
    @JsonProperty("relevant_features")
    public ArrayList<RelevantFeature> relevantFeatures;

    public static class RelevantFeature {
        @JsonProperty("action_id")
        public String actionId;
        @JsonProperty("action_type_id")
        public String actionTypeId;
        @JsonProperty("button_text")
        public String buttonText;
        @JsonProperty("hud_text")
        public String hudText;
    }

    public static class VideoClipOption {
    }
}
