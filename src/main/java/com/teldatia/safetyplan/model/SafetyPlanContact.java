package com.teldatia.safetyplan.model;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A person or service in the safety plan: a name, up to two phone numbers and an address.
 */
public class SafetyPlanContact {
    public String name;
    @JsonProperty("phone_number")
    public String phoneNumber;
    @JsonProperty("secondary_phone_number")
    public String secondaryPhoneNumber;
    public String address;

    /**
     * True as soon as any field is non-empty.
     */
    public boolean hasData() {
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(phoneNumber)
                || !TextUtils.isEmpty(secondaryPhoneNumber) || !TextUtils.isEmpty(address);
    }
}
