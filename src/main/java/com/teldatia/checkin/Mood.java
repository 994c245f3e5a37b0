package com.teldatia.checkin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.teldatia.R;
import com.teldatia.activity.HasNameAndIcon;

/**
 * A mood picked in a check-in: an id, a name and the name of its icon drawable. Check-ins store it
 * as it is.
 */
public class Mood implements HasNameAndIcon {
    public String id;
    public String name;
    public String icon;

    public Mood() {
    }

    public Mood(String id, String name, String icon) {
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
        return HasNameAndIcon.drawableNamed(context, icon, R.drawable.emote_flat);
    }
}
