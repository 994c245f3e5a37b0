/*
 * Holds the answers of an anxiety episode form for Jackson to serialize, each field under the
 * snake_case key in its JsonProperty. Numbers and the boolean are boxed so an unanswered one can
 * stay null and be left out, rather than being sent as 0 or false.
 */
package com.teldatia.anxietyepisode;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The answers of an anxiety episode form as they are sent to add_anxiety_episode_log. Unset
 * fields are left out of the request.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnxietyEpisodeData {
    @JsonProperty("local_time")
    public String localTime;
    @JsonProperty("logged_at_local_time")
    public String loggedAtLocalTime;
    @JsonProperty("is_happening_now")
    public Boolean isHappeningNow;
    @JsonProperty("physical_symptoms")
    public ArrayList<String> physicalSymptoms;
    public String worries;
    @JsonProperty("safety_behaviors")
    public String safetyBehaviors;
    @JsonProperty("duration_minutes")
    public Integer durationMinutes;
    /**
     * The key gives the range as 0 to 10; nothing in this class checks it.
     */
    @JsonProperty("distress_level_0_to_10")
    public Integer distressLevel;
    @JsonProperty("how_happy_with_response_0_to_10")
    public Integer howHappyWithResponse;
    @JsonProperty("attached_trigger_log_ids")
    public ArrayList<Integer> attachedTriggerLogIds;
    /**
     * Null leaves this key out of the request.
     */
    @JsonProperty("edit_of_anxiety_episode_log_id")
    public Integer editOfAnxietyEpisodeLogId;
}
