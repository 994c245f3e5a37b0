/*
 * Describes one audio lesson as Jackson reads it: an id, a name and a day offset, plus three
 * nested lists of features, clip options and quiz questions. Each list holds a static nested class
 * with its own snake_case key mappings.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonDef {
    public String id;
    public String name;
    /**
     * This is a primitive int, so a missing key reads as a day offset of 0.
     */
    @JsonProperty("available_day_offset")
    public int availableDayOffset;
    @JsonProperty("relevant_features")
    public ArrayList<RelevantFeature> relevantFeatures;
    @JsonProperty("video_clip_options")
    public ArrayList<VideoClipOption> videoClipOptions;
    @JsonProperty("quiz_questions")
    public ArrayList<QuizQuestion> quizQuestions;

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
        @JsonProperty("audio_url")
        public String audioUrl;
        @JsonProperty("post_log_video_caption")
        public String postLogVideoCaption;
    }

    public static class QuizQuestion {
        public String question;
        /**
         * Answer texts in server order; nothing in this type marks which answer is correct.
         */
        public ArrayList<String> answers;
    }
}
