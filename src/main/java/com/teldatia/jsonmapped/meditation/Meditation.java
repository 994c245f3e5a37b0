package com.teldatia.jsonmapped.meditation;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

public class Meditation implements Parcelable {
    public String ref;
    @JsonProperty("video_id")
    public String videoId;
    @JsonProperty("audio_id")
    public String audioId;

    public Meditation() {
    }

    protected Meditation(Parcel in) {
        ClassLoader l = Meditation.class.getClassLoader();
        ref = (String) in.readValue(l);
        videoId = (String) in.readValue(l);
        audioId = (String) in.readValue(l);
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
