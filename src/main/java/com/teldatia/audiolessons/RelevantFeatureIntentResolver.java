package com.teldatia.audiolessons;

import android.content.Context;
import android.content.Intent;

import com.teldatia.more.MoreMenuItemType;
import com.teldatia.navbar.LogMenuItemType;

/**
 * Turns the action id of a lesson's "navigate" feature into the screen it names: a More menu entry
 * by its search id (such as "nav_meditations"), or a log menu item by its name (such as
 * "take_a_breath"). Log screens open modally.
 */
class RelevantFeatureIntentResolver {

    /** Null for an id that names neither. */
    static Intent getIntentForId(Context context, String actionId) {
        MoreMenuItemType moreItem = MoreMenuItemType.fromSearchEntryId(actionId);
        if (moreItem != null) {
            return moreItem.getIntent(context);
        }
        LogMenuItemType logItem = logItem(actionId);
        return logItem == null ? null : logItem.getIntent(context);
    }

    static boolean showModally(String actionId) {
        return logItem(actionId) != null;
    }

    private static LogMenuItemType logItem(String actionId) {
        for (LogMenuItemType item : LogMenuItemType.values()) {
            if (item.name().equalsIgnoreCase(actionId)) {
                return item;
            }
        }
        return null;
    }
}
