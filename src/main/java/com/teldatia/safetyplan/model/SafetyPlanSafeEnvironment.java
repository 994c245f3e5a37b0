package com.teldatia.safetyplan.model;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Up to two steps that make the surroundings safer.
 */
public class SafetyPlanSafeEnvironment {
    @JsonProperty("plan_1")
    public String plan1;
    @JsonProperty("plan_2")
    public String plan2;

    /**
     * True as soon as one entry is non-empty; null and "" count as unset.
     */
    public boolean hasData() {
        return !TextUtils.isEmpty(plan1) || !TextUtils.isEmpty(plan2);
    }
}
