/*
 * Reports four nullable requirements: auto dashboard, last name, phone number and passcode lock,
 * each with its disclosure text. It is the same set InviteFromPhysician carries, plus the
 * last-name pair. Each Boolean stays null when its key is missing.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class IsAutoDashboardClinicianResponse {
    @JsonProperty("auto_dashboard")
    public Boolean autoDashboard;
    @JsonProperty("auto_dashboard_disclosure_text")
    public String autoDashboardDisclosureText;
    @JsonProperty("require_last_name")
    public Boolean requireLastName;
    @JsonProperty("require_last_name_disclosure_text")
    public String requireLastNameDisclosureText;
    @JsonProperty("require_phone_number")
    public Boolean requirePhoneNumber;
    @JsonProperty("require_phone_number_disclosure_text")
    public String requirePhoneNumberDisclosureText;
    @JsonProperty("require_passcode_lock")
    public Boolean requirePasscodeLock;
    @JsonProperty("require_passcode_lock_disclosure_text")
    public String requirePasscodeLockDisclosureText;
}
