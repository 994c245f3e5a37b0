/*
 * Pairs a secret_uuid string with the list of RestoreProfile entries.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class RestoreProfileProfilesData {
    @JsonProperty("secret_uuid")
    public String secretUuid;
    public ArrayList<RestoreProfile> profiles;
}
