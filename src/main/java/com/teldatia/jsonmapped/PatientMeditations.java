/*
 * Carries the meditation content reply (packaged meditations, a library, a breathing exercise
 * config, info text strings and a length limit) and implements Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor handle the five fields in the same
 * order. CREATOR is what the platform uses to rebuild instances.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;
import com.teldatia.jsonmapped.meditation.Meditation;
import com.teldatia.jsonmapped.meditation.MeditationBreathingExerciseConfig;
import com.teldatia.jsonmapped.meditation.MeditationLibraryEntry;

public class PatientMeditations implements Parcelable {
    @JsonProperty("packaged_meditations")
    public ArrayList<Meditation> packagedMeditations;
    @JsonProperty("meditation_library")
    public ArrayList<MeditationLibraryEntry> meditationLibrary;
    @JsonProperty("breathing_exercise_config")
    public MeditationBreathingExerciseConfig breathingExerciseConfig;
    @JsonProperty("generic_info_text_library")
    public ArrayList<String> genericInfoTextLibrary;
    @JsonProperty("maximum_info_text_length")
    public int maximumInfoTextLength;

    /**
     * No-arg constructor for Jackson, which creates the object first and then sets the fields.
     */
    public PatientMeditations() {
    }

    protected PatientMeditations(Parcel in) {
        // The app class loader lets readValue find the CREATOR of app types inside the lists. The
        // reads must follow the write order, or values land in the wrong fields.
        ClassLoader l = PatientMeditations.class.getClassLoader();
        packagedMeditations = (ArrayList<Meditation>) in.readValue(l);
        meditationLibrary = (ArrayList<MeditationLibraryEntry>) in.readValue(l);
        breathingExerciseConfig = (MeditationBreathingExerciseConfig) in.readValue(l);
        genericInfoTextLibrary = (ArrayList<String>) in.readValue(l);
        // writeValue boxed the int, so it comes back as an Integer and is unboxed here.
        maximumInfoTextLength = (Integer) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order in the Parcel constructor. The elements of each list must
        // be types that Parcel.writeValue can write.
        dest.writeValue(packagedMeditations);
        dest.writeValue(meditationLibrary);
        dest.writeValue(breathingExerciseConfig);
        dest.writeValue(genericInfoTextLibrary);
        dest.writeValue(maximumInfoTextLength);
    }

    public static final Creator<PatientMeditations> CREATOR = new Creator<PatientMeditations>() {
        @Override
        public PatientMeditations createFromParcel(Parcel in) {
            return new PatientMeditations(in);
        }

        @Override
        public PatientMeditations[] newArray(int size) {
            return new PatientMeditations[size];
        }
    };
}
