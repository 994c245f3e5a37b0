/*
 * Covers support triage and the More menu's contact form against the test backend. open builds the
 * triage activity and waits for its first fragment. current idles the main looper and returns the
 * fragment that fills the container. tap lays out that fragment's list and clicks a row by its
 * text, and fillTicket types into the ticket fragment and submits. Tickets and support messages
 * are then read from the account data the backend keeps. One test makes the tree request throw so
 * that the failure dialog appears.
 */
package com.teldatia.support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.Contact;
import com.teldatia.R;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.linking.CareTeamTest;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Support triage. Nothing in this flavour starts SupportTriageActivity (the More menu's
 * support row opens Contact), so the tests start it as its code expects: with no extras.
 */
public class SupportTest extends CareTeamTest {

    /**
     * The first fragment appears only after the triage tree loads, so open polls current rather
     * than reading it once.
     */
    private SupportTriageActivity open() throws Exception {
        SupportTriageActivity support = Robolectric.buildActivity(SupportTriageActivity.class).setup().visible().get();
        waitFor("the first triage screen", () -> current(support) != null);
        return support;
    }

    /**
     * Idling first runs queued fragment transactions and posted work, so the result reflects the
     * latest navigation; it is null until a fragment is added.
     */
    private static Fragment current(SupportTriageActivity support) {
        ShadowLooper.idleMainLooper();
        return support.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the shown node titled title. */
    private static void tap(SupportTriageActivity support, String title) {
        // The list is measured and laid out by hand in a fixed phone-sized frame because
        // RecyclerView adds its row views during layout; before that, getChildCount is zero.
        RecyclerView list = current(support).requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows bound in that frame are searched, and each row is assumed to be a TextView;
        // the first exact title match is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                // Idling lets the fragment change caused by the click land before the caller
                // inspects current.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Failing with the title names the row that was not shown.
        throw new AssertionError("no node " + title);
    }

    private static void fillTicket(SupportTriageActivity support, String email, String message) {
        // Assumes the current fragment is the ticket form; requireView throws if the fragment has
        // no view.
        View ticket = current(support).requireView();
        ((EditText) ticket.findViewById(R.id.email_edit)).setText(email);
        ((EditText) ticket.findViewById(R.id.message_edit)).setText(message);
        // Submitting does not wait; callers poll for the outcome or check field errors afterwards.
        ticket.findViewById(R.id.submit_button).performClick();
    }

    private JsonNode tickets() {
        // path yields a missing node when no ticket was stored, and its size is 0.
        return account().data.path("support_tickets");
    }

    @Test
    public void fileSupportTicket() throws Exception {
        SupportTriageActivity support = open();
        tap(support, "Something else");
        // Something else leads straight to the ticket form.
        assertTrue(current(support) instanceof SupportTriageTicketFragment);
        fillTicket(support, "sam@example.com", "The app forgets my name");
        waitFor("the support screen to finish", support::isFinishing);
        JsonNode ticket = tickets().get(0);
        assertEquals("sam@example.com", ticket.get("email").asText());
        assertEquals("The app forgets my name", ticket.get("message").asText());
        // The title of the tapped row is sent as the ticket's topic.
        assertEquals("Something else", ticket.get("topic").asText());
    }

    @Test
    public void ticketRefusesBadEmailAndEmptyMessage() throws Exception {
        SupportTriageActivity support = open();
        tap(support, "Something else");
        // An address with nothing after the @ must put an error on the email field.
        fillTicket(support, "sam@", "Help");
        assertNotNull(((EditText) current(support).requireView().findViewById(R.id.email_edit)).getError());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button takes one tap a second
        // A message of only spaces counts as empty.
        fillTicket(support, "sam@example.com", "  ");
        assertNotNull(((EditText) current(support).requireView().findViewById(R.id.message_edit)).getError());
        // Neither attempt reached the backend.
        assertEquals(0, tickets().size());
        assertFalse(support.isFinishing());
    }

    @Test
    public void topicsLeadToListsAndHelpPagesThatCanEndInATicket() throws Exception {
        SupportTriageActivity support = open();
        // My account opens a list, and Logging in within that list opens a help page.
        tap(support, "My account");
        assertTrue(current(support) instanceof SupportTriageListFragment);
        tap(support, "Logging in");
        assertTrue(current(support) instanceof SupportTriageInfoFragment);
        // The didn't-help button leads on to the ticket form; idling lets that switch land before
        // fillTicket.
        current(support).requireView().findViewById(R.id.didnt_help_button).performClick();
        ShadowLooper.idleMainLooper();
        fillTicket(support, "sam@example.com", "Still can't log in");
        waitFor("the support screen to finish", support::isFinishing);
        // A ticket reached through a help page carries its topic as JSON null, unlike the one sent
        // from Something else.
        assertTrue(tickets().get(0).path("topic").isNull());
    }

    @Test
    public void failedTreeOffersRetry() throws Exception {
        // Every request for the triage tree now throws, so the tree never loads.
        backend.route("/rr_patient/get_support_triage_tree", req -> { throw new IllegalStateException("down"); });
        SupportTriageActivity support = Robolectric.buildActivity(SupportTriageActivity.class).setup().get();
        waitFor("the network failure dialog", () -> ShadowDialog.getLatestDialog() instanceof GenericNetworkFailureDialog);
        // No fragment was ever added, so the container is empty.
        assertEquals(null, current(support));
    }

    /** The More menu's support row: a message sent to support is kept with the account. */
    @Test
    public void supportMessageIsSent() {
        // The APP_SUPPORT menu item's intent opens Contact.
        Contact contact = start(MoreMenuItemType.APP_SUPPORT.getIntent(app));
        ((EditText) contact.findViewById(R.id.contactEmail)).setText("sam@example.com");
        ((EditText) contact.findViewById(R.id.contactMessage)).setText("The reminders come twice");
        click(contact.findViewById(R.id.contactSubmitButton));
        // The stored message is read only after the done view has turned visible.
        waitFor("thank you shown", () -> contact.findViewById(R.id.contactDone).getVisibility() == View.VISIBLE);
        // get, unlike path, returns null for an absent node, so a message that was never stored
        // fails here with an exception.
        JsonNode message = account().data.get("support_messages").get(0);
        assertEquals("sam@example.com", message.get("email").asText());
        assertEquals("The reminders come twice", message.get("message").asText());
    }
}
