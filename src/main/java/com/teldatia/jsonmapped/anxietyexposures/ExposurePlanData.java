/*
 * Plain Jackson-mapped bean: each public field is tied to a snake_case key, and the fields mix
 * free-text strings, string lists and a ModelFeeling list.
 */
package com.teldatia.jsonmapped.anxietyexposures;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;
import com.teldatia.triggered.ModelFeeling;

/** An exposure plan as the add request sends it. */
public class ExposurePlanData {
    @JsonProperty("local_time")
    public String localTime;
    @JsonProperty("exposure_name")
    public String exposureName;
    /**
     * Boxed, so null stays distinct from any id; with default Jackson settings, a null is written
     * as JSON null.
     */
    @JsonProperty("edit_of_exposure_plan_id")
    public Integer editOfExposurePlanId;
    /**
     * current_suds and expected_peak_suds are boxed Integers, so an unset score is null rather
     * than 0.
     */
    @JsonProperty("current_suds")
    public Integer currentSuds;
    @JsonProperty("contributing_factors")
    public ArrayList<String> contributingFactors;
    @JsonProperty("current_thoughts")
    public String currentThoughts;
    @JsonProperty("current_feelings")
    public ArrayList<ModelFeeling> currentFeelings;
    @JsonProperty("physical_sensations")
    public ArrayList<String> physicalSensations;
    @JsonProperty("current_urges")
    public ArrayList<String> currentUrges;
    @JsonProperty("exposure_values")
    public String exposureValues;
    @JsonProperty("exposure_setting")
    public String exposureSetting;
    @JsonProperty("exposure_type")
    public String exposureType;
    /**
     * A String, not a boolean, so it carries whatever text the caller sets.
     */
    @JsonProperty("done_exposure_before")
    public String doneExposureBefore;
    @JsonProperty("todays_focus")
    public String todaysFocus;
    @JsonProperty("fears_and_core_beliefs")
    public String fearsAndCoreBeliefs;
    /**
     * Primitive int, so it is never null and reads 0 when never set, unlike the boxed fields.
     */
    @JsonProperty("duration_minutes")
    public int durationMinutes;
    @JsonProperty("expected_peak_suds")
    public Integer expectedPeakSuds;
    @JsonProperty("how_avoiding_emotions")
    public ArrayList<String> howAvoidingEmotions;
    @JsonProperty("how_return_attention_to_task")
    public String howReturnAttentionToTask;
    @JsonProperty("predictions_thoughts")
    public String predictionsThoughts;
}
