/*
 * Plain data holder with no behaviour: Jackson reads and writes each public field under the
 * snake_case key named in its annotation.
 */
package com.teldatia.jsonmapped.anxietyexposures;

import org.codehaus.jackson.annotate.JsonProperty;

/** An exposure's recorded learnings as the add request sends them. */
public class RecordedLearnings {
    @JsonProperty("local_time")
    public String localTime;
    @JsonProperty("exposure_name")
    public String exposureName;
    /**
     * Boxed, as are the three SUDS values below, so it can stay null when unset.
     */
    @JsonProperty("edit_of_exposure_learnings_id")
    public Integer editOfExposureLearningsId;
    @JsonProperty("beginning_suds")
    public Integer beginningSuds;
    @JsonProperty("middle_suds")
    public Integer middleSuds;
    @JsonProperty("end_suds")
    public Integer endSuds;
    @JsonProperty("did_achieve_goals")
    public String didAchieveGoals;
    @JsonProperty("what_did_you_learn")
    public String whatDidYouLearn;
    @JsonProperty("were_predictions_correct")
    public String werePredictionsCorrect;
    @JsonProperty("what_surprised_you")
    public String whatSurprisedYou;
    @JsonProperty("valued_activity")
    public String valuedActivity;
    /**
     * A primitive int, so it defaults to 0 when never set and always carries a number.
     */
    @JsonProperty("activity_duration_minutes")
    public int activityDurationMinutes;
    @JsonProperty("how_engage_next")
    public String howEngageNext;
    @JsonProperty("how_make_more_effective")
    public String howMakeMoreEffective;
}
