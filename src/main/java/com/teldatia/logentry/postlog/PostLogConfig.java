/*
 * Fields are package-private so PostLogFragment reads them directly, and the setters return this
 * so a config can be built in one chain. The Parcel constructor must read the fields in the same
 * order writeToParcel writes them. logId goes through writeValue and readValue so that a null id
 * survives the round trip, and each flag travels as one byte, 1 for true.
 */
package com.teldatia.logentry.postlog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What PostLogFragment shows: its title, the page URL (a format taking the log id) and which
 * follow-up actions it offers.
 */
public class PostLogConfig implements Parcelable {
    String title;
    String urlFormat;
    Integer logId;
    boolean hasBreathingExercise;
    boolean hasMeditation;

    public PostLogConfig() {
    }

    public PostLogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public PostLogConfig setUrlFormat(String urlFormat) {
        this.urlFormat = urlFormat;
        return this;
    }

    public PostLogConfig setLogId(Integer logId) {
        this.logId = logId;
        return this;
    }

    public PostLogConfig setHasBreathingExercise(boolean hasBreathingExercise) {
        this.hasBreathingExercise = hasBreathingExercise;
        return this;
    }

    public PostLogConfig setHasMeditation(boolean hasMeditation) {
        this.hasMeditation = hasMeditation;
        return this;
    }

    protected PostLogConfig(Parcel in) {
        title = in.readString();
        urlFormat = in.readString();
        logId = (Integer) in.readValue(Integer.class.getClassLoader());
        hasBreathingExercise = in.readByte() != 0;
        hasMeditation = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(urlFormat);
        dest.writeValue(logId);
        dest.writeByte((byte) (hasBreathingExercise ? 1 : 0));
        dest.writeByte((byte) (hasMeditation ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the config, for example from fragment
     * arguments.
     */
    public static final Creator<PostLogConfig> CREATOR = new Creator<PostLogConfig>() {
        @Override
        public PostLogConfig createFromParcel(Parcel in) {
            return new PostLogConfig(in);
        }

        @Override
        public PostLogConfig[] newArray(int size) {
            return new PostLogConfig[size];
        }
    };
}
