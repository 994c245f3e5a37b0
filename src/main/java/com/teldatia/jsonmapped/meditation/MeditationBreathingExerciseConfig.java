/*
 * Timing, text and colour settings for a breathing exercise: four phase lengths in seconds (in,
 * hold, out, hold), label texts, colours with alpha values, and layout numbers. Jackson fills it
 * from snake_case keys. It is passed on as a Parcelable, written and read field by field in one
 * shared order.
 */
package com.teldatia.jsonmapped.meditation;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationBreathingExerciseConfig implements Parcelable {
    /**
     * Primitive ints default to 0 when the key is missing, so a missing phase length reads as 0
     * rather than null.
     */
    @JsonProperty("breath_in_seconds")
    public int breathInSeconds;
    @JsonProperty("breath_in_hold_seconds")
    public int breathInHoldSeconds;
    @JsonProperty("breath_out_seconds")
    public int breathOutSeconds;
    @JsonProperty("breath_out_hold_seconds")
    public int breathOutHoldSeconds;
    @JsonProperty("label_fade_out_in_toggle_point_on_hold")
    public int labelFadeOutInTogglePointOnHold;
    @JsonProperty("breath_in_text")
    public String breathInText;
    @JsonProperty("breath_out_text")
    public String breathOutText;
    /**
     * Colours are kept as the strings given in the JSON; nothing here parses them.
     */
    @JsonProperty("breath_label_color")
    public String breathLabelColor;
    @JsonProperty("breath_label_alpha")
    public float breathLabelAlpha;
    @JsonProperty("circle_color")
    public String circleColor;
    @JsonProperty("circle_alpha")
    public float circleAlpha;
    @JsonProperty("intro_label_margin_top_percentage")
    public int introLabelMarginTopPercentage;

    public MeditationBreathingExerciseConfig() {
    }

    protected MeditationBreathingExerciseConfig(Parcel in) {
        // Every field here is a String or a boxed primitive, so readValue needs no app class from
        // this loader.
        ClassLoader l = MeditationBreathingExerciseConfig.class.getClassLoader();
        // Each int comes back as the Integer that writeValue boxed it into; the cast and the
        // unboxing depend on the read order matching writeToParcel.
        breathInSeconds = (Integer) in.readValue(l);
        breathInHoldSeconds = (Integer) in.readValue(l);
        breathOutSeconds = (Integer) in.readValue(l);
        breathOutHoldSeconds = (Integer) in.readValue(l);
        labelFadeOutInTogglePointOnHold = (Integer) in.readValue(l);
        breathInText = (String) in.readValue(l);
        breathOutText = (String) in.readValue(l);
        breathLabelColor = (String) in.readValue(l);
        // Floats were boxed as Float on write, so casting to Integer or Double here would fail at
        // runtime.
        breathLabelAlpha = (Float) in.readValue(l);
        circleColor = (String) in.readValue(l);
        circleAlpha = (Float) in.readValue(l);
        introLabelMarginTopPercentage = (Integer) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(breathInSeconds);
        dest.writeValue(breathInHoldSeconds);
        dest.writeValue(breathOutSeconds);
        dest.writeValue(breathOutHoldSeconds);
        dest.writeValue(labelFadeOutInTogglePointOnHold);
        dest.writeValue(breathInText);
        dest.writeValue(breathOutText);
        dest.writeValue(breathLabelColor);
        dest.writeValue(breathLabelAlpha);
        dest.writeValue(circleColor);
        dest.writeValue(circleAlpha);
        dest.writeValue(introLabelMarginTopPercentage);
    }

    public static final Creator<MeditationBreathingExerciseConfig> CREATOR = new Creator<MeditationBreathingExerciseConfig>() {
        @Override
        public MeditationBreathingExerciseConfig createFromParcel(Parcel in) {
            return new MeditationBreathingExerciseConfig(in);
        }

        @Override
        public MeditationBreathingExerciseConfig[] newArray(int size) {
            return new MeditationBreathingExerciseConfig[size];
        }
    };
}
