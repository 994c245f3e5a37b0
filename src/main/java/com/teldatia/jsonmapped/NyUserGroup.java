/*
 * Group entry used by NyAddGroupResponse; unlike NyGroupModel, it carries topic tag strings and no
 * member or admin fields.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class NyUserGroup {
    public Integer id;
    public String name;
    public String description;
    @JsonProperty("is_private")
    public boolean isPrivate;
    @JsonProperty("logo_image_url")
    public String logoImageUrl;
    @JsonProperty("topic_tags")
    public ArrayList<String> topicTags;
}
