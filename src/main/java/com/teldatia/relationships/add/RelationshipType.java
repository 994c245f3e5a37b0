/*
 * Holds a relationship label and its tree of narrower labels, and makes it parcelable so lists of
 * labels can travel in fragment arguments. writeToParcel writes the text and then the subtypes
 * list. The Parcel constructor reads them back in the same order, using CREATOR again for each
 * subtype.
 */
package com.teldatia.relationships.add;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A relationship label the user can pick, such as a partner or a relative, with the narrower
 * labels under it (empty when it has none).
 */
public class RelationshipType implements Parcelable {
    public String relationship;
    public ArrayList<RelationshipType> subtypes = new ArrayList<>();

    public RelationshipType(String relationship) {
        this.relationship = relationship;
    }

    protected RelationshipType(Parcel in) {
        relationship = in.readString();
        // The read order must match writeToParcel: string first, then the typed list.
        subtypes = in.createTypedArrayList(CREATOR);
    }

    /**
     * Appends leaf labels and returns this, so a label and its children can be built in one
     * expression. Calling it twice adds the names again.
     */
    RelationshipType with(String... subtypeNames) {
        for (String name : subtypeNames) {
            subtypes.add(new RelationshipType(name));
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relationship);
        dest.writeTypedList(subtypes);
    }

    public static final Creator<RelationshipType> CREATOR = new Creator<RelationshipType>() {
        @Override
        public RelationshipType createFromParcel(Parcel in) {
            return new RelationshipType(in);
        }

        @Override
        public RelationshipType[] newArray(int size) {
            return new RelationshipType[size];
        }
    };
}
