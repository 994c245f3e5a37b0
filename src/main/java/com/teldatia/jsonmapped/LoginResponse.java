/*
 * The login reply adds to AccountV2Details: nullable failure flags, profile strings, avatar id,
 * links, pending link invites, and a password strength warning with a learn-more URL.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoginResponse extends AccountV2Details {
    @JsonProperty("incorrect_email_or_password")
    public Boolean incorrectEmailOrPassword;
    @JsonProperty("too_many_incorrect")
    public Boolean tooManyIncorrect;
    public String name;
    public String age;
    public String gender;
    @JsonProperty("avatar_id")
    public Integer avatarId;
    public Link[] links;
    @JsonProperty("link_invites")
    public LinkData.LinkInvites linkInvites;
    @JsonProperty("password_strength_warning_message")
    public String passwordStrengthWarningMessage;
    @JsonProperty("password_strength_learn_more_url")
    public String passwordStrengthLearnMoreUrl;
}
