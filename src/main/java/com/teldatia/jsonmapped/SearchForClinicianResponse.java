/*
 * Wraps the clinicians list of ReferralSearchResult entries, bound by field name.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import com.teldatia.referrals.ReferralSearchResult;

public class SearchForClinicianResponse {
    public ArrayList<ReferralSearchResult> clinicians;
}
