/*
 * A named exposure with a description, made Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor handle name, then description, in that order. A null
 * field is read back as null.
 */
package com.teldatia.jsonmapped.anxietyexposures;

import android.os.Parcel;
import android.os.Parcelable;

public class AnxietyExposure implements Parcelable {
    public String name;
    public String description;

    public AnxietyExposure() {
    }

    protected AnxietyExposure(Parcel in) {
        ClassLoader l = AnxietyExposure.class.getClassLoader();
        name = (String) in.readValue(l);
        description = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(description);
    }

    /**
     * The platform looks up this public static CREATOR field by name to rebuild instances and
     * typed arrays.
     */
    public static final Creator<AnxietyExposure> CREATOR = new Creator<AnxietyExposure>() {
        @Override
        public AnxietyExposure createFromParcel(Parcel in) {
            return new AnxietyExposure(in);
        }

        @Override
        public AnxietyExposure[] newArray(int size) {
            return new AnxietyExposure[size];
        }
    };
}
