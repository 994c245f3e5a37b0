/*
 * Profile fields (name, last name, age, gender, avatar id); age is a string, and avatarId is null
 * when absent.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class RefreshProfile {
    public String name;
    @JsonProperty("last_name")
    public String lastName;
    public String age;
    public String gender;
    @JsonProperty("avatar_id")
    public Integer avatarId;
}
