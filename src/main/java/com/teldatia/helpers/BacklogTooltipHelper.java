package com.teldatia.helpers;

import android.content.Context;

import com.teldatia.Application;

/**
 * The tip pointing at logging earlier meals, which stays until the user has used that item.
 */
public class BacklogTooltipHelper {
    private final Context mContext;

    public BacklogTooltipHelper(Context context) {
        mContext = context;
    }

    /** The user has found the item, so the tip is not shown again. */
    public void clearBackLogToolTip() {
        Application.getConf(mContext).edit().putBoolean("backlog_tooltip_cleared", true).apply();
    }
}
