/*
 * Reads linked physicians and supporters into typed lists, but keeps group_chat_headers as a raw
 * JsonNode tree that callers must walk themselves.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.annotate.JsonProperty;

public class AllPhysicianMessagesResponse {
    @JsonProperty("linked_physicians")
    public ArrayList<LinkedPhysician> linkedPhysicians;
    @JsonProperty("all_supporters")
    public ArrayList<LinkedSupporter> allSupporters;
    @JsonProperty("group_chat_headers")
    public JsonNode groupChatHeaders;
}
