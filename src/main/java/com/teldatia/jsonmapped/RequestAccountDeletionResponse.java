/*
 * Reply carrying number_of_seconds_until_account_deleted as an int, which reads 0 when the key is
 * absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class RequestAccountDeletionResponse {
    @JsonProperty("number_of_seconds_until_account_deleted")
    public int numberOfSecondsUntilAccountDeleted;
}
