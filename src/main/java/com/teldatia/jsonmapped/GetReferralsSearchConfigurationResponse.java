/*
 * Wraps a single ReferralSearchParametersData object under referral_search_parameters_data.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetReferralsSearchConfigurationResponse {
    @JsonProperty("referral_search_parameters_data")
    public ReferralSearchParametersData referralSearchParametersData;
}
