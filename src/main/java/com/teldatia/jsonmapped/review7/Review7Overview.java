/*
 * The program's progress overview: start date, length in weeks, dated activity summaries, the
 * weeks with a completed review, two display texts and a video id.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class Review7Overview {
    @JsonProperty("first_date")
    public String firstDate;
    /**
     * This is primitive, so a missing "program_duration_weeks" reads as 0.
     */
    @JsonProperty("program_duration_weeks")
    public int programDurationWeeks;
    @JsonProperty("dates_with_activity")
    public ArrayList<OverviewActivityDate> datesWithActivity;
    @JsonProperty("review_complete_weeks")
    public ArrayList<Integer> reviewCompleteWeeks;
    @JsonProperty("longest_streak_text")
    public String longestStreakText;
    @JsonProperty("time_logging_text")
    public String timeLoggingText;
    @JsonProperty("tree_from_start_video_id")
    public String treeFromStartVideoId;
}
