package com.teldatia.db;

import android.content.Context;

/** A model that can describe itself in the log lists and screens. */
public interface IsFormatted {
    CharSequence title(Context context);

    CharSequence formattedDetail(Context context);

    default CharSequence formattedDetailShort(Context context) {
        return formattedDetail(context);
    }

    default CharSequence listTitle(Context context) {
        return title(context);
    }
}
