/*
 * Holds account and restore details that Jackson maps from server JSON, with snake_case names
 * bound through JsonProperty.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class AccountV2Details {
    public String email;
    @JsonProperty("email_verified")
    public Boolean emailVerified;
    @JsonProperty("has_account_v2")
    public Boolean hasAccountV2;
    /**
     * This is a primitive int, so an absent value reads as 0, not null.
     */
    @JsonProperty("number_of_seconds_until_account_deleted")
    public int numberOfSecondsUntilAccountDeleted;
    public ArrayList<RestoreProfile> profiles;
    @JsonProperty("restore_public_uuid")
    public String restorePublicUuid;
    @JsonProperty("restore_secret_uuid")
    public String restoreSecretUuid;

    /**
     * A null flag counts as not verified.
     */
    public boolean emailVerified() {
        return Boolean.TRUE.equals(emailVerified);
    }
}
