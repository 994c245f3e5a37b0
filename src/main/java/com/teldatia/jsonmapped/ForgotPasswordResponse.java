/*
 * The forgot-password reply: the account's email and a token, both plain strings.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ForgotPasswordResponse {
    @JsonProperty("account_email")
    public String accountEmail;
    @JsonProperty("forgot_password_token")
    public String forgotPasswordToken;
}
