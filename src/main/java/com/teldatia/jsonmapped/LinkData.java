/*
 * Gathers a patient's links in one JSON object: physician links, dashboard links, pending invites
 * in both directions, an avatar id and account flags.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class LinkData {
    public Link[] links;
    @JsonProperty("dashboard_links")
    public DashboardLink[] dashboardLinks;
    @JsonProperty("link_invites")
    public LinkInvites linkInvites;
    @JsonProperty("avatar_id")
    public Integer avatarId;
    /**
     * Primitive, so a missing key reads as false, whereas the boxed hasAccountV2 below stays null.
     */
    @JsonProperty("has_been_linked_at_some_point")
    public boolean hasBeenLinkedAtSomePoint;
    @JsonProperty("has_account_v2")
    public Boolean hasAccountV2;

    /**
     * Groups invites by state: those awaiting acceptance or rejection, those sent and still
     * outstanding, accepted and rejected invites to report, and dashboard invites awaiting a
     * decision. LoginResponse reuses this type for its own link_invites.
     */
    public static class LinkInvites {
        @JsonProperty("invites_to_accept_or_reject")
        public ArrayList<InviteFromPhysician> invitesToAcceptOrReject;
        @JsonProperty("outstanding_physician_invites")
        public ArrayList<InviteToPhysician> outstandingPhysicianInvites;
        @JsonProperty("physician_invites_inform_accepted")
        public ArrayList<AcceptedInvite> physicianInvitesInformAccepted;
        @JsonProperty("physician_invites_inform_rejected")
        public ArrayList<RejectedInvite> physicianInvitesInformRejected;
        @JsonProperty("dashboard_invites_to_accept_or_reject")
        public ArrayList<DashboardInvite> dashboardInvitesToAcceptOrReject;
    }
}
