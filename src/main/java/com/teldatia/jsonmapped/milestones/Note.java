/*
 * A note attached to a milestone: its id, text, local time string and authoring physician's name.
 * It is Jackson-mapped and Parcelable, so it can travel inside a milestone's notes list.
 */
package com.teldatia.jsonmapped.milestones;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

public class Note implements Parcelable {
    @JsonProperty("note_id")
    public Integer noteId;
    public String text;
    @JsonProperty("local_time")
    public String localTime;
    @JsonProperty("authoring_physician_name")
    public String authoringPhysicianName;

    public Note() {
    }

    protected Note(Parcel in) {
        // Reads must follow writeToParcel's order, because the parcel holds the four values by
        // position.
        ClassLoader l = Note.class.getClassLoader();
        noteId = (Integer) in.readValue(l);
        text = (String) in.readValue(l);
        localTime = (String) in.readValue(l);
        authoringPhysicianName = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(noteId);
        dest.writeValue(text);
        dest.writeValue(localTime);
        dest.writeValue(authoringPhysicianName);
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            return new Note(in);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
