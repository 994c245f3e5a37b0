/*
 * Extends LoginResponse with two reset outcome fields, so one read fills both the inherited login
 * fields and these; passwordResetFailed reads false when absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PasswordResetAndLoginResponse extends LoginResponse {
    @JsonProperty("password_reset_failed")
    public boolean passwordResetFailed;
    @JsonProperty("password_strength_error_message")
    public String passwordStrengthErrorMessage;
}
