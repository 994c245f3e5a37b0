/*
 * Carries a user agent string for requests and a list of ref and url string pairs.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class InitiateSearchForClinicianResponse {
    @JsonProperty("user_agent_for_requests")
    public String userAgentForRequests;
    @JsonProperty("ref_url_pairs")
    public ArrayList<RefUrlPair> refUrlPairs;

    /**
     * One entry of ref_url_pairs; both fields are plain strings.
     */
    public static class RefUrlPair {
        public String ref;
        public String url;
    }
}
