/*
 * Group admin reply: the member list, the topic tags and the flagged messages, each bound from its
 * own JSON key.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupAdminDataResponse {
    public ArrayList<NyGroupMember> members;
    @JsonProperty("topic_tags")
    public ArrayList<NyTopicTag> topicTags;
    @JsonProperty("flagged_messages")
    public ArrayList<NyGroupMessage> flaggedMessages;
}
