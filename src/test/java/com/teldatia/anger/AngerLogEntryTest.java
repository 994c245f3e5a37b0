/*
 * Fills in the anger form opened from the log menu and checks the JSON the backend receives,
 * through the LogFormTest helpers fromLogMenu, awaitLog and logs. One test makes a trigger in the
 * trigger screen and expects its backend id among the anger log's attached trigger ids. Another
 * makes the anger upload route throw; the form then finishes and the log stays in the local
 * database, read with the app's crypto key, while the backend has none.
 */
package com.teldatia.anger;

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

public class AngerLogEntryTest extends LogFormTest {

    private AngerLogEntry open() {
        return fromLogMenu("ANGER", AngerLogEntry.class);
    }

    @Test
    public void logMenuAngerFormIsSentAndShowsThePostLog() {
        AngerLogEntry entry = open();
        View root = entry.getWindow().getDecorView();
        click(root, "Racing heart");
        ((EditText) entry.findViewById(R.id.thoughts)).setText("He took my seat");
        RadioGroup strength = entry.findViewById(R.id.strengthSegmented);
        // Child index 6 is the seventh segment, so the log is sent with strength_1_to_10 equal to
        // 7.
        strength.check(strength.getChildAt(6).getId());
        click(entry.findViewById(R.id.submitButton));

        ObjectNode log = awaitLog("anger_logs");
        assertEquals("He took my seat", log.get("thoughts").asText());
        assertEquals("Racing heart", log.get("sensations").get(0).asText());
        assertEquals(7, log.get("strength_1_to_10").asInt());
        // Opened straight from the log menu, the entry counts as logged in the moment.
        assertTrue(log.get("was_logged_in_the_moment").asBoolean());
        waitFor("post log layout shown", () -> entry.findViewById(R.id.post_log_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTriggerLoggedFromTheFormIsAttached() {
        AngerLogEntry entry = open();
        click(entry.findViewById(R.id.triggerListAddButton));
        TriggeredLogEntry trigger = next(entry, TriggeredLogEntry.class);
        ((EditText) trigger.findViewById(R.id.triggerNameEdit)).setText("Queue jumper");
        click(trigger.findViewById(R.id.submitButton));
        waitFor("the trigger screen to finish", trigger::isFinishing);
        returnResult(trigger, entry);
        assertTrue(shows(entry.findViewById(R.id.triggerListContainer), "Queue jumper"));
        click(entry.findViewById(R.id.submitButton));

        // The trigger log is uploaded on its own; its backend id must be the first attached
        // trigger id of the anger log.
        int triggerId = awaitLog("triggered_logs").get("id").asInt();
        assertEquals(triggerId, awaitLog("anger_logs").get("attached_trigger_log_ids").get(0).asInt());
    }

    @Test
    public void twoFailedUploadsKeepTheLogOnTheDevice() {
        AngerLogEntry entry = open();
        // Every call to the anger upload route throws, so no upload of this entry can succeed.
        backend.route("/rr_patient/add_anger_log", req -> {
            throw new IllegalStateException("down");
        });
        ((EditText) entry.findViewById(R.id.thoughts)).setText("Offline anger");
        click(entry.findViewById(R.id.submitButton));

        waitFor("the entry screen to finish", entry::isFinishing);
        // Up to 5 stored anger logs are read back; exactly one, the unsent entry, must be there.
        ArrayList<AngerLog> kept = BaseModel.latestLogs(BaseModel.ModelType.ANGER_LOG, app.db(), app.dbCryptoKey(), 5);
        assertEquals(1, kept.size());
        assertEquals("Offline anger", kept.get(0).thoughts());
        assertTrue(logs("anger_logs").isEmpty());
    }
}
