/*
 * Extends AccountV2Details with two boxed flags, each null when the reply leaves it out.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ChangeEmailResponse extends AccountV2Details {
    @JsonProperty("account_already_exists")
    public Boolean accountAlreadyExists;
    @JsonProperty("verification_email_sent")
    public Boolean verificationEmailSent;
}
