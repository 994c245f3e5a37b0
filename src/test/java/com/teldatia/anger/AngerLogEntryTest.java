package com.teldatia.anger;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.db.AngerLog;
import com.teldatia.db.BaseModel;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.triggered.TriggeredLogEntry;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AngerLogEntryTest extends LogFormTest {

    private AngerLogEntry open() {
        return start(AngerLogEntry.class, fromLogMenu("ANGER"));
    }

    @Test
    public void logMenuAngerFormIsSentAndShowsThePostLog() {
        AngerLogEntry entry = open();
        View root = entry.getWindow().getDecorView();
        click(root, "Racing heart");
        ((EditText) entry.findViewById(R.id.thoughts)).setText("He took my seat");
        RadioGroup strength = entry.findViewById(R.id.strengthSegmented);
        strength.check(strength.getChildAt(6).getId());
        tap(entry.findViewById(R.id.submitButton));

        ObjectNode log = awaitLog("anger_logs");
        assertEquals("He took my seat", log.get("thoughts").asText());
        assertEquals("Racing heart", log.get("sensations").get(0).asText());
        assertEquals(7, log.get("strength_1_to_10").asInt());
        assertTrue(log.get("was_logged_in_the_moment").asBoolean());
        await(() -> entry.findViewById(R.id.post_log_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTriggerLoggedFromTheFormIsAttached() {
        AngerLogEntry entry = open();
        tap(entry.findViewById(R.id.triggerListAddButton));
        Intent addTrigger = shadowOf(entry).getNextStartedActivityForResult().intent;
        TriggeredLogEntry trigger = start(TriggeredLogEntry.class, addTrigger);
        ((EditText) trigger.findViewById(R.id.triggerNameEdit)).setText("Queue jumper");
        tap(trigger.findViewById(R.id.submitButton));
        await(trigger::isFinishing);
        shadowOf(entry).receiveResult(addTrigger, shadowOf(trigger).getResultCode(), shadowOf(trigger).getResultIntent());
        assertTrue(shows(entry.findViewById(R.id.triggerListContainer), "Queue jumper"));
        tap(entry.findViewById(R.id.submitButton));

        int triggerId = awaitLog("triggered_logs").get("id").asInt();
        assertEquals(triggerId, awaitLog("anger_logs").get("attached_trigger_log_ids").get(0).asInt());
    }

    @Test
    public void twoFailedUploadsKeepTheLogOnTheDevice() {
        AngerLogEntry entry = open();
        backend.route("/rr_patient/add_anger_log", req -> {
            throw new IllegalStateException("down");
        });
        ((EditText) entry.findViewById(R.id.thoughts)).setText("Offline anger");
        tap(entry.findViewById(R.id.submitButton));

        await(entry::isFinishing);
        ArrayList<AngerLog> kept = BaseModel.latestLogs(BaseModel.ModelType.ANGER_LOG, app.db(), app.dbCryptoKey(), 5);
        assertEquals(1, kept.size());
        assertEquals("Offline anger", kept.get(0).thoughts());
        assertTrue(logs("anger_logs").isEmpty());
    }
}
