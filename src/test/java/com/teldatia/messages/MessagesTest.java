/*
 * Robolectric tests for messaging with the care team. ClinicianMessages is built from the More
 * menu intent; tapping a row starts DirectMessages or TeamMessages, and that chat is then built
 * from the intent the list started. Sent text is checked in the account's data or logs. Replies
 * are added through CareTeamEndpoints and read back after the main looper is moved on 8 seconds.
 * linkDrLee comes from the base class; in the direct-message test it returns the physician id that
 * the reply is sent under.
 */
package com.teldatia.messages;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.linking.CareTeamTest;
import com.teldatia.linking.InviteClinicianPreReqs;
import com.teldatia.linking.MlClinicianLinks;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.CareTeamEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends CareTeamTest {

    @Test
    public void directMessageReachesClinicianAndReplyShows() throws Exception {
        int physicianId = linkDrLee();
        ClinicianMessages list = Robolectric.buildActivity(ClinicianMessages.class,
                MoreMenuItemType.MESSAGES_FROM_CLINICIANS.getIntent(app)).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("conversations", () -> rows.getCount() > 0);
        // Row 1 must be the clinician's conversation, as the next check requires that it opens
        // DirectMessages.
        shadowOf(rows).performItemClick(1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DirectMessages.class.getName(), next.getComponent().getClassName());

        // The chat is built from the very intent the list started, so it receives that row's
        // extras.
        DirectMessages chat = Robolectric.buildActivity(DirectMessages.class, next).setup().get();
        EditText text = chat.findViewById(R.id.sendText);
        text.setText("Hello doctor");
        chat.findViewById(R.id.sendButton).performClick();
        waitFor("physician messages at the backend", () -> account().data.path("physician_messages").size() == 1);
        assertEquals("Hello doctor", account().data.get("physician_messages").get(0).get("text").asText());

        CareTeamEndpoints.clinicianMessages(account(), physicianId, "Hi, how are you?");
        ListView messages = chat.findViewById(R.id.listView);
        // Moves the main looper on 8 seconds so the chat's delayed work can run and pick up the
        // injected reply.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        waitFor("2 messages", () -> messages.getCount() == 2);
        // The reply is row 1, after the sent message.
        assertEquals("Hi, how are you?", rowText(messages, 1));
    }

    @Test
    public void teamMessageReachesTeamAndReplyShows() throws Exception {
        linkDrLee();
        ClinicianMessages list = Robolectric.buildActivity(ClinicianMessages.class,
                MoreMenuItemType.MESSAGES_FROM_CLINICIANS.getIntent(app)).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("conversations", () -> rows.getCount() > 0);
        // The last row is the team conversation, which the next check requires.
        shadowOf(rows).performItemClick(rows.getCount() - 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TeamMessages.class.getName(), next.getComponent().getClassName());

        TeamMessages chat = Robolectric.buildActivity(TeamMessages.class, next).setup().get();
        View sendBar = chat.findViewById(R.id.sendBar);
        // Typing waits until the send bar is visible.
        waitFor("the send bar", () -> sendBar.getVisibility() == View.VISIBLE);
        ((EditText) chat.findViewById(R.id.sendText)).setText("Hello team");
        chat.findViewById(R.id.sendButton).performClick();
        waitFor("comments at the backend", () -> account().logs("comments").size() == 1);
        assertEquals("Hello team", account().logs("comments").get(0).get("text").asText());

        CareTeamEndpoints.teamComment(account(), "Dr Lee", "Welcome!");
        ListView messages = chat.findViewById(R.id.listView);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        // Only the last row is checked, so earlier team rows do not matter.
        waitFor("the welcome message", () -> rowText(messages, messages.getCount() - 1).equals("Welcome!"));
    }

    @Test
    public void withoutLinksInviteOpensTeamLinksAndStartsInvite() throws Exception {
        ClinicianMessages list = Robolectric.buildActivity(ClinicianMessages.class,
                MoreMenuItemType.MESSAGES_FROM_CLINICIANS.getIntent(app)).setup().get();
        View invite = list.findViewById(R.id.inviteClinicianButton);
        waitFor("invite shown", invite::isShown);
        // With no links, the empty state shows next to the invite button.
        assertEquals(View.VISIBLE, list.findViewById(R.id.noLinks).getVisibility());
        invite.performClick();

        MlClinicianLinks links = next(list, MlClinicianLinks.class);
        assertEquals(View.GONE, links.findViewById(R.id.appIconsContainer).getVisibility());
        assertEquals(links.getString(R.string.invite_a_team_member), ((TextView) links.findViewById(R.id.inviteClinicianButton)).getText().toString());
        // The links screen starts the next activity itself, so the test waits for it to appear.
        waitFor("the next screen", () -> shadowOf(links).peekNextStartedActivity() != null);
        assertEquals(InviteClinicianPreReqs.class.getName(), shadowOf(links).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneWayTeamChatOffersNoSending() throws Exception {
        linkDrLee();
        // with() returns the sync_flags object, creating it if needed; clearing
        // can_send_team_messages makes the team chat read-only.
        account().data.with("sync_flags").put("can_send_team_messages", false);
        TeamMessages chat = Robolectric.buildActivity(TeamMessages.class).setup().visible().get();
        waitFor("reply disabled label shown", () -> chat.findViewById(R.id.replyDisabledLabel).isShown());
        assertFalse(chat.findViewById(R.id.sendButton).isShown());
        assertFalse(chat.findViewById(R.id.sendText).isShown());
    }

    private static String rowText(ListView list, int position) {
        // Builds the row from the adapter, so rows that are not on screen can be read too; it
        // returns an empty string when the row has no view tagged text.
        TextView text = list.getAdapter().getView(position, null, list).findViewWithTag("text");
        return text == null ? "" : text.getText().toString();
    }
}
