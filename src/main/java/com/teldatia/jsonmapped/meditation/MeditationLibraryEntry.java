/*
 * One meditation in the library: its video URLs keyed by the dimensions in their names, a
 * pre-video with its own URLs, selectable audio options and a pool of info texts. It also carries
 * display flags, timer defaults and an optional breathing-exercise configuration. Jackson builds
 * it from the library response and it is passed on as a Parcelable. Its lists and nested configs
 * travel inside its parcel and are rebuilt through their own CREATORs.
 */
package com.teldatia.jsonmapped.meditation;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationLibraryEntry implements Parcelable {
    @JsonProperty("video_id")
    public String videoId;
    /**
     * A list of Parcelable audio infos: writeValue stores each element with its class, and the
     * constructor's cast back is unchecked.
     */
    @JsonProperty("audio_options")
    public ArrayList<MeditationAudioInfo> audioOptions;
    @JsonProperty("info_text_library")
    public ArrayList<String> infoTextLibrary;
    public String name;
    @JsonProperty("pre_video_id")
    public String preVideoId;
    /**
     * There are three URL variants, named by size; choosing among them is left to callers.
     */
    @JsonProperty("url_750x1334")
    public String url750x1334;
    @JsonProperty("url_640x1136")
    public String url640x1136;
    @JsonProperty("url_640x960")
    public String url640x960;
    @JsonProperty("pre_url_750x1334")
    public String preUrl750x1334;
    @JsonProperty("pre_url_640x1136")
    public String preUrl640x1136;
    @JsonProperty("pre_url_640x960")
    public String preUrl640x960;
    @JsonProperty("use_dark_controls_color")
    public boolean useDarkControlsColor;
    @JsonProperty("use_black_timer_icon")
    public boolean useBlackTimerIcon;
    @JsonProperty("info_text_hex_color")
    public String infoTextHexColor;
    @JsonProperty("allow_custom_duration")
    public boolean allowCustomDuration;
    /**
     * Boxed, so an entry can have no default minutes at all.
     */
    @JsonProperty("default_timer_minutes")
    public Integer defaultTimerMinutes;
    /**
     * Optional nested config: it is null when the key is absent, and writeValue and readValue
     * carry that null through a parcel.
     */
    @JsonProperty("breathing_exercise_config")
    public MeditationBreathingExerciseConfig breathingExerciseConfig;

    public MeditationLibraryEntry() {
    }

    protected MeditationLibraryEntry(Parcel in) {
        // The loader lets readValue find the MeditationAudioInfo and
        // MeditationBreathingExerciseConfig classes, both inside lists and on their own.
        ClassLoader l = MeditationLibraryEntry.class.getClassLoader();
        videoId = (String) in.readValue(l);
        audioOptions = (ArrayList<MeditationAudioInfo>) in.readValue(l);
        infoTextLibrary = (ArrayList<String>) in.readValue(l);
        name = (String) in.readValue(l);
        preVideoId = (String) in.readValue(l);
        url750x1334 = (String) in.readValue(l);
        url640x1136 = (String) in.readValue(l);
        url640x960 = (String) in.readValue(l);
        preUrl750x1334 = (String) in.readValue(l);
        preUrl640x1136 = (String) in.readValue(l);
        preUrl640x960 = (String) in.readValue(l);
        // Boolean flags come back boxed and are unboxed here; a reordering on either side would
        // land a String here and fail the cast.
        useDarkControlsColor = (Boolean) in.readValue(l);
        useBlackTimerIcon = (Boolean) in.readValue(l);
        infoTextHexColor = (String) in.readValue(l);
        allowCustomDuration = (Boolean) in.readValue(l);
        defaultTimerMinutes = (Integer) in.readValue(l);
        breathingExerciseConfig = (MeditationBreathingExerciseConfig) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(videoId);
        dest.writeValue(audioOptions);
        dest.writeValue(infoTextLibrary);
        dest.writeValue(name);
        dest.writeValue(preVideoId);
        dest.writeValue(url750x1334);
        dest.writeValue(url640x1136);
        dest.writeValue(url640x960);
        dest.writeValue(preUrl750x1334);
        dest.writeValue(preUrl640x1136);
        dest.writeValue(preUrl640x960);
        dest.writeValue(useDarkControlsColor);
        dest.writeValue(useBlackTimerIcon);
        dest.writeValue(infoTextHexColor);
        dest.writeValue(allowCustomDuration);
        dest.writeValue(defaultTimerMinutes);
        dest.writeValue(breathingExerciseConfig);
    }

    public static final Creator<MeditationLibraryEntry> CREATOR = new Creator<MeditationLibraryEntry>() {
        @Override
        public MeditationLibraryEntry createFromParcel(Parcel in) {
            return new MeditationLibraryEntry(in);
        }

        @Override
        public MeditationLibraryEntry[] newArray(int size) {
            return new MeditationLibraryEntry[size];
        }
    };
}
