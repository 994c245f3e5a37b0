/*
 * Jackson fills these public fields from a reply's has_account_v2, has_clinician_links and
 * patient_email keys.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class AccountV2UpgradeResponse {
    @JsonProperty("has_account_v2")
    public boolean hasAccountV2;
    @JsonProperty("has_clinician_links")
    public boolean hasClinicianLinks;
    @JsonProperty("patient_email")
    public String patientEmail;
}
