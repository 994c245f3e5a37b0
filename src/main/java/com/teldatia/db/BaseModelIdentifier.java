/*
 * Identifies a stored model by its rr_data id and its model type, and carries that pair across
 * Android parcels. equals and hashCode both use the pair, so instances work as map and set keys.
 * writeToParcel writes the id and then the type's integer value. CREATOR reads them back in that
 * order and rebuilds the type with ModelType.fromInt.
 */
package com.teldatia.db;

import android.os.Parcel;
import android.os.Parcelable;

/** A model's key in rr_data: its id and its type. */
public class BaseModelIdentifier implements Parcelable {
    private final int mRrId;
    private final BaseModel.ModelType mType;

    public BaseModelIdentifier(int rrId, BaseModel.ModelType type) {
        mRrId = rrId;
        mType = type;
    }

    public int rrId() {
        return mRrId;
    }

    public BaseModel.ModelType modelType() {
        return mType;
    }

    public int dataType() {
        return mType.intValue();
    }

    /** The type's name in comments and messages ("meal", "thought", ...). */
    public String assocType() {
        return mType.assocType();
    }

    @Override
    public boolean equals(Object o) {
        // Two identifiers are equal only when both the id and the type match, so the same id under
        // two types names two different rows.
        return o instanceof BaseModelIdentifier && ((BaseModelIdentifier) o).mRrId == mRrId && ((BaseModelIdentifier) o).mType == mType;
    }

    @Override
    public int hashCode() {
        // Puts the type in the low part of the hash: id 5 with type value 3 gives 5 * 64 + 3 =
        // 323.
        return mRrId * 64 + mType.intValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRrId);
        // The order matters: createFromParcel reads the id first and then the type value.
        dest.writeInt(mType.intValue());
    }

    public static final Creator<BaseModelIdentifier> CREATOR = new Creator<BaseModelIdentifier>() {
        @Override
        public BaseModelIdentifier createFromParcel(Parcel in) {
            return new BaseModelIdentifier(in.readInt(), BaseModel.ModelType.fromInt(in.readInt()));
        }

        @Override
        public BaseModelIdentifier[] newArray(int size) {
            return new BaseModelIdentifier[size];
        }
    };
}
