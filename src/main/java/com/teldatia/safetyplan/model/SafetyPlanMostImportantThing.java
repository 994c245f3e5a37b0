package com.teldatia.safetyplan.model;

import android.text.TextUtils;

/**
 * The one thing most worth living for.
 */
public class SafetyPlanMostImportantThing {
    public String thing;

    public boolean hasData() {
        return !TextUtils.isEmpty(thing);
    }
}
