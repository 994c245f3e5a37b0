/*
 * A linked supporter's id, name and avatar id. Jackson reads it from JSON, and it can be passed
 * between Android components as a Parcelable.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

public class LinkedSupporter implements Parcelable {
    @JsonProperty("supporter_id")
    public Integer supporterId;
    public String name;
    @JsonProperty("supporter_avatar_id")
    public Integer supporterAvatarId;

    /**
     * Jackson needs this no-argument constructor because the class also declares the Parcel
     * constructor.
     */
    public LinkedSupporter() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; changing one order alone
     * puts values in the wrong fields or fails the casts.
     */
    protected LinkedSupporter(Parcel in) {
        ClassLoader l = LinkedSupporter.class.getClassLoader();
        supporterId = (Integer) in.readValue(l);
        name = (String) in.readValue(l);
        supporterAvatarId = (Integer) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null ids or names come back as null.
        dest.writeValue(supporterId);
        dest.writeValue(name);
        dest.writeValue(supporterAvatarId);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LinkedSupporter> CREATOR = new Creator<LinkedSupporter>() {
        @Override
        public LinkedSupporter createFromParcel(Parcel in) {
            return new LinkedSupporter(in);
        }

        @Override
        public LinkedSupporter[] newArray(int size) {
            return new LinkedSupporter[size];
        }
    };
}
