/*
 * A meditation setup: the video and audio it uses, both by id and as embedded objects, plus a
 * timer, a breathing overlay flag, info text and an optional weekly schedule. It is Jackson-mapped
 * and Parcelable. The nested MeditationLibraryEntry and MeditationAudioInfo are Parcelables too
 * and travel inside this object's parcel.
 */
package com.teldatia.jsonmapped.meditation;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class Meditation implements Parcelable {
    public String ref;
    @JsonProperty("video_id")
    public String videoId;
    @JsonProperty("audio_id")
    public String audioId;
    public MeditationLibraryEntry video;
    public MeditationAudioInfo audio;
    @JsonProperty("use_timer")
    public boolean useTimer;
    /**
     * Boxed, unlike useTimer, so it may be null when no minutes are set.
     */
    @JsonProperty("timer_minutes")
    public Integer timerMinutes;
    @JsonProperty("overlay_breathing_exercise")
    public boolean overlayBreathingExercise;
    @JsonProperty("info_text")
    public String infoText;
    @JsonProperty("on_a_schedule")
    public boolean onASchedule;
    @JsonProperty("schedule_days_monday_to_sunday")
    public ArrayList<Boolean> scheduleDaysMondayToSunday;
    @JsonProperty("schedule_time_of_day")
    public String scheduleTimeOfDay;

    public Meditation() {
    }

    protected Meditation(Parcel in) {
        // This class's loader lets readValue rebuild the nested library entry and audio info
        // Parcelables.
        ClassLoader l = Meditation.class.getClassLoader();
        ref = (String) in.readValue(l);
        videoId = (String) in.readValue(l);
        audioId = (String) in.readValue(l);
        video = (MeditationLibraryEntry) in.readValue(l);
        audio = (MeditationAudioInfo) in.readValue(l);
        // Primitive booleans are written boxed and unboxed here; keep the reads in writeToParcel's
        // order, because the parcel is positional.
        useTimer = (Boolean) in.readValue(l);
        timerMinutes = (Integer) in.readValue(l);
        overlayBreathingExercise = (Boolean) in.readValue(l);
        infoText = (String) in.readValue(l);
        onASchedule = (Boolean) in.readValue(l);
        // The cast is unchecked: readValue returns the list without checking its element types.
        scheduleDaysMondayToSunday = (ArrayList<Boolean>) in.readValue(l);
        scheduleTimeOfDay = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ref);
        dest.writeValue(videoId);
        dest.writeValue(audioId);
        // Nested Parcelables are written with their class names, so readValue calls their own
        // CREATORs.
        dest.writeValue(video);
        dest.writeValue(audio);
        dest.writeValue(useTimer);
        dest.writeValue(timerMinutes);
        dest.writeValue(overlayBreathingExercise);
        dest.writeValue(infoText);
        dest.writeValue(onASchedule);
        dest.writeValue(scheduleDaysMondayToSunday);
        dest.writeValue(scheduleTimeOfDay);
    }

    public static final Creator<Meditation> CREATOR = new Creator<Meditation>() {
        @Override
        public Meditation createFromParcel(Parcel in) {
            return new Meditation(in);
        }

        @Override
        public Meditation[] newArray(int size) {
            return new Meditation[size];
        }
    };
}
