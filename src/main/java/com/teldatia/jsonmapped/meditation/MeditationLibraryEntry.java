package com.teldatia.jsonmapped.meditation;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationLibraryEntry implements Parcelable {
    @JsonProperty("video_id")
    public String videoId;
    @JsonProperty("audio_options")
    public ArrayList<MeditationAudioInfo> audioOptions;
    @JsonProperty("info_text_library")
    public ArrayList<String> infoTextLibrary;

    public MeditationLibraryEntry() {
    }

    protected MeditationLibraryEntry(Parcel in) {
        ClassLoader l = MeditationLibraryEntry.class.getClassLoader();
        videoId = (String) in.readValue(l);
        audioOptions = (ArrayList<MeditationAudioInfo>) in.readValue(l);
        infoTextLibrary = (ArrayList<String>) in.readValue(l);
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
