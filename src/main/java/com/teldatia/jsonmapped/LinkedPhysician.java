/*
 * One linked physician: unread count, last-message age, availability flags, messaging permission
 * and disclaimer, and the messages themselves as TxtMessage entries.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class LinkedPhysician {
    @JsonProperty("physician_id")
    public Integer physicianId;
    @JsonProperty("physician_name")
    public String physicianName;
    @JsonProperty("avatar_id")
    public Integer avatarId;
    @JsonProperty("is_sponsor")
    public boolean isSponsor;
    @JsonProperty("unread_count")
    public Integer unreadCount;
    @JsonProperty("last_message_seconds_ago")
    public Integer lastMessageSecondsAgo;
    /**
     * These three flags, isSponsor and allowDismissMessagingDisclaimer are primitives, so missing
     * keys read as false. The boxed ids and counts above stay null instead.
     */
    @JsonProperty("is_currently_out_of_office")
    public boolean isCurrentlyOutOfOffice;
    @JsonProperty("is_currently_after_hours")
    public boolean isCurrentlyAfterHours;
    @JsonProperty("can_patient_send_messages")
    public boolean canPatientSendMessages;
    @JsonProperty("messaging_disclaimer")
    public String messagingDisclaimer;
    @JsonProperty("allow_dismiss_messaging_disclaimer")
    public boolean allowDismissMessagingDisclaimer;
    public ArrayList<TxtMessage> messages;
}
