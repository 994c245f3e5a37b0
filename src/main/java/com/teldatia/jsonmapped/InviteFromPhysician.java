/*
 * One invite sent by a physician, with clinic, custom message and age in seconds. It also carries
 * three requirements, auto dashboard, phone number and passcode lock, each paired with its
 * disclosure text.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class InviteFromPhysician {
    public int ref;
    @JsonProperty("physician_name")
    public String physicianName;
    @JsonProperty("physician_link_code")
    public String physicianLinkCode;
    @JsonProperty("clinic_name")
    public String clinicName;
    @JsonProperty("custom_message")
    public String customMessage;
    @JsonProperty("invited_seconds_ago")
    public Long invitedSecondsAgo;
    /**
     * These Boolean flags stay null when their key is absent. Test them with Boolean.TRUE.equals,
     * as ExchangeDefinition.isFluidExchange() does, so a null is never unboxed.
     */
    @JsonProperty("auto_dashboard")
    public Boolean autoDashboard;
    @JsonProperty("auto_dashboard_disclosure_text")
    public String autoDashboardDisclosureText;
    @JsonProperty("require_phone_number")
    public Boolean requirePhoneNumber;
    @JsonProperty("require_phone_number_disclosure_text")
    public String requirePhoneNumberDisclosureText;
    @JsonProperty("require_passcode_lock")
    public Boolean requirePasscodeLock;
    @JsonProperty("require_passcode_lock_disclosure_text")
    public String requirePasscodeLockDisclosureText;
}
