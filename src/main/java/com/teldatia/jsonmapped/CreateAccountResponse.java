/*
 * A boxed account_created flag and a plain array of security question option strings.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class CreateAccountResponse {
    @JsonProperty("account_created")
    public Boolean accountCreated;
    @JsonProperty("security_question_options")
    public String[] securityQuestionOptions;
}
