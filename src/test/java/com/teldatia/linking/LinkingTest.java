/*
 * Robolectric tests of linking with clinicians. Each flow is driven screen by screen from the
 * clinician links list, and the test backend's account data is checked afterwards. Helpers open
 * the links list and wait for its invite button, tap list rows, give the patient a saved name and
 * avatar, and agree to terms by telling the terms web view that its page has finished loading. The
 * tests cover inviting by link code and by email, refusing bad codes, accepting and rejecting
 * clinician and dashboard invites, a failed reject, changing a link's avatar, deleting links and
 * cancelling a sent invite. Each finished screen hands its result back to the one before it
 * through returnResult, so the list reloads and its row count can be checked.
 */
package com.teldatia.linking;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.SettingsAvatar;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.CareTeamEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clinician links, opened from the More menu's Care Team Connect row. */
public class LinkingTest extends CareTeamTest {

    private ClinicianLinks openLinks() throws Exception {
        // Robolectric's setup runs create, start and resume, so the screen begins loading its
        // links before the wait below.
        ClinicianLinks links = Robolectric.buildActivity(ClinicianLinks.class,
                MoreMenuItemType.CLINICIAN_CONNECT.getIntent(app)).setup().get();
        // The invite button being shown is taken as the sign that the screen is ready to use.
        waitFor("invite clinician button shown", () -> links.findViewById(R.id.inviteClinicianButton).isShown());
        return links;
    }

    private static void tapRow(ClinicianLinks links, int position) {
        ListView rows = links.findViewById(R.id.listView);
        // Positions include the list's header rows: when only an invite is listed, position 1 is
        // that invite, and an existing link sits at position 0.
        shadowOf(rows).performItemClick(position);
    }

    /** The patient has set a name and an avatar before, so linking asks for neither. */
    private void haveProfile() {
        app.conf().edit().putString("patient_name", "Sam").putInt("patient_avatar_id", 5).apply();
        // The local settings and the backend account both get avatar 5, so the app and the server
        // agree that the profile is already set.
        account().data.put("avatar_id", 5);
    }

    /** Agrees to the terms once the terms page has loaded and the agree button is on. */
    private static void agreeToTerms(ClinicianLinkTOS terms) throws Exception {
        WebView page = terms.findViewById(R.id.webView);
        // Robolectric's web view loads nothing, so the page-finished callback is called by hand;
        // only after it does the screen enable its agree button.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        waitFor("agree enabled", () -> terms.findViewById(R.id.agreeButton).isEnabled());
        terms.findViewById(R.id.agreeButton).performClick();
    }

    private JsonNode kept(String list) {
        // path returns a missing node rather than null, so a list absent from the account data has
        // size 0 instead of causing an error.
        return account().data.path(list);
    }

    /** Opens the invite screen for a patient with a profile, from the links screen's invite button. */
    private InviteClinician openInvite(ClinicianLinks links) {
        links.findViewById(R.id.inviteClinicianButton).performClick();
        // With a profile already saved, the invite button goes straight to the invite screen and
        // skips the prerequisites screen.
        return next(links, InviteClinician.class);
    }

    private static void enterLinkCode(InviteClinician invite, String code) {
        ((RadioButton) invite.findViewById(R.id.knowsLinkCodeYesNo_Yes)).setChecked(true);
        ((EditText) invite.findViewById(R.id.linkCodeEdit)).setText(code);
        ((EditText) invite.findViewById(R.id.linkCodeClinicianFirstNameEdit)).setText("Dr Kim");
        invite.findViewById(R.id.nextButton).performClick();
    }

    @Test
    public void inviteClinicianByLinkCode() throws Exception {
        ClinicianLinks links = openLinks();
        links.findViewById(R.id.inviteClinicianButton).performClick();

        // Without a saved profile, the invite button first opens the prerequisites screen for a
        // name and an avatar.
        InviteClinicianPreReqs preReqs = next(links, InviteClinicianPreReqs.class);
        ((EditText) preReqs.findViewById(R.id.nameEdit)).setText("Sam");
        preReqs.findViewById(R.id.avatar5).performClick();
        preReqs.findViewById(R.id.nextButton).performClick();
        // The next screen only appears after the profile has been sent, so the backend checks
        // below come after this wait.
        waitFor("the next screen", () -> shadowOf(preReqs).peekNextStartedActivity() != null);
        assertEquals("Sam", account().data.get("patient_name").asText());
        assertEquals(5, account().data.get("avatar_id").asInt());

        InviteClinician invite = next(preReqs, InviteClinician.class);
        enterLinkCode(invite, "KIM12");
        // The invite screen asks for confirmation, and accepting it opens the terms screen.
        press(dialog(), POSITIVE);
        ClinicianLinkTOS terms = next(invite, ClinicianLinkTOS.class);
        agreeToTerms(terms);
        // The invite is stored at the backend once the terms are agreed, so its fields are checked
        // only after the terms screen finishes.
        waitFor("the terms screen to finish", terms::isFinishing);
        JsonNode sent = kept("outstanding_physician_invites").get(0);
        assertEquals("KIM12", sent.get("physician_link_code").asText());
        assertEquals("Dr Kim", sent.get("physician_name").asText());

        // Results go back one screen at a time, from terms to invite to prerequisites to the list,
        // and only then does the list show the new invite.
        returnResult(terms, invite);
        returnResult(invite, preReqs);
        returnResult(preReqs, links);
        assertEquals(3, ((ListView) links.findViewById(R.id.listView)).getCount()); // header, the invite, history
    }

    @Test
    public void inviteRefusesShortOrKnownLinkCodesAndAsksForName() throws Exception {
        haveProfile();
        linkDrLee();
        // An invite with code RAY12 exists beforehand, so entering that code counts as asking for
        // an invite that is already there.
        CareTeamEndpoints.clinicianInvites(account(), "Dr Ray", "Ray Clinic", "RAY12", null);
        ClinicianLinks links = openLinks();
        InviteClinician invite = openInvite(links);

        // A code this short gets an error on its field, and no confirmation dialog appears.
        enterLinkCode(invite, "KIM");
        assertNotNull(((EditText) invite.findViewById(R.id.linkCodeEdit)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) invite.findViewById(R.id.linkCodeClinicianFirstNameEdit)).setText(" ");
        ((EditText) invite.findViewById(R.id.linkCodeEdit)).setText("KIM12");
        invite.findViewById(R.id.nextButton).performClick();
        assertNotNull(((EditText) invite.findViewById(R.id.linkCodeClinicianFirstNameEdit)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        enterLinkCode(invite, "RAY12");
        // A code that already has an invite brings a dialog that names the code, and no next
        // screen starts.
        assertEquals(String.format(invite.getString(R.string.already_have_invite_detail), "RAY12"), message(dialog()));
        assertNull(shadowOf(invite).getNextStartedActivity());
    }

    @Test
    public void inviteByEmailSentByServer() throws Exception {
        haveProfile();
        ClinicianLinks links = openLinks();
        InviteClinician invite = openInvite(links);
        ((RadioButton) invite.findViewById(R.id.knowsLinkCodeYesNo_No)).setChecked(true);
        // Answering no hides the link code field, and the email fields are used instead.
        assertFalse(invite.findViewById(R.id.linkCodeEdit).isShown());
        ((EditText) invite.findViewById(R.id.emailInviteEmailEdit)).setText("kim@kimclinic.org");
        ((EditText) invite.findViewById(R.id.emailInviteClinicianNameEdit)).setText("Dr Kim");
        invite.findViewById(R.id.nextButton).performClick();
        // The confirmation dialog has to be accepted here as well before the terms screen opens.
        press(dialog(), POSITIVE);

        ClinicianLinkTOS terms = next(invite, ClinicianLinkTOS.class);
        agreeToTerms(terms);
        // For an email invite, the terms screen leads to a send screen, and the backend is checked
        // after that screen's email button is pressed.
        InviteClinicianNoLinkCode send = next(terms, InviteClinicianNoLinkCode.class);
        send.findViewById(R.id.inviteRREmailButton).performClick();
        waitFor("the send screen to finish", send::isFinishing);
        JsonNode sent = kept("outstanding_physician_invites").get(0);
        assertEquals("kim@kimclinic.org", sent.get("physician_email").asText());
        assertEquals("Dr Kim", sent.get("physician_name").asText());
    }

    @Test
    public void acceptInviteFromClinician() throws Exception {
        haveProfile();
        CareTeamEndpoints.clinicianInvites(account(), "Dr Kim", "Kim Clinic", "KIM12", "Please link");
        ClinicianLinks links = openLinks();
        tapRow(links, 1);
        LinkInviteAcceptOrReject answer = next(links, LinkInviteAcceptOrReject.class);
        // The clinician's message from the invite is shown on the answer screen.
        assertEquals("Please link", ((TextView) answer.findViewById(R.id.messageFromTextView)).getText().toString());
        answer.findViewById(R.id.acceptButton).performClick();

        ClinicianLinkTOS terms = next(answer, ClinicianLinkTOS.class);
        agreeToTerms(terms);
        waitFor("the terms screen to finish", terms::isFinishing);
        // Accepting turns the invite into a link and empties the list of invites, after which
        // hasAnyLinks reports true.
        assertEquals("Dr Kim", kept("links").get(0).get("physician_name").asText());
        assertEquals(0, kept("invites_to_accept_or_reject").size());
        assertTrue(app.hasAnyLinks());

        returnResult(terms, answer);
        returnResult(answer, links);
        // After the deletion of the invite and the new link, the list counts the link row and the
        // history row.
        assertEquals(2, ((ListView) links.findViewById(R.id.listView)).getCount()); // the link, history
    }

    @Test
    public void rejectInviteFromClinician() throws Exception {
        CareTeamEndpoints.clinicianInvites(account(), "Dr Kim", "Kim Clinic", "KIM12", null);
        ClinicianLinks links = openLinks();
        tapRow(links, 1);
        LinkInviteAcceptOrReject answer = next(links, LinkInviteAcceptOrReject.class);
        // Rejecting needs no terms: the screen finishes, no link is made, and the history records
        // the decline with the clinician's name.
        answer.findViewById(R.id.rejectButton).performClick();
        waitFor("the answer screen to finish", answer::isFinishing);
        assertEquals(0, kept("invites_to_accept_or_reject").size());
        assertEquals(0, kept("links").size());
        assertEquals("Declined invite from Dr Kim", kept("link_history").get(0).get("description").asText());
    }

    @Test
    public void failedRejectOffersRetry() throws Exception {
        CareTeamEndpoints.clinicianInvites(account(), "Dr Kim", "Kim Clinic", "KIM12", null);
        ClinicianLinks links = openLinks();
        tapRow(links, 1);
        LinkInviteAcceptOrReject answer = next(links, LinkInviteAcceptOrReject.class);
        // The reject route throws, so the request fails and the invite stays at the backend.
        backend.route("/rr_patient/reject_invite_patient", req -> { throw new IllegalStateException("down"); });
        answer.findViewById(R.id.rejectButton).performClick();
        waitFor("the network failure dialog", () -> ShadowDialog.getLatestDialog() instanceof GenericNetworkFailureDialog);
        // The screen stays open behind the failure dialog instead of finishing as it does after a
        // successful reject.
        assertFalse(answer.isFinishing());
        assertEquals(1, kept("invites_to_accept_or_reject").size());
    }

    @Test
    public void editLinkChangesItsAvatar() throws Exception {
        linkDrLee();
        ClinicianLinks links = openLinks();
        // With one link and no invites, position 0 is that link.
        tapRow(links, 0);
        ClinicianLink link = next(links, ClinicianLink.class);
        link.findViewById(R.id.changeAvatarButton).performClick();
        SettingsAvatar avatars = next(link, SettingsAvatar.class);
        avatars.findViewById(R.id.avatar7).performClick();
        // The avatar choice comes back as a result to the link screen, which then sends it to the
        // backend.
        returnResult(avatars, link);
        waitFor("the avatar at the backend", () -> kept("links").get(0).get("avatar_id").asInt() == 7);
    }

    @Test
    public void deleteLink() throws Exception {
        linkDrLee();
        ClinicianLinks links = openLinks();
        tapRow(links, 0);
        ClinicianLink link = next(links, ClinicianLink.class);
        link.findViewById(R.id.deleteLinkButton).performClick();
        // Deleting asks for confirmation first, and the link is removed only after the positive
        // press.
        press(dialog(), POSITIVE);
        waitFor("the link screen to finish", link::isFinishing);
        assertEquals(0, kept("links").size());
        returnResult(link, links);
        // With the link gone, the list keeps only its history row.
        assertEquals(1, ((ListView) links.findViewById(R.id.listView)).getCount()); // history only
    }

    @Test
    public void cancelOutstandingInvite() throws Exception {
        // The sent invite is written straight into the account data, so the list shows it without
        // going through the invite flow.
        ObjectNode sent = account().data.putArray("outstanding_physician_invites").addObject();
        sent.put("ref", 99);
        sent.put("physician_name", "Dr Kim");
        sent.put("physician_email", "kim@kimclinic.org");
        ClinicianLinks links = openLinks();
        tapRow(links, 1);
        LinkInviteReview review = next(links, LinkInviteReview.class);
        review.findViewById(R.id.cancelInviteButton).performClick();
        waitFor("the review screen to finish", review::isFinishing);
        assertEquals(0, kept("outstanding_physician_invites").size());
    }

    @Test
    public void acceptThenDeleteDashboardLink() throws Exception {
        // A dashboard invite opens its own answer screen, not the clinician one.
        CareTeamEndpoints.clinicianInvitesDashboard(account(), "Outcomes", "Kim Clinic");
        ClinicianLinks links = openLinks();
        tapRow(links, 1);
        DashboardLinkInviteAcceptOrReject answer = next(links, DashboardLinkInviteAcceptOrReject.class);
        answer.findViewById(R.id.acceptButton).performClick();
        agreeToTerms(next(answer, ClinicianLinkTOS.class));
        waitFor("the dashboard link at the backend", () -> kept("dashboard_links").size() == 1);
        assertEquals("Kim Clinic", kept("dashboard_links").get(0).get("clinic_name").asText());

        // A new links screen is opened so that it loads the new dashboard link, which sits at
        // position 0.
        ClinicianLinks again = openLinks();
        tapRow(again, 0);
        EditDashboardLink edit = next(again, EditDashboardLink.class);
        edit.findViewById(R.id.deleteLinkButton).performClick();
        press(dialog(), POSITIVE);
        waitFor("the edit screen to finish", edit::isFinishing);
        assertEquals(0, kept("dashboard_links").size());
    }

    @Test
    public void declineDashboardInvite() throws Exception {
        CareTeamEndpoints.clinicianInvitesDashboard(account(), "Outcomes", "Kim Clinic");
        ClinicianLinks links = openLinks();
        tapRow(links, 1);
        DashboardLinkInviteAcceptOrReject answer = next(links, DashboardLinkInviteAcceptOrReject.class);
        answer.findViewById(R.id.rejectButton).performClick();
        waitFor("the answer screen to finish", answer::isFinishing);
        // Declining removes the dashboard invite without creating a dashboard link.
        assertEquals(0, kept("dashboard_invites_to_accept_or_reject").size());
        assertEquals(0, kept("dashboard_links").size());
    }
}
