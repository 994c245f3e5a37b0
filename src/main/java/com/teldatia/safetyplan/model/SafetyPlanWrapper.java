package com.teldatia.safetyplan.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The get_safety_plan response: the plan under "safety_plan", or null when none was saved.
 */
public class SafetyPlanWrapper {
    @JsonProperty("safety_plan")
    public SafetyPlanModel safetyPlan;
}
