package com.teldatia.safetyplan.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Up to three people to ask for help.
 */
public class SafetyPlanAskForHelp {
    @JsonProperty("contact_1")
    public SafetyPlanContact contact1;
    @JsonProperty("contact_2")
    public SafetyPlanContact contact2;
    @JsonProperty("contact_3")
    public SafetyPlanContact contact3;

    /**
     * True as soon as one contact holds data.
     */
    public boolean hasData() {
        return (contact1 != null && contact1.hasData()) || (contact2 != null && contact2.hasData()) || (contact3 != null && contact3.hasData());
    }
}
