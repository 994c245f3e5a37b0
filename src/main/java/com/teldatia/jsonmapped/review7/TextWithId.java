/*
 * Pairs an id with a text and makes the pair Parcelable by writing both strings and reading them
 * back in the same order.
 */
package com.teldatia.jsonmapped.review7;

import android.os.Parcel;
import android.os.Parcelable;

public class TextWithId implements Parcelable {
    public String id;
    public String text;

    public TextWithId() {
    }

    protected TextWithId(Parcel in) {
        ClassLoader l = TextWithId.class.getClassLoader();
        id = (String) in.readValue(l);
        text = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads by position.
        dest.writeValue(id);
        dest.writeValue(text);
    }

    /**
     * Android finds this public static field by name when it rebuilds a TextWithId from a Parcel.
     */
    public static final Creator<TextWithId> CREATOR = new Creator<TextWithId>() {
        @Override
        public TextWithId createFromParcel(Parcel in) {
            return new TextWithId(in);
        }

        @Override
        public TextWithId[] newArray(int size) {
            return new TextWithId[size];
        }
    };
}
