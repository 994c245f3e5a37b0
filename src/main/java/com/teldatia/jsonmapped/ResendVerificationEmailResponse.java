/*
 * Reply with a boxed verification_email_sent flag, which is null when absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ResendVerificationEmailResponse {
    @JsonProperty("verification_email_sent")
    public Boolean verificationEmailSent;
}
