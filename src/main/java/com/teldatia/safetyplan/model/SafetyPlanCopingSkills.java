package com.teldatia.safetyplan.model;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Up to three things to do alone to take the mind off problems.
 */
public class SafetyPlanCopingSkills {
    @JsonProperty("strategy_1")
    public String strategy1;
    @JsonProperty("strategy_2")
    public String strategy2;
    @JsonProperty("strategy_3")
    public String strategy3;

    /**
     * True as soon as one entry is non-empty; null and "" count as unset.
     */
    public boolean hasData() {
        return !TextUtils.isEmpty(strategy1) || !TextUtils.isEmpty(strategy2) || !TextUtils.isEmpty(strategy3);
    }
}
