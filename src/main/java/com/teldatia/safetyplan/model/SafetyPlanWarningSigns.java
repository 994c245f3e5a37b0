package com.teldatia.safetyplan.model;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Up to three warning signs that a crisis may be developing.
 */
public class SafetyPlanWarningSigns {
    @JsonProperty("warning_sign_1")
    public String waringSign1;
    @JsonProperty("warning_sign_2")
    public String waringSign2;
    @JsonProperty("warning_sign_3")
    public String waringSign3;

    /**
     * True as soon as one entry is non-empty; null and "" count as unset.
     */
    public boolean hasData() {
        return !TextUtils.isEmpty(waringSign1) || !TextUtils.isEmpty(waringSign2) || !TextUtils.isEmpty(waringSign3);
    }
}
