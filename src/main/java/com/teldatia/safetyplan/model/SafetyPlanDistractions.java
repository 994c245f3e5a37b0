/*
 * Holds the distractions section of a safety plan, mapped from four JSON keys, and reports through
 * hasData whether any of the two contacts or two places carries content.
 */
package com.teldatia.safetyplan.model;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

public class SafetyPlanDistractions {
    @JsonProperty("contact_1")
    public SafetyPlanContact contact1;
    @JsonProperty("contact_2")
    public SafetyPlanContact contact2;
    @JsonProperty("place_or_setting_1")
    public String placeOrSetting1;
    @JsonProperty("place_or_setting_2")
    public String placeOrSetting2;

    /**
     * Returns true at the first entry that has content. A null contact, or a null or zero-length
     * place string, counts as empty.
     */
    public boolean hasData() {
        if (contact1 != null && contact1.hasData()) {
            return true;
        }
        if (contact2 != null && contact2.hasData()) {
            return true;
        }

        if (!TextUtils.isEmpty(placeOrSetting1)) {
            return true;
        }
        if (!TextUtils.isEmpty(placeOrSetting2)) {
            return true;
        }
        return false;
    }
}
