/*
 * A Feeling backed by a FeelingType constant: its id, display name and slider tick labels all come
 * from that constant's fields and string resources. It is Parcelable so it can travel in argument
 * bundles, written as the enum name, then the selected flag, then the tick index.
 */
package com.teldatia.feelings;

import android.content.Context;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * One of the built-in feelings of FeelingType.
 */
public class StandardFeeling extends Feeling {

    public final FeelingType feelingType;

    public StandardFeeling(FeelingType feelingType, boolean isSelected) {
        this.feelingType = feelingType;
        this.isSelected = isSelected;
    }

    @Override
    public String getId() {
        return feelingType.id;
    }

    @Override
    public String getName(Context context) {
        return context.getString(feelingType.nameRes);
    }

    @Override
    public ArrayList<String> getTickLabels(Context context) {
        ArrayList<String> labels = new ArrayList<>();
        // There is one label per resource in tickRes, in the same order, so a tick index points at
        // the matching label.
        for (int res : feelingType.tickRes) {
            labels.add(context.getString(res));
        }
        return labels;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match createFromParcel: name, flag byte, tick index.
        dest.writeString(feelingType.name());
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(selectedTickIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StandardFeeling> CREATOR = new Creator<StandardFeeling>() {
        @Override
        public StandardFeeling createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the string is read before the byte,
            // matching the write order. valueOf throws if the name is not a FeelingType constant.
            StandardFeeling feeling = new StandardFeeling(FeelingType.valueOf(in.readString()), in.readByte() != 0);
            feeling.selectedTickIndex = in.readInt();
            return feeling;
        }

        @Override
        public StandardFeeling[] newArray(int size) {
            return new StandardFeeling[size];
        }
    };
}
