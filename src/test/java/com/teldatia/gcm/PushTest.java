package com.teldatia.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.teldatia.EntryActivity;
import com.teldatia.R;
import com.teldatia.linking.CareTeamTest;
import com.teldatia.messages.DirectMessages;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.CareTeamEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages on the firebase stand-in: starting MyFcmListenerService with a push's
 * data delivers it. The service hands it to GcmIntentService through JobScheduler, which
 * Robolectric does not run (and JobIntentService keeps its scheduler across tests, so the pending
 * job can't be checked); the test runs the work the way the scheduler would.
 */
public class PushTest extends CareTeamTest {

    /** Delivers a push with the given data and returns the notification it posted under id. */
    public static Notification push(Context context, int id, String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(MyFcmListenerService.class, new Intent().putExtras(data)).create().startCommand(0, 1);
        Robolectric.setupService(GcmIntentService.class).onHandleWork(new RemoteMessage(data).toIntent());
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void messagePushPostsNotificationThatOpensTheConversation() throws Exception {
        int physicianId = linkDrLee();
        CareTeamEndpoints.clinicianMessages(account(), physicianId, "Your results are in");
        Notification notification = push(app, 6, "alert", "New message from Dr Lee", "action", "new_message_from_physician",
                "physician_id", String.valueOf(physicianId), "physician_name", "Dr Lee");
        assertNotNull(notification);
        assertEquals("New message from Dr Lee", shadowOf(notification).getContentTitle().toString());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DirectMessages.class.getName(), open.getComponent().getClassName());
        DirectMessages chat = Robolectric.buildActivity(DirectMessages.class, open).setup().get();
        ListView messages = chat.findViewById(R.id.listView);
        waitFor("the message listed", () -> messages.getAdapter() != null && messages.getCount() == 2); // date header, the message
        assertEquals("Dr Lee", chat.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void withPasscodeContentPushOpensEntryActivity() {
        app.setLockPasscode("1234");
        Notification notification = push(app, 8, "alert", "New comment", "action", "new_comment_from_physician",
                "comment_associated_type", "meal", "comment_associated_id", "4");
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EntryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("new_comment_from_physician", open.getStringExtra("action"));
    }

    @Test
    public void silentPushBroadcastsWithoutNotification() {
        push(app, 6, "silent_action", "clinician_links_changed");
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals("com.teldatia.clinician_links.refresh", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
