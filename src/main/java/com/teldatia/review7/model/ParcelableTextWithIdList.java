/*
 * Wraps an ArrayList of TextWithId so it can travel in an Intent or Bundle as one Parcelable.
 * writeToParcel writes a typed list, and the Parcel constructor reads it back with
 * TextWithId.CREATOR, so the two must stay in step.
 */
package com.teldatia.review7.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.jsonmapped.review7.TextWithId;

import java.util.ArrayList;

/** A list of TextWithId handed from one review screen to a later one. */
public class ParcelableTextWithIdList implements Parcelable {
    public final ArrayList<TextWithId> list;

    public ParcelableTextWithIdList(ArrayList<TextWithId> list) {
        this.list = list;
    }

    protected ParcelableTextWithIdList(Parcel in) {
        // A null list written by writeTypedList comes back as null, so list may be null after a
        // round trip.
        list = in.createTypedArrayList(TextWithId.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public static final Creator<ParcelableTextWithIdList> CREATOR = new Creator<ParcelableTextWithIdList>() {
        @Override
        public ParcelableTextWithIdList createFromParcel(Parcel in) {
            return new ParcelableTextWithIdList(in);
        }

        @Override
        public ParcelableTextWithIdList[] newArray(int size) {
            return new ParcelableTextWithIdList[size];
        }
    };
}
