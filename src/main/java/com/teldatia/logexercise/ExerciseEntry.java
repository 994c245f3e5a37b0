package com.teldatia.logexercise;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One exercise as the form sends it to add_sd_exercise_log, and as a saved favorite (which has a
 * name and no day). Values are the texts of the form's buttons.
 */
public class ExerciseEntry {
    public String name;
    @JsonProperty("exercise_type_id")
    public String exerciseTypeId;
    @JsonProperty("exercise_type_name")
    public String exerciseTypeName;
    public String intensity;
    @JsonProperty("duration_minutes")
    public String durationMinutes;
    public String description;
    @JsonProperty("local_time")
    public String localTime;
    @JsonProperty("logged_at_local_time")
    public String loggedAtLocalTime;

    private static boolean has(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * For example "Morning run\nRunning, 30 min, intensity 3: around the park", with the name line
     * and the description each included only when asked for and present.
     */
    public String formattedDescription(Context context, boolean withName, boolean withDescription) {
        StringBuilder sb = new StringBuilder();
        if (withName && has(name)) {
            sb.append(name).append('\n');
        }
        int lineStart = sb.length();
        sb.append(has(exerciseTypeName) ? exerciseTypeName : "");
        if (has(durationMinutes)) {
            sb.append(sb.length() > lineStart ? ", " : "").append(durationMinutes).append(" min");
        }
        if (has(intensity)) {
            sb.append(sb.length() > lineStart ? ", " : "").append("intensity ").append(intensity);
        }
        if (withDescription && has(description)) {
            sb.append(": ").append(description);
        }
        return sb.toString();
    }
}
