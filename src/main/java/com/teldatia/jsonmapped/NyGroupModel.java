/*
 * Group summary bound from JSON. The annotation, not the Java name, ties logoImageURL to
 * logo_image_url, so the field can be renamed but the key cannot.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupModel {
    public Integer id;
    public String name;
    public String description;
    @JsonProperty("logo_image_url")
    public String logoImageURL;
    @JsonProperty("members_string")
    public String membersString;
    @JsonProperty("is_private")
    public boolean isPrivate;
    @JsonProperty("is_admin")
    public boolean isAdmin;
}
