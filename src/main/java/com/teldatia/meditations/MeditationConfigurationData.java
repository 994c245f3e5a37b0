/*
 * Holds the choices from the configure step and carries them between components as a Parcelable.
 * The constructor that reads a Parcel must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.teldatia.meditations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the configure step collects: the schedule (seven days, Monday first, and "HHmm"), the
 * overlay message, the timer minutes (null for no timer) and the breathing overlay.
 */
public class MeditationConfigurationData implements Parcelable {
    public boolean isOnASchedule;
    /**
     * Starts empty, and MeditationVideoData treats an empty list as every day.
     */
    public List<Boolean> scheduledDays = new ArrayList<>();
    public String timeOfDay;
    public String overlayMessage;
    /**
     * Boxed so that null can mean no timer.
     */
    public Integer duration;
    public boolean shouldOverlayBreathingExercise;

    public MeditationConfigurationData() {
    }

    protected MeditationConfigurationData(Parcel in) {
        ClassLoader l = MeditationConfigurationData.class.getClassLoader();
        // writeValue boxes the boolean and readValue returns a Boolean, which is unboxed here.
        isOnASchedule = (Boolean) in.readValue(l);
        // Fills the list created by the field initialiser.
        in.readList(scheduledDays, l);
        timeOfDay = (String) in.readValue(l);
        overlayMessage = (String) in.readValue(l);
        duration = (Integer) in.readValue(l);
        shouldOverlayBreathingExercise = (Boolean) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isOnASchedule);
        dest.writeList(scheduledDays);
        dest.writeValue(timeOfDay);
        dest.writeValue(overlayMessage);
        dest.writeValue(duration);
        dest.writeValue(shouldOverlayBreathingExercise);
    }

    public static final Creator<MeditationConfigurationData> CREATOR = new Creator<MeditationConfigurationData>() {
        @Override
        public MeditationConfigurationData createFromParcel(Parcel in) {
            return new MeditationConfigurationData(in);
        }

        @Override
        public MeditationConfigurationData[] newArray(int size) {
            return new MeditationConfigurationData[size];
        }
    };
}
