package com.teldatia.safetyplan.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The crisis line to call and the one to text.
 */
public class SafetyPlanSuicidePreventionServices {
    @JsonProperty("phone_service")
    public SafetyPlanContact phoneService;
    @JsonProperty("text_service")
    public SafetyPlanContact textService;

    /**
     * True as soon as one contact holds data.
     */
    public boolean hasData() {
        return (phoneService != null && phoneService.hasData()) || (textService != null && textService.hasData());
    }
}
