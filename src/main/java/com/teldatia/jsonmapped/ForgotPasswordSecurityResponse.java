/*
 * Result of answering the security questions: a token for setting the password and logging in,
 * plus two nullable flags that stay null when absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ForgotPasswordSecurityResponse {
    @JsonProperty("set_password_and_login_token")
    public String setPasswordAndLoginToken;
    @JsonProperty("incorrect_answers")
    public Boolean incorrectAnswers;
    @JsonProperty("too_many_incorrect")
    public Boolean tooManyIncorrect;
}
