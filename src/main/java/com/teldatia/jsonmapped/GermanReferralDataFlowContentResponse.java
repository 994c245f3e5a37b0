/*
 * Wraps the list of GermanReferralTreatmentOption entries read from treatment_options.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class GermanReferralDataFlowContentResponse {
    @JsonProperty("treatment_options")
    public ArrayList<GermanReferralTreatmentOption> treatmentOptions;
}
