/*
 * Tests the groups screens against the backend's in-memory store. home() builds NyGroupHome and
 * waits for its requests; groupWithAlex seeds a group made by the app's user, with a second
 * registered account that posts one message; openChat picks the group in the list and chooses chat
 * on its sheet. Each test drives the screens by clicks, then checks the store's groups, members,
 * messages and invites, so a change only counts once it reached the backend. Screens started
 * directly receive extras such as group_json built from the store's group id.
 */
package com.teldatia.nourishly.groups;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.mealplanning.MealsBackendTest;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.MealsAndGroupsEndpoints;
import backend.Store;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups. No screen of this flavour starts the groups home (only the community
 * selectors of NyClinicianLinks / NyClinicianMessages, which nothing starts), so the tests start
 * NyGroupHome as those do, with no extras.
 */
public class GroupsTest extends MealsBackendTest {

    private NyGroupHome home() throws Exception {
        NyGroupHome home = Robolectric.buildActivity(NyGroupHome.class).setup().get();
        // Waiting for requests lets home load the profile and groups before any view is checked.
        waitForRequests();
        return home;
    }

    /** A group that the app's user made, with Alex, another member, who posted "Hi all". */
    private ObjectNode groupWithAlex(boolean isPrivate) {
        ObjectNode group = MealsAndGroupsEndpoints.groupMadeBy(backend.store, account(), "Sam", "Walkers", isPrivate);
        // A separate device account in the store, so the group has a member other than the app's
        // user.
        Store.Account alex = backend.store.register("alex-device", "alex-secret");
        MealsAndGroupsEndpoints.memberPosts(backend.store, alex, "Alex", group, "Hi all");
        return group;
    }

    /** Opens the group's chat from home, through the group's sheet when the user is its admin. */
    private NyGroupMessaging openChat(NyGroupHome home) throws Exception {
        // The seeded group is expected at list position 1; as its admin, the user gets a sheet and
        // must choose "Group Chat" on it.
        shadowOf((ListView) home.findViewById(R.id.groupsList)).performItemClick(1);
        tapOnDialog("Group Chat");
        NyGroupMessaging chat = next(home, NyGroupMessaging.class);
        // The chat counts as open once the seeded message is listed.
        waitFor("chat messages", () -> ((ListView) chat.findViewById(R.id.listView)).getCount() > 0);
        return chat;
    }

    @Test
    public void createGroup() throws Exception {
        NyGroupHome home = home();
        // With no groups profile yet, home shows the setup container instead of the main one.
        assertTrue(home.findViewById(R.id.notSetupContainer).isShown());
        home.findViewById(R.id.setupButton).performClick();
        NyGroupsProfile profile = next(home, NyGroupsProfile.class);
        ((EditText) profile.findViewById(R.id.nameEdit)).setText("Sam");
        profile.findViewById(R.id.doneButton).performClick();
        waitFor("the profile screen to finish", profile::isFinishing);
        // Home only switches to its main container once it receives the finished profile screen's
        // result.
        returnResult(profile, home);
        waitFor("main container shown", () -> home.findViewById(R.id.mainContainer).isShown());

        home.findViewById(R.id.findGroupsToJoinButton).performClick();
        NyGroupDiscovery discovery = next(home, NyGroupDiscovery.class);
        // Discovery is ready once the backend's four topics are listed.
        waitFor("4 topics", () -> ((ListView) discovery.findViewById(R.id.topicsList)).getCount() == 4);
        discovery.findViewById(R.id.createGroupButton).performClick();
        NyGroupAddorEdit add = next(discovery, NyGroupAddorEdit.class);
        ((EditText) add.findViewById(R.id.groupNameEdit)).setText("Walkers");
        add.findViewById(R.id.logoImageURLButton).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.urlEdit)).setText("https://example.org/logo.png");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets any request the logo URL set off finish before done is pressed.
        waitForRequests();
        add.findViewById(R.id.doneButton).performClick();
        waitFor("the add screen to finish", add::isFinishing);
        returnResult(add, discovery);
        returnResult(discovery, home);
        // Once the new group's result reaches home, home starts the chat for it.
        NyGroupMessaging chat = next(home, NyGroupMessaging.class);

        ObjectNode group = MealsAndGroupsEndpoints.groupsOf(backend.store).get(0);
        assertEquals("Walkers", group.get("name").asText());
        assertEquals("https://example.org/logo.png", group.get("logo_image_url").asText());
        // The creator is stored as the group's first member.
        assertEquals(account().patientId, group.get("members").get(0).get("id").asInt());
        assertEquals("Walkers", chat.getTitle().toString());
    }

    @Test
    public void inviteMember() throws Exception {
        groupWithAlex(true);
        NyGroupMessaging chat = openChat(home());
        // Menu item 1 of the chat opens the group info screen.
        shadowOf(chat).clickMenuItem(1);
        NyGroupInfo info = next(chat, NyGroupInfo.class);
        info.findViewById(R.id.inviteSomeoneButton).performClick();
        NyGroupInviteMembers invite = next(info, NyGroupInviteMembers.class);
        ((EditText) invite.findViewById(R.id.nameEdit)).setText("Jo");
        ((EditText) invite.findViewById(R.id.emailEdit)).setText("jo@example.org");
        invite.findViewById(R.id.sendButton).performClick();
        waitFor("the invite screen to finish", invite::isFinishing);
        // The invite counts as sent only when it is recorded in the store with the entered
        // address.
        assertEquals("jo@example.org", MealsAndGroupsEndpoints.invitesOf(backend.store).get(0).get("to_email").asText());
    }

    @Test
    public void postAndFlagMessage() throws Exception {
        ObjectNode group = groupWithAlex(false);
        NyGroupMessaging chat = openChat(home());
        ((EditText) chat.findViewById(R.id.sendText)).setText("Hello walkers");
        chat.findViewById(R.id.sendButton).performClick();
        ListView messages = chat.findViewById(R.id.listView);
        waitFor("2 messages", () -> messages.getCount() == 2);
        // The user's message is appended after the seeded one, at index 1.
        assertEquals("Hello walkers", group.get("messages").get(1).get("text").asText());

        // Fresh rows are built with getView. The flag button is hidden on the user's own message
        // at row 1 and clicked on the other member's message at row 0.
        assertFalse(messages.getAdapter().getView(1, null, messages).findViewById(R.id.associatedButton).isShown());
        messages.getAdapter().getView(0, null, messages).findViewById(R.id.associatedButton).performClick();
        waitForRequests();
        assertTrue(group.get("messages").get(0).get("flagged").asBoolean());
        assertEquals(chat.getString(R.string.flagged), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPostKeepsTheText() throws Exception {
        ObjectNode group = groupWithAlex(false);
        NyGroupMessaging chat = openChat(home());
        // The post route is replaced with one that throws, so sending fails on the backend side.
        backend.route("/nourishly_groups/post_message", req -> { throw new IllegalStateException("down"); });
        EditText sendText = chat.findViewById(R.id.sendText);
        sendText.setText("Hello walkers");
        chat.findViewById(R.id.sendButton).performClick();
        waitFor("the network failure dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The store still holds only the seeded message, and the typed text is kept in the field.
        assertEquals(1, group.get("messages").size());
        assertEquals("Hello walkers", sendText.getText().toString());
    }

    @Test
    public void manageMembers() throws Exception {
        ObjectNode group = groupWithAlex(false);
        NyGroupHome home = home();
        shadowOf((ListView) home.findViewById(R.id.groupsList)).performItemClick(1);
        // The admin panel is reached through the group's sheet, which the user sees as the group's
        // admin.
        tapOnDialog("Admin Panel");
        NyGroupAdmin admin = next(home, NyGroupAdmin.class);
        waitFor("manage members button shown", () -> admin.findViewById(R.id.manageMembersButton).isShown());
        admin.findViewById(R.id.manageMembersButton).performClick();
        NyGroupAdminManageMembers members = next(admin, NyGroupAdminManageMembers.class);
        // Member row 1 is expected to be the second account, the member checked below at members
        // index 1.
        shadowOf((ListView) members.findViewById(R.id.membersListView)).performItemClick(1);
        tapOnDialog("Make Admin");
        waitForRequests();
        assertTrue(group.get("members").get(1).get("is_admin").asBoolean());
    }

    @Test
    public void adminDeletesFlaggedMessage() throws Exception {
        ObjectNode group = groupWithAlex(false);
        ((ObjectNode) group.get("messages").get(0)).put("flagged", true);
        NyGroupAdmin admin = Robolectric.buildActivity(NyGroupAdmin.class, new Intent().putExtra("group_json",
                "{\"id\":" + group.get("id") + ",\"name\":\"Walkers\"}")).setup().get();
        TextView count = admin.findViewById(R.id.flaggedMessagesCountTextView);
        waitFor("the member count", () -> count.getText().toString().equals("1"));
        admin.findViewById(R.id.flaggedMessagesButton).performClick();
        NyGroupAdminFlaggedMessages flagged = next(admin, NyGroupAdminFlaggedMessages.class);
        shadowOf((ListView) flagged.findViewById(R.id.listView)).performItemClick(0);
        tapOnDialog("Delete Message");
        waitForRequests();
        assertEquals(0, group.get("messages").size());
        // Going back and handing the result to the admin screen makes it refresh, and its count
        // drops to 0.
        flagged.onBackPressed();
        returnResult(flagged, admin);
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void requiredFieldsAreRefused() throws Exception {
        NyGroupsProfile profile = Robolectric.buildActivity(NyGroupsProfile.class).setup().get();
        profile.findViewById(R.id.doneButton).performClick();
        assertNotNull(((EditText) profile.findViewById(R.id.nameEdit)).getError());

        // An empty topics array is enough extras for the add screen to open.
        NyGroupAddorEdit add = Robolectric.buildActivity(NyGroupAddorEdit.class, new Intent().putExtra("topics_json", "[]")).setup().get();
        add.findViewById(R.id.doneButton).performClick();
        assertEquals(add.getString(R.string.a_group_name_is_required), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.groupNameEdit)).setText("Walkers");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        add.findViewById(R.id.doneButton).performClick();
        // The name alone is not enough; without a logo the screen refuses with its own message.
        assertEquals("Please set a logo", ShadowToast.getTextOfLatestToast());

        NyGroupInviteMembers invite = Robolectric.buildActivity(NyGroupInviteMembers.class, new Intent().putExtra("group_json", "{\"id\":1}")).setup().get();
        ((EditText) invite.findViewById(R.id.nameEdit)).setText("Jo");
        ((EditText) invite.findViewById(R.id.emailEdit)).setText("jo@");
        invite.findViewById(R.id.sendButton).performClick();
        assertEquals("Please check the email of the 1st recipient", ShadowToast.getTextOfLatestToast());
        // After the pending requests finish, none of the refused forms may have created a profile,
        // a group or an invite in the store.
        waitForRequests();
        assertFalse(account().data.has("groups_profile"));
        assertTrue(MealsAndGroupsEndpoints.groupsOf(backend.store).isEmpty());
        assertTrue(MealsAndGroupsEndpoints.invitesOf(backend.store).isEmpty());
    }

    @Test
    public void privateGroupHidesInviteFromMembersAndRefusedPanelShowsFailure() throws Exception {
        // The group is made by another account, so the app's user is neither its creator nor its
        // admin.
        ObjectNode group = MealsAndGroupsEndpoints.groupMadeBy(backend.store, backend.store.register("alex-device", "alex-secret"), "Alex", "Walkers", true);
        String json = "{\"id\":" + group.get("id") + ",\"name\":\"Walkers\",\"is_private\":true}";
        NyGroupInfo info = Robolectric.buildActivity(NyGroupInfo.class, new Intent().putExtra("group_model_json", json)
                .putExtra("is_member", true).putExtra("is_admin", false)).setup().get();
        assertFalse(info.findViewById(R.id.inviteSomeoneButton).isShown());

        NyGroupAdmin admin = Robolectric.buildActivity(NyGroupAdmin.class, new Intent().putExtra("group_json", json)).setup().get();
        // For the non-admin user the admin screen shows a failure dialog, and the manage members
        // button stays hidden.
        waitForRequests();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(admin.findViewById(R.id.manageMembersButton).isShown());
    }
}
