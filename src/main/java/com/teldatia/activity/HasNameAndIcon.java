package com.teldatia.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Something shown as an icon with its name: a mood or an activity.
 */
public interface HasNameAndIcon {
    String getName();

    Drawable getDrawable(Context context);

    /** The drawable resource named iconName, or fallback when there is none of that name. */
    static Drawable drawableNamed(Context context, String iconName, int fallback) {
        int id = iconName == null ? 0 : context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, id != 0 ? id : fallback);
    }
}
