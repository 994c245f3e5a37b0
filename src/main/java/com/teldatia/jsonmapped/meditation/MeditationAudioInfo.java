/*
 * One audio choice for a meditation: its id, name, URL, default info text and a flag for looping.
 * It is Jackson-mapped and Parcelable, and writeToParcel and the Parcel constructor share one
 * field order.
 */
package com.teldatia.jsonmapped.meditation;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationAudioInfo implements Parcelable {
    @JsonProperty("audio_id")
    public String audioId;
    @JsonProperty("default_info_text")
    public String defaultInfoText;
    public String name;
    public String url;
    @JsonProperty("play_on_loop")
    public boolean playOnLoop;

    public MeditationAudioInfo() {
    }

    protected MeditationAudioInfo(Parcel in) {
        // Reads must match writeToParcel's order one for one; adding a field to only one of them
        // shifts every later value and breaks the casts.
        ClassLoader l = MeditationAudioInfo.class.getClassLoader();
        audioId = (String) in.readValue(l);
        defaultInfoText = (String) in.readValue(l);
        name = (String) in.readValue(l);
        url = (String) in.readValue(l);
        // writeValue boxed playOnLoop, so the Boolean is unboxed back into the primitive.
        playOnLoop = (Boolean) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(audioId);
        dest.writeValue(defaultInfoText);
        dest.writeValue(name);
        dest.writeValue(url);
        dest.writeValue(playOnLoop);
    }

    public static final Creator<MeditationAudioInfo> CREATOR = new Creator<MeditationAudioInfo>() {
        @Override
        public MeditationAudioInfo createFromParcel(Parcel in) {
            return new MeditationAudioInfo(in);
        }

        @Override
        public MeditationAudioInfo[] newArray(int size) {
            return new MeditationAudioInfo[size];
        }
    };
}
