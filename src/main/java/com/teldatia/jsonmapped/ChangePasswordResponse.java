/*
 * Reports a password change: boxed flags for success, a wrong current password and too many
 * attempts, plus an error message and a help URL.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ChangePasswordResponse {
    public Boolean changed;
    @JsonProperty("incorrect_current_password")
    public Boolean incorrectCurrentPassword;
    @JsonProperty("too_many_incorrect")
    public Boolean tooManyIncorrect;
    @JsonProperty("new_password_error_message")
    public String newPasswordErrorMessage;
    @JsonProperty("password_strength_learn_more_url")
    public String passwordStrengthLearnMoreUrl;
}
