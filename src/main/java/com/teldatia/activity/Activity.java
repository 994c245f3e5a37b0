package com.teldatia.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.R;

/**
 * Something the user did, picked in a check-in or a thought log: an id, a name and the name of
 * its icon drawable. Check-ins store it as it is.
 */
public class Activity implements HasNameAndIcon, Parcelable {
    public String id;
    public String name;
    public String icon;

    public Activity() {
    }

    public Activity(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Drawable getDrawable(Context context) {
        return HasNameAndIcon.drawableNamed(context, icon, R.drawable.log_menu_enjoyable_activities);
    }

    protected Activity(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Activity> CREATOR = new Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel in) {
            return new Activity(in);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };
}
