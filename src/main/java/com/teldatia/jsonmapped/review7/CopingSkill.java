/*
 * Maps one coping skill (id, name, description) from JSON. Makes it Parcelable by writing the
 * three strings and reading them back in the same order.
 */
package com.teldatia.jsonmapped.review7;

import android.os.Parcel;
import android.os.Parcelable;

public class CopingSkill implements Parcelable {
    public String id;
    public String name;
    public String description;

    public CopingSkill() {
    }

    /**
     * Reads the strings in the same sequence writeToParcel writes them.
     */
    protected CopingSkill(Parcel in) {
        ClassLoader l = CopingSkill.class.getClassLoader();
        id = (String) in.readValue(l);
        name = (String) in.readValue(l);
        description = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, because values are read back by position.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(description);
    }

    /**
     * Android finds this public static field by name to rebuild a CopingSkill from a Parcel.
     */
    public static final Creator<CopingSkill> CREATOR = new Creator<CopingSkill>() {
        @Override
        public CopingSkill createFromParcel(Parcel in) {
            return new CopingSkill(in);
        }

        @Override
        public CopingSkill[] newArray(int size) {
            return new CopingSkill[size];
        }
    };
}
