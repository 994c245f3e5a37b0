/*
 * Carries lesson definitions, the sequence options that order them, the preferred sequence id, and
 * the completed and skipped lessons. preferredSequence links the id to its option by a linear
 * scan. SequenceOption.programLessons turns an empty lesson list into null, so callers test for
 * only one case. Lesson dates arrive as strings and are parsed through DateHelper only when
 * localDate() is called.
 */
package com.teldatia.jsonmapped;

import android.content.SharedPreferences;
import com.teldatia.util.DateHelper;
import java.util.ArrayList;
import java.util.Date;
import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonsDataResponse {
    @JsonProperty("audio_lesson_defs")
    public ArrayList<AudioLessonDef> audioLessonDefs;
    @JsonProperty("sequence_options")
    public ArrayList<SequenceOption> sequenceOptions;
    @JsonProperty("preferred_audio_lesson_sequence_id")
    public String preferredAudioLessonSequenceId;
    @JsonProperty("completed_lessons")
    public ArrayList<CompletedOrSkippedLesson> completedLessons;
    @JsonProperty("skipped_lessons")
    public ArrayList<CompletedOrSkippedLesson> skippedLessons;
    @JsonProperty("make_all_available")
    public boolean makeAllAvailable;

    /** The option whose id is preferredAudioLessonSequenceId, or null. */
    public SequenceOption preferredSequence() {
        // If either value is null no match is possible, so the method returns before scanning.
        if (preferredAudioLessonSequenceId == null || sequenceOptions == null) {
            return null;
        }
        for (SequenceOption option : sequenceOptions) {
            // Calling equals on the preferred id copes with options whose id is null; if ids
            // repeat, the first match wins.
            if (preferredAudioLessonSequenceId.equals(option.id)) {
                return option;
            }
        }
        return null;
    }

    public static class SequenceOption {
        public String id;
        public String name;
        public ArrayList<LessonIdAndOffset> lessons;

        /** This sequence's lessons, or null when it has none. */
        public ArrayList<LessonIdAndOffset> programLessons(SharedPreferences conf) {
            return lessons == null || lessons.isEmpty() ? null : lessons;
        }
    }

    public static class LessonIdAndOffset {
        public String id;
        @JsonProperty("available_day_offset")
        public int availableDayOffset;
    }

    public static class CompletedOrSkippedLesson {
        @JsonProperty("lesson_id")
        public String lessonId;
        /**
         * Kept as the raw string; localDate() parses it again on each call.
         */
        @JsonProperty("local_date")
        public String localDate;

        public Date localDate() {
            return DateHelper.dateFromStringNoThrow(localDate);
        }
    }
}
