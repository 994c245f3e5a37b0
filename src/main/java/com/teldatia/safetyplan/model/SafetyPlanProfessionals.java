package com.teldatia.safetyplan.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Clinicians and the emergency care service to contact in a crisis.
 */
public class SafetyPlanProfessionals {
    @JsonProperty("clinician_1")
    public SafetyPlanContact clinician1;
    @JsonProperty("clinician_2")
    public SafetyPlanContact clinician2;
    @JsonProperty("emergency_care_service")
    public SafetyPlanContact emergencyCareService;

    /**
     * True as soon as one contact holds data.
     */
    public boolean hasData() {
        return (clinician1 != null && clinician1.hasData()) || (clinician2 != null && clinician2.hasData()) || (emergencyCareService != null && emergencyCareService.hasData());
    }
}
