/*
 * Simulates a clinician's video call arriving by push and checks both notification buttons. ring
 * links a physician, posts the push through PushTest and inflates the notification's content view
 * so its buttons can be clicked. answerKept reads what the test backend stored for room-7 in the
 * account data. Answering starts VideoCallActivity, which reports accept and clears the
 * notification, then after Hang up reports end and finishes. Declining reports decline and clears
 * the notification.
 */
package com.teldatia.videocall;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.teldatia.R;
import com.teldatia.gcm.PushTest;
import com.teldatia.linking.CareTeamTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clinician's video call, rung by push, answered or declined from its notification. */
public class VideoCallTest extends CareTeamTest {
    /**
     * The notification id the call push is posted under and later looked up by.
     */
    private static final int CALL_NOTIFICATION = 18;

    /** Rings a call from Dr Lee in room "room-7" and returns the notification's view. */
    private View ring() {
        int physicianId = linkDrLee();
        // The push payload is passed as key and value strings in pairs; the action and the room id
        // are among them.
        Notification call = PushTest.push(app, CALL_NOTIFICATION, "alert", "Dr Lee is calling", "action", "video_call_from_physician",
                "physician_id", String.valueOf(physicianId), "jitsi_room_id", "room-7");
        // apply inflates the RemoteViews into real views so the tests can click its buttons.
        return call.contentView.apply(app, new FrameLayout(app));
    }

    private String answerKept() {
        // asText on a missing node returns an empty string, so the waits below keep polling until
        // an answer is stored.
        return account().data.path("video_calls").path("room-7").asText();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void answerJoinsTheCallAndHangingUpEndsIt() throws Exception {
        app.conf().edit().putString("patient_name", "Sam").apply();
        ring().findViewById(R.id.answer_button).performClick();
        // The call screen's intent is taken from the app's queue of started activities and checked
        // before use.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), answer.getComponent().getClassName());
        // The test builds the activity from that intent itself.
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, answer).setup().get();
        waitFor("accept at the backend", () -> answerKept().equals("accept"));
        assertNull(shadowOf(notifications()).getNotification(CALL_NOTIFICATION));

        // The hang-up control is found by its text inside the call fragment's views.
        findButton(call.getSupportFragmentManager().findFragmentById(R.id.jitsiFragment1).getView(), "Hang up").performClick();
        waitFor("end at the backend", () -> answerKept().equals("end"));
        waitFor("the call screen to finish", call::isFinishing);
        assertTrue(shadowOf(call).getResultIntent().getBooleanExtra("callEnded", false));
    }

    @Test
    public void declineTellsTheServerAndClearsTheNotification() throws Exception {
        ring().findViewById(R.id.ignore_button).performClick();
        // Runs the work the decline queued on the main looper before polling the backend.
        ShadowLooper.idleMainLooper();
        waitFor("decline at the backend", () -> answerKept().equals("decline"));
        assertNull(shadowOf(notifications()).getNotification(CALL_NOTIFICATION));
    }

    /**
     * Depth-first search for the first Button with exactly this text; it returns null if there is
     * none, so the caller's performClick would then throw a NullPointerException.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
